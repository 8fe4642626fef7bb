/*
 * Holds a nano-protobuf message with no declared fields, so parsing only consumes its bytes and
 * the Header is always empty.
 */
package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Header message carried by FriendProtocol envelopes.
 */
public interface HeaderProtocol {
    final class Header extends MessageNano {
        /**
         * -1 marks the serialized size as not computed yet.
         */
        public Header() {
            cachedSize = -1;
        }

        /**
         * Declares no fields: every tag is skipped.
         */
        @Override
        public Header mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 0 ends the input; a false return from parseUnknownField is an end-group tag
                // closing this message.
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
