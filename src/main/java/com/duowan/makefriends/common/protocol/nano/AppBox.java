/*
 * Defines the request and response messages, and the integer code sets, for an exchange about
 * logins, adding money, box status broadcasts and digging for treasure. Each message converts
 * itself to and from the protocol buffer binary format through the nano runtime. ReqProto and
 * ResProto are envelopes: an int code holds one of their Type constants, and nested message fields
 * carry the bodies. Every message follows the same cycle: the constructor calls clear(),
 * computeSerializedSize must agree with writeTo on exactly which fields are emitted, and mergeFrom
 * reads tags until the input or the nested limit ends, creating nested messages as they appear.
 * Fields guarded by hasBits are written only when their bit is set, and in this file only
 * mergeFrom sets those bits.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Acts as a namespace only. Classes and interfaces nested in an interface are implicitly public
 * and static, so callers refer to AppBox.UserLoginReq, AppBox.Platform and so on without needing
 * an AppBox instance.
 */
public interface AppBox {

    /**
     * Login request body, carried in ReqProto field 2. Fields 1 and 2 are public and always
     * written. Fields 3 and 4 are private and presence-tracked, so they appear in the output only
     * after mergeFrom has read them.
     */
    final class UserLoginReq extends MessageNano {

        /**
         * Presence bits: 0x1 marks serviceType (field 3) and 0x2 marks count (field 4). writeTo
         * and computeSerializedSize both test these bits, so a field whose bit is clear costs zero
         * bytes even if its int is non-zero.
         */
        private int hasBits;
        public int uid;
        public int appid;
        private int serviceType;
        private int count;

        public UserLoginReq() {
            clear();
        }

