package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holds the nano protobuf messages for the guard feature. Each nested class encodes and decodes
 * itself by hand, so field numbers, tags and presence bits must stay in step across writeTo,
 * computeSerializedSize and mergeFields.
 */
public interface XhGuard {

    /**
     * Carries an int32 code, four strings, an int64 timestamp and an int32 count as fields 1 to 7.
     * Each field has its own presence bit, from 0x01 for field 1 to 0x40 for field 7.
     */
    final class GuardCommonNotify extends MessageNano {
        /**
         * Volatile, so a thread that sees the array set also sees it fully built, which the
         * double-checked lock in emptyArray relies on.
         */
        private static volatile GuardCommonNotify[] _emptyArray;
        /**
         * One presence bit per field. A field is written only when its bit is set, so a field set
         * to 0 or "" is still sent if its bit is on, and is left out if its bit is off.
         */
        private int hasBits;
        private int code;
        private java.lang.String firstText;
        private java.lang.String secondText;
        private java.lang.String thirdText;
        private java.lang.String fourthText;
        private long timestamp;
        private int count;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Starts from clear() so the strings are "" rather than null and every presence bit is
         * off.
         */
        public GuardCommonNotify() {
            clear();
        }

        /**
         * Returns one shared zero-length array, so callers needing an empty result do not allocate
         * a new array each time.
         */
        public static GuardCommonNotify[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // A second thread can pass the unlocked check at the same moment. Re-checking
                // inside the lock ensures only one array is ever stored.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GuardCommonNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Restores every field to its default and turns all presence bits off, so a cleared
         * message serializes to nothing. Returns this so calls can be chained.
         */
        public GuardCommonNotify clear() {
            hasBits = 0;
            code = 0;
            firstText = "";
            secondText = "";
            thirdText = "";
            fourthText = "";
            timestamp = 0L;
            count = 0;
            // Drops any memoized size. Otherwise getSerializedSize could report the length of the
            // old contents.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order, each only when its presence bit is set.
         * This must match computeSerializedSize exactly, or the caller's buffer will be the wrong
         * size.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                // A negative int32 is sign-extended to ten varint bytes. For example, code = -1
                // costs 1 tag byte plus 10 bytes, 11 in all.
                output.writeInt32(1, this.code);
            }
            if ((hasBits & 0x00000002) != 0) {
                // A string costs one tag byte, a varint length and its UTF-8 bytes. For example,
                // "abc" costs 1 + 1 + 3 = 5 bytes.
                output.writeString(2, this.firstText);
            }
            if ((hasBits & 0x00000004) != 0) {
                output.writeString(3, this.secondText);
            }
            if ((hasBits & 0x00000008) != 0) {
                output.writeString(4, this.thirdText);
            }
            if ((hasBits & 0x00000010) != 0) {
                output.writeString(5, this.fourthText);
            }
            if ((hasBits & 0x00000020) != 0) {
                // Varint length grows with magnitude. For example, 1,000,000,000,000 needs 40
                // bits, which is 6 varint bytes, plus 1 tag byte, 7 in all.
                output.writeInt64(6, this.timestamp);
            }
            if ((hasBits & 0x00000040) != 0) {
                output.writeInt32(7, this.count);
            }
            // Lets the base class add its own output last. Keep it matched with the super call in
            // computeSerializedSize.
            super.writeTo(output);
        }

