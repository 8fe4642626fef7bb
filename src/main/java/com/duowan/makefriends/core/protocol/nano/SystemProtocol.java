/*
 * Defines nano-protobuf message classes for a system-status exchange: an envelope holds a version,
 * a message kind, an optional header and an optional body. The body holds a status code and a
 * repeated list of message items. Each class writes itself with writeTo, predicts its byte count
 * with computeSerializedSize, and parses with mergeFrom, which loops over wire tags and dispatches
 * on them. The envelope's parser hands nested bytes to the header and status list parsers, and the
 * list hands them to each item's. Enum-like int fields accept only the constants declared in the
 * nested interfaces, and other wire values are dropped.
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
 * The outer interface only groups the constants and message classes; it has no methods of its own.
 */
public interface SystemProtocol {
    /**
     * Allowed values for SystemStatusList.type; the status list parser keeps only these two and
     * ignores any other number read from the wire.
     */
    interface ResultCodes {
        int OK = 1;
        int FAIL_SYS_ERROR = 2;
    }
    /**
     * Allowed values for SystemMessageHeader.appId; the header parser accepts only this constant,
     * and reset uses it as the default.
     */
    interface AppIdConstants {
        int kAppidXunhuanSystemMsg = 1001;
    }
    /**
     * Response body holding a status code and a list of items. Field 1 is written on every call
     * even when it holds its default, while field 2 emits one length-delimited record per non-null
     * element.
     */
    final class SystemStatusList extends MessageNano{
        /**
         * Shared zero-length array returned by emptyArray, built once on first use; volatile plus
         * the double check under the library lock stops two threads from publishing different
         * instances.
         */
        private static volatile SystemStatusList[] cachedArray;
        
        /**
         * @see ResultCodes
         */
        public int type;
        public SystemProtocol.SystemMessageItem[] items;
        