        /**
         * Resets every field to its default and returns this, so calls can be chained. Setting
         * cachedSize to -1 makes the next size query recompute instead of reusing a stale length.
         * mergeFrom never calls clear(), so reusing an instance for a new message needs clear()
         * first, or values from the old message survive in any field absent from the new input.
         */
        public UserLoginReq clear() {
            hasBits = 0;
            uid = 0;
            appid = 0;
            serviceType = 0;
            count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // uid and appid are written even when they are zero. writeUInt32 treats the Java int
            // as unsigned, so -1 is sent as 4294967295 and takes 5 varint bytes plus the 1-byte
            // tag.
            output.writeUInt32(1, uid);
            output.writeUInt32(2, appid);
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt32(3, serviceType);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeUInt32(4, count);
            }
            // The base-class part is written last, after all declared fields, matching the order
            // in which computeSerializedSize adds it in.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must mirror writeTo condition for condition. An envelope's writeMessage writes this
            // number as the length prefix before the body, so any mismatch corrupts the stream.
            // Example: uid 300 and appid 1 with no bits set gives (1 tag + 2 varint) + (1 + 1) = 5
            // bytes.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeUInt32Size(1, uid);
            size += CodedOutputByteBufferNano.computeUInt32Size(2, appid);
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, serviceType);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, count);
            }
            return size;
        }

        @Override
        public UserLoginReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Reads one tag per pass. A tag is (field number << 3) | wire type, so 8, 16, 24 and
            // 32 are fields 1 to 4 as varints. A tag of 0 means the end of the input or of the
            // enclosing message's limit. Placing default before the cases does not change
            // matching: it still handles only tags that no case names, passing them to
            // parseUnknownField to be skipped. Parsing stops early when that call returns false.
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
                        // uid and appid are overwritten without a presence bit, so a repeated
                        // field 1 leaves the last value read.
                        uid = input.readUInt32();
                        break;
                    }
                    case 16: {
                        appid = input.readUInt32();
                        break;
                    }
                    case 24: {
                        // Reading field 3 both stores the value and sets bit 0x1, so writeTo will
                        // echo it back even when it is 0.
                        serviceType = input.readUInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 32: {
                        count = input.readUInt32();
                        hasBits |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Money request body, carried in ReqProto field 3. It has no presence tracking: both fields
     * are always written, so a default instance still encodes to 4 bytes (two tags and two zero
     * varints).
     */
    final class AddMoneyReq extends MessageNano {

        public int uid;
        public int amount;

        public AddMoneyReq() {
            clear();
        }

        /**
         * No hasBits to reset here; clearing the two ints and cachedSize restores the freshly
         * constructed state.
         */
        public AddMoneyReq clear() {
            uid = 0;
            amount = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            output.writeUInt32(1, uid);
            output.writeUInt32(2, amount);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each field contributes 1 tag byte plus its unsigned varint length. For example,
            // amount 150 needs 2 bytes, so uid 0 and amount 150 give 2 + 3 = 5 bytes.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeUInt32Size(1, uid);
            size += CodedOutputByteBufferNano.computeUInt32Size(2, amount);
            return size;
        }

        @Override
        public AddMoneyReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Tags 8 and 16 fill uid and amount. Any other non-zero tag is skipped, so extra
            // fields from a newer sender are tolerated and not kept in named fields.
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
                        uid = input.readUInt32();
                        break;
                    }
                    case 16: {
                        amount = input.readUInt32();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Treasure-dig request body, carried in ReqProto field 5. All three fields are private and
     * presence-tracked, so an instance built with new and never parsed encodes to zero bytes.
     */
    final class DigTreasureReq extends MessageNano {

        private int hasBits;
        private int type;
        private int count;
        /**
         * A field named tag. Inside mergeFrom the local loop variable tag hides it, which is why
         * that method assigns this.tag.
         */
        private int tag;

        public DigTreasureReq() {
            clear();
        }

        public DigTreasureReq clear() {
            hasBits = 0;
            type = 0;
            count = 0;
            tag = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((hasBits & 0x00000001) != 0) {
                // type uses writeInt32, which sign-extends, so a negative Java int would take 10
                // bytes. count and tag use unsigned encoding with at most 5 bytes.
                output.writeInt32(1, type);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeUInt32(2, count);
            }
            if ((hasBits & 0x00000004) != 0) {
                output.writeUInt32(3, tag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, count);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, tag);
            }
            return size;
        }

        @Override
        public DigTreasureReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                        // Only the four TreasureType values 0 to 3 are accepted. For anything
                        // else, including kTreasureMax (65535), the inner default runs continue,
                        // which restarts the outer while loop. The varint has already been
                        // consumed, but type and bit 0x1 stay as they were. Example: value 7 on a
                        // fresh instance leaves type 0 and the field absent on output.
                        int value = input.readInt32();
                        switch (value) {
                            case TreasureType.kTreasureNone:
                            case TreasureType.kTreasureWhiteCrystal:
                            case TreasureType.kTreasureLove:
                            case TreasureType.kTreasureExperienceValue:
                                type = value;
                                hasBits |= 0x00000001;
                                break;
                            default:
                                continue;
                        }
                        // Reached only after an accepted value. It ends the outer switch so that
                        // the next pass reads the following tag.
                        break;
                    }
                    case 16: {
                        count = input.readUInt32();
                        hasBits |= 0x00000002;
                        break;
                    }
                    case 24: {
                        // this.tag is required because the local tag from readTag shadows the
                        // field. Assigning plain tag would overwrite the loop variable and leave
                        // the field unset.
                        this.tag = input.readUInt32();
                        hasBits |= 0x00000004;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Request envelope. code (field 1) is always written, and each body field 2 to 5 is written
     * whenever it is non-null. Fields 100 to 102 are private and presence-tracked, and
     * platformInfo is field 103. No code checks that code matches the body that is present.
     */
    final class ReqProto extends MessageNano {

        /**
         * Request kinds 100 to 104, accepted by mergeFrom for field 1. INVALID_REQ is also the
         * value clear() puts into code.
         */
        public interface Type {
            int DIG_TREASURE_REQ = 104;
            int INVALID_REQ = 100;
            int USER_LOGIN_TO_DIG_TREASURE_REQ = 103;
            int ADD_MONEY_REQ = 102;
            int USER_LOGIN_REQ = 101;
        }

        public int code;
        public UserLoginReq userLoginReq;
        public AddMoneyReq addMoneyReq;
        public UserLoginToDigTreasureReq userLoginToDigTreasureReq;
        public DigTreasureReq digTreasureReq;
        /**
         * Presence bits for the ext values: 0x1 for ext1 (field 100), 0x2 for ext2 (101) and 0x4
         * for ext3 (102). The message fields use null for absence instead of a bit.
         */
        private int hasBits;
        private int ext1;
        private int ext2;
        private int ext3;
        public PlatformInfo platformInfo;

        public ReqProto() {
            clear();
        }

        public ReqProto clear() {
            hasBits = 0;
            // code is reset to 100 rather than 0. A cleared envelope therefore still writes field
            // 1 as tag 8 followed by the one-byte varint 100, two bytes in all.
            code = Type.INVALID_REQ;
            ext1 = 0;
            ext2 = 0;
            ext3 = 0;
            platformInfo = null;
            userLoginReq = null;
            addMoneyReq = null;
            userLoginToDigTreasureReq = null;
            digTreasureReq = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Always emitted, even when it is INVALID_REQ. writeInt32 sign-extends, so a negative
            // code would take 10 bytes after the tag.
            output.writeInt32(1, code);
            // Each body is written independently, so several may be sent at once. Setting a body
            // to null is the only way to leave it out.
            if (userLoginReq != null) {
                output.writeMessage(2, userLoginReq);
            }
            if (addMoneyReq != null) {
                output.writeMessage(3, addMoneyReq);
            }
            if (userLoginToDigTreasureReq != null) {
                output.writeMessage(4, userLoginToDigTreasureReq);
            }
            if (digTreasureReq != null) {
                output.writeMessage(5, digTreasureReq);
            }
            // Field numbers of 100 and above need a two-byte tag: 100 << 3 = 800, which is at
            // least 128 and so takes 2 varint bytes.
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt32(100, ext1);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeUInt32(101, ext2);
            }
            if ((hasBits & 0x00000004) != 0) {
                output.writeUInt32(102, ext3);
            }
            if (platformInfo != null) {
                output.writeMessage(103, platformInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: code 101 plus a userLoginReq whose body is 5 bytes gives 2 for field 1,
            // plus 1 tag + 1 length + 5 body = 7 for field 2, for a total of 9 bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
            if (userLoginReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, userLoginReq);
            }
            if (addMoneyReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, addMoneyReq);
            }
            if (userLoginToDigTreasureReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, userLoginToDigTreasureReq);
            }
            if (digTreasureReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, digTreasureReq);
            }
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(100, ext1);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(101, ext2);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(102, ext3);
            }
            if (platformInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(103, platformInfo);
            }
            return size;
        }

        @Override
        public ReqProto mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                        // Accepts only the five Type values 100 to 104. Any other value is
                        // consumed and dropped through continue, so code keeps its previous value,
                        // which is 100 after clear().
                        int value = input.readInt32();
                        switch (value) {
                            case Type.ADD_MONEY_REQ:
                            case Type.DIG_TREASURE_REQ:
                            case Type.INVALID_REQ:
                            case Type.USER_LOGIN_TO_DIG_TREASURE_REQ:
                            case Type.USER_LOGIN_REQ:
                                code = value;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                    case 18: {
                        // The body object is created only when its tag appears. If the same field
                        // arrives twice, the second copy merges into the existing object instead
                        // of replacing it. readMessage reads the length prefix and limits the
                        // nested mergeFrom to that many bytes, where it sees tag 0.
                        if (userLoginReq == null) {
                            userLoginReq = new UserLoginReq();
                        }
                        input.readMessage(userLoginReq);
                        break;
                    }
                    case 26: {
                        if (addMoneyReq == null) {
                            addMoneyReq = new AddMoneyReq();
                        }
                        input.readMessage(addMoneyReq);
                        break;
                    }
                    case 34: {
                        if (userLoginToDigTreasureReq == null) {
                            userLoginToDigTreasureReq = new UserLoginToDigTreasureReq();
                        }
                        input.readMessage(userLoginToDigTreasureReq);
                        break;
                    }
                    case 42: {
                        if (digTreasureReq == null) {
                            digTreasureReq = new DigTreasureReq();
                        }
                        input.readMessage(digTreasureReq);
                        break;
                    }
                    // 800, 808 and 816 are fields 100, 101 and 102 with wire type 0 (100 << 3 =
                    // 800, and so on). Each read also sets that field's presence bit.
                    case 800: {
                        ext1 = input.readUInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 808: {
                        ext2 = input.readUInt32();
                        hasBits |= 0x00000002;
                        break;
                    }
                    case 816: {
                        ext3 = input.readUInt32();
                        hasBits |= 0x00000004;
                        break;
                    }
                    // 826 is field 103 with wire type 2, a length-delimited message: (103 << 3) |
                    // 2 = 824 + 2.
                    case 826: {
                        if (platformInfo == null) {
                            platformInfo = new PlatformInfo();
                        }
                        input.readMessage(platformInfo);
                        break;
                    }
                }
            }
        }
    }

  interface Service {
    int kServiceType = 10034;
    int kServiceTypeTest = 60003;
  }

  interface Platform {
    int kPlatformAndroidPad = 5;
    int kPlatformIOS = 4;
    int kPlatformWinPhone = 7;
    int kPlatformWeb = 2;
    int kPlatformAndroid = 3;
    int kPlatformPC = 1;
    int kPlatformIPAD = 6;
  }

  interface Appid {
    int kAppidUnderCover = 1004;
    int kAppidXunHuan = 1003;
    int kAppidQuestion = 1001;
    int kAppidDatingFenZuan = 1005;
    int kAppidDating = 1002;
  }

  interface ResCode {
    int USER_NOT_FOUND = 6;
    int MAX = 2;
    int NEXT_MAX = 4;
    int END = 1;
    int ERROR = 255;
    int SUCCESS = 0;
    int GET_TREASURE_TIME_NOT_REACHED_YET = 5;
    int GAME_END = 3;
  }

  interface RespCode {
    int kRespGetTreasureReachMax = 5;
    int kRespGetTreasureTimeNotReachedYet = 2;
    int kRespMax = 255;
    int kRespOk = 0;
    int kRespPrivilegeInvalid = 4;
    int kRespSystemErr = 3;
    int kRespUserNoFound = 1;
  }

  interface BoxStatus {
    int BOX_END = 1;
    int BOX_BEGIN = 0;
  }

    /**
     * Carried in ResProto field 104 as a one-field message. code is always written, so even a
     * default header encodes to 2 bytes: tag 8 and the value 0.
     */
    final class ResponseHeader extends MessageNano {

        public int code;

        public ResponseHeader() {
            clear();
        }

        public ResponseHeader clear() {
            code = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            output.writeUInt32(1, code);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeUInt32Size(1, code);
            return size;
        }

        /**
         * Only tag 8 is named. Every other field is skipped, and code keeps its last value when
         * field 1 appears more than once.
         */
        @Override
        public ResponseHeader mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                        code = input.readUInt32();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Login response body, ResProto field 2. Six public fields are always written. extra (field 7)
     * is private and written only after mergeFrom has read it.
     */
    final class UserLoginRes extends MessageNano {

        private int hasBits;
        public int uid;
        public int result;
        public int money;
        /**
         * seq is a Java long sent as uint64. A negative long is read back as the same bit pattern
         * and takes 10 bytes on the wire.
         */
        public long seq;
        public int type;
        public int count;
        private int extra;

        public UserLoginRes() {
            clear();
        }

        public UserLoginRes clear() {
            hasBits = 0;
            uid = 0;
            result = 0;
            money = 0;
            seq = 0L;
            type = 0;
            count = 0;
            extra = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            output.writeUInt32(1, uid);
            // result is the only int32 field here. It is sign-extended, so negative values cost 10
            // bytes, unlike the uint32 fields around it.
            output.writeInt32(2, result);
            output.writeUInt32(3, money);
            output.writeUInt64(4, seq);
            output.writeUInt32(5, type);
            output.writeUInt32(6, count);
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt32(7, extra);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeUInt32Size(1, uid);
            size += CodedOutputByteBufferNano.computeInt32Size(2, result);
            size += CodedOutputByteBufferNano.computeUInt32Size(3, money);
            size += CodedOutputByteBufferNano.computeUInt64Size(4, seq);
            size += CodedOutputByteBufferNano.computeUInt32Size(5, type);
            size += CodedOutputByteBufferNano.computeUInt32Size(6, count);
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, extra);
            }
            return size;
        }

        @Override
        public UserLoginRes mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                        uid = input.readUInt32();
                        break;
                    }
                    case 16: {
                        // Only the eight ResCode values are kept: 0 to 6 and 255. Others are
                        // dropped through continue, so after clear() an unrecognised result stays
                        // 0, the value of SUCCESS. Example: value 9 leaves result at 0.
                        int value = input.readInt32();
                        switch (value) {
                            case ResCode.NEXT_MAX:
                            case ResCode.END:
                            case ResCode.SUCCESS:
                            case ResCode.MAX:
                            case ResCode.ERROR:
                            case ResCode.GAME_END:
                            case ResCode.GET_TREASURE_TIME_NOT_REACHED_YET:
                            case ResCode.USER_NOT_FOUND:
                                result = value;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                    case 24: {
                        money = input.readUInt32();
                        break;
                    }
                    case 32: {
                        seq = input.readUInt64();
                        break;
                    }
                    case 40: {
                        type = input.readUInt32();
                        break;
                    }
                    case 48: {
                        count = input.readUInt32();
                        break;
                    }
                    // 56 is field 7 as a varint. Reading it sets bit 0x1, the only presence bit in
                    // this class.
                    case 56: {
                        extra = input.readUInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Money response body, ResProto field 3. Fields 1 to 9 are always written. bonus (field 10) is
     * private and presence-tracked.
     */
    final class AddMoneyRes extends MessageNano {

        private int hasBits;
        public int uid;
        public int result;
        public int money;
        public long seq;
        public int type;
        public int count;
        public int balance;
        public long time;
        /**
         * Unlike UserLoginRes.extra, this extra is public and has no presence bit, so it is
         * written every time, even when 0.
         */
        public int extra;
        private int bonus;


        public AddMoneyRes() {
            clear();
        }

        public AddMoneyRes clear() {
            hasBits = 0;
            uid = 0;
            result = 0;
            money = 0;
            seq = 0L;
            type = 0;
            count = 0;
            balance = 0;
            time = 0L;
            extra = 0;
            bonus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            output.writeUInt32(1, uid);
            // result is written as int32 and checked against the same ResCode set as in
            // UserLoginRes.
            output.writeInt32(2, result);
            output.writeUInt32(3, money);
            output.writeUInt64(4, seq);
            output.writeUInt32(5, type);
            output.writeUInt32(6, count);
            output.writeUInt32(7, balance);
            output.writeUInt64(8, time);
            output.writeUInt32(9, extra);
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt32(10, bonus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeUInt32Size(1, uid);
            size += CodedOutputByteBufferNano.computeInt32Size(2, result);
            size += CodedOutputByteBufferNano.computeUInt32Size(3, money);
            size += CodedOutputByteBufferNano.computeUInt64Size(4, seq);
            size += CodedOutputByteBufferNano.computeUInt32Size(5, type);
            size += CodedOutputByteBufferNano.computeUInt32Size(6, count);
            size += CodedOutputByteBufferNano.computeUInt32Size(7, balance);
            // time is a long sent as uint64. Values up to 2^63 - 1 fit in at most 9 bytes, and a
            // negative long would take 10.
            size += CodedOutputByteBufferNano.computeUInt64Size(8, time);
            size += CodedOutputByteBufferNano.computeUInt32Size(9, extra);
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, bonus);
            }
            return size;
        }

        @Override
        public AddMoneyRes mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                        uid = input.readUInt32();
                        break;
                    }
                    case 16: {
                        // Accepted values are the same eight ResCode constants as in UserLoginRes.
                        // An unknown value keeps result at its previous value.
                        int value = input.readInt32();
                        switch (value) {
                            case ResCode.NEXT_MAX:
                            case ResCode.END:
                            case ResCode.SUCCESS:
                            case ResCode.MAX:
                            case ResCode.ERROR:
                            case ResCode.GAME_END:
                            case ResCode.GET_TREASURE_TIME_NOT_REACHED_YET:
                            case ResCode.USER_NOT_FOUND:
                                result = value;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                    case 24: {
                        money = input.readUInt32();
                        break;
                    }
                    case 32: {
                        seq = input.readUInt64();
                        break;
                    }
                    case 40: {
                        type = input.readUInt32();
                        break;
                    }
                    case 48: {
                        count = input.readUInt32();
                        break;
                    }
                    case 56: {
                        balance = input.readUInt32();
                        break;
                    }
                    case 64: {
                        time = input.readUInt64();
                        break;
                    }
                    case 72: {
                        extra = input.readUInt32();
                        break;
                    }
                    // 80 is field 10 as a varint. Reading it sets bit 0x1, which makes writeTo and
                    // computeSerializedSize include bonus.
                    case 80: {
                        bonus = input.readUInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Body for ReqProto field 4 with one private, presence-tracked uid. A new, unparsed instance
     * has an empty body, so as field 4 it costs 2 bytes: tag 34 and length 0.
     */
    final class UserLoginToDigTreasureReq extends MessageNano {

        private int hasBits;
        private int uid;

        public UserLoginToDigTreasureReq() {
            clear();
        }

        public UserLoginToDigTreasureReq clear() {
            hasBits = 0;
            uid = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt32(1, uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, uid);
            }
            return size;
        }

        @Override
        public UserLoginToDigTreasureReq mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                    // Setting bit 0x1 here is the only way in this file for uid to become eligible
                    // for output.
                    case 8: {
                        uid = input.readUInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Box status broadcast body, ResProto field 4. count and status are always written. Field
     * numbers then jump from 2 to 4, so field 3 has no member and goes to parseUnknownField when
     * it arrives.
     */
    final class BcBoxStatus extends MessageNano {

        private int hasBits;
        public int count;
        public int status;
        /**
         * time, remain and total map to bits 0x1, 0x2 and 0x4 and to fields 4, 5 and 6.
         */
        private long time;
        private int remain;
        private int total;

        public BcBoxStatus() {
            clear();
        }

        public BcBoxStatus clear() {
            hasBits = 0;
            count = 0;
            status = 0;
            time = 0L;
            remain = 0;
            total = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            output.writeUInt32(1, count);
            // status uses int32 and holds a BoxStatus value. mergeFrom accepts only BOX_BEGIN (0)
            // and BOX_END (1).
            output.writeInt32(2, status);
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt64(4, time);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeUInt32(5, remain);
            }
            if ((hasBits & 0x00000004) != 0) {
                output.writeUInt32(6, total);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeUInt32Size(1, count);
            size += CodedOutputByteBufferNano.computeInt32Size(2, status);
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, time);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, remain);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, total);
            }
            return size;
        }

        @Override
        public BcBoxStatus mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                        count = input.readUInt32();
                        break;
                    }
                    case 16: {
                        // A value other than 0 or 1 is consumed and ignored through continue.
                        // status keeps its earlier value, 0 (BOX_BEGIN) after clear().
                        int value = input.readInt32();
                        switch (value) {
                            case BoxStatus.BOX_BEGIN:
                            case BoxStatus.BOX_END:
                                status = value;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                    // 32 is field 4 (4 << 3). There is no case for 24 (field 3), so that tag takes
                    // the default branch.
                    case 32: {
                        time = input.readUInt64();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 40: {
                        remain = input.readUInt32();
                        hasBits |= 0x00000002;
                        break;
                    }
                    case 48: {
                        total = input.readUInt32();
                        hasBits |= 0x00000004;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Response to the combined login-and-dig request, ResProto field 5. Four private fields use
     * bits 0x1 to 0x8, and boxStatus is a nested list written when non-null.
     */
    final class UserLoginToDigTreasureRes extends MessageNano {

        private int hasBits;
        private int uid;
        /**
         * This seq is an int sent as uint32, unlike the long uint64 seq of the money and login
         * responses.
         */
        private int seq;
        private String tag;
        public TreasureBoxStatus boxStatus;
        private int status;

        public UserLoginToDigTreasureRes() {
            clear();
        }

        public UserLoginToDigTreasureRes clear() {
            hasBits = 0;
            uid = 0;
            seq = 0;
            // tag defaults to an empty String, not null, so writeString has a value to encode once
            // bit 0x4 is set.
            tag = "";
            boxStatus = null;
            // status starts at 1, the value of EndReason.kEndGetTreasureReachMax. It is still not
            // written until bit 0x8 is set by mergeFrom.
            status = 1;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt32(1, uid);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeUInt32(2, seq);
            }
            if ((hasBits & 0x00000004) != 0) {
                // Strings are written as UTF-8 with a length prefix. computeStringSize must
                // measure the same bytes, so the two methods stay in step only while they share
                // the bit test.
                output.writeString(3, tag);
            }
            if (boxStatus != null) {
                output.writeMessage(4, boxStatus);
            }
            if ((hasBits & 0x00000008) != 0) {
                output.writeInt32(5, status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, uid);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, seq);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, tag);
            }
            if (boxStatus != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, boxStatus);
            }
            if ((hasBits & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, status);
            }
            return size;
        }

        @Override
        public UserLoginToDigTreasureRes mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                        uid = input.readUInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        seq = input.readUInt32();
                        hasBits |= 0x00000002;
                        break;
                    }
                    case 26: {
                        // 26 is field 3 with wire type 2. this.tag is used because the local tag
                        // shadows the field.
                        this.tag = input.readString();
                        hasBits |= 0x00000004;
                        break;
                    }
                    case 34: {
                        if (boxStatus == null) {
                            boxStatus = new TreasureBoxStatus();
                        }
                        input.readMessage(boxStatus);
                        break;
                    }
                    case 40: {
                        // Only EndReason value 1 is accepted. Any other status is consumed and
                        // dropped, and bit 0x8 stays as it was.
                        int value = input.readInt32();
                        switch (value) {
                            case EndReason.kEndGetTreasureReachMax:
                                status = value;
                                hasBits |= 0x00000008;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Dig response body, ResProto field 6. Seven private scalars are presence-tracked, and three
     * nested messages are written when non-null: boxStatus (5), treasure (7) and treasures (8).
     */
    final class DigTreasureRes extends MessageNano {

        /**
         * Bit map: 0x1 digCount, 0x2 gotCount, 0x4 lastDig, 0x8 totalDig, 0x10 boxType, 0x20
         * status, 0x40 points. writeTo, computeSerializedSize and mergeFrom must use the same
         * mapping.
         */
        private int hasBits;
        private int digCount;
        private int gotCount;
        private int lastDig;
        private int totalDig;
        public TreasureBoxStatus boxStatus;
        private int boxType;
        public TreasureInfo treasure;
        public TreasureInfoVec treasures;
        private int status;
        private int points;

        public DigTreasureRes() {
            clear();
        }

        public DigTreasureRes clear() {
            hasBits = 0;
            digCount = 0;
            gotCount = 0;
            lastDig = 0;
            totalDig = 0;
            boxStatus = null;
            boxType = 0;
            treasure = null;
            treasures = null;
            // status defaults to 1, the single accepted EndReason value. As in
            // UserLoginToDigTreasureRes, it stays unwritten until parsed.
            status = 1;
            points = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt32(1, digCount);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeUInt32(2, gotCount);
            }
            if ((hasBits & 0x00000004) != 0) {
                output.writeUInt32(3, lastDig);
            }
            if ((hasBits & 0x00000008) != 0) {
                output.writeUInt32(4, totalDig);
            }
            if (boxStatus != null) {
                output.writeMessage(5, boxStatus);
            }
            if ((hasBits & 0x00000010) != 0) {
                output.writeInt32(6, boxType);
            }
            if (treasure != null) {
                output.writeMessage(7, treasure);
            }
            if (treasures != null) {
                // treasures is a wrapper message around a repeated list, so its items sit two
                // levels deep. treasure, in field 7, is a single item.
                output.writeMessage(8, treasures);
            }
            if ((hasBits & 0x00000020) != 0) {
                output.writeInt32(9, status);
            }
            if ((hasBits & 0x00000040) != 0) {
                output.writeUInt32(10, points);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, digCount);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, gotCount);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, lastDig);
            }
            if ((hasBits & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, totalDig);
            }
            if (boxStatus != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, boxStatus);
            }
            if ((hasBits & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, boxType);
            }
            if (treasure != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, treasure);
            }
            if (treasures != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, treasures);
            }
            if ((hasBits & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, status);
            }
            if ((hasBits & 0x00000040) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, points);
            }
            return size;
        }

        @Override
        public DigTreasureRes mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                        digCount = input.readUInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        gotCount = input.readUInt32();
                        hasBits |= 0x00000002;
                        break;
                    }
                    case 24: {
                        lastDig = input.readUInt32();
                        hasBits |= 0x00000004;
                        break;
                    }
                    case 32: {
                        totalDig = input.readUInt32();
                        hasBits |= 0x00000008;
                        break;
                    }
                    case 42: {
                        if (boxStatus == null) {
                            boxStatus = new TreasureBoxStatus();
                        }
                        input.readMessage(boxStatus);
                        break;
                    }
                    case 48: {
                        // boxType accepts the four TreasureBoxType values 0 to 3. Other values are
                        // consumed and ignored through continue.
                        int value = input.readInt32();
                        switch (value) {
                            case TreasureBoxType.kTreasureBoxFixedVipPinkDiamonds:
                            case TreasureBoxType.kTreasureBoxNone:
                            case TreasureBoxType.kTreasureBoxFixedNormal:
                            case TreasureBoxType.kTreasureBoxNeedDig:
                                boxType = value;
                                hasBits |= 0x00000010;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                    case 58: {
                        if (treasure == null) {
                            treasure = new TreasureInfo();
                        }
                        input.readMessage(treasure);
                        break;
                    }
                    // A second field 8 merges into the existing wrapper, whose mergeFrom appends
                    // the new items to those already held.
                    case 66: {
                        if (treasures == null) {
                            treasures = new TreasureInfoVec();
                        }
                        input.readMessage(treasures);
                        break;
                    }
                    case 72: {
                        // status accepts only EndReason value 1 and sets bit 0x20. Any other value
                        // leaves both the field and the bit unchanged.
                        int value = input.readInt32();
                        switch (value) {
                            case EndReason.kEndGetTreasureReachMax:
                                status = value;
                                hasBits |= 0x00000020;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                    case 80: {
                        points = input.readUInt32();
                        hasBits |= 0x00000040;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Response envelope. code (field 1) is always written, and the bodies in fields 2 to 6 are
     * written when non-null. Fields 100 to 103 and 105 are private and presence-tracked, and
     * header (104) is a nested message.
     */
    final class ResProto extends MessageNano {

        /**
         * Response kinds 200 to 205, accepted for field 1. INVALID_RES is also the value clear()
         * assigns.
         */
        public interface Type {
            int ADD_MONEY_RES = 202;
            int USER_LOGIN_RES = 201;
            int BC_BOX_STATUS = 203;
            int INVALID_RES = 200;
            int DIG_TREASURE_RES = 205;
            int USER_LOGIN_TO_DIG_TREASURE_RES = 204;
        }

        public int code;
        public UserLoginRes userLoginRes;
        public AddMoneyRes addMoneyRes;
        public BcBoxStatus bcBoxStatus;
        public UserLoginToDigTreasureRes userLoginToDigTreasureRes;
        public DigTreasureRes digTreasureRes;
        /**
         * Bits: 0x1 serverTime (100), 0x2 ext1 (101), 0x4 ext2 (102), 0x8 ext3 (103), 0x10 ext4
         * (105).
         */
        private int hasBits;
        private int serverTime;
        private int ext1;
        private int ext2;
        private long ext3;
        public ResponseHeader header;
        private boolean ext4;

        public ResProto() {
            clear();
        }

        public ResProto clear() {
            hasBits = 0;
            // The default code is 200. Because 200 is at least 128 it needs a 2-byte varint, so a
            // cleared envelope's field 1 takes 3 bytes.
            code = Type.INVALID_RES;
            serverTime = 0;
            ext1 = 0;
            ext2 = 0;
            ext3 = 0L;
            header = null;
            ext4 = false;
            userLoginRes = null;
            addMoneyRes = null;
            bcBoxStatus = null;
            userLoginToDigTreasureRes = null;
            digTreasureRes = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            output.writeInt32(1, code);
            if (userLoginRes != null) {
                output.writeMessage(2, userLoginRes);
            }
            if (addMoneyRes != null) {
                output.writeMessage(3, addMoneyRes);
            }
            if (bcBoxStatus != null) {
                output.writeMessage(4, bcBoxStatus);
            }
            if (userLoginToDigTreasureRes != null) {
                output.writeMessage(5, userLoginToDigTreasureRes);
            }
            if (digTreasureRes != null) {
                output.writeMessage(6, digTreasureRes);
            }
            if ((hasBits & 0x00000001) != 0) {
                output.writeUInt32(100, serverTime);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeUInt32(101, ext1);
            }
            if ((hasBits & 0x00000004) != 0) {
                output.writeUInt32(102, ext2);
            }
            if ((hasBits & 0x00000008) != 0) {
                output.writeUInt64(103, ext3);
            }
            if (header != null) {
                output.writeMessage(104, header);
            }
            if ((hasBits & 0x00000010) != 0) {
                // A bool is written as a one-byte varint, so with the 2-byte tag for field 105
                // this field costs 3 bytes when its bit is set.
                output.writeBool(105, ext4);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: code 203 with a bcBoxStatus body of 4 bytes gives 3 + (1 + 1 + 4) = 9
            // bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
            if (userLoginRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, userLoginRes);
            }
            if (addMoneyRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, addMoneyRes);
            }
            if (bcBoxStatus != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, bcBoxStatus);
            }
            if (userLoginToDigTreasureRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, userLoginToDigTreasureRes);
            }
            if (digTreasureRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, digTreasureRes);
            }
            if ((hasBits & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(100, serverTime);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(101, ext1);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(102, ext2);
            }
            if ((hasBits & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(103, ext3);
            }
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(104, header);
            }
            if ((hasBits & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(105, ext4);
            }
            return size;
        }

        @Override
        public ResProto mergeFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                        // Accepts only the six Type values 200 to 205. An unknown code is consumed
                        // and ignored, and code keeps its earlier value (200 after clear()).
                        int value = input.readInt32();
                        switch (value) {
                            case Type.ADD_MONEY_RES:
                            case Type.DIG_TREASURE_RES:
                            case Type.USER_LOGIN_TO_DIG_TREASURE_RES:
                            case Type.INVALID_RES:
                            case Type.USER_LOGIN_RES:
                            case Type.BC_BOX_STATUS:
                                code = value;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                    // 18, 26, 34, 42 and 50 are fields 2 to 6 with wire type 2. Each creates its
                    // body on first sight and merges into it on any repeat.
                    case 18: {
                        if (userLoginRes == null) {
                            userLoginRes = new UserLoginRes();
                        }
                        input.readMessage(userLoginRes);
                        break;
                    }
                    case 26: {
                        if (addMoneyRes == null) {
                            addMoneyRes = new AddMoneyRes();
                        }
                        input.readMessage(addMoneyRes);
                        break;
                    }
                    case 34: {
                        if (bcBoxStatus == null) {
                            bcBoxStatus = new BcBoxStatus();
                        }
                        input.readMessage(bcBoxStatus);
                        break;
                    }
                    case 42: {
                        if (userLoginToDigTreasureRes == null) {
                            userLoginToDigTreasureRes = new UserLoginToDigTreasureRes();
                        }
                        input.readMessage(userLoginToDigTreasureRes);
                        break;
                    }
                    case 50: {
                        if (digTreasureRes == null) {
                            digTreasureRes = new DigTreasureRes();
                        }
                        input.readMessage(digTreasureRes);
                        break;
                    }
                    case 800: {
                        serverTime = input.readUInt32();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 808: {
                        ext1 = input.readUInt32();
                        hasBits |= 0x00000002;
                        break;
                    }
                    case 816: {
                        ext2 = input.readUInt32();
                        hasBits |= 0x00000004;
                        break;
                    }
                    // 824 is field 103 as a varint, read as uint64 into a long.
                    case 824: {
                        ext3 = input.readUInt64();
                        hasBits |= 0x00000008;
                        break;
                    }
                    // 834 is field 104 with wire type 2: (104 << 3) | 2. The header is created
                    // when first seen.
                    case 834: {
                        if (header == null) {
                            header = new ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    // 840 is field 105 as a varint. readBool gives true for any non-zero value.
                    case 840: {
                        ext4 = input.readBool();
                        hasBits |= 0x00000010;
                        break;
                    }
                }
            }
        }
    }

  interface PrivilegeType {
    int kTypeNone = 0;
    int kTypeVipPinkDiamonds = 1;
  }

  /**
   * Box kinds 0 to 3. DigTreasureRes.boxType and TreasureBox.type both accept exactly these four
   * values.
   */
  interface TreasureBoxType {
    int kTreasureBoxFixedVipPinkDiamonds = 2;
    int kTreasureBoxFixedNormal = 1;
    int kTreasureBoxNone = 0;
    int kTreasureBoxNeedDig = 3;
  }

  /**
   * Item kinds. DigTreasureReq accepts only 0 to 3, while TreasureInfo also accepts kTreasureMax
   * (65535), so the two sets differ by that one value.
   */
  interface TreasureType {
    int kTreasureLove = 2;
    int kTreasureWhiteCrystal = 1;
    int kTreasureNone = 0;
    int kTreasureMax = 65535;
    int kTreasureExperienceValue = 3;
  }

  /**
   * Device and channel details, carried in ReqProto field 103. All three fields are private and
   * presence-tracked, so a new, unparsed instance encodes to an empty body.
   */
  final class PlatformInfo extends MessageNano {

    private int hasBits;
    private int platform;
    private String channel;
    private String deviceId;

    public PlatformInfo() {
        clear();
    }

    public PlatformInfo clear() {
        hasBits = 0;
        // platform starts at 1 (kPlatformPC) and channel and deviceId at empty strings. None of
        // them is written until mergeFrom sets its bit.
        platform = 1;
        channel = "";
        deviceId = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if ((hasBits & 0x00000001) != 0) {
            output.writeInt32(1, platform);
        }
        if ((hasBits & 0x00000002) != 0) {
            output.writeString(2, channel);
        }
        if ((hasBits & 0x00000004) != 0) {
            output.writeString(3, deviceId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((hasBits & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, platform);
        }
        if ((hasBits & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, channel);
        }
        if ((hasBits & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, deviceId);
        }
        return size;
    }

    @Override
    public PlatformInfo mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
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
                    // Accepts the seven Platform values 1 to 7. Any other value is consumed and
                    // ignored, and platform keeps its previous value.
                    int value = input.readInt32();
                    switch (value) {
                        case Platform.kPlatformAndroid:
                        case Platform.kPlatformAndroidPad:
                        case Platform.kPlatformWinPhone:
                        case Platform.kPlatformIPAD:
                        case Platform.kPlatformIOS:
                        case Platform.kPlatformPC:
                        case Platform.kPlatformWeb:
                            platform = value;
                            hasBits |= 0x00000001;
                            break;
                        default:
                            continue;
                    }
                    break;
                }
                // 18 and 26 are fields 2 and 3 with wire type 2, read as UTF-8 strings.
                case 18: {
                    channel = input.readString();
                    hasBits |= 0x00000002;
                    break;
                }
                case 26: {
                    deviceId = input.readString();
                    hasBits |= 0x00000004;
                    break;
                }
            }
        }
    }
  }

  /**
   * The only end reason. It is the single value accepted for the status fields of
   * UserLoginToDigTreasureRes and DigTreasureRes.
   */
  interface EndReason {
    int kEndGetTreasureReachMax = 1;
  }

  /**
   * One item entry with five private, presence-tracked fields. It is used singly in DigTreasureRes
   * and as the element type of TreasureInfoVec.
   */
  final class TreasureInfo extends MessageNano {
    /**
     * Holds a shared zero-length array, created on first use. volatile makes the write inside the
     * lock visible to readers that skip the lock.
     */
    private static volatile TreasureInfo[] emptyArray;
    private int hasBits;
    private int kind;
    private int amount;
    private String name;
    private boolean flag;
    private String desc;

    /**
     * Double-checked lazy initialisation. The unlocked check avoids taking the lock once the array
     * exists, and the second check inside the lock stops two threads from each creating one. A
     * zero-length array has no elements to change, so every caller can share it.
     */
    public static TreasureInfo[] emptyArray() {

        if (emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new TreasureInfo[0];
                }
            }
        }
        return emptyArray;
    }
    public TreasureInfo() {
        clear();
    }

    public TreasureInfo clear() {
        hasBits = 0;
        kind = 0;
        amount = 0;
        name = "";
        flag = false;
        desc = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Each field's bit decides whether it is written: 0x1 kind, 0x2 amount, 0x4 name, 0x8
        // flag, 0x10 desc.
        if ((hasBits & 0x00000001) != 0) {
            output.writeInt32(1, kind);
        }
        if ((hasBits & 0x00000002) != 0) {
            output.writeUInt32(2, amount);
        }
        if ((hasBits & 0x00000004) != 0) {
            output.writeString(3, name);
        }
        if ((hasBits & 0x00000008) != 0) {
            output.writeBool(4, flag);
        }
        if ((hasBits & 0x00000010) != 0) {
            output.writeString(5, desc);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((hasBits & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, kind);
        }
        if ((hasBits & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, amount);
        }
        if ((hasBits & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, name);
        }
        if ((hasBits & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, flag);
        }
        if ((hasBits & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, desc);
        }
        return size;
    }

    @Override
    public TreasureInfo mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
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
                    int value = input.readInt32();
                    switch (value) {
                        // kind accepts TreasureType values 0 to 3 and also 65535. 65535 as int32
                        // needs a 3-byte varint. Any other value is consumed and ignored.
                        case TreasureType.kTreasureMax:
                        case TreasureType.kTreasureNone:
                        case TreasureType.kTreasureWhiteCrystal:
                        case TreasureType.kTreasureLove:
                        case TreasureType.kTreasureExperienceValue:
                            kind = value;
                            hasBits |= 0x00000001;
                            break;
                        default:
                            continue;
                    }
                    break;
                }
                case 16: {
                    amount = input.readUInt32();
                    hasBits |= 0x00000002;
                    break;
                }
                case 26: {
                    name = input.readString();
                    hasBits |= 0x00000004;
                    break;
                }
                // 32 is field 4 as a varint, read as a bool. 42 is field 5 with wire type 2.
                case 32: {
                    flag = input.readBool();
                    hasBits |= 0x00000008;
                    break;
                }
                case 42: {
                    desc = input.readString();
                    hasBits |= 0x00000010;
                    break;
                }
            }
        }
    }
  }

  /**
   * Wrapper whose only field is a repeated list of TreasureInfo, sent as one field-1 entry per
   * element.
   */
  final class TreasureInfoVec extends MessageNano {

    public TreasureInfo[] treasureInfos;

    public TreasureInfoVec() {
        clear();
    }

    public TreasureInfoVec clear() {
        // Uses the shared empty array instead of null, so code reading treasureInfos.length after
        // clear() gets 0 rather than an exception.
        treasureInfos = TreasureInfo.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Null elements are skipped, and computeSerializedSize skips them the same way. The number
        // of entries written can therefore be less than the array length.
        if (treasureInfos != null && treasureInfos.length > 0) {
            for (int i = 0; i < treasureInfos.length; i++) {
                TreasureInfo element = treasureInfos[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (treasureInfos != null && treasureInfos.length > 0) {
            for (int i = 0; i < treasureInfos.length; i++) {
                TreasureInfo element = treasureInfos[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public TreasureInfoVec mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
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
                    // Counts the run of consecutive tag-10 entries, starting with the one just
                    // read, so the array can grow once instead of once per element. Example: 2
                    // existing items and 3 new entries give a new array of length 5, filled from
                    // index 2.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = treasureInfos == null ? 0 : treasureInfos.length;
                    TreasureInfo[] newArray = new TreasureInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(treasureInfos, 0, newArray, 0, i);
                    }
                    // Reads every new element but the last, then consumes the next tag 10 so the
                    // following readMessage starts at a length prefix. In the example, indices 2
                    // and 3 are read here.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new TreasureInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new TreasureInfo();
                    // The last element (index 4 in the example) is read without consuming a tag,
                    // so the outer loop's readTag sees whatever follows the run.
                    input.readMessage(newArray[i]);
                    // The array is replaced only after every element has been read. If readMessage
                    // throws partway through, treasureInfos still refers to the old array.
                    treasureInfos = newArray;
                    break;
                }
            }
        }
    }
  }

  /**
   * List of boxes, carried in field 4 of UserLoginToDigTreasureRes and field 5 of DigTreasureRes.
   * It uses the same repeated-field scheme as TreasureInfoVec.
   */
  final class TreasureBoxStatus extends MessageNano {

    public TreasureBox[] boxes;

    public TreasureBoxStatus() {
        clear();
    }

    public TreasureBoxStatus clear() {
        boxes = TreasureBox.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Null entries are skipped here and in computeSerializedSize, so both methods count the
        // same set of boxes.
        if (boxes != null && boxes.length > 0) {
            for (int i = 0; i < boxes.length; i++) {
                TreasureBox element = boxes[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (boxes != null && boxes.length > 0) {
            for (int i = 0; i < boxes.length; i++) {
                TreasureBox element = boxes[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public TreasureBoxStatus mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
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
                    // Grows the array once for the whole run of tag-10 entries, keeping existing
                    // boxes. Repeated merges therefore append rather than replace.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = boxes == null ? 0 : boxes.length;
                    TreasureBox[] newArray = new TreasureBox[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(boxes, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new TreasureBox();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new TreasureBox();
                    input.readMessage(newArray[i]);
                    // Assigned only after the whole run is read, so a failed read leaves the
                    // earlier array in place.
                    boxes = newArray;
                    break;
                }
            }
        }
    }
  }

  /**
   * One box entry with a type and a count, both private and presence-tracked. A new, unparsed box
   * encodes to an empty body.
   */
  final class TreasureBox extends MessageNano {
    private static volatile TreasureBox[] emptyArray;
    private int hasBits;
    private int type;
    private int count;

    /**
     * Same double-checked lazy cache as TreasureInfo.emptyArray. It guards with the runtime's
     * shared InternalNano lock and returns one zero-length array to every caller.
     */
    public static TreasureBox[] emptyArray() {

        if (emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new TreasureBox[0];
                }
            }
        }
        return emptyArray;
    }
    public TreasureBox() {
        clear();
    }

    public TreasureBox clear() {
        hasBits = 0;
        type = 0;
        count = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if ((hasBits & 0x00000001) != 0) {
            output.writeInt32(1, type);
        }
        if ((hasBits & 0x00000002) != 0) {
            output.writeUInt32(2, count);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((hasBits & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        if ((hasBits & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, count);
        }
        return size;
    }

    @Override
    public TreasureBox mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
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
                    // type accepts the four TreasureBoxType values 0 to 3. Other values are
                    // consumed and ignored, and type and bit 0x1 stay unchanged.
                    int value = input.readInt32();
                    switch (value) {
                        case TreasureBoxType.kTreasureBoxFixedVipPinkDiamonds:
                        case TreasureBoxType.kTreasureBoxNone:
                        case TreasureBoxType.kTreasureBoxFixedNormal:
                        case TreasureBoxType.kTreasureBoxNeedDig:
                            type = value;
                            hasBits |= 0x00000001;
                            break;
                        default:
                            continue;
                    }
                    break;
                }
                // 16 is field 2 as a varint. Reading it sets bit 0x2, which makes count part of
                // the output.
                case 16: {
                    count = input.readUInt32();
                    hasBits |= 0x00000002;
                    break;
                }
            }
        }
    }
  }
}
