/*
 * Protocol buffer nano message classes for a UDP game proxy exchange: an address record, request
 * and response types for address lists and game lists, and an envelope that carries a uri, a
 * header and any of the four payloads. Each class runs the same cycle. The constructor calls
 * clear(), writeTo emits fields in field-number order, and computeSerializedSize must count
 * exactly the bytes writeTo emits. mergeFrom hands parsing to mergeFields, which reads tags until
 * the input ends. Optional scalars record presence in a private bitField, so only values that were
 * parsed are written back.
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
 * Member classes of an interface are implicitly public and static, so each message here is a
 * standalone type reached as KxdUdpproxy.Name and needs no enclosing instance. The interface
 * declares no methods of its own; it only groups the message types.
 */
public interface KxdUdpproxy {

    /**
     * One host and port pair: field 1 is the host string and field 2 the port int32, both optional
     * on the wire. host, port and bitField are private and have no setters, so an instance gets
     * values only through mergeFields, and a freshly built one writes no fields. Instances are
     * carried in UdpGameProxyGetAddrListRes.addresses.
     */
    final class UdpGameProxyAddr extends MessageNano {
        /**
         * Shared zero-length array handed out by getEmptyArray. It is volatile because the first
         * null check in getEmptyArray runs outside the lock, and the volatile read makes an
         * assignment done inside the lock visible to other threads.
         */
        private static volatile UdpGameProxyAddr[] emptyArray;
        private String host;
        private int port;
        /**
         * Presence bits: 0x1 means host was read from input and 0x2 means port was read. A port of
         * 0 that arrives on the wire still sets 0x2 and is written back, while a port left at its
         * default of 0 is not.
         */
        private int bitField;

