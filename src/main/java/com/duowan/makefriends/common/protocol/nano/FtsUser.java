/*
 * Defines the user-related protocol-buffer messages for the nano runtime, each a MessageNano
 * subclass that holds its fields as plain Java fields. A message is filled through setters or
 * public fields, sized by computeSerializedSize, written by writeTo and read by mergeFrom, which
 * loops over tags until readTag returns 0 and skips tags it does not know. Two encoding styles
 * appear: some messages track optional fields with bits in bitField0_, and others write a field
 * only when it differs from its default. FtsUserProto is the envelope that ties them together with
 * an int uri, a header and one nullable slot per payload. Its parseFrom turns a byte array into
 * that tree, creating nested payloads only for slots found in the input.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * User messages of the Fts services: login, imid lookups, levels, privileges, grown info and certification status.
 */
public interface FtsUser {

    /**
     * Login request with three optional fields whose presence lives in bitField0_: bit 0x1 for
     * deviceId, 0x2 for passport and 0x4 for thirdParty. A field is serialized only when its bit
     * is set, so an explicitly set empty string or false still goes on the wire, unlike the
     * default-comparing messages further down that drop such values.
     */
    public static final class PUserLoginReq extends MessageNano {
        /**
         * Shared zero-length array, created on the first emptyArray call and then handed to every
         * caller; volatile so the unsynchronized first null check in emptyArray sees a fully
         * published array or null, never a half-built one.
         */
        private static volatile PUserLoginReq[] _emptyArray;

        /**
         * Double-checked lazy init: the outer null check avoids taking InternalNano.LAZY_INIT_LOCK
         * on every call, and the inner check under the lock stops two threads that both saw null
         * from each publishing a different array. A zero-length array has no slots to write, so
         * sharing one instance between callers carries no state between them.
         */
        public static PUserLoginReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUserLoginReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Presence bits for the three fields. clear sets it to 0, each setter and the matching
         * mergeFrom case OR in one bit, and writeTo and computeSerializedSize test the same bits,
         * so a mask changed in one of those four places must change in all of them.
         */
        private int bitField0_;
        private String deviceId;
        private String passport;
        private boolean thirdParty;

        /**
         * Delegates to clear so a new instance starts with empty strings, false, no presence bits
         * and a size marked as not yet computed.
         */
        public PUserLoginReq() {
            clear();
        }

        public String getDeviceId() {
            return deviceId;
        }

        /**
         * Rejects null with NullPointerException so that deviceId stays non-null for writeString;
         * any non-null value, including the empty string, is stored and sets bit 0x1, so
         * hasDeviceId turns true and writeTo will emit field 1.
         */
        public PUserLoginReq setDeviceId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.deviceId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasDeviceId() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getPassport() {
            return passport;
        }

        /**
         * Same contract as setDeviceId, using bit 0x2 and field 2.
         */
        public PUserLoginReq setPassport(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.passport = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasPassport() {
            return (bitField0_ & 0x2) != 0;
        }

        public boolean getThirdParty() {
            return thirdParty;
        }

        /**
         * A boolean needs no null check; setting false still sets bit 0x4, so hasThirdParty
         * becomes true and writeTo emits field 3 with the value false.
         */
        public PUserLoginReq setThirdParty(boolean value) {
            this.thirdParty = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasThirdParty() {
            return (bitField0_ & 0x4) != 0;
        }

        /**
         * Resets every field to its default and zeroes bitField0_, so every has-method returns
         * false afterwards. Setting cachedSize to -1 marks the size MessageNano caches as stale,
         * so the next getCachedSize recomputes it instead of returning the size of the old
         * contents.
         */
        public PUserLoginReq clear() {
            bitField0_ = 0;
            deviceId = "";
            passport = "";
            thirdParty = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each present field in ascending field-number order and then calls super.writeTo.
         * The bytes produced must total exactly what computeSerializedSize reports, because
         * callers use that size to size buffers and length prefixes, so any field added here needs
         * the same bit test there.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.deviceId);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.passport);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeBool(3, this.thirdParty);
            }
            super.writeTo(output);
        }

