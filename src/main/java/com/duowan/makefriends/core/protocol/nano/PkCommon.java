package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Header message carried as field "header" by the PK and wish-bottle messages.
 */
public interface PkCommon {
    final class PKMetaHeader extends MessageNano {
        public PKMetaHeader() {
            cachedSize = -1;
        }

        /**
         * Declares no fields: every tag is skipped.
         */
        @Override
        public PKMetaHeader mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
