/*
 * Defines protocol buffer messages for requesting and returning a list of rooms, encoded and
 * decoded with the nano runtime. RoomPageProto wraps a uri from RoomPageUri, a header, a
 * GetRoomListReq and a GetRoomListRes, and the response nests RoomPageInfo, then RoomDetailInfo,
 * then GameRoomInfo or CpRoomInfo. Every class follows the same cycle: the constructor calls
 * clear(), writeTo and computeSerializedSize emit fields in number order and skip unset scalars or
 * null messages, and mergeFrom reads tags until the input ends. Scalars use a private presenceBits
 * mask set by setters or parsing, so a value equal to its default is still sent once set. Parsing
 * merges into the current object, reusing nested messages and appending to arrays.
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
 * Serves only as a namespace: it declares no methods, and code refers to the nested types as
 * PkxdRoomPage.RoomPageProto and so on.
 */
public interface PkxdRoomPage {

    /**
     * Adding a value here is not enough for it to be parsed, because the case list in
     * RoomPageProto.mergeFrom must gain it too, or incoming messages carrying it lose their uri.
     */
    public interface RoomPageUri {
        // 房间列表请求
        public static final int kUriGetRoomListReq = 1000;
        // 房间列表响应
        public static final int kUriGetRoomListRes = 1001;
        public static final int kUriRoomPageNone = 0;
    }

    /**
     * Envelope with field 1 uri, field 2 header, field 3 request and field 4 response. Nothing
     * here ties request or response to uri, so any mix may be set and each non-null one is
     * written.
     */
    public final static class RoomPageProto extends
            MessageNano {

        // RoomPageUri 中的值
        private int uri;
        /**
         * Null means absent. mergeFrom creates it on the first field 2 and merges later
         * occurrences into the same object.
         */
        public KxdCommon.KXDPHeader header;
        // 房间列表请求
        public GetRoomListReq request;
        // 房间列表响应
        public GetRoomListRes response;

        /**
         * Returns 0 both when uri was never set and when 0 was set or parsed. The presence bit is
         * private, so callers cannot tell these cases apart.
         */
        public int getUri() {
            return uri;
        }

        /**
         * Accepts any int, not only RoomPageUri values, and marks field 1 present so writeTo emits
         * it. Only clear() removes the mark.
         */
        public RoomPageProto setUri(int value) {
            this.uri = value;
            presenceBits |= 0x00000001;
            return this;
        }

        public RoomPageProto() {
            clear();
        }

        /**
         * Sets cachedSize to -1 so MessageNano's getSerializedSize recomputes instead of reusing a
         * stale size. The constructor relies on this method for the initial state.
         */
        public RoomPageProto clear() {
            presenceBits = 0;
            uri = 0;
            header = null;
            request = null;
            response = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Nested messages are written with a length prefix, which needs their sizes, so each
         * child's size is computed during this call.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The presence bit, not the value, decides whether field 1 is written: after
            // setUri(0) a 0 is sent, while a fresh or cleared message sends nothing.
            if ((presenceBits & 0x00000001) != 0) {
                output.writeInt32(1, uri);
            }
            if (header != null) {
                output.writeMessage(2, header);
            }
            if (request != null) {
                output.writeMessage(3, request);
            }
            if (response != null) {
                output.writeMessage(4, response);
            }
            super.writeTo(output);
        }

        /**
         * Must mirror writeTo condition by condition, or the length prefix is wrong when this
         * message is nested. Example: with only uri 1000 set, the size is 1 tag byte plus 2 varint
         * bytes, which is 3.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, uri);
            }
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, header);
            }
            if (request != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, request);
            }
            if (response != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, response);
            }
            return size;
        }

        /**
         * Stops when readTag returns 0 at the end of input, or when parseUnknownField reports an
         * end-group tag. Fields missing from the input keep their current values, so call clear()
         * first for a fresh parse.
         */
        public RoomPageProto mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while(true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Each tag is the field number shifted left by three, ORed with the wire type. So
                // 8 is field 1 as a varint, and 18, 26 and 34 are fields 2, 3 and 4 as
                // length-delimited.
                switch (tag) {
                default: {
                    // Unknown fields, and known numbers arriving with another wire type, are
                    // skipped. Their bytes are not kept, so writeTo does not send them back.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    // 8
                    int temp = input.readInt32();
                    // Only 0, 1000 and 1001, the RoomPageUri values, are accepted. Any other
                    // number is dropped: continue jumps to the next tag, so uri and its
                    // presence bit keep what they held before, and the value is not kept for
                    // writing back out.
                    switch(temp) {
                        case 0:
                        case 1000:
                        case 1001:
                            uri = temp;
                            presenceBits |= 0x00000001;
                            break;
                        default:
                            continue;
                    }
                    break;
                }

                case 18: {
                    // 18
                    if (header == null) {
                        header = new KxdCommon.KXDPHeader();
                    }
                    input.readMessage(header);
                    break;
                }

                case 26: {
                    // 26
                    if (request == null) {
                        request = new GetRoomListReq();
                    }
                    input.readMessage(request);
                    break;
                }

                case 34: {
                    // 34
                    if (response == null) {
                        response = new GetRoomListRes();
                    }
                    input.readMessage(response);
                    break;
                }
                }
            }
        }

