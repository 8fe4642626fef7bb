package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public interface ProtoMessages2
{

    /**
     * One optional timestamp as field 1. Every optional field in these messages has its own bit in
     * presenceBits, and only fields whose bit is set are written. A field set to 0 is still sent,
     * while a cleared one is left out.
     */
    public static final class TimeInfo extends
            MessageNano {

        private static volatile TimeInfo[] cache;
        /**
         * Lazily creates one zero-length array that is then returned to every caller. The volatile
         * field and the second null check under InternalNano.LAZY_INIT_LOCK keep two threads from
         * publishing different instances.
         */
        public static TimeInfo[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new TimeInfo[0];
                    }
                }
            }
            return cache;
        }

        public long getTimestamp() {
            return timestamp;
        }
        public TimeInfo setTimestamp(long value) {
            timestamp = value;
            presenceBits |= 0x00000001;
            return this;
        }
        public boolean hasTimestamp() {
            return (presenceBits & 0x00000001) != 0;
        }
        /**
         * Clearing restores the default and drops the bit, so hasTimestamp turns false and writeTo
         * omits the field.
         */
        public TimeInfo clearTimestamp() {
            timestamp = 0L;
            presenceBits &= ~0x00000001;
            return this;
        }

        private int presenceBits;
        private long timestamp;

        public TimeInfo() {
            resetFields();
        }
        public TimeInfo resetFields() {
            presenceBits = 0;
            timestamp = 0L;
            // -1 marks the serialized size as not yet computed.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeUInt64(1, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, timestamp);
            }
            return size;
        }

        /**
         * Merges fields from input into this object without resetting it first. A scalar that
         * appears more than once keeps its last value. The loop ends at tag 0 or when
         * parseUnknownField returns false.
         */
        public TimeInfo readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag= input.readTag();
                switch(tag) {
                    // Tag 0 is never a valid field tag, so it marks the end of the input.
                    case 0:
                        return this;
                    default: {
                        // Tags this class does not know are skipped rather than rejected. A false
                        // result means an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 8 is field 1 with wire type 0 (1 << 3 | 0).
                    case 8: {
                        timestamp = input.readUInt64();
                        presenceBits |= 0x00000001;
                        break;
                    }
                }
            }
        }

        /**
         * Malformed data makes this throw InvalidProtocolBufferNanoException instead of returning
         * a partial message.
         */
        public static TimeInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new TimeInfo(), data);
        }

        public static TimeInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimeInfo().readFrom(input);
        }

        /**
         * Delegates to readFrom, so merging applies on top of the current field values rather than
         * a fresh instance.
         */
        @Override public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);	}
    }

    /**
     * Field 1 is timestamp and field 2 is payload bytes. SessionReport carries these as its
     * repeated field 5.
     */
    public static final class Item extends
            MessageNano {

        private static volatile Item[] cache;
        public static Item[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new Item[0];
                    }
                }
            }
            return cache;
        }

        public long getTimestamp() {
            return timestamp;
        }
        public Item setTimestamp(long value) {
            timestamp = value;
            presenceBits |= 0x00000001;
            return this;
        }
        public boolean hasTimestamp() {
            return (presenceBits & 0x00000001) != 0;
        }
        public Item clearTimestamp() {
            timestamp = 0L;
            presenceBits &= ~0x00000001;
            return this;
        }

        public byte[] getPayload() {
            return payload;
        }
        /**
         * null is rejected here, and an unset or cleared payload is the shared empty array, so
         * getPayload never returns null. The caller's array is stored as given, so later changes
         * to it show up in this message.
         */
        public Item setPayload(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload = value;
            presenceBits |= 0x00000002;
            return this;
        }
        public boolean hasPayload() {
            return (presenceBits & 0x00000002) != 0;
        }
        public Item clearPayload() {
            payload = WireFormatNano.EMPTY_BYTES;
            presenceBits &= ~0x00000002;
            return this;
        }

        private int presenceBits;
        private long timestamp;
        private byte[] payload;

        public Item() {
            resetFields();
        }
        public Item resetFields() {
            presenceBits = 0;
            timestamp = 0L;
            payload = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeUInt64(1, timestamp);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeBytes(2, payload);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, timestamp);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, payload);
            }
            return size;
        }

        public Item readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag= input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        timestamp = input.readUInt64();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    // 18 is field 2 with wire type 2 (2 << 3 | 2).
                    case 18: {
                        payload = input.readBytes();
                        presenceBits |= 0x00000002;
                        break;
                    }
                }
            }
        }

        public static Item parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new Item(), data);
        }

        public static Item parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Item().readFrom(input);
        }

        @Override public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);	}
    }

    /**
     * Seven fields, of which items (field 5) is repeated and tracked by array length instead of a
     * presence bit. Because of that, the bits run 0x01 to 0x20 over the other six, and bitrate,
     * field 6, takes bit 0x10.
     */
    public static final class SessionReport extends
            MessageNano {

        private static volatile SessionReport[] cache;
        public static SessionReport[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new SessionReport[0];
                    }
                }
            }
            return cache;
        }

        public long getStartTime() {
            return startTime;
        }
        public SessionReport setStartTime(long value) {
            startTime = value;
            presenceBits |= 0x00000001;
            return this;
        }
        public boolean hasStartTime() {
            return (presenceBits & 0x00000001) != 0;
        }
        public SessionReport clearStartTime() {
            startTime = 0L;
            presenceBits &= ~0x00000001;
            return this;
        }

        public long getDuration() {
            return duration;
        }
        public SessionReport setDuration(long value) {
            duration = value;
            presenceBits |= 0x00000002;
            return this;
        }
        public boolean hasDuration() {
            return (presenceBits & 0x00000002) != 0;
        }
        public SessionReport clearDuration() {
            duration = 0L;
            presenceBits &= ~0x00000002;
            return this;
        }

        public long getFrameCount() {
            return frameCount;
        }
        public SessionReport setFrameCount(long value) {
            frameCount = value;
            presenceBits |= 0x00000004;
            return this;
        }
        public boolean hasFrameCount() {
            return (presenceBits & 0x00000004) != 0;
        }
        public SessionReport clearFrameCount() {
            frameCount = 0L;
            presenceBits &= ~0x00000004;
            return this;
        }

        public long getDropCount() {
            return dropCount;
        }
        public SessionReport setDropCount(long value) {
            dropCount = value;
            presenceBits |= 0x00000008;
            return this;
        }
        public boolean hasDropCount() {
            return (presenceBits & 0x00000008) != 0;
        }
        public SessionReport clearDropCount() {
            dropCount = 0L;
            presenceBits &= ~0x00000008;
            return this;
        }

        /**
         * Public, and may be set to null from outside. writeTo and computeSerializedSize treat
         * null the same as empty.
         */
        public Item[] items;

        public long getBitrate() {
            return bitrate;
        }
        public SessionReport setBitrate(long value) {
            bitrate = value;
            presenceBits |= 0x00000010;
            return this;
        }
        public boolean hasBitrate() {
            return (presenceBits & 0x00000010) != 0;
        }
        public SessionReport clearBitrate() {
            bitrate = 0L;
            presenceBits &= ~0x00000010;
            return this;
        }

        public byte[] getPayload() {
            return payload;
        }
        public SessionReport setPayload(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload = value;
            presenceBits |= 0x00000020;
            return this;
        }
        public boolean hasPayload() {
            return (presenceBits & 0x00000020) != 0;
        }
        public SessionReport clearPayload() {
            payload = WireFormatNano.EMPTY_BYTES;
            presenceBits &= ~0x00000020;
            return this;
        }

        private int presenceBits;
        private long startTime;
        private long duration;
        private long frameCount;
        private long dropCount;
        private long bitrate;
        private byte[] payload;

        public SessionReport() {
            resetFields();
        }
        public SessionReport resetFields() {
            presenceBits = 0;
            startTime = 0L;
            duration = 0L;
            frameCount = 0L;
            dropCount = 0L;
            // items starts as the shared zero-length array from Item.getCache(). readFrom always
            // builds a new array and assigns it rather than writing into the old one, so every
            // message can start from that same instance.
            items = Item.getCache();
            bitrate = 0L;
            payload = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // startTime, frameCount and dropCount go through one write call, while duration and
            // bitrate go through another. The same split appears in computeSerializedSize and
            // readFrom. Each field's write, size and read calls must stay paired, or the reported
            // size will not match the bytes written and values will not round-trip.
            if ((presenceBits & 0x00000001) != 0) {
                output.writeUInt64(1, startTime);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeInt64(2, duration);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.writeUInt64(3, frameCount);
            }
            if ((presenceBits & 0x00000008) != 0) {
                output.writeUInt64(4, dropCount);
            }
            // items has no presence bit. It is written whenever it is non-null and non-empty. Null
            // entries are skipped here and in computeSerializedSize alike, so the size and the
            // output stay in step.
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    Item element = items[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if ((presenceBits & 0x00000010) != 0) {
                output.writeInt64(6, bitrate);
            }
            if ((presenceBits & 0x00000020) != 0) {
                output.writeBytes(7, payload);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, startTime);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, duration);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, frameCount);
            }
            if ((presenceBits & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, dropCount);
            }
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    Item element = items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if ((presenceBits & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, bitrate);
            }
            if ((presenceBits & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, payload);
            }
            return size;
        }

        public SessionReport readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag= input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        startTime = input.readUInt64();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        duration = input.readInt64();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    case 24: {
                        frameCount = input.readUInt64();
                        presenceBits |= 0x00000004;
                        break;
                    }
                    case 32: {
                        dropCount = input.readUInt64();
                        presenceBits |= 0x00000008;
                        break;
                    }
                    case 42: {
                        // Tag 42 is field 5 with wire type 2 (5 << 3 | 2), one embedded Item per
                        // record. Items already held are kept and the new ones appended, so
                        // merging into a filled message grows the list. For example, 2 held items
                        // plus 3 consecutive tag-42 records give length 5: the loop fills indexes
                        // 2 and 3, and the statement after it fills 4.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = items == null ? 0 : items.length;
                        Item[] newArray = new Item[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(items, 0, newArray, 0, i);
                        }
                        // Only records before the last are followed by a repeat of tag 42. The
                        // record after the last belongs to the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Item();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Item();
                        input.readMessage(newArray[i]);
                        items = newArray;
                        break;
                    }
                    case 48: {
                        bitrate = input.readInt64();
                        presenceBits |= 0x00000010;
                        break;
                    }
                    // 58 is field 7 with wire type 2 (7 << 3 | 2).
                    case 58: {
                        payload = input.readBytes();
                        presenceBits |= 0x00000020;
                        break;
                    }
                }
            }
        }

        public static SessionReport parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new SessionReport(), data);
        }

        public static SessionReport parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionReport().readFrom(input);
        }

        @Override public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);	}
    }

    /**
     * value is field 1. values is field 2 and repeated: it is read in unpacked (tag 16) or packed
     * (tag 18) form and always written unpacked.
     */
    public static final class IdList extends
            MessageNano {

        private static volatile IdList[] cache;
        public static IdList[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new IdList[0];
                    }
                }
            }
            return cache;
        }

        public long getValue() {
            return value;
        }
        public IdList setValue(long value) {
            this.value = value;
            presenceBits |= 0x00000001;
            return this;
        }
        public boolean hasValue() {
            return (presenceBits & 0x00000001) != 0;
        }
        public IdList clearValue() {
            value = 0L;
            presenceBits &= ~0x00000001;
            return this;
        }

        /**
         * Starts as WireFormatNano.EMPTY_LONG_ARRAY after resetFields. Setting it to null is
         * tolerated on write.
         */
        public long[] values;

        private int presenceBits;
        private long value;

        public IdList() {
            resetFields();
        }
        public IdList resetFields() {
            presenceBits = 0;
            value = 0L;
            values = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeInt64(1, value);
            }
            // values is written as one field-2 record per element with no length prefix. readFrom
            // accepts this form as well as the packed tag-18 form.
            if (values != null && values.length > 0) {
                for (int i = 0; i < values.length; i++) {
                    long element = values[i];
                    {
                        output.writeInt64(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, value);
            }
            if (values != null && values.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < values.length; i++) {
                    long element = values[i];
                    {
                        dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
                    }
                }
                size += dataSize;
                // Field 2's tag (16) fits in one byte, so each unpacked element adds exactly one
                // tag byte: three values add 3 on top of dataSize. A field number above 15 would
                // need a two-byte tag and this constant would no longer hold.
                size += 1 * values.length;
            }
            return size;
        }

        public IdList readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag= input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        value = input.readInt64();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        // Tag 16 is field 2 as single unpacked values (2 << 3 | 0).
                        // getRepeatedFieldArrayLength counts this record and the repeats that
                        // follow it directly, and leaves the input at the first of them. So
                        // arrayLength is at least 1 and the assignment after the loop stays in
                        // range.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = values == null ? 0 : values.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(values, 0, newArray, 0, i);
                        }
                        // After each value but the last, the next record is another tag 16, as
                        // counted above. Whatever follows the last one is left to the outer
                        // switch.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readInt64();
                        values = newArray;
                        break;
                    }
                    case 18: {
                        // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), the packed form of
                        // values. The elements inside the length prefix are walked twice. The
                        // first loop only counts them so the new array can be sized once, and the
                        // second loop fills it. Both passes use the same read call as case 16, so
                        // the count and the values line up.
                        int length= input.pushLimit(input.readRawVarint32());
                        int limit = input.getPosition();
                        int arrayLength = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(limit);
                        // Packed elements are appended after those already held, so values from
                        // earlier tag-16 or tag-18 records are kept. For example, 2 existing
                        // values plus a packed run of 3 give an array of 5.
                        int i = values == null ? 0 : values.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(values, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.readInt64();
                        }
                        values = newArray;
                        input.popLimit(length);
                        break;
                    }
                }
            }
        }

        public static IdList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new IdList(), data);
        }

        public static IdList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new IdList().readFrom(input);
        }

        @Override public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);	}
    }

    /**
     * Same two kinds of field as Item but numbered the other way round. payload is field 1 (tag
     * 10) and timestamp is field 2 (tag 16), so bytes from one type will not parse as the other.
     */
    public static final class Payload extends
            MessageNano {

        private static volatile Payload[] cache;
        public static Payload[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new Payload[0];
                    }
                }
            }
            return cache;
        }

        public byte[] getPayload() {
            return payload;
        }
        public Payload setPayload(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload = value;
            presenceBits |= 0x00000001;
            return this;
        }
        public boolean hasPayload() {
            return (presenceBits & 0x00000001) != 0;
        }
        public Payload clearPayload() {
            payload = WireFormatNano.EMPTY_BYTES;
            presenceBits &= ~0x00000001;
            return this;
        }

        public long getTimestamp() {
            return timestamp;
        }
        public Payload setTimestamp(long value) {
            timestamp = value;
            presenceBits |= 0x00000002;
            return this;
        }
        public boolean hasTimestamp() {
            return (presenceBits & 0x00000002) != 0;
        }
        public Payload clearTimestamp() {
            timestamp = 0L;
            presenceBits &= ~0x00000002;
            return this;
        }

        private int presenceBits;
        private byte[] payload;
        private long timestamp;

        public Payload() {
            resetFields();
        }
        public Payload resetFields() {
            presenceBits = 0;
            payload = WireFormatNano.EMPTY_BYTES;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeBytes(1, payload);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeInt64(2, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, payload);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, timestamp);
            }
            return size;
        }

        public Payload readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag= input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10 is field 1 with wire type 2 (1 << 3 | 2).
                    case 10: {
                        payload = input.readBytes();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        timestamp = input.readInt64();
                        presenceBits |= 0x00000002;
                        break;
                    }
                }
            }
        }

        public static Payload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new Payload(), data);
        }

        public static Payload parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Payload().readFrom(input);
        }

        @Override public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);	}
    }

    /**
     * No fields. readFrom skips every record up to the end, and writing is left to MessageNano, so
     * the output holds no fields.
     */
    public static final class EmptyReply extends
            MessageNano {

        private static volatile EmptyReply[] cache;
        public static EmptyReply[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new EmptyReply[0];
                    }
                }
            }
            return cache;
        }

        public EmptyReply() {
            resetFields();
        }
        public EmptyReply resetFields() {
            cachedSize = -1;
            return this;
        }

        public EmptyReply readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag= input.readTag();
                switch(tag) {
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

        public static EmptyReply parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new EmptyReply(), data);
        }

        public static EmptyReply parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyReply().readFrom(input);
        }

        @Override public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);	}
    }

    /**
     * Same empty shape as EmptyReply: every incoming field is skipped.
     */
    public static final class EmptyRequest2 extends
            MessageNano {

        private static volatile EmptyRequest2[] cache;
        public static EmptyRequest2[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new EmptyRequest2[0];
                    }
                }
            }
            return cache;
        }

        public EmptyRequest2() {
            resetFields();
        }
        public EmptyRequest2 resetFields() {
            cachedSize = -1;
            return this;
        }

        public EmptyRequest2 readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag= input.readTag();
                switch(tag) {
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

        public static EmptyRequest2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new EmptyRequest2(), data);
        }

        public static EmptyRequest2 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyRequest2().readFrom(input);
        }

        @Override public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);	}
    }

    /**
     * enabled is field 1, startTime field 2 and endTime field 3. Both times use the same write,
     * size and read calls as SessionReport.duration.
     */
    public static final class Settings2 extends
            MessageNano {

        private static volatile Settings2[] cache;
        public static Settings2[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new Settings2[0];
                    }
                }
            }
            return cache;
        }

        public boolean getEnabled() {
            return enabled;
        }
        public Settings2 setEnabled(boolean value) {
            enabled = value;
            presenceBits |= 0x00000001;
            return this;
        }
        public boolean hasEnabled() {
            return (presenceBits & 0x00000001) != 0;
        }
        /**
         * false is both the default and a value setEnabled(false) marks as present. Only
         * hasEnabled tells the two apart.
         */
        public Settings2 clearEnabled() {
            enabled = false;
            presenceBits &= ~0x00000001;
            return this;
        }

        public long getStartTime() {
            return startTime;
        }
        public Settings2 setStartTime(long value) {
            startTime = value;
            presenceBits |= 0x00000002;
            return this;
        }
        public boolean hasStartTime() {
            return (presenceBits & 0x00000002) != 0;
        }
        public Settings2 clearStartTime() {
            startTime = 0L;
            presenceBits &= ~0x00000002;
            return this;
        }

        public long getEndTime() {
            return endTime;
        }
        public Settings2 setEndTime(long value) {
            endTime = value;
            presenceBits |= 0x00000004;
            return this;
        }
        public boolean hasEndTime() {
            return (presenceBits & 0x00000004) != 0;
        }
        public Settings2 clearEndTime() {
            endTime = 0L;
            presenceBits &= ~0x00000004;
            return this;
        }

        private int presenceBits;
        private boolean enabled;
        private long startTime;
        private long endTime;

        public Settings2() {
            resetFields();
        }
        public Settings2 resetFields() {
            presenceBits = 0;
            enabled = false;
            startTime = 0L;
            endTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeBool(1, enabled);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeInt64(2, startTime);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.writeInt64(3, endTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, startTime);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, endTime);
            }
            return size;
        }

        public Settings2 readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag= input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        enabled = input.readBool();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        startTime = input.readInt64();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    case 24: {
                        endTime = input.readInt64();
                        presenceBits |= 0x00000004;
                        break;
                    }
                }
            }
        }

        public static Settings2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new Settings2(), data);
        }

        public static Settings2 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Settings2().readFrom(input);
        }

        @Override public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);	}
    }

    /**
     * Message carrying a timestamp and an optional raw payload.
     */
    public static final class TimedPayload extends MessageNano {
        /**
         * This is a shared zero-length array, created lazily under the library-wide lock. Volatile
         * makes the double-checked read see the fully built array.
         */
        private static volatile TimedPayload[] emptyCache;
        /**
         * Bit 1 marks timestamp as set and bit 2 marks payload. Only fields whose bit is set are
         * written or counted in the size.
         */
        private int presenceBits;
        private long timestamp;
        private byte[] payload;

        public static TimedPayload[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new TimedPayload[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public TimedPayload setTimestamp(long value) {
            this.timestamp = value;
            this.presenceBits |= 1;
            return this;
        }

        public boolean hasTimestamp() {
            return (this.presenceBits & 1) != 0;
        }

        public TimedPayload clearTimestamp() {
            this.timestamp = 0L;
            // -2 is ~1, so this clears only the timestamp bit and keeps the payload bit.
            this.presenceBits &= -2;
            return this;
        }

        public byte[] getPayload() {
            return this.payload;
        }

        public TimedPayload setPayload(byte[] value) {
            // Rejecting null keeps payload non-null for writeTo and computeSerializedSize.
            // Unsetting goes through clearPayload instead.
            if (value == null) {
                throw new NullPointerException();
            }
            this.payload = value;
            this.presenceBits |= 2;
            return this;
        }

        public boolean hasPayload() {
            return (this.presenceBits & 2) != 0;
        }

        public TimedPayload clearPayload() {
            // This resets to the shared empty array rather than null, so getPayload does not
            // return null after a clear.
            this.payload = WireFormatNano.EMPTY_BYTES;
            // -3 is ~2, so this clears only the payload bit.
            this.presenceBits &= -3;
            return this;
        }

        public TimedPayload() {
            clear();
        }

        public TimedPayload clear() {
            this.presenceBits = 0;
            this.timestamp = 0L;
            this.payload = WireFormatNano.EMPTY_BYTES;
            // -1 marks the cached size as stale, so the next size query recomputes it.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The presence bit, not a non-zero value, decides whether the field is written. A
            // timestamp explicitly set to 0 is still sent.
            if ((this.presenceBits & 1) != 0) {
                output.writeUInt64(1, this.timestamp);
            }
            if ((this.presenceBits & 2) != 0) {
                output.writeBytes(2, this.payload);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.timestamp);
            }
            // This must test the same bits as writeTo so the computed size matches the written
            // bytes.
            if ((this.presenceBits & 2) != 0) {
                return size + CodedOutputByteBufferNano.computeBytesSize(2, this.payload);
            }
            return size;
        }

        @Override
        public TimedPayload mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the merge normally.
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint (1 << 3 | 0). A repeated occurrence overwrites
                    // the earlier value, so the last one wins.
                    case 8:
                        this.timestamp = input.readUInt64();
                        this.presenceBits |= 1;
                        break;
                    // Tag 18 is field 2 length-delimited (2 << 3 | 2). A later occurrence replaces
                    // the payload rather than joining it.
                    case 18:
                        this.payload = input.readBytes();
                        this.presenceBits |= 2;
                        break;
                    default:
                        // Unknown fields are skipped so that extra fields do not stop the parse.
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static TimedPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a
            // partial message.
            return MessageNano.mergeFrom(new TimedPayload(), data);
        }

        public static TimedPayload parseFrom(CodedInputByteBufferNano input) throws IOException {
            // A fresh instance means no earlier values are merged in. Reading stops at the end of
            // input or at an end-group tag.
            return new TimedPayload().mergeFrom(input);
        }
    }

    /**
     * Message carrying a timestamp and a repeated sequence of timestamps.
     */
    public static final class TimestampSeries extends MessageNano {
        private static volatile TimestampSeries[] emptyCache;
        /**
         * Only bit 1 (timestamp) is used. The repeated field has no presence bit, and its length
         * alone decides whether it is written.
         */
        private int presenceBits;
        private long timestamp;
        public long[] timestamps;

        public static TimestampSeries[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new TimestampSeries[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public TimestampSeries setTimestamp(long value) {
            this.timestamp = value;
            this.presenceBits |= 1;
            return this;
        }

        public boolean hasTimestamp() {
            return (this.presenceBits & 1) != 0;
        }

        public TimestampSeries clearTimestamp() {
            this.timestamp = 0L;
            this.presenceBits &= -2;
            return this;
        }

        public TimestampSeries() {
            clear();
        }

        public TimestampSeries clear() {
            this.presenceBits = 0;
            this.timestamp = 0L;
            // This is the shared empty array rather than null, so a cleared message writes no
            // field 2.
            this.timestamps = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presenceBits & 1) != 0) {
                output.writeInt64(1, this.timestamp);
            }
            // The array is public and callers may set it to null. Null and empty both write
            // nothing for field 2.
            if (this.timestamps != null && this.timestamps.length > 0) {
                for (long value : this.timestamps) {
                    output.writeInt64(2, value);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
            }
            // This uses the same null/empty test as writeTo, so the computed size matches the
            // bytes written.
            if (this.timestamps == null || this.timestamps.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (long value : this.timestamps) {
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(value);
            }
            // Each element carries its own field-2 tag, 16, which fits in one byte, so one byte is
            // added per element. For example, values needing 1, 2 and 5 bytes give 8 + 3 = 11
            // bytes. This must stay in step with writeTo, which writes nothing for field 2 when
            // the array is null or empty.
            return (size + dataSize) + (this.timestamps.length * 1);
        }

        @Override
        public TimestampSeries mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.timestamp = input.readInt64();
                        this.presenceBits |= 1;
                        break;
                    case 16:
                        // Tag 16 is field 2 as a single varint (2 << 3 | 0). The library counts
                        // this run of consecutive tag-16 entries, including the one just read,
                        // without moving past them, so the array is sized once.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        // New values go after any already held, so a second merge adds to the
                        // array instead of replacing it. A null array counts as empty.
                        long[] timestampsCopy = new long[((this.timestamps == null ? 0 : this.timestamps.length) + arrayLength)];
                        if (this.timestamps != null) {
                            System.arraycopy(this.timestamps, 0, timestampsCopy, 0, this.timestamps.length);
                        }
                        int i = this.timestamps == null ? 0 : this.timestamps.length;
                        // Every element but the last is followed by a tag known to be 16, so that
                        // tag is consumed here. For example, with 2 values held and a run of 3,
                        // the array has 5 slots: indices 2 and 3 consume a trailing tag and index
                        // 4 does not.
                        while (i < timestampsCopy.length - 1) {
                            timestampsCopy[i] = input.readInt64();
                            input.readTag();
                            i++;
                        }
                        // The last value is read without consuming the next tag, because the outer
                        // loop must read that tag itself to dispatch it.
                        timestampsCopy[i] = input.readInt64();
                        this.timestamps = timestampsCopy;
                        break;
                    case 18:
                        // Packed encoding: count the elements first, then rewind and read them.
                        int oldLimit = input.pushLimit(input.readRawVarint32());
                        int len = input.getPosition();
                        int i2 = 0;
                        // This is the counting pass: the values are thrown away and only the count
                        // is used to size the array.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            i2++;
                        }
                        // Going back to the start of the block lets the second pass read the same
                        // values into the array.
                        input.rewindToPosition(len);
                        // For example, 2 values held and 3 packed in the block give an array of 5,
                        // filled from index 2.
                        long[] timestampsCopy2 = new long[((this.timestamps == null ? 0 : this.timestamps.length) + i2)];
                        if (this.timestamps != null) {
                            System.arraycopy(this.timestamps, 0, timestampsCopy2, 0, this.timestamps.length);
                        }
                        int i3 = this.timestamps == null ? 0 : this.timestamps.length;
                        while (i3 < timestampsCopy2.length) {
                            timestampsCopy2[i3] = input.readInt64();
                            i3++;
                        }
                        this.timestamps = timestampsCopy2;
                        // This restores the enclosing limit. Without it, reading would stop at the
                        // end of this block.
                        input.popLimit(oldLimit);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static TimestampSeries parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimestampSeries(), data);
        }

        public static TimestampSeries parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimestampSeries().mergeFrom(input);
        }
    }

    /**
     * Message carrying a single boolean flag.
     */
    public static final class FlagMessage extends MessageNano {
        private static volatile FlagMessage[] emptyCache;
        private int presenceBits;
        private boolean flag;

        public static FlagMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new FlagMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public boolean getFlag() {
            return this.flag;
        }

        public FlagMessage setFlag(boolean value) {
            this.flag = value;
            this.presenceBits |= 1;
            return this;
        }

        public boolean hasFlag() {
            return (this.presenceBits & 1) != 0;
        }

        public FlagMessage clearFlag() {
            this.flag = false;
            this.presenceBits &= -2;
            return this;
        }

        public FlagMessage() {
            clear();
        }

        public FlagMessage clear() {
            this.presenceBits = 0;
            this.flag = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presenceBits & 1) != 0) {
                // A flag explicitly set to false is still written, because presence comes from the
                // bit, not the value.
                output.writeBool(1, this.flag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(1, this.flag);
            }
            return size;
        }

        @Override
        public FlagMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // readBool treats any non-zero varint as true.
                    case 8:
                        this.flag = input.readBool();
                        this.presenceBits |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static FlagMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FlagMessage(), data);
        }

        public static FlagMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FlagMessage().mergeFrom(input);
        }
    }

    /**
     * Message carrying a bytes blob and a repeated sequence of ids.
     */
    public static final class BytesWithIds extends MessageNano {
        private static volatile BytesWithIds[] emptyCache;
        /**
         * Bit 1 marks data as set. ids has no presence bit.
         */
        private int presenceBits;
        private byte[] data;
        public long[] ids;

        public static BytesWithIds[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new BytesWithIds[0];
                    }
                }
            }
            return emptyCache;
        }

        public byte[] getData() {
            return this.data;
        }

        public BytesWithIds setData(byte[] value) {
            // Rejecting null keeps data non-null for writeBytes and computeBytesSize.
            if (value == null) {
                throw new NullPointerException();
            }
            this.data = value;
            this.presenceBits |= 1;
            return this;
        }

        public boolean hasData() {
            return (this.presenceBits & 1) != 0;
        }

        public BytesWithIds clearData() {
            this.data = WireFormatNano.EMPTY_BYTES;
            this.presenceBits &= -2;
            return this;
        }

        public BytesWithIds() {
            clear();
        }

        public BytesWithIds clear() {
            this.presenceBits = 0;
            this.data = WireFormatNano.EMPTY_BYTES;
            this.ids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presenceBits & 1) != 0) {
                output.writeBytes(1, this.data);
            }
            // A null or empty ids array writes no field 2.
            if (this.ids != null && this.ids.length > 0) {
                for (long value : this.ids) {
                    output.writeInt64(2, value);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.data);
            }
            if (this.ids == null || this.ids.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (long value : this.ids) {
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(value);
            }
            // This adds one byte per id for its one-byte tag 16 and must match the null/empty test
            // in writeTo.
            return (size + dataSize) + (this.ids.length * 1);
        }

        @Override
        public BytesWithIds mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 length-delimited (1 << 3 | 2).
                    case 10:
                        this.data = input.readBytes();
                        this.presenceBits |= 1;
                        break;
                    case 16:
                        // This uses the same run-of-tags scheme as field 2 of TimestampSeries. New
                        // ids go after those already held, and the last value leaves the next tag
                        // to the outer loop.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        long[] idsCopy = new long[((this.ids == null ? 0 : this.ids.length) + arrayLength)];
                        if (this.ids != null) {
                            System.arraycopy(this.ids, 0, idsCopy, 0, this.ids.length);
                        }
                        int i = this.ids == null ? 0 : this.ids.length;
                        // For example, 1 id held and a run of 2 give 3 slots: index 1 consumes the
                        // trailing tag 16 and index 2 does not.
                        while (i < idsCopy.length - 1) {
                            idsCopy[i] = input.readInt64();
                            input.readTag();
                            i++;
                        }
                        idsCopy[i] = input.readInt64();
                        this.ids = idsCopy;
                        break;
                    case 18:
                        // Packed encoding: count the elements first, then rewind and read them.
                        int oldLimit = input.pushLimit(input.readRawVarint32());
                        int len = input.getPosition();
                        int i2 = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            i2++;
                        }
                        input.rewindToPosition(len);
                        long[] idsCopy2 = new long[((this.ids == null ? 0 : this.ids.length) + i2)];
                        if (this.ids != null) {
                            System.arraycopy(this.ids, 0, idsCopy2, 0, this.ids.length);
                        }
                        int i3 = this.ids == null ? 0 : this.ids.length;
                        while (i3 < idsCopy2.length) {
                            idsCopy2[i3] = input.readInt64();
                            i3++;
                        }
                        this.ids = idsCopy2;
                        input.popLimit(oldLimit);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static BytesWithIds parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BytesWithIds(), data);
        }

        public static BytesWithIds parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BytesWithIds().mergeFrom(input);
        }
    }

    /**
     * Message carrying a numeric count and a string label.
     */
    public static final class LabeledValue extends MessageNano {
        private static volatile LabeledValue[] emptyCache;
        private int presenceBits;
        private long count;
        private String label;

        public static LabeledValue[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new LabeledValue[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getCount() {
            return this.count;
        }

        public LabeledValue setCount(long value) {
            this.count = value;
            this.presenceBits |= 1;
            return this;
        }

        public boolean hasCount() {
            return (this.presenceBits & 1) != 0;
        }

        public LabeledValue clearCount() {
            this.count = 0L;
            this.presenceBits &= -2;
            return this;
        }

        public String getLabel() {
            return this.label;
        }

        public LabeledValue setLabel(String value) {
            // Rejecting null keeps label non-null for writeString and computeStringSize.
            if (value == null) {
                throw new NullPointerException();
            }
            this.label = value;
            this.presenceBits |= 2;
            return this;
        }

        public boolean hasLabel() {
            return (this.presenceBits & 2) != 0;
        }

        public LabeledValue clearLabel() {
            // This resets to "" rather than null so getLabel stays non-null.
            this.label = "";
            this.presenceBits &= -3;
            return this;
        }

        public LabeledValue() {
            clear();
        }

        public LabeledValue clear() {
            this.presenceBits = 0;
            this.count = 0L;
            this.label = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presenceBits & 1) != 0) {
                output.writeInt64(1, this.count);
            }
            if ((this.presenceBits & 2) != 0) {
                output.writeString(2, this.label);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.count);
            }
            if ((this.presenceBits & 2) != 0) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.label);
            }
            return size;
        }

        @Override
        public LabeledValue mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.count = input.readInt64();
                        this.presenceBits |= 1;
                        break;
                    case 18:
                        // A later occurrence of tag 18 replaces the label.
                        this.label = input.readString();
                        this.presenceBits |= 2;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static LabeledValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LabeledValue(), data);
        }

        public static LabeledValue parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LabeledValue().mergeFrom(input);
        }
    }

    /**
     * Message carrying a single boolean flag under a distinct field name.
     */
    public static final class EnabledMessage extends MessageNano {
        private static volatile EnabledMessage[] emptyCache;
        private int presenceBits;
        private boolean enabled;

        public static EnabledMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new EnabledMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public boolean getEnabled() {
            return this.enabled;
        }

        public EnabledMessage setEnabled(boolean value) {
            this.enabled = value;
            this.presenceBits |= 1;
            return this;
        }

        public boolean hasEnabled() {
            return (this.presenceBits & 1) != 0;
        }

        public EnabledMessage clearEnabled() {
            this.enabled = false;
            this.presenceBits &= -2;
            return this;
        }

        public EnabledMessage() {
            clear();
        }

        public EnabledMessage clear() {
            this.presenceBits = 0;
            this.enabled = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presenceBits & 1) != 0) {
                output.writeBool(1, this.enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(1, this.enabled);
            }
            return size;
        }

        @Override
        public EnabledMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // readBool treats any non-zero varint as true, and a later occurrence
                        // overwrites the earlier one.
                        this.enabled = input.readBool();
                        this.presenceBits |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static EnabledMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EnabledMessage(), data);
        }

        public static EnabledMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EnabledMessage().mergeFrom(input);
        }
    }

    /**
     * Message carrying only an optional bytes payload.
     */
    public static final class BytesMessage extends MessageNano {
        private static volatile BytesMessage[] emptyCache;
        private int presenceBits;
        private byte[] payload;

        public static BytesMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new BytesMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public byte[] getPayload() {
            return this.payload;
        }

        public BytesMessage setPayload(byte[] value) {
            // Rejecting null keeps payload non-null. clearPayload is the way to unset it.
            if (value == null) {
                throw new NullPointerException();
            }
            this.payload = value;
            this.presenceBits |= 1;
            return this;
        }

        public boolean hasPayload() {
            return (this.presenceBits & 1) != 0;
        }

        public BytesMessage clearPayload() {
            this.payload = WireFormatNano.EMPTY_BYTES;
            this.presenceBits &= -2;
            return this;
        }

        public BytesMessage() {
            clear();
        }

        public BytesMessage clear() {
            this.presenceBits = 0;
            this.payload = WireFormatNano.EMPTY_BYTES;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presenceBits & 1) != 0) {
                output.writeBytes(1, this.payload);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This tests the same bit as writeTo, so an unset payload adds nothing to the size.
            if ((this.presenceBits & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeBytesSize(1, this.payload);
            }
            return size;
        }

        @Override
        public BytesMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 length-delimited (1 << 3 | 2).
                    case 10:
                        this.payload = input.readBytes();
                        this.presenceBits |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static BytesMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BytesMessage(), data);
        }

        public static BytesMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BytesMessage().mergeFrom(input);
        }
    }

    final class StatusMessage extends MessageNano {
        private static volatile StatusMessage[] emptyArrayCache;
        /**
         * One bit per optional field in declaration order: 1 enabled, 2 startTime, 4 endTime, 8
         * duration, 0x10 title, 0x20 visible, 0x40 description. Only fields with their bit set are
         * written, so a field explicitly set to false, 0 or "" still goes on the wire, while a
         * cleared one does not.
         */
        private int presenceBits;
        private boolean enabled;
        private long startTime;
        private long endTime;
        private long duration;
        private String title;
        private boolean visible;
        private String description;

        /**
         * Double-checked lazy initialisation; the field is volatile so other threads see the fully
         * built array. A zero-length array has no elements to change, so one instance is shared as
         * the default for repeated fields of this type.
         */
        public static StatusMessage[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new StatusMessage[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public boolean getEnabled() { return enabled; }
        /**
         * Setting always marks the field present, even when v equals the default value.
         */
        public StatusMessage setEnabled(boolean v) { enabled = v; presenceBits |= 1; return this; }
        public boolean hasEnabled() { return (presenceBits & 1) != 0; }
        public StatusMessage clearEnabled() { enabled = false; presenceBits &= ~1; return this; }

        public long getStartTime() { return startTime; }
        public StatusMessage setStartTime(long v) { startTime = v; presenceBits |= 2; return this; }
        public boolean hasStartTime() { return (presenceBits & 2) != 0; }
        public StatusMessage clearStartTime() { startTime = 0L; presenceBits &= ~2; return this; }

        public long getEndTime() { return endTime; }
        public StatusMessage setEndTime(long v) { endTime = v; presenceBits |= 4; return this; }
        public boolean hasEndTime() { return (presenceBits & 4) != 0; }
        public StatusMessage clearEndTime() { endTime = 0L; presenceBits &= ~4; return this; }

        public long getDuration() { return duration; }
        public StatusMessage setDuration(long v) { duration = v; presenceBits |= 8; return this; }
        public boolean hasDuration() { return (presenceBits & 8) != 0; }
        public StatusMessage clearDuration() { duration = 0L; presenceBits &= ~8; return this; }

        public String getTitle() { return title; }
        /**
         * Null is rejected so title never holds null. reset and clearTitle use "" for the same
         * reason, and writeTo and computeSerializedSize rely on this.
         */
        public StatusMessage setTitle(String v) { if (v == null) throw new NullPointerException(); title = v; presenceBits |= 0x10; return this; }
        public boolean hasTitle() { return (presenceBits & 0x10) != 0; }
        public StatusMessage clearTitle() { title = ""; presenceBits &= ~0x10; return this; }

        public boolean getVisible() { return visible; }
        public StatusMessage setVisible(boolean v) { visible = v; presenceBits |= 0x20; return this; }
        public boolean hasVisible() { return (presenceBits & 0x20) != 0; }
        public StatusMessage clearVisible() { visible = false; presenceBits &= ~0x20; return this; }

        public String getDescription() { return description; }
        public StatusMessage setDescription(String v) { if (v == null) throw new NullPointerException(); description = v; presenceBits |= 0x40; return this; }
        public boolean hasDescription() { return (presenceBits & 0x40) != 0; }
        public StatusMessage clearDescription() { description = ""; presenceBits &= ~0x40; return this; }

        public StatusMessage() {
            this.reset();
        }


        public StatusMessage reset() {
            this.presenceBits = 0;
            this.enabled = false;
            this.startTime = 0L;
            this.endTime = 0L;
            this.duration = 0L;
            this.title = "";
            this.visible = false;
            this.description = "";
            // -1 marks the serialized size as not yet computed, so the next size query recomputes
            // it after this reset.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each field is guarded by the same bit test as in computeSerializedSize. The two must
            // stay in step, or the computed size will not match the bytes written.
            if ((this.presenceBits & 1) != 0) {
                output.writeBool(1, this.enabled);
            }

            if ((this.presenceBits & 2) != 0) {
                output.writeInt64(2, this.startTime);
            }

            if ((this.presenceBits & 4) != 0) {
                output.writeInt64(3, this.endTime);
            }

            if ((this.presenceBits & 8) != 0) {
                output.writeInt64(4, this.duration);
            }

            if ((this.presenceBits & 0x10) != 0) {
                output.writeString(5, this.title);
            }

            if ((this.presenceBits & 0x20) != 0) {
                output.writeBool(6, this.visible);
            }

            if ((this.presenceBits & 0x40) != 0) {
                output.writeString(7, this.description);
            }

            // Unknown fields kept by the base class are written after the known ones.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class size so that retained unknown fields are counted too.
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.enabled);
            }

            if ((this.presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.startTime);
            }

            if ((this.presenceBits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.endTime);
            }

            if ((this.presenceBits & 8) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.duration);
            }

            if ((this.presenceBits & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
            }

            if ((this.presenceBits & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.visible);
            }

            if ((this.presenceBits & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.description);
            }

            return size;
        }

        @Override
        public StatusMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads into the current state rather than a fresh one. A scalar seen twice keeps the
            // later value, and each field read sets its presence bit so writeTo emits it again.
            while (true) {
				int tag = input.readTag();
                switch (tag) {
                // A tag of 0 means the input is exhausted, so parsing stops here.
                case 0:
                    return this;
                // The default label sits before the field cases, but Java matches by value, so it
                // is reached only for tags no case lists. Unknown fields are skipped, and a false
                // return (an end-group tag) ends this message.
                default:
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
                    }
                    break;
                // Tags are field number << 3 | wire type. 8, 16, 24, 32 and 48 are fields 1, 2, 3,
                // 4 and 6 as varints; 42 and 58 are fields 5 and 7 length-delimited (5 << 3 | 2 =
                // 42).
                case 8:
                    this.enabled = input.readBool();
                    this.presenceBits |= 1;
                    break;
                case 16:
                    this.startTime = input.readInt64();
                    this.presenceBits |= 2;
                    break;
                case 24:
                    this.endTime = input.readInt64();
                    this.presenceBits |= 4;
                    break;
                case 32:
                    this.duration = input.readInt64();
                    this.presenceBits |= 8;
                    break;
                case 42:
                    this.title = input.readString();
                    this.presenceBits |= 0x10;
                    break;
                case 48:
                    this.visible = input.readBool();
                    this.presenceBits |= 0x20;
                    break;
                case 58:
                    this.description = input.readString();
                    this.presenceBits |= 0x40;
                    break;
                }
            }
        }

        /**
         * Parses a complete buffer into a new instance. Malformed input raises
         * InvalidProtocolBufferNanoException rather than returning a partial message.
         */
        public static StatusMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StatusMessage(), data);
        }

        /**
         * Reads until tag 0 or an end-group tag. Any further fields in the stream are taken as
         * part of this message.
         */
        public static StatusMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StatusMessage().mergeFrom(input);
        }
    }

    /**
     * Holds a single optional field 1 (tag 8), tracked by presence bit 1. An unset value is not
     * written at all.
     */
    final class TimestampMessage extends MessageNano {
        private static volatile TimestampMessage[] emptyArrayCache;
        private int presenceBits;
        private long value;

        public static TimestampMessage[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TimestampMessage[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getValue() { return value; }
        public TimestampMessage setValue(long v) { value = v; presenceBits |= 1; return this; }
        public boolean hasValue() { return (presenceBits & 1) != 0; }
        public TimestampMessage clearValue() { value = 0L; presenceBits &= ~1; return this; }

        public TimestampMessage() {
            this.reset();
        }


        public TimestampMessage reset() {
            this.presenceBits = 0;
            this.value = 0L;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presenceBits & 1) != 0) {
                output.writeInt64(1, this.value);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.value);
            }

            return size;
        }

        @Override
        public TimestampMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
				int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
                    }
                    break;
                case 8:
                    this.value = input.readInt64();
                    this.presenceBits |= 1;
                    break;
                }
            }
        }

        public static TimestampMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimestampMessage(), data);
        }

        public static TimestampMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimestampMessage().mergeFrom(input);
        }
    }

    /**
     * Same layout as TimestampMessage: one optional field 1 (tag 8) with presence bit 1.
     */
    final class CounterMessage extends MessageNano {
        private static volatile CounterMessage[] emptyArrayCache;
        private int presenceBits;
        private long count;

        public static CounterMessage[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new CounterMessage[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getCount() { return count; }
        public CounterMessage setCount(long v) { count = v; presenceBits |= 1; return this; }
        public boolean hasCount() { return (presenceBits & 1) != 0; }
        public CounterMessage clearCount() { count = 0L; presenceBits &= ~1; return this; }

        public CounterMessage() {
            this.reset();
        }


        public CounterMessage reset() {
            this.presenceBits = 0;
            this.count = 0L;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presenceBits & 1) != 0) {
                output.writeInt64(1, this.count);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.count);
            }

            return size;
        }

        @Override
        public CounterMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
				int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
                    }
                    break;
                case 8:
                    this.count = input.readInt64();
                    this.presenceBits |= 1;
                    break;
                }
            }
        }

        public static CounterMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CounterMessage(), data);
        }

        public static CounterMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CounterMessage().mergeFrom(input);
        }
    }

    /**
     * Presence bits are 1 sequence, 2 data and 4 finished. Tags are 8 (field 1, varint), 18 (field
     * 2, length-delimited) and 24 (field 3, varint).
     */
    final class PayloadMessage extends MessageNano {
        private static volatile PayloadMessage[] emptyArrayCache;
        private int presenceBits;
        private long sequence;
        private byte[] data;
        private boolean finished;

        public static PayloadMessage[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new PayloadMessage[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getSequence() { return sequence; }
        public PayloadMessage setSequence(long v) { sequence = v; presenceBits |= 1; return this; }
        public boolean hasSequence() { return (presenceBits & 1) != 0; }
        public PayloadMessage clearSequence() { sequence = 0L; presenceBits &= ~1; return this; }

        public byte[] getData() { return data; }
        /**
         * The given array is stored as-is, not copied, so later changes to it show up in what
         * writeTo sends. Null is rejected so data always holds an array.
         */
        public PayloadMessage setData(byte[] v) { if (v == null) throw new NullPointerException(); data = v; presenceBits |= 2; return this; }
        public boolean hasData() { return (presenceBits & 2) != 0; }
        /**
         * Clearing restores the shared empty byte array, matching reset.
         */
        public PayloadMessage clearData() { data = WireFormatNano.EMPTY_BYTES; presenceBits &= ~2; return this; }

        public boolean getFinished() { return finished; }
        public PayloadMessage setFinished(boolean v) { finished = v; presenceBits |= 4; return this; }
        public boolean hasFinished() { return (presenceBits & 4) != 0; }
        public PayloadMessage clearFinished() { finished = false; presenceBits &= ~4; return this; }

        public PayloadMessage() {
            this.reset();
        }


        public PayloadMessage reset() {
            this.presenceBits = 0;
            this.sequence = 0L;
            this.data = WireFormatNano.EMPTY_BYTES;
            this.finished = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presenceBits & 1) != 0) {
                output.writeInt64(1, this.sequence);
            }

            if ((this.presenceBits & 2) != 0) {
                output.writeBytes(2, this.data);
            }

            if ((this.presenceBits & 4) != 0) {
                output.writeBool(3, this.finished);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.sequence);
            }

            if ((this.presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.data);
            }

            if ((this.presenceBits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.finished);
            }

            return size;
        }

        @Override
        public PayloadMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
				int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
                    }
                    break;
                case 8:
                    this.sequence = input.readInt64();
                    this.presenceBits |= 1;
                    break;
                case 18:
                    this.data = input.readBytes();
                    this.presenceBits |= 2;
                    break;
                case 24:
                    this.finished = input.readBool();
                    this.presenceBits |= 4;
                    break;
                }
            }
        }

        public static PayloadMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PayloadMessage(), data);
        }

        public static PayloadMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PayloadMessage().mergeFrom(input);
        }
    }

    /**
     * The repeated fields are public arrays with no presence bits. An empty array means no records
     * are written for that field.
     */
    final class ItemListMessage extends MessageNano {
        private static volatile ItemListMessage[] emptyArrayCache;
        public EntryMessage[] entries;
        public ItemMessage[] leftItems;
        public ItemMessage[] rightItems;

        public static ItemListMessage[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new ItemListMessage[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public ItemListMessage() {
            this.reset();
        }


        public ItemListMessage reset() {
            // Defaults are the shared empty arrays, never null, although writeTo and
            // computeSerializedSize still tolerate null.
            this.entries = EntryMessage.emptyArray();
            this.leftItems = ItemMessage.emptyArray();
            this.rightItems = ItemMessage.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null arrays and null elements are skipped, so callers may leave holes. Each non-null
            // element becomes its own field-1 record.
            if (this.entries != null && this.entries.length > 0) {
                for (int i = 0; i < this.entries.length; i++) {
                    EntryMessage element = this.entries[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }

            if (this.leftItems != null && this.leftItems.length > 0) {
                for (int i = 0; i < this.leftItems.length; i++) {
                    ItemMessage element = this.leftItems[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }

            if (this.rightItems != null && this.rightItems.length > 0) {
                for (int i = 0; i < this.rightItems.length; i++) {
                    ItemMessage element = this.rightItems[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Uses the same null checks as writeTo so that the size matches the bytes written.
            if (this.entries != null && this.entries.length > 0) {
                for (int i = 0; i < this.entries.length; i++) {
                    EntryMessage element = this.entries[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }

            if (this.leftItems != null && this.leftItems.length > 0) {
                for (int i = 0; i < this.leftItems.length; i++) {
                    ItemMessage element = this.leftItems[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }

            if (this.rightItems != null && this.rightItems.length > 0) {
                for (int i = 0; i < this.rightItems.length; i++) {
                    ItemMessage element = this.rightItems[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }

            return size;
        }

        @Override
        public ItemListMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
				int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
                    }
                    break;
                case 10:
                    // Counts how many consecutive field-1 records sit here in the stream (tag 10 =
                    // field 1 << 3 | wire type 2, length-delimited). This lets the array grow once
                    // per run of records instead of once per element.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // Merging appends rather than replaces. With 2 entries already held and 3
                    // arriving, the new array has length 5 and slots 2 to 4 are filled below.
                    EntryMessage[] newItems = new EntryMessage[((this.entries == null) ? 0 : this.entries.length) + arrayLength];
                    if (this.entries != null) {
						System.arraycopy(this.entries, 0, newItems, 0, this.entries.length);
                    }

					int i = (this.entries == null) ? 0 : this.entries.length;
					// Every element but the last is followed by a readTag that consumes the next
					// element's tag in the run. The count above guarantees that tag is 10.
					while (i < newItems.length - 1) {
						newItems[i] = new EntryMessage();
						input.readMessage(newItems[i]);
						input.readTag();
						i++;
					}

					// The last element is read without consuming the tag after it, because the
					// outer loop's readTag must see that tag to dispatch the next field or stop on
					// 0.
					newItems[i] = new EntryMessage();
					input.readMessage(newItems[i]);
					this.entries = newItems;
                    break;
                case 18:
                    // Same scheme as field 1, for tag 18 (field 2, length-delimited); these
                    // records go to leftItems.
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    ItemMessage[] newItems2 = new ItemMessage[((this.leftItems == null) ? 0 : this.leftItems.length) + arrayLength2];
                    if (this.leftItems != null) {
						System.arraycopy(this.leftItems, 0, newItems2, 0, this.leftItems.length);
                    }

					int i2 = (this.leftItems == null) ? 0 : this.leftItems.length;
					while (i2 < newItems2.length - 1) {
						newItems2[i2] = new ItemMessage();
						input.readMessage(newItems2[i2]);
						input.readTag();
						i2++;
					}

					newItems2[i2] = new ItemMessage();
					input.readMessage(newItems2[i2]);
					this.leftItems = newItems2;
                    break;
                case 26:
                    // Same scheme for tag 26 (field 3, length-delimited). These go to rightItems,
                    // which shares the ItemMessage type with leftItems and differs only by field
                    // number.
                    int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    ItemMessage[] newItems3 = new ItemMessage[((this.rightItems == null) ? 0 : this.rightItems.length) + arrayLength3];
                    if (this.rightItems != null) {
						System.arraycopy(this.rightItems, 0, newItems3, 0, this.rightItems.length);
                    }

					int i3 = (this.rightItems == null) ? 0 : this.rightItems.length;
					while (i3 < newItems3.length - 1) {
						newItems3[i3] = new ItemMessage();
						input.readMessage(newItems3[i3]);
						input.readTag();
						i3++;
					}

					newItems3[i3] = new ItemMessage();
					input.readMessage(newItems3[i3]);
					this.rightItems = newItems3;
                    break;
                }
            }
        }

        public static ItemListMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ItemListMessage(), data);
        }

        public static ItemListMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ItemListMessage().mergeFrom(input);
        }
    }

    /**
     * Nine optional fields, numbered 1 to 9 in declaration order. Fields 1 to 6 are longs and
     * field 8 is a boolean, all read with wire type 0; fields 7 and 9 are strings with wire type
     * 2. Bit i of bitField, counting from 0, marks field i+1 as present, so 0x100 belongs to field
     * 9.
     */
    public static final class ItemMessage extends MessageNano {
        /**
         * Shared zero-length array, made on the first call to emptyArray. It is volatile so the
         * unlocked read in emptyArray sees a fully built array.
         */
        private static volatile ItemMessage[] emptyArrayCache;
        /** One bit per field that has been set. */
        private int bitField;
        private long startTime;
        private long endTime;
        private long bytesSent;
        private long bytesReceived;
        private long packetCount;
        private long errorCount;
        private String label;
        private boolean enabled;
        private String description;


        /**
         * Double-checked lazy init. The outer check skips the lock once the array exists, and the
         * inner check stops two racing threads from each making one. Every caller gets the same
         * array; with length zero it holds nothing that callers could share by mistake.
         */
        public static ItemMessage[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new ItemMessage[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getStartTime() {
            return startTime;
        }

        /**
         * Setting any value, even 0, marks field 1 present, so em writes it. Only clearStartTime
         * or clear drop the bit again.
         */
        public ItemMessage setStartTime(long value) {
            startTime = value;
            bitField |= 0x00000001;
            return this;
        }

        /**
         * Tells an unset field from one set to 0, since getStartTime returns 0 in both cases.
         */
        public boolean hasStartTime() {
            return (bitField & 0x00000001) != 0;
        }

        /**
         * Resets the value and the presence bit together, so em leaves field 1 out.
         */
        public ItemMessage clearStartTime() {
            startTime = 0;
            bitField &= ~0x00000001;
            return this;
        }

        public long getEndTime() {
            return endTime;
        }

        public ItemMessage setEndTime(long value) {
            endTime = value;
            bitField |= 0x00000002;
            return this;
        }

        public boolean hasEndTime() {
            return (bitField & 0x00000002) != 0;
        }

        public ItemMessage clearEndTime() {
            endTime = 0;
            bitField &= ~0x00000002;
            return this;
        }

        public long getBytesSent() {
            return bytesSent;
        }

        public ItemMessage setBytesSent(long value) {
            bytesSent = value;
            bitField |= 0x00000004;
            return this;
        }

        public boolean hasBytesSent() {
            return (bitField & 0x00000004) != 0;
        }

        public ItemMessage clearBytesSent() {
            bytesSent = 0;
            bitField &= ~0x00000004;
            return this;
        }

        public long getBytesReceived() {
            return bytesReceived;
        }

        public ItemMessage setBytesReceived(long value) {
            bytesReceived = value;
            bitField |= 0x00000008;
            return this;
        }

        public boolean hasBytesReceived() {
            return (bitField & 0x00000008) != 0;
        }

        public ItemMessage clearBytesReceived() {
            bytesReceived = 0;
            bitField &= ~0x00000008;
            return this;
        }

        public long getPacketCount() {
            return packetCount;
        }

        public ItemMessage setPacketCount(long value) {
            packetCount = value;
            bitField |= 0x00000010;
            return this;
        }

        public boolean hasPacketCount() {
            return (bitField & 0x00000010) != 0;
        }

        public ItemMessage clearPacketCount() {
            packetCount = 0;
            bitField &= ~0x00000010;
            return this;
        }

        public long getErrorCount() {
            return errorCount;
        }

        /**
         * Example: setErrorCount(0) makes hasErrorCount true, and field 6 is then written with
         * value 0.
         */
        public ItemMessage setErrorCount(long value) {
            errorCount = value;
            bitField |= 0x00000020;
            return this;
        }

        public boolean hasErrorCount() {
            return (bitField & 0x00000020) != 0;
        }

        public ItemMessage clearErrorCount() {
            errorCount = 0;
            bitField &= ~0x00000020;
            return this;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Null is rejected before anything changes, so a failed call leaves label and its bit as
         * they were.
         */
        public ItemMessage setLabel(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            label = value;
            bitField |= 0x00000040;
            return this;
        }

        public boolean hasLabel() {
            return (bitField & 0x00000040) != 0;
        }

        public ItemMessage clearLabel() {
            // Empty string rather than null, so getLabel after a clear still returns a usable
            // String.
            label = "";
            bitField &= ~0x00000040;
            return this;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public ItemMessage setEnabled(boolean value) {
            enabled = value;
            bitField |= 0x00000080;
            return this;
        }

        public boolean hasEnabled() {
            return (bitField & 0x00000080) != 0;
        }

        public ItemMessage clearEnabled() {
            enabled = false;
            bitField &= ~0x00000080;
            return this;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Same rule as setLabel: a null argument throws and leaves description and bit 0x100
         * untouched.
         */
        public ItemMessage setDescription(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            description = value;
            bitField |= 0x00000100;
            return this;
        }

        public boolean hasDescription() {
            return (bitField & 0x00000100) != 0;
        }

        public ItemMessage clearDescription() {
            description = "";
            bitField &= ~0x00000100;
            return this;
        }

        /**
         * Starts in the same state clear produces: defaults everywhere and no presence bits.
         */
        public ItemMessage() {
            clear();
        }

        /**
         * Zeroes bitField along with the values so that no hasX reports a field left over from
         * earlier use. Returns this for chaining.
         */
        public ItemMessage clear() {
            startTime = 0;
            endTime = 0;
            bytesSent = 0;
            bytesReceived = 0;
            packetCount = 0;
            errorCount = 0;
            label = "";
            enabled = false;
            description = "";
            bitField = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in ascending field number, each only when its bit is set, so a message
         * with no bits set writes none of its own fields. The base class output comes after them.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x00000001) != 0) {
                output.writeInt64(1, this.startTime);
            }
            if ((bitField & 0x00000002) != 0) {
                output.writeInt64(2, this.endTime);
            }
            if ((bitField & 0x00000004) != 0) {
                output.writeInt64(3, this.bytesSent);
            }
            if ((bitField & 0x00000008) != 0) {
                output.writeInt64(4, this.bytesReceived);
            }
            if ((bitField & 0x00000010) != 0) {
                output.writeInt64(5, this.packetCount);
            }
            if ((bitField & 0x00000020) != 0) {
                output.writeInt64(6, this.errorCount);
            }
            // Field numbers here must agree with the tags in mergeFrom: field 7 with wire type 2
            // is (7 << 3) | 2 = 58.
            if ((bitField & 0x00000040) != 0) {
                output.writeString(7, this.label);
            }
            if ((bitField & 0x00000080) != 0) {
                output.writeBool(8, this.enabled);
            }
            if ((bitField & 0x00000100) != 0) {
                output.writeString(9, this.description);
            }
            super.writeTo(output);
        }

        /**
         * Each branch mirrors one in em with the same bit and field number. A field added or
         * renumbered in one method must change the same way in the other.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.startTime);
            }
            if ((bitField & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.endTime);
            }
            if ((bitField & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.bytesSent);
            }
            if ((bitField & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.bytesReceived);
            }
            if ((bitField & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.packetCount);
            }
            if ((bitField & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.errorCount);
            }
            if ((bitField & 0x00000040) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.label);
            }
            if ((bitField & 0x00000080) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.enabled);
            }
            if ((bitField & 0x00000100) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.description);
            }
            return size;
        }

        /**
         * Reads tags until it gets 0 or until WireFormatNano.parseUnknownField returns false. It does not clear first: fields
         * missing from the input keep their current values and bits, and a field that appears
         * twice keeps the last value read.
         */
        public ItemMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Field number 0 is not valid in the wire format, so tag 0 never names a field
                    // and ends the loop.
                    case 0:
                        return this;
                    // A tag is (field number << 3) | wire type: field 1 as a varint is 8, field 6
                    // is 48, and the boolean field 8 is 64.
                    case 8:
                        startTime = input.readInt64();
                        bitField |= 0x00000001;
                        break;
                    case 16:
                        endTime = input.readInt64();
                        bitField |= 0x00000002;
                        break;
                    case 24:
                        bytesSent = input.readInt64();
                        bitField |= 0x00000004;
                        break;
                    case 32:
                        bytesReceived = input.readInt64();
                        bitField |= 0x00000008;
                        break;
                    case 40:
                        packetCount = input.readInt64();
                        bitField |= 0x00000010;
                        break;
                    case 48:
                        errorCount = input.readInt64();
                        bitField |= 0x00000020;
                        break;
                    case 58:
                        label = input.readString();
                        bitField |= 0x00000040;
                        break;
                    case 64:
                        enabled = input.readBool();
                        bitField |= 0x00000080;
                        break;
                    case 74:
                        description = input.readString();
                        bitField |= 0x00000100;
                        break;
                    // Any unmatched tag lands here, including a known field number sent with a
                    // different wire type. Field 1 as wire type 2 is tag 10, not 8, so it never
                    // sets startTime.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Always parses into a new instance, so no state carries over from an earlier parse.
         */
        public static ItemMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ItemMessage(), data);
        }

        /**
         * Merging into a fresh instance is the same as a plain parse of input.
         */
        public static ItemMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ItemMessage().mergeFrom(input);
        }
    }

    /**
     * Two optional long fields: sequenceNumber is field 1 with bit 0x1 and tag 8, ackNumber is
     * field 2 with bit 0x2 and tag 16. Presence, write and merge rules are the same as in
     * ItemMessage.
     */
    public static final class EntryMessage extends MessageNano {
        private static volatile EntryMessage[] emptyArrayCache;
        /** One bit per field that has been set. */
        private int bitField;
        private long sequenceNumber;
        private long ackNumber;


        public static EntryMessage[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new EntryMessage[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getSequenceNumber() {
            return sequenceNumber;
        }

        /**
         * Even a value of 0 marks the field present and gets written; hasSequenceNumber is the
         * only way to tell it apart from an unset one.
         */
        public EntryMessage setSequenceNumber(long value) {
            sequenceNumber = value;
            bitField |= 0x00000001;
            return this;
        }

        public boolean hasSequenceNumber() {
            return (bitField & 0x00000001) != 0;
        }

        public EntryMessage clearSequenceNumber() {
            sequenceNumber = 0;
            bitField &= ~0x00000001;
            return this;
        }

        public long getAckNumber() {
            return ackNumber;
        }

        public EntryMessage setAckNumber(long value) {
            ackNumber = value;
            bitField |= 0x00000002;
            return this;
        }

        public boolean hasAckNumber() {
            return (bitField & 0x00000002) != 0;
        }

        public EntryMessage clearAckNumber() {
            ackNumber = 0;
            bitField &= ~0x00000002;
            return this;
        }

        public EntryMessage() {
            clear();
        }

        public EntryMessage clear() {
            sequenceNumber = 0;
            ackNumber = 0;
            bitField = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes only the fields whose bit is set. An instance fresh from clear writes no fields
         * of its own.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x00000001) != 0) {
                output.writeInt64(1, this.sequenceNumber);
            }
            if ((bitField & 0x00000002) != 0) {
                output.writeInt64(2, this.ackNumber);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.sequenceNumber);
            }
            if ((bitField & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.ackNumber);
            }
            return size;
        }

        /**
         * Merges rather than replaces: an ackNumber already set survives input that carries only
         * sequenceNumber.
         */
        public EntryMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        sequenceNumber = input.readInt64();
                        bitField |= 0x00000001;
                        break;
                    case 16:
                        ackNumber = input.readInt64();
                        bitField |= 0x00000002;
                        break;
                    // Unmatched tags end up here, such as field 2 sent as wire type 2, which is
                    // tag 18 instead of 16.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static EntryMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EntryMessage(), data);
        }

        public static EntryMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EntryMessage().mergeFrom(input);
        }
    }

    /**
     * Five optional long fields, numbered 1 to 5 in declaration order, with bits 0x1 through 0x10.
     * No relation between them is enforced: durationMs and totalMs are stored as given and are
     * never computed from startMs and endMs.
     */
    public static final class TimingStats extends MessageNano {
        private static volatile TimingStats[] emptyArrayCache;
        /** One bit per field that has been set. */
        private int bitField;
        private long startMs;
        private long endMs;
        private long durationMs;
        private long offsetMs;
        private long totalMs;


        public static TimingStats[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TimingStats[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getStartMs() {
            return startMs;
        }

        public TimingStats setStartMs(long value) {
            startMs = value;
            bitField |= 0x00000001;
            return this;
        }

        public boolean hasStartMs() {
            return (bitField & 0x00000001) != 0;
        }

        public TimingStats clearStartMs() {
            startMs = 0;
            bitField &= ~0x00000001;
            return this;
        }

        public long getEndMs() {
            return endMs;
        }

        public TimingStats setEndMs(long value) {
            endMs = value;
            bitField |= 0x00000002;
            return this;
        }

        public boolean hasEndMs() {
            return (bitField & 0x00000002) != 0;
        }

        public TimingStats clearEndMs() {
            endMs = 0;
            bitField &= ~0x00000002;
            return this;
        }

        public long getDurationMs() {
            return durationMs;
        }

        /**
         * Stores the value as given; nothing here checks it against endMs minus startMs.
         */
        public TimingStats setDurationMs(long value) {
            durationMs = value;
            bitField |= 0x00000004;
            return this;
        }

        public boolean hasDurationMs() {
            return (bitField & 0x00000004) != 0;
        }

        public TimingStats clearDurationMs() {
            durationMs = 0;
            bitField &= ~0x00000004;
            return this;
        }

        public long getOffsetMs() {
            return offsetMs;
        }

        public TimingStats setOffsetMs(long value) {
            offsetMs = value;
            bitField |= 0x00000008;
            return this;
        }

        public boolean hasOffsetMs() {
            return (bitField & 0x00000008) != 0;
        }

        public TimingStats clearOffsetMs() {
            offsetMs = 0;
            bitField &= ~0x00000008;
            return this;
        }

        public long getTotalMs() {
            return totalMs;
        }

        public TimingStats setTotalMs(long value) {
            totalMs = value;
            bitField |= 0x00000010;
            return this;
        }

        public boolean hasTotalMs() {
            return (bitField & 0x00000010) != 0;
        }

        public TimingStats clearTotalMs() {
            totalMs = 0;
            bitField &= ~0x00000010;
            return this;
        }

        public TimingStats() {
            clear();
        }

        public TimingStats clear() {
            startMs = 0;
            endMs = 0;
            durationMs = 0;
            offsetMs = 0;
            totalMs = 0;
            bitField = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes only fields whose bits are set, in order 1 to 5, before the base class output.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x00000001) != 0) {
                output.writeInt64(1, this.startMs);
            }
            if ((bitField & 0x00000002) != 0) {
                output.writeInt64(2, this.endMs);
            }
            if ((bitField & 0x00000004) != 0) {
                output.writeInt64(3, this.durationMs);
            }
            if ((bitField & 0x00000008) != 0) {
                output.writeInt64(4, this.offsetMs);
            }
            if ((bitField & 0x00000010) != 0) {
                output.writeInt64(5, this.totalMs);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.startMs);
            }
            if ((bitField & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.endMs);
            }
            if ((bitField & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.durationMs);
            }
            if ((bitField & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.offsetMs);
            }
            if ((bitField & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.totalMs);
            }
            return size;
        }

        /**
         * Tags are field << 3 with wire type 0: startMs is 8, and totalMs, field 5, is 40. A
         * repeated field keeps its last value.
         */
        public TimingStats mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        startMs = input.readInt64();
                        bitField |= 0x00000001;
                        break;
                    case 16:
                        endMs = input.readInt64();
                        bitField |= 0x00000002;
                        break;
                    case 24:
                        durationMs = input.readInt64();
                        bitField |= 0x00000004;
                        break;
                    case 32:
                        offsetMs = input.readInt64();
                        bitField |= 0x00000008;
                        break;
                    case 40:
                        totalMs = input.readInt64();
                        bitField |= 0x00000010;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static TimingStats parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimingStats(), data);
        }

        public static TimingStats parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimingStats().mergeFrom(input);
        }
    }

    /**
     * timestamp is field 1 as a varint, tag 8. message is field 2 as a length-delimited string,
     * tag (2 << 3) | 2 = 18.
     */
    public static final class LogEntry extends MessageNano {
        private static volatile LogEntry[] emptyArrayCache;
        /** One bit per field that has been set. */
        private int bitField;
        private long timestamp;
        private String message;


        public static LogEntry[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new LogEntry[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public LogEntry setTimestamp(long value) {
            timestamp = value;
            bitField |= 0x00000001;
            return this;
        }

        public boolean hasTimestamp() {
            return (bitField & 0x00000001) != 0;
        }

        public LogEntry clearTimestamp() {
            timestamp = 0;
            bitField &= ~0x00000001;
            return this;
        }

        public String getMessage() {
            return message;
        }

        /**
         * A null argument throws before message or its bit change. A set empty string still counts
         * as present and is written.
         */
        public LogEntry setMessage(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            message = value;
            bitField |= 0x00000002;
            return this;
        }

        public boolean hasMessage() {
            return (bitField & 0x00000002) != 0;
        }

        /**
         * Falls back to the empty string, matching clear, so getMessage does not return null after
         * this call.
         */
        public LogEntry clearMessage() {
            message = "";
            bitField &= ~0x00000002;
            return this;
        }

        public LogEntry() {
            clear();
        }

        public LogEntry clear() {
            timestamp = 0;
            message = "";
            bitField = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x00000001) != 0) {
                output.writeInt64(1, this.timestamp);
            }
            if ((bitField & 0x00000002) != 0) {
                output.writeString(2, this.message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
            }
            if ((bitField & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
            }
            return size;
        }

        public LogEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        timestamp = input.readInt64();
                        bitField |= 0x00000001;
                        break;
                    // Tag 18 is field 2 with wire type 2. Field 2 sent as a varint would be tag 16
                    // and would go to the default branch instead.
                    case 18:
                        message = input.readString();
                        bitField |= 0x00000002;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static LogEntry parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LogEntry(), data);
        }

        public static LogEntry parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LogEntry().mergeFrom(input);
        }
    }

    /**
     * One optional long, ticks, as field 1 with bit 0x1 and tag 8.
     */
    public static final class TickCounter extends MessageNano {
        private static volatile TickCounter[] emptyArrayCache;
        /** One bit per field that has been set. */
        private int bitField;
        private long ticks;


        public static TickCounter[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TickCounter[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getTicks() {
            return ticks;
        }

        /**
         * Marks ticks present even for 0, so the field is written; an unset ticks is left out.
         */
        public TickCounter setTicks(long value) {
            ticks = value;
            bitField |= 0x00000001;
            return this;
        }

        public boolean hasTicks() {
            return (bitField & 0x00000001) != 0;
        }

        public TickCounter clearTicks() {
            ticks = 0;
            bitField &= ~0x00000001;
            return this;
        }

        public TickCounter() {
            clear();
        }

        public TickCounter clear() {
            ticks = 0;
            bitField = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x00000001) != 0) {
                output.writeInt64(1, this.ticks);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.ticks);
            }
            return size;
        }

        /**
         * Merges into the current state; if field 1 appears more than once, the last value read
         * wins.
         */
        public TickCounter mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        ticks = input.readInt64();
                        bitField |= 0x00000001;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static TickCounter parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TickCounter(), data);
        }

        public static TickCounter parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TickCounter().mergeFrom(input);
        }
    }

    /**
     * One optional long, id, as field 1 with bit 0x1 and tag 8.
     */
    public static final class ObjectRef extends MessageNano {
        private static volatile ObjectRef[] emptyArrayCache;
        /** One bit per field that has been set. */
        private int bitField;
        private long id;


        public static ObjectRef[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new ObjectRef[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getId() {
            return id;
        }

        /**
         * setId(0) still marks id present and em writes field 1; hasId is what separates this from
         * an id never set.
         */
        public ObjectRef setId(long value) {
            id = value;
            bitField |= 0x00000001;
            return this;
        }

        public boolean hasId() {
            return (bitField & 0x00000001) != 0;
        }

        public ObjectRef clearId() {
            id = 0;
            bitField &= ~0x00000001;
            return this;
        }

        public ObjectRef() {
            clear();
        }

        public ObjectRef clear() {
            id = 0;
            bitField = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x00000001) != 0) {
                output.writeInt64(1, this.id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            return size;
        }

        /**
         * Does not reset id first, so id keeps its old value and bit when the input has no field
         * 1.
         */
        public ObjectRef mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        id = input.readInt64();
                        bitField |= 0x00000001;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static ObjectRef parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ObjectRef(), data);
        }

        public static ObjectRef parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ObjectRef().mergeFrom(input);
        }
    }

    /**
     * One optional long, count, as field 1 with bit 0x1 and tag 8.
     */
    public static final class CountHolder extends MessageNano {
        private static volatile CountHolder[] emptyArrayCache;
        /** One bit per field that has been set. */
        private int bitField;
        private long count;


        public static CountHolder[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new CountHolder[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getCount() {
            return count;
        }

        public CountHolder setCount(long value) {
            count = value;
            bitField |= 0x00000001;
            return this;
        }

        public boolean hasCount() {
            return (bitField & 0x00000001) != 0;
        }

        /**
         * Drops the bit as well as the value, so em writes nothing for count afterwards.
         */
        public CountHolder clearCount() {
            count = 0;
            bitField &= ~0x00000001;
            return this;
        }

        public CountHolder() {
            clear();
        }

        public CountHolder clear() {
            count = 0;
            bitField = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x00000001) != 0) {
                output.writeInt64(1, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.count);
            }
            return size;
        }

        /**
         * If count appears several times in the input, the last value read wins; if it is absent,
         * the previous value stays.
         */
        public CountHolder mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        count = input.readInt64();
                        bitField |= 0x00000001;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static CountHolder parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CountHolder(), data);
        }

        public static CountHolder parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CountHolder().mergeFrom(input);
        }
    }

    /**
     * Message with a nested header (field 1), optional 64-bit scalars and repeated 64-bit fields.
     * The repeated fields are read in packed or unpacked form but always written unpacked.
     */
    final class StreamStats extends MessageNano {
        private static volatile StreamStats[] emptyArray;

        /**
         * Double-checked lazy init. The field is volatile, so a thread that sees it non-null also
         * sees the finished array. The lock is shared across message classes. There is one
         * zero-length array per class.
         */
        public static StreamStats[] getEmptyCache() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new StreamStats[0];
                    }
                }
            }
            return emptyArray;
        }

        // Each bit marks one optional scalar field as set.
        private int bitField0;
        public MediaHeader header;
        /**
         * Presence bits follow the declaration order of the optional scalars, not their field
         * numbers. sequenceId is 0x1, startTime 0x2, field6 to field9 are 0x4 to 0x20, and field13
         * is 0x40. A bit must match across the setter, has, clear, writeTo, computeSerializedSize
         * and readFrom.
         */
        private long sequenceId;
        private long startTime;
        public long[] ids;
        public long[] ranks;
        private long field6;
        private long field7;
        private long field8;
        private long field9;
        public long[] weights;
        public long[] counts;
        public long[] scores;
        private long field13;
        public long[] values;

        /**
         * Parsing through the MessageNano base class goes through readFrom, so it gets the same
         * merge behaviour.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public long getSequenceId() {
            return sequenceId;
        }

        /**
         * Setting any value, 0 included, marks the field present, so it will be written.
         */
        public StreamStats setSequenceId(long value) {
            sequenceId = value;
            bitField0 |= 0x1;
            return this;
        }

        public boolean hasSequenceId() {
            return (bitField0 & 0x1) != 0;
        }

        /**
         * After this, hasSequenceId() is false and the field is left out of the output.
         */
        public StreamStats clearSequenceId() {
            sequenceId = 0L;
            bitField0 = (bitField0 & ~0x1);
            return this;
        }

        public long getStartTime() {
            return startTime;
        }

        public StreamStats setStartTime(long value) {
            startTime = value;
            bitField0 |= 0x2;
            return this;
        }

        public boolean hasStartTime() {
            return (bitField0 & 0x2) != 0;
        }

        public StreamStats clearStartTime() {
            startTime = 0L;
            bitField0 = (bitField0 & ~0x2);
            return this;
        }

        public long getField6() {
            return field6;
        }

        public StreamStats setField6(long value) {
            field6 = value;
            bitField0 |= 0x4;
            return this;
        }

        public boolean hasField6() {
            return (bitField0 & 0x4) != 0;
        }

        public StreamStats clearField6() {
            field6 = 0L;
            bitField0 = (bitField0 & ~0x4);
            return this;
        }

        public long getField7() {
            return field7;
        }

        public StreamStats setField7(long value) {
            field7 = value;
            bitField0 |= 0x8;
            return this;
        }

        public boolean hasField7() {
            return (bitField0 & 0x8) != 0;
        }

        public StreamStats clearField7() {
            field7 = 0L;
            bitField0 = (bitField0 & ~0x8);
            return this;
        }

        public long getField8() {
            return field8;
        }

        public StreamStats setField8(long value) {
            field8 = value;
            bitField0 |= 0x10;
            return this;
        }

        public boolean hasField8() {
            return (bitField0 & 0x10) != 0;
        }

        public StreamStats clearField8() {
            field8 = 0L;
            bitField0 = (bitField0 & ~0x10);
            return this;
        }

        public long getField9() {
            return field9;
        }

        public StreamStats setField9(long value) {
            field9 = value;
            bitField0 |= 0x20;
            return this;
        }

        public boolean hasField9() {
            return (bitField0 & 0x20) != 0;
        }

        public StreamStats clearField9() {
            field9 = 0L;
            bitField0 = (bitField0 & ~0x20);
            return this;
        }

        public long getField13() {
            return field13;
        }

        public StreamStats setField13(long value) {
            field13 = value;
            bitField0 |= 0x40;
            return this;
        }

        public boolean hasField13() {
            return (bitField0 & 0x40) != 0;
        }

        public StreamStats clearField13() {
            field13 = 0L;
            bitField0 = (bitField0 & ~0x40);
            return this;
        }

        /**
         * Starting from clear() means a new instance has no fields present, empty arrays rather
         * than null, and no header.
         */
        public StreamStats() {
            clear();
        }

        /**
         * Reset to the same state as a new instance. The array fields point at the shared empty
         * array, so they are never null after this.
         */
        public StreamStats clear() {
            bitField0 = 0;
            header = null;
            sequenceId = 0L;
            startTime = 0L;
            ids = WireFormatNano.EMPTY_LONG_ARRAY;
            ranks = WireFormatNano.EMPTY_LONG_ARRAY;
            field6 = 0L;
            field7 = 0L;
            field8 = 0L;
            field9 = 0L;
            weights = WireFormatNano.EMPTY_LONG_ARRAY;
            counts = WireFormatNano.EMPTY_LONG_ARRAY;
            scores = WireFormatNano.EMPTY_LONG_ARRAY;
            field13 = 0L;
            values = WireFormatNano.EMPTY_LONG_ARRAY;
            // -1 marks the cached size as not yet computed, so the next size request recomputes it
            // after a reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // header has no presence bit. A null header is left out of the output, and any
            // non-null header is written, even an empty one.
            if (header != null) {
                output.writeMessage(1, header);
            }
            // A set bit means the value is written even when it is 0. A cleared field is left out
            // even though its value also reads as 0.
            if ((bitField0 & 0x1) != 0) {
                output.writeInt64(2, sequenceId);
            }
            if ((bitField0 & 0x2) != 0) {
                output.writeInt64(3, startTime);
            }
            // The array fields are public and may be set to null. Null is treated like an empty
            // array here, in computeSerializedSize and in readFrom.
            if (ids != null && ids.length > 0) {
                for (int i = 0; i < ids.length; i++) {
                    output.writeInt64(4, ids[i]);
                }
            }
            if (ranks != null && ranks.length > 0) {
                for (int i = 0; i < ranks.length; i++) {
                    output.writeInt64(5, ranks[i]);
                }
            }
            if ((bitField0 & 0x4) != 0) {
                output.writeInt64(6, field6);
            }
            if ((bitField0 & 0x8) != 0) {
                output.writeInt64(7, field7);
            }
            if ((bitField0 & 0x10) != 0) {
                output.writeInt64(8, field8);
            }
            if ((bitField0 & 0x20) != 0) {
                output.writeInt64(9, field9);
            }
            if (weights != null && weights.length > 0) {
                for (int i = 0; i < weights.length; i++) {
                    output.writeInt64(10, weights[i]);
                }
            }
            if (counts != null && counts.length > 0) {
                for (int i = 0; i < counts.length; i++) {
                    output.writeInt64(11, counts[i]);
                }
            }
            if (scores != null && scores.length > 0) {
                for (int i = 0; i < scores.length; i++) {
                    output.writeInt64(12, scores[i]);
                }
            }
            if ((bitField0 & 0x40) != 0) {
                output.writeInt64(13, field13);
            }
            if (values != null && values.length > 0) {
                for (int i = 0; i < values.length; i++) {
                    output.writeInt64(14, values[i]);
                }
            }
            // Fields are emitted in field-number order, 1 to 14, before the base class output.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must count exactly what writeTo emits, under the same conditions and in the
            // same fields. Otherwise a buffer sized from this value would not match the bytes
            // written.
            int size = super.computeSerializedSize();
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, header);
            }
            if ((bitField0 & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, sequenceId);
            }
            if ((bitField0 & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, startTime);
            }
            if (ids != null && ids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < ids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(ids[i]);
                }
                size += dataSize;
                // Each element is written with its own tag, not packed. Fields 4 to 14 have tags
                // below 128 (14 << 3 = 112), so each tag takes one byte. That is why the count is
                // one byte per element on top of the value sizes. A field number of 16 or more
                // would need two tag bytes here.
                size += ids.length * 1;
            }
            if (ranks != null && ranks.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < ranks.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(ranks[i]);
                }
                size += dataSize;
                size += ranks.length * 1;
            }
            if ((bitField0 & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, field6);
            }
            if ((bitField0 & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, field7);
            }
            if ((bitField0 & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, field8);
            }
            if ((bitField0 & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, field9);
            }
            if (weights != null && weights.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < weights.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(weights[i]);
                }
                size += dataSize;
                size += weights.length * 1;
            }
            if (counts != null && counts.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < counts.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(counts[i]);
                }
                size += dataSize;
                size += counts.length * 1;
            }
            if (scores != null && scores.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < scores.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(scores[i]);
                }
                size += dataSize;
                size += scores.length * 1;
            }
            if ((bitField0 & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(13, field13);
            }
            if (values != null && values.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < values.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(values[i]);
                }
                size += dataSize;
                size += values.length * 1;
            }
            return size;
        }

        public StreamStats readFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Reading merges into this instance rather than replacing it. Scalars are overwritten
            // and set their presence bit, repeated fields are appended to, and an existing header
            // is merged into.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 ends the loop, so the message ends where the input does.
                    case 0:
                        return this;
                    // Tags not matched below are passed over and not kept, so writeTo never emits
                    // them. When parseUnknownField returns false, reading stops and the fields
                    // read so far stay in place.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // A header already present is merged into instead of replaced, so fields
                        // set earlier survive unless the input overrides them.
                        if (header == null) {
                            header = new MediaHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 16: {
                        sequenceId = input.readInt64();
                        bitField0 |= 0x1;
                        break;
                    }
                    case 24: {
                        startTime = input.readInt64();
                        bitField0 |= 0x2;
                        break;
                    }
                    // Field 4 as plain varints, tag 32 = (4 << 3) | 0. getRepeatedFieldArrayLength
                    // counts how many of this tag follow in a row, including this one, so
                    // arrayLength is at least 1. New values are appended after any already held,
                    // so a field split across the stream accumulates. For example, 2 held ids and
                    // 3 tags in a row give a 5-slot array.
                    case 32: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                        int i = ids == null ? 0 : ids.length;
                        long[] v = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(ids, 0, v, 0, i);
                        }
                        // Only the first arrayLength - 1 new slots are filled here, each with one
                        // more call between values. The last slot is filled after the loop, with
                        // no call after it, so the outer loop takes the next step. With 2 held and
                        // arrayLength 3, indexes 2 and 3 are filled here and index 4 after the
                        // loop.
                        for (; i < v.length - 1; i++) {
                            v[i] = input.readInt64();
                            input.readTag();
                        }
                        v[i] = input.readInt64();
                        ids = v;
                        break;
                    }
                    // Field 4 in packed form, tag 34 = (4 << 3) | 2: one length-prefixed block of
                    // varints. A reader accepting both tags 32 and 34 takes either encoding, and
                    // both forms append to the same array.
                    case 34: {
                        int oldLimit = input.pushLimit(input.readRawVarint32());
                        int startPosition = input.getPosition();
                        int count = 0;
                        // This first pass only counts the elements in the block, so the array can
                        // be sized exactly. None of the values read here are stored.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            count++;
                        }
                        // Reading restarts from the block's first element, so the second pass sees
                        // the same count elements. With 2 held and 3 in the block, v has 5 slots
                        // and indexes 2 to 4 are filled.
                        input.rewindToPosition(startPosition);
                        int i = ids == null ? 0 : ids.length;
                        long[] v = new long[count + i];
                        if (i != 0) {
                            System.arraycopy(ids, 0, v, 0, i);
                        }
                        for (; i < v.length; i++) {
                            v[i] = input.readInt64();
                        }
                        ids = v;
                        // pushLimit returned the previous limit. It is handed back only after the
                        // whole block is read, so the remaining fields of this message are read
                        // under the outer bound.
                        input.popLimit(oldLimit);
                        break;
                    }
                    // Fields 5, 10, 11, 12 and 14 use the same scheme as field 4. Their unpacked
                    // and packed tags are 40/42, 80/82, 88/90, 96/98 and 112/114.
                    case 40: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
                        int i = ranks == null ? 0 : ranks.length;
                        long[] v = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(ranks, 0, v, 0, i);
                        }
                        for (; i < v.length - 1; i++) {
                            v[i] = input.readInt64();
                            input.readTag();
                        }
                        v[i] = input.readInt64();
                        ranks = v;
                        break;
                    }
                    case 42: {
                        int oldLimit = input.pushLimit(input.readRawVarint32());
                        int startPosition = input.getPosition();
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            count++;
                        }
                        input.rewindToPosition(startPosition);
                        int i = ranks == null ? 0 : ranks.length;
                        long[] v = new long[count + i];
                        if (i != 0) {
                            System.arraycopy(ranks, 0, v, 0, i);
                        }
                        for (; i < v.length; i++) {
                            v[i] = input.readInt64();
                        }
                        ranks = v;
                        input.popLimit(oldLimit);
                        break;
                    }
                    // Tags 48, 56, 64 and 72 are fields 6 to 9 as varints. Their presence bits are
                    // 0x4 to 0x20, not bits matching the field numbers.
                    case 48: {
                        field6 = input.readInt64();
                        bitField0 |= 0x4;
                        break;
                    }
                    case 56: {
                        field7 = input.readInt64();
                        bitField0 |= 0x8;
                        break;
                    }
                    case 64: {
                        field8 = input.readInt64();
                        bitField0 |= 0x10;
                        break;
                    }
                    case 72: {
                        field9 = input.readInt64();
                        bitField0 |= 0x20;
                        break;
                    }
                    case 80: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 80);
                        int i = weights == null ? 0 : weights.length;
                        long[] v = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(weights, 0, v, 0, i);
                        }
                        for (; i < v.length - 1; i++) {
                            v[i] = input.readInt64();
                            input.readTag();
                        }
                        v[i] = input.readInt64();
                        weights = v;
                        break;
                    }
                    case 82: {
                        int oldLimit = input.pushLimit(input.readRawVarint32());
                        int startPosition = input.getPosition();
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            count++;
                        }
                        input.rewindToPosition(startPosition);
                        int i = weights == null ? 0 : weights.length;
                        long[] v = new long[count + i];
                        if (i != 0) {
                            System.arraycopy(weights, 0, v, 0, i);
                        }
                        for (; i < v.length; i++) {
                            v[i] = input.readInt64();
                        }
                        weights = v;
                        input.popLimit(oldLimit);
                        break;
                    }
                    case 88: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
                        int i = counts == null ? 0 : counts.length;
                        long[] v = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(counts, 0, v, 0, i);
                        }
                        for (; i < v.length - 1; i++) {
                            v[i] = input.readInt64();
                            input.readTag();
                        }
                        v[i] = input.readInt64();
                        counts = v;
                        break;
                    }
                    case 90: {
                        int oldLimit = input.pushLimit(input.readRawVarint32());
                        int startPosition = input.getPosition();
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            count++;
                        }
                        input.rewindToPosition(startPosition);
                        int i = counts == null ? 0 : counts.length;
                        long[] v = new long[count + i];
                        if (i != 0) {
                            System.arraycopy(counts, 0, v, 0, i);
                        }
                        for (; i < v.length; i++) {
                            v[i] = input.readInt64();
                        }
                        counts = v;
                        input.popLimit(oldLimit);
                        break;
                    }
                    case 96: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 96);
                        int i = scores == null ? 0 : scores.length;
                        long[] v = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(scores, 0, v, 0, i);
                        }
                        for (; i < v.length - 1; i++) {
                            v[i] = input.readInt64();
                            input.readTag();
                        }
                        v[i] = input.readInt64();
                        scores = v;
                        break;
                    }
                    case 98: {
                        int oldLimit = input.pushLimit(input.readRawVarint32());
                        int startPosition = input.getPosition();
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            count++;
                        }
                        input.rewindToPosition(startPosition);
                        int i = scores == null ? 0 : scores.length;
                        long[] v = new long[count + i];
                        if (i != 0) {
                            System.arraycopy(scores, 0, v, 0, i);
                        }
                        for (; i < v.length; i++) {
                            v[i] = input.readInt64();
                        }
                        scores = v;
                        input.popLimit(oldLimit);
                        break;
                    }
                    // Field 13 uses presence bit 0x40, the seventh optional scalar in declaration
                    // order.
                    case 104: {
                        field13 = input.readInt64();
                        bitField0 |= 0x40;
                        break;
                    }
                    case 112: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 112);
                        int i = values == null ? 0 : values.length;
                        long[] v = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(values, 0, v, 0, i);
                        }
                        for (; i < v.length - 1; i++) {
                            v[i] = input.readInt64();
                            input.readTag();
                        }
                        v[i] = input.readInt64();
                        values = v;
                        break;
                    }
                    case 114: {
                        int oldLimit = input.pushLimit(input.readRawVarint32());
                        int startPosition = input.getPosition();
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            count++;
                        }
                        input.rewindToPosition(startPosition);
                        int i = values == null ? 0 : values.length;
                        long[] v = new long[count + i];
                        if (i != 0) {
                            System.arraycopy(values, 0, v, 0, i);
                        }
                        for (; i < v.length; i++) {
                            v[i] = input.readInt64();
                        }
                        values = v;
                        input.popLimit(oldLimit);
                        break;
                    }
                }
            }
        }

        /**
         * Parses a fresh instance from the whole array. Malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static StreamStats parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StreamStats(), data);
        }

        /**
         * Always starts from a new instance, so nothing is merged into an existing message.
         */
        public static StreamStats parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new StreamStats().readFrom(input);
        }
    }

    /**
     * Message with no fields. Any fields in the input are passed over, and writeTo and
     * computeSerializedSize come from the base class, so it is written as zero bytes.
     */
    final class EmptyResponse extends MessageNano {
        private static volatile EmptyResponse[] emptyArray;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static EmptyResponse[] getEmptyCache() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new EmptyResponse[0];
                    }
                }
            }
            return emptyArray;
        }

        public EmptyResponse() {
            clear();
        }

        /**
         * With no fields, resetting only needs to drop the cached size.
         */
        public EmptyResponse clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyResponse readFrom(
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

        public static EmptyResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyResponse(), data);
        }

        public static EmptyResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new EmptyResponse().readFrom(input);
        }
    }

    /**
     * Message with no fields. Input fields are passed over, and it is written as zero bytes, like
     * EmptyResponse.
     */
    final class EmptyRequest extends MessageNano {
        private static volatile EmptyRequest[] emptyArray;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static EmptyRequest[] getEmptyCache() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new EmptyRequest[0];
                    }
                }
            }
            return emptyArray;
        }

        public EmptyRequest() {
            clear();
        }

        public EmptyRequest clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyRequest readFrom(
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

        public static EmptyRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyRequest(), data);
        }

        public static EmptyRequest parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new EmptyRequest().readFrom(input);
        }
    }

    /**
     * Message with four optional 64-bit fields, numbered 1 to 4 and written only when their
     * presence bit is set.
     */
    final class ChunkInfo extends MessageNano {
        private static volatile ChunkInfo[] emptyArray;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static ChunkInfo[] getEmptyCache() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new ChunkInfo[0];
                    }
                }
            }
            return emptyArray;
        }

        // Each bit marks one optional field as set.
        private int bitField0;
        /**
         * Presence bits 0x1 to 0x8 follow field order: timestamp, durationMs, offset, size.
         */
        private long timestamp;
        private long durationMs;
        private long offset;
        private long size;

        public long getTimestamp() {
            return timestamp;
        }

        public ChunkInfo setTimestamp(long value) {
            timestamp = value;
            bitField0 |= 0x1;
            return this;
        }

        public boolean hasTimestamp() {
            return (bitField0 & 0x1) != 0;
        }

        public ChunkInfo clearTimestamp() {
            timestamp = 0L;
            bitField0 = (bitField0 & ~0x1);
            return this;
        }

        public long getDurationMs() {
            return durationMs;
        }

        public ChunkInfo setDurationMs(long value) {
            durationMs = value;
            bitField0 |= 0x2;
            return this;
        }

        public boolean hasDurationMs() {
            return (bitField0 & 0x2) != 0;
        }

        public ChunkInfo clearDurationMs() {
            durationMs = 0L;
            bitField0 = (bitField0 & ~0x2);
            return this;
        }

        public long getOffset() {
            return offset;
        }

        public ChunkInfo setOffset(long value) {
            offset = value;
            bitField0 |= 0x4;
            return this;
        }

        public boolean hasOffset() {
            return (bitField0 & 0x4) != 0;
        }

        public ChunkInfo clearOffset() {
            offset = 0L;
            bitField0 = (bitField0 & ~0x4);
            return this;
        }

        public long getSize() {
            return size;
        }

        public ChunkInfo setSize(long value) {
            size = value;
            bitField0 |= 0x8;
            return this;
        }

        public boolean hasSize() {
            return (bitField0 & 0x8) != 0;
        }

        public ChunkInfo clearSize() {
            size = 0L;
            bitField0 = (bitField0 & ~0x8);
            return this;
        }

        public ChunkInfo() {
            clear();
        }

        public ChunkInfo clear() {
            bitField0 = 0;
            timestamp = 0L;
            durationMs = 0L;
            offset = 0L;
            size = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each field is written only when its bit is set. A set 0 is still written, and a
            // cleared field is left out.
            if ((bitField0 & 0x1) != 0) {
                output.writeInt64(1, timestamp);
            }
            if ((bitField0 & 0x2) != 0) {
                output.writeInt64(2, durationMs);
            }
            if ((bitField0 & 0x4) != 0) {
                output.writeInt64(3, offset);
            }
            if ((bitField0 & 0x8) != 0) {
                output.writeInt64(4, size);
            }
            super.writeTo(output);
        }

        /**
         * Must mirror writeTo field for field, so the size matches the bytes written.
         */
        @Override
        protected int computeSerializedSize() {
            int total = super.computeSerializedSize();
            if ((bitField0 & 0x1) != 0) {
                total += CodedOutputByteBufferNano.computeInt64Size(1, timestamp);
            }
            if ((bitField0 & 0x2) != 0) {
                total += CodedOutputByteBufferNano.computeInt64Size(2, durationMs);
            }
            if ((bitField0 & 0x4) != 0) {
                total += CodedOutputByteBufferNano.computeInt64Size(3, offset);
            }
            if ((bitField0 & 0x8) != 0) {
                total += CodedOutputByteBufferNano.computeInt64Size(4, size);
            }
            return total;
        }

        public ChunkInfo readFrom(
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
                    // Tags 8, 16, 24 and 32 are fields 1 to 4 as varints, (n << 3) | 0. A repeated
                    // tag overwrites the earlier value, and the last one read wins.
                    case 8: {
                        timestamp = input.readInt64();
                        bitField0 |= 0x1;
                        break;
                    }
                    case 16: {
                        durationMs = input.readInt64();
                        bitField0 |= 0x2;
                        break;
                    }
                    case 24: {
                        offset = input.readInt64();
                        bitField0 |= 0x4;
                        break;
                    }
                    case 32: {
                        size = input.readInt64();
                        bitField0 |= 0x8;
                        break;
                    }
                }
            }
        }

        public static ChunkInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChunkInfo(), data);
        }

        public static ChunkInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new ChunkInfo().readFrom(input);
        }
    }

    /**
     * Two fields with no presence tracking. mergeFrom sets only the fields it reads and leaves the
     * other at its current value.
     */
    public final class TimeRange extends MessageNano {
        private static volatile TimeRange[] emptyCache;
        public long startTime;
        public long endTime;

        public static TimeRange[] emptyArray() {
            // Double-checked lazy init. The volatile field lets the unlocked read see a fully
            // built array, and the shared library lock ensures only one instance is ever stored.
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new TimeRange[0];
                    }
                }
            }
            return emptyCache;
        }

        public TimeRange() {
            clear();
        }

        public TimeRange clear() {
            startTime = 0L;
            endTime = 0L;
            // -1 marks the cached size as stale, so the next size query recomputes it after the
            // reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // TimeRange keeps no presence bits, so both fields are written even when 0. startTime
            // goes through ay, ci and i while endTime goes through az, cj and j. writeTo,
            // computeSerializedSize and mergeFrom must keep the same pairing for each field, or
            // the computed size will not match the bytes written.
            output.writeUInt64(1, this.startTime);
            output.writeInt64(2, this.endTime);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.startTime);
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.endTime);
            return size;
        }

        @Override
        public TimeRange mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the merge.
                    case 0:
                        return this;
                    case 8: {
                        this.startTime = input.readUInt64();
                        continue;
                    }
                    case 16: {
                        this.endTime = input.readInt64();
                        continue;
                    }
                    default: {
                        // Fields with unknown tags are skipped and not kept. parseUnknownField
                        // returns false on an end-group tag, which closes this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        public static TimeRange parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Starts from a fresh instance. Calling mergeFrom on an existing instance would
            // instead overwrite its scalars and append to its repeated fields.
            return MessageNano.mergeFrom(new TimeRange(), data);
        }

        public static TimeRange parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimeRange().mergeFrom(input);
        }
    }

    /**
     * Optional timestamp with a presence bit, plus repeated ids and items. mergeFrom appends to
     * both arrays, and ids may arrive either one tag per value or packed.
     */
    public final class ItemBatch extends MessageNano {
        private static volatile ItemBatch[] emptyCache;
        private int presence;
        private long timestamp;
        public long[] ids;
        public CounterRecord[] items;

        public static ItemBatch[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new ItemBatch[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        /**
         * Sets bit 1, so even a 0 timestamp counts as present and gets written.
         */
        public ItemBatch setTimestamp(long value) {
            this.timestamp = value;
            this.presence |= 1;
            return this;
        }

        public boolean hasTimestamp() {
            return (this.presence & 1) != 0;
        }

        public ItemBatch clearTimestamp() {
            this.timestamp = 0L;
            // -2 is ~1: it clears bit 0 and keeps every other bit.
            this.presence &= -2;
            return this;
        }

        public ItemBatch() {
            clear();
        }

        public ItemBatch clear() {
            this.presence = 0;
            this.timestamp = 0L;
            // Fields reset to shared empty arrays rather than null, so length can be read without
            // a check. writeTo and computeSerializedSize still test for null in case a caller
            // assigns one.
            this.ids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.items = CounterRecord.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            // timestamp is written only when its presence bit is set. A timestamp explicitly set
            // to 0 is still sent; one never set is left out.
            if ((this.presence & 1) != 0) {
                output.writeInt64(1, this.timestamp);
            }
            if (this.ids != null && this.ids.length > 0) {
                for (i = 0; i < this.ids.length; i++) {
                    output.writeInt64(2, this.ids[i]);
                }
            }
            if (this.items != null && this.items.length > 0) {
                for (i = 0; i < this.items.length; i++) {
                    CounterRecord element = this.items[i];
                    // Null slots are skipped here and in computeSerializedSize, so the two stay in
                    // step. An array filled by mergeFrom has no null slots, because every slot is
                    // assigned.
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presence & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
            }
            if (this.ids != null && this.ids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.ids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.ids[i]);
                }
                size += dataSize;
                // Each id costs one tag byte, because tag 16 (field 2 << 3, wire type 0) fits in a
                // single byte. With 3 ids this adds 3 to the summed value sizes. This must match
                // writeTo, which writes every id with its own tag.
                size += this.ids.length * 1;
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    CounterRecord element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ItemBatch mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.timestamp = input.readInt64();
                        this.presence |= 1;
                        continue;
                    }
                    case 16: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.ids == null ? 0 : this.ids.length;
                        // New values go after any ids already held, so merging twice concatenates
                        // the lists instead of replacing them.
                        long[] newArray = new long[(i + length)];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        // getRepeatedFieldArrayLength counts this tag plus the identical tags
                        // right after it, so length is at least 1. Each pass except the last reads
                        // one value and then consumes the next identical tag. The last value is
                        // read with no tag after it, so the outer readTag sees the following
                        // field. Example: 2 held ids and 3 tags in a row give an array of 5; slots
                        // 2 and 3 are filled in this loop and slot 4 below it.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readInt64();
                        this.ids = newArray;
                        continue;
                    }
                    // Tag 18 is field 2 with wire type 2: the same ids in packed form. The reader
                    // accepts both forms, although writeTo only emits one tag per element.
                    case 18: {
                        // packed encoding: count the values first, then rewind and read them
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // The count pass walks only the bytes under the pushed limit, so the array
                        // is sized exactly. A zero-length block gives arrayLength 0 and leaves ids
                        // unchanged apart from the copy.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        // Rewinding returns to the first value, so the second pass re-reads what
                        // the count pass skipped. Both passes use the same read call, so the count
                        // and the values line up.
                        input.rewindToPosition(startPos);
                        int i = this.ids == null ? 0 : this.ids.length;
                        long[] newArray = new long[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readInt64();
                            i++;
                        }
                        this.ids = newArray;
                        // popLimit has to come after the reads. It restores the enclosing limit
                        // returned by pushLimit; without it the rest of the message would stay
                        // capped at this block's end.
                        input.popLimit(limit);
                        continue;
                    }
                    case 26: {
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.items == null ? 0 : this.items.length;
                        CounterRecord[] newArray = new CounterRecord[(i + length)];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        // Same tag-count scheme as case 16. The difference is that each slot gets
                        // a fresh CounterRecord, filled by readMessage before the next tag is
                        // consumed.
                        while (i < newArray.length - 1) {
                            newArray[i] = new CounterRecord();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new CounterRecord();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        public static ItemBatch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ItemBatch(), data);
        }

        public static ItemBatch parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ItemBatch().mergeFrom(input);
        }
    }

    /**
     * Five optional fields tracked in one presence int, plus repeated ids read the same way as in
     * ItemBatch.
     */
    public final class UserInfo2 extends MessageNano {
        private static volatile UserInfo2[] emptyCache;
        private int presence;
        private long id;
        private long createTime;
        private String name;
        private String avatarUrl;
        private boolean online;
        public long[] ids;

        public static UserInfo2[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new UserInfo2[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getId() {
            return this.id;
        }

        public UserInfo2 setId(long value) {
            this.id = value;
            this.presence |= 1;
            return this;
        }

        public boolean hasId() {
            // Presence bits: id 1, name 2, createTime 4, avatarUrl 8, online 16. Each setter sets
            // only its own bit, and each clear method unsets only its own bit.
            return (this.presence & 1) != 0;
        }

        public UserInfo2 clearId() {
            this.id = 0L;
            this.presence &= -2;
            return this;
        }

        public String getName() {
            return this.name;
        }

        public UserInfo2 setName(String value) {
            // A null is refused, so a present name always has a string to write. Use clearName to
            // unset the field.
            if (value == null) {
                throw new NullPointerException();
            }
            this.name = value;
            this.presence |= 2;
            return this;
        }

        public boolean hasName() {
            return (this.presence & 2) != 0;
        }

        public UserInfo2 clearName() {
            this.name = "";
            // -3 is ~2, which drops only the name bit. The value goes back to "" rather than null,
            // so getName returns "" after a clear.
            this.presence &= -3;
            return this;
        }

        public long getCreateTime() {
            return this.createTime;
        }

        public UserInfo2 setCreateTime(long value) {
            this.createTime = value;
            this.presence |= 4;
            return this;
        }

        public boolean hasCreateTime() {
            return (this.presence & 4) != 0;
        }

        public UserInfo2 clearCreateTime() {
            this.createTime = 0L;
            this.presence &= -5;
            return this;
        }

        public String getAvatarUrl() {
            return this.avatarUrl;
        }

        public UserInfo2 setAvatarUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.avatarUrl = value;
            this.presence |= 8;
            return this;
        }

        public boolean hasAvatarUrl() {
            return (this.presence & 8) != 0;
        }

        public UserInfo2 clearAvatarUrl() {
            this.avatarUrl = "";
            this.presence &= -9;
            return this;
        }

        public boolean isOnline() {
            return this.online;
        }

        public UserInfo2 setOnline(boolean value) {
            this.online = value;
            this.presence |= 16;
            return this;
        }

        public boolean hasOnline() {
            return (this.presence & 16) != 0;
        }

        public UserInfo2 clearOnline() {
            this.online = false;
            // -17 is ~16, which drops only the online bit.
            this.presence &= -17;
            return this;
        }

        public UserInfo2() {
            clear();
        }

        public UserInfo2 clear() {
            this.presence = 0;
            this.id = 0L;
            this.ids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.name = "";
            this.createTime = 0L;
            this.avatarUrl = "";
            this.online = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in field-number order, 1 to 6, with the repeated ids between id and
         * name. computeSerializedSize tests the same bits, so its total matches these bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i;
            if ((this.presence & 1) != 0) {
                output.writeInt64(1, this.id);
            }
            if (this.ids != null && this.ids.length > 0) {
                for (i = 0; i < this.ids.length; i++) {
                    output.writeInt64(2, this.ids[i]);
                }
            }
            if ((this.presence & 2) != 0) {
                output.writeString(3, this.name);
            }
            if ((this.presence & 4) != 0) {
                output.writeInt64(4, this.createTime);
            }
            if ((this.presence & 8) != 0) {
                output.writeString(5, this.avatarUrl);
            }
            if ((this.presence & 16) != 0) {
                output.writeBool(6, this.online);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int i;
            int size = super.computeSerializedSize();
            if ((this.presence & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (this.ids != null && this.ids.length > 0) {
                int dataSize = 0;
                for (i = 0; i < this.ids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.ids[i]);
                }
                size += dataSize;
                // One tag byte per id, since tag 16 fits in a single byte; this matches the
                // per-element tags in writeTo.
                size += this.ids.length * 1;
            }
            if ((this.presence & 2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if ((this.presence & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.createTime);
            }
            if ((this.presence & 8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.avatarUrl);
            }
            if ((this.presence & 16) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.online);
            }
            return size;
        }

        @Override
        public UserInfo2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                int length;
                int i;
                long[] newArray;
                int arrayLength;
                int limit;
                int startPos;
                switch (tag) {
                    case 0:
                        return this;
                    // Tag = field << 3 | wire type: 8 is field 1 type 0, 26 is field 3 type 2, 48
                    // is field 6 type 0. Each read also sets that field's presence bit, so
                    // re-serializing emits the field again.
                    case 8: {
                        this.id = input.readInt64();
                        this.presence |= 1;
                        continue;
                    }
                    case 16: {
                        length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        i = this.ids == null ? 0 : this.ids.length;
                        newArray = new long[(i + length)];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        // Same tag-count read as ItemBatch case 16: every value but the last
                        // consumes the following identical tag.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readInt64();
                        this.ids = newArray;
                        continue;
                    }
                    case 18: {
                        // packed encoding: count the values first, then rewind and read them
                        limit = input.pushLimit(input.readRawVarint32());
                        arrayLength = 0;
                        startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        i = this.ids == null ? 0 : this.ids.length;
                        newArray = new long[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.ids, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readInt64();
                            i++;
                        }
                        this.ids = newArray;
                        // Restores the enclosing limit. It must run after the packed values are
                        // read, as in ItemBatch.
                        input.popLimit(limit);
                        continue;
                    }
                    case 26: {
                        this.name = input.readString();
                        this.presence |= 2;
                        continue;
                    }
                    case 32: {
                        this.createTime = input.readInt64();
                        this.presence |= 4;
                        continue;
                    }
                    case 42: {
                        this.avatarUrl = input.readString();
                        this.presence |= 8;
                        continue;
                    }
                    case 48: {
                        this.online = input.readBool();
                        this.presence |= 16;
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        public static UserInfo2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserInfo2(), data);
        }

        public static UserInfo2 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserInfo2().mergeFrom(input);
        }
    }

    /**
     * A single optional field. Without a set bit, writeTo emits nothing and computeSerializedSize
     * adds nothing.
     */
    public final class SyncTime extends MessageNano {
        private static volatile SyncTime[] emptyCache;
        private int presence;
        private long timestamp;

        public static SyncTime[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new SyncTime[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public SyncTime setTimestamp(long value) {
            this.timestamp = value;
            this.presence |= 1;
            return this;
        }

        public boolean hasTimestamp() {
            return (this.presence & 1) != 0;
        }

        public SyncTime clearTimestamp() {
            this.timestamp = 0L;
            this.presence &= -2;
            return this;
        }

        public SyncTime() {
            clear();
        }

        public SyncTime clear() {
            this.presence = 0;
            this.timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presence & 1) != 0) {
                output.writeInt64(1, this.timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base size and adds the field only when its bit is set, matching
            // writeTo.
            int size = super.computeSerializedSize();
            if ((this.presence & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
            }
            return size;
        }

        @Override
        public SyncTime mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.timestamp = input.readInt64();
                        this.presence |= 1;
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        public static SyncTime parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SyncTime(), data);
        }

        public static SyncTime parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SyncTime().mergeFrom(input);
        }
    }

    public final class SequenceNumber extends MessageNano {
        private static volatile SequenceNumber[] emptyCache;
        private int presence;
        private long sequence;

        public static SequenceNumber[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new SequenceNumber[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getSequence() {
            return this.sequence;
        }

        public SequenceNumber setSequence(long value) {
            this.sequence = value;
            this.presence |= 1;
            return this;
        }

        public boolean hasSequence() {
            return (this.presence & 1) != 0;
        }

        public SequenceNumber clearSequence() {
            this.sequence = 0L;
            this.presence &= -2;
            return this;
        }

        public SequenceNumber() {
            clear();
        }

        public SequenceNumber clear() {
            this.presence = 0;
            this.sequence = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presence & 1) != 0) {
                output.writeInt64(1, this.sequence);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presence & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.sequence);
            }
            return size;
        }

        @Override
        public SequenceNumber mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.sequence = input.readInt64();
                        this.presence |= 1;
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        public static SequenceNumber parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SequenceNumber(), data);
        }

        public static SequenceNumber parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SequenceNumber().mergeFrom(input);
        }
    }

    public final class EmptyRequest3 extends MessageNano {
        private static volatile EmptyRequest3[] emptyCache;

        public static EmptyRequest3[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new EmptyRequest3[0];
                    }
                }
            }
            return emptyCache;
        }

        /**
         * There are no fields and no writeTo override, so this message serializes to zero bytes.
         * Parsing only skips whatever fields arrive.
         */
        public EmptyRequest3() {
            clear();
        }

        public EmptyRequest3 clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public EmptyRequest3 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        public static EmptyRequest3 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyRequest3(), data);
        }

        public static EmptyRequest3 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyRequest3().mergeFrom(input);
        }
    }

    /**
     * Message with no known fields. Parsing consumes and discards every field, so a parsed
     * instance always equals a new one.
     */
    final class EmptyAck extends MessageNano {
        private static volatile EmptyAck[] cachedEmptyArray;

        /**
         * Overrides the base entry point so MessageNano.mergeFrom(message, bytes) reaches the
         * typed parser.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return mergeFrom2(input);
        }

        /**
         * Double-checked lazy init. The volatile field makes the array created inside the lock
         * visible to other threads. A zero-length array has no elements to change, so one instance
         * is handed to every caller. The lock object is shared with other nano message classes.
         */
        public static EmptyAck[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new EmptyAck[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        /**
         * Running clear() here makes a new instance and a cleared one start from identical
         * defaults.
         */
        public EmptyAck() {
            clear();
        }

        /**
         * cachedSize -1 marks the serialized size as unknown, so the next size request recomputes
         * it instead of reusing a stale value.
         */
        public EmptyAck clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * The value 0 ends parsing. Any other tag is skipped, and parsing stops early when
         * parseUnknownField returns false. Nothing is stored either way.
         */
        public EmptyAck mergeFrom2(CodedInputByteBufferNano input)
                throws IOException {
            for (; ; ) {
                int i = input.readTag();
                switch (i) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, i))
                            return this;
                        break;
                }
            }
        }

        /**
         * Malformed bytes surface as InvalidProtocolBufferNanoException. A fresh instance is used,
         * so no earlier state is merged in.
         */
        public static EmptyAck parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyAck(), data);
        }

        /**
         * A fresh instance reads from the stream's current position.
         */
        public static EmptyAck parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new EmptyAck().mergeFrom2(input);
        }
    }

    /**
     * Member types of an interface are implicitly public and static, so this class is as visible
     * as the ones marked public.
     */
    final class LongValue extends MessageNano {
        private static volatile LongValue[] emptyCache;
        private int presence;
        private long value;

        public static LongValue[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new LongValue[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getValue() {
            return this.value;
        }

        public LongValue setValue(long value) {
            this.value = value;
            this.presence |= 1;
            return this;
        }

        public boolean hasValue() {
            return (this.presence & 1) != 0;
        }

        public LongValue clearValue() {
            this.value = 0L;
            this.presence &= -2;
            return this;
        }

        public LongValue() {
            clear();
        }

        public LongValue clear() {
            this.presence = 0;
            this.value = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presence & 1) != 0) {
                output.writeInt64(1, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presence & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.value);
            }
            return size;
        }

        @Override
        public LongValue mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.value = input.readInt64();
                        this.presence |= 1;
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        public static LongValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongValue(), data);
        }

        public static LongValue parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongValue().mergeFrom(input);
        }
    }

    /**
     * Member of the interface, so implicitly public and static like LongValue. It has a single
     * optional field with presence bit 1.
     */
    final class CountValue extends MessageNano {
        private static volatile CountValue[] emptyCache;
        private int presence;
        private long count;

        public static CountValue[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new CountValue[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getCount() {
            return this.count;
        }

        public CountValue setCount(long value) {
            this.count = value;
            this.presence |= 1;
            return this;
        }

        public boolean hasCount() {
            return (this.presence & 1) != 0;
        }

        public CountValue clearCount() {
            this.count = 0L;
            this.presence &= -2;
            return this;
        }

        public CountValue() {
            clear();
        }

        public CountValue clear() {
            this.presence = 0;
            this.count = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.presence & 1) != 0) {
                output.writeInt64(1, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.presence & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.count);
            }
            return size;
        }

        @Override
        public CountValue mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.count = input.readInt64();
                        this.presence |= 1;
                        continue;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                }
            }
        }

        public static CountValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CountValue(), data);
        }

        public static CountValue parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CountValue().mergeFrom(input);
        }
    }

    /** 只包含一个 bool 字段的消息类型。 */
    final class BoolMessageA extends MessageNano {

        /**
         * There is one shared zero-length array per class. It has no elements, so callers can
         * share it without affecting each other.
         */
        private static volatile BoolMessageA[] _emptyArray;
        public static BoolMessageA[] emptyArray() {
            if (_emptyArray == null) {
                // LAZY_INIT_LOCK is a static lock that every class using it contends on, so the
                // locked block holds only the one allocation.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new BoolMessageA[0];}
                }
            }
            return _emptyArray;
        }

        /**
         * getFlag() returns false both when the field is unset and when it is set to false. Only
         * hasFlag() tells these apart.
         */
        private boolean flag_;

        public boolean getFlag() { return flag_; }

        public BoolMessageA setFlag(boolean value) {
            flag_ = value;
            // Marks field 1 present even for false, so writeTo emits it.
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasFlag() {return (bitField0_ & 0x00000001) != 0;}

        public BoolMessageA clearFlag() {
            flag_ = false;
            // Removes only bit 0x1. The instance then writes nothing for field 1.
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        /**
         * Bit 0x1 records whether flag_ was set or parsed.
         */
        private int bitField0_;

        /**
         * Starts with no field present, the same state clearFields leaves.
         */
        public BoolMessageA() {
            clearFields();
        }

        public BoolMessageA clearFields() {
            bitField0_ = 0;
            flag_ = false;
            // -1 marks the cached size unknown so it is computed again after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only a present field is written. A flag set to false is still written.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeBool(1, flag_);
            }
            // Base class output follows field 1.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                // A present bool adds 2 bytes here: tag byte 8 plus one value byte.
                size += CodedOutputByteBufferNano.computeBoolSize(1, flag_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // The typed method does the work. This override exists to satisfy the MessageNano
            // signature.
            return mergeFrom2(input);
        }
        /**
         * Loops until a tag of 0 or until parseUnknownField returns false, merging into this
         * instance. Fields not in the input keep their earlier values.
         */
        public BoolMessageA mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 = (1 << 3) | 0, which is field 1 with wire type 0. If field 1 repeats,
                    // the last value wins.
                    case 8: {
                        flag_ = input.readBool();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    default: {
                        // Unknown tags are skipped and not kept. A false return ends parsing
                        // without error.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static BoolMessageA parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Throws InvalidProtocolBufferNanoException when data cannot be parsed. An empty array
            // yields an instance with no field present.
            return MessageNano.mergeFrom(new BoolMessageA(), data);
        }

        public static BoolMessageA parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads from the current position of input into a new instance. The loop stops only on
            // a tag of 0 or a false return from parseUnknownField.
            return new BoolMessageA().mergeFrom2(input);
        }
    }

    /** 单个 long 字段。 */
    final class LongMessageA extends MessageNano {

        private static volatile LongMessageA[] _emptyArray;
        public static LongMessageA[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new LongMessageA[0];}
                }
            }
            return _emptyArray;
        }

        /**
         * getValue() returns 0 both when unset and when set to 0. Only hasValue() tells these
         * apart.
         */
        private long value_;

        public long getValue() { return value_; }

        public LongMessageA setValue(long value) {
            value_ = value;
            // The bit is set even for 0, so the field counts as present and is written.
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasValue() {return (bitField0_ & 0x00000001) != 0;}

        public LongMessageA clearValue() {
            value_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        /**
         * Bit 0x1 records whether value_ was set or parsed.
         */
        private int bitField0_;

        public LongMessageA() {
            clearFields();
        }

        public LongMessageA clearFields() {
            bitField0_ = 0;
            value_ = 0L;
            // -1 forces the serialized size to be computed again after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when bit 0x1 is set, so setValue(0) is written and a fresh instance is
            // not.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeInt64(1, value_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                // Uses the same bit test as writeTo so the size matches the bytes written.
                size += CodedOutputByteBufferNano.computeInt64Size(1, value_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        /**
         * Merges into this instance. A value already present stays if the input lacks field 1.
         */
        public LongMessageA mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 = (1 << 3) | 0, which is field 1 with wire type 0. A second occurrence
                    // overwrites the first.
                    case 8: {
                        value_ = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    default: {
                        // Unknown tags are skipped and dropped. A false return stops parsing with
                        // what has been read.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static LongMessageA parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Throws InvalidProtocolBufferNanoException on bytes that cannot be parsed.
            return MessageNano.mergeFrom(new LongMessageA(), data);
        }

        public static LongMessageA parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongMessageA().mergeFrom2(input);
        }
    }

    /** 结构同 LongMessageA 的另一 message 类型。 */
    final class LongMessageB extends MessageNano {

        private static volatile LongMessageB[] _emptyArray;
        public static LongMessageB[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new LongMessageB[0];}
                }
            }
            return _emptyArray;
        }

        private long value_;

        public long getValue() { return value_; }

        public LongMessageB setValue(long value) {
            value_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasValue() {return (bitField0_ & 0x00000001) != 0;}

        public LongMessageB clearValue() {
            value_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        private int bitField0_;

        /**
         * Same fields, tag and write calls as LongMessageA. Bytes written by either class parse
         * into the other with the same value and presence.
         */
        public LongMessageB() {
            clearFields();
        }

        public LongMessageB clearFields() {
            bitField0_ = 0;
            value_ = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeInt64(1, value_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, value_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        /**
         * Merges into this instance. Fields not in the input keep their values, and a repeated
         * field 1 keeps the last one read.
         */
        public LongMessageB mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        value_ = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static LongMessageB parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongMessageB(), data);
        }

        public static LongMessageB parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongMessageB().mergeFrom2(input);
        }
    }

    /** bool + long 组合消息。 */
    final class FlagAndLongMessage extends MessageNano {

        /**
         * Double-checked lazy init. The outer check skips the lock once the array exists, and the
         * inner check stops two threads from each creating one. Because the field is volatile, an
         * array written inside the lock is seen by threads that pass only the outer check.
         */
        private static volatile FlagAndLongMessage[] _emptyArray;
        public static FlagAndLongMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new FlagAndLongMessage[0];}
                }
            }
            return _emptyArray;
        }

        private boolean flag_;

        public boolean getFlag() { return flag_; }

        public FlagAndLongMessage setFlag(boolean value) {
            flag_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasFlag() {return (bitField0_ & 0x00000001) != 0;}

        public FlagAndLongMessage clearFlag() {
            flag_ = false;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        private long number_;

        public long getNumber() { return number_; }

        public FlagAndLongMessage setNumber(long value) {
            number_ = value;
            // The bit is set even when value is 0, so hasNumber() turns true and the field is
            // written.
            bitField0_ |= 0x00000002;
            return this;
        }
        public boolean hasNumber() {return (bitField0_ & 0x00000002) != 0;}

        /**
         * Only number and bit 0x2 are reset; flag and its bit stay as they were.
         */
        public FlagAndLongMessage clearNumber() {
            number_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
        }

        /**
         * Presence bits are 0x1 for flag and 0x2 for number. Each setter sets only its own bit,
         * and each clear method removes only its own bit. For example, setNumber(5) alone leaves
         * bitField0_ at 0x2.
         */
        private int bitField0_;

        /**
         * Starts with neither field present.
         */
        public FlagAndLongMessage() {
            clearFields();
        }

        /**
         * Resets both fields and both bits, so no field of this class is written until one is set
         * again.
         */
        public FlagAndLongMessage clearFields() {
            bitField0_ = 0;
            flag_ = false;
            number_ = 0L;
            // -1 marks the cached size as not yet computed, so a size from before the reset is not
            // reused.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeBool(1, flag_);
            }
            // Presence decides output, not the value. setNumber(0) sets bit 0x2 and writes field
            // 2, while a fresh or cleared instance writes nothing for it.
            if ((bitField0_ & 0x00000002) != 0) {
                output.writeInt64(2, number_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A present bool adds 2 bytes here: one tag byte holding 8 and one value byte.
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, flag_);
            }
            // This tests the same bits as writeTo. If the two differ, the computed size and the
            // bytes written disagree.
            if ((bitField0_ & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, number_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        /**
         * Merges into this instance rather than replacing it. A field absent from the input keeps
         * its earlier value and presence bit, and a field seen twice keeps the last value read.
         */
        public FlagAndLongMessage mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with wire type 0, that is (1 << 3) | 0. Field 1 arriving
                    // with any other wire type has a different tag, falls to default and is
                    // skipped.
                    case 8: {
                        flag_ = input.readBool();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0, that is (2 << 3) | 0. Its presence bit
                    // is 0x2, separate from the 0x1 bit of field 1.
                    case 16: {
                        number_ = input.readInt64();
                        bitField0_ |= 0x00000002;
                        break;
                    }
                    // Unknown tags are skipped, and this class has no member that keeps them, so
                    // they are absent when the message is written again. A false return stops
                    // parsing with the fields read so far and no error.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static FlagAndLongMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FlagAndLongMessage(), data);
        }

        public static FlagAndLongMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FlagAndLongMessage().mergeFrom2(input);
        }
    }

    /** 空消息类型：不含任何字段。 */
    final class EmptyMessageA extends MessageNano {

        private static volatile EmptyMessageA[] _emptyArray;
        public static EmptyMessageA[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new EmptyMessageA[0];}
                }
            }
            return _emptyArray;
        }

        /**
         * There are no fields, so writeTo and computeSerializedSize are inherited from MessageNano
         * unchanged.
         */
        public EmptyMessageA() {
            clear();
        }

        /**
         * Here the reset method is clear, not clearFields. It only invalidates the cached size,
         * since there is no field to reset.
         */
        public EmptyMessageA clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        /**
         * Every nonzero tag goes to parseUnknownField and is skipped, so any input that parses
         * yields the same empty message.
         */
        public EmptyMessageA mergeFrom2(CodedInputByteBufferNano input) throws IOException {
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

        public static EmptyMessageA parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Still throws InvalidProtocolBufferNanoException on malformed bytes, although no
            // field is read.
            return MessageNano.mergeFrom(new EmptyMessageA(), data);
        }

        public static EmptyMessageA parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessageA().mergeFrom2(input);
        }
    }

    /** 结构同 LongMessageA 的另一 message 类型（LongMessageB/C/.../G）。 */
    final class LongMessageC extends MessageNano {

        private static volatile LongMessageC[] _emptyArray;
        public static LongMessageC[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new LongMessageC[0];}
                }
            }
            return _emptyArray;
        }

        private long value_;

        public long getValue() { return value_; }

        public LongMessageC setValue(long value) {
            value_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasValue() {return (bitField0_ & 0x00000001) != 0;}

        public LongMessageC clearValue() {
            value_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        private int bitField0_;

        /**
         * Same encoding as LongMessageA: one long in field 1 under presence bit 0x1. Bytes written
         * by any of these long classes parse into the others.
         */
        public LongMessageC() {
            clearFields();
        }

        public LongMessageC clearFields() {
            bitField0_ = 0;
            value_ = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeInt64(1, value_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, value_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        /**
         * Tag 8 is field 1 with wire type 0. Everything else is skipped, and parsing stops on tag
         * 0 or a false return from parseUnknownField.
         */
        public LongMessageC mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        value_ = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static LongMessageC parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongMessageC(), data);
        }

        public static LongMessageC parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongMessageC().mergeFrom2(input);
        }
    }

    /** 结构同 LongMessageA 的另一 message 类型（LongMessageB/C/.../G）。 */
    final class LongMessageD extends MessageNano {

        private static volatile LongMessageD[] _emptyArray;
        public static LongMessageD[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new LongMessageD[0];}
                }
            }
            return _emptyArray;
        }

        private long value_;

        public long getValue() { return value_; }

        public LongMessageD setValue(long value) {
            value_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasValue() {return (bitField0_ & 0x00000001) != 0;}

        public LongMessageD clearValue() {
            value_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        private int bitField0_;

        /**
         * Same encoding as LongMessageA: one long in field 1, present only when bit 0x1 is set.
         */
        public LongMessageD() {
            clearFields();
        }

        public LongMessageD clearFields() {
            bitField0_ = 0;
            value_ = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Skipped when unset, so an unset instance contributes no bytes of its own.
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeInt64(1, value_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, value_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        public LongMessageD mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        value_ = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static LongMessageD parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongMessageD(), data);
        }

        public static LongMessageD parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongMessageD().mergeFrom2(input);
        }
    }

    /** 结构同 LongMessageA 的另一 message 类型（LongMessageB/C/.../G）。 */
    final class LongMessageE extends MessageNano {

        private static volatile LongMessageE[] _emptyArray;
        public static LongMessageE[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new LongMessageE[0];}
                }
            }
            return _emptyArray;
        }

        private long value_;

        public long getValue() { return value_; }

        public LongMessageE setValue(long value) {
            value_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasValue() {return (bitField0_ & 0x00000001) != 0;}

        public LongMessageE clearValue() {
            value_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        private int bitField0_;

        /**
         * Same encoding as LongMessageA: one long in field 1 with presence bit 0x1.
         */
        public LongMessageE() {
            clearFields();
        }

        public LongMessageE clearFields() {
            bitField0_ = 0;
            value_ = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeInt64(1, value_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, value_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        /**
         * Merges rather than replaces. Call clearFields first to parse into a reused instance from
         * scratch.
         */
        public LongMessageE mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        value_ = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static LongMessageE parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongMessageE(), data);
        }

        public static LongMessageE parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongMessageE().mergeFrom2(input);
        }
    }

    /** 结构同 LongMessageA 的另一 message 类型（LongMessageB/C/.../G）。 */
    final class LongMessageF extends MessageNano {

        private static volatile LongMessageF[] _emptyArray;
        public static LongMessageF[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new LongMessageF[0];}
                }
            }
            return _emptyArray;
        }

        private long value_;

        public long getValue() { return value_; }

        public LongMessageF setValue(long value) {
            value_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasValue() {return (bitField0_ & 0x00000001) != 0;}

        public LongMessageF clearValue() {
            value_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        private int bitField0_;

        /**
         * Same encoding as LongMessageA. Setting the value to 0 still marks it present and writes
         * it.
         */
        public LongMessageF() {
            clearFields();
        }

        public LongMessageF clearFields() {
            bitField0_ = 0;
            value_ = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeInt64(1, value_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, value_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        public LongMessageF mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        value_ = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static LongMessageF parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongMessageF(), data);
        }

        public static LongMessageF parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongMessageF().mergeFrom2(input);
        }
    }

    /** 结构同 LongMessageA 的另一 message 类型（LongMessageB/C/.../G）。 */
    final class LongMessageG extends MessageNano {

        private static volatile LongMessageG[] _emptyArray;
        public static LongMessageG[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new LongMessageG[0];}
                }
            }
            return _emptyArray;
        }

        private long value_;

        public long getValue() { return value_; }

        public LongMessageG setValue(long value) {
            value_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasValue() {return (bitField0_ & 0x00000001) != 0;}

        public LongMessageG clearValue() {
            value_ = 0L;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        private int bitField0_;

        /**
         * Same encoding as LongMessageA: one long in field 1 with presence bit 0x1.
         */
        public LongMessageG() {
            clearFields();
        }

        public LongMessageG clearFields() {
            bitField0_ = 0;
            value_ = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeInt64(1, value_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, value_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        /**
         * Tag 8 is field 1 with wire type 0. Other tags are skipped and not kept.
         */
        public LongMessageG mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        value_ = input.readInt64();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static LongMessageG parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongMessageG(), data);
        }

        public static LongMessageG parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongMessageG().mergeFrom2(input);
        }
    }

    /** 结构同 BoolMessageA 的另一 message 类型（BoolMessageB/C）。 */
    final class BoolMessageB extends MessageNano {

        private static volatile BoolMessageB[] _emptyArray;
        public static BoolMessageB[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new BoolMessageB[0];}
                }
            }
            return _emptyArray;
        }

        private boolean flag_;

        public boolean getFlag() { return flag_; }

        public BoolMessageB setFlag(boolean value) {
            flag_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasFlag() {return (bitField0_ & 0x00000001) != 0;}

        public BoolMessageB clearFlag() {
            flag_ = false;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        private int bitField0_;

        /**
         * Same encoding as BoolMessageA: one bool in field 1 with presence bit 0x1. Bytes from
         * either class parse into the other.
         */
        public BoolMessageB() {
            clearFields();
        }

        public BoolMessageB clearFields() {
            bitField0_ = 0;
            flag_ = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeBool(1, flag_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                // A present bool adds 2 bytes: tag byte 8 plus one value byte.
                size += CodedOutputByteBufferNano.computeBoolSize(1, flag_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        public BoolMessageB mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        flag_ = input.readBool();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static BoolMessageB parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolMessageB(), data);
        }

        public static BoolMessageB parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolMessageB().mergeFrom2(input);
        }
    }

    /** 结构同 BoolMessageA 的另一 message 类型（BoolMessageB/C）。 */
    final class BoolMessageC extends MessageNano {

        private static volatile BoolMessageC[] _emptyArray;
        public static BoolMessageC[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new BoolMessageC[0];}
                }
            }
            return _emptyArray;
        }

        private boolean flag_;

        public boolean getFlag() { return flag_; }

        public BoolMessageC setFlag(boolean value) {
            flag_ = value;
            bitField0_ |= 0x00000001;
            return this;
        }
        public boolean hasFlag() {return (bitField0_ & 0x00000001) != 0;}

        public BoolMessageC clearFlag() {
            flag_ = false;
            bitField0_ = (bitField0_ & ~0x00000001);
            return this;
        }

        private int bitField0_;

        /**
         * Same encoding as BoolMessageA. setFlag(false) still marks field 1 present and writes it.
         */
        public BoolMessageC() {
            clearFields();
        }

        public BoolMessageC clearFields() {
            bitField0_ = 0;
            flag_ = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x00000001) != 0) {
                output.writeBool(1, flag_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, flag_);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        /**
         * Merges into this instance. A flag already present stays if the input lacks field 1.
         */
        public BoolMessageC mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        flag_ = input.readBool();
                        bitField0_ |= 0x00000001;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static BoolMessageC parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolMessageC(), data);
        }

        public static BoolMessageC parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolMessageC().mergeFrom2(input);
        }
    }

    /** 空消息类型：不含任何字段。 */
    final class EmptyMessageB extends MessageNano {

        private static volatile EmptyMessageB[] _emptyArray;
        public static EmptyMessageB[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {_emptyArray = new EmptyMessageB[0];}
                }
            }
            return _emptyArray;
        }

        /**
         * No fields. Serialization comes entirely from the inherited MessageNano methods.
         */
        public EmptyMessageB() {
            clear();
        }

        public EmptyMessageB clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFrom2(input);
        }
        /**
         * All tags other than 0 are skipped. A false return from parseUnknownField ends the loop
         * without error.
         */
        public EmptyMessageB mergeFrom2(CodedInputByteBufferNano input) throws IOException {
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

        public static EmptyMessageB parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessageB(), data);
        }

        public static EmptyMessageB parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessageB().mergeFrom2(input);
        }
    }

    /**
     * Message with two optional long fields, numbered 1 and 2. Unset fields are left out of the
     * encoded bytes entirely.
     */
    final class Span extends MessageNano {
        /**
         * One shared zero-length array per class. Callers that need an empty array of this type
         * get it without allocating a new one.
         */
        private static volatile Span[] emptyArrayCache;
        /**
         * Presence mask: bit 1 marks startTime and bit 2 marks endTime. It is the only record of
         * which fields are set, so writeTo and computeSerializedSize both read it.
         */
        private int bitField0;
        private long endTime;
        private long startTime;

        /**
         * Merges into this instance rather than replacing it. Fields absent from the input keep
         * their current values and presence bits.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Double-checked lazy init. The volatile field lets a thread that sees a non-null
         * reference also see the finished array.
         */
        public static Span[] emptyArray() {
            if (emptyArrayCache == null) {
                // The lock is the library-wide one shared by every generated class, so this block
                // holds it only for a single allocation.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again under the lock because another thread may have created the
                    // array between the first check and acquiring the lock.
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Span[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getStartTime() {
            return startTime;
        }

        /**
         * Sets the presence bit even when value is 0. A field set to 0 is still written, while a
         * cleared field is not.
         */
        public Span setStartTime(long value) {
            startTime = value;
            bitField0 |= 1;
            return this;
        }

        /**
         * Reports the presence bit, not the value. After setStartTime(0) this returns true
         * although the value equals the default.
         */
        public boolean hasStartTime() {
            return (bitField0 & 1) != 0;
        }

        /**
         * Both the value and its bit are reset. Resetting only the value would still emit a zero
         * on the wire.
         */
        public Span clearStartTime() {
            startTime = 0L;
            bitField0 &= ~1;
            return this;
        }

        public long getEndTime() {
            return endTime;
        }

        public Span setEndTime(long value) {
            endTime = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasEndTime() {
            return (bitField0 & 2) != 0;
        }

        public Span clearEndTime() {
            endTime = 0L;
            bitField0 &= ~2;
            return this;
        }

        /**
         * Runs clear() so the defaults, the empty mask and the stale size marker are all in place
         * before first use.
         */
        public Span() {
            clear();
        }

        public Span clear() {
            bitField0 = 0;
            startTime = 0L;
            endTime = 0L;
            // A negative cached size marks the serialized size as unknown, so the library
            // recomputes it before it is next needed.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only fields whose presence bit is set are written. Fields are emitted in ascending
            // field-number order.
            if ((bitField0 & 1) != 0) {
                output.writeInt64(1, startTime);
            }
            if ((bitField0 & 2) != 0) {
                output.writeInt64(2, endTime);
            }
            // Base-class output comes after this class's own fields, matching the order the size
            // is summed in.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Must check the same bits and use the size call that matches each write call in
            // writeTo. Otherwise the computed length disagrees with the bytes actually written.
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, startTime);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, endTime);
            }
            return size;
        }

        /**
         * Reads tags until input ends. A field that appears twice keeps the last value read,
         * because each case simply overwrites the field.
         */
        public Span mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Field number 0 is not valid in protobuf, so a zero tag ends the message and
                    // returns what has been read so far.
                    case 0:
                        return this;
                    // Tag = (field number << 3) | wire type. Here 8 = (1 << 3) | 0, meaning field
                    // 1 encoded as a varint.
                    case 8:
                        startTime = input.readInt64();
                        bitField0 |= 1;
                        break;
                    // 16 = (2 << 3) | 0, meaning field 2 encoded as a varint. The same field sent
                    // with another wire type falls through to default and is not stored.
                    case 16:
                        endTime = input.readInt64();
                        bitField0 |= 2;
                        break;
                    default:
                        // Unknown fields are skipped, so bytes from a sender with more fields
                        // still parse. A false result, as for an end-group tag, stops the loop.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh instance. Malformed input raises
         * InvalidProtocolBufferNanoException instead of returning a partial message.
         */
        public static Span parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Span(), data);
        }

        /**
         * Reads from an existing stream into a fresh instance. It stops at a zero tag, so it does
         * not require the stream to end exactly here.
         */
        public static Span parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Span().mergeFields(input);
        }
    }

    /**
     * Message with five optional fields numbered 1 to 5. Fields 2 and 3 use a different write,
     * size and read call from fields 1 and 4.
     */
    final class MetricSnapshot extends MessageNano {
        private static volatile MetricSnapshot[] emptyArrayCache;
        /**
         * Presence mask: 1 sampleCount, 2 totalBytes, 4 maxLatency, 8 minLatency, 16 enabled. For
         * example, setting only sampleCount and enabled gives 1 | 16 = 17.
         */
        private int bitField0;
        private boolean enabled;
        private long maxLatency;
        private long minLatency;
        private long sampleCount;
        private long totalBytes;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static MetricSnapshot[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new MetricSnapshot[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getSampleCount() {
            return sampleCount;
        }

        public MetricSnapshot setSampleCount(long value) {
            sampleCount = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasSampleCount() {
            return (bitField0 & 1) != 0;
        }

        public MetricSnapshot clearSampleCount() {
            sampleCount = 0L;
            bitField0 &= ~1;
            return this;
        }

        public long getTotalBytes() {
            return totalBytes;
        }

        public MetricSnapshot setTotalBytes(long value) {
            totalBytes = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasTotalBytes() {
            return (bitField0 & 2) != 0;
        }

        public MetricSnapshot clearTotalBytes() {
            totalBytes = 0L;
            bitField0 &= ~2;
            return this;
        }

        public long getMaxLatency() {
            return maxLatency;
        }

        public MetricSnapshot setMaxLatency(long value) {
            maxLatency = value;
            bitField0 |= 4;
            return this;
        }

        public boolean hasMaxLatency() {
            return (bitField0 & 4) != 0;
        }

        public MetricSnapshot clearMaxLatency() {
            maxLatency = 0L;
            bitField0 &= ~4;
            return this;
        }

        public long getMinLatency() {
            return minLatency;
        }

        public MetricSnapshot setMinLatency(long value) {
            minLatency = value;
            bitField0 |= 8;
            return this;
        }

        public boolean hasMinLatency() {
            return (bitField0 & 8) != 0;
        }

        public MetricSnapshot clearMinLatency() {
            minLatency = 0L;
            bitField0 &= ~8;
            return this;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Sets bit 16 even for false, so an explicit false is sent while a cleared flag is
         * omitted.
         */
        public MetricSnapshot setEnabled(boolean value) {
            enabled = value;
            bitField0 |= 16;
            return this;
        }

        public boolean hasEnabled() {
            return (bitField0 & 16) != 0;
        }

        public MetricSnapshot clearEnabled() {
            enabled = false;
            bitField0 &= ~16;
            return this;
        }

        public MetricSnapshot() {
            clear();
        }

        public MetricSnapshot clear() {
            bitField0 = 0;
            sampleCount = 0L;
            totalBytes = 0L;
            maxLatency = 0L;
            minLatency = 0L;
            enabled = false;
            // Every field and every presence bit is reset here. A field added later must be reset
            // here as well, or reused instances will carry it over.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.writeInt64(1, sampleCount);
            }
            // totalBytes and maxLatency use this write call, and their size and read calls in the
            // other methods differ to match. Changing one of the three alone breaks round-tripping
            // for that field.
            if ((bitField0 & 2) != 0) {
                output.writeUInt64(2, totalBytes);
            }
            if ((bitField0 & 4) != 0) {
                output.writeUInt64(3, maxLatency);
            }
            if ((bitField0 & 8) != 0) {
                output.writeInt64(4, minLatency);
            }
            if ((bitField0 & 16) != 0) {
                output.writeBool(5, enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, sampleCount);
            }
            if ((bitField0 & 2) != 0) {
                // Paired with the write call used for field 2 in writeTo. The pair must change
                // together for the size to stay exact.
                size += CodedOutputByteBufferNano.computeUInt64Size(2, totalBytes);
            }
            if ((bitField0 & 4) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, maxLatency);
            }
            if ((bitField0 & 8) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, minLatency);
            }
            if ((bitField0 & 16) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, enabled);
            }
            return size;
        }

        public MetricSnapshot mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        sampleCount = input.readInt64();
                        bitField0 |= 1;
                        break;
                    case 16:
                        // Read call paired with the write used for field 2. The reader and writer
                        // of a field must agree or the decoded value will differ from what was
                        // sent.
                        totalBytes = input.readUInt64();
                        bitField0 |= 2;
                        break;
                    // 24 = (3 << 3) | 0, meaning field 3 encoded as a varint.
                    case 24:
                        maxLatency = input.readUInt64();
                        bitField0 |= 4;
                        break;
                    // 32 = (4 << 3) | 0, meaning field 4 encoded as a varint.
                    case 32:
                        minLatency = input.readInt64();
                        bitField0 |= 8;
                        break;
                    // 40 = (5 << 3) | 0, meaning field 5, the boolean, encoded as a varint.
                    case 40:
                        enabled = input.readBool();
                        bitField0 |= 16;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MetricSnapshot parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MetricSnapshot(), data);
        }

        public static MetricSnapshot parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MetricSnapshot().mergeFields(input);
        }
    }

    /**
     * Message with a single optional long field, timestamp, numbered 1.
     */
    final class Heartbeat extends MessageNano {
        private static volatile Heartbeat[] emptyArrayCache;
        private int bitField0;
        private long timestamp;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static Heartbeat[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Heartbeat[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Marks the field present even for 0, so a zero timestamp is still encoded.
         */
        public Heartbeat setTimestamp(long value) {
            timestamp = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasTimestamp() {
            return (bitField0 & 1) != 0;
        }

        public Heartbeat clearTimestamp() {
            timestamp = 0L;
            bitField0 &= ~1;
            return this;
        }

        public Heartbeat() {
            clear();
        }

        public Heartbeat clear() {
            bitField0 = 0;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // With the bit unset, nothing is written and the encoded message is empty.
            if ((bitField0 & 1) != 0) {
                output.writeInt64(1, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, timestamp);
            }
            return size;
        }

        public Heartbeat mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        timestamp = input.readInt64();
                        bitField0 |= 1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Heartbeat parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Heartbeat(), data);
        }

        public static Heartbeat parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Heartbeat().mergeFields(input);
        }
    }

    /**
     * Message with a single optional long field, ackId, numbered 1.
     */
    final class Ack extends MessageNano {
        private static volatile Ack[] emptyArrayCache;
        /**
         * Presence lives only in bit 1 of bitField0, so a zero ackId can be sent and told apart
         * from an absent one.
         */
        private long ackId;
        private int bitField0;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static Ack[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Ack[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getAckId() {
            return ackId;
        }

        public Ack setAckId(long value) {
            ackId = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasAckId() {
            return (bitField0 & 1) != 0;
        }

        public Ack clearAckId() {
            ackId = 0L;
            bitField0 &= ~1;
            return this;
        }

        public Ack() {
            clear();
        }

        public Ack clear() {
            bitField0 = 0;
            ackId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.writeInt64(1, ackId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, ackId);
            }
            return size;
        }

        public Ack mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // Tag 8 is field 1 as a varint. A repeated occurrence overwrites the
                        // earlier value.
                        ackId = input.readInt64();
                        bitField0 |= 1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Ack parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Ack(), data);
        }

        public static Ack parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Ack().mergeFields(input);
        }
    }

    /**
     * Message with two optional long offsets, numbered 1 and 2. Each can be present on its own.
     */
    final class Window2 extends MessageNano {
        private static volatile Window2[] emptyArrayCache;
        private int bitField0;
        private long endOffset;
        private long startOffset;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static Window2[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Window2[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getStartOffset() {
            return startOffset;
        }

        public Window2 setStartOffset(long value) {
            startOffset = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasStartOffset() {
            return (bitField0 & 1) != 0;
        }

        public Window2 clearStartOffset() {
            startOffset = 0L;
            bitField0 &= ~1;
            return this;
        }

        public long getEndOffset() {
            return endOffset;
        }

        public Window2 setEndOffset(long value) {
            endOffset = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasEndOffset() {
            return (bitField0 & 2) != 0;
        }

        public Window2 clearEndOffset() {
            endOffset = 0L;
            bitField0 &= ~2;
            return this;
        }

        public Window2() {
            clear();
        }

        public Window2 clear() {
            bitField0 = 0;
            startOffset = 0L;
            endOffset = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.writeInt64(1, startOffset);
            }
            if ((bitField0 & 2) != 0) {
                output.writeInt64(2, endOffset);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, startOffset);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, endOffset);
            }
            return size;
        }

        public Window2 mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        startOffset = input.readInt64();
                        bitField0 |= 1;
                        break;
                    // 16 = (2 << 3) | 0, meaning field 2 encoded as a varint.
                    case 16:
                        endOffset = input.readInt64();
                        bitField0 |= 2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Window2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Window2(), data);
        }

        public static Window2 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Window2().mergeFields(input);
        }
    }

    /**
     * Message with two optional long bounds, numbered 1 and 2. No ordering between them is
     * checked, and either may be present alone.
     */
    final class Range extends MessageNano {
        private static volatile Range[] emptyArrayCache;
        private int bitField0;
        private long lowerBound;
        private long upperBound;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static Range[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Range[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getLowerBound() {
            return lowerBound;
        }

        /**
         * Sets bit 1 only. The upper bound's presence in bit 2 is untouched.
         */
        public Range setLowerBound(long value) {
            lowerBound = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasLowerBound() {
            return (bitField0 & 1) != 0;
        }

        public Range clearLowerBound() {
            lowerBound = 0L;
            bitField0 &= ~1;
            return this;
        }

        public long getUpperBound() {
            return upperBound;
        }

        public Range setUpperBound(long value) {
            upperBound = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasUpperBound() {
            return (bitField0 & 2) != 0;
        }

        public Range clearUpperBound() {
            upperBound = 0L;
            bitField0 &= ~2;
            return this;
        }

        public Range() {
            clear();
        }

        public Range clear() {
            bitField0 = 0;
            lowerBound = 0L;
            upperBound = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.writeInt64(1, lowerBound);
            }
            if ((bitField0 & 2) != 0) {
                output.writeInt64(2, upperBound);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, lowerBound);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, upperBound);
            }
            return size;
        }

        public Range mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        lowerBound = input.readInt64();
                        bitField0 |= 1;
                        break;
                    case 16:
                        upperBound = input.readInt64();
                        bitField0 |= 2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Range parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Range(), data);
        }

        public static Range parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Range().mergeFields(input);
        }
    }

    /**
     * Message with a single optional long field, limit, numbered 1.
     */
    final class Quota extends MessageNano {
        private static volatile Quota[] emptyArrayCache;
        private int bitField0;
        private long limit;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static Quota[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Quota[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getLimit() {
            return limit;
        }

        /**
         * Marks limit present. A limit of 0 is then written, unlike a cleared one.
         */
        public Quota setLimit(long value) {
            limit = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasLimit() {
            return (bitField0 & 1) != 0;
        }

        public Quota clearLimit() {
            limit = 0L;
            bitField0 &= ~1;
            return this;
        }

        public Quota() {
            clear();
        }

        public Quota clear() {
            bitField0 = 0;
            limit = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.writeInt64(1, limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, limit);
            }
            return size;
        }

        public Quota mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        limit = input.readInt64();
                        bitField0 |= 1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Quota parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Quota(), data);
        }

        public static Quota parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Quota().mergeFields(input);
        }
    }

    /**
     * Message with an optional boolean, numbered 1, and an optional long version, numbered 2.
     */
    final class Flag extends MessageNano {
        private static volatile Flag[] emptyArrayCache;
        /**
         * Presence mask: bit 1 enabled, bit 2 version. This is a different layout from
         * MetricSnapshot, where enabled uses bit 16.
         */
        private int bitField0;
        private boolean enabled;
        private long version;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static Flag[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Flag[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public Flag setEnabled(boolean value) {
            enabled = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasEnabled() {
            return (bitField0 & 1) != 0;
        }

        public Flag clearEnabled() {
            enabled = false;
            bitField0 &= ~1;
            return this;
        }

        public long getVersion() {
            return version;
        }

        public Flag setVersion(long value) {
            version = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasVersion() {
            return (bitField0 & 2) != 0;
        }

        public Flag clearVersion() {
            version = 0L;
            bitField0 &= ~2;
            return this;
        }

        public Flag() {
            clear();
        }

        public Flag clear() {
            bitField0 = 0;
            enabled = false;
            version = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                // The boolean is written only when bit 1 is set. An explicit false still produces
                // this field.
                output.writeBool(1, enabled);
            }
            if ((bitField0 & 2) != 0) {
                output.writeInt64(2, version);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, version);
            }
            return size;
        }

        public Flag mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 here is field 1, the boolean, encoded as a varint.
                    case 8:
                        enabled = input.readBool();
                        bitField0 |= 1;
                        break;
                    case 16:
                        version = input.readInt64();
                        bitField0 |= 2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Flag parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Flag(), data);
        }

        public static Flag parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Flag().mergeFields(input);
        }
    }

    /**
     * Message with optional long minimum and maximum values, numbered 1 and 2. Their relative
     * order is not checked.
     */
    final class Limits extends MessageNano {
        private static volatile Limits[] emptyArrayCache;
        private int bitField0;
        private long maxValue;
        private long minValue;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static Limits[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Limits[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getMinValue() {
            return minValue;
        }

        public Limits setMinValue(long value) {
            minValue = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasMinValue() {
            return (bitField0 & 1) != 0;
        }

        public Limits clearMinValue() {
            minValue = 0L;
            bitField0 &= ~1;
            return this;
        }

        public long getMaxValue() {
            return maxValue;
        }

        public Limits setMaxValue(long value) {
            maxValue = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasMaxValue() {
            return (bitField0 & 2) != 0;
        }

        public Limits clearMaxValue() {
            maxValue = 0L;
            bitField0 &= ~2;
            return this;
        }

        public Limits() {
            clear();
        }

        public Limits clear() {
            bitField0 = 0;
            minValue = 0L;
            maxValue = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.writeInt64(1, minValue);
            }
            if ((bitField0 & 2) != 0) {
                output.writeInt64(2, maxValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, minValue);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, maxValue);
            }
            return size;
        }

        /**
         * Last occurrence of each field wins. Unknown tags are skipped, and a zero tag ends the
         * read.
         */
        public Limits mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        minValue = input.readInt64();
                        bitField0 |= 1;
                        break;
                    case 16:
                        maxValue = input.readInt64();
                        bitField0 |= 2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Limits parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Limits(), data);
        }

        public static Limits parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Limits().mergeFields(input);
        }
    }

    /**
     * Two optional 64-bit fields, numbers 1 and 2. Presence bit 1 tracks firstValue and bit 2
     * tracks secondValue.
     */
    final class LongPairData extends MessageNano {
        private static volatile LongPairData[] cachedInstances;
        /**
         * Presence is kept apart from the values so that an explicitly set 0 can be told from an
         * unset field.
         */
        private int presenceBits;

        /**
         * Double-checked lazy init of one shared zero-length array. The volatile field makes the
         * array visible to other threads once it is assigned. Callers get the same instance every
         * time.
         */
        public static LongPairData[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new LongPairData[0];
                    }
                }
            }
            return cachedInstances;
        }

        private long firstValue;
        public long getFirstValue() { return firstValue; }
        /**
         * The presence bit is set even when v is 0, so a zero set here is still serialized.
         */
        public LongPairData setFirstValue(long v) { firstValue = v; presenceBits |= 1; return this; }
        public boolean hasFirstValue() { return (presenceBits & 1) != 0; }
        /**
         * This resets the value and drops the bit, so the field is omitted from output again.
         */
        public LongPairData clearFirstValue() { firstValue = 0; presenceBits &= ~1; return this; }

        private long secondValue;
        public long getSecondValue() { return secondValue; }
        public LongPairData setSecondValue(long v) { secondValue = v; presenceBits |= 2; return this; }
        public boolean hasSecondValue() { return (presenceBits & 2) != 0; }
        public LongPairData clearSecondValue() { secondValue = 0; presenceBits &= ~2; return this; }

        public LongPairData() {
            reset();
        }

        /**
         * Returns the message to the all-unset state. Setting cachedSize to -1 marks the cached
         * size as stale, so the next size query recomputes it.
         */
        public LongPairData reset() {
            presenceBits = 0;
            firstValue = 0L;
            secondValue = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only fields whose presence bit is set are written, in ascending field-number order.
            // OR with 0L leaves the long unchanged.
            if ((presenceBits & 1) != 0) {
                output.writeInt64(1, 0L | firstValue);
            }
            if ((presenceBits & 2) != 0) {
                output.writeInt64(2, 0L | secondValue);
            }
            // Base output comes after the declared fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // These conditions must match writeTo one for one. A field counted here but not
            // written, or the reverse, gives a size that disagrees with the bytes actually
            // emitted.
            int size = super.computeSerializedSize();
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, 0L | firstValue);
            }
            if ((presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, 0L | secondValue);
            }
            return size;
        }

        @Override
        public LongPairData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 marks the end of input, and the message built so far is returned.
                    case 0:
                        return this;
                    default: {
                        // Unrecognized fields are skipped, not stored, so they are lost if this
                        // message is written back out. A false result ends parsing early with what
                        // was read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 = (1 << 3) | 0, which is field 1 with varint wire type.
                    case 8: {
                        firstValue = input.readInt64();
                        presenceBits |= 1;
                        break;
                    }
                    // Tag 16 = (2 << 3) | 0, which is field 2 with varint wire type.
                    case 16: {
                        secondValue = input.readInt64();
                        presenceBits |= 2;
                        break;
                    }
                }
            }
        }

        /**
         * Parses into a fresh instance, so no earlier values carry over.
         */
        public static LongPairData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongPairData(), data);
        }

        /**
         * Reads from the current stream position up to tag 0 or the end of the stream.
         */
        public static LongPairData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongPairData().mergeFrom(input);
        }
    }

    /**
     * Four optional fields numbered 1 to 4. Presence bits 1, 2, 4 and 8 map to timestamp, enabled,
     * count and active in that order.
     */
    final class MixedValueData extends MessageNano {
        private static volatile MixedValueData[] cachedInstances;
        private int presenceBits;

        public static MixedValueData[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new MixedValueData[0];
                    }
                }
            }
            return cachedInstances;
        }

        private long timestamp;
        public long getTimestamp() { return timestamp; }
        public MixedValueData setTimestamp(long v) { timestamp = v; presenceBits |= 1; return this; }
        public boolean hasTimestamp() { return (presenceBits & 1) != 0; }
        public MixedValueData clearTimestamp() { timestamp = 0; presenceBits &= ~1; return this; }

        private boolean enabled;
        public boolean getEnabled() { return enabled; }
        public MixedValueData setEnabled(boolean v) { enabled = v; presenceBits |= 2; return this; }
        public boolean hasEnabled() { return (presenceBits & 2) != 0; }
        public MixedValueData clearEnabled() { enabled = false; presenceBits &= ~2; return this; }

        private long count;
        public long getCount() { return count; }
        public MixedValueData setCount(long v) { count = v; presenceBits |= 4; return this; }
        public boolean hasCount() { return (presenceBits & 4) != 0; }
        public MixedValueData clearCount() { count = 0; presenceBits &= ~4; return this; }

        private boolean active;
        public boolean getActive() { return active; }
        public MixedValueData setActive(boolean v) { active = v; presenceBits |= 8; return this; }
        public boolean hasActive() { return (presenceBits & 8) != 0; }
        public MixedValueData clearActive() { active = false; presenceBits &= ~8; return this; }

        public MixedValueData() {
            reset();
        }

        public MixedValueData reset() {
            presenceBits = 0;
            timestamp = 0L;
            enabled = false;
            count = 0L;
            active = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 1) != 0) {
                output.writeInt64(1, 0L | timestamp);
            }
            if ((presenceBits & 2) != 0) {
                // A boolean is written whenever its bit is set, including when it is false.
                output.writeBool(2, enabled);
            }
            if ((presenceBits & 4) != 0) {
                output.writeInt64(3, 0L | count);
            }
            if ((presenceBits & 8) != 0) {
                output.writeBool(4, active);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, 0L | timestamp);
            }
            if ((presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, enabled);
            }
            if ((presenceBits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, 0L | count);
            }
            if ((presenceBits & 8) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, active);
            }
            return size;
        }

        @Override
        public MixedValueData mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        presenceBits |= 1;
                        break;
                    }
                    case 16: {
                        enabled = input.readBool();
                        presenceBits |= 2;
                        break;
                    }
                    case 24: {
                        count = input.readInt64();
                        presenceBits |= 4;
                        break;
                    }
                    // Tag 32 = (4 << 3) | 0, which is field 4 with varint wire type.
                    case 32: {
                        active = input.readBool();
                        presenceBits |= 8;
                        break;
                    }
                }
            }
        }

        public static MixedValueData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MixedValueData(), data);
        }

        public static MixedValueData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MixedValueData().mergeFrom(input);
        }
    }

    /**
     * One optional 64-bit field, number 1, tracked by presence bit 1.
     */
    final class SingleLongData extends MessageNano {
        private static volatile SingleLongData[] cachedInstances;
        private int presenceBits;

        public static SingleLongData[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new SingleLongData[0];
                    }
                }
            }
            return cachedInstances;
        }

        private long value;
        public long getValue() { return value; }
        public SingleLongData setValue(long v) { value = v; presenceBits |= 1; return this; }
        public boolean hasValue() { return (presenceBits & 1) != 0; }
        public SingleLongData clearValue() { value = 0; presenceBits &= ~1; return this; }

        public SingleLongData() {
            reset();
        }

        public SingleLongData reset() {
            presenceBits = 0;
            value = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 1) != 0) {
                output.writeInt64(1, 0L | value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, 0L | value);
            }
            return size;
        }

        @Override
        public SingleLongData mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        value = input.readInt64();
                        presenceBits |= 1;
                        break;
                    }
                }
            }
        }

        public static SingleLongData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SingleLongData(), data);
        }

        public static SingleLongData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SingleLongData().mergeFrom(input);
        }
    }

    /**
     * Field 1 is the boolean and field 2 is the long, the reverse of MixedValueData's first two
     * fields. Tag 8 here reads a bool, so cases cannot be copied between classes.
     */
    final class BoolLongData extends MessageNano {
        private static volatile BoolLongData[] cachedInstances;
        private int presenceBits;

        public static BoolLongData[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new BoolLongData[0];
                    }
                }
            }
            return cachedInstances;
        }

        private boolean enabled;
        public boolean getEnabled() { return enabled; }
        public BoolLongData setEnabled(boolean v) { enabled = v; presenceBits |= 1; return this; }
        public boolean hasEnabled() { return (presenceBits & 1) != 0; }
        public BoolLongData clearEnabled() { enabled = false; presenceBits &= ~1; return this; }

        private long timestamp;
        public long getTimestamp() { return timestamp; }
        public BoolLongData setTimestamp(long v) { timestamp = v; presenceBits |= 2; return this; }
        public boolean hasTimestamp() { return (presenceBits & 2) != 0; }
        public BoolLongData clearTimestamp() { timestamp = 0; presenceBits &= ~2; return this; }

        public BoolLongData() {
            reset();
        }

        public BoolLongData reset() {
            presenceBits = 0;
            enabled = false;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 1) != 0) {
                output.writeBool(1, enabled);
            }
            if ((presenceBits & 2) != 0) {
                output.writeInt64(2, 0L | timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
            }
            if ((presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, 0L | timestamp);
            }
            return size;
        }

        @Override
        public BoolLongData mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        enabled = input.readBool();
                        presenceBits |= 1;
                        break;
                    }
                    case 16: {
                        timestamp = input.readInt64();
                        presenceBits |= 2;
                        break;
                    }
                }
            }
        }

        public static BoolLongData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolLongData(), data);
        }

        public static BoolLongData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolLongData().mergeFrom(input);
        }
    }

    /**
     * Two optional 64-bit fields, numbers 1 and 2. No ordering between startTime and endTime is
     * checked or enforced.
     */
    final class TimedRangeData extends MessageNano {
        private static volatile TimedRangeData[] cachedInstances;
        private int presenceBits;

        public static TimedRangeData[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new TimedRangeData[0];
                    }
                }
            }
            return cachedInstances;
        }

        private long startTime;
        public long getStartTime() { return startTime; }
        public TimedRangeData setStartTime(long v) { startTime = v; presenceBits |= 1; return this; }
        public boolean hasStartTime() { return (presenceBits & 1) != 0; }
        public TimedRangeData clearStartTime() { startTime = 0; presenceBits &= ~1; return this; }

        private long endTime;
        public long getEndTime() { return endTime; }
        public TimedRangeData setEndTime(long v) { endTime = v; presenceBits |= 2; return this; }
        public boolean hasEndTime() { return (presenceBits & 2) != 0; }
        public TimedRangeData clearEndTime() { endTime = 0; presenceBits &= ~2; return this; }

        public TimedRangeData() {
            reset();
        }

        public TimedRangeData reset() {
            presenceBits = 0;
            startTime = 0L;
            endTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 1) != 0) {
                output.writeInt64(1, 0L | startTime);
            }
            if ((presenceBits & 2) != 0) {
                output.writeInt64(2, 0L | endTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, 0L | startTime);
            }
            if ((presenceBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, 0L | endTime);
            }
            return size;
        }

        @Override
        public TimedRangeData mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        startTime = input.readInt64();
                        presenceBits |= 1;
                        break;
                    }
                    case 16: {
                        endTime = input.readInt64();
                        presenceBits |= 2;
                        break;
                    }
                }
            }
        }

        public static TimedRangeData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimedRangeData(), data);
        }

        public static TimedRangeData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimedRangeData().mergeFrom(input);
        }
    }

    /**
     * Same shape as EmptyAck: no known fields, and every incoming field is skipped.
     */
    final class EmptyData extends MessageNano {
        private static volatile EmptyData[] cachedEmptyArray;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return mergeFrom2(input);
        }

        public static EmptyData[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new EmptyData[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public EmptyData() {
            clear();
        }

        public EmptyData clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyData mergeFrom2(CodedInputByteBufferNano input)
                throws IOException {
            for (; ; ) {
                int i = input.readTag();
                switch (i) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, i))
                            return this;
                        break;
                }
            }
        }

        public static EmptyData parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyData(), data);
        }

        public static EmptyData parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new EmptyData().mergeFrom2(input);
        }
    }

    /**
     * One optional 64-bit field, number 1, tracked by presence bit 1.
     */
    final class SingleTimestampData extends MessageNano {
        private static volatile SingleTimestampData[] cachedInstances;
        private int presenceBits;

        public static SingleTimestampData[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new SingleTimestampData[0];
                    }
                }
            }
            return cachedInstances;
        }

        private long timestamp;
        public long getTimestamp() { return timestamp; }
        public SingleTimestampData setTimestamp(long v) { timestamp = v; presenceBits |= 1; return this; }
        public boolean hasTimestamp() { return (presenceBits & 1) != 0; }
        public SingleTimestampData clearTimestamp() { timestamp = 0; presenceBits &= ~1; return this; }

        public SingleTimestampData() {
            reset();
        }

        public SingleTimestampData reset() {
            presenceBits = 0;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 1) != 0) {
                output.writeInt64(1, 0L | timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, 0L | timestamp);
            }
            return size;
        }

        @Override
        public SingleTimestampData mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        presenceBits |= 1;
                        break;
                    }
                }
            }
        }

        public static SingleTimestampData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SingleTimestampData(), data);
        }

        public static SingleTimestampData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SingleTimestampData().mergeFrom(input);
        }
    }

    /**
     * Fields 1 and 3 are repeated 64-bit values and field 2 is an optional timestamp. Only field 2
     * has a presence bit; a repeated field counts as present when its array is non-empty.
     */
    final class LongArrayData extends MessageNano {
        private static volatile LongArrayData[] cachedInstances;
        private int presenceBits;

        public static LongArrayData[] emptyArray() {
            if (cachedInstances == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedInstances == null) {
                        cachedInstances = new LongArrayData[0];
                    }
                }
            }
            return cachedInstances;
        }

        /**
         * This field is public and may be set to null. Every method here treats null the same as
         * an empty array.
         */
        public long[] firstValues;

        private long timestamp;
        public long getTimestamp() { return timestamp; }
        public LongArrayData setTimestamp(long v) { timestamp = v; presenceBits |= 1; return this; }
        public boolean hasTimestamp() { return (presenceBits & 1) != 0; }
        public LongArrayData clearTimestamp() { timestamp = 0; presenceBits &= ~1; return this; }

        public long[] secondValues;

        public LongArrayData() {
            reset();
        }

        public LongArrayData reset() {
            presenceBits = 0;
            // mergeFrom always builds a new array instead of writing in place, so this shared
            // constant is never modified by this class.
            firstValues = WireFormatNano.EMPTY_LONG_ARRAY;
            timestamp = 0L;
            secondValues = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Output is always unpacked, with one tag per element. mergeFrom accepts both this
            // form and the packed form.
            if (firstValues != null && firstValues.length > 0) {
                for (int i = 0; i < firstValues.length; i++) {
                    output.writeInt64(1, 0L | firstValues[i]);
                }
            }
            if ((presenceBits & 1) != 0) {
                output.writeInt64(2, 0L | timestamp);
            }
            if (secondValues != null && secondValues.length > 0) {
                for (int i = 0; i < secondValues.length; i++) {
                    output.writeInt64(3, 0L | secondValues[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (firstValues != null && firstValues.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < firstValues.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(firstValues[i]);
                }
                size += dataSize;
                // Each element carries its own one-byte tag, since 8 and 24 are below 128. The tag
                // cost therefore equals the element count: three elements add 3 bytes on top of
                // their value bytes.
                size += 1 * firstValues.length;
            }
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, 0L | timestamp);
            }
            if (secondValues != null && secondValues.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < secondValues.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(secondValues[i]);
                }
                size += dataSize;
                size += 1 * secondValues.length;
            }
            return size;
        }

        @Override
        public LongArrayData mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Unpacked run of field 1. New values are appended after any already held, not
                    // substituted for them.
                    case 8: {
                        // arrayLength counts the consecutive tag-8 entries starting at this one,
                        // so it is at least 1. That guarantees newArray has a slot for the final
                        // read after the loop.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int count = firstValues == null ? 0 : firstValues.length;
                        long[] newArray = new long[count + arrayLength];
                        if (count != 0) {
                            System.arraycopy(firstValues, 0, newArray, 0, count);
                        }
                        // The loop stops one short. The last value is read after it with no
                        // further call, which leaves the tag that follows the run for the outer
                        // loop.
                        for (; count < newArray.length - 1; count++) {
                            newArray[count] = input.readInt64();
                            input.readTag();
                        }
                        newArray[count] = input.readInt64();
                        firstValues = newArray;
                        break;
                    }
                    // Tag 10 = (1 << 3) | 2, which is field 1 as a length-delimited packed block.
                    case 10: {
                        // packed encoding: count the values first, then rewind and read them
                        int length = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            count++;
                        }
                        input.rewindToPosition(startPos);
                        // Existing values stay in front. Packed and unpacked chunks of the same
                        // field accumulate in the order they arrive.
                        int cur = firstValues == null ? 0 : firstValues.length;
                        // An empty packed block gives count 0, and the array is then only replaced
                        // by a copy with the same contents.
                        long[] newArray = new long[cur + count];
                        if (cur != 0) {
                            System.arraycopy(firstValues, 0, newArray, 0, cur);
                        }
                        for (; cur < newArray.length; cur++) {
                            newArray[cur] = input.readInt64();
                        }
                        firstValues = newArray;
                        input.popLimit(length);
                        break;
                    }
                    // Tag 16 here is the timestamp, field 2, not a repeated field.
                    case 16: {
                        timestamp = input.readInt64();
                        presenceBits |= 1;
                        break;
                    }
                    // Tag 24 = (3 << 3) | 0, an unpacked run of field 3. Same append rules as tag
                    // 8.
                    case 24: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        int count = secondValues == null ? 0 : secondValues.length;
                        long[] newArray = new long[count + arrayLength];
                        if (count != 0) {
                            System.arraycopy(secondValues, 0, newArray, 0, count);
                        }
                        for (; count < newArray.length - 1; count++) {
                            newArray[count] = input.readInt64();
                            input.readTag();
                        }
                        newArray[count] = input.readInt64();
                        secondValues = newArray;
                        break;
                    }
                    // Tag 26 = (3 << 3) | 2, which is field 3 packed. Same append rules as tag 10.
                    case 26: {
                        // packed encoding: count the values first, then rewind and read them
                        int length = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            count++;
                        }
                        input.rewindToPosition(startPos);
                        int cur = secondValues == null ? 0 : secondValues.length;
                        long[] newArray = new long[cur + count];
                        if (cur != 0) {
                            System.arraycopy(secondValues, 0, newArray, 0, cur);
                        }
                        for (; cur < newArray.length; cur++) {
                            newArray[cur] = input.readInt64();
                        }
                        secondValues = newArray;
                        input.popLimit(length);
                        break;
                    }
                }
            }
        }

        public static LongArrayData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongArrayData(), data);
        }

        public static LongArrayData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongArrayData().mergeFrom(input);
        }
    }
    /**
     * Carries no fields: parsing skips every field it meets, and writing adds nothing of its own.
     */
    final class EmptyMessage extends MessageNano {
        /**
         * One zero-length array shared by all callers, created once under the library's lock.
         * Volatile makes the write visible to threads that skip the lock, and the second null
         * check stops two threads from each creating one.
         */
        private static volatile EmptyMessage[] emptyCache;

        public static EmptyMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new EmptyMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public EmptyMessage() {
            clear();
        }

        public EmptyMessage clear() {
            // -1 marks the cached serialized size as unknown, so the next size query recomputes it
            // instead of using a stale value.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public EmptyMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the input holds no more fields.
                    case 0:
                        return this;
                    default:
                        // Unknown fields are skipped and not kept. A false result, given for an
                        // end-group tag, ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Malformed bytes surface as InvalidProtocolBufferNanoException, not as a plain
         * IOException.
         */
        public static EmptyMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessage(), data);
        }

        /**
         * Reads until a 0 tag or an end-group tag, so the input must be positioned at the start of
         * this message.
         */
        public static EmptyMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessage().mergeFrom(input);
        }
    }
    /**
     * Carries no fields, like EmptyMessage: every field on the wire is skipped when parsing.
     */
    final class FieldlessMessage extends MessageNano {
        private static volatile FieldlessMessage[] cachedEmptyArray;

        public static FieldlessMessage[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new FieldlessMessage[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public FieldlessMessage() {
            clear();
        }

        public FieldlessMessage clear() {
            this.cachedSize = -1;
            return this;
        }

        @Override
        public FieldlessMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static FieldlessMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FieldlessMessage(), data);
        }

        public static FieldlessMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FieldlessMessage().mergeFrom(input);
        }
    }
    /**
     * One optional long in field 1 and a repeated long in field 2.
     */
    final class LongListMessage extends MessageNano {
        private static volatile LongListMessage[] emptyCache;
        /**
         * Bit 1 records that value was set, so a value of 0 that was set is still written, while
         * an unset one is not.
         */
        private int hasBits;
        private long value;
        /**
         * Public, so callers may set it to null; writeTo, computeSerializedSize and mergeFrom all
         * treat null as empty. clear() resets it to a shared empty array.
         */
        public long[] values;

        public static LongListMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new LongListMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getValue() { return this.value; }

        public LongListMessage setValue(long value) {
            this.value = value;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasValue() { return (this.hasBits & 1) != 0; }

        public LongListMessage clearValue() {
            this.value = 0;
            // -2 has every bit on except bit 1, so only the has bit of value is cleared.
            this.hasBits &= -2;
            return this;
        }

        public LongListMessage() {
            clear();
        }

        public LongListMessage clear() {
            this.hasBits = 0;
            this.value = 0;
            this.values = WireFormatNano.EMPTY_LONG_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                // A set value is written even when it is 0; only the has bit decides.
                output.writeInt64(1, this.value);
            }
            // Values are always written unpacked, one tag per element, though mergeFrom also
            // accepts the packed form under tag 18. A null or empty array writes nothing.
            if (this.values != null && this.values.length > 0) {
                for (int i = 0; i < this.values.length; i++) {
                    output.writeInt64(2, this.values[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int i = 0;
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.value);
            }
            // A null or empty array adds nothing, matching writeTo.
            if (this.values != null && this.values.length > 0) {
                int dataSize = 0;
                while (i < this.values.length) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.values[i]);
                    i++;
                }
                // Each element gets its own tag 16 (field 2, varint wire type), and that tag takes
                // one byte, so one byte is added per element. Example: three values add 3 bytes on
                // top of dataSize. This must match writeTo, which writes one tag per element, not
                // a packed block.
                size = (size + dataSize) + (this.values.length * 1);
            }
            return size;
        }

        @Override
        public LongListMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 with varint wire type; 16 is field 2 varint, and 18 is
                    // field 2 length-delimited, which carries the packed form.
                    case 8:
                        this.value = input.readInt64();
                        this.hasBits |= 1;
                        break;
                    case 16:
                        // Unpacked repeated values: one tag per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        // Merging appends: values already held stay in front and the new ones
                        // follow. A null array counts as empty.
                        int i = this.values == null ? 0 : this.values.length;
                        long[] newArray = new long[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.values, 0, newArray, 0, i);
                        }
                        // Every element but the last is read here, with one more call on the input
                        // between reads; the last one is read below with no call after it, so the
                        // next tag the outer loop reads comes right after it. Example: two values
                        // already held and three tags in a row give an array of five, filled at
                        // indexes 2 to 4.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readInt64();
                        this.values = newArray;
                        break;
                    case 18:
                        // Packed repeated values: count them first, then rewind and read.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int count = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            count++;
                        }
                        // Values already held stay in front. Example: one value held and a block
                        // of three give an array of four, filled at indexes 1 to 3.
                        input.rewindToPosition(startPos);
                        int index = this.values == null ? 0 : this.values.length;
                        long[] newArray2 = new long[(index + count)];
                        if (index != 0) {
                            System.arraycopy(this.values, 0, newArray2, 0, index);
                        }
                        while (index < newArray2.length) {
                            newArray2[index] = input.readInt64();
                            index++;
                        }
                        this.values = newArray2;
                        // The outer limit is restored only after every value in the block is read,
                        // so the outer loop can go on to the fields that follow.
                        input.popLimit(limit);
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static LongListMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongListMessage(), data);
        }

        public static LongListMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongListMessage().mergeFrom(input);
        }
    }
    /**
     * One optional bool in field 1, tracked by a has bit.
     */
    final class BoolValueMessage extends MessageNano {
        private static volatile BoolValueMessage[] emptyCache;
        private int hasBits;
        private boolean value;

        public static BoolValueMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new BoolValueMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public boolean getValue() { return this.value; }

        public BoolValueMessage setValue(boolean value) {
            this.value = value;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasValue() { return (this.hasBits & 1) != 0; }

        public BoolValueMessage clearValue() {
            this.value = false;
            this.hasBits &= -2;
            return this;
        }

        public BoolValueMessage() {
            clear();
        }

        public BoolValueMessage clear() {
            this.hasBits = 0;
            this.value = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                // A value set to false is still written, because the has bit decides, not the
                // value.
                output.writeBool(1, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(1, this.value);
            }
            return size;
        }

        @Override
        public BoolValueMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // A later tag 8 overwrites the earlier value; the last one wins, and the
                        // has bit stays on.
                        this.value = input.readBool();
                        this.hasBits |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static BoolValueMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolValueMessage(), data);
        }

        public static BoolValueMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolValueMessage().mergeFrom(input);
        }
    }
    /**
     * Two optional longs in fields 1 and 2, each with its own has bit.
     */
    final class TwoLongMessage extends MessageNano {
        private static volatile TwoLongMessage[] emptyCache;
        /**
         * Bit 1 marks firstValue as set and bit 2 secondValue; each field is written only when its
         * own bit is on.
         */
        private int hasBits;
        private long firstValue;
        private long secondValue;

        public static TwoLongMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new TwoLongMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getFirstValue() { return this.firstValue; }

        public TwoLongMessage setFirstValue(long value) {
            this.firstValue = value;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasFirstValue() { return (this.hasBits & 1) != 0; }

        public TwoLongMessage clearFirstValue() {
            this.firstValue = 0;
            this.hasBits &= -2;
            return this;
        }

        public long getSecondValue() { return this.secondValue; }

        public TwoLongMessage setSecondValue(long value) {
            this.secondValue = value;
            this.hasBits |= 2;
            return this;
        }

        public boolean hasSecondValue() { return (this.hasBits & 2) != 0; }

        public TwoLongMessage clearSecondValue() {
            this.secondValue = 0;
            // -3 clears only bit 2, leaving bit 1 for firstValue.
            this.hasBits &= -3;
            return this;
        }

        public TwoLongMessage() {
            clear();
        }

        public TwoLongMessage clear() {
            this.hasBits = 0;
            this.firstValue = 0;
            this.secondValue = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeInt64(1, this.firstValue);
            }
            if ((this.hasBits & 2) != 0) {
                output.writeInt64(2, this.secondValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.firstValue);
            }
            if ((this.hasBits & 2) != 0) {
                // Returning here works only while secondValue is the last field; a field added
                // after it would need its size added as well.
                return size + CodedOutputByteBufferNano.computeInt64Size(2, this.secondValue);
            }
            return size;
        }

        @Override
        public TwoLongMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // A repeated tag overwrites the earlier value, so the last one in the
                        // input wins.
                        this.firstValue = input.readInt64();
                        this.hasBits |= 1;
                        break;
                    case 16:
                        this.secondValue = input.readInt64();
                        this.hasBits |= 2;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static TwoLongMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TwoLongMessage(), data);
        }

        public static TwoLongMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TwoLongMessage().mergeFrom(input);
        }
    }
    /**
     * One optional bool in field 1, handled the same way as BoolValueMessage.
     */
    final class BoolStateMessage extends MessageNano {
        private static volatile BoolStateMessage[] emptyCache;
        private int hasBits;
        private boolean state;

        public static BoolStateMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new BoolStateMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public boolean getState() { return this.state; }

        public BoolStateMessage setState(boolean state) {
            this.state = state;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasState() { return (this.hasBits & 1) != 0; }

        public BoolStateMessage clearState() {
            this.state = false;
            this.hasBits &= -2;
            return this;
        }

        public BoolStateMessage() {
            clear();
        }

        public BoolStateMessage clear() {
            this.hasBits = 0;
            this.state = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeBool(1, this.state);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(1, this.state);
            }
            return size;
        }

        @Override
        public BoolStateMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.state = input.readBool();
                        this.hasBits |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static BoolStateMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolStateMessage(), data);
        }

        public static BoolStateMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolStateMessage().mergeFrom(input);
        }
    }
    /**
     * One optional bool in field 1, handled the same way as BoolValueMessage.
     */
    final class BoolOptionMessage extends MessageNano {
        private static volatile BoolOptionMessage[] emptyCache;
        private int hasBits;
        private boolean option;

        public static BoolOptionMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new BoolOptionMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public boolean getOption() { return this.option; }

        public BoolOptionMessage setOption(boolean option) {
            this.option = option;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasOption() { return (this.hasBits & 1) != 0; }

        public BoolOptionMessage clearOption() {
            this.option = false;
            this.hasBits &= -2;
            return this;
        }

        public BoolOptionMessage() {
            clear();
        }

        public BoolOptionMessage clear() {
            this.hasBits = 0;
            this.option = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeBool(1, this.option);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(1, this.option);
            }
            return size;
        }

        @Override
        public BoolOptionMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.option = input.readBool();
                        this.hasBits |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static BoolOptionMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolOptionMessage(), data);
        }

        public static BoolOptionMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolOptionMessage().mergeFrom(input);
        }
    }
    /**
     * One optional bool in field 1, handled the same way as BoolValueMessage.
     */
    final class BoolToggleMessage extends MessageNano {
        private static volatile BoolToggleMessage[] emptyCache;
        private int hasBits;
        private boolean toggle;

        public static BoolToggleMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new BoolToggleMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public boolean getToggle() { return this.toggle; }

        public BoolToggleMessage setToggle(boolean toggle) {
            this.toggle = toggle;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasToggle() { return (this.hasBits & 1) != 0; }

        public BoolToggleMessage clearToggle() {
            this.toggle = false;
            this.hasBits &= -2;
            return this;
        }

        public BoolToggleMessage() {
            clear();
        }

        public BoolToggleMessage clear() {
            this.hasBits = 0;
            this.toggle = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeBool(1, this.toggle);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(1, this.toggle);
            }
            return size;
        }

        @Override
        public BoolToggleMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.toggle = input.readBool();
                        this.hasBits |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static BoolToggleMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolToggleMessage(), data);
        }

        public static BoolToggleMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolToggleMessage().mergeFrom(input);
        }
    }
    /**
     * One optional bool in field 1, handled the same way as BoolValueMessage.
     */
    final class BoolFlagMessage extends MessageNano {
        private static volatile BoolFlagMessage[] emptyCache;
        private int hasBits;
        private boolean enabled;

        public static BoolFlagMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new BoolFlagMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public boolean getEnabled() { return this.enabled; }

        public BoolFlagMessage setEnabled(boolean enabled) {
            this.enabled = enabled;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasEnabled() { return (this.hasBits & 1) != 0; }

        public BoolFlagMessage clearEnabled() {
            this.enabled = false;
            this.hasBits &= -2;
            return this;
        }

        public BoolFlagMessage() {
            clear();
        }

        public BoolFlagMessage clear() {
            this.hasBits = 0;
            this.enabled = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeBool(1, this.enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(1, this.enabled);
            }
            return size;
        }

        @Override
        public BoolFlagMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.enabled = input.readBool();
                        this.hasBits |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static BoolFlagMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BoolFlagMessage(), data);
        }

        public static BoolFlagMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BoolFlagMessage().mergeFrom(input);
        }
    }
    /**
     * One optional string in field 1, tracked by a has bit.
     */
    final class StringMessage extends MessageNano {
        private static volatile StringMessage[] emptyCache;
        private int hasBits;
        private String text;

        public static StringMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new StringMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public String getText() { return this.text; }

        public StringMessage setText(String text) {
            // Null is rejected, so writeTo never meets a null string once the has bit is on.
            if (text == null) {
                throw new NullPointerException();
            }
            this.text = text;
            this.hasBits |= 1;
            return this;
        }

        public boolean hasText() { return (this.hasBits & 1) != 0; }

        /**
         * getText never returns null: both clear paths put back a non-null default.
         */
        public StringMessage clearText() {
            this.text = "";
            this.hasBits &= -2;
            return this;
        }

        public StringMessage() {
            clear();
        }

        public StringMessage clear() {
            this.hasBits = 0;
            this.text = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeString(1, this.text);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The string's size is counted only when the has bit is on, matching writeTo.
            if ((this.hasBits & 1) != 0) {
                return size + CodedOutputByteBufferNano.computeStringSize(1, this.text);
            }
            return size;
        }

        @Override
        public StringMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with length-delimited wire type, the form strings use.
                    case 10:
                        this.text = input.readString();
                        this.hasBits |= 1;
                        break;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            }
        }

        public static StringMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StringMessage(), data);
        }

        public static StringMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StringMessage().mergeFrom(input);
        }
    }

    /**
     * Bits 0x1 through 0x40 track fields 2 to 8 in field-number order, and field 1 has none. The
     * accessors below are not in field-number order (fourthNumber, field 8, comes last), so check
     * the mask rather than the position.
     */
    final class FlaggedRecordMessage extends MessageNano {
        private static volatile FlaggedRecordMessage[] emptyCache;
        /**
         * One bit per optional field. Setters and parsing set bits, and only the matching clear
         * method or clearAll removes them. Masks must agree across setter, has, clear, writeTo,
         * computeSerializedSize and mergeFields.
         */
        private int bitField;
        private byte[] blob;
        private long firstNumber;
        private long secondNumber;
        private long thirdNumber;
        private long fourthNumber;
        private boolean flagOne;
        private boolean flagTwo;
        // Field 1 has no presence bit and is always written.
        public boolean active;

        /**
         * Returns one shared zero-length array, created lazily with double-checked locking. The
         * volatile on emptyCache is what lets the unlocked first check see a fully published
         * array. The lock is the library-wide InternalNano.LAZY_INIT_LOCK, shared with every other
         * lazy initializer using it.
         */
        public static FlaggedRecordMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new FlaggedRecordMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getFirstNumber() {
            return firstNumber;
        }

        /**
         * Marks the field present even for 0, so 0 is written. Only clearFirstNumber or clearAll
         * removes it from the output.
         */
        public FlaggedRecordMessage setFirstNumber(long value) {
            firstNumber = value;
            bitField |= 0x1;
            return this;
        }

        public boolean hasFirstNumber() {
            return (bitField & 0x1) != 0;
        }

        public FlaggedRecordMessage clearFirstNumber() {
            firstNumber = 0L;
            bitField &= ~0x1;
            return this;
        }

        public long getSecondNumber() {
            return secondNumber;
        }

        public FlaggedRecordMessage setSecondNumber(long value) {
            secondNumber = value;
            bitField |= 0x2;
            return this;
        }

        public boolean hasSecondNumber() {
            return (bitField & 0x2) != 0;
        }

        public FlaggedRecordMessage clearSecondNumber() {
            secondNumber = 0L;
            bitField &= ~0x2;
            return this;
        }

        public long getThirdNumber() {
            return thirdNumber;
        }

        public FlaggedRecordMessage setThirdNumber(long value) {
            thirdNumber = value;
            bitField |= 0x4;
            return this;
        }

        public boolean hasThirdNumber() {
            return (bitField & 0x4) != 0;
        }

        public FlaggedRecordMessage clearThirdNumber() {
            thirdNumber = 0L;
            bitField &= ~0x4;
            return this;
        }

        /**
         * Returns the stored array itself, so callers that modify it modify this message. Before
         * any set or parse it is the static WireFormatNano.EMPTY_BYTES, shared by every instance.
         */
        public byte[] getBlob() {
            return blob;
        }

        /**
         * Null is rejected, so blob is never null. clearBlob and clearAll restore
         * WireFormatNano.EMPTY_BYTES instead. The array is stored by reference, so changing it
         * after this call changes what is later written.
         */
        public FlaggedRecordMessage setBlob(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            blob = value;
            bitField |= 0x8;
            return this;
        }

        public boolean hasBlob() {
            return (bitField & 0x8) != 0;
        }

        public FlaggedRecordMessage clearBlob() {
            blob = WireFormatNano.EMPTY_BYTES;
            bitField &= ~0x8;
            return this;
        }

        public boolean isFlagOne() {
            return flagOne;
        }

        /**
         * Setting false still sets bit 0x10, so field 6 is written as false and adds 2 bytes. Only
         * clearFlagOne omits it.
         */
        public FlaggedRecordMessage setFlagOne(boolean value) {
            flagOne = value;
            bitField |= 0x10;
            return this;
        }

        public boolean hasFlagOne() {
            return (bitField & 0x10) != 0;
        }

        public FlaggedRecordMessage clearFlagOne() {
            flagOne = false;
            bitField &= ~0x10;
            return this;
        }

        public boolean isFlagTwo() {
            return flagTwo;
        }

        public FlaggedRecordMessage setFlagTwo(boolean value) {
            flagTwo = value;
            bitField |= 0x20;
            return this;
        }

        public boolean hasFlagTwo() {
            return (bitField & 0x20) != 0;
        }

        public FlaggedRecordMessage clearFlagTwo() {
            flagTwo = false;
            bitField &= ~0x20;
            return this;
        }

        public long getFourthNumber() {
            return fourthNumber;
        }

        public FlaggedRecordMessage setFourthNumber(long value) {
            fourthNumber = value;
            bitField |= 0x40;
            return this;
        }

        public boolean hasFourthNumber() {
            return (bitField & 0x40) != 0;
        }

        public FlaggedRecordMessage clearFourthNumber() {
            fourthNumber = 0L;
            bitField &= ~0x40;
            return this;
        }

        public FlaggedRecordMessage() {
            clearAll();
        }

        /**
         * Resets every field and bit to its default and sets cachedSize to -1 so a size computed
         * before the reset is not reused. The constructor relies on this to keep initial values in
         * one place.
         */
        public FlaggedRecordMessage clearAll() {
            bitField = 0;
            active = false;
            firstNumber = 0L;
            secondNumber = 0L;
            thirdNumber = 0L;
            blob = WireFormatNano.EMPTY_BYTES;
            flagOne = false;
            flagTwo = false;
            fourthNumber = 0L;
            // -1 marks the size as not yet computed. Keeping an old value would let a later
            // serialization use a stale length.
            cachedSize = -1;
            return this;
        }

        /**
         * A guarded field is written only when its bit is set. A field set to 0 or false through
         * its setter is still written, and a cleared one is not. The bit tests here must stay
         * identical to those in computeSerializedSize, or the precomputed size will not match the
         * bytes written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeBool(1, active);
            if ((bitField & 0x1) != 0) {
                output.writeInt64(2, firstNumber);
            }
            if ((bitField & 0x2) != 0) {
                output.writeInt64(3, secondNumber);
            }
            if ((bitField & 0x4) != 0) {
                output.writeInt64(4, thirdNumber);
            }
            if ((bitField & 0x8) != 0) {
                output.writeBytes(5, blob);
            }
            if ((bitField & 0x10) != 0) {
                output.writeBool(6, flagOne);
            }
            if ((bitField & 0x20) != 0) {
                output.writeBool(7, flagTwo);
            }
            if ((bitField & 0x40) != 0) {
                output.writeInt64(8, fourthNumber);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Field 1 is counted even when false, matching writeTo. computeBoolSize(1, false) is 2
            // bytes (one tag byte, one value byte), so a freshly cleared message still serializes
            // to 2 bytes from its own fields.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeBoolSize(1, active);
            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, firstNumber);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, secondNumber);
            }
            if ((bitField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, thirdNumber);
            }
            if ((bitField & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, blob);
            }
            if ((bitField & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, flagOne);
            }
            if ((bitField & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, flagTwo);
            }
            if ((bitField & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, fourthNumber);
            }
            return size;
        }

        /**
         * Reads tags until a tag of 0 and overwrites matching fields on this instance. Merging
         * into a populated message keeps any field the input lacks, and a tag seen twice leaves
         * the last value. Bits are only ORed in here, never cleared.
         */
        public FlaggedRecordMessage mergeFields(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    // Tag 8 is field 1 with wire type 0, (1 << 3) | 0. Reading it sets no bit, so
                    // hasX-style presence never exists for field 1.
                    case 8:
                        active = input.readBool();
                        break;
                    case 16:
                        firstNumber = input.readInt64();
                        bitField |= 0x1;
                        break;
                    case 24:
                        secondNumber = input.readInt64();
                        bitField |= 0x2;
                        break;
                    case 32:
                        thirdNumber = input.readInt64();
                        bitField |= 0x4;
                        break;
                    // Tag 42 is field 5 with wire type 2, (5 << 3) | 2, the length-delimited type
                    // used for bytes. Every tag in this switch fits in one byte because no field
                    // number here exceeds 15.
                    case 42:
                        blob = input.readBytes();
                        bitField |= 0x8;
                        break;
                    case 48:
                        flagOne = input.readBool();
                        bitField |= 0x10;
                        break;
                    case 56:
                        flagTwo = input.readBool();
                        bitField |= 0x20;
                        break;
                    case 64:
                        fourthNumber = input.readInt64();
                        bitField |= 0x40;
                        break;
                    // Unlisted tags go to parseUnknownField, including a known field number sent
                    // with another wire type (field 1 as wire type 2 gives tag 10). If it returns
                    // false, parsing stops and the fields read so far are kept.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        /**
         * Delegates so the base-class entry point and mergeFields parse identically. The declared
         * return type is the base type, so callers that need the concrete type call mergeFields.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Parses into a new instance, so no earlier state is mixed in. Malformed data ends in
         * InvalidProtocolBufferNanoException rather than a returned message.
         */
        public static FlaggedRecordMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FlaggedRecordMessage(), data);
        }

        /**
         * Starts from a fresh instance, so the result holds only what this input supplies.
         */
        public static FlaggedRecordMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FlaggedRecordMessage().mergeFields(input);
        }
    }

    /**
     * Two optional booleans, fields 1 and 2, with bits 0x1 and 0x2. With neither set, nothing of
     * its own is written, and each set flag adds 2 bytes, even when set to false.
     */
    final class BooleanPairMessage extends MessageNano {
        private static volatile BooleanPairMessage[] emptyCache;
        private int bitField;
        private boolean firstFlag;
        private boolean secondFlag;

        public static BooleanPairMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new BooleanPairMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public boolean isFirstFlag() {
            return firstFlag;
        }

        public BooleanPairMessage setFirstFlag(boolean value) {
            firstFlag = value;
            bitField |= 0x1;
            return this;
        }

        public boolean hasFirstFlag() {
            return (bitField & 0x1) != 0;
        }

        public BooleanPairMessage clearFirstFlag() {
            firstFlag = false;
            bitField &= ~0x1;
            return this;
        }

        public boolean isSecondFlag() {
            return secondFlag;
        }

        public BooleanPairMessage setSecondFlag(boolean value) {
            secondFlag = value;
            bitField |= 0x2;
            return this;
        }

        public boolean hasSecondFlag() {
            return (bitField & 0x2) != 0;
        }

        public BooleanPairMessage clearSecondFlag() {
            secondFlag = false;
            bitField &= ~0x2;
            return this;
        }

        public BooleanPairMessage() {
            clearAll();
        }

        public BooleanPairMessage clearAll() {
            bitField = 0;
            firstFlag = false;
            secondFlag = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x1) != 0) {
                output.writeBool(1, firstFlag);
            }
            if ((bitField & 0x2) != 0) {
                output.writeBool(2, secondFlag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, firstFlag);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, secondFlag);
            }
            return size;
        }

        public BooleanPairMessage mergeFields(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    // Tags 8 and 16 are fields 1 and 2 with wire type 0, e.g. (2 << 3) | 0 = 16.
                    case 8:
                        firstFlag = input.readBool();
                        bitField |= 0x1;
                        break;
                    case 16:
                        secondFlag = input.readBool();
                        bitField |= 0x2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static BooleanPairMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BooleanPairMessage(), data);
        }

        public static BooleanPairMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BooleanPairMessage().mergeFields(input);
        }
    }

    /**
     * Eleven optional fields. Field n uses bit 1 << (n - 1), so field 9 (serial) is 0x100 and
     * field 11 is 0x400. The accessors are grouped differently from field order, so match by mask.
     */
    final class ExtendedRecordMessage extends MessageNano {
        private static volatile ExtendedRecordMessage[] emptyCache;
        private int bitField;
        private byte[] blob;
        private long firstNumber;
        private long secondNumber;
        private long thirdNumber;
        private long serial;
        private boolean flagOne;
        private boolean flagTwo;
        private boolean flagThree;
        private String title;
        private String subtitle;
        private String description;

        public static ExtendedRecordMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new ExtendedRecordMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getFirstNumber() {
            return firstNumber;
        }

        public ExtendedRecordMessage setFirstNumber(long value) {
            firstNumber = value;
            bitField |= 0x1;
            return this;
        }

        public boolean hasFirstNumber() {
            return (bitField & 0x1) != 0;
        }

        public ExtendedRecordMessage clearFirstNumber() {
            firstNumber = 0L;
            bitField &= ~0x1;
            return this;
        }

        public boolean isFlagOne() {
            return flagOne;
        }

        public ExtendedRecordMessage setFlagOne(boolean value) {
            flagOne = value;
            bitField |= 0x2;
            return this;
        }

        public boolean hasFlagOne() {
            return (bitField & 0x2) != 0;
        }

        public ExtendedRecordMessage clearFlagOne() {
            flagOne = false;
            bitField &= ~0x2;
            return this;
        }

        public long getSecondNumber() {
            return secondNumber;
        }

        public ExtendedRecordMessage setSecondNumber(long value) {
            secondNumber = value;
            bitField |= 0x4;
            return this;
        }

        public boolean hasSecondNumber() {
            return (bitField & 0x4) != 0;
        }

        public ExtendedRecordMessage clearSecondNumber() {
            secondNumber = 0L;
            bitField &= ~0x4;
            return this;
        }

        public long getThirdNumber() {
            return thirdNumber;
        }

        public ExtendedRecordMessage setThirdNumber(long value) {
            thirdNumber = value;
            bitField |= 0x8;
            return this;
        }

        public boolean hasThirdNumber() {
            return (bitField & 0x8) != 0;
        }

        public ExtendedRecordMessage clearThirdNumber() {
            thirdNumber = 0L;
            bitField &= ~0x8;
            return this;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Null is rejected, so title, subtitle and description are never null. Clearing one resets
         * it to "" and also drops its bit, so it is then left out of the output rather than
         * written empty.
         */
        public ExtendedRecordMessage setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            title = value;
            bitField |= 0x10;
            return this;
        }

        public boolean hasTitle() {
            return (bitField & 0x10) != 0;
        }

        public ExtendedRecordMessage clearTitle() {
            title = "";
            bitField &= ~0x10;
            return this;
        }

        public boolean isFlagTwo() {
            return flagTwo;
        }

        public ExtendedRecordMessage setFlagTwo(boolean value) {
            flagTwo = value;
            bitField |= 0x20;
            return this;
        }

        public boolean hasFlagTwo() {
            return (bitField & 0x20) != 0;
        }

        public ExtendedRecordMessage clearFlagTwo() {
            flagTwo = false;
            bitField &= ~0x20;
            return this;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public ExtendedRecordMessage setSubtitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            subtitle = value;
            bitField |= 0x40;
            return this;
        }

        public boolean hasSubtitle() {
            return (bitField & 0x40) != 0;
        }

        public ExtendedRecordMessage clearSubtitle() {
            subtitle = "";
            bitField &= ~0x40;
            return this;
        }

        public String getDescription() {
            return description;
        }

        public ExtendedRecordMessage setDescription(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            description = value;
            bitField |= 0x80;
            return this;
        }

        public boolean hasDescription() {
            return (bitField & 0x80) != 0;
        }

        public ExtendedRecordMessage clearDescription() {
            description = "";
            bitField &= ~0x80;
            return this;
        }

        public long getSerial() {
            return serial;
        }

        public ExtendedRecordMessage setSerial(long value) {
            serial = value;
            bitField |= 0x100;
            return this;
        }

        public boolean hasSerial() {
            return (bitField & 0x100) != 0;
        }

        public ExtendedRecordMessage clearSerial() {
            serial = 0L;
            bitField &= ~0x100;
            return this;
        }

        public byte[] getBlob() {
            return blob;
        }

        public ExtendedRecordMessage setBlob(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            blob = value;
            bitField |= 0x200;
            return this;
        }

        public boolean hasBlob() {
            return (bitField & 0x200) != 0;
        }

        public ExtendedRecordMessage clearBlob() {
            blob = WireFormatNano.EMPTY_BYTES;
            bitField &= ~0x200;
            return this;
        }

        public boolean isFlagThree() {
            return flagThree;
        }

        public ExtendedRecordMessage setFlagThree(boolean value) {
            flagThree = value;
            bitField |= 0x400;
            return this;
        }

        public boolean hasFlagThree() {
            return (bitField & 0x400) != 0;
        }

        public ExtendedRecordMessage clearFlagThree() {
            flagThree = false;
            bitField &= ~0x400;
            return this;
        }

        public ExtendedRecordMessage() {
            clearAll();
        }

        public ExtendedRecordMessage clearAll() {
            bitField = 0;
            firstNumber = 0L;
            flagOne = false;
            secondNumber = 0L;
            thirdNumber = 0L;
            title = "";
            flagTwo = false;
            subtitle = "";
            description = "";
            serial = 0L;
            blob = WireFormatNano.EMPTY_BYTES;
            flagThree = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x1) != 0) {
                output.writeInt64(1, firstNumber);
            }
            if ((bitField & 0x2) != 0) {
                output.writeBool(2, flagOne);
            }
            if ((bitField & 0x4) != 0) {
                output.writeInt64(3, secondNumber);
            }
            if ((bitField & 0x8) != 0) {
                output.writeInt64(4, thirdNumber);
            }
            if ((bitField & 0x10) != 0) {
                output.writeString(5, title);
            }
            if ((bitField & 0x20) != 0) {
                output.writeBool(6, flagTwo);
            }
            if ((bitField & 0x40) != 0) {
                output.writeString(7, subtitle);
            }
            if ((bitField & 0x80) != 0) {
                output.writeString(8, description);
            }
            if ((bitField & 0x100) != 0) {
                output.writeInt64(9, serial);
            }
            if ((bitField & 0x200) != 0) {
                output.writeBytes(10, blob);
            }
            if ((bitField & 0x400) != 0) {
                output.writeBool(11, flagThree);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // No field is counted unconditionally here, unlike FlaggedRecordMessage, so with no
            // bits set only the base-class size remains.
            int size = super.computeSerializedSize();
            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, firstNumber);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, flagOne);
            }
            if ((bitField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, secondNumber);
            }
            if ((bitField & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, thirdNumber);
            }
            if ((bitField & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, title);
            }
            if ((bitField & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, flagTwo);
            }
            if ((bitField & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, subtitle);
            }
            if ((bitField & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(8, description);
            }
            if ((bitField & 0x100) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, serial);
            }
            if ((bitField & 0x200) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, blob);
            }
            if ((bitField & 0x400) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, flagThree);
            }
            return size;
        }

        public ExtendedRecordMessage mergeFields(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 8:
                        firstNumber = input.readInt64();
                        bitField |= 0x1;
                        break;
                    case 16:
                        flagOne = input.readBool();
                        bitField |= 0x2;
                        break;
                    case 24:
                        secondNumber = input.readInt64();
                        bitField |= 0x4;
                        break;
                    case 32:
                        thirdNumber = input.readInt64();
                        bitField |= 0x8;
                        break;
                    // Tags 42, 58 and 66 are the string fields 5, 7 and 8 with wire type 2, e.g.
                    // (7 << 3) | 2 = 58.
                    case 42:
                        title = input.readString();
                        bitField |= 0x10;
                        break;
                    case 48:
                        flagTwo = input.readBool();
                        bitField |= 0x20;
                        break;
                    case 58:
                        subtitle = input.readString();
                        bitField |= 0x40;
                        break;
                    case 66:
                        description = input.readString();
                        bitField |= 0x80;
                        break;
                    case 72:
                        serial = input.readInt64();
                        bitField |= 0x100;
                        break;
                    // Tag 82 is field 10 with wire type 2, (10 << 3) | 2.
                    case 82:
                        blob = input.readBytes();
                        bitField |= 0x200;
                        break;
                    // Tag 88 is field 11 with wire type 0, (11 << 3) | 0, the highest tag here and
                    // still a single byte.
                    case 88:
                        flagThree = input.readBool();
                        bitField |= 0x400;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static ExtendedRecordMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtendedRecordMessage(), data);
        }

        public static ExtendedRecordMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExtendedRecordMessage().mergeFields(input);
        }
    }

    /**
     * Holds the same kinds of fields as FlaggedRecordMessage but numbers them 1 to 5 and has no
     * always-written field. The same bytes therefore map to different fields in the two types.
     */
    final class LongTripleBlobMessage extends MessageNano {
        private static volatile LongTripleBlobMessage[] emptyCache;
        private int bitField;
        private boolean enabled;
        private byte[] payload;
        private long firstValue;
        private long secondValue;
        private long thirdValue;

        public static LongTripleBlobMessage[] emptyArray() {
            if (emptyCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyCache == null) {
                        emptyCache = new LongTripleBlobMessage[0];
                    }
                }
            }
            return emptyCache;
        }

        public long getFirstValue() {
            return firstValue;
        }

        public LongTripleBlobMessage setFirstValue(long value) {
            firstValue = value;
            bitField |= 0x1;
            return this;
        }

        public boolean hasFirstValue() {
            return (bitField & 0x1) != 0;
        }

        public LongTripleBlobMessage clearFirstValue() {
            firstValue = 0L;
            bitField &= ~0x1;
            return this;
        }

        public long getSecondValue() {
            return secondValue;
        }

        public LongTripleBlobMessage setSecondValue(long value) {
            secondValue = value;
            bitField |= 0x2;
            return this;
        }

        public boolean hasSecondValue() {
            return (bitField & 0x2) != 0;
        }

        public LongTripleBlobMessage clearSecondValue() {
            secondValue = 0L;
            bitField &= ~0x2;
            return this;
        }

        public long getThirdValue() {
            return thirdValue;
        }

        public LongTripleBlobMessage setThirdValue(long value) {
            thirdValue = value;
            bitField |= 0x4;
            return this;
        }

        public boolean hasThirdValue() {
            return (bitField & 0x4) != 0;
        }

        public LongTripleBlobMessage clearThirdValue() {
            thirdValue = 0L;
            bitField &= ~0x4;
            return this;
        }

        public byte[] getPayload() {
            return payload;
        }

        /**
         * Null is rejected, so payload is never null. The array is kept by reference, and
         * clearPayload resets it to the shared WireFormatNano.EMPTY_BYTES.
         */
        public LongTripleBlobMessage setPayload(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload = value;
            bitField |= 0x8;
            return this;
        }

        public boolean hasPayload() {
            return (bitField & 0x8) != 0;
        }

        public LongTripleBlobMessage clearPayload() {
            payload = WireFormatNano.EMPTY_BYTES;
            bitField &= ~0x8;
            return this;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public LongTripleBlobMessage setEnabled(boolean value) {
            enabled = value;
            bitField |= 0x10;
            return this;
        }

        public boolean hasEnabled() {
            return (bitField & 0x10) != 0;
        }

        public LongTripleBlobMessage clearEnabled() {
            enabled = false;
            bitField &= ~0x10;
            return this;
        }

        public LongTripleBlobMessage() {
            clearAll();
        }

        public LongTripleBlobMessage clearAll() {
            bitField = 0;
            firstValue = 0L;
            secondValue = 0L;
            thirdValue = 0L;
            payload = WireFormatNano.EMPTY_BYTES;
            enabled = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes in field-number order, 1 to 5. Keep this order and the bit tests aligned with
         * computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField & 0x1) != 0) {
                output.writeInt64(1, firstValue);
            }
            if ((bitField & 0x2) != 0) {
                output.writeInt64(2, secondValue);
            }
            if ((bitField & 0x4) != 0) {
                output.writeInt64(3, thirdValue);
            }
            if ((bitField & 0x8) != 0) {
                output.writeBytes(4, payload);
            }
            if ((bitField & 0x10) != 0) {
                output.writeBool(5, enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, firstValue);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, secondValue);
            }
            if ((bitField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, thirdValue);
            }
            if ((bitField & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, payload);
            }
            if ((bitField & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, enabled);
            }
            return size;
        }

        public LongTripleBlobMessage mergeFields(CodedInputByteBufferNano input) throws IOException {
            int tag;
            while ((tag = input.readTag()) != 0) {
                switch (tag) {
                    case 8:
                        firstValue = input.readInt64();
                        bitField |= 0x1;
                        break;
                    case 16:
                        secondValue = input.readInt64();
                        bitField |= 0x2;
                        break;
                    case 24:
                        thirdValue = input.readInt64();
                        bitField |= 0x4;
                        break;
                    // Tag 34 is field 4 (payload) with wire type 2, (4 << 3) | 2.
                    case 34:
                        payload = input.readBytes();
                        bitField |= 0x8;
                        break;
                    // Tag 40 is field 5 (enabled) with wire type 0, (5 << 3) | 0.
                    case 40:
                        enabled = input.readBool();
                        bitField |= 0x10;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static LongTripleBlobMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LongTripleBlobMessage(), data);
        }

        public static LongTripleBlobMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LongTripleBlobMessage().mergeFields(input);
        }
    }

    /**
     * Message with nested messages in fields 1 to 3 and two repeated long fields, ids (7) and
     * codes (9). It also has six scalar fields whose presence is tracked by bits 1, 2, 4, 8, 16
     * and 32 of bitField0. Presence of a scalar is kept apart from its value. Repeated and nested
     * fields count as present when non-empty or non-null.
     */
    final class StatsSnapshot extends MessageNano {
        private static volatile StatsSnapshot[] emptyArrayCache;
        private boolean active;
        private int bitField0;
        private long durationMs;
        private boolean enabled;
        private long endTime;
        private long sequenceId;
        private long startTime;
        public PeerInfo peer;
        public CounterRecord[] peers;
        public Counters summary;
        public long[] ids;
        public long[] codes;

        /**
         * Lazily creates one shared zero-length array. The volatile field and the second null
         * check under the shared lock make every caller get the same instance.
         */
        public static StatsSnapshot[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new StatsSnapshot[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getStartTime() {
            return startTime;
        }

        public StatsSnapshot setStartTime(long value) {
            startTime = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasStartTime() {
            return (bitField0 & 1) != 0;
        }

        public StatsSnapshot clearStartTime() {
            startTime = 0;
            // -2 is ~1 in two's complement, so only the startTime bit is cleared and the other
            // presence bits stay. The other clear methods use -3, -5, -9, -17 and -33 in the same
            // way.
            bitField0 &= -2;
            return this;
        }

        public long getEndTime() {
            return endTime;
        }

        public StatsSnapshot setEndTime(long value) {
            endTime = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasEndTime() {
            return (bitField0 & 2) != 0;
        }

        public StatsSnapshot clearEndTime() {
            endTime = 0;
            bitField0 &= -3;
            return this;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public StatsSnapshot setEnabled(boolean value) {
            enabled = value;
            bitField0 |= 4;
            return this;
        }

        public boolean hasEnabled() {
            return (bitField0 & 4) != 0;
        }

        public StatsSnapshot clearEnabled() {
            enabled = false;
            bitField0 &= -5;
            return this;
        }

        public long getDurationMs() {
            return durationMs;
        }

        public StatsSnapshot setDurationMs(long value) {
            durationMs = value;
            bitField0 |= 8;
            return this;
        }

        public boolean hasDurationMs() {
            return (bitField0 & 8) != 0;
        }

        public StatsSnapshot clearDurationMs() {
            durationMs = 0;
            bitField0 &= -9;
            return this;
        }

        public long getSequenceId() {
            return sequenceId;
        }

        public StatsSnapshot setSequenceId(long value) {
            sequenceId = value;
            bitField0 |= 16;
            return this;
        }

        public boolean hasSequenceId() {
            return (bitField0 & 16) != 0;
        }

        public StatsSnapshot clearSequenceId() {
            sequenceId = 0;
            bitField0 &= -17;
            return this;
        }

        public boolean isActive() {
            return active;
        }

        public StatsSnapshot setActive(boolean value) {
            active = value;
            bitField0 |= 32;
            return this;
        }

        public boolean hasActive() {
            return (bitField0 & 32) != 0;
        }

        public StatsSnapshot clearActive() {
            active = false;
            bitField0 &= -33;
            return this;
        }

        public StatsSnapshot() {
            clear();
        }

        /**
         * Puts every field back to its default and drops all presence bits. Repeated fields get
         * shared empty arrays rather than null. cachedSize -1 marks the serialized size as not yet
         * computed.
         */
        public StatsSnapshot clear() {
            bitField0 = 0;
            peer = null;
            peers = CounterRecord.emptyArray();
            summary = null;
            startTime = 0;
            endTime = 0;
            enabled = false;
            ids = WireFormatNano.EMPTY_LONG_ARRAY;
            durationMs = 0;
            codes = WireFormatNano.EMPTY_LONG_ARRAY;
            sequenceId = 0;
            active = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in ascending field-number order. Every write here has a matching term in
         * computeSerializedSize, and both must change together or the computed size will not match
         * the bytes written. Null entries in peers are skipped in both places.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // i serves only the codes loop further down and is still 0 when that loop starts.
            int i = 0;
            if (peer != null) {
                output.writeMessage(1, peer);
            }
            if (peers != null && peers.length > 0) {
                int i2 = 0;
                while (i2 < peers.length) {
                    CounterRecord element = peers[i2];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                    i2++;
                }
            }
            if (summary != null) {
                output.writeMessage(3, summary);
            }
            // A scalar is written only when its bit is set. So setStartTime(0) still sends a zero,
            // while after clearStartTime nothing is sent for field 4.
            if ((bitField0 & 1) != 0) {
                output.writeInt64(4, startTime);
            }
            if ((bitField0 & 2) != 0) {
                output.writeInt64(5, endTime);
            }
            if ((bitField0 & 4) != 0) {
                output.writeBool(6, enabled);
            }
            if (ids != null && ids.length > 0) {
                int i3 = 0;
                while (i3 < ids.length) {
                    output.writeInt64(7, ids[i3]);
                    i3++;
                }
            }
            if ((bitField0 & 8) != 0) {
                output.writeInt64(8, durationMs);
            }
            if (codes != null && codes.length > 0) {
                while (i < codes.length) {
                    output.writeInt64(9, codes[i]);
                    i++;
                }
            }
            if ((bitField0 & 16) != 0) {
                output.writeInt64(10, sequenceId);
            }
            if ((bitField0 & 32) != 0) {
                output.writeBool(11, active);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // i serves only the codes loop further down and is still 0 when that loop starts.
            int i = 0;
            int size = super.computeSerializedSize();
            if (peer != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, peer);
            }
            if (peers != null && peers.length > 0) {
                int i2 = 0;
                while (i2 < peers.length) {
                    CounterRecord element = peers[i2];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                    i2++;
                }
            }
            if (summary != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, summary);
            }
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, startTime);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, endTime);
            }
            if ((bitField0 & 4) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, enabled);
            }
            if (ids != null && ids.length > 0) {
                int dataSize3 = 0;
                int i3 = 0;
                while (i3 < ids.length) {
                    dataSize3 += CodedOutputByteBufferNano.computeInt64SizeNoTag(ids[i3]);
                    i3++;
                }
                // Every element of ids carries its own tag. A tag for field numbers 1 to 15 fits
                // in one byte, so the tag cost is ids.length bytes; 3 ids add 3 bytes on top of
                // their value sizes. This matches writeTo, which writes ids unpacked under tag 56
                // rather than as one packed block.
                size = size + dataSize3 + (ids.length * 1);
            }
            if ((bitField0 & 8) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, durationMs);
            }
            if (codes != null && codes.length > 0) {
                int dataSize4 = 0;
                while (i < codes.length) {
                    dataSize4 += CodedOutputByteBufferNano.computeInt64SizeNoTag(codes[i]);
                    i++;
                }
                // Same one-byte-per-element tag cost as ids, since field 9 also stays below 16.
                size = size + dataSize4 + (codes.length * 1);
            }
            if ((bitField0 & 16) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, sequenceId);
            }
            if ((bitField0 & 32) != 0) {
                return size + CodedOutputByteBufferNano.computeBoolSize(11, active);
            }
            return size;
        }

        /**
         * Reads tags until tag 0 or until parseUnknownField returns false. Scalars overwrite and
         * set their bit. Nested messages merge into any existing instance. Repeated fields append
         * to what is already there. So calling this on a filled object combines old and new data
         * instead of replacing it.
         */
        public StatsSnapshot mergeFieldsFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags are (field number << 3) | wire type. So 10 is field 1 length-delimited, 32
                // is field 4 varint, 56 is field 7 varint and 58 is field 7 length-delimited.
                switch (tag) {
                    // Tag 0 is not a valid field tag, so reaching it ends this message.
                    case 0:
                        return this;
                    case 10:
                        // An existing peer is reused, so incoming fields merge into it rather than
                        // replacing the whole object. summary below works the same way.
                        if (peer == null) {
                            peer = new PeerInfo();
                        }
                        input.readMessage(peer);
                        break;
                    case 18:
                        // getRepeatedFieldArrayLength counts the run of consecutive tag-18 entries
                        // starting with the one just read. A run of 3 gives arrayLength 3, so the
                        // array grows once for the whole run. Existing peers are copied to the
                        // front and the new ones are appended.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = peers == null ? 0 : peers.length;
                        CounterRecord[] newArray = new CounterRecord[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(peers, 0, newArray, 0, i);
                        }
                        // The loop stops one slot short so the last element is read below without
                        // the extra call on input. The tag after the run is then left for the loop
                        // head. With 2 existing peers and a run of 3, slots 2 and 3 are filled
                        // here and slot 4 after the loop.
                        while (i < newArray.length - 1) {
                            newArray[i] = new CounterRecord();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new CounterRecord();
                        input.readMessage(newArray[i]);
                        peers = newArray;
                        break;
                    case 26:
                        if (summary == null) {
                            summary = new Counters();
                        }
                        input.readMessage(summary);
                        break;
                    case 32:
                        startTime = input.readInt64();
                        bitField0 |= 1;
                        break;
                    case 40:
                        endTime = input.readInt64();
                        bitField0 |= 2;
                        break;
                    case 48:
                        enabled = input.readBool();
                        bitField0 |= 4;
                        break;
                    case 56:
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 56);
                        int i2 = ids == null ? 0 : ids.length;
                        long[] newArray2 = new long[(i2 + arrayLength2)];
                        if (i2 != 0) {
                            System.arraycopy(ids, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = input.readInt64();
                            input.readTag();
                            i2++;
                        }
                        newArray2[i2] = input.readInt64();
                        ids = newArray2;
                        break;
                    // Tag 58 is the packed form of field 7 and tag 56 the unpacked one. Both
                    // append to ids, so one message may carry the same field in both forms.
                    case 58:
                        // packed encoding: count the values first, then rewind and read them
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength3 = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength3++;
                        }
                        // The counting pass has already consumed the values, so the position must
                        // go back to startPos before the second pass. Without it the array would
                        // be sized right but read from the wrong bytes.
                        input.rewindToPosition(startPos);
                        int i3 = ids == null ? 0 : ids.length;
                        // The array is sized from the counting pass. For example, 2 existing ids
                        // plus 4 packed values gives length 6, and this loop fills slots 2 to 5.
                        long[] newArray3 = new long[(arrayLength3 + i3)];
                        if (i3 != 0) {
                            System.arraycopy(ids, 0, newArray3, 0, i3);
                        }
                        while (i3 < newArray3.length) {
                            newArray3[i3] = input.readInt64();
                            i3++;
                        }
                        ids = newArray3;
                        // This hands back the limit saved on entry to the packed block. It must
                        // come after both passes so that later tags are read against the enclosing
                        // message again.
                        input.popLimit(limit);
                        break;
                    case 64:
                        durationMs = input.readInt64();
                        bitField0 |= 8;
                        break;
                    case 72:
                        int arrayLength4 = WireFormatNano.getRepeatedFieldArrayLength(input, 72);
                        int i4 = codes == null ? 0 : codes.length;
                        long[] newArray4 = new long[(i4 + arrayLength4)];
                        if (i4 != 0) {
                            System.arraycopy(codes, 0, newArray4, 0, i4);
                        }
                        while (i4 < newArray4.length - 1) {
                            newArray4[i4] = input.readInt64();
                            input.readTag();
                            i4++;
                        }
                        newArray4[i4] = input.readInt64();
                        codes = newArray4;
                        break;
                    case 74:
                        // packed encoding: count the values first, then rewind and read them
                        int limit2 = input.pushLimit(input.readRawVarint32());
                        int arrayLength5 = 0;
                        int startPos2 = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            arrayLength5++;
                        }
                        input.rewindToPosition(startPos2);
                        int i5 = codes == null ? 0 : codes.length;
                        long[] newArray5 = new long[(arrayLength5 + i5)];
                        if (i5 != 0) {
                            System.arraycopy(codes, 0, newArray5, 0, i5);
                        }
                        while (i5 < newArray5.length) {
                            newArray5[i5] = input.readInt64();
                            i5++;
                        }
                        codes = newArray5;
                        input.popLimit(limit2);
                        break;
                    case 80:
                        sequenceId = input.readInt64();
                        bitField0 |= 16;
                        break;
                    case 88:
                        active = input.readBool();
                        bitField0 |= 32;
                        break;
                    default:
                        // Fields this class does not know are skipped. A false return stops
                        // parsing and returns what has been read so far.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Malformed bytes surface as InvalidProtocolBufferNanoException, and the new instance is
         * not returned.
         */
        public static StatsSnapshot parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StatsSnapshot(), data);
        }

        public static StatsSnapshot parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StatsSnapshot().mergeFieldsFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFieldsFrom(input);
        }
    }

    /**
     * Message with baseTime (field 1), repeated items (2), count (3) and interval (4). Presence of
     * the three scalars is kept in bits 1, 2 and 4 of bitField0.
     */
    final class StatsBatch extends MessageNano {
        private static volatile StatsBatch[] emptyArrayCache;
        private long baseTime;
        private int bitField0;
        private long count;
        private long interval;
        public ValueSeries[] items;

        public static StatsBatch[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new StatsBatch[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getBaseTime() {
            return baseTime;
        }

        public StatsBatch setBaseTime(long value) {
            baseTime = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasBaseTime() {
            return (bitField0 & 1) != 0;
        }

        public StatsBatch clearBaseTime() {
            baseTime = 0;
            bitField0 &= -2;
            return this;
        }

        public long getCount() {
            return count;
        }

        public StatsBatch setCount(long value) {
            count = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasCount() {
            return (bitField0 & 2) != 0;
        }

        public StatsBatch clearCount() {
            count = 0;
            bitField0 &= -3;
            return this;
        }

        public long getInterval() {
            return interval;
        }

        public StatsBatch setInterval(long value) {
            interval = value;
            bitField0 |= 4;
            return this;
        }

        public boolean hasInterval() {
            return (bitField0 & 4) != 0;
        }

        public StatsBatch clearInterval() {
            interval = 0;
            bitField0 &= -5;
            return this;
        }

        public StatsBatch() {
            clear();
        }

        public StatsBatch clear() {
            bitField0 = 0;
            baseTime = 0;
            items = ValueSeries.emptyArray();
            count = 0;
            interval = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.writeInt64(1, baseTime);
            }
            // Null entries in items are skipped here and in computeSerializedSize, so the two stay
            // in agreement.
            if (items != null && items.length > 0) {
                int i = 0;
                while (i < items.length) {
                    ValueSeries element = items[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                    i++;
                }
            }
            if ((bitField0 & 2) != 0) {
                output.writeInt64(3, count);
            }
            if ((bitField0 & 4) != 0) {
                // interval uses a different write call from the other longs. The size term and the
                // read under tag 32 use matching calls and must change along with it.
                output.writeUInt64(4, interval);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, baseTime);
            }
            if (items != null && items.length > 0) {
                int i = 0;
                while (i < items.length) {
                    ValueSeries element = items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                    i++;
                }
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, count);
            }
            if ((bitField0 & 4) != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(4, interval);
            }
            return size;
        }

        /**
         * Same merge rules as StatsSnapshot. Scalars overwrite and set their bit, and items are
         * appended, with each run of tag 18 counted up front.
         */
        public StatsBatch mergeFieldsFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 8) {
                        baseTime = input.readInt64();
                        bitField0 |= 1;
                    } else if (tag == 18) {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = items == null ? 0 : items.length;
                        ValueSeries[] newArray = new ValueSeries[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(items, 0, newArray, 0, i);
                        }
                        // All but the last item are followed by the extra call on input. The last
                        // one is read after the loop so the next tag stays with the loop head.
                        while (i < newArray.length - 1) {
                            newArray[i] = new ValueSeries();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new ValueSeries();
                        input.readMessage(newArray[i]);
                        items = newArray;
                    } else if (tag == 24) {
                        count = input.readInt64();
                        bitField0 |= 2;
                    } else if (tag == 32) {
                        interval = input.readUInt64();
                        bitField0 |= 4;
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        public static StatsBatch parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StatsBatch(), data);
        }

        public static StatsBatch parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StatsBatch().mergeFieldsFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFieldsFrom(input);
        }
    }

    /**
     * Message holding one optional value (field 1) and a repeated long field values (field 2).
     * values is accepted in both unpacked (tag 16) and packed (tag 18) form.
     */
    final class ValueSeries extends MessageNano {
        private static volatile ValueSeries[] emptyArrayCache;
        private int bitField0;
        private long value;
        public long[] values;

        public static ValueSeries[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new ValueSeries[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getValue() {
            return value;
        }

        public ValueSeries setValue(long value2) {
            value = value2;
            bitField0 |= 1;
            return this;
        }

        public boolean hasValue() {
            return (bitField0 & 1) != 0;
        }

        public ValueSeries clearValue() {
            value = 0;
            bitField0 &= -2;
            return this;
        }

        public ValueSeries() {
            clear();
        }

        public ValueSeries clear() {
            bitField0 = 0;
            value = 0;
            values = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.writeInt64(1, value);
            }
            if (values != null && values.length > 0) {
                int i = 0;
                while (i < values.length) {
                    output.writeInt64(2, values[i]);
                    i++;
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, value);
            }
            // With no values the only cost is the optional value field. An empty array adds
            // nothing to the size, and writeTo writes nothing for it.
            if (values == null || values.length <= 0) {
                return size;
            }
            int i = 0;
            int dataSize = 0;
            while (i < values.length) {
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(values[i]);
                i++;
            }
            // One tag byte per element, since field 2 is below 16. For example, 5 values add 5
            // bytes on top of their value sizes.
            return size + dataSize + (values.length * 1);
        }

        public ValueSeries mergeFieldsFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    value = input.readInt64();
                    bitField0 |= 1;
                } else if (tag == 16) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = values == null ? 0 : values.length;
                    long[] newArray = new long[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(values, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readInt64();
                    values = newArray;
                } else if (tag == 18) {
                    // packed encoding: count the values first, then rewind and read them
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength2 = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength2++;
                    }
                    // The counting pass has consumed the block, so reading must restart at
                    // startPos for the values to land in the array.
                    input.rewindToPosition(startPos);
                    int i2 = values == null ? 0 : values.length;
                    long[] newArray2 = new long[(arrayLength2 + i2)];
                    if (i2 != 0) {
                        System.arraycopy(values, 0, newArray2, 0, i2);
                    }
                    while (i2 < newArray2.length) {
                        newArray2[i2] = input.readInt64();
                        i2++;
                    }
                    values = newArray2;
                    input.popLimit(limit);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ValueSeries parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ValueSeries(), data);
        }

        public static ValueSeries parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ValueSeries().mergeFieldsFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFieldsFrom(input);
        }
    }

    /**
     * Message with four optional long fields, firstSeen, lastSeen, hits and misses, numbered 1 to
     * 4. Each has its own presence bit (1, 2, 4, 8). Only fields whose bit is set are written or
     * counted in the size.
     */
    final class Counters extends MessageNano {
        private static volatile Counters[] emptyArrayCache;
        private int bitField0;
        private long firstSeen;
        private long hits;
        private long lastSeen;
        private long misses;

        public static Counters[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Counters[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getFirstSeen() {
            return firstSeen;
        }

        public Counters setFirstSeen(long value) {
            firstSeen = value;
            bitField0 |= 1;
            return this;
        }

        public boolean hasFirstSeen() {
            return (bitField0 & 1) != 0;
        }

        public Counters clearFirstSeen() {
            firstSeen = 0;
            bitField0 &= -2;
            return this;
        }

        public long getLastSeen() {
            return lastSeen;
        }

        public Counters setLastSeen(long value) {
            lastSeen = value;
            bitField0 |= 2;
            return this;
        }

        public boolean hasLastSeen() {
            return (bitField0 & 2) != 0;
        }

        public Counters clearLastSeen() {
            lastSeen = 0;
            bitField0 &= -3;
            return this;
        }

        public long getHits() {
            return hits;
        }

        public Counters setHits(long value) {
            hits = value;
            bitField0 |= 4;
            return this;
        }

        public boolean hasHits() {
            return (bitField0 & 4) != 0;
        }

        public Counters clearHits() {
            hits = 0;
            bitField0 &= -5;
            return this;
        }

        public long getMisses() {
            return misses;
        }

        public Counters setMisses(long value) {
            misses = value;
            bitField0 |= 8;
            return this;
        }

        public boolean hasMisses() {
            return (bitField0 & 8) != 0;
        }

        public Counters clearMisses() {
            misses = 0;
            bitField0 &= -9;
            return this;
        }

        public Counters() {
            clear();
        }

        public Counters clear() {
            bitField0 = 0;
            firstSeen = 0;
            lastSeen = 0;
            hits = 0;
            misses = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 1) != 0) {
                output.writeInt64(1, firstSeen);
            }
            if ((bitField0 & 2) != 0) {
                output.writeInt64(2, lastSeen);
            }
            if ((bitField0 & 4) != 0) {
                output.writeInt64(3, hits);
            }
            if ((bitField0 & 8) != 0) {
                output.writeInt64(4, misses);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, firstSeen);
            }
            if ((bitField0 & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, lastSeen);
            }
            if ((bitField0 & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, hits);
            }
            if ((bitField0 & 8) != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(4, misses);
            }
            return size;
        }

        /**
         * Each recognised tag overwrites its field and sets its bit. So when a field appears
         * twice, the later value wins and the earlier one is dropped.
         */
        public Counters mergeFieldsFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    firstSeen = input.readInt64();
                    bitField0 |= 1;
                } else if (tag == 16) {
                    lastSeen = input.readInt64();
                    bitField0 |= 2;
                } else if (tag == 24) {
                    hits = input.readInt64();
                    bitField0 |= 4;
                } else if (tag == 32) {
                    misses = input.readInt64();
                    bitField0 |= 8;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static Counters parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Counters(), data);
        }

        public static Counters parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Counters().mergeFieldsFrom(input);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFieldsFrom(input);
        }
    }

    /**
     * Same shape as EmptyAck: no known fields, and every incoming field is skipped.
     */
    final class EmptyMessageE extends MessageNano {
        private static volatile EmptyMessageE[] cachedEmptyArray;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return mergeFrom2(input);
        }

        public static EmptyMessageE[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new EmptyMessageE[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public EmptyMessageE() {
            clear();
        }

        public EmptyMessageE clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageE mergeFrom2(CodedInputByteBufferNano input)
                throws IOException {
            for (; ; ) {
                int i = input.readTag();
                switch (i) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, i))
                            return this;
                        break;
                }
            }
        }

        public static EmptyMessageE parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessageE(), data);
        }

        public static EmptyMessageE parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new EmptyMessageE().mergeFrom2(input);
        }
    }

    /**
     * Four optional longs tracked by presence bits 0x1 to 0x8, plus the repeated string field 3.
     * That field has no bit; it counts as present when values holds at least one non-null string.
     */
    final class PeerInfo extends MessageNano {
        private static volatile PeerInfo[] cachedEmptyArray;
        // presence bits of the optional fields
        private int bitField;
        private long timestampMs;
        private long sequenceNo;
        public String[] values;
        private long durationMs;
        private long sizeBytes;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public static PeerInfo[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new PeerInfo[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public long getTimestampMs() {
            return timestampMs;
        }

        public PeerInfo setTimestampMs(long value) {
            timestampMs = value;
            // Presence is kept apart from the value. Setting 0 still sets the bit, so writeTo
            // emits the field with value 0; only clearTimestampMs drops it.
            bitField = (0x1 | bitField);
            return this;
        }

        public boolean hasTimestampMs() {
            return (0x1 & bitField) != 0;
        }

        public PeerInfo clearTimestampMs() {
            timestampMs = 0L;
            // -2 is ~0x1, so only the timestampMs presence bit is cleared and every other bit is
            // kept. -3, -5 and -9 below do the same for 0x2, 0x4 and 0x8.
            bitField = (-2 & bitField);
            return this;
        }

        public long getSequenceNo() {
            return sequenceNo;
        }

        public PeerInfo setSequenceNo(long value) {
            sequenceNo = value;
            bitField = (0x2 | bitField);
            return this;
        }

        public boolean hasSequenceNo() {
            return (0x2 & bitField) != 0;
        }

        public PeerInfo clearSequenceNo() {
            sequenceNo = 0L;
            bitField = (-3 & bitField);
            return this;
        }

        public long getDurationMs() {
            return durationMs;
        }

        public PeerInfo setDurationMs(long value) {
            durationMs = value;
            bitField = (0x4 | bitField);
            return this;
        }

        public boolean hasDurationMs() {
            return (0x4 & bitField) != 0;
        }

        public PeerInfo clearDurationMs() {
            durationMs = 0L;
            bitField = (-5 & bitField);
            return this;
        }

        public long getSizeBytes() {
            return sizeBytes;
        }

        public PeerInfo setSizeBytes(long value) {
            sizeBytes = value;
            bitField = (0x8 | bitField);
            return this;
        }

        public boolean hasSizeBytes() {
            return (0x8 & bitField) != 0;
        }

        public PeerInfo clearSizeBytes() {
            sizeBytes = 0L;
            bitField = (-9 & bitField);
            return this;
        }

        public PeerInfo() {
            clear();
        }

        /**
         * Every presence bit and value is reset. values goes back to the shared empty array
         * instead of null, so its length can be read without a null check.
         */
        public PeerInfo clear() {
            bitField = 0;
            timestampMs = 0L;
            sequenceNo = 0L;
            values = WireFormatNano.EMPTY_STRING_ARRAY;
            durationMs = 0L;
            sizeBytes = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((0x1 & bitField) != 0)
                output.writeUInt64(1, timestampMs);
            if ((0x2 & bitField) != 0)
                output.writeInt64(2, sequenceNo);
            // values is public and may be set to null, so both the array and each element are
            // checked. Null elements are dropped rather than written. Fields go out in ascending
            // field number, so field 3 sits between fields 2 and 4.
            if ((this.values != null) && (this.values.length > 0))
                for (int i = 0; ; i++) {
                    if (i >= this.values.length)
                        break;
                    String s = this.values[i];
                    if (s != null)
                        output.writeString(3, s);
                }
            if ((0x4 & bitField) != 0)
                output.writeUInt64(4, durationMs);
            if ((0x8 & bitField) != 0)
                output.writeUInt64(5, sizeBytes);
            super.writeTo(output);
        }

        /**
         * This must count exactly the fields writeTo emits, under the same presence checks and
         * with each field sized by the call that matches its write call. Otherwise the cached size
         * disagrees with the bytes written.
         */
        @Override
        protected int computeSerializedSize() {
            // i is first a zero addend and then the index of the values loop, so it must still be
            // 0 when that loop starts.
            int i = 0;
            int size = i + super.computeSerializedSize();
            if ((0x1 & bitField) != 0)
                size += CodedOutputByteBufferNano.computeUInt64Size(1, timestampMs);
            if ((0x2 & bitField) != 0)
                size += CodedOutputByteBufferNano.computeInt64Size(2, sequenceNo);
            // The one-byte tag per string holds only while this field number stays at 15 or below.
            // Null entries are skipped here exactly as in writeTo, so the two agree. Example:
            // {"ab", null, "c"} gives dataSize 5 (a 1-byte length prefix plus 2 bytes, then 1 plus
            // 1) and count 2, adding 7.
            if ((this.values != null) && (this.values.length > 0)) {
                int dataSize = 0;
                int count = 0;
                while (i < this.values.length) {
                    String s = this.values[i];
                    if (s != null) {
                        count++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(s);
                    }
                    i++;
                }
                // one tag byte per string
                size = size + dataSize + count * 1;
            }
            if ((0x4 & bitField) != 0)
                size += CodedOutputByteBufferNano.computeUInt64Size(4, durationMs);
            if ((0x8 & bitField) != 0)
                size += CodedOutputByteBufferNano.computeUInt64Size(5, sizeBytes);
            return size;
        }

        /**
         * Each case is a wire tag, the field number times 8 plus the wire type. 8, 16, 32 and 40
         * are fields 1, 2, 4 and 5 as varints. Reading a field sets its presence bit, so a parsed
         * message writes back only the fields it received. A field seen twice keeps the later
         * value.
         */
        public PeerInfo readFrom(CodedInputByteBufferNano input)
                throws IOException {
            for (; ; ) {
                int i = input.readTag();
                switch (i) {
                    case 0:
                        return this;
                    case 8:
                        this.timestampMs = input.readUInt64();
                        this.bitField = (0x1 | this.bitField);
                        break;
                    case 16:
                        this.sequenceNo = input.readInt64();
                        this.bitField = (0x2 | this.bitField);
                        break;
                    case 26: {
                        // getRepeatedFieldArrayLength counts how many tag-26 entries follow in a
                        // row, this one included, so the array grows once per run instead of once
                        // per element. Tag 26 is field 3 with wire type 2 (3 * 8 + 2).
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        // New strings go after any held from an earlier merge, so parsing twice
                        // into one instance concatenates the lists instead of replacing them.
                        int n = this.values == null ? 0 : this.values.length;
                        String[] strings = new String[n + arrayLength];
                        if (n != 0)
                            System.arraycopy(this.values, 0, strings, 0, n);
                        // Every element but the last is followed by a call to input.readTag(), which
                        // steps past the tag in front of the next element of the run. The last
                        // element is read after the loop, so the outer switch still sees whatever
                        // tag follows the run. Example: 1 held string and a run of 3 give a length
                        // of 4; indexes 1 and 2 are read in the loop and index 3 after it.
                        while (n < -1 + strings.length) {
                            strings[n] = input.readString();
                            input.readTag();
                            n++;
                        }
                        strings[n] = input.readString();
                        this.values = strings;
                        break;
                    }
                    case 32:
                        this.durationMs = input.readUInt64();
                        this.bitField = (0x4 | this.bitField);
                        break;
                    case 40:
                        this.sizeBytes = input.readUInt64();
                        this.bitField = (0x8 | this.bitField);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, i))
                            return this;
                        break;
                }
            }
        }

        public static PeerInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PeerInfo(), data);
        }

        public static PeerInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PeerInfo().readFrom(input);
        }
    }

    /**
     * Seven optional fields, each with one presence bit from 0x1 to 0x40 in field-number order.
     * Only fields whose bit is set are written or sized.
     */
    final class CounterRecord extends MessageNano {
        private static volatile CounterRecord[] cachedEmptyArray;
        // presence bits of the optional fields
        private int bitField;
        private long firstId;
        private long lastId;
        private boolean active;
        private long retryCount;
        private long totalBytes;
        private boolean enabled;
        private long expireTime;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return readFrom(input);
        }

        public static CounterRecord[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new CounterRecord[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public long getFirstId() {
            return firstId;
        }

        public CounterRecord setFirstId(long value) {
            firstId = value;
            bitField = (0x1 | bitField);
            return this;
        }

        public boolean hasFirstId() {
            return (0x1 & bitField) != 0;
        }

        public CounterRecord clearFirstId() {
            firstId = 0L;
            // -2, -3, -5, -9, -17, -33 and -65 are the complements of 0x1 through 0x40, so each
            // clear method drops only its own presence bit.
            bitField = (-2 & bitField);
            return this;
        }

        public long getLastId() {
            return lastId;
        }

        public CounterRecord setLastId(long value) {
            lastId = value;
            bitField = (0x2 | bitField);
            return this;
        }

        public boolean hasLastId() {
            return (0x2 & bitField) != 0;
        }

        public CounterRecord clearLastId() {
            lastId = 0L;
            bitField = (-3 & bitField);
            return this;
        }

        public boolean getIsActive() {
            return active;
        }

        /**
         * Setting false still marks the field present, so writeTo sends an explicit false. Only
         * clearIsActive removes the field from the output.
         */
        public CounterRecord setIsActive(boolean value) {
            active = value;
            bitField = (0x4 | bitField);
            return this;
        }

        public boolean hasIsActive() {
            return (0x4 & bitField) != 0;
        }

        public CounterRecord clearIsActive() {
            active = false;
            bitField = (-5 & bitField);
            return this;
        }

        public long getRetryCount() {
            return retryCount;
        }

        public CounterRecord setRetryCount(long value) {
            retryCount = value;
            bitField = (0x8 | bitField);
            return this;
        }

        public boolean hasRetryCount() {
            return (0x8 & bitField) != 0;
        }

        public CounterRecord clearRetryCount() {
            retryCount = 0L;
            bitField = (-9 & bitField);
            return this;
        }

        public long getTotalBytes() {
            return totalBytes;
        }

        public CounterRecord setTotalBytes(long value) {
            totalBytes = value;
            bitField = (0x10 | bitField);
            return this;
        }

        public boolean hasTotalBytes() {
            return (0x10 & bitField) != 0;
        }

        public CounterRecord clearTotalBytes() {
            totalBytes = 0L;
            bitField = (-17 & bitField);
            return this;
        }

        public boolean getIsEnabled() {
            return enabled;
        }

        public CounterRecord setIsEnabled(boolean value) {
            enabled = value;
            bitField = (0x20 | bitField);
            return this;
        }

        public boolean hasIsEnabled() {
            return (0x20 & bitField) != 0;
        }

        public CounterRecord clearIsEnabled() {
            enabled = false;
            bitField = (-33 & bitField);
            return this;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public CounterRecord setExpireTime(long value) {
            expireTime = value;
            bitField = (0x40 | bitField);
            return this;
        }

        public boolean hasExpireTime() {
            return (0x40 & bitField) != 0;
        }

        public CounterRecord clearExpireTime() {
            expireTime = 0L;
            bitField = (-65 & bitField);
            return this;
        }

        public CounterRecord() {
            clear();
        }

        public CounterRecord clear() {
            bitField = 0;
            firstId = 0L;
            lastId = 0L;
            active = false;
            retryCount = 0L;
            totalBytes = 0L;
            enabled = false;
            expireTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((0x1 & bitField) != 0)
                output.writeUInt64(1, firstId);
            if ((0x2 & bitField) != 0)
                output.writeInt64(2, lastId);
            if ((0x4 & bitField) != 0)
                output.writeBool(3, active);
            if ((0x8 & bitField) != 0)
                output.writeInt64(4, retryCount);
            if ((0x10 & bitField) != 0)
                output.writeInt64(5, totalBytes);
            if ((0x20 & bitField) != 0)
                output.writeBool(6, enabled);
            if ((0x40 & bitField) != 0)
                output.writeInt64(7, expireTime);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each field is sized with the call paired with its write in writeTo: ci with ay, cj
            // with az, and computeBoolSize with writeBool. Changing one side alone breaks the
            // size.
            int size = super.computeSerializedSize();
            if ((0x1 & bitField) != 0)
                size += CodedOutputByteBufferNano.computeUInt64Size(1, firstId);
            if ((0x2 & bitField) != 0)
                size += CodedOutputByteBufferNano.computeInt64Size(2, lastId);
            if ((0x4 & bitField) != 0)
                size += CodedOutputByteBufferNano.computeBoolSize(3, active);
            if ((0x8 & bitField) != 0)
                size += CodedOutputByteBufferNano.computeInt64Size(4, retryCount);
            if ((0x10 & bitField) != 0)
                size += CodedOutputByteBufferNano.computeInt64Size(5, totalBytes);
            if ((0x20 & bitField) != 0)
                size += CodedOutputByteBufferNano.computeBoolSize(6, enabled);
            if ((0x40 & bitField) != 0)
                size += CodedOutputByteBufferNano.computeInt64Size(7, expireTime);
            return size;
        }

        /**
         * 24 and 48 are fields 3 and 6 (3 * 8, 6 * 8), read as booleans. 56 is field 7. The case
         * for each field uses the same read call as PeerInfo does for the same write style.
         */
        public CounterRecord readFrom(CodedInputByteBufferNano input)
                throws IOException {
            for (; ; ) {
                int i = input.readTag();
                switch (i) {
                    case 0:
                        return this;
                    case 8:
                        this.firstId = input.readUInt64();
                        this.bitField = (0x1 | this.bitField);
                        break;
                    case 16:
                        this.lastId = input.readInt64();
                        this.bitField = (0x2 | this.bitField);
                        break;
                    case 24:
                        this.active = input.readBool();
                        this.bitField = (0x4 | this.bitField);
                        break;
                    case 32:
                        this.retryCount = input.readInt64();
                        this.bitField = (0x8 | this.bitField);
                        break;
                    case 40:
                        this.totalBytes = input.readInt64();
                        this.bitField = (0x10 | this.bitField);
                        break;
                    case 48:
                        this.enabled = input.readBool();
                        this.bitField = (0x20 | this.bitField);
                        break;
                    case 56:
                        this.expireTime = input.readInt64();
                        this.bitField = (0x40 | this.bitField);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, i))
                            return this;
                        break;
                }
            }
        }

        public static CounterRecord parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CounterRecord(), data);
        }

        public static CounterRecord parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CounterRecord().readFrom(input);
        }
    }

    /**
     * A message whose member named fieldN is read from wire field number N. For message-typed
     * members the tag is N * 8 + 2 (wire type 2). For example, field5018 is read from 5018 * 8 + 2
     * = 40146.
     */
    final class ExtendedMessage extends MessageNano {
        /**
         * Holds only a value from the accepted list in mergeFrom2. Until one is read it keeps the
         * Java int default of 0, and 0 is not in that list.
         */
        public int kind;
        /**
         * Read from tag 18 = (2 << 3) | 2, field 2, length-delimited.
         */
        public PkCommon.PKMetaHeader header;
        /**
         * Read from tag 24 = (3 << 3) | 0, field 3, varint. When the field occurs more than once
         * the last occurrence wins.
         */
        public long timeoutMs;
        /**
         * Read from tag 32 = (4 << 3) | 0, field 4, varint. When repeated, the last occurrence
         * wins.
         */
        public long field4;
        public MediaHeader field21;
        public UserInfo2 field23;
        public FlaggedRecordMessage field24;
        public ExtendedRecordMessage field25;
        public ItemBatch field27;
        public BoolValueMessage field100;
        public EmptyMessageE field101;
        public CountHolder field102;
        public ObjectRef field103;
        public BooleanPairMessage field104;
        public LongTripleBlobMessage field105;
        public StringMessage field106;
        public BytesWithIds field140;
        public FlagMessage field141;
        public TimestampSeries field142;
        public LabeledValue field143;
        public ItemListMessage field151;
        public PayloadMessage field152;
        public CounterMessage field153;
        public TimestampMessage field155;
        public BytesMessage field156;
        public EnabledMessage field157;
        public StatusMessage field159;
        public LongListMessage field201;
        public LongArrayData field301;
        public SingleTimestampData field306;
        public EmptyData field307;
        public TimedRangeData field309;
        public Window2 field351;
        public Ack field352;
        public Heartbeat field353;
        public BoolLongData field371;
        public SingleLongData field372;
        public MixedValueData field373;
        public LongPairData field375;
        public Limits field377;
        public Flag field379;
        public Quota field380;
        public Range field381;
        public MetricSnapshot field501;
        public Span field502;
        public EmptyMessageB field503;
        public BoolMessageC field600;
        public BoolMessageB field601;
        public LongMessageG field602;
        public LongMessageF field603;
        public LongMessageE field606;
        public LongMessageD field607;
        public LongMessageC field608;
        public EmptyMessageA field609;
        public FlagAndLongMessage field701;
        public LongMessageB field702;
        public LongMessageA field703;
        public BoolMessageA field751;
        public CountValue field752;
        public LongValue field753;
        public EmptyAck field800;
        public EmptyRequest3 field801;
        public BoolToggleMessage field802;
        public BoolOptionMessage field803;
        public BoolStateMessage field805;
        public TwoLongMessage field807;
        public SequenceNumber field900;
        public SyncTime field901;
        public StatsBatch field902;
        public TimeRange field903;
        public TickCounter field904;
        public LogEntry field905;
        public TimingStats field907;
        public SpanStats field990;
        public ProgressInfo field991;
        public ChunkInfo field1000;
        public EmptyRequest field1001;
        public EmptyMessage field1002;
        public BoolFlagMessage field1003;
        public EmptyResponse field5000;
        public StreamStats field5001;
        public MarkMessage field5002;
        public MarkerMessage field5003;
        public TagMessage field5004;
        public QueryPage field5006;
        public ResultInfo field5007;
        public ReplyCode field5009;
        /**
         * The only repeated member. It stays null until tag 40082 is seen, and each later
         * occurrence appends to it rather than replacing it.
         */
        public ExtraItem[] field5010;
        public TimedPayload field5011;
        public TimeInfo field5012;
        public SessionReport field5013;
        public IdList field5014;
        public Payload field5015;
        public EmptyReply field5016;
        public EmptyRequest2 field5017;
        public Settings2 field5018;

        /**
         * Merges input into the current state instead of clearing it first. Message members are
         * created on first sight and merged into on later occurrences. Scalar members are
         * overwritten. Unknown tags go to WireFormatNano.parseUnknownField.
         */
        public ExtendedMessage mergeFrom2(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tags follow the protobuf layout field_number << 3 | wire_type. For example, 170
                // = 21 << 3 | 2 is field 21, length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 = (1 << 3) | 0: field 1 as a varint, stored in kind.
                    case 8:
                        // Only known enum values are stored; others are ignored.
                        int value = input.readInt32();
                        // Any value that should be accepted needs its own case in this list. A
                        // value with no case is dropped, and nothing else records that it was
                        // seen.
                        switch (value) {
                            case 1:
                            case 17001:
                            case 17003:
                            case 17005:
                            case 17007:
                            case 17100:
                            case 17101:
                            case 17300:
                            case 17301:
                            case 17302:
                            case 17306:
                            case 17307:
                            case 17308:
                            case 17309:
                            case 17310:
                            case 17311:
                            case 17312:
                            case 17320:
                            case 17321:
                            case 17322:
                            case 17323:
                            case 17330:
                            case 17331:
                            case 17333:
                            case 17335:
                            case 17336:
                            case 17345:
                            case 17351:
                            case 17401:
                            case 17402:
                            case 17403:
                            case 17404:
                            case 17405:
                            case 17406:
                            case 17407:
                            case 17408:
                            case 17430:
                            case 17431:
                            case 17432:
                            case 17501:
                            case 17502:
                            case 17503:
                            case 17504:
                            case 17505:
                            case 17506:
                            case 17507:
                            case 17508:
                            case 17509:
                            case 17510:
                            case 17511:
                            case 17520:
                            case 17521:
                            case 17522:
                            case 17523:
                            case 17524:
                            case 17525:
                            case 17526:
                            case 17527:
                            case 17528:
                            case 17551:
                            case 17552:
                            case 17553:
                            case 17555:
                            case 17560:
                            case 17561:
                            case 17601:
                            case 17602:
                            case 17603:
                            case 17604:
                            case 17605:
                            case 17607:
                            case 17651:
                            case 17652:
                            case 17653:
                            case 17654:
                            case 17655:
                            case 17657:
                            case 17700:
                            case 17701:
                            case 17702:
                            case 17703:
                            case 17704:
                            case 17705:
                            case 17706:
                            case 17899:
                            case 17900:
                            case 17901:
                            case 17902:
                            case 17903:
                            case 17904:
                            case 17905:
                            case 17906:
                            case 17907:
                            case 17999:
                            case 18200:
                            case 18201:
                            case 18202:
                            case 18203:
                            case 18204:
                            case 18205:
                            case 18206:
                            case 18208:
                            case 18209:
                            case 18211:
                            case 18212:
                            case 18213:
                            case 18214:
                            case 18215:
                            case 18216:
                            case 18217:
                            case 18218:
                            case 18219:
                            case 18220:
                            case 18221:
                            case 18222:
                            case 18223:
                            case 18224:
                            case 18225:
                            case 18226:
                            case 18227:
                            case 18228:
                            case 18229:
                            case 18230:
                            case 18231:
                            case 19001:
                            case 19002:
                            case 19003:
                            case 19004:
                            case 19005:
                            case 19006:
                            case 19007:
                            case 19008:
                            case 19009:
                            case 19010:
                            case 19011:
                            case 19012:
                            case 19013:
                            case 19014:
                            case 19015:
                            case 19016:
                            case 19017:
                            case 19018:
                            case 19019:
                            case 19020:
                            case 19021:
                            case 19022:
                            case 19023:
                            case 19024:
                            case 19025:
                            case 19026:
                            case 19027:
                            case 19028:
                            case 19029:
                            case 19030:
                            case 19031:
                            case 19032:
                            case 19033:
                            case 19034:
                            case 19035:
                            case 19036:
                            case 19037:
                            case 19038:
                            case 19039:
                            case 19040:
                            case 19041:
                            case 19042:
                            case 19043:
                            case 19044:
                            case 19045:
                            case 19046:
                            case 19047:
                            case 19101:
                            case 19102:
                            case 19111:
                            case 19112:
                            case 19113:
                            case 19114:
                            case 19115:
                            case 19116:
                            case 19117:
                            case 19118:
                            case 19119:
                            case 19120:
                            case 19131:
                            case 19132:
                            case 19133:
                            case 19134:
                            case 19135:
                            case 19201:
                            case 19202:
                            case 19203:
                            case 19204:
                            case 19205:
                            case 19206:
                            case 19207:
                            case 19208:
                            case 19209:
                            case 19210:
                            case 19213:
                            case 19214:
                            case 19215:
                            case 19216:
                            case 19217:
                            case 19218:
                            case 19219:
                            case 19220:
                            case 19221:
                            case 19222:
                            case 19223:
                            case 19224:
                            case 19225:
                            case 19316:
                            case 19317:
                            case 19322:
                            case 19323:
                            case 21000:
                            case 21001:
                            case 21002:
                            case 21003:
                            case 21004:
                            case 21005:
                            case 21006:
                            case 21007:
                            case 21008:
                            case 21009:
                            case 21010:
                            case 21011:
                            case 22000:
                            case 22001:
                            case 22002:
                            case 22003:
                            case 22004:
                            case 22005:
                            case 22006:
                            case 22007:
                            case 22008:
                            case 22009:
                            case 23000:
                            case 23001:
                            case 23002:
                            case 23003:
                            case 23004:
                            case 23005:
                            case 23006:
                            case 23007:
                            case 23008:
                            case 23009:
                            case 23011:
                            case 23013:
                            case 23015:
                            case 23017:
                            case 23019:
                            case 23020:
                            case 23021:
                            case 23022:
                            case 23023:
                            case 23024:
                            case 23025:
                            case 24000:
                            case 24001:
                            case 24002:
                            case 24003:
                            case 24004:
                            case 24005:
                            case 24006:
                            case 24007:
                            case 24008:
                            case 24009:
                            case 24010:
                            case 24011:
                            case 24012:
                            case 25049:
                            case 25050:
                            case 25051:
                            case 25052:
                            case 25053:
                            case 25054:
                            case 25055:
                            case 25056:
                            case 25057:
                            case 25058:
                            case 25059:
                            case 26000:
                            case 26001:
                            case 26002:
                            case 26003:
                            case 26004:
                            case 26005:
                            case 26006:
                            case 26007:
                            case 26008:
                            case 26009:
                            case 26010:
                            case 26011:
                            case 26012:
                            case 26013:
                            case 26014:
                            case 26015:
                            case 26016:
                            case 26017:
                            case 26100:
                            case 26101:
                            case 26102:
                            case 26103:
                            case 26104:
                            case 26105:
                            case 26106:
                            case 26107:
                            case 26108:
                            case 26109:
                            case 26110:
                            case 26111:
                            case 26112:
                            case 26113:
                            case 26114:
                            case 26115:
                            case 26116:
                            case 26118:
                            case 26119:
                            case 26120:
                            case 26121:
                            case 26122:
                            case 26123:
                            case 26124:
                            case 26125:
                            case 26126:
                            case 26127:
                            case 26128:
                            case 26129:
                            case 26130:
                            case 27000:
                            case 27001:
                            case 27002:
                            case 27003:
                            case 27004:
                            case 27005:
                            case 27006:
                            case 27008:
                            case 27009:
                            case 27010:
                            case 27011:
                            case 27012:
                            case 27013:
                            case 27014:
                            case 27015:
                            case 27016:
                            case 27017:
                            case 27018:
                            case 27019:
                            case 27020:
                            case 27021:
                            case 27022:
                            case 27023:
                            case 27024:
                            case 27025:
                            case 27026:
                            case 27027:
                            case 27028:
                            case 27029:
                            case 27030:
                            case 27031:
                            case 27032:
                            case 27033:
                            case 27034:
                            case 27035:
                            case 27036:
                            case 27037:
                            case 27038:
                            case 28000:
                            case 28001:
                            case 28002:
                            case 28003:
                            case 28004:
                            case 28005:
                            case 28006:
                            case 28007:
                            case 28008:
                            case 28009:
                            case 28010:
                            case 28011:
                            case 28012:
                            case 28013:
                            case 28014:
                            case 28015:
                            case 28016:
                            case 28017:
                            case 28018:
                            case 28019:
                            case 28030:
                            case 28031:
                            case 28032:
                            case 28033:
                            case 28034:
                            case 28035:
                            case 28036:
                            case 28037:
                            case 28038:
                            case 28200:
                            case 28201:
                            case 28202:
                            case 28203:
                            case 28204:
                            case 28205:
                            case 28206:
                            case 28207:
                            case 28208:
                            case 28209:
                            case 28210:
                            case 28211:
                            case 37001:
                            case 37002:
                            case 37003:
                            case 37101:
                            case 37102:
                            case 37201:
                            case 37202:
                            case 37301:
                            case 37302:
                            case 37308:
                            case 37309:
                            case 37310:
                            case 37311:
                            case 37401:
                            case 37501:
                            case 37502:
                            case 37503:
                            case 37504:
                            case 37601:
                            case 37602:
                            case 37603:
                            case 37604:
                            case 37605:
                            case 37701:
                            case 37702:
                            case 37703:
                            case 37801:
                            case 37802:
                            case 37901:
                            case 37902:
                            case 37903:
                            case 37904:
                            case 37905:
                            case 37906:
                            case 37907:
                            case 37908:
                            case 38101:
                            case 38102:
                            case 38103:
                            case 38201:
                            case 38202:
                            case 38203:
                            case 38301:
                            case 38401:
                            case 38402:
                            case 38403:
                            case 38501:
                            case 38502:
                            case 38503:
                            case 38504:
                            case 38505:
                            case 38506:
                            case 38601:
                            case 38602:
                            case 38701:
                            case 38702:
                            case 38801:
                            case 38802:
                            case 38803:
                            case 47001:
                            case 47002:
                            case 47011:
                            case 47021:
                            case 47031:
                            case 47041:
                            case 47101:
                            case 47102:
                            case 47103:
                            case 47104:
                            case 47201:
                            case 47202:
                            case 47211:
                            case 47212:
                            case 47301:
                            case 47302:
                            case 47303:
                            case 47304:
                            case 47401:
                            case 47402:
                            case 47403:
                            case 47404:
                            case 47405:
                            case 47501:
                            case 47502:
                            case 47601:
                            case 47602:
                            case 47701:
                            case 47702:
                            case 48001:
                            case 48002:
                            case 48101:
                            case 48102:
                            case 48103:
                            case 48104:
                            case 48201:
                            case 48202:
                            case 48203:
                            case 48301:
                            case 48302:
                            case 48303:
                            case 48304:
                            case 48401:
                            case 48402:
                            case 48403:
                            case 48501:
                            case 48502:
                            case 48511:
                            case 48512:
                            case 48521:
                            case 48522:
                            case 48523:
                            case 50001:
                            case 50002:
                            case 50003:
                            case 50004:
                            case 50005:
                            case 50006:
                            case 50007:
                            case 50008:
                            case 50009:
                            case 50010:
                            case 50011:
                            case 50012:
                            case 50013:
                            case 50014:
                            case 50015:
                            case 50016:
                            case 50017:
                            case 50018:
                            case 50019:
                            case 50020:
                            case 50021:
                            case 50022:
                            case 50023:
                            case 50024:
                            case 50025:
                            case 50026:
                            case 50100:
                            case 50101:
                            case 50102:
                            case 50103:
                            case 50104:
                            case 50105:
                            case 50106:
                            case 50107:
                            case 50108:
                            case 50110:
                            case 50111:
                            case 50112:
                            case 50113:
                            case 50114:
                            case 50115:
                            case 50116:
                            case 50117:
                            case 50118:
                            case 50119:
                            case 50120:
                            case 50121:
                            case 50122:
                            case 50123:
                            case 50124:
                            case 50125:
                            case 50126:
                            case 50127:
                            case 50128:
                            case 50129:
                            case 50200:
                            case 50201:
                            case 50202:
                            case 50203:
                            case 50204:
                            case 50205:
                            case 50206:
                            case 50207:
                            case 50208:
                            case 50209:
                            case 50210:
                            case 50211:
                            case 50212:
                            case 50213:
                            case 50214:
                            case 50215:
                            case 50300:
                            case 50301:
                            case 50302:
                            case 50303:
                            case 50304:
                            case 50305:
                            case 50306:
                            case 50307:
                            case 50308:
                            case 50309:
                            case 50310:
                            case 50311:
                            case 50312:
                            case 50313:
                            case 50314:
                            case 50315:
                            case 50316:
                            case 50317:
                            case 50318:
                            case 50319:
                            case 50320:
                            case 50321:
                            case 50322:
                            case 50400:
                            case 50401:
                            case 50402:
                            case 50403:
                            case 50404:
                            case 50405:
                            case 50406:
                            case 50500:
                            case 50501:
                            case 50502:
                            case 50503:
                            case 50504:
                            case 50600:
                            case 50601:
                            case 50602:
                            case 50603:
                            case 50604:
                            case 50605:
                            case 51300:
                            case 51301:
                            case 51302:
                            case 51303:
                            case 51304:
                            case 51305:
                            case 51306:
                            case 51307:
                            case 51308:
                            case 60001:
                            case 70001:
                            case 70002:
                            case 70003:
                            case 70004:
                            case 70005:
                            case 70006:
                            case 70007:
                            case 70008:
                            case 70009:
                            case 70010:
                            case 70011:
                            case 70012:
                            case 70013:
                            case 70014:
                            case 70017:
                            case 70018:
                            case 70019:
                            case 70020:
                            case 70021:
                            case 70022:
                            case 70023:
                            case 70024:
                            case 70025:
                            case 70026:
                            case 70101:
                            case 70102:
                            case 70103:
                            case 70104:
                            case 70105:
                            case 70106:
                            case 70107:
                            case 72001:
                            case 72002:
                            case 72003:
                            case 72004:
                            case 72005:
                            case 72006:
                            case 72007:
                            case 72008:
                            case 72009:
                            case 72010:
                            case 72011:
                            case 72012:
                            case 72013:
                            case 72014:
                            case 72015:
                            case 72016:
                            case 72017:
                            case 72018:
                            case 72019:
                            case 72020:
                            case 72021:
                            case 72022:
                            case 72023:
                            case 72024:
                            case 72025:
                            case 72026:
                            case 72027:
                            case 72028:
                            case 72029:
                            case 72030:
                            case 72031:
                            case 72032:
                            case 72033:
                            case 72034:
                            case 72035:
                            case 72036:
                            case 72037:
                            case 72038:
                            case 72039:
                            case 72040:
                            case 72041:
                            case 72042:
                            case 72043:
                            case 72044:
                            case 72045:
                            case 72046:
                            case 72047:
                            case 72048:
                            case 72049:
                            case 72050:
                            case 72051:
                            case 72052:
                            case 72053:
                            case 72054:
                            case 72055:
                            case 72056:
                            case 72057:
                            case 72058:
                            case 72059:
                            case 72060:
                            case 72061:
                            case 72062:
                            case 72063:
                            case 72064:
                            case 72065:
                            case 72066:
                            case 72067:
                            case 72068:
                            case 72069:
                            case 72070:
                            case 72071:
                            case 72072:
                            case 72073:
                            case 72074:
                            case 72075:
                            case 72076:
                            case 72077:
                            case 72078:
                            case 72079:
                            case 72080:
                            case 72081:
                            case 72082:
                            case 72101:
                            case 72102:
                            case 72103:
                            case 72104:
                            case 72105:
                            case 72106:
                            case 72107:
                            case 72108:
                            case 72109:
                            case 72110:
                            case 72111:
                            case 72112:
                            case 72113:
                            case 72114:
                            case 72115:
                            case 72116:
                            case 72117:
                            case 73001:
                            case 73002:
                            case 73003:
                            case 73004:
                            case 73005:
                            case 73006:
                            case 73007:
                            case 73008:
                            case 73009:
                            case 73010:
                            case 73011:
                            case 73012:
                            case 73013:
                            case 73014:
                            case 73015:
                            case 73016:
                            case 73017:
                            case 73018:
                            case 74001:
                            case 74002:
                            case 74003:
                            case 74004:
                            case 74005:
                            case 74006:
                            case 74007:
                            case 74008:
                            case 74009:
                            case 74010:
                            case 74011:
                            case 74012:
                            case 74013:
                            case 74014:
                            case 74015:
                            case 74016:
                            case 74017:
                            case 74018:
                            case 74019:
                            case 74020:
                            case 74021:
                            case 74022:
                            case 74023:
                            case 74024:
                            case 74025:
                            case 74026:
                            case 74027:
                            case 74028:
                            case 74029:
                            case 74030:
                            case 74031:
                            case 74032:
                            case 74100:
                            case 74101:
                            case 74102:
                            case 74103:
                            case 74104:
                            case 74105:
                            case 74108:
                            case 74109:
                            case 74110:
                            case 74111:
                            case 74112:
                            case 74113:
                            case 74114:
                            case 74115:
                            case 74116:
                            case 74117:
                            case 75001:
                            case 75002:
                            case 75003:
                            case 75004:
                            case 75101:
                            case 75301:
                            case 75302:
                            case 75303:
                            case 75304:
                            case 75305:
                            case 75306:
                            case 75307:
                            case 75308:
                            case 75401:
                            case 76001:
                            case 76002:
                            case 76101:
                            case 76102:
                            case 76201:
                            case 76301:
                            case 76302:
                            case 76303:
                            case 76304:
                            case 76305:
                            case 76306:
                            case 76307:
                            case 76308:
                            case 76309:
                            case 76310:
                                // This is the only place kind is assigned. So it only ever holds 0
                                // or one of the listed values.
                                kind = value;
                                break;
                            // An unlisted value leaves kind unchanged rather than resetting it. A
                            // valid value read earlier in the same input, or in an earlier merge,
                            // stays in place.
                            default:
                                break;
                        }
                        break;
                    // 18 = (2 << 3) | 2, field 2, length-delimited.
                    case 18:
                        // The instance is created only when it is null. If the tag occurs again,
                        // the new data is merged into the existing header rather than replacing
                        // it. The same rule holds for every message member below.
                        if (header == null) {
                            header = new PkCommon.PKMetaHeader();
                        }
                        input.readMessage(header);
                        break;
                    // 24 = (3 << 3) | 0. Each occurrence overwrites the previous value.
                    case 24:
                        timeoutMs = input.readUInt64();
                        break;
                    // 32 = (4 << 3) | 0. Each occurrence overwrites the previous value.
                    case 32:
                        field4 = input.readInt64();
                        break;
                    // 170 = 21 * 8 + 2. From here on, each case is a message member whose tag is
                    // its field number times 8 plus 2.
                    case 170:
                        if (field21 == null) {
                            field21 = new MediaHeader();
                        }
                        input.readMessage(field21);
                        break;
                    case 186:
                        if (field23 == null) {
                            field23 = new UserInfo2();
                        }
                        input.readMessage(field23);
                        break;
                    case 194:
                        if (field24 == null) {
                            field24 = new FlaggedRecordMessage();
                        }
                        input.readMessage(field24);
                        break;
                    case 202:
                        if (field25 == null) {
                            field25 = new ExtendedRecordMessage();
                        }
                        input.readMessage(field25);
                        break;
                    case 218:
                        if (field27 == null) {
                            field27 = new ItemBatch();
                        }
                        input.readMessage(field27);
                        break;
                    // 802 = 100 * 8 + 2, the first of the field-100 range.
                    case 802:
                        if (field100 == null) {
                            field100 = new BoolValueMessage();
                        }
                        input.readMessage(field100);
                        break;
                    case 810:
                        if (field101 == null) {
                            field101 = new EmptyMessageE();
                        }
                        input.readMessage(field101);
                        break;
                    case 818:
                        if (field102 == null) {
                            field102 = new CountHolder();
                        }
                        input.readMessage(field102);
                        break;
                    case 826:
                        if (field103 == null) {
                            field103 = new ObjectRef();
                        }
                        input.readMessage(field103);
                        break;
                    case 834:
                        if (field104 == null) {
                            field104 = new BooleanPairMessage();
                        }
                        input.readMessage(field104);
                        break;
                    case 842:
                        if (field105 == null) {
                            field105 = new LongTripleBlobMessage();
                        }
                        input.readMessage(field105);
                        break;
                    case 850:
                        if (field106 == null) {
                            field106 = new StringMessage();
                        }
                        input.readMessage(field106);
                        break;
                    case 1122:
                        if (field140 == null) {
                            field140 = new BytesWithIds();
                        }
                        input.readMessage(field140);
                        break;
                    case 1130:
                        if (field141 == null) {
                            field141 = new FlagMessage();
                        }
                        input.readMessage(field141);
                        break;
                    case 1138:
                        if (field142 == null) {
                            field142 = new TimestampSeries();
                        }
                        input.readMessage(field142);
                        break;
                    case 1146:
                        if (field143 == null) {
                            field143 = new LabeledValue();
                        }
                        input.readMessage(field143);
                        break;
                    case 1210:
                        if (field151 == null) {
                            field151 = new ItemListMessage();
                        }
                        input.readMessage(field151);
                        break;
                    case 1218:
                        if (field152 == null) {
                            field152 = new PayloadMessage();
                        }
                        input.readMessage(field152);
                        break;
                    case 1226:
                        if (field153 == null) {
                            field153 = new CounterMessage();
                        }
                        input.readMessage(field153);
                        break;
                    case 1242:
                        if (field155 == null) {
                            field155 = new TimestampMessage();
                        }
                        input.readMessage(field155);
                        break;
                    case 1250:
                        if (field156 == null) {
                            field156 = new BytesMessage();
                        }
                        input.readMessage(field156);
                        break;
                    case 1258:
                        if (field157 == null) {
                            field157 = new EnabledMessage();
                        }
                        input.readMessage(field157);
                        break;
                    case 1274:
                        if (field159 == null) {
                            field159 = new StatusMessage();
                        }
                        input.readMessage(field159);
                        break;
                    case 1610:
                        if (field201 == null) {
                            field201 = new LongListMessage();
                        }
                        input.readMessage(field201);
                        break;
                    case 2410:
                        if (field301 == null) {
                            field301 = new LongArrayData();
                        }
                        input.readMessage(field301);
                        break;
                    case 2450:
                        if (field306 == null) {
                            field306 = new SingleTimestampData();
                        }
                        input.readMessage(field306);
                        break;
                    case 2458:
                        if (field307 == null) {
                            field307 = new EmptyData();
                        }
                        input.readMessage(field307);
                        break;
                    case 2474:
                        if (field309 == null) {
                            field309 = new TimedRangeData();
                        }
                        input.readMessage(field309);
                        break;
                    case 2810:
                        if (field351 == null) {
                            field351 = new Window2();
                        }
                        input.readMessage(field351);
                        break;
                    case 2818:
                        if (field352 == null) {
                            field352 = new Ack();
                        }
                        input.readMessage(field352);
                        break;
                    case 2826:
                        if (field353 == null) {
                            field353 = new Heartbeat();
                        }
                        input.readMessage(field353);
                        break;
                    case 2970:
                        if (field371 == null) {
                            field371 = new BoolLongData();
                        }
                        input.readMessage(field371);
                        break;
                    case 2978:
                        if (field372 == null) {
                            field372 = new SingleLongData();
                        }
                        input.readMessage(field372);
                        break;
                    case 2986:
                        if (field373 == null) {
                            field373 = new MixedValueData();
                        }
                        input.readMessage(field373);
                        break;
                    case 3002:
                        if (field375 == null) {
                            field375 = new LongPairData();
                        }
                        input.readMessage(field375);
                        break;
                    case 3018:
                        if (field377 == null) {
                            field377 = new Limits();
                        }
                        input.readMessage(field377);
                        break;
                    case 3034:
                        if (field379 == null) {
                            field379 = new Flag();
                        }
                        input.readMessage(field379);
                        break;
                    case 3042:
                        if (field380 == null) {
                            field380 = new Quota();
                        }
                        input.readMessage(field380);
                        break;
                    case 3050:
                        if (field381 == null) {
                            field381 = new Range();
                        }
                        input.readMessage(field381);
                        break;
                    case 4010:
                        if (field501 == null) {
                            field501 = new MetricSnapshot();
                        }
                        input.readMessage(field501);
                        break;
                    case 4018:
                        if (field502 == null) {
                            field502 = new Span();
                        }
                        input.readMessage(field502);
                        break;
                    case 4026:
                        if (field503 == null) {
                            field503 = new EmptyMessageB();
                        }
                        input.readMessage(field503);
                        break;
                    case 4802:
                        if (field600 == null) {
                            field600 = new BoolMessageC();
                        }
                        input.readMessage(field600);
                        break;
                    case 4810:
                        if (field601 == null) {
                            field601 = new BoolMessageB();
                        }
                        input.readMessage(field601);
                        break;
                    case 4818:
                        if (field602 == null) {
                            field602 = new LongMessageG();
                        }
                        input.readMessage(field602);
                        break;
                    case 4826:
                        if (field603 == null) {
                            field603 = new LongMessageF();
                        }
                        input.readMessage(field603);
                        break;
                    case 4850:
                        if (field606 == null) {
                            field606 = new LongMessageE();
                        }
                        input.readMessage(field606);
                        break;
                    case 4858:
                        if (field607 == null) {
                            field607 = new LongMessageD();
                        }
                        input.readMessage(field607);
                        break;
                    case 4866:
                        if (field608 == null) {
                            field608 = new LongMessageC();
                        }
                        input.readMessage(field608);
                        break;
                    case 4874:
                        if (field609 == null) {
                            field609 = new EmptyMessageA();
                        }
                        input.readMessage(field609);
                        break;
                    case 5610:
                        if (field701 == null) {
                            field701 = new FlagAndLongMessage();
                        }
                        input.readMessage(field701);
                        break;
                    case 5618:
                        if (field702 == null) {
                            field702 = new LongMessageB();
                        }
                        input.readMessage(field702);
                        break;
                    case 5626:
                        if (field703 == null) {
                            field703 = new LongMessageA();
                        }
                        input.readMessage(field703);
                        break;
                    case 6010:
                        if (field751 == null) {
                            field751 = new BoolMessageA();
                        }
                        input.readMessage(field751);
                        break;
                    case 6018:
                        if (field752 == null) {
                            field752 = new CountValue();
                        }
                        input.readMessage(field752);
                        break;
                    case 6026:
                        if (field753 == null) {
                            field753 = new LongValue();
                        }
                        input.readMessage(field753);
                        break;
                    case 6402:
                        if (field800 == null) {
                            field800 = new EmptyAck();
                        }
                        input.readMessage(field800);
                        break;
                    case 6410:
                        if (field801 == null) {
                            field801 = new EmptyRequest3();
                        }
                        input.readMessage(field801);
                        break;
                    case 6418:
                        if (field802 == null) {
                            field802 = new BoolToggleMessage();
                        }
                        input.readMessage(field802);
                        break;
                    case 6426:
                        if (field803 == null) {
                            field803 = new BoolOptionMessage();
                        }
                        input.readMessage(field803);
                        break;
                    case 6442:
                        if (field805 == null) {
                            field805 = new BoolStateMessage();
                        }
                        input.readMessage(field805);
                        break;
                    case 6458:
                        if (field807 == null) {
                            field807 = new TwoLongMessage();
                        }
                        input.readMessage(field807);
                        break;
                    case 7202:
                        if (field900 == null) {
                            field900 = new SequenceNumber();
                        }
                        input.readMessage(field900);
                        break;
                    case 7210:
                        if (field901 == null) {
                            field901 = new SyncTime();
                        }
                        input.readMessage(field901);
                        break;
                    case 7218:
                        if (field902 == null) {
                            field902 = new StatsBatch();
                        }
                        input.readMessage(field902);
                        break;
                    case 7226:
                        if (field903 == null) {
                            field903 = new TimeRange();
                        }
                        input.readMessage(field903);
                        break;
                    case 7234:
                        if (field904 == null) {
                            field904 = new TickCounter();
                        }
                        input.readMessage(field904);
                        break;
                    case 7242:
                        if (field905 == null) {
                            field905 = new LogEntry();
                        }
                        input.readMessage(field905);
                        break;
                    case 7258:
                        if (field907 == null) {
                            field907 = new TimingStats();
                        }
                        input.readMessage(field907);
                        break;
                    case 7922:
                        if (field990 == null) {
                            field990 = new SpanStats();
                        }
                        input.readMessage(field990);
                        break;
                    case 7930:
                        if (field991 == null) {
                            field991 = new ProgressInfo();
                        }
                        input.readMessage(field991);
                        break;
                    case 8002:
                        if (field1000 == null) {
                            field1000 = new ChunkInfo();
                        }
                        input.readMessage(field1000);
                        break;
                    case 8010:
                        if (field1001 == null) {
                            field1001 = new EmptyRequest();
                        }
                        input.readMessage(field1001);
                        break;
                    case 8018:
                        if (field1002 == null) {
                            field1002 = new EmptyMessage();
                        }
                        input.readMessage(field1002);
                        break;
                    case 8026:
                        if (field1003 == null) {
                            field1003 = new BoolFlagMessage();
                        }
                        input.readMessage(field1003);
                        break;
                    // 40002 = 5000 * 8 + 2. The field-5000 range runs from here to 40146.
                    case 40002:
                        if (field5000 == null) {
                            field5000 = new EmptyResponse();
                        }
                        input.readMessage(field5000);
                        break;
                    case 40010:
                        if (field5001 == null) {
                            field5001 = new StreamStats();
                        }
                        input.readMessage(field5001);
                        break;
                    case 40018:
                        if (field5002 == null) {
                            field5002 = new MarkMessage();
                        }
                        input.readMessage(field5002);
                        break;
                    case 40026:
                        if (field5003 == null) {
                            field5003 = new MarkerMessage();
                        }
                        input.readMessage(field5003);
                        break;
                    case 40034:
                        if (field5004 == null) {
                            field5004 = new TagMessage();
                        }
                        input.readMessage(field5004);
                        break;
                    case 40050:
                        if (field5006 == null) {
                            field5006 = new QueryPage();
                        }
                        input.readMessage(field5006);
                        break;
                    case 40058:
                        if (field5007 == null) {
                            field5007 = new ResultInfo();
                        }
                        input.readMessage(field5007);
                        break;
                    case 40074:
                        if (field5009 == null) {
                            field5009 = new ReplyCode();
                        }
                        input.readMessage(field5009);
                        break;
                    // 40082 = 5010 * 8 + 2, the repeated ExtraItem field.
                    case 40082:
                        // Repeated field: append the new entries to the existing array.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40082);
                        int extraItemsLength;
                        // A null array counts as empty, so the first occurrence starts copying at
                        // index 0.
                        if (field5010 == null) {
                            extraItemsLength = 0;
                        } else {
                            extraItemsLength = field5010.length;
                        }
                        // Worked example: with 2 existing items and arrayLength 3, the new array
                        // has 5 slots. Slots 0 and 1 are copied, and slots 2, 3 and 4 are parsed.
                        ExtraItem[] newExtraItems = new ExtraItem[arrayLength + extraItemsLength];
                        // The copy is skipped when there is nothing to keep, for example on the
                        // first occurrence.
                        if (extraItemsLength != 0) {
                            System.arraycopy(field5010, 0, newExtraItems, 0, extraItemsLength);
                        }
                        // Fills every new slot except the last, with one input.readTag() call after each
                        // entry. In the 5-slot example, this loop fills slots 2 and 3.
                        for (int i = extraItemsLength; i < newExtraItems.length - 1; i++) {
                            newExtraItems[i] = new ExtraItem();
                            input.readMessage(newExtraItems[i]);
                            // This extra call happens only between entries, never after the last
                            // one.
                            input.readTag();
                        }
                        // The last slot is handled outside the loop, with no trailing input.readTag()
                        // call. The next such call is the outer loop's own call at the top of the
                        // while.
                        newExtraItems[newExtraItems.length - 1] = new ExtraItem();
                        input.readMessage(newExtraItems[newExtraItems.length - 1]);
                        // field5010 is replaced with a new array, and the old array is not
                        // modified. Any reference taken before this merge still sees only the old
                        // entries.
                        field5010 = newExtraItems;
                        break;
                    case 40090:
                        if (field5011 == null) {
                            field5011 = new TimedPayload();
                        }
                        input.readMessage(field5011);
                        break;
                    case 40098:
                        if (field5012 == null) {
                            field5012 = new TimeInfo();
                        }
                        input.readMessage(field5012);
                        break;
                    case 40106:
                        if (field5013 == null) {
                            field5013 = new SessionReport();
                        }
                        input.readMessage(field5013);
                        break;
                    case 40114:
                        if (field5014 == null) {
                            field5014 = new IdList();
                        }
                        input.readMessage(field5014);
                        break;
                    case 40122:
                        if (field5015 == null) {
                            field5015 = new Payload();
                        }
                        input.readMessage(field5015);
                        break;
                    case 40130:
                        if (field5016 == null) {
                            field5016 = new EmptyReply();
                        }
                        input.readMessage(field5016);
                        break;
                    case 40138:
                        if (field5017 == null) {
                            field5017 = new EmptyRequest2();
                        }
                        input.readMessage(field5017);
                        break;
                    case 40146:
                        if (field5018 == null) {
                            field5018 = new Settings2();
                        }
                        input.readMessage(field5018);
                        break;
                    // Tags with no case here, including any other wire type for a known field
                    // number, go to WireFormatNano.parseUnknownField.
                    default:
                        // A false result ends parsing. Everything merged up to this point is kept
                        // in the returned instance.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
        private static volatile ExtendedMessage[] cachedEmptyArray;
        public long field20;

        public RecordItem[] extraItems;

        /**
         * Routes the base entry point to mergeFrom2, so MessageNano.mergeFrom(message, bytes) uses
         * this message's parser.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            return mergeFrom2(input);
        }

        public static ExtendedMessage[] emptyArray() {
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new ExtendedMessage[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        public ExtendedMessage() {
            clear();
        }

        /**
         * kind resets to 1, not 0, so a cleared message reports kind 1. Every sub-message goes
         * back to null.
         */
        public ExtendedMessage clear() {
            kind = 1;
            header = null;
            timeoutMs = 0L;
            field20 = 0L;
            field21 = null;
            field23 = null;
            field24 = null;
            field25 = null;
            field27 = null;
            field100 = null;
            field101 = null;
            field102 = null;
            field103 = null;
            field104 = null;
            field105 = null;
            field106 = null;
            field140 = null;
            field141 = null;
            field142 = null;
            field143 = null;
            field151 = null;
            field152 = null;
            field153 = null;
            field155 = null;
            field156 = null;
            field157 = null;
            field159 = null;
            field201 = null;
            field301 = null;
            field306 = null;
            field307 = null;
            field309 = null;
            field351 = null;
            field352 = null;
            field353 = null;
            field371 = null;
            field372 = null;
            field373 = null;
            field375 = null;
            field377 = null;
            field379 = null;
            field380 = null;
            field381 = null;
            field501 = null;
            field502 = null;
            field503 = null;
            field600 = null;
            field601 = null;
            field602 = null;
            field603 = null;
            field606 = null;
            field607 = null;
            field608 = null;
            field609 = null;
            field701 = null;
            field702 = null;
            field703 = null;
            field751 = null;
            field752 = null;
            field753 = null;
            field800 = null;
            field801 = null;
            field802 = null;
            field803 = null;
            field805 = null;
            field807 = null;
            field900 = null;
            field901 = null;
            field902 = null;
            field903 = null;
            field904 = null;
            field905 = null;
            field907 = null;
            field990 = null;
            field991 = null;
            field1000 = null;
            field1001 = null;
            field1002 = null;
            field1003 = null;
            field5000 = null;
            field5001 = null;
            field5002 = null;
            field5003 = null;
            field5004 = null;
            field5006 = null;
            field5007 = null;
            field5009 = null;
            // After clear, extraItems is the shared empty RecordItem array, never null, so its
            // length can be read directly.
            extraItems = RecordItem.emptyArray();
            field5011 = null;
            field5012 = null;
            field5013 = null;
            field5014 = null;
            field5015 = null;
            field5016 = null;
            field5017 = null;
            field5018 = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Malformed bytes are reported as InvalidProtocolBufferNanoException, which is a kind of
         * IOException.
         */
        public static ExtendedMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtendedMessage(), data);
        }

        /**
         * Any IOException raised while reading the input is passed straight to the caller.
         */
        public static ExtendedMessage parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new ExtendedMessage().mergeFrom2(input);
        }
        public long pollIntervalMs;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written unconditionally, like tags 3 and 4, so these three are passed on every call
            // whether or not they were set.
            output.writeInt32(1, this.kind);
            // The header is the only message field below tag 21. Its null check matches the one in
            // computeSerializedSize.
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            // The call here must stay paired with the ci/cj call used for the same tag in
            // computeSerializedSize.
            output.writeUInt64(3, this.timeoutMs);
            output.writeInt64(4, this.field4);
            if (this.field21 != null) {
                output.writeMessage(21, this.field21);
            }
            if (this.field23 != null) {
                output.writeMessage(23, this.field23);
            }
            if (this.field24 != null) {
                output.writeMessage(24, this.field24);
            }
            if (this.field25 != null) {
                output.writeMessage(25, this.field25);
            }
            if (this.field27 != null) {
                output.writeMessage(27, this.field27);
            }
            if (this.field100 != null) {
                output.writeMessage(100, this.field100);
            }
            if (this.field101 != null) {
                output.writeMessage(101, this.field101);
            }
            if (this.field102 != null) {
                output.writeMessage(102, this.field102);
            }
            if (this.field103 != null) {
                output.writeMessage(103, this.field103);
            }
            if (this.field104 != null) {
                output.writeMessage(104, this.field104);
            }
            if (this.field105 != null) {
                output.writeMessage(105, this.field105);
            }
            if (this.field106 != null) {
                output.writeMessage(106, this.field106);
            }
            if (this.field140 != null) {
                output.writeMessage(140, this.field140);
            }
            if (this.field141 != null) {
                output.writeMessage(141, this.field141);
            }
            if (this.field142 != null) {
                output.writeMessage(142, this.field142);
            }
            if (this.field143 != null) {
                output.writeMessage(143, this.field143);
            }
            if (this.field151 != null) {
                output.writeMessage(151, this.field151);
            }
            if (this.field152 != null) {
                output.writeMessage(152, this.field152);
            }
            if (this.field153 != null) {
                output.writeMessage(153, this.field153);
            }
            if (this.field155 != null) {
                output.writeMessage(155, this.field155);
            }
            if (this.field156 != null) {
                output.writeMessage(156, this.field156);
            }
            if (this.field157 != null) {
                output.writeMessage(157, this.field157);
            }
            if (this.field159 != null) {
                output.writeMessage(159, this.field159);
            }
            if (this.field201 != null) {
                output.writeMessage(201, this.field201);
            }
            if (this.field301 != null) {
                output.writeMessage(301, this.field301);
            }
            if (this.field306 != null) {
                output.writeMessage(306, this.field306);
            }
            if (this.field307 != null) {
                output.writeMessage(307, this.field307);
            }
            if (this.field309 != null) {
                output.writeMessage(309, this.field309);
            }
            if (this.field351 != null) {
                output.writeMessage(351, this.field351);
            }
            if (this.field352 != null) {
                output.writeMessage(352, this.field352);
            }
            if (this.field353 != null) {
                output.writeMessage(353, this.field353);
            }
            if (this.field371 != null) {
                output.writeMessage(371, this.field371);
            }
            if (this.field372 != null) {
                output.writeMessage(372, this.field372);
            }
            if (this.field373 != null) {
                output.writeMessage(373, this.field373);
            }
            if (this.field375 != null) {
                output.writeMessage(375, this.field375);
            }
            if (this.field377 != null) {
                output.writeMessage(377, this.field377);
            }
            if (this.field379 != null) {
                output.writeMessage(379, this.field379);
            }
            if (this.field380 != null) {
                output.writeMessage(380, this.field380);
            }
            if (this.field381 != null) {
                output.writeMessage(381, this.field381);
            }
            if (this.field501 != null) {
                output.writeMessage(501, this.field501);
            }
            if (this.field502 != null) {
                output.writeMessage(502, this.field502);
            }
            if (this.field503 != null) {
                output.writeMessage(503, this.field503);
            }
            if (this.field600 != null) {
                output.writeMessage(600, this.field600);
            }
            if (this.field601 != null) {
                output.writeMessage(601, this.field601);
            }
            if (this.field602 != null) {
                output.writeMessage(602, this.field602);
            }
            if (this.field603 != null) {
                output.writeMessage(603, this.field603);
            }
            if (this.field606 != null) {
                output.writeMessage(606, this.field606);
            }
            if (this.field607 != null) {
                output.writeMessage(607, this.field607);
            }
            if (this.field608 != null) {
                output.writeMessage(608, this.field608);
            }
            if (this.field609 != null) {
                output.writeMessage(609, this.field609);
            }
            if (this.field701 != null) {
                output.writeMessage(701, this.field701);
            }
            if (this.field702 != null) {
                output.writeMessage(702, this.field702);
            }
            if (this.field703 != null) {
                output.writeMessage(703, this.field703);
            }
            if (this.field751 != null) {
                output.writeMessage(751, this.field751);
            }
            if (this.field752 != null) {
                output.writeMessage(752, this.field752);
            }
            if (this.field753 != null) {
                output.writeMessage(753, this.field753);
            }
            if (this.field800 != null) {
                output.writeMessage(800, this.field800);
            }
            if (this.field801 != null) {
                output.writeMessage(801, this.field801);
            }
            if (this.field802 != null) {
                output.writeMessage(802, this.field802);
            }
            if (this.field803 != null) {
                output.writeMessage(803, this.field803);
            }
            if (this.field805 != null) {
                output.writeMessage(805, this.field805);
            }
            if (this.field807 != null) {
                output.writeMessage(807, this.field807);
            }
            if (this.field900 != null) {
                output.writeMessage(900, this.field900);
            }
            if (this.field901 != null) {
                output.writeMessage(901, this.field901);
            }
            if (this.field902 != null) {
                output.writeMessage(902, this.field902);
            }
            if (this.field903 != null) {
                output.writeMessage(903, this.field903);
            }
            if (this.field904 != null) {
                output.writeMessage(904, this.field904);
            }
            if (this.field905 != null) {
                output.writeMessage(905, this.field905);
            }
            if (this.field907 != null) {
                output.writeMessage(907, this.field907);
            }
            if (this.field990 != null) {
                output.writeMessage(990, this.field990);
            }
            if (this.field991 != null) {
                output.writeMessage(991, this.field991);
            }
            if (this.field1000 != null) {
                output.writeMessage(1000, this.field1000);
            }
            if (this.field1001 != null) {
                output.writeMessage(1001, this.field1001);
            }
            if (this.field1002 != null) {
                output.writeMessage(1002, this.field1002);
            }
            if (this.field1003 != null) {
                output.writeMessage(1003, this.field1003);
            }
            // The tags from 5000 up are the largest here. A protobuf key is the field number
            // shifted left by three plus the wire type, so a larger tag can need a longer key.
            // That length is counted per field in computeSerializedSize.
            if (this.field5000 != null) {
                output.writeMessage(5000, this.field5000);
            }
            if (this.field5001 != null) {
                output.writeMessage(5001, this.field5001);
            }
            if (this.field5002 != null) {
                output.writeMessage(5002, this.field5002);
            }
            if (this.field5003 != null) {
                output.writeMessage(5003, this.field5003);
            }
            if (this.field5004 != null) {
                output.writeMessage(5004, this.field5004);
            }
            if (this.field5006 != null) {
                output.writeMessage(5006, this.field5006);
            }
            if (this.field5007 != null) {
                output.writeMessage(5007, this.field5007);
            }
            if (this.field5009 != null) {
                output.writeMessage(5009, this.field5009);
            }
            // Each non-null element of extraItems is written as a separate entry under tag 5010. A
            // null array, an empty array and null elements all produce nothing for this tag. For
            // example, an array of three with one null slot writes two entries.
            if (this.extraItems != null && this.extraItems.length > 0) {
                // Slots are visited in array order, so the entries appear in the output in that
                // order.
                for (int i = 0; i < this.extraItems.length; i++) {
                    ItemEntry element = this.extraItems[i];
                    // Null slots are skipped rather than failing. The same skip in
                    // computeSerializedSize keeps both methods counting the same elements.
                    if (element != null) {
                        output.writeMessage(5010, element);
                    }
                }
            }
            if (this.field5011 != null) {
                output.writeMessage(5011, this.field5011);
            }
            if (this.field5012 != null) {
                output.writeMessage(5012, this.field5012);
            }
            if (this.field5013 != null) {
                output.writeMessage(5013, this.field5013);
            }
            if (this.field5014 != null) {
                output.writeMessage(5014, this.field5014);
            }
            if (this.field5015 != null) {
                output.writeMessage(5015, this.field5015);
            }
            if (this.field5016 != null) {
                output.writeMessage(5016, this.field5016);
            }
            if (this.field5017 != null) {
                output.writeMessage(5017, this.field5017);
            }
            if (this.field5018 != null) {
                output.writeMessage(5018, this.field5018);
            }
            // The superclass output comes after every tag above, so its bytes follow tag 5018. Its
            // size is included in computeSerializedSize through the super call at the start.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The superclass size is counted first, while writeTo emits that part last. Addition
            // does not depend on order, so only the set of fields and their tags must match.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
            // Counted only when the header is non-null, matching the check in writeTo.
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
            }
            // Tags 3 and 4 are added unconditionally, just as writeTo always emits them. Here size
            // becomes total, and the rest of the method adds to total.
            int total = size + CodedOutputByteBufferNano.computeUInt64Size(3, this.timeoutMs) + CodedOutputByteBufferNano.computeInt64Size(4, this.field4);
            // From here on, every block adds a field's size only when that field is non-null. This
            // is the same rule writeTo uses before calling bg.
            if (this.field21 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(21, this.field21);
            }
            if (this.field23 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(23, this.field23);
            }
            if (this.field24 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(24, this.field24);
            }
            if (this.field25 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(25, this.field25);
            }
            if (this.field27 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(27, this.field27);
            }
            if (this.field100 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(100, this.field100);
            }
            if (this.field101 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(101, this.field101);
            }
            if (this.field102 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(102, this.field102);
            }
            if (this.field103 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(103, this.field103);
            }
            if (this.field104 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(104, this.field104);
            }
            if (this.field105 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(105, this.field105);
            }
            if (this.field106 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(106, this.field106);
            }
            if (this.field140 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(140, this.field140);
            }
            if (this.field141 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(141, this.field141);
            }
            if (this.field142 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(142, this.field142);
            }
            if (this.field143 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(143, this.field143);
            }
            if (this.field151 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(151, this.field151);
            }
            if (this.field152 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(152, this.field152);
            }
            if (this.field153 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(153, this.field153);
            }
            if (this.field155 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(155, this.field155);
            }
            if (this.field156 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(156, this.field156);
            }
            if (this.field157 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(157, this.field157);
            }
            if (this.field159 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(159, this.field159);
            }
            if (this.field201 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(201, this.field201);
            }
            if (this.field301 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(301, this.field301);
            }
            if (this.field306 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(306, this.field306);
            }
            if (this.field307 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(307, this.field307);
            }
            if (this.field309 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(309, this.field309);
            }
            if (this.field351 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(351, this.field351);
            }
            if (this.field352 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(352, this.field352);
            }
            if (this.field353 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(353, this.field353);
            }
            if (this.field371 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(371, this.field371);
            }
            if (this.field372 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(372, this.field372);
            }
            if (this.field373 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(373, this.field373);
            }
            if (this.field375 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(375, this.field375);
            }
            if (this.field377 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(377, this.field377);
            }
            if (this.field379 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(379, this.field379);
            }
            if (this.field380 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(380, this.field380);
            }
            if (this.field381 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(381, this.field381);
            }
            if (this.field501 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(501, this.field501);
            }
            if (this.field502 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(502, this.field502);
            }
            if (this.field503 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(503, this.field503);
            }
            if (this.field600 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(600, this.field600);
            }
            if (this.field601 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(601, this.field601);
            }
            if (this.field602 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(602, this.field602);
            }
            if (this.field603 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(603, this.field603);
            }
            if (this.field606 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(606, this.field606);
            }
            if (this.field607 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(607, this.field607);
            }
            if (this.field608 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(608, this.field608);
            }
            if (this.field609 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(609, this.field609);
            }
            if (this.field701 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(701, this.field701);
            }
            if (this.field702 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(702, this.field702);
            }
            if (this.field703 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(703, this.field703);
            }
            if (this.field751 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(751, this.field751);
            }
            if (this.field752 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(752, this.field752);
            }
            if (this.field753 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(753, this.field753);
            }
            if (this.field800 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(800, this.field800);
            }
            if (this.field801 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(801, this.field801);
            }
            if (this.field802 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(802, this.field802);
            }
            if (this.field803 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(803, this.field803);
            }
            if (this.field805 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(805, this.field805);
            }
            if (this.field807 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(807, this.field807);
            }
            if (this.field900 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(900, this.field900);
            }
            if (this.field901 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(901, this.field901);
            }
            if (this.field902 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(902, this.field902);
            }
            if (this.field903 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(903, this.field903);
            }
            if (this.field904 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(904, this.field904);
            }
            if (this.field905 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(905, this.field905);
            }
            if (this.field907 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(907, this.field907);
            }
            if (this.field990 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(990, this.field990);
            }
            if (this.field991 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(991, this.field991);
            }
            if (this.field1000 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(1000, this.field1000);
            }
            if (this.field1001 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(1001, this.field1001);
            }
            if (this.field1002 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(1002, this.field1002);
            }
            if (this.field1003 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(1003, this.field1003);
            }
            if (this.field5000 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(5000, this.field5000);
            }
            if (this.field5001 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(5001, this.field5001);
            }
            if (this.field5002 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(5002, this.field5002);
            }
            if (this.field5003 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(5003, this.field5003);
            }
            if (this.field5004 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(5004, this.field5004);
            }
            if (this.field5006 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(5006, this.field5006);
            }
            if (this.field5007 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(5007, this.field5007);
            }
            if (this.field5009 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(5009, this.field5009);
            }
            // Uses the same skip rules as writeTo. A null or empty array adds nothing, and each
            // non-null element adds its own tagged size. Three slots with one null count two
            // entries, each with its own key.
            if (this.extraItems != null && this.extraItems.length > 0) {
                for (int i = 0; i < this.extraItems.length; i++) {
                    ItemEntry element = this.extraItems[i];
                    // Without this check, a null slot would be counted here even though writeTo
                    // skips it, and the total would overstate the output.
                    if (element != null) {
                        total += CodedOutputByteBufferNano.computeMessageSize(5010, element);
                    }
                }
            }
            if (this.field5011 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(5011, this.field5011);
            }
            if (this.field5012 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(5012, this.field5012);
            }
            if (this.field5013 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(5013, this.field5013);
            }
            if (this.field5014 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(5014, this.field5014);
            }
            if (this.field5015 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(5015, this.field5015);
            }
            if (this.field5016 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(5016, this.field5016);
            }
            if (this.field5017 != null) {
                total += CodedOutputByteBufferNano.computeMessageSize(5017, this.field5017);
            }
            // Returning the sum at this point gives the same result as adding to total and falling
            // through to the final return.
            if (this.field5018 != null) {
                return total + CodedOutputByteBufferNano.computeMessageSize(5018, this.field5018);
            }
            // Reached when field5018 is null, so the last tag contributes nothing.
            return total;
        }
    }
    public interface NotifyType {
        /**
         * The values are listed out of order. They run 1 to 6, and none is 0.
         */
        public static final int NotifyTypePrivateScreen = 4;
        public static final int NotifyTypePublicScreen = 2;
        public static final int NotifyTypeToast = 1;
        public static final int NotifyTypeTips = 3;
        public static final int NotifyTypeVoice = 6;
        public static final int NotifyTypeDarkInfo = 5;
    }
    //EWerwolfSetRoomPublicModeJump = 1 跳转公开房间
    //EWerwolfSetRoomPublicModePublic = 2 公开局
    public interface WerwolfSetRoomPublicMode {
        public static final int EWerwolfSetRoomPublicModeJump = 1;
        public static final int EWerwolfSetRoomPublicModePublic = 2;
    }

    /**
     * 狼人游戏
     */

    public interface WerwolfRole {
        /**
         * None is 0, the int default, so a role that was never set reads as none.
         */
        public static final int WerwolfRoleNone = 0;
        public static final int WerwolfRoleWolf = 1;
        public static final int WerwolfRoleVillager = 2;
        public static final int WerwolfRoleProphet = 3;
        public static final int WerwolfRoleWitch = 4;
        public static final int WerwolfRoleHunter = 5;
        public static final int WerwolfRoleGuard = 6;
        public static final int WerwolfRoleBomber = 7;
        public static final int WerwolfRoleAvenger = 8;
        public static final int WerwolfRoleWolfGrandma = 9;
        /**
         * WerwolfRoleMax is one past the last role (9), not a role itself. A table indexed by role
         * needs 10 slots, 0 through 9.
         */
        public static final int WerwolfRoleMax = 10;
    }

    public interface WerwolfPlayerStatus {
        /**
         * NoPlayer is 0, so a seat whose status was never set reads as empty.
         */
        public static final int WerwolfPlayerStatusNoPlayer = 0;
        public static final int WerwolfPlayerStatusNotReady = 1;
        public static final int WerwolfPlayerStatusReady = 2;
        public static final int WerwolfPlayerStatusDeath = 3;
        public static final int WerwolfPlayerStatusNormal = 4;
    }

    public interface WerwolfStage {
        public static final int WerwolfStageReady = 1;
        public static final int WerwolfStageStart = 2;
        public static final int WerwolfStageFinish = 3;
        public static final int WerwolfStageDark = 4;
        public static final int WerwolfStageWitch = 5;
        public static final int WerwolfStageAttendPolice = 6;
        /**
         * There is no stage 7; the values jump from 6 to 8, so stage numbers can't be used as
         * dense array indices.
         */
        public static final int WerwolfStageDawn = 8;
        public static final int WerwolfStageHunter = 9;
        public static final int WerwolfStagePoliceSpeakOrder = 10;
        public static final int WerwolfStagePoliceForward = 11;
        public static final int WerwolfStageSpeak = 12;
        public static final int WerwolfStageVote = 13;
        public static final int WerwolfStageVoteResult = 14;
        public static final int WerwolfStageVotePolice = 15;
        public static final int WerwolfStageAvenger = 16;
        public static final int WerwolfStageBeforeStart = 17;
        public static final int WerwolfStageNoFirstKill = 18;
        public static final int WerwolfStageWolvesGroup = 19;
    }

    public interface WerwolfVoteType {
        public static final int WerwolfVoteTypeWolfKill = 1;
        public static final int WerwolfVoteTypePolice = 2;
        public static final int WerwolfVoteTypeVote = 3;
    }

    public interface WerwolfAction {
        public static final int WerwolfActionWaiver = 1;
        public static final int WerwolfActionKill = 2;
        public static final int WerwolfActionSave = 3;
    }

    public interface WerwolfSpeakType {
        public static final int WerwolfSpeakTypePolice = 1;
        public static final int WerwolfSpeakTypeLastWords = 2;
        public static final int WerwolfSpeakTypeSelfBomb = 3;
        public static final int WerwolfSpeakTypeDiscuss = 4;
    }

    public interface WerwolfProphetCheck {
        public static final int WerwolfProphetCheckNotCheck = 1;
        public static final int WerwolfProphetCheckWolf = 2;
        public static final int WerwolfProphetCheckGoodMan = 3;
    }

    public interface WerwolfSpeakOrder {
        public static final int WerwolfSpeakOrderUp = 1;
        public static final int WerwolfSpeakOrderDown = 2;
        public static final int WerwolfSpeakOrderSystem = 3;
    }

    public interface WerwolfPlayerPoliceStatus {
        /**
         * These share the WerwolfPlayerStatus prefix with the player status constants, but the
         * same numbers mean different things. For example, 1 is NotAttend here and NotReady there.
         * Compare values only within one interface.
         */
        public static final int WerwolfPlayerStatusPoliceNotAttend = 1;
        public static final int WerwolfPlayerStatusPoliceAttend = 2;
        public static final int WerwolfPlayerStatusPoliceCancelAttend = 3;
        public static final int WerwolfPlayerStatusPoliceChooseFail = 4;
        /**
         * VoteHasRight sits at 11, apart from the attend values 1 to 4, so a range check on 1..4
         * does not include it.
         */
        public static final int WerwolfPlayerStatusVoteHasRight = 11;
    }

    public interface WerwolfPlayerStatusChange {
        public static final int WerwolfPlayerStatusChangeCancelAttendPolice = 1;
        public static final int WerwolfPlayerStatusChangeOnOffline = 2;
    }

    /**
     * Only NoDie is 0. Every cause of death is nonzero, so any nonzero value alone marks a death.
     */
    public interface WerwolfDie {
        //WerwolfDieNoDie 没死
        public static final int WerwolfDieNoDie = 0;
        //WerwolfDieNormal 正常死亡
        public static final int WerwolfDieNormal = 1;
        //WerwolfDieWolf 被杀
        public static final int WerwolfDieWolf = 2;
        //WerwolfDieBomb 自爆
        public static final int WerwolfDieBomb = 3;
        //WerwolfDieWitch 毒杀
        public static final int WerwolfDieWitch = 4;
        //WerwolfDieVote 投票出局
        public static final int WerwolfDieVote = 5;
        //WerwolfDieHunter 猎人射死
        public static final int WerwolfDieHunter = 6;
        //WerwolfDieBomber 炸弹人炸死
        public static final int WerwolfDieBomber = 7;
        //WerwolfDieAvenger 复仇者杀死
        public static final int WerwolfDieAvenger = 8;
    }

    public interface WerwolfGameResult {
        public static final int WerwolfGameResultGoodWin = 1;
        public static final int WerwolfGameResultWolfWin = 2;
        /**
         * 11 and 12 sit apart from the win sides 1 and 2, so a check for 1 or 2 does not cover
         * them.
         */
        public static final int WerwolfGameResultDayOut = 11;
        public static final int WerwolfGameResultBomber = 12;
    }

    public interface WerwolfFromType {
        public static final int WerwolfEFromTypeRandomMatch = 1;
        public static final int WerwolfEFromTypeSearch = 2;
        public static final int WerwolfEFromTypeTeamMatch = 3;
        public static final int WerwolfEFromTypeCompetition = 4;
        public static final int WerwolfEFromTypeNearBy = 5;
        public static final int WerwolfEFromTypeFriend = 6;
        public static final int WerwolfEFromTypeGroupCompetition = 7;
    }

    public interface WerwolfJoinType {
        public static final int WerwolfEJoinTypePlayer = 1;
        public static final int WerwolfEJoinTypeWatcher = 2;
    }

    public interface WerwolfRoleCardFetch {
        public static final int EWerwolfRoleCardFetchNo = 1;
        public static final int EWerwolfRoleCardFetchSpecial = 2;
        public static final int EWerwolfRoleCardFetchCommon = 3;
    }

}
