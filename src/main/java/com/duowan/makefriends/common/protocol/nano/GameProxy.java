/*
 * Defines one nano message with five public fields, one of them a repeated bytes field, and no
 * presence tracking. writeTo and computeSerializedSize always emit the four scalar fields, even at
 * their defaults. Each non-null chunk goes out as its own field-5 entry. mergeFrom appends parsed
 * chunks to any it already holds, and parseFrom builds a fresh Message from a byte array.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GameProxy {
    public static final class Message extends MessageNano {
        public int type;
        public long timestamp;
        public String text;
        public byte[] payload;
        public byte[][] chunks;

        public Message() {
            this.clear();
        }

        public Message clear() {
            this.type = 0;
            this.timestamp = 0L;
            this.text = "";
            this.payload = WireFormatNano.EMPTY_BYTES;
            this.chunks = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // These writes are unconditional: a cleared Message still produces 8 bytes, a tag byte
            // plus one value or length byte for each of type, timestamp, text and payload.
            output.writeInt32(1, this.type);
            output.writeInt64(2, this.timestamp);
            output.writeString(3, this.text);
            output.writeBytes(4, this.payload);
            if (this.chunks != null && this.chunks.length > 0) {
                for (int i = 0; i < this.chunks.length; i++) {
                    byte[] element = this.chunks[i];
                    // Null elements are skipped here and left uncounted in computeSerializedSize,
                    // so the written bytes and the computed size stay in step.
                    if (element != null) {
                        output.writeBytes(5, element);
                    }
                }
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.timestamp);
            size += CodedOutputByteBufferNano.computeStringSize(3, this.text);
            size += CodedOutputByteBufferNano.computeBytesSize(4, this.payload);
            if (this.chunks != null && this.chunks.length > 0) {
                int dataSize = 0;
                int count = 0;

                for (int i = 0; i < this.chunks.length; i++) {
                    byte[] element = this.chunks[i];
                    if (element != null) {
                        ++count;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }

                size += dataSize;
                // Field 5 with wire type 2 gives tag 42, which fits in one varint byte, so each
                // counted element adds exactly one tag byte.
                size += 1 * count;
            }

            return size;
        }

        @Override
        public Message mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.type = input.readInt32();
                        break;
                    case 16:
                        this.timestamp = input.readInt64();
                        break;
                    case 26:
                        this.text = input.readString();
                        break;
                    case 34:
                        this.payload = input.readBytes();
                        break;
                    case 42:
                        // getRepeatedFieldArrayLength counts this entry and the directly following
                        // tag-42 entries, then rewinds so the first value is read next. With two
                        // chunks already held and three consecutive entries, newArray has 5 slots.
                        // The loop fills slots 2 and 3, reading the following tag after each, and
                        // slot 4 is read below without consuming the next tag.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int index = this.chunks == null ? 0 : this.chunks.length;
                        byte[][] newArray = new byte[index + length][];
                        if (index != 0) {
                            System.arraycopy(this.chunks, 0, newArray, 0, index);
                        }

                        while(index < newArray.length - 1) {
                            newArray[index] = input.readBytes();
                            input.readTag();
                            ++index;
                        }

                        newArray[index] = input.readBytes();
                        this.chunks = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed message.
         */
        public static Message parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Message(), data);
        }
    }
}