        /**
         * Bit 0x1 marks uri as set. The message fields need no bit, because null stands for
         * absence.
         */
        private int presenceBits;

        /**
         * Parses a whole byte array into a new message. Malformed or truncated bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static RoomPageProto parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomPageProto(), data);
        }
    }

    /**
     * 房间列表请求
     */
    public final static class GetRoomListReq extends
            MessageNano {

        /**
         * Field 1 and field 2, each written only after its setter or a parse has set its presence
         * bit.
         */
        private long startId;
        private long endId;

        /**
         * Sets bit 0x1, so even 0 is then written. Example: after setStartId(0), writeTo emits tag
         * 8 followed by a single 0 byte.
         */
        public GetRoomListReq setStartId(long value) {
            this.startId = value;
            presenceBits |= 0x00000001;
            return this;
        }

        /**
         * Sets bit 0x2 independently of startId, so either id can be sent alone.
         */
        public GetRoomListReq setEndId(long value) {
            this.endId = value;
            presenceBits |= 0x00000002;
            return this;
        }

        public GetRoomListReq() {
            clear();
        }

        public GetRoomListReq clear() {
            presenceBits = 0;
            startId = 0L;
            endId = 0L;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeInt64(1, startId);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeInt64(2, endId);
            }
            super.writeTo(output);
        }