        /**
         * Adds the encoded size of each present field to the base size, using the same bit tests
         * as writeTo. With only thirdParty set, computeBoolSize(3, value) counts one tag byte plus
         * one value byte, so the result is 2 more than the base.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.deviceId);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.passport);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.thirdParty);
            }
            return size;
        }

        /**
         * Merges into the current state without clearing first, so a field keeps its old value
         * unless its tag appears in the input, and a repeated tag overwrites, leaving the last
         * value read. Each tag is the field number shifted left by 3 plus the wire type: 10 = 1<<3
         * | 2 for the length-delimited deviceId, 18 = 2<<3 | 2 for passport, 24 = 3<<3 | 0 for the
         * varint thirdParty.
         */
        @Override
        public PUserLoginReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                // readTag returns 0 when the input is exhausted, which ends the loop with the
                // message as read so far.
                case 0:
                    return this;
                case 10: {
                    this.deviceId = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    this.passport = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                case 24: {
                    this.thirdParty = input.readBool();
                    bitField0_ |= 0x4;
                    break;
                }
                // Any tag without its own case goes to WireFormatNano.parseUnknownField, which
                // skips that field's bytes; when it returns false, as it does for an end-group
                // tag, parsing stops and returns what has been read, leaving the rest of the input
                // unread.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Request with no fields. Serialized on its own it contributes only what super.writeTo adds,
     * and mergeFrom just skips whatever tags it meets. Inside FtsUserProto only whether its slot
     * is non-null is carried: an empty instance still writes the slot tag and a zero length.
     */
    public static final class PUserGetSignInAwardReq extends MessageNano {
        private static volatile PUserGetSignInAwardReq[] _emptyArray;

        public static PUserGetSignInAwardReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUserGetSignInAwardReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PUserGetSignInAwardReq() {
            clear();
        }

        /**
         * With no fields to reset, clearing only marks the cached size as stale.
         */
        public PUserGetSignInAwardReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public PUserGetSignInAwardReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
    }

    /**
     * Notification carrying three booleans tracked by presence bits 0x1, 0x2 and 0x4. Because
     * presence is kept apart from the value, a receiver can tell an explicit false from a field
     * that was never sent by checking the has-methods before the getters.
     */
    public static final class PUserTrustedNotify extends MessageNano {
        private static volatile PUserTrustedNotify[] _emptyArray;

        public static PUserTrustedNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUserTrustedNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bit 0x1 marks trusted, 0x2 safeModeSwitchEnable and 0x4 roomSafeMode; the getters return
         * false for an unset field, the same as for a sent false.
         */
        private int bitField0_;
        private boolean trusted;
        private boolean safeModeSwitchEnable;
        private boolean roomSafeMode;

        public PUserTrustedNotify() {
            clear();
        }

        public boolean getTrusted() {
            return trusted;
        }

        public PUserTrustedNotify setTrusted(boolean value) {
            this.trusted = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasTrusted() {
            return (bitField0_ & 0x1) != 0;
        }

        public boolean getSafeModeSwitchEnable() {
            return safeModeSwitchEnable;
        }

        public PUserTrustedNotify setSafeModeSwitchEnable(boolean value) {
            this.safeModeSwitchEnable = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasSafeModeSwitchEnable() {
            return (bitField0_ & 0x2) != 0;
        }

        public boolean getRoomSafeMode() {
            return roomSafeMode;
        }

        public PUserTrustedNotify setRoomSafeMode(boolean value) {
            this.roomSafeMode = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasRoomSafeMode() {
            return (bitField0_ & 0x4) != 0;
        }

        public PUserTrustedNotify clear() {
            bitField0_ = 0;
            trusted = false;
            safeModeSwitchEnable = false;
            roomSafeMode = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Each boolean takes two bytes when present, one tag byte and one value byte, so a notify
         * with all three set writes six bytes before super.writeTo.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeBool(1, this.trusted);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeBool(2, this.safeModeSwitchEnable);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeBool(3, this.roomSafeMode);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.trusted);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.safeModeSwitchEnable);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.roomSafeMode);
            }
            return size;
        }

        /**
         * Tags 8, 16 and 24 are fields 1, 2 and 3 with wire type 0 (varint), each read by readBool
         * and setting its presence bit. A boolean arriving with another wire type matches no case
         * and is skipped by the default branch, so its bit stays unset.
         */
        @Override
        public PUserTrustedNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.trusted = input.readBool();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.safeModeSwitchEnable = input.readBool();
                    bitField0_ |= 0x2;
                    break;
                }
                case 24: {
                    this.roomSafeMode = input.readBool();
                    bitField0_ |= 0x4;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Lookup request holding one optional int64 imid with presence bit 0x1. An imid of 0 set
     * through setImid is still written, because writeTo tests the bit rather than the value.
     */
    public static final class PUserGetUidByImidReq extends MessageNano {
        private static volatile PUserGetUidByImidReq[] _emptyArray;

        public static PUserGetUidByImidReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUserGetUidByImidReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long imid;

        public PUserGetUidByImidReq() {
            clear();
        }

        public long getImid() {
            return imid;
        }

        /**
         * Stores the value and sets bit 0x1; there is no way to unset the bit short of clear,
         * which also resets imid to 0.
         */
        public PUserGetUidByImidReq setImid(long value) {
            this.imid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasImid() {
            return (bitField0_ & 0x1) != 0;
        }

        public PUserGetUidByImidReq clear() {
            bitField0_ = 0;
            imid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                // writeInt64 encodes as a varint, so small non-negative values take one or two
                // bytes, while any negative imid takes ten bytes because it is sign-extended to 64
                // bits.
                output.writeInt64(1, this.imid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.imid);
            }
            return size;
        }

        @Override
        public PUserGetUidByImidReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with wire type 0; readInt64 reads the varint back into a long,
                // including the ten-byte form written for negative values.
                case 8: {
                    this.imid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Response pairing uid (field 1, bit 0x1) with imid (field 2, bit 0x2), each tracked on its
     * own, so a reply may carry either, both or neither. getUid returns 0 when the field was
     * absent, so hasUid is the only way to tell a sent 0 from a missing uid.
     */
    public static final class PUserGetUidByImidRes extends MessageNano {
        private static volatile PUserGetUidByImidRes[] _emptyArray;

        public static PUserGetUidByImidRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUserGetUidByImidRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        private long imid;

        public PUserGetUidByImidRes() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PUserGetUidByImidRes setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public long getImid() {
            return imid;
        }

        public PUserGetUidByImidRes setImid(long value) {
            this.imid = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasImid() {
            return (bitField0_ & 0x2) != 0;
        }

        public PUserGetUidByImidRes clear() {
            bitField0_ = 0;
            uid = 0L;
            imid = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * uid is written before imid regardless of the order in which the setters were called.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt64(2, this.imid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.imid);
            }
            return size;
        }

        /**
         * Tag 8 reads field 1 into uid and tag 16 reads field 2 into imid; if either appears more
         * than once the last occurrence wins.
         */
        @Override
        public PUserGetUidByImidRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.imid = input.readInt64();
                    bitField0_ |= 0x2;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Reverse lookup request holding one optional int64 uid at field 1 with presence bit 0x1,
     * encoded the same way as the imid request.
     */
    public static final class PUserGetImidByUidReq extends MessageNano {
        private static volatile PUserGetImidByUidReq[] _emptyArray;

        public static PUserGetImidByUidReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUserGetImidByUidReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;

        public PUserGetImidByUidReq() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PUserGetImidByUidReq setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public PUserGetImidByUidReq clear() {
            bitField0_ = 0;
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public PUserGetImidByUidReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Carries the same two fields as PUserGetUidByImidRes, with identical numbers, bits and
     * encoding; the bytes of one parse as the other, so only the envelope slot they arrive in,
     * field 8331 or 8333, tells the two replies apart.
     */
    public static final class PUserGetImidByUidRes extends MessageNano {
        private static volatile PUserGetImidByUidRes[] _emptyArray;

        public static PUserGetImidByUidRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUserGetImidByUidRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        private long imid;

        public PUserGetImidByUidRes() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PUserGetImidByUidRes setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public long getImid() {
            return imid;
        }

        public PUserGetImidByUidRes setImid(long value) {
            this.imid = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasImid() {
            return (bitField0_ & 0x2) != 0;
        }

        public PUserGetImidByUidRes clear() {
            bitField0_ = 0;
            uid = 0L;
            imid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt64(2, this.imid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.imid);
            }
            return size;
        }

        @Override
        public PUserGetImidByUidRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.imid = input.readInt64();
                    bitField0_ |= 0x2;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Two optional booleans with presence bits 0x1 and 0x2, used as the value type of the map in
     * PGetUserSignContractStatusRes; each map value is a separate instance of this class.
     */
    public static final class CertificationEnableStatus extends MessageNano {
        private static volatile CertificationEnableStatus[] _emptyArray;

        public static CertificationEnableStatus[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CertificationEnableStatus[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private boolean enablePhoneCert;
        private boolean enableNameCert;

        public CertificationEnableStatus() {
            clear();
        }

        /**
         * Returns false when the field was never set; check hasEnablePhoneCert to tell that apart
         * from a sent false.
         */
        public boolean getEnablePhoneCert() {
            return enablePhoneCert;
        }

        public CertificationEnableStatus setEnablePhoneCert(boolean value) {
            this.enablePhoneCert = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasEnablePhoneCert() {
            return (bitField0_ & 0x1) != 0;
        }

        public boolean getEnableNameCert() {
            return enableNameCert;
        }

        public CertificationEnableStatus setEnableNameCert(boolean value) {
            this.enableNameCert = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasEnableNameCert() {
            return (bitField0_ & 0x2) != 0;
        }

        public CertificationEnableStatus clear() {
            bitField0_ = 0;
            enablePhoneCert = false;
            enableNameCert = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeBool(1, this.enablePhoneCert);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeBool(2, this.enableNameCert);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.enablePhoneCert);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.enableNameCert);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 and tag 16 is field 2, both varints read as booleans; when this message
         * is a map value, InternalNano.mergeMapEntry drives this method through readMessage for
         * the value bytes.
         */
        @Override
        public CertificationEnableStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.enablePhoneCert = input.readBool();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.enableNameCert = input.readBool();
                    bitField0_ |= 0x2;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Request with no fields; the envelope slot at field 8322 is the only thing it contributes to
     * the output.
     */
    public static final class PGetUserSignContractStatusReq extends MessageNano {
        private static volatile PGetUserSignContractStatusReq[] _emptyArray;

        public static PGetUserSignContractStatusReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetUserSignContractStatusReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PGetUserSignContractStatusReq() {
            clear();
        }

        public PGetUserSignContractStatusReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public PGetUserSignContractStatusReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
    }

    /**
     * Response combining two optional booleans, tracked by presence bits, with a map from int32
     * keys to CertificationEnableStatus values at field 3. The map has no presence bit: a null map
     * writes nothing and is what clear leaves behind.
     */
    public static final class PGetUserSignContractStatusRes extends MessageNano {
        private static volatile PGetUserSignContractStatusRes[] _emptyArray;

        public static PGetUserSignContractStatusRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetUserSignContractStatusRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private boolean hasUdbBindPhone;
        private boolean hasUdbNameCertify;
        /**
         * Public map field, null until assigned directly or until mergeFrom meets the first
         * field-3 entry, at which point mergeMapEntry creates it through MapFactories. Each
         * key/value pair travels as its own nested entry with the key at field 1 and the value at
         * field 2.
         */
        public java.util.Map<Integer, CertificationEnableStatus> certEnableStatus;

        public PGetUserSignContractStatusRes() {
            clear();
        }

        public boolean getHasUdbBindPhone() {
            return hasUdbBindPhone;
        }

        public PGetUserSignContractStatusRes setHasUdbBindPhone(boolean value) {
            this.hasUdbBindPhone = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasHasUdbBindPhone() {
            return (bitField0_ & 0x1) != 0;
        }

        public boolean getHasUdbNameCertify() {
            return hasUdbNameCertify;
        }

        public PGetUserSignContractStatusRes setHasUdbNameCertify(boolean value) {
            this.hasUdbNameCertify = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasHasUdbNameCertify() {
            return (bitField0_ & 0x2) != 0;
        }

        /**
         * Sets the map to null rather than emptying it, so a map object obtained earlier by a
         * caller keeps its entries and is no longer referenced by this message.
         */
        public PGetUserSignContractStatusRes clear() {
            bitField0_ = 0;
            hasUdbBindPhone = false;
            hasUdbNameCertify = false;
            certEnableStatus = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeBool(1, this.hasUdbBindPhone);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeBool(2, this.hasUdbNameCertify);
            }
            // Written only when non-null; serializeMapField emits one field-3 entry per pair,
            // using the int32 key type and message value type given here, which must match the
            // types passed to computeMapFieldSize and mergeMapEntry or the sizes and bytes will
            // disagree.
            if (this.certEnableStatus != null) {
                InternalNano.serializeMapField(output, this.certEnableStatus, 3, InternalNano.TYPE_INT32, InternalNano.TYPE_MESSAGE);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.hasUdbBindPhone);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.hasUdbNameCertify);
            }
            // The map's contribution is computed by InternalNano with the same field number and
            // types as in writeTo, keeping the size in step with the bytes written.
            if (this.certEnableStatus != null) {
                size += InternalNano.computeMapFieldSize(this.certEnableStatus, 3, InternalNano.TYPE_INT32, InternalNano.TYPE_MESSAGE);
            }
            return size;
        }

        @Override
        public PGetUserSignContractStatusRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.hasUdbBindPhone = input.readBool();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.hasUdbNameCertify = input.readBool();
                    bitField0_ |= 0x2;
                    break;
                }
                // Tag 26 is field 3 with wire type 2, one map entry per occurrence. mergeMapEntry
                // reads the entry using 8 (field 1, varint) as the key tag and 18 (field 2,
                // length-delimited) as the value tag, puts the pair into the map and returns the
                // map, which is stored back so the first entry can create it. A fresh
                // CertificationEnableStatus is passed for every entry, so values never share an
                // instance, and a key seen twice keeps the later value.
                case 26: {
                    this.certEnableStatus = InternalNano.mergeMapEntry(input, this.certEnableStatus, MapFactories.getMapFactory(), InternalNano.TYPE_INT32, InternalNano.TYPE_MESSAGE, new CertificationEnableStatus(), 8, 18);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Privilege description held in public fields with no presence bits: each scalar is written
     * only when it differs from its default, 0 or the empty string, and newid only when non-null.
     * After a round trip a field set to 0 or the empty string cannot be told apart from one never
     * set.
     */
    public static final class PrivilegeInfo extends MessageNano {
        private static volatile PrivilegeInfo[] _emptyArray;

        public static PrivilegeInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PrivilegeInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Public fields are assigned directly by callers. The String fields are expected to stay
         * non-null: clear initializes them to the empty string, and writeTo and
         * computeSerializedSize call equals on them.
         */
        public long id;
        public String name;
        public String iconUrl;
        public long level;
        public String extendContent;
        public long type;
        /**
         * Nested FtsCommon.PrivilegeId at field 7; null means absent, and mergeFrom creates an
         * instance on the first field-7 occurrence.
         */
        public FtsCommon.PrivilegeId newid;

        public PrivilegeInfo() {
            clear();
        }

        /**
         * Drops the reference to any nested newid rather than clearing that object, so an instance
         * a caller still holds keeps its contents.
         */
        public PrivilegeInfo clear() {
            id = 0L;
            name = "";
            iconUrl = "";
            level = 0L;
            extendContent = "";
            type = 0L;
            newid = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields at their default are skipped. A PrivilegeInfo with id 5, name set to a non-empty
         * string and everything else at defaults writes only fields 1 and 2, and an all-default
         * one writes nothing before super.writeTo.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0L) {
                output.writeInt64(1, this.id);
            }
            // Comparing against the empty string is what drops unset strings from the output; a
            // string holding only spaces is not empty and is written.
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.iconUrl.equals("")) {
                output.writeString(3, this.iconUrl);
            }
            if (this.level != 0L) {
                output.writeInt64(4, this.level);
            }
            if (!this.extendContent.equals("")) {
                output.writeString(5, this.extendContent);
            }
            if (this.type != 0L) {
                output.writeInt64(6, this.type);
            }
            if (this.newid != null) {
                output.writeMessage(7, this.newid);
            }
            super.writeTo(output);
        }

        /**
         * Uses the same default tests as writeTo. For id 5 and a three-character ASCII name,
         * computeInt64Size(1, 5) is one tag byte plus one varint byte = 2 and computeStringSize(2,
         * name) is one tag byte, one length byte and 3 bytes of text = 5, giving 7 beyond the
         * base.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.iconUrl);
            }
            if (this.level != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.level);
            }
            if (!this.extendContent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.extendContent);
            }
            if (this.type != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.type);
            }
            // computeMessageSize covers the field-7 tag, the length prefix and the nested
            // PrivilegeId's own serialized size.
            if (this.newid != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.newid);
            }
            return size;
        }

        /**
         * Plain fields are overwritten by each matching tag without any bookkeeping, since this
         * message has no presence bits; tags 8, 32 and 48 are the varint fields 1, 4 and 6, and
         * tags 18, 26 and 42 the length-delimited strings 2, 3 and 5.
         */
        @Override
        public PrivilegeInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.id = input.readInt64();
                    break;
                }
                case 18: {
                    this.name = input.readString();
                    break;
                }
                case 26: {
                    this.iconUrl = input.readString();
                    break;
                }
                case 32: {
                    this.level = input.readInt64();
                    break;
                }
                case 42: {
                    this.extendContent = input.readString();
                    break;
                }
                case 48: {
                    this.type = input.readInt64();
                    break;
                }
                // Tag 58 is field 7 with wire type 2. An existing newid is reused, so a second
                // occurrence merges into the first instead of replacing it: fields present in the
                // later bytes overwrite, and the others keep their earlier values.
                case 58: {
                    if (this.newid == null) {
                        this.newid = new FtsCommon.PrivilegeId();
                    }
                    input.readMessage(this.newid);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Level query for one uid at field 1 with presence bit 0x1; if uid is never set, the message
     * writes no fields at all.
     */
    public static final class PGetUserLevelInfoReq extends MessageNano {
        private static volatile PGetUserLevelInfoReq[] _emptyArray;

        public static PGetUserLevelInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetUserLevelInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;

        public PGetUserLevelInfoReq() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PGetUserLevelInfoReq setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public PGetUserLevelInfoReq clear() {
            bitField0_ = 0;
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public PGetUserLevelInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Level summary using public fields and default-skipping encoding: a level or experience of 0
     * and an empty levelUrl are left out of the output and read back as those same defaults.
     */
    public static final class PGetUserLevelInfoRes extends MessageNano {
        private static volatile PGetUserLevelInfoRes[] _emptyArray;

        public static PGetUserLevelInfoRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetUserLevelInfoRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long level;
        public long experience;
        public String levelUrl;

        public PGetUserLevelInfoRes() {
            clear();
        }

        public PGetUserLevelInfoRes clear() {
            level = 0L;
            experience = 0L;
            levelUrl = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in the order 1, 2, 3, each only when not at its default.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.level != 0L) {
                output.writeInt64(1, this.level);
            }
            if (this.experience != 0L) {
                output.writeInt64(2, this.experience);
            }
            if (!this.levelUrl.equals("")) {
                output.writeString(3, this.levelUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.level != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.level);
            }
            if (this.experience != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.experience);
            }
            if (!this.levelUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.levelUrl);
            }
            return size;
        }

        /**
         * Tags 8 and 16 are the varint fields 1 and 2, and tag 26 is the length-delimited levelUrl
         * at field 3.
         */
        @Override
        public PGetUserLevelInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.level = input.readInt64();
                    break;
                }
                case 16: {
                    this.experience = input.readInt64();
                    break;
                }
                case 26: {
                    this.levelUrl = input.readString();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Same single-uid shape and encoding as PGetUserLevelInfoReq, field 1 with bit 0x1; the
     * envelope slot it sits in, field 8206 rather than 8204, is what distinguishes the two
     * requests.
     */
    public static final class PGetUserLevelDetailReq extends MessageNano {
        private static volatile PGetUserLevelDetailReq[] _emptyArray;

        public static PGetUserLevelDetailReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetUserLevelDetailReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;

        public PGetUserLevelDetailReq() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public PGetUserLevelDetailReq setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public PGetUserLevelDetailReq clear() {
            bitField0_ = 0;
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            return size;
        }

        @Override
        public PGetUserLevelDetailReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Detailed level response: nine int64 counters at fields 1 to 9, two repeated PrivilegeInfo
     * lists at fields 10 and 11, and one more int64 at field 12. Every scalar uses
     * default-skipping encoding, and each list writes one entry per non-null element.
     */
    public static final class PGetUserLevelDetailRes extends MessageNano {
        private static volatile PGetUserLevelDetailRes[] _emptyArray;

        public static PGetUserLevelDetailRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetUserLevelDetailRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long level;
        public long exp;
        public long currentLevelExp;
        public long nextLevelExp;
        public long todayExp;
        public long todayExpLimit;
        public long grownValue;
        public long nextLevel;
        public long rank;
        /**
         * Both arrays start as the shared PrivilegeInfo.emptyArray(). mergeFrom always replaces
         * them with newly allocated larger arrays rather than writing into the old ones, so the
         * shared zero-length array is never modified.
         */
        public PrivilegeInfo[] privilegeListGeted;
        public PrivilegeInfo[] privilegeListWillGet;
        public long userGrownSpeedRate;

        public PGetUserLevelDetailRes() {
            clear();
        }

        /**
         * Resets the lists to the shared empty array instead of null, so code reading the public
         * fields after clear can take .length without a null check.
         */
        public PGetUserLevelDetailRes clear() {
            level = 0L;
            exp = 0L;
            currentLevelExp = 0L;
            nextLevelExp = 0L;
            todayExp = 0L;
            todayExpLimit = 0L;
            grownValue = 0L;
            nextLevel = 0L;
            rank = 0L;
            privilegeListGeted = PrivilegeInfo.emptyArray();
            privilegeListWillGet = PrivilegeInfo.emptyArray();
            userGrownSpeedRate = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.level != 0L) {
                output.writeInt64(1, this.level);
            }
            if (this.exp != 0L) {
                output.writeInt64(2, this.exp);
            }
            if (this.currentLevelExp != 0L) {
                output.writeInt64(3, this.currentLevelExp);
            }
            if (this.nextLevelExp != 0L) {
                output.writeInt64(4, this.nextLevelExp);
            }
            if (this.todayExp != 0L) {
                output.writeInt64(5, this.todayExp);
            }
            if (this.todayExpLimit != 0L) {
                output.writeInt64(6, this.todayExpLimit);
            }
            if (this.grownValue != 0L) {
                output.writeInt64(7, this.grownValue);
            }
            if (this.nextLevel != 0L) {
                output.writeInt64(8, this.nextLevel);
            }
            if (this.rank != 0L) {
                output.writeInt64(9, this.rank);
            }
            // Null slots are skipped, so an array with holes writes only its non-null entries, in
            // array order; after a round trip the holes are gone and the remaining entries are
            // packed together.
            if (this.privilegeListGeted != null && this.privilegeListGeted.length > 0) {
                for (int i = 0; i < this.privilegeListGeted.length; i++) {
                    if (this.privilegeListGeted[i] != null) {
                        output.writeMessage(10, this.privilegeListGeted[i]);
                    }
                }
            }
            // Same per-element scheme for the second list under field 11; entries of the two lists
            // never mix because each has its own field number.
            if (this.privilegeListWillGet != null && this.privilegeListWillGet.length > 0) {
                for (int i = 0; i < this.privilegeListWillGet.length; i++) {
                    if (this.privilegeListWillGet[i] != null) {
                        output.writeMessage(11, this.privilegeListWillGet[i]);
                    }
                }
            }
            if (this.userGrownSpeedRate != 0L) {
                output.writeInt64(12, this.userGrownSpeedRate);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.level != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.level);
            }
            if (this.exp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.exp);
            }
            if (this.currentLevelExp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.currentLevelExp);
            }
            if (this.nextLevelExp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.nextLevelExp);
            }
            if (this.todayExp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.todayExp);
            }
            if (this.todayExpLimit != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.todayExpLimit);
            }
            if (this.grownValue != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.grownValue);
            }
            if (this.nextLevel != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.nextLevel);
            }
            if (this.rank != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, this.rank);
            }
            // Each non-null element contributes its field-10 tag, a length prefix and its own
            // serialized size; a null element contributes nothing, matching writeTo.
            if (this.privilegeListGeted != null && this.privilegeListGeted.length > 0) {
                for (int i = 0; i < this.privilegeListGeted.length; i++) {
                    if (this.privilegeListGeted[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, this.privilegeListGeted[i]);
                    }
                }
            }
            if (this.privilegeListWillGet != null && this.privilegeListWillGet.length > 0) {
                for (int i = 0; i < this.privilegeListWillGet.length; i++) {
                    if (this.privilegeListWillGet[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(11, this.privilegeListWillGet[i]);
                    }
                }
            }
            if (this.userGrownSpeedRate != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(12, this.userGrownSpeedRate);
            }
            return size;
        }

        /**
         * Scalar cases overwrite and the two list cases append, so merging the same bytes twice
         * duplicates every list entry while the counters end up unchanged.
         */
        @Override
        public PGetUserLevelDetailRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.level = input.readInt64();
                    break;
                }
                case 16: {
                    this.exp = input.readInt64();
                    break;
                }
                case 24: {
                    this.currentLevelExp = input.readInt64();
                    break;
                }
                case 32: {
                    this.nextLevelExp = input.readInt64();
                    break;
                }
                case 40: {
                    this.todayExp = input.readInt64();
                    break;
                }
                case 48: {
                    this.todayExpLimit = input.readInt64();
                    break;
                }
                case 56: {
                    this.grownValue = input.readInt64();
                    break;
                }
                case 64: {
                    this.nextLevel = input.readInt64();
                    break;
                }
                case 72: {
                    this.rank = input.readInt64();
                    break;
                }
                // Tag 82 is field 10 with wire type 2. getRepeatedFieldArrayLength counts this
                // occurrence plus the run of identical tags that directly follows and rewinds, so
                // the whole run is appended in one allocation after any existing elements. With 2
                // existing entries and a run of 3, newArray has 5 slots, slots 0-1 are copied and
                // slots 2-4 are read.
                case 82: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                    // A list assigned null by a caller counts as zero existing elements here, so
                    // the run is read into a fresh array with nothing copied.
                    int i = this.privilegeListGeted == null ? 0 : this.privilegeListGeted.length;
                    PrivilegeInfo[] newArray = new PrivilegeInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.privilegeListGeted, 0, newArray, 0, i);
                    }
                    // Stops one short of the end: after each of the first length-1 messages it
                    // consumes the next tag, which is known to be another tag 82 from the count
                    // taken above.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PrivilegeInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last message of the run is read outside the loop so no tag is consumed
                    // after it; the following tag belongs to another field or marks the end, and
                    // the outer readTag must see it.
                    newArray[i] = new PrivilegeInfo();
                    input.readMessage(newArray[i]);
                    this.privilegeListGeted = newArray;
                    break;
                }
                // Same run-reading scheme for field 11, tag 90 = 11<<3 | 2, appending to
                // privilegeListWillGet.
                case 90: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                    int i = this.privilegeListWillGet == null ? 0 : this.privilegeListWillGet.length;
                    PrivilegeInfo[] newArray = new PrivilegeInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.privilegeListWillGet, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PrivilegeInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PrivilegeInfo();
                    input.readMessage(newArray[i]);
                    this.privilegeListWillGet = newArray;
                    break;
                }
                case 96: {
                    this.userGrownSpeedRate = input.readInt64();
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Response with a uid and a repeated int64 list at field 2. writeTo emits each element with
     * its own tag, while mergeFrom accepts that unpacked form under tag 16 and the packed form
     * under tag 18, so either encoding from a peer ends up in the same array.
     */
    public static final class PGetUserPrivilegeRes extends MessageNano {
        private static volatile PGetUserPrivilegeRes[] _emptyArray;

        public static PGetUserPrivilegeRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetUserPrivilegeRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long uid;
        public long[] privilegeIdList;

        public PGetUserPrivilegeRes() {
            clear();
        }

        public PGetUserPrivilegeRes clear() {
            uid = 0L;
            privilegeIdList = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            // Elements are written unpacked, each costing one tag byte plus its varint: ids 1, 2
            // and 300 cost 2 + 2 + 3 = 7 bytes, since 300 needs two varint bytes. Zeros are
            // written too, because the default test applies only to uid, not to list elements.
            if (this.privilegeIdList != null && this.privilegeIdList.length > 0) {
                for (int i = 0; i < this.privilegeIdList.length; i++) {
                    output.writeInt64(2, this.privilegeIdList[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.privilegeIdList != null && this.privilegeIdList.length > 0) {
                for (int i = 0; i < this.privilegeIdList.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, this.privilegeIdList[i]);
                }
            }
            return size;
        }

        @Override
        public PGetUserPrivilegeRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uid = input.readInt64();
                    break;
                }
                // Tag 16 is field 2 with wire type 0, the unpacked form; the run of identical tags
                // is counted first and appended in one allocation, with the same one-short loop
                // used for the message lists.
                case 16: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = this.privilegeIdList == null ? 0 : this.privilegeIdList.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.privilegeIdList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.privilegeIdList = newArray;
                    break;
                }
                // Tag 18 is field 2 with wire type 2, the packed form: a byte length followed by
                // back-to-back varints. pushLimit confines reads to that length, a first pass
                // counts the varints, rewindToPosition returns to the start, and a second pass
                // fills the appended slots. Payload bytes 01 02 AC 02 hold three values, 1, 2 and
                // 300, so arrayLength is 3.
                case 18: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    // Rewinding is what allows the count-then-fill approach; without it the second
                    // pass would start at the limit and read nothing, leaving the appended slots
                    // at 0.
                    input.rewindToPosition(startPos);
                    int i = this.privilegeIdList == null ? 0 : this.privilegeIdList.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.privilegeIdList, 0, newArray, 0, i);
                    }
                    // Unlike the unpacked case, this loop runs to the end of the array with no
                    // readTag calls, because inside a packed payload the values follow each other
                    // with no tags between them.
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.privilegeIdList = newArray;
                    // popLimit has to run after the second pass: it restores the limit returned by
                    // pushLimit, so the outer loop can read the tags that follow the packed
                    // payload.
                    input.popLimit(limit);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Request listing any number of uids at field 1; an empty array writes no fields. mergeFrom
     * accepts the unpacked form (tag 8) and the packed form (tag 10) and appends both to uids,
     * keeping input order.
     */
    public static final class PGetUserGrownInfoReq extends MessageNano {
        private static volatile PGetUserGrownInfoReq[] _emptyArray;

        public static PGetUserGrownInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetUserGrownInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts as WireFormatNano.EMPTY_LONG_ARRAY, a shared zero-length array; mergeFrom always
         * allocates a new array when appending, so that shared instance is never written to.
         */
        public long[] uids;

        public PGetUserGrownInfoReq() {
            clear();
        }

        public PGetUserGrownInfoReq clear() {
            uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each uid is written as its own field-1 entry, so a list of n uids produces n tags
            // even though mergeFrom could also read them packed.
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    output.writeInt64(1, this.uids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(1, this.uids[i]);
                }
            }
            return size;
        }

        @Override
        public PGetUserGrownInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = this.uids == null ? 0 : this.uids.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.uids = newArray;
                    break;
                }
                // Packed counterpart of tag 8 for the same field 1, read with the same count,
                // rewind and fill steps as the privilege id list; a packed payload of zero length
                // appends nothing and leaves uids as it was.
                case 10: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.uids == null ? 0 : this.uids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.uids = newArray;
                    input.popLimit(limit);
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Response holding one FtsCommon.UserGrownInfo per field-1 entry; mergeFrom appends each run
     * of tag-10 entries to userGrownInfos, creating a new instance for every element read.
     */
    public static final class PGetUserGrownInfoRes extends MessageNano {
        private static volatile PGetUserGrownInfoRes[] _emptyArray;

        public static PGetUserGrownInfoRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetUserGrownInfoRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FtsCommon.UserGrownInfo[] userGrownInfos;

        public PGetUserGrownInfoRes() {
            clear();
        }

        public PGetUserGrownInfoRes clear() {
            userGrownInfos = FtsCommon.UserGrownInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null elements are skipped; the remaining entries are written in array order under
            // field 1.
            if (this.userGrownInfos != null && this.userGrownInfos.length > 0) {
                for (int i = 0; i < this.userGrownInfos.length; i++) {
                    if (this.userGrownInfos[i] != null) {
                        output.writeMessage(1, this.userGrownInfos[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.userGrownInfos != null && this.userGrownInfos.length > 0) {
                for (int i = 0; i < this.userGrownInfos.length; i++) {
                    if (this.userGrownInfos[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.userGrownInfos[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PGetUserGrownInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2; the run is counted, appended after existing
                // entries and read with the same one-short loop, so the following tag is left for
                // the outer readTag.
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.userGrownInfos == null ? 0 : this.userGrownInfos.length;
                    FtsCommon.UserGrownInfo[] newArray = new FtsCommon.UserGrownInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.userGrownInfos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new FtsCommon.UserGrownInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new FtsCommon.UserGrownInfo();
                    input.readMessage(newArray[i]);
                    this.userGrownInfos = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Request with no fields; its only effect on the wire is the field-8213 slot it fills in the
     * envelope.
     */
    public static final class PGetPrivilegeConfigReq extends MessageNano {
        private static volatile PGetPrivilegeConfigReq[] _emptyArray;

        public static PGetPrivilegeConfigReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetPrivilegeConfigReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PGetPrivilegeConfigReq() {
            clear();
        }

        public PGetPrivilegeConfigReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        @Override
        public PGetPrivilegeConfigReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
    }

    /**
     * Response with one repeated PrivilegeInfo list at field 1, initialized to the shared empty
     * array and appended to by mergeFrom.
     */
    public static final class PGetPrivilegeConfigRes extends MessageNano {
        private static volatile PGetPrivilegeConfigRes[] _emptyArray;

        public static PGetPrivilegeConfigRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetPrivilegeConfigRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PrivilegeInfo[] newPrivileges;

        public PGetPrivilegeConfigRes() {
            clear();
        }

        public PGetPrivilegeConfigRes clear() {
            newPrivileges = PrivilegeInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.newPrivileges != null && this.newPrivileges.length > 0) {
                for (int i = 0; i < this.newPrivileges.length; i++) {
                    if (this.newPrivileges[i] != null) {
                        output.writeMessage(1, this.newPrivileges[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.newPrivileges != null && this.newPrivileges.length > 0) {
                for (int i = 0; i < this.newPrivileges.length; i++) {
                    if (this.newPrivileges[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.newPrivileges[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PGetPrivilegeConfigRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2; each element of the run gets its own new
                // PrivilegeInfo, and existing entries are kept ahead of the new ones.
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.newPrivileges == null ? 0 : this.newPrivileges.length;
                    PrivilegeInfo[] newArray = new PrivilegeInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.newPrivileges, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PrivilegeInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PrivilegeInfo();
                    input.readMessage(newArray[i]);
                    this.newPrivileges = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Level-up notification: level, levelUrl and awardDiamond use default-skipping encoding, and
     * privilegeListGet is a repeated PrivilegeInfo list at field 4.
     */
    public static final class PUserLevelUpNotify extends MessageNano {
        private static volatile PUserLevelUpNotify[] _emptyArray;

        public static PUserLevelUpNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PUserLevelUpNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * levelUrl must stay non-null, since writeTo and computeSerializedSize call equals on it;
         * clear sets it to the empty string.
         */
        public long level;
        public String levelUrl;
        public long awardDiamond;
        public PrivilegeInfo[] privilegeListGet;

        public PUserLevelUpNotify() {
            clear();
        }

        public PUserLevelUpNotify clear() {
            level = 0L;
            levelUrl = "";
            awardDiamond = 0L;
            privilegeListGet = PrivilegeInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.level != 0L) {
                output.writeInt64(1, this.level);
            }
            if (!this.levelUrl.equals("")) {
                output.writeString(2, this.levelUrl);
            }
            if (this.awardDiamond != 0L) {
                output.writeInt64(3, this.awardDiamond);
            }
            // Null list entries are skipped, the same as in the other PrivilegeInfo lists.
            if (this.privilegeListGet != null && this.privilegeListGet.length > 0) {
                for (int i = 0; i < this.privilegeListGet.length; i++) {
                    if (this.privilegeListGet[i] != null) {
                        output.writeMessage(4, this.privilegeListGet[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.level != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.level);
            }
            if (!this.levelUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.levelUrl);
            }
            if (this.awardDiamond != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.awardDiamond);
            }
            if (this.privilegeListGet != null && this.privilegeListGet.length > 0) {
                for (int i = 0; i < this.privilegeListGet.length; i++) {
                    if (this.privilegeListGet[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, this.privilegeListGet[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PUserLevelUpNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.level = input.readInt64();
                    break;
                }
                case 18: {
                    this.levelUrl = input.readString();
                    break;
                }
                case 24: {
                    this.awardDiamond = input.readInt64();
                    break;
                }
                // Tag 34 is field 4 with wire type 2 (4<<3 | 2); the run-reading scheme appends
                // the entries to privilegeListGet.
                case 34: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.privilegeListGet == null ? 0 : this.privilegeListGet.length;
                    PrivilegeInfo[] newArray = new PrivilegeInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.privilegeListGet, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PrivilegeInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PrivilegeInfo();
                    input.readMessage(newArray[i]);
                    this.privilegeListGet = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Envelope message: uri at field 1, header at field 2, and one nullable slot per payload type
     * at large field numbers. writeTo emits every non-null slot, so setting several slots writes
     * them all, and mergeFrom fills only the slots whose tags appear in the input.
     */
    public static final class FtsUserProto extends MessageNano {
        private static volatile FtsUserProto[] _emptyArray;

        public static FtsUserProto[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FtsUserProto[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * int32 at field 1, written only when nonzero, so a receiver reading 0 cannot tell a zero
         * uri from an absent one.
         */
        public int uri;
        /**
         * Nested FtsCommon.PHeader at field 2; null means no header is written.
         */
        public FtsCommon.PHeader header;
        public PUserLoginReq userLoginReq;
        public PGetUserLevelInfoReq getUserLevelInfoReq;
        public PGetUserLevelInfoRes getUserLevelInfoRes;
        public PGetUserLevelDetailReq getUserLevelDetailReq;
        public PGetUserLevelDetailRes getUserLevelDetailRes;
        public PGetUserPrivilegeRes getUserPrivilegeRes;
        public PGetUserGrownInfoReq getUserGrownInfoReq;
        public PGetUserGrownInfoRes getUserGrownInfoRes;
        public PUserLevelUpNotify userLevelUpNotify;
        public PGetPrivilegeConfigReq getPrivilegeConfigReq;
        public PGetPrivilegeConfigRes getPrivilegeConfigRes;
        public PGetUserSignContractStatusReq getUserSignContractStatusReq;
        public PGetUserSignContractStatusRes getUserSignContractStatusRes;
        public PUserGetSignInAwardReq userGetSignInAwardReq;
        public PUserGetUidByImidReq getUidByImidReq;
        public PUserGetUidByImidRes getUidByImidRes;
        public PUserGetImidByUidReq getImidByUidReq;
        public PUserGetImidByUidRes getImidByUidRes;
        public PUserTrustedNotify userTrustedNotify;

        public FtsUserProto() {
            clear();
        }

        /**
         * Nulls every slot rather than clearing the nested messages, so payload objects a caller
         * still holds keep their contents; after clear the envelope writes nothing before
         * super.writeTo.
         */
        public FtsUserProto clear() {
            uri = 0;
            header = null;
            userLoginReq = null;
            getUserLevelInfoReq = null;
            getUserLevelInfoRes = null;
            getUserLevelDetailReq = null;
            getUserLevelDetailRes = null;
            getUserPrivilegeRes = null;
            getUserGrownInfoReq = null;
            getUserGrownInfoRes = null;
            userLevelUpNotify = null;
            getPrivilegeConfigReq = null;
            getPrivilegeConfigRes = null;
            getUserSignContractStatusReq = null;
            getUserSignContractStatusRes = null;
            userGetSignInAwardReq = null;
            getUidByImidReq = null;
            getUidByImidRes = null;
            getImidByUidReq = null;
            getImidByUidRes = null;
            userTrustedNotify = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // writeInt32 encodes a negative uri as a ten-byte varint, since int32 values are
            // sign-extended on the wire.
            if (this.uri != 0) {
                output.writeInt32(1, this.uri);
            }
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            if (this.userLoginReq != null) {
                // Field numbers from 8200 upward need multi-byte tags: 8200<<3 | 2 = 65602, a
                // three-byte varint, which is the case label mergeFrom matches for this slot.
                output.writeMessage(8200, this.userLoginReq);
            }
            if (this.getUserLevelInfoReq != null) {
                output.writeMessage(8204, this.getUserLevelInfoReq);
            }
            if (this.getUserLevelInfoRes != null) {
                output.writeMessage(8205, this.getUserLevelInfoRes);
            }
            if (this.getUserLevelDetailReq != null) {
                output.writeMessage(8206, this.getUserLevelDetailReq);
            }
            if (this.getUserLevelDetailRes != null) {
                output.writeMessage(8207, this.getUserLevelDetailRes);
            }
            if (this.getUserPrivilegeRes != null) {
                output.writeMessage(8209, this.getUserPrivilegeRes);
            }
            if (this.getUserGrownInfoReq != null) {
                output.writeMessage(8210, this.getUserGrownInfoReq);
            }
            if (this.getUserGrownInfoRes != null) {
                output.writeMessage(8211, this.getUserGrownInfoRes);
            }
            if (this.userLevelUpNotify != null) {
                output.writeMessage(8212, this.userLevelUpNotify);
            }
            if (this.getPrivilegeConfigReq != null) {
                output.writeMessage(8213, this.getPrivilegeConfigReq);
            }
            if (this.getPrivilegeConfigRes != null) {
                output.writeMessage(8214, this.getPrivilegeConfigRes);
            }
            // The sign-contract, sign-in award and id lookup slots jump to the 8322 to 8333 range;
            // their tags are likewise field number times 8 plus 2, e.g. 8322 gives 66578.
            if (this.getUserSignContractStatusReq != null) {
                output.writeMessage(8322, this.getUserSignContractStatusReq);
            }
            if (this.getUserSignContractStatusRes != null) {
                output.writeMessage(8323, this.getUserSignContractStatusRes);
            }
            if (this.userGetSignInAwardReq != null) {
                output.writeMessage(8326, this.userGetSignInAwardReq);
            }
            if (this.getUidByImidReq != null) {
                output.writeMessage(8330, this.getUidByImidReq);
            }
            if (this.getUidByImidRes != null) {
                output.writeMessage(8331, this.getUidByImidRes);
            }
            if (this.getImidByUidReq != null) {
                output.writeMessage(8332, this.getImidByUidReq);
            }
            if (this.getImidByUidRes != null) {
                output.writeMessage(8333, this.getImidByUidRes);
            }
            if (this.userTrustedNotify != null) {
                // 14016<<3 | 2 = 112130, the largest tag in the envelope and still a three-byte
                // varint.
                output.writeMessage(14016, this.userTrustedNotify);
            }
            super.writeTo(output);
        }

        /**
         * computeMessageSize for each slot counts the tag, a length prefix and the nested
         * message's size. An empty PUserGetSignInAwardReq in slot 8326 costs 3 tag bytes plus a
         * single zero length byte, so 4 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uri != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.uri);
            }
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
            }
            if (this.userLoginReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8200, this.userLoginReq);
            }
            if (this.getUserLevelInfoReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8204, this.getUserLevelInfoReq);
            }
            if (this.getUserLevelInfoRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8205, this.getUserLevelInfoRes);
            }
            if (this.getUserLevelDetailReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8206, this.getUserLevelDetailReq);
            }
            if (this.getUserLevelDetailRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8207, this.getUserLevelDetailRes);
            }
            if (this.getUserPrivilegeRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8209, this.getUserPrivilegeRes);
            }
            if (this.getUserGrownInfoReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8210, this.getUserGrownInfoReq);
            }
            if (this.getUserGrownInfoRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8211, this.getUserGrownInfoRes);
            }
            if (this.userLevelUpNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8212, this.userLevelUpNotify);
            }
            if (this.getPrivilegeConfigReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8213, this.getPrivilegeConfigReq);
            }
            if (this.getPrivilegeConfigRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8214, this.getPrivilegeConfigRes);
            }
            if (this.getUserSignContractStatusReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8322, this.getUserSignContractStatusReq);
            }
            if (this.getUserSignContractStatusRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8323, this.getUserSignContractStatusRes);
            }
            if (this.userGetSignInAwardReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8326, this.userGetSignInAwardReq);
            }
            if (this.getUidByImidReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8330, this.getUidByImidReq);
            }
            if (this.getUidByImidRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8331, this.getUidByImidRes);
            }
            if (this.getImidByUidReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8332, this.getImidByUidReq);
            }
            if (this.getImidByUidRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8333, this.getImidByUidRes);
            }
            if (this.userTrustedNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14016, this.userTrustedNotify);
            }
            return size;
        }

        /**
         * Each payload case creates its slot only if null and then merges the nested bytes into
         * it, so two occurrences of the same slot combine field by field instead of the later one
         * replacing the earlier.
         */
        @Override
        public FtsUserProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.uri = input.readInt32();
                    break;
                }
                case 18: {
                    // Reusing an existing header means parsing into an envelope that already holds
                    // one merges the new header bytes into it; a caller wanting a fresh header
                    // should call clear first.
                    if (this.header == null) {
                        this.header = new FtsCommon.PHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // 65602 = 8200<<3 | 2. Each case label here is a slot's field number times 8 plus
                // 2, matching the numbers used in writeTo and computeSerializedSize, so
                // renumbering a slot means changing all three places.
                case 65602: {
                    if (this.userLoginReq == null) {
                        this.userLoginReq = new PUserLoginReq();
                    }
                    input.readMessage(this.userLoginReq);
                    break;
                }
                case 65634: {
                    if (this.getUserLevelInfoReq == null) {
                        this.getUserLevelInfoReq = new PGetUserLevelInfoReq();
                    }
                    input.readMessage(this.getUserLevelInfoReq);
                    break;
                }
                case 65642: {
                    if (this.getUserLevelInfoRes == null) {
                        this.getUserLevelInfoRes = new PGetUserLevelInfoRes();
                    }
                    input.readMessage(this.getUserLevelInfoRes);
                    break;
                }
                case 65650: {
                    if (this.getUserLevelDetailReq == null) {
                        this.getUserLevelDetailReq = new PGetUserLevelDetailReq();
                    }
                    input.readMessage(this.getUserLevelDetailReq);
                    break;
                }
                case 65658: {
                    if (this.getUserLevelDetailRes == null) {
                        this.getUserLevelDetailRes = new PGetUserLevelDetailRes();
                    }
                    input.readMessage(this.getUserLevelDetailRes);
                    break;
                }
                case 65674: {
                    if (this.getUserPrivilegeRes == null) {
                        this.getUserPrivilegeRes = new PGetUserPrivilegeRes();
                    }
                    input.readMessage(this.getUserPrivilegeRes);
                    break;
                }
                case 65682: {
                    if (this.getUserGrownInfoReq == null) {
                        this.getUserGrownInfoReq = new PGetUserGrownInfoReq();
                    }
                    input.readMessage(this.getUserGrownInfoReq);
                    break;
                }
                case 65690: {
                    if (this.getUserGrownInfoRes == null) {
                        this.getUserGrownInfoRes = new PGetUserGrownInfoRes();
                    }
                    input.readMessage(this.getUserGrownInfoRes);
                    break;
                }
                case 65698: {
                    if (this.userLevelUpNotify == null) {
                        this.userLevelUpNotify = new PUserLevelUpNotify();
                    }
                    input.readMessage(this.userLevelUpNotify);
                    break;
                }
                case 65706: {
                    if (this.getPrivilegeConfigReq == null) {
                        this.getPrivilegeConfigReq = new PGetPrivilegeConfigReq();
                    }
                    input.readMessage(this.getPrivilegeConfigReq);
                    break;
                }
                case 65714: {
                    if (this.getPrivilegeConfigRes == null) {
                        this.getPrivilegeConfigRes = new PGetPrivilegeConfigRes();
                    }
                    input.readMessage(this.getPrivilegeConfigRes);
                    break;
                }
                // 66578 = 8322<<3 | 2, the first tag of the second number range; the cases that
                // follow step by 8 per field number, e.g. 8323 gives 66586.
                case 66578: {
                    if (this.getUserSignContractStatusReq == null) {
                        this.getUserSignContractStatusReq = new PGetUserSignContractStatusReq();
                    }
                    input.readMessage(this.getUserSignContractStatusReq);
                    break;
                }
                case 66586: {
                    if (this.getUserSignContractStatusRes == null) {
                        this.getUserSignContractStatusRes = new PGetUserSignContractStatusRes();
                    }
                    input.readMessage(this.getUserSignContractStatusRes);
                    break;
                }
                case 66610: {
                    if (this.userGetSignInAwardReq == null) {
                        this.userGetSignInAwardReq = new PUserGetSignInAwardReq();
                    }
                    input.readMessage(this.userGetSignInAwardReq);
                    break;
                }
                case 66642: {
                    if (this.getUidByImidReq == null) {
                        this.getUidByImidReq = new PUserGetUidByImidReq();
                    }
                    input.readMessage(this.getUidByImidReq);
                    break;
                }
                case 66650: {
                    if (this.getUidByImidRes == null) {
                        this.getUidByImidRes = new PUserGetUidByImidRes();
                    }
                    input.readMessage(this.getUidByImidRes);
                    break;
                }
                case 66658: {
                    if (this.getImidByUidReq == null) {
                        this.getImidByUidReq = new PUserGetImidByUidReq();
                    }
                    input.readMessage(this.getImidByUidReq);
                    break;
                }
                case 66666: {
                    if (this.getImidByUidRes == null) {
                        this.getImidByUidRes = new PUserGetImidByUidRes();
                    }
                    input.readMessage(this.getImidByUidRes);
                    break;
                }
                // 112130 = 14016<<3 | 2; the trusted notify slot merges into an existing instance
                // like every other slot.
                case 112130: {
                    if (this.userTrustedNotify == null) {
                        this.userTrustedNotify = new PUserTrustedNotify();
                    }
                    input.readMessage(this.userTrustedNotify);
                    break;
                }
                // Tags for payloads this envelope does not know are skipped, so the message parses
                // successfully and the unknown slot is simply dropped.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        /**
         * Decodes a complete byte array into a new envelope through MessageNano.mergeFrom, which
         * runs this class's mergeFrom over the whole array and reports malformed input as
         * InvalidProtocolBufferNanoException; slots whose tags are absent stay null.
         */
        public static FtsUserProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FtsUserProto(), data);
        }
    }
}