        public static SystemStatusList[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new SystemStatusList[0];
                    }
                }
            }
            return cachedArray;
        }
    
        public SystemStatusList() {
            reset();
        }
        /**
         * Restores defaults so a reused instance parses cleanly: type falls back to OK and items
         * to the shared empty array rather than null. cachedSize -1 tells the base class that any
         * size computed earlier is stale.
         */
        public SystemStatusList reset() {
            type = 1;
            items = SystemMessageItem.emptyArray();
            cachedSize = -1;
            return this;
        }
    
        /**
         * The field order here must match computeSerializedSize, because a nested message is
         * prefixed by a length taken from that method. A field added to one method but not the
         * other would corrupt the output. Null elements are skipped in both, so they never reach
         * the wire.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // field type = 1
            output.writeInt32(1, type);
            // field items = 2
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    SystemMessageItem element = items[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // Calls the base-class writer last, so anything it emits follows the declared fields.
            super.writeTo(output);
        }
    
        /**
         * Example: type = 1 with no items gives 2 bytes, one for the tag (field 1, varint) and one
         * for the value. A negative type costs 11 bytes, because int32 varints are sign-extended
         * to 64 bits.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // field type = 1
            size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            // field items = 2
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    SystemMessageItem element = items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }
    
        /**
         * Reads tags until end of input, which readTag reports as 0. Unknown tags are skipped by
         * parseUnknownField, and a false return, as for an end-group tag, stops this message
         * without error. Fields may repeat or arrive in any order, and a later scalar overwrites
         * an earlier one.
         */
        @Override
        public SystemStatusList mergeFrom (
                CodedInputByteBufferNano input) throws IOException {
            int tag;
            while (true) {
                tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        } else {
                            return this;
                        }

                    // Tag 8 is field 1 with varint wire type. A value outside ResultCodes reaches
                    // the inner default, whose continue restarts the outer loop and leaves type
                    // unchanged.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case ResultCodes.OK:
                            case ResultCodes.FAIL_SYS_ERROR: {
                                type = value;
                                break;
                            }
                            default: {
                                continue;
                            }
                        }
                        break;
                    }
                    // Tag 18 is field 2, length-delimited. New items are appended to any already
                    // present, so merging twice builds up one list instead of replacing it.
                    case 18: {
                        // Counts how many tag-18 records follow back to back, starting with the
                        // current one, then rewinds the input so they can be read in turn.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = items == null ? 0 : items.length;
                        SystemProtocol.SystemMessageItem[] newArray =
                                new SystemProtocol.SystemMessageItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(items, 0, newArray, 0, i);
                        }
                        // Example: with two items already present and three consecutive records,
                        // newArray holds five. Slots 0 and 1 are copied, and slots 2 and 3 are
                        // read here, each followed by readTag to consume the next tag 18. Slot 4
                        // is read below, which leaves the following tag for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SystemProtocol.SystemMessageItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new SystemProtocol.SystemMessageItem();
                        input.readMessage(newArray[i]);
                        items = newArray;
                        break;
                    }
                }
            }
        }
    
        /**
         * Parses a whole byte array into a fresh instance; malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static SystemStatusList parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SystemStatusList(), data);
        }
    
        /**
         * Parses from a stream positioned at the start of the message, reading until end of input
         * or an end-group tag.
         */
        public static SystemStatusList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SystemStatusList().mergeFrom(input);
        }
    
    }
    
    /**
     * One system message. Fields 1 to 5 are always written, defaults included. Field 6 is optional
     * and tracked by a presence bit, so an explicit 0 can be told apart from an absent value.
     */
    final class SystemMessageItem extends MessageNano{
        private static volatile SystemMessageItem[] cachedArray;
        
        public long msgId;
        public String title;
        public int level;
        public String content;
        public int count;
        /**
         * Bit 0 records whether timeValue was set by setTimeValue or by parsing; it decides
         * whether field 6 is serialized.
         */
        private int presenceBits;
        private long timeValue;
        
        public static SystemMessageItem[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new SystemMessageItem[0];
                    }
                }
            }
            return cachedArray;
        }
    
        public long getTimeValue() {
            return timeValue;
        }
        /**
         * Sets the bit along with the value, so even setTimeValue(0) makes field 6 appear in the
         * output.
         */
        public SystemMessageItem setTimeValue(long value) {
            presenceBits |= 1;
            timeValue = value;
            return this;
        }
        public boolean hasTimeValue() {
            return (presenceBits & 1) != 0;
        }
        /**
         * Clears the bit and zeroes the value, so hasTimeValue reports false and writeTo leaves
         * out field 6.
         */
        public SystemMessageItem clearTimeValue() {
            presenceBits &= ~1;
            timeValue = 0L;
            return this;
        }
        
        public SystemMessageItem() {
            reset();
        }
        /**
         * Strings default to empty rather than null, so the unconditional writeString calls in
         * writeTo always have a string to encode.
         */
        public SystemMessageItem reset() {
            presenceBits = 0;
            msgId = 0L;
            title = "";
            level = 0;
            content = "";
            count = 0;
            timeValue = 0L;
            cachedSize = -1;
            return this;
        }
    
        /**
         * msgId, level and count use unsigned encodings. In Java a uint64 above Long.MAX_VALUE is
         * held as a negative long, and a uint32 above Integer.MAX_VALUE as a negative int, but the
         * bits round-trip unchanged.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // field msgId = 1
            output.writeUInt64(1, msgId);
            // field title = 2
            output.writeString(2, title);
            // field level = 3
            output.writeUInt32(3, level);
            // field content = 4
            output.writeString(4, content);
            // field count = 5
            output.writeUInt32(5, count);
            // field timeValue = 6
            if ((presenceBits & 1) != 0) {
                // Only reached when bit 0 is set, matching the same check in
                // computeSerializedSize.
                output.writeUInt64(6, timeValue);
            }
            super.writeTo(output);
        }
    
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // field msgId = 1
            size += CodedOutputByteBufferNano.computeUInt64Size(1, msgId);
            // field title = 2
            size += CodedOutputByteBufferNano.computeStringSize(2, title);
            // field level = 3
            size += CodedOutputByteBufferNano.computeUInt32Size(3, level);
            // field content = 4
            size += CodedOutputByteBufferNano.computeStringSize(4, content);
            // field count = 5
            size += CodedOutputByteBufferNano.computeUInt32Size(5, count);
            // field timeValue = 6
            if ((presenceBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, timeValue);
            }
            return size;
        }
    
        /**
         * Uses the same tag loop as the status list parser. Tags 8, 18, 24, 34, 40 and 48 are
         * fields 1 to 6, with varint or length-delimited wire types as declared.
         */
        @Override
        public SystemMessageItem mergeFrom (
                CodedInputByteBufferNano input) throws IOException {
            int tag;
            while (true) {
                tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        } else {
                            return this;
                        }

                    case 8: {
                        msgId = input.readUInt64();
                        break;
                    }
                    case 18: {
                        title = input.readString();
                        break;
                    }
                    case 24: {
                        level = input.readUInt32();
                        break;
                    }
                    case 34: {
                        content = input.readString();
                        break;
                    }
                    case 40: {
                        count = input.readUInt32();
                        break;
                    }
                    case 48: {
                        // Reading field 6 marks it present, so a parsed item writes it back out
                        // even when its value is 0.
                        timeValue = input.readUInt64();
                        presenceBits |= 1;
                        break;
                    }
                }
            }
        }
    
        public static SystemMessageItem parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SystemMessageItem(), data);
        }
    
        public static SystemMessageItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SystemMessageItem().mergeFrom(input);
        }
    
    }
    
    /**
     * Header for the envelope, carrying an app id, a numeric code and a timestamp, all written
     * unconditionally.
     */
    final class SystemMessageHeader extends MessageNano{
        private static volatile SystemMessageHeader[] cachedArray;
        
        /**
         * @see AppIdConstants
         */
        public int appId;
        public int code;
        public long timestamp;
        
        public static SystemMessageHeader[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new SystemMessageHeader[0];
                    }
                }
            }
            return cachedArray;
        }
    
        public SystemMessageHeader() {
            reset();
        }
        /**
         * appId defaults to the only value the parser accepts, so a freshly parsed header still
         * carries it when field 1 is missing from the wire or rejected.
         */
        public SystemMessageHeader reset() {
            appId = 1001;
            code = 0;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // field appId = 1
            output.writeInt32(1, appId);
            // field code = 2
            output.writeUInt32(2, code);
            // field timestamp = 3
            output.writeUInt64(3, timestamp);
            super.writeTo(output);
        }
    
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // field appId = 1
            size += CodedOutputByteBufferNano.computeInt32Size(1, appId);
            // field code = 2
            size += CodedOutputByteBufferNano.computeUInt32Size(2, code);
            // field timestamp = 3
            size += CodedOutputByteBufferNano.computeUInt64Size(3, timestamp);
            return size;
        }
    
        /**
         * Uses the same tag loop; code and timestamp take any value, while appId is filtered.
         */
        @Override
        public SystemMessageHeader mergeFrom (
                CodedInputByteBufferNano input) throws IOException {
            int tag;
            while (true) {
                tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        } else {
                            return this;
                        }

                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case AppIdConstants.kAppidXunhuanSystemMsg: {
                                appId = value;
                                break;
                            }
                            // Any app id other than the declared constant is discarded, and the
                            // field keeps its current value.
                            default: {
                                continue;
                            }
                        }
                        break;
                    }
                    case 16: {
                        code = input.readUInt32();
                        break;
                    }
                    case 24: {
                        timestamp = input.readUInt64();
                        break;
                    }
                }
            }
        }
    
        public static SystemMessageHeader parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SystemMessageHeader(), data);
        }
    
        public static SystemMessageHeader parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SystemMessageHeader().mergeFrom(input);
        }
    
    }
    
    /**
     * Top-level message. header and body stay null until set or parsed, and a null one is left off
     * the wire entirely.
     */
    final class SystemEnvelope extends MessageNano{
        private static volatile SystemEnvelope[] cachedArray;
        
        /**
         * Defaults to 1 in reset and is written on every call; the parser stores whatever value
         * arrives.
         */
        public int msgVersion;

        /**
         * Accepted values of msgType; the parser drops any other number and keeps the previous
         * value.
         */
        public interface MsgType {
            int INVALID_PROTOCOL = 0;
            int PCSGETSYSTEMREQ = 1;
            int PSCGETSYSTEMRES = 2;
        }
        public int msgType;
        public SystemProtocol.SystemMessageHeader header;
        public SystemProtocol.SystemStatusList body;
        
        public static SystemEnvelope[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new SystemEnvelope[0];
                    }
                }
            }
            return cachedArray;
        }
    
        public SystemEnvelope() {
            reset();
        }
        /**
         * Sets header and body to null instead of resetting them, so a reused envelope drops its
         * references to earlier nested messages.
         */
        public SystemEnvelope reset() {
            msgVersion = 1;
            msgType = 0;
            header = null;
            body = null;
            cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // field msgVersion = 1
            output.writeUInt32(1, msgVersion);
            // field msgType = 2
            output.writeInt32(2, msgType);
            // field header = 3
            if (header != null) {
                // Written as a length prefix, taken from the header's computed size, followed by
                // the header's bytes.
                output.writeMessage(3, header);
            }
            // field body = 4
            if (body != null) {
                output.writeMessage(4, body);
            }
            super.writeTo(output);
        }
    
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // field msgVersion = 1
            size += CodedOutputByteBufferNano.computeUInt32Size(1, msgVersion);
            // field msgType = 2
            size += CodedOutputByteBufferNano.computeInt32Size(2, msgType);
            // field header = 3
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, header);
            }
            // field body = 4
            if (body != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, body);
            }
            return size;
        }
    
        /**
         * Dispatches tags 8, 16, 26 and 34 to fields 1 to 4; unknown tags are skipped as in the
         * other parsers.
         */
        @Override
        public SystemEnvelope mergeFrom (
                CodedInputByteBufferNano input) throws IOException {
            int tag;
            while (true) {
                tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        } else {
                            return this;
                        }

                    case 8: {
                        msgVersion = input.readUInt32();
                        break;
                    }
                    case 16: {
                        int value = input.readInt32();
                        switch (value) {
                            case MsgType.INVALID_PROTOCOL:
                            case MsgType.PCSGETSYSTEMREQ:
                            case MsgType.PSCGETSYSTEMRES: {
                                msgType = value;
                                break;
                            }
                            default: {
                                continue;
                            }
                        }
                        break;
                    }
                    // A repeated header record merges into the existing object rather than
                    // replacing it. Later scalar values win, and earlier ones that are not
                    // repeated are kept.
                    case 26: {
                        if (header == null) {
                            header = new SystemProtocol.SystemMessageHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    // The body is merged in place the same way, so repeated body records append
                    // their items to one list.
                    case 34: {
                        if (body == null) {
                            body = new SystemProtocol.SystemStatusList();
                        }
                        input.readMessage(body);
                        break;
                    }
                }
            }
        }
    
        /**
         * Entry point for decoding a complete envelope from a byte array.
         */
        public static SystemEnvelope parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SystemEnvelope(), data);
        }
    
        public static SystemEnvelope parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SystemEnvelope().mergeFrom(input);
        }
    
    }
    
}