        /**
         * clear() sets host to "", port to 0, no presence bits and cachedSize to -1, the same
         * state a reused instance returns to.
         */
        public UdpGameProxyAddr() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Returns one shared zero-length array instead of allocating a new one per call. A
         * zero-length array has no slots to write into, so sharing it between messages carries no
         * state. It serves as the cleared value of UdpGameProxyGetAddrListRes.addresses.
         */
        public static UdpGameProxyAddr[] getEmptyArray() {
            // Fast path: once the array exists, every later call returns it without taking the
            // lock.
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again under the lock because another thread may have created the
                    // array between the first check and acquiring InternalNano.LAZY_INIT_LOCK.
                    // Without this second check, both threads would assign separate arrays.
                    if (emptyArray == null) {
                        emptyArray = new UdpGameProxyAddr[0];
                    }
                }
            }
            return emptyArray;
        }

        public UdpGameProxyAddr clear() {
            // Clearing the bits is what makes writeTo and computeSerializedSize skip host and
            // port. Resetting only the values would still emit them if the bits stayed set.
            bitField = 0;
            host = "";
            port = 0;
            // -1 marks the cached size as unknown, so the next getSerializedSize call recomputes
            // it instead of returning a size measured before clear().
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the present fields in ascending field-number order, host then port, then lets the
         * base class append anything it writes. For host "ab" and port 80 the output is tag 10,
         * length 2, the two bytes, then tag 16 and the varint 80: six bytes in all.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Testing the bit rather than the string means an empty host that was actually parsed
            // is still written, as tag 10 followed by length 0.
            if ((this.bitField & 1) != 0) {
                output.writeString(1, this.host);
            }
            // The same rule applies to port: an explicitly received 0 is written as tag 16
            // followed by a single 0 byte.
            if ((this.bitField & 2) != 0) {
                output.writeInt32(2, this.port);
            }
            super.writeTo(output);
        }

        /**
         * Must count exactly the bytes writeTo emits, under the same bit tests, because an
         * enclosing message takes its length prefix from this value. computeInt32Size covers the
         * tag plus the varint: port 80 gives 2, port 300 gives 3, and a negative port gives 11
         * because negative int32 values are encoded as ten-byte varints.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.host);
            }
            if ((this.bitField & 2) != 0) {
                // Returning here equals adding the port size and falling through, since port is
                // the last field.
                return size + CodedOutputByteBufferNano.computeInt32Size(2, this.port);
            }
            return size;
        }

        /**
         * Reads tags until readTag returns 0 at the end of the input or at the enclosing length
         * limit. A tag is the field number shifted left three bits plus the wire type: 10 is field
         * 1 length-delimited and 16 is field 2 varint. A field repeated on the wire overwrites its
         * earlier value, so the last host and the last port win.
         */
        public UdpGameProxyAddr mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // 10 = (1 << 3) | 2, the host string; tag 16 below is (2 << 3) | 0, the port
                // varint.
                if (tag == 10) {
                    this.host = input.readString();
                    // The bit is set only after readString returns, so a read that throws leaves
                    // both host and its presence bit as they were.
                    this.bitField |= 1;
                } else if (tag == 16) {
                    this.port = input.readInt32();
                    this.bitField |= 2;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Returns "" both when host was absent and after clear(). bitField is not exposed, so a
         * caller cannot tell an absent host from an empty one.
         */
        public String getHost() {
            return this.host;
        }

        /**
         * Returns 0 for an absent port as well as for an explicit 0; only the private bit records
         * which case applies.
         */
        public int getPort() {
            return this.port;
        }
    }

    /**
     * Request naming one game by a string in field 1. Unlike UdpGameProxyAddr it keeps no presence
     * bit and its field is public, so callers set gameName directly. The envelope carries this
     * message as field 10.
     */
    final class UdpGameProxyGetAddrListReq extends MessageNano {
        /**
         * Public and written on every writeTo call; clear() resets it to "".
         */
        public String gameName;

        public UdpGameProxyGetAddrListReq() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public UdpGameProxyGetAddrListReq clear() {
            // With "" as the default, a cleared request still writes field 1, as an empty string.
            this.gameName = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written unconditionally, so even an empty name costs two bytes, tag 10 and length 0,
            // and the receiver always sees field 1.
            output.writeString(1, this.gameName);
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. A name of "abc" gives one tag byte, one length byte and three data
         * bytes, five in all. Multi-byte UTF-8 characters count by their encoded bytes, not by
         * Java chars.
         */
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.gameName);
        }

        /**
         * Field 1 arrives as tag 10; if it appears more than once, the last value replaces the
         * earlier ones. Any other field is skipped.
         */
        public UdpGameProxyGetAddrListReq mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.gameName = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Response listing proxy addresses as repeated field 1, each element a nested UdpGameProxyAddr
     * written with its own length prefix. Parsing appends to whatever array is already present, so
     * merging two inputs into one instance concatenates their lists.
     */
    final class UdpGameProxyGetAddrListRes extends MessageNano {
        /**
         * Never null after clear(), but it is public, so callers may assign null or arrays with
         * null slots; writeTo and computeSerializedSize skip both cases in the same way.
         */
        public UdpGameProxyAddr[] addresses;

        public UdpGameProxyGetAddrListRes() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public UdpGameProxyGetAddrListRes clear() {
            // Shares the zero-length array from getEmptyArray, so clearing allocates nothing.
            // mergeFields replaces the reference with a new array instead of writing into this
            // one.
            this.addresses = UdpGameProxyAddr.getEmptyArray();
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The null and length check lets a caller-assigned null array encode as no field 1 at
            // all.
            if (this.addresses != null && this.addresses.length > 0) {
                for (int i = 0; i < this.addresses.length; i++) {
                    UdpGameProxyAddr element = this.addresses[i];
                    // A null slot is skipped rather than written, so the list decoded on the other
                    // side is shorter than this array.
                    if (element != null) {
                        // writeMessage writes tag 10, the element's serialized size as a varint
                        // and then the element itself, in array order.
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Adds computeMessageSize for each non-null element, under the same null tests as writeTo,
         * so the two always agree on which elements count. An element with host "ab" and port 80
         * has a 6-byte body, giving 1 tag byte + 1 length byte + 6 = 8.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.addresses != null && this.addresses.length > 0) {
                for (int i = 0; i < this.addresses.length; i++) {
                    UdpGameProxyAddr element = this.addresses[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Same tag loop as the other messages. Field 1 is handled as a repeated message that grows
         * the addresses array.
         */
        public UdpGameProxyGetAddrListRes mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // 10 = (1 << 3) | 2, a length-delimited field 1; each occurrence holds one
                // address.
                if (tag == 10) {
                    int i;
                    // Counts how many tag-10 entries follow back to back, starting with the one
                    // just read, without consuming them, so the array is sized once for the whole
                    // run. Entries split by another field form separate runs, and each run grows
                    // the array again.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // Guards a caller-assigned null array; in that case the run starts at index 0.
                    if (this.addresses == null) {
                        i = 0;
                    } else {
                        i = this.addresses.length;
                    }
                    // Example: with 2 addresses already present and a run of 3, this gives a
                    // 5-slot array, with slots 0 and 1 copied and slots 2 to 4 filled from input.
                    UdpGameProxyAddr[] newArray = new UdpGameProxyAddr[(i + length)];
                    if (i != 0) {
                        // Copying the old elements first is what makes a repeated field append
                        // rather than replace.
                        System.arraycopy(this.addresses, 0, newArray, 0, i);
                    }
                    // Fills every slot but the last. After each readMessage the next tag is
                    // consumed with readTag, since the count already established that it is
                    // another 10. In the example above this loop runs for indexes 2 and 3.
                    while (i < newArray.length - 1) {
                        newArray[i] = new UdpGameProxyAddr();
                        // readMessage reads the length prefix, limits the input to that many bytes
                        // and calls the new element's mergeFrom, which runs
                        // UdpGameProxyAddr.mergeFields.
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    // The last slot, index 4 in the example, is read without a following readTag,
                    // so the outer loop's readTag sees the tag after the run.
                    newArray[i] = new UdpGameProxyAddr();
                    input.readMessage(newArray[i]);
                    // The field is replaced only after every element has parsed; if readMessage
                    // throws midway, addresses still refers to the old array.
                    this.addresses = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Request with no fields. It does not override writeTo or computeSerializedSize, so it uses
     * the MessageNano base versions. Inside the envelope its presence alone is the signal, written
     * as tag 98 and a zero length.
     */
    final class UdpGameProxyGetGameListReq extends MessageNano {
        public UdpGameProxyGetGameListReq() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public UdpGameProxyGetGameListReq clear() {
            // Only the cached size needs resetting, since there is no field state.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Every tag is unknown here and is skipped, until readTag returns 0 at the end or
         * parseUnknownField returns false at an end-group tag. Either exit returns this unchanged.
         */
        public UdpGameProxyGetGameListReq mergeFields(CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (WireFormatNano.parseUnknownField(input, tag));
            return this;
        }
    }

    /**
     * Game list response: field 1 is an optional int32 result tracked by bit 0x1, and field 2 is a
     * repeated string of game names. result is private and set only by parsing, while games is
     * public.
     */
    final class UdpGameProxyGetGameListRes extends MessageNano {
        /**
         * Defaults to the shared WireFormatNano.EMPTY_STRING_ARRAY; a null array and null slots
         * are skipped when writing.
         */
        public String[] games;
        /**
         * Bit 0x1 records that result was read from input, so a received result of 0 is kept and
         * written back.
         */
        private int bitField;
        private int result;

        public UdpGameProxyGetGameListRes() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Returns 0 when result was absent as well as when 0 was received.
         */
        public int getResult() {
            return this.result;
        }

        public UdpGameProxyGetGameListRes clear() {
            // Clearing the bit is what stops writeTo from emitting result; resetting the value
            // alone would not.
            this.bitField = 0;
            this.result = 0;
            // Shared zero-length array, so a cleared message allocates nothing; mergeFields
            // replaces it instead of writing into it.
            this.games = WireFormatNano.EMPTY_STRING_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes result first, then each name as its own tag 18 entry in array order; the names
         * are not packed into one length-delimited block.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField & 1) != 0) {
                output.writeInt32(1, this.result);
            }
            if (this.games != null && this.games.length > 0) {
                for (int i = 0; i < this.games.length; i++) {
                    String element = this.games[i];
                    // A null entry is dropped, so the reader's list is shorter than this array.
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Adds result's tag and varint when bit 0x1 is set, then the names. computeStringSizeNoTag
         * gives the length prefix plus the UTF-8 bytes, and the tag bytes are added separately at
         * the end.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
            }
            // A null or empty games array adds nothing, matching writeTo, which writes no field 2
            // in that case.
            if (this.games == null || this.games.length <= 0) {
                return size;
            }
            // dataCount counts only non-null entries, because only those get a tag in writeTo.
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.games.length; i++) {
                String element = this.games[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            // Tag 18 fits in one varint byte, hence one byte per written entry. Example: games
            // {"ab", null, "xyz"} gives dataSize 3 + 4 = 7 and dataCount 2, so field 2 adds 9
            // bytes. With a result of 5 present, the total is 2 + 9 = 11.
            return size + dataSize + (dataCount * 1);
        }

        /**
         * Tag loop over both fields: tag 8 is (1 << 3) | 0, the result varint, and tag 18 is (2 <<
         * 3) | 2, one game name.
         */
        public UdpGameProxyGetGameListRes mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                String[] newArray;
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // A later result on the wire overwrites an earlier one, and the presence bit
                    // stays set.
                    this.result = input.readInt32();
                    this.bitField |= 1;
                } else if (tag == 18) {
                    int i;
                    // Counts the back-to-back tag-18 entries starting at the one just read, so the
                    // array grows once per run. Example: games already holds 1 name and a run of 2
                    // arrives. newArray gets 3 slots, slot 0 is copied and slots 1 and 2 are read.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    if (this.games == null) {
                        i = 0;
                    } else {
                        i = this.games.length;
                    }
                    newArray = new String[(i + length)];
                    if (i != 0) {
                        // Existing names stay in front, so repeated runs, or merges of several
                        // inputs, append.
                        System.arraycopy(this.games, 0, newArray, 0, i);
                    }
                    // Reads every entry but the last and consumes the following tag, which the
                    // count already showed to be 18.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        input.readTag();
                        i++;
                    }
                    // The final entry is read without readTag, so the outer loop sees the next
                    // tag. In the example, the loop fills slot 1 and this line fills slot 2.
                    newArray[i] = input.readString();
                    // Replaced only after all reads succeed; an exception during the run leaves
                    // the previous array in place.
                    this.games = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Envelope message. uri (field 1) is always present. header (field 2) and the four payloads
     * (fields 10 to 13) are written only when non-null. Nothing here ties the payloads to uri,
     * and every non-null one is written.
     */
    final class UdpGameProxyProto extends MessageNano {
        /**
         * Header, null until set or until tag 18 is parsed, at which point mergeFields creates it
         * and readMessage fills it.
         */
        public XhCommon.WerwolfPHeader header;
        /**
         * Each payload stays null until a caller sets it or mergeFields first meets its tag. Later
         * occurrences of the same tag merge into the existing object instead of replacing it.
         */
        public UdpGameProxyGetAddrListReq getAddrListReq;
        public UdpGameProxyGetAddrListRes getAddrListRes;
        public UdpGameProxyGetGameListReq getGameListReq;
        public UdpGameProxyGetGameListRes getGameListRes;
        /**
         * Values above 127 need more than one varint byte. 17001, for example, takes three, so
         * field 1 then costs four bytes with its tag.
         */
        public int uri;

        public UdpGameProxyProto() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Drops each payload reference rather than clearing the nested objects, so messages a
         * caller still holds are left as they were.
         */
        public UdpGameProxyProto clear() {
            // Unlike the payloads, uri starts non-zero, so a fresh envelope already carries a
            // value in field 1.
            this.uri = 1;
            this.header = null;
            this.getAddrListReq = null;
            this.getAddrListRes = null;
            this.getGameListReq = null;
            this.getGameListRes = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Always written, so even a message with no payload encodes to at least 2 bytes: tag 8
            // and a one-byte varint for uri 1.
            output.writeInt32(1, this.uri);
            // Header and payloads follow uri in ascending field-number order.
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            if (this.getAddrListReq != null) {
                output.writeMessage(10, this.getAddrListReq);
            }
            if (this.getAddrListRes != null) {
                output.writeMessage(11, this.getAddrListRes);
            }
            // An empty getGameListReq still costs two bytes here, tag 98 and length 0, because its
            // size is 0.
            if (this.getGameListReq != null) {
                output.writeMessage(12, this.getGameListReq);
            }
            if (this.getGameListRes != null) {
                output.writeMessage(13, this.getGameListRes);
            }
            // The base class writes last, after every known field.
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // Starts from the always-present uri. Each non-null message adds its tag, its length
            // prefix and its body, in the same order and under the same conditions as writeTo.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeInt32Size(1, this.uri);
            if (this.header != null) {
                // computeMessageSize adds the tag, the length varint and the nested message's own
                // computed size.
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
            }
            if (this.getAddrListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.getAddrListReq);
            }
            if (this.getAddrListRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.getAddrListRes);
            }
            if (this.getGameListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, this.getGameListReq);
            }
            // Field numbers 10 to 13 still fit in a one-byte tag: the largest, (13 << 3) | 2, is
            // 106, below 128.
            if (this.getGameListRes != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(13, this.getGameListRes);
            }
            return size;
        }

        /**
         * The outer switch is on the full tag: 8 is uri as a varint, 18 the header, and 82, 90, 98
         * and 106 are fields 10 to 13 as length-delimited messages. Any other tag is skipped.
         */
        public UdpGameProxyProto mergeFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 8:
                        // The value is read, consuming its bytes, before any check, so even a
                        // rejected value leaves the stream at the next tag.
                        int uri = input.readInt32();
                        // Only known message types are taken; any other value is ignored.
                        switch (uri) {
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
                            case 18232:
                            case 18233:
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
                            case 19340:
                            case 19341:
                            case 19350:
                            case 19351:
                            case 19360:
                            case 19361:
                            case 19362:
                            case 19363:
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
                            case 28212:
                            case 28213:
                            case 28300:
                            case 28301:
                            case 28302:
                            case 28303:
                            case 28304:
                            case 28305:
                            case 28306:
                            case 28307:
                            case 28308:
                            case 28309:
                            case 28500:
                            case 28501:
                            case 28502:
                            case 28503:
                            case 28504:
                            case 28505:
                            case 28506:
                            case 28507:
                            case 28508:
                            case 28509:
                            case 28510:
                            case 28511:
                            case 28512:
                            case 28513:
                            case 28514:
                            case 28515:
                            case 28516:
                            case 28517:
                            case 28518:
                            case 28519:
                            case 28520:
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
                            case 50216:
                            case 50217:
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
                            case 50606:
                            case 50607:
                            case 50608:
                            case 50609:
                            case 50610:
                            case 50611:
                            case 50612:
                            case 50613:
                            case 50614:
                            case 50615:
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
                            case 72083:
                            case 72084:
                            case 72085:
                            case 72086:
                            case 72087:
                            case 72088:
                            case 72089:
                            case 72090:
                            case 72091:
                            case 72092:
                            case 72099:
                            case 72100:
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
                            case 72118:
                            case 72119:
                            case 72120:
                            case 72121:
                            case 72122:
                            case 72123:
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
                            case 75005:
                            case 75006:
                            case 75031:
                            case 75032:
                            case 75101:
                            case 75102:
                            case 75201:
                            case 75202:
                            case 75301:
                            case 75302:
                            case 75303:
                            case 75304:
                            case 75305:
                            case 75306:
                            case 75307:
                            case 75308:
                            case 75309:
                            case 75310:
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
                            case 76311:
                            case 76312:
                            case 76313:
                            case 76314:
                            case 76315:
                            case 76316:
                            case 76317:
                            case 76318:
                            case 76319:
                            case 76320:
                            case 76321:
                            case 76322:
                            case 76323:
                            case 76324:
                            case 76325:
                            case 76326:
                            case 76327:
                            case 76328:
                            case 76329:
                            case 76330:
                            case 76331:
                            case 76332:
                            case 76333:
                            case 76334:
                            case 76401:
                            case 76402:
                            case 76403:
                            case 76404:
                            case 77001:
                            case 77002:
                            case 77003:
                            case 78001:
                            case 78002:
                            case 78003:
                            case 79001:
                            case 79002:
                            case 79003:
                            case 79004:
                            case 79007:
                            case 79008:
                            case 79009:
                            case 79010:
                            case 79011:
                            case 79012:
                            case 79013:
                            case 79014:
                            case 79019:
                            case 79020:
                            case 79021:
                            case 79022:
                            case 79023:
                            case 79024:
                            case 79025:
                            case 79026:
                            case 79027:
                            case 79028:
                            case 79029:
                            case 79030:
                            case 80001:
                            case 80101:
                            case 80102:
                            case 80201:
                            case 80202:
                            case 80203:
                            case 80204:
                            case 81001:
                            case 81002:
                            case 81003:
                            case 81004:
                            case 81005:
                            case 81006:
                            case 82001:
                            case 82002:
                            case 82003:
                            case 82004:
                            case 82005:
                            case 82006:
                            case 82007:
                            case 82008:
                            case 82009:
                            case 82010:
                            case 82011:
                            case 82012:
                            case 82013:
                            case 82014:
                            case 82015:
                            case 82016:
                            case 82017:
                            case 83001:
                            case 83002:
                            case 83003:
                            case 83004:
                            case 83005:
                            case 83006:
                            case 83007:
                            case 83008:
                            case 83009:
                            case 83010:
                            case 83011:
                            case 83012:
                            case 83013:
                            case 83014:
                            case 83015:
                            case 83016:
                            case 83017:
                            case 83018:
                            case 83301:
                            case 84001:
                            case 84002:
                            case 84003:
                            case 84004:
                            case 84005:
                            case 84006:
                            case 84007:
                            case 84008:
                            case 84009:
                            case 84010:
                            case 84011:
                            case 84012:
                            case 84013:
                            case 84014:
                            case 84015:
                            case 84016:
                            case 84017:
                            case 84018:
                            case 84019:
                            case 84020:
                            case 85001:
                            case 85002:
                            case 85003:
                            case 85004:
                            case 85005:
                            case 85006:
                            case 85007:
                            case 85008:
                            case 85009:
                            case 85010:
                            case 85011:
                            case 85012:
                            case 85013:
                            case 85014:
                            case 85101:
                            case 85102:
                            case 86001:
                            case 87001:
                            case 87002:
                                // Only the values listed above are stored. A new message uri
                                // value must be added to this list, or parsing will silently keep
                                // the old uri.
                                this.uri = uri;
                                // Leaves only the inner switch; the break that follows it then
                                // leaves the outer one.
                                break;
                            default:
                                // continue goes straight to the next readTag of the outer loop.
                                // The unlisted value is dropped, not kept as an unknown field, and
                                // uri keeps its previous value, which is 1 after clear().
                                continue;
                        }
                        // Leaves the outer switch so the loop reads the next tag. It is reached
                        // only after an accepted uri, since rejected values continue before
                        // getting here.
                        break;
                    case 18:
                        // Created only on first sight; a second tag 18 merges into the same
                        // header, so fields from both occurrences combine.
                        if (this.header == null) {
                            this.header = new XhCommon.WerwolfPHeader();
                        }
                        // readMessage limits reading to the header's length prefix before calling
                        // its mergeFrom.
                        input.readMessage(this.header);
                        break;
                    // 82 = (10 << 3) | 2, the address list request.
                    case 82:
                        if (this.getAddrListReq == null) {
                            this.getAddrListReq = new UdpGameProxyGetAddrListReq();
                        }
                        input.readMessage(this.getAddrListReq);
                        break;
                    // 90 = (11 << 3) | 2. Merging into an existing getAddrListRes appends to its
                    // addresses, because that class's mergeFields copies the old array first.
                    case 90:
                        if (this.getAddrListRes == null) {
                            this.getAddrListRes = new UdpGameProxyGetAddrListRes();
                        }
                        input.readMessage(this.getAddrListRes);
                        break;
                    // 98 = (12 << 3) | 2. The request has no fields, so the object's presence is
                    // all that parsing records.
                    case 98:
                        if (this.getGameListReq == null) {
                            this.getGameListReq = new UdpGameProxyGetGameListReq();
                        }
                        input.readMessage(this.getGameListReq);
                        break;
                    // 106 = (13 << 3) | 2. A repeated occurrence appends to games and overwrites
                    // result.
                    case 106:
                        if (this.getGameListRes == null) {
                            this.getGameListRes = new UdpGameProxyGetGameListRes();
                        }
                        input.readMessage(this.getGameListRes);
                        break;
                    default:
                        // Unknown envelope fields are skipped. A false return means an end-group
                        // tag and ends parsing with what was read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses into a fresh instance, so uri starts at 1 and absent payloads stay null.
         * Malformed input raises InvalidProtocolBufferNanoException.
         */
        public static UdpGameProxyProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // MessageNano.mergeFrom runs mergeFrom over the whole array and then checks that
            // parsing ended on tag 0. An end-group tag that stops mergeFields early therefore
            // surfaces as InvalidProtocolBufferNanoException rather than as a partial message.
            return MessageNano.mergeFrom(new UdpGameProxyProto(), data);
        }
    }
}
