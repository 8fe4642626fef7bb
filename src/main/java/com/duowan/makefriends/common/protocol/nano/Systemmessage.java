/*
 * Defines the protobuf-nano messages for paging through system messages. SystemMessageProto is an
 * envelope that carries a protocol version, a ProtoType value and a PCS_GetSystemMsgReq (app id,
 * page, cursor) or a PSC_GetSystemMsgRes (status plus repeated SystemMsg entries), or both. Every
 * message follows the same cycle: the constructor calls reset to set defaults, writeTo emits
 * fields in field-number order, computeSerializedSize adds up the bytes writeTo emits, and
 * mergeFields reads tags until end of input, overwriting scalars and merging nested messages.
 * Enum-like int fields are checked on read against the known constants; an unknown value is
 * dropped and the field keeps its previous value.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Systemmessage {

    /**
     * Known application ids; PCS_GetSystemMsgReq.mergeFields keeps a parsed appId only when it
     * equals the single value listed here.
     */
    interface Appid {
        /**
         * 寻欢系统消息
         */
        int kAppidXunhuanSystemMsg = 1001;
    }

    /**
     * Status codes of PSC_GetSystemMsgRes; its mergeFields accepts exactly these two values, 1 and
     * 2, and ignores any other.
     */
    interface ResStatus {
        /**
         * 成功
         */
        int OK = 1;
        int FAIL_SYS_ERROR = 2;
    }

    /**
     * 系统消息
     */
    final class SystemMsg extends MessageNano {

        /**
         * Shared zero-length array, created on first use; volatile so a thread that sees it
         * non-null also sees the finished array.
         */
        private static volatile SystemMsg[] cachedEmptyArray;

        /**
         * Empty {@code SystemMsg} array.
         */
        public static SystemMsg[] emptyArray() {
            // Double-checked locking: the outer test skips the lock once the array exists, and the
            // inner test stops two threads that both saw null from each creating one.
            if (cachedEmptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedEmptyArray == null) {
                        cachedEmptyArray = new SystemMsg[0];
                    }
                }
            }
            return cachedEmptyArray;
        }

        /**
         * 系统消息id
         */
        public long msgId;

        /**
         * 系统消息内容
         */
        public String content;

        /**
         * 系统消息类型
         */
        public int msgType;

        /**
         * 扩展字段
         */
        public String extra;

        /**
         * 状态
         */
        public int status;

        /**
         * 过期时间
         */
        private long expireTime;

        /**
         * Bit 0x1 records that expireTime was read from input or set. It is the only field of this
         * message with a presence bit.
         */
        private int hasBits;

        public long getExpireTime() {
            return expireTime;
        }

        public boolean hasExpireTime() {
            return (hasBits & 0x1) != 0;
        }

        public SystemMsg setExpireTime(long value) {
            expireTime = value;
            hasBits |= 0x1;
            return this;
        }

        /**
         * Calling reset here is what gives a new message its defaults, including the cleared
         * presence bit and an uncomputed cached size.
         */
        public SystemMsg() {
            reset();
        }

        /**
         * Setting cachedSize to -1 marks the size as not yet computed, so the next size query runs
         * computeSerializedSize again instead of returning a stale value.
         */
        public SystemMsg reset() {
            hasBits = 0;
            msgId = 0L;
            content = "";
            msgType = 0;
            extra = "";
            status = 0;
            expireTime = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields 1 to 5 are always written, defaults included. Field 6 is written only when its
         * bit is set, and only mergeFields or setExpireTime sets that bit.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // msgId is written as an unsigned varint, so a negative Java long takes the full ten
            // bytes rather than failing.
            output.writeUInt64(1, msgId);
            output.writeString(2, content);
            output.writeUInt32(3, msgType);
            output.writeString(4, extra);
            output.writeUInt32(5, status);
            // Example: a message fresh from reset has the bit clear and writes no field 6; after
            // setExpireTime(0) the bit is set and field 6 is written with value 0.
            if ((hasBits & 0x1) != 0) {
                output.writeUInt64(6, expireTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must add the fields writeTo writes, under the same conditions; the cached result
            // becomes the length prefix when this message is nested, so a mismatch corrupts the
            // enclosing message.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeUInt64Size(1, msgId);
            size += CodedOutputByteBufferNano.computeStringSize(2, content);
            size += CodedOutputByteBufferNano.computeUInt32Size(3, msgType);
            size += CodedOutputByteBufferNano.computeStringSize(4, extra);
            size += CodedOutputByteBufferNano.computeUInt32Size(5, status);
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, expireTime);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public SystemMsg mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number shifted left by three, ORed with the wire type: 8 is
                // field 1 as a varint, 18 is field 2 length-delimited, 48 is field 6 as a varint.
                // readTag returns 0 at end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0 :
                        return this;
                    default: {
                        // Fields with unrecognized tags are skipped; parseUnknownField returns
                        // false on an end-group tag, which also ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // Each scalar case overwrites the current value, so when a field appears
                        // twice the last occurrence wins.
                        msgId = input.readUInt64();
                        break;
                    }
                    case 18: {
                        content = input.readString();
                        break;
                    }
                    case 24: {
                        msgType = input.readUInt32();
                        break;
                    }
                    case 34: {
                        extra = input.readString();
                        break;
                    }
                    case 40: {
                        status = input.readUInt32();
                        break;
                    }
                    case 48: {
                        expireTime = input.readUInt64();
                        // Reading field 6 marks it present even when the value is 0, so writeTo
                        // sends it back out.
                        hasBits |= 0x1;
                        break;
                    }
                }
            }
        }

    }

    final class PCS_GetSystemMsgReq extends MessageNano {

        /**
         * 应用id
         *
         * @see Appid
         */
        public int appId;

        /**
         * 请求第几页
         */
        public int page;

        /**
         * 游标
         */
        public long cursor;

        public PCS_GetSystemMsgReq() {
            reset();
        }

        public PCS_GetSystemMsgReq reset() {
            // appId defaults to 1001, the Appid constant, rather than 0, so a request built
            // without setting it still carries that id and a parsed request lacking field 1
            // reports it.
            appId = 1001;
            page = 0;
            cursor = 0L;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // appId is written as signed int32, so a negative value would take ten bytes on the
            // wire, while page and cursor go out unsigned.
            output.writeInt32(1, appId);
            output.writeUInt32(2, page);
            output.writeUInt64(3, cursor);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, appId);
            size += CodedOutputByteBufferNano.computeUInt32Size(2, page);
            size += CodedOutputByteBufferNano.computeUInt64Size(3, cursor);
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public PCS_GetSystemMsgReq mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0 :
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // The value is always consumed from input but stored only when it is 1001;
                        // any other value leaves appId as it was, which is 1001 after reset.
                        int value = input.readInt32();
                        switch (value) {
                            case 1001:
                                appId = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 16: {
                        page = input.readUInt32();
                        break;
                    }
                    case 24: {
                        cursor = input.readUInt64();
                        break;
                    }
                }
            }
        }

    }

    final class PSC_GetSystemMsgRes extends MessageNano {

        /**
         * @see ResStatus
         */
        public int status;

        /**
         * repeated
         */
        public SystemMsg[] msgs;

        public PSC_GetSystemMsgRes() {
            reset();
        }

        public PSC_GetSystemMsgRes reset() {
            // status starts as OK (1), so an input that omits field 1 parses as a success.
            status = 1;
            // The shared empty array from SystemMsg.emptyArray avoids allocating a new array on
            // every reset; mergeFields replaces it rather than writing into it.
            msgs = SystemMsg.emptyArray();
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeInt32(1, status);
            if (msgs != null && msgs.length > 0) {
                for (int i = 0; i < msgs.length; i++) {
                    SystemMsg element = msgs[i];
                    // Null entries in msgs are skipped, so an array of length 3 holding one null
                    // writes two field-2 messages; computeSerializedSize skips the same entries.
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
            size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            if (msgs != null && msgs.length > 0) {
                for (int i = 0; i < msgs.length; i++) {
                    SystemMsg element = msgs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public PSC_GetSystemMsgRes mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0 :
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // Only ResStatus values 1 and 2 are kept; any other number is read and
                        // dropped, leaving status unchanged.
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                                status = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 18: {
                        // getRepeatedFieldArrayLength counts the field-2 entries that follow back
                        // to back, starting with the one whose tag was just read, and returns the
                        // input to where it was; the array grows by that count and old entries are
                        // copied first, so separate runs of field 2 append rather than replace.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = msgs == null ? 0 : msgs.length;
                        SystemMsg[] newArray = new SystemMsg[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(msgs, 0, newArray, 0, i);
                        }
                        // Each element but the last is read and followed by readTag, which
                        // consumes the next tag 18 of the run; the last is read without it so the
                        // outer loop's readTag sees the following field. Example: 2 existing
                        // entries and a run of 3 give length 5, the loop fills indexes 2 and 3,
                        // and index 4 is filled below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SystemMsg();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SystemMsg();
                        input.readMessage(newArray[i]);
                        msgs = newArray;
                        break;
                    }
                }
            }
        }

    }

    /**
     * Envelope message that records a ProtoType value and carries the request and response as
     * nested messages in fields 3 and 4.
     */
    final class SystemMessageProto extends MessageNano {

        public int protoVersion;

        /**
         * 消息包里面的消息类型
         *
         * @see ProtoType
         */
        public int protoType;

        public PCS_GetSystemMsgReq request;

        public PSC_GetSystemMsgRes response;

        public SystemMessageProto() {
            reset();
        }

        public SystemMessageProto reset() {
            // protoVersion defaults to 1 and protoType to 0, INVALID_PROTOCOL; both payloads start
            // null, meaning absent.
            protoVersion = 1;
            protoType = 0;
            request = null;
            response = null;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeUInt32(1, protoVersion);
            output.writeInt32(2, protoType);
            // Each payload is written only when non-null; protoType is written independently, and
            // nothing here ties its value to which payload is set.
            if (request != null) {
                output.writeMessage(3, request);
            }
            if (response != null) {
                output.writeMessage(4, response);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeUInt32Size(1, protoVersion);
            size += CodedOutputByteBufferNano.computeInt32Size(2, protoType);
            if (request != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, request);
            }
            if (response != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, response);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public SystemMessageProto mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0 :
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        protoVersion = input.readUInt32();
                        break;
                    }
                    case 16: {
                        // Only 0, 1 and 2, the ProtoType constants, are stored; other values are
                        // read and dropped, leaving protoType as it was.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                protoType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 26: {
                        // A payload that already exists is merged into rather than replaced, so
                        // when field 3 appears twice the fields of both occurrences combine, later
                        // ones overwriting earlier ones.
                        if (request == null) {
                            request = new PCS_GetSystemMsgReq();
                        }
                        input.readMessage(request);
                        break;
                    }
                    case 34: {
                        if (response == null) {
                            response = new PSC_GetSystemMsgRes();
                        }
                        input.readMessage(response);
                        break;
                    }
                }
            }
        }

        /**
         * Values of protoType; mergeFields accepts exactly these three.
         */
        public interface ProtoType {
            /**
             * Invalid protocol.
             */
            int INVALID_PROTOCOL = 0;
            int PCSGETSYSTEMREQ = 1;
            int PSCGETSYSTEMRES = 2;
        }
    }

}
