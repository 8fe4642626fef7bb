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
                output.ay(1, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.ci(1, timestamp);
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
                int tag= input.c();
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
                        timestamp = input.i();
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
                output.ay(1, timestamp);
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
                size += CodedOutputByteBufferNano.ci(1, timestamp);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, payload);
            }
            return size;
        }

        public Item readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag= input.c();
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
                        timestamp = input.i();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    // 18 is field 2 with wire type 2 (2 << 3 | 2).
                    case 18: {
                        payload = input.r();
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
                output.ay(1, startTime);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.az(2, duration);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.ay(3, frameCount);
            }
            if ((presenceBits & 0x00000008) != 0) {
                output.ay(4, dropCount);
            }
            // items has no presence bit. It is written whenever it is non-null and non-empty. Null
            // entries are skipped here and in computeSerializedSize alike, so the size and the
            // output stay in step.
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    Item element = items[i];
                    if (element != null) {
                        output.bg(5, element);
                    }
                }
            }
            if ((presenceBits & 0x00000010) != 0) {
                output.az(6, bitrate);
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
                size += CodedOutputByteBufferNano.ci(1, startTime);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.cj(2, duration);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.ci(3, frameCount);
            }
            if ((presenceBits & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.ci(4, dropCount);
            }
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    Item element = items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.cq(5, element);
                    }
                }
            }
            if ((presenceBits & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.cj(6, bitrate);
            }
            if ((presenceBits & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, payload);
            }
            return size;
        }

        public SessionReport readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag= input.c();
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
                        startTime = input.i();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        duration = input.j();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    case 24: {
                        frameCount = input.i();
                        presenceBits |= 0x00000004;
                        break;
                    }
                    case 32: {
                        dropCount = input.i();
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
                            input.c();
                        }
                        // Last one without readTag.
                        newArray[i] = new Item();
                        input.readMessage(newArray[i]);
                        items = newArray;
                        break;
                    }
                    case 48: {
                        bitrate = input.j();
                        presenceBits |= 0x00000010;
                        break;
                    }
                    // 58 is field 7 with wire type 2 (7 << 3 | 2).
                    case 58: {
                        payload = input.r();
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
                output.az(1, value);
            }
            // values is written as one field-2 record per element with no length prefix. readFrom
            // accepts this form as well as the packed tag-18 form.
            if (values != null && values.length > 0) {
                for (int i = 0; i < values.length; i++) {
                    long element = values[i];
                    {
                        output.az(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.cj(1, value);
            }
            if (values != null && values.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < values.length; i++) {
                    long element = values[i];
                    {
                        dataSize += CodedOutputByteBufferNano.db(element);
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
                int tag= input.c();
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
                        value = input.j();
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
                            newArray[i] = input.j();
                            input.c();
                        }
                        // Last one without readTag.
                        newArray[i] = input.j();
                        values = newArray;
                        break;
                    }
                    case 18: {
                        // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), the packed form of
                        // values. The elements inside the length prefix are walked twice. The
                        // first loop only counts them so the new array can be sized once, and the
                        // second loop fills it. Both passes use the same read call as case 16, so
                        // the count and the values line up.
                        int length= input.ah(input.y());
                        int limit = input.al();
                        int arrayLength = 0;
                        while (input.aj() > 0) {
                            input.j();
                            arrayLength++;
                        }
                        input.an(limit);
                        // Packed elements are appended after those already held, so values from
                        // earlier tag-16 or tag-18 records are kept. For example, 2 existing
                        // values plus a packed run of 3 give an array of 5.
                        int i = values == null ? 0 : values.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(values, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; i++) {
                            newArray[i] = input.j();
                        }
                        values = newArray;
                        input.ai(length);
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
                output.az(2, timestamp);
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
                size += CodedOutputByteBufferNano.cj(2, timestamp);
            }
            return size;
        }

        public Payload readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag= input.c();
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
                        payload = input.r();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        timestamp = input.j();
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
                int tag= input.c();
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
                int tag= input.c();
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
                output.az(2, startTime);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.az(3, endTime);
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
                size += CodedOutputByteBufferNano.cj(2, startTime);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.cj(3, endTime);
            }
            return size;
        }

        public Settings2 readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag= input.c();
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
                        enabled = input.n();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        startTime = input.j();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    case 24: {
                        endTime = input.j();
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

}