        /**
         * Must add exactly what writeTo emits, under the same presence checks and in the same
         * order.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.firstText);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.secondText);
            }
            if ((hasBits & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.thirdText);
            }
            if ((hasBits & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.fourthText);
            }
            if ((hasBits & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.timestamp);
            }
            if ((hasBits & 0x00000040) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.count);
            }
            return size;
        }

        /**
         * Merges into the current values and does not clear first. Fields absent from the input
         * keep their old values. If a field appears more than once, the last value wins.
         */
        public GuardCommonNotify mergeFields(
                CodedInputByteBufferNano input) throws IOException {
            // Reads one tag per pass until the end of input or an end-group tag.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends a normal parse.
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped, so input from a newer schema still parses. A
                        // false result means an end-group tag was read, so parsing stops there.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag = field number << 3 | wire type. Here 8 = 1 << 3 | 0, which is field 1
                    // as a varint.
                    case 8: {
                        this.code = input.readInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    // 18 = 2 << 3 | 2, which is field 2 as length-delimited. Tags 26, 34 and 42
                    // follow the same pattern for fields 3 to 5.
                    case 18: {
                        this.firstText = input.readString();
                        hasBits |= 0x00000002;
                        break;
                    }
                    case 26: {
                        this.secondText = input.readString();
                        hasBits |= 0x00000004;
                        break;
                    }
                    case 34: {
                        this.thirdText = input.readString();
                        hasBits |= 0x00000008;
                        break;
                    }
                    case 42: {
                        this.fourthText = input.readString();
                        hasBits |= 0x00000010;
                        break;
                    }
                    // 48 = 6 << 3 | 0, field 6 as a varint. Tag 56 is field 7 as a varint.
                    case 48: {
                        this.timestamp = input.readInt64();
                        hasBits |= 0x00000020;
                        break;
                    }
                    case 56: {
                        this.count = input.readInt32();
                        hasBits |= 0x00000040;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Holds an int32 code as field 1 (tag 8) and a bool as field 2 (tag 16), with presence bits
     * 0x01 and 0x02.
     */
    final class GuardInterposeBroadcast extends MessageNano {
        private int hasBits;
        private int code;
        private boolean enabled;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardInterposeBroadcast() {
            clear();
        }

        public GuardInterposeBroadcast clear() {
            hasBits = 0;
            code = 0;
            enabled = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeInt32(1, this.code);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeBool(2, this.enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if ((hasBits & 0x00000002) != 0) {
                // A bool always costs 2 bytes: 1 tag byte and 1 value byte.
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.enabled);
            }
            return size;
        }

        public GuardInterposeBroadcast mergeFields(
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
                    case 8: {
                        this.code = input.readInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        this.enabled = input.readBool();
                        hasBits |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Holds a single bool as field 1, tag 8, presence bit 0x01.
     */
    final class GuardInterposeRes extends MessageNano {
        private int hasBits;
        private boolean success;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardInterposeRes() {
            clear();
        }

        public GuardInterposeRes clear() {
            hasBits = 0;
            success = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeBool(1, this.success);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.success);
            }
            return size;
        }

        public GuardInterposeRes mergeFields(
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
                    case 8: {
                        this.success = input.readBool();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Holds a single bool as field 1, tag 8. An enabled value of false is still sent when its
     * presence bit is set.
     */
    final class GuardInterposeReq extends MessageNano {
        private int hasBits;
        private boolean enabled;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardInterposeReq() {
            clear();
        }

        public GuardInterposeReq clear() {
            hasBits = 0;
            enabled = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeBool(1, this.enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.enabled);
            }
            return size;
        }

        public GuardInterposeReq mergeFields(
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
                    case 8: {
                        this.enabled = input.readBool();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Has no fields. writeTo and computeSerializedSize are not overridden, so the output comes
     * only from the base class.
     */
    final class GuardMasterKickRes extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardMasterKickRes() {
            reset();
        }

        /**
         * Named reset rather than clear, unlike the sibling messages. Its only job is to drop the
         * memoized size.
         */
        public GuardMasterKickRes reset() {
            cachedSize = -1;
            return this;
        }

        /**
         * Every tag here is unknown, so each field is skipped until the end of the input or an
         * end-group tag.
         */
        public GuardMasterKickRes mergeFields(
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
    }

    /**
     * Holds an int32 code as field 1 (tag 8) and a bool as field 2 (tag 16), with presence bits
     * 0x01 and 0x02.
     */
    final class GuardMasterKickReq extends MessageNano {
        private int hasBits;
        private int code;
        private boolean notifyOthers;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardMasterKickReq() {
            clear();
        }

        public GuardMasterKickReq clear() {
            hasBits = 0;
            code = 0;
            notifyOthers = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeInt32(1, this.code);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeBool(2, this.notifyOthers);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.notifyOthers);
            }
            return size;
        }

        public GuardMasterKickReq mergeFields(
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
                    case 8: {
                        this.code = input.readInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        this.notifyOthers = input.readBool();
                        hasBits |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Holds one string as field 1, tag 10 = 1 << 3 | 2, length-delimited.
     */
    final class GuardUserKickedNotify extends MessageNano {
        private int hasBits;
        private java.lang.String message;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardUserKickedNotify() {
            clear();
        }

        public GuardUserKickedNotify clear() {
            hasBits = 0;
            // Starts as "" rather than null, so a cleared message holds no null string.
            message = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeString(1, this.message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.message);
            }
            return size;
        }

        public GuardUserKickedNotify mergeFields(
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
                    case 10: {
                        this.message = input.readString();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Has no fields. Parsing skips all input, and serializing emits only what the base class
     * writes.
     */
    final class GuardExitGameRes extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardExitGameRes() {
            clear();
        }

        public GuardExitGameRes clear() {
            cachedSize = -1;
            return this;
        }

        public GuardExitGameRes mergeFields(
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
    }

    /**
     * Holds four int32 fields numbered 1 to 4, with varint tags 8, 16, 24 and 32 and presence bits
     * 0x01 to 0x08.
     */
    final class GuardExitGameReq extends MessageNano {
        private int hasBits;
        private int uid;
        private int type;
        private int reason;
        private int seconds;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardExitGameReq() {
            clear();
        }

        public GuardExitGameReq clear() {
            hasBits = 0;
            uid = 0;
            type = 0;
            reason = 0;
            seconds = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeInt32(1, this.uid);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeInt32(2, this.type);
            }
            if ((hasBits & 0x00000004) != 0) {
                output.writeInt32(3, this.reason);
            }
            if ((hasBits & 0x00000008) != 0) {
                output.writeInt32(4, this.seconds);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                // Each int32 field costs 1 tag byte plus 1 to 5 value bytes when non-negative, or
                // 10 when negative. For example, 300 costs 1 + 2 = 3 bytes.
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.uid);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.reason);
            }
            if ((hasBits & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.seconds);
            }
            return size;
        }

        public GuardExitGameReq mergeFields(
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
                    case 8: {
                        this.uid = input.readInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        this.type = input.readInt32();
                        hasBits |= 0x00000002;
                        break;
                    }
                    // 24 = 3 << 3 | 0, field 3 as a varint. Tag 32 is field 4.
                    case 24: {
                        this.reason = input.readInt32();
                        hasBits |= 0x00000004;
                        break;
                    }
                    case 32: {
                        this.seconds = input.readInt32();
                        hasBits |= 0x00000008;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Holds a single bool as field 1, tag 8, presence bit 0x01.
     */
    final class GuardStopMicBroadcast extends MessageNano {
        private int hasBits;
        private boolean stopped;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardStopMicBroadcast() {
            clear();
        }

        public GuardStopMicBroadcast clear() {
            hasBits = 0;
            stopped = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeBool(1, this.stopped);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.stopped);
            }
            return size;
        }

        public GuardStopMicBroadcast mergeFields(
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
                    case 8: {
                        this.stopped = input.readBool();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Holds a single bool as field 1, tag 8. Its layout is the same as the other Res message with
     * one bool.
     */
    final class GuardStopMicRes extends MessageNano {
        private int hasBits;
        private boolean success;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardStopMicRes() {
            clear();
        }

        public GuardStopMicRes clear() {
            hasBits = 0;
            success = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeBool(1, this.success);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.success);
            }
            return size;
        }

        public GuardStopMicRes mergeFields(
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
                    case 8: {
                        this.success = input.readBool();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Holds a single bool as field 1, tag 8. Its encoding is the same as the other Req message
     * with one bool.
     */
    final class GuardStopMicReq extends MessageNano {
        private int hasBits;
        private boolean enabled;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public GuardStopMicReq() {
            clear();
        }

        public GuardStopMicReq clear() {
            hasBits = 0;
            enabled = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeBool(1, this.enabled);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.enabled);
            }
            return size;
        }

        public GuardStopMicReq mergeFields(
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
                    case 8: {
                        this.enabled = input.readBool();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }
}