        /**
         * Example: with startId 1 and endId 300 set, the size is (1+1) + (1+2) = 5 bytes. A
         * negative id costs 10 varint bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, startId);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, endId);
            }
            return size;
        }

        public GetRoomListReq mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while(true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 as a varint and tag 16 is field 2. A later occurrence
                // overwrites an earlier one.
                case 8: {
                    // 8
                    startId = input.readInt64();
                    presenceBits |= 0x00000001;
                    break;
                }

                case 16: {
                    // 16
                    endId = input.readInt64();
                    presenceBits |= 0x00000002;
                    break;
                }
                }
            }
        }

        /**
         * Bit 0x1 is for startId and 0x2 for endId.
         */
        private int presenceBits;
    }

    /**
     * Response with one repeated message field, number 1, and no scalar fields, so it has no
     * presence bits.
     */
    public final static class GetRoomListRes extends MessageNano {

        // 房间列表信息
        public RoomPageInfo[] pages;

        public GetRoomListRes() {
            clear();
        }

        /**
         * Uses the shared zero-length array from RoomPageInfo.emptyArray instead of allocating one
         * per message.
         */
        public GetRoomListRes clear() {
            pages = RoomPageInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-null element becomes its own tag-10 record in array order, so a reader gets the
         * same order back.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (pages != null && pages.length > 0) {
                for (int i = 0; i < pages.length; i++) {
                    RoomPageInfo element = pages[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (pages != null && pages.length > 0) {
                for (int i = 0; i < pages.length; i++) {
                    RoomPageInfo element = pages[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public GetRoomListRes mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while(true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // 10
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // New elements go after those already present, so merging twice accumulates
                    // pages.
                    int i = pages == null ? 0 : pages.length;
                    RoomPageInfo[] newArray = new RoomPageInfo[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(pages, 0, newArray, 0, i);
                    }
                    // Between elements, readTag consumes the next record's tag, which is known to
                    // be 10. Example: with 2 existing pages and 3 records the new length is 5,
                    // indices 2 and 3 are read with readTag, and index 4 is read without.
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = new RoomPageInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new RoomPageInfo();
                    input.readMessage(newArray[i]);
                    pages = newArray;
                    break;
                }
                }
            }
        }
    }

    /**
     * 房间列表信息
     */
    public final static class RoomPageInfo extends
            MessageNano {

        /**
         * Shared zero-length array built once under InternalNano.LAZY_INIT_LOCK. It is volatile so
         * a thread that sees it non-null sees it fully built.
         */
        private static volatile RoomPageInfo[] emptyArray;
        // 房间列表
        public PkxdRoom.RoomListInfo roomList;
        // 房间详情
        public RoomDetailInfo detail;

        public RoomPageInfo() {
            clear();
        }

        /**
         * Double-checked: the unlocked check avoids taking the lock after initialization, and the
         * check inside the lock stops two threads from each building one.
         */
        public static RoomPageInfo[] emptyArray() {
            if (emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new RoomPageInfo[0];
                    }
                }
            }
            return emptyArray;
        }

        public RoomPageInfo clear() {
            roomList = null;
            detail = null;
            cachedSize = -1;
            return this;
        }

        /**
         * roomList (field 1) and detail (field 2) are independent, so either, both or neither may
         * be written.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (roomList != null) {
                output.writeMessage(1, roomList);
            }
            if (detail != null) {
                output.writeMessage(2, detail);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (roomList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, roomList);
            }
            if (detail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, detail);
            }
            return size;
        }

        public RoomPageInfo mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while(true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 length-delimited and tag 18 is field 2. Existing objects are
                // merged into rather than replaced.
                case 10: {
                    // 10
                    if (roomList == null) {
                        roomList = new PkxdRoom.RoomListInfo();
                    }
                    input.readMessage(roomList);
                    break;
                }

                case 18: {
                    // 18
                    if (detail == null) {
                        detail = new RoomDetailInfo();
                    }
                    input.readMessage(detail);
                    break;
                }
                }
            }
        }
    }

    /**
     * Holds a GameRoomInfo in field 1 and a CpRoomInfo in field 2. Each null one is omitted, and
     * nothing here requires exactly one of them.
     */
    public final static class RoomDetailInfo extends MessageNano {

        public GameRoomInfo gameRoom;
        public CpRoomInfo cpRoom;

        public RoomDetailInfo() {
            clear();
        }

        public RoomDetailInfo clear() {
            gameRoom = null;
            cpRoom = null;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (gameRoom != null) {
                output.writeMessage(1, gameRoom);
            }
            if (cpRoom != null) {
                output.writeMessage(2, cpRoom);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (gameRoom != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, gameRoom);
            }
            if (cpRoom != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, cpRoom);
            }
            return size;
        }

        public RoomDetailInfo mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while(true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // 10
                    if (gameRoom == null) {
                        gameRoom = new GameRoomInfo();
                    }
                    input.readMessage(gameRoom);
                    break;
                }

                case 18: {
                    // 18
                    if (cpRoom == null) {
                        cpRoom = new CpRoomInfo();
                    }
                    input.readMessage(cpRoom);
                    break;
                }
                }
            }
        }
    }

    /**
     * Field 1 is roomName as a string, field 2 is userIds as repeated int64, and field 3 is roomId
     * as int64. userIds is written unpacked, but mergeFrom accepts both unpacked and packed input.
     */
    public final static class GameRoomInfo extends MessageNano {

        /**
         * Empty string after clear(), never null. getRoomName returns it even when field 1 was
         * never received.
         */
        private String roomName;
        /**
         * Public and replaceable by callers. writeTo treats null like an empty array.
         */
        public long[] userIds;
        private long roomId;

        public String getRoomName() {
            return roomName;
        }

        public GameRoomInfo() {
            clear();
        }

        public GameRoomInfo clear() {
            presenceBits = 0;
            roomName = "";
            // EMPTY_LONG_ARRAY has length 0 and is shared, so ids are added by assigning a new
            // array.
            userIds = WireFormatNano.EMPTY_LONG_ARRAY;
            roomId = 0L;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeString(1, roomName);
            }
            // Every id, including 0, is emitted with its own tag, because repeated scalars have no
            // presence bit.
            if (userIds != null && userIds.length > 0) {
                for (int i = 0; i < userIds.length; i++) {
                    long element = userIds[i];
                    output.writeInt64(2, element);
                }
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeInt64(3, roomId);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, roomName);
            }
            if (userIds != null && userIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < userIds.length; i++) {
                    long element = userIds[i];
                    dataSize += CodedOutputByteBufferNano
                            .computeInt64SizeNoTag(element);
                }
                size += dataSize;
                // Tag 16 fits in one byte, so each element adds exactly one tag byte. Example: ids
                // {5, 300} give 1 + 2 = 3 data bytes plus 2 tag bytes, which is 5.
                size += 1 * userIds.length;
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, roomId);
            }
            return size;
        }

        public GameRoomInfo mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while(true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // 10
                    roomName = input.readString();
                    presenceBits |= 0x00000001;
                    break;
                }

                case 16: {
                    // 16
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = userIds == null ? 0 : userIds.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(userIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readInt64();
                    userIds = newArray;
                    break;
                }

                case 18: {
                    // 18
                    int length = input.readRawVarint32();
                    // pushLimit makes the reader stop at the end of this field, so
                    // getBytesUntilLimit reaching 0 ends the count. The popLimit below restores
                    // the outer limit and must pair with this call.
                    int limit = input.pushLimit(length);
                    // Compute the number of elements in this packed field.
                    int arrayLength = 0;
                    // The first pass only counts, because the wire does not store the element
                    // count. Example: a length of 3 holding 5 and 300 counts 2 elements, then the
                    // rewind lets the second pass fill an array of exact size.
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    // Create and fill in the new array.
                    int i = userIds == null ? 0 : userIds.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(userIds, 0, newArray, 0, i);
                    }
                    // No readTag in this loop, unlike the unpacked case, because packed elements
                    // have no tags between them.
                    for (; i < newArray.length; ++i) {
                        newArray[i] = input.readInt64();
                    }
                    userIds = newArray;
                    input.popLimit(limit);
                    break;
                }

                // Tag 24 is field 3 as a varint, and the last occurrence wins.
                case 24: {
                    // 24
                    roomId = input.readInt64();
                    presenceBits |= 0x00000002;
                    break;
                }
                }
            }
        }

        /**
         * Bit 0x1 is for roomName and 0x2 for roomId. userIds has no bit and is sent whenever it
         * is non-empty.
         */
        private int presenceBits;
    }

    /**
     * Field 1 is roomType as int32 and field 2 is userIds as repeated int64. userIds is read in
     * packed and unpacked forms like GameRoomInfo.userIds and always written unpacked.
     */
    public final static class CpRoomInfo extends MessageNano {

        private int roomType;
        public long[] userIds;

        public CpRoomInfo() {
            clear();
        }

        public CpRoomInfo clear() {
            presenceBits = 0;
            roomType = 0;
            userIds = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((presenceBits & 0x00000001) != 0) {
                // A negative roomType is sign-extended and takes 10 bytes, which computeInt32Size
                // also counts.
                output.writeInt32(1, roomType);
            }
            if (userIds != null && userIds.length > 0) {
                for (int i = 0; i < userIds.length; i++) {
                    long element = userIds[i];
                    output.writeInt64(2, element);
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, roomType);
            }
            if (userIds != null && userIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < userIds.length; i++) {
                    long element = userIds[i];
                    dataSize += CodedOutputByteBufferNano
                            .computeInt64SizeNoTag(element);
                }
                size += dataSize;
                // Counts one tag byte per id to match the unpacked output of writeTo, not the
                // packed form that mergeFrom also reads.
                size += 1 * userIds.length;
            }
            return size;
        }

        public CpRoomInfo mergeFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            while(true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Any int is kept here; unlike RoomPageProto.uri, there is no list of allowed
                // values.
                case 8: {
                    // 8
                    roomType = input.readInt32();
                    presenceBits |= 0x00000001;
                    break;
                }

                case 16: {
                    // 16
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = userIds == null ? 0 : userIds.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(userIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readInt64();
                    userIds = newArray;
                    break;
                }

                case 18: {
                    // 18
                    int length = input.readRawVarint32();
                    // Same two-pass packed read as GameRoomInfo: count within the pushed limit,
                    // rewind, fill, then pop the limit.
                    int limit = input.pushLimit(length);
                    // Compute the number of elements in this packed field.
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    // Create and fill in the new array.
                    int i = userIds == null ? 0 : userIds.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(userIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; ++i) {
                        newArray[i] = input.readInt64();
                    }
                    userIds = newArray;
                    input.popLimit(limit);
                    break;
                }
                }
            }
        }

        /**
         * Bit 0x1 marks roomType as set.
         */
        private int presenceBits;
    }
}
