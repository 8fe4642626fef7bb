/*
 * Defines the wire messages for a room plugin protocol, built on the protobuf nano runtime,
 * together with one envelope message, FtsPluginProto, that carries them. To send, a caller fills a
 * request or broadcast message, stores it in the matching field of the envelope, and serializes
 * it; the runtime asks computeSerializedSize for the byte count and then calls writeTo. Nested
 * messages are prefixed with the size cached during that pass, so a message must not change
 * between sizing and writing. To receive, FtsPluginProto.parseFrom runs each mergeFrom loop, which
 * reads tags, creates nested messages on first sight and hands them their bytes through
 * readMessage. Optional scalars track presence in a per-message bitField0_, and each message type
 * keeps its own lazily created empty array behind the runtime's shared lock.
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
 * Room plugin messages: big emotions, flowers, true-word questions, text status, string dictionaries and activity configs.
 */
public interface FtsPlugin {

    /**
     * Holds the display and animation settings of one emotion: 18 optional fields, each with its
     * own bit in bitField0_ (field n uses bit 1 << (n-1), so field 18 uses 0x20000). Fields 4, 5,
     * 6 and 16 are strings, fields 1 and 2 are int32, and the rest are int64, all encoded as
     * varints. PGetEmotionConfigRes sends a list of these as its repeated field 1.
     */
    public static final class EmotionConfig extends MessageNano {
        /**
         * Declared volatile so that a thread reading a non-null value in emptyArray's first check
         * also sees the fully built array. Without it, double-checked locking could hand out a
         * reference before the assignment became visible.
         */
        private static volatile EmotionConfig[] _emptyArray;

        /**
         * Returns one shared zero-length array, created on the first call. The outer null check
         * skips the lock once the array exists. The inner check, made under
         * InternalNano.LAZY_INIT_LOCK, keeps two threads that both saw null from each creating an
         * array. A zero-length array has no slots, so sharing it between messages cannot leak
         * state.
         */
        public static EmotionConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmotionConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Presence bits for the optional fields. writeTo and computeSerializedSize test these
         * bits, not the field values, so setType(0) still sends field 2 as tag 16 followed by a
         * varint 0, while a field that was never set sends nothing at all. clear and the
         * constructor reset every bit to zero.
         */
        private int bitField0_;
        private int emotionId;
        private int type;
        private long sendEnable;
        private String cnname;
        private String enname;
        private String resourceUrl;
        private long imageCount;
        private long iconImageIndex;
        private long animationIndexStart;
        private long animationIndexEnd;
        private long animationDuration;
        private long repeatCount;
        private long resultIndexStart;
        private long resultIndexEnd;
        private long resultDuration;
        private String needClientVersion;
        private long needPrivilegeId;
        private long resultCount;

        /**
         * Runs clear so the string fields start as "" instead of null and no presence bit is set;
         * the setters and writeTo rely on those starting values.
         */
        public EmotionConfig() {
            clear();
        }

        public int getEmotionId() {
            return emotionId;
        }

        /**
         * Stores the value and sets bit 0x1 so writeTo emits field 1. It returns this so that
         * several setters can be chained on one new instance.
         */
        public EmotionConfig setEmotionId(int value) {
            this.emotionId = value;
            bitField0_ |= 0x1;
            return this;
        }

        /**
         * Reports whether field 1 was set or parsed, which a getter alone cannot show:
         * getEmotionId returns 0 both after setEmotionId(0) and when the field was never set.
         */
        public boolean hasEmotionId() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getType() {
            return type;
        }

        public EmotionConfig setType(int value) {
            this.type = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasType() {
            return (bitField0_ & 0x2) != 0;
        }

        public long getSendEnable() {
            return sendEnable;
        }

        public EmotionConfig setSendEnable(long value) {
            this.sendEnable = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasSendEnable() {
            return (bitField0_ & 0x4) != 0;
        }

        /**
         * Returns "" when the field was never set, because clear puts "" there; hasCnname tells
         * that case apart from an explicit empty name.
         */
        public String getCnname() {
            return cnname;
        }

        /**
         * Rejects null with a NullPointerException before touching any state, so a failed call
         * leaves both the old value and its presence bit unchanged. This keeps every string field
         * non-null for writeTo and computeStringSize.
         */
        public EmotionConfig setCnname(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.cnname = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasCnname() {
            return (bitField0_ & 0x8) != 0;
        }

        public String getEnname() {
            return enname;
        }

        public EmotionConfig setEnname(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.enname = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasEnname() {
            return (bitField0_ & 0x10) != 0;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        /**
         * Like the other string setters, it throws on null and then sets its bit (0x20, field 6).
         * An empty string is accepted and is still written as tag 50 with length 0.
         */
        public EmotionConfig setResourceUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.resourceUrl = value;
            bitField0_ |= 0x20;
            return this;
        }

        public boolean hasResourceUrl() {
            return (bitField0_ & 0x20) != 0;
        }

        public long getImageCount() {
            return imageCount;
        }

        public EmotionConfig setImageCount(long value) {
            this.imageCount = value;
            bitField0_ |= 0x40;
            return this;
        }

        public boolean hasImageCount() {
            return (bitField0_ & 0x40) != 0;
        }

        public long getIconImageIndex() {
            return iconImageIndex;
        }

        public EmotionConfig setIconImageIndex(long value) {
            this.iconImageIndex = value;
            bitField0_ |= 0x80;
            return this;
        }

        public boolean hasIconImageIndex() {
            return (bitField0_ & 0x80) != 0;
        }

        public long getAnimationIndexStart() {
            return animationIndexStart;
        }

        public EmotionConfig setAnimationIndexStart(long value) {
            this.animationIndexStart = value;
            bitField0_ |= 0x100;
            return this;
        }

        public boolean hasAnimationIndexStart() {
            return (bitField0_ & 0x100) != 0;
        }

        public long getAnimationIndexEnd() {
            return animationIndexEnd;
        }

        public EmotionConfig setAnimationIndexEnd(long value) {
            this.animationIndexEnd = value;
            bitField0_ |= 0x200;
            return this;
        }

        public boolean hasAnimationIndexEnd() {
            return (bitField0_ & 0x200) != 0;
        }

        public long getAnimationDuration() {
            return animationDuration;
        }

        public EmotionConfig setAnimationDuration(long value) {
            this.animationDuration = value;
            bitField0_ |= 0x400;
            return this;
        }

        public boolean hasAnimationDuration() {
            return (bitField0_ & 0x400) != 0;
        }

        public long getRepeatCount() {
            return repeatCount;
        }

        public EmotionConfig setRepeatCount(long value) {
            this.repeatCount = value;
            bitField0_ |= 0x800;
            return this;
        }

        public boolean hasRepeatCount() {
            return (bitField0_ & 0x800) != 0;
        }

        public long getResultIndexStart() {
            return resultIndexStart;
        }

        public EmotionConfig setResultIndexStart(long value) {
            this.resultIndexStart = value;
            bitField0_ |= 0x1000;
            return this;
        }

        public boolean hasResultIndexStart() {
            return (bitField0_ & 0x1000) != 0;
        }

        public long getResultIndexEnd() {
            return resultIndexEnd;
        }

        public EmotionConfig setResultIndexEnd(long value) {
            this.resultIndexEnd = value;
            bitField0_ |= 0x2000;
            return this;
        }

        public boolean hasResultIndexEnd() {
            return (bitField0_ & 0x2000) != 0;
        }

        public long getResultDuration() {
            return resultDuration;
        }

        public EmotionConfig setResultDuration(long value) {
            this.resultDuration = value;
            bitField0_ |= 0x4000;
            return this;
        }

        public boolean hasResultDuration() {
            return (bitField0_ & 0x4000) != 0;
        }

        public String getNeedClientVersion() {
            return needClientVersion;
        }

        /**
         * Field 16 is the first field whose tag does not fit in one byte: (16 << 3) | 2 = 130,
         * which takes two varint bytes. That is why mergeFrom matches 130 here, not a value below
         * 128.
         */
        public EmotionConfig setNeedClientVersion(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.needClientVersion = value;
            bitField0_ |= 0x8000;
            return this;
        }

        public boolean hasNeedClientVersion() {
            return (bitField0_ & 0x8000) != 0;
        }

        public long getNeedPrivilegeId() {
            return needPrivilegeId;
        }

        /**
         * Field 17 is sent as int64, so a negative value is encoded as a full 10-byte varint
         * instead of being compressed.
         */
        public EmotionConfig setNeedPrivilegeId(long value) {
            this.needPrivilegeId = value;
            bitField0_ |= 0x10000;
            return this;
        }

        public boolean hasNeedPrivilegeId() {
            return (bitField0_ & 0x10000) != 0;
        }

        public long getResultCount() {
            return resultCount;
        }

        public EmotionConfig setResultCount(long value) {
            this.resultCount = value;
            bitField0_ |= 0x20000;
            return this;
        }

        public boolean hasResultCount() {
            return (bitField0_ & 0x20000) != 0;
        }

        /**
         * Resets every field to its default and every presence bit to zero, then sets cachedSize
         * to -1 so the next size query recomputes instead of reusing a stale count. It returns
         * this so a reused instance can be cleared and refilled in one expression.
         */
        public EmotionConfig clear() {
            bitField0_ = 0;
            emotionId = 0;
            type = 0;
            sendEnable = 0L;
            cnname = "";
            enname = "";
            resourceUrl = "";
            imageCount = 0L;
            iconImageIndex = 0L;
            animationIndexStart = 0L;
            animationIndexEnd = 0L;
            animationDuration = 0L;
            repeatCount = 0L;
            resultIndexStart = 0L;
            resultIndexEnd = 0L;
            resultDuration = 0L;
            needClientVersion = "";
            needPrivilegeId = 0L;
            resultCount = 0L;
            // -1 marks the stored serialized size as unknown. The runtime fills it in when the
            // size is computed, and a nested writeMessage reads it as the length prefix.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the fields in ascending field number order, 1 to 18, skipping any whose presence
         * bit is clear. The base call at the end adds nothing for this message type but keeps the
         * override chain intact.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.emotionId);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(2, this.type);
            }
            if ((bitField0_ & 0x4) != 0) {
                // sendEnable is written as int64 under field 3, so its tag is 24 (3 << 3 | 0). A
                // value of 1 costs 2 bytes in all: 1 byte of tag and 1 byte of varint.
                output.writeInt64(3, this.sendEnable);
            }
            if ((bitField0_ & 0x8) != 0) {
                // A string is written as tag 34, then its UTF-8 byte length as a varint, then the
                // bytes. A two-character CJK name is 6 UTF-8 bytes, so it costs 1 + 1 + 6 = 8
                // bytes.
                output.writeString(4, this.cnname);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeString(5, this.enname);
            }
            if ((bitField0_ & 0x20) != 0) {
                output.writeString(6, this.resourceUrl);
            }
            if ((bitField0_ & 0x40) != 0) {
                output.writeInt64(7, this.imageCount);
            }
            if ((bitField0_ & 0x80) != 0) {
                output.writeInt64(8, this.iconImageIndex);
            }
            if ((bitField0_ & 0x100) != 0) {
                output.writeInt64(9, this.animationIndexStart);
            }
            if ((bitField0_ & 0x200) != 0) {
                output.writeInt64(10, this.animationIndexEnd);
            }
            if ((bitField0_ & 0x400) != 0) {
                output.writeInt64(11, this.animationDuration);
            }
            if ((bitField0_ & 0x800) != 0) {
                output.writeInt64(12, this.repeatCount);
            }
            if ((bitField0_ & 0x1000) != 0) {
                output.writeInt64(13, this.resultIndexStart);
            }
            if ((bitField0_ & 0x2000) != 0) {
                output.writeInt64(14, this.resultIndexEnd);
            }
            if ((bitField0_ & 0x4000) != 0) {
                output.writeInt64(15, this.resultDuration);
            }
            if ((bitField0_ & 0x8000) != 0) {
                output.writeString(16, this.needClientVersion);
            }
            if ((bitField0_ & 0x10000) != 0) {
                output.writeInt64(17, this.needPrivilegeId);
            }
            if ((bitField0_ & 0x20000) != 0) {
                output.writeInt64(18, this.resultCount);
            }
            super.writeTo(output);
        }

        /**
         * Must test the same bits and call the matching compute method for each field writeTo
         * emits. If the two disagree, the length prefix written for this message inside
         * PGetEmotionConfigRes no longer matches its bytes, and the reader misparses everything
         * after it. For example, emotionId 5 alone gives 1 tag byte + 1 value byte = 2.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                // int32 values use varint encoding with sign extension, so emotionId -1 takes 10
                // value bytes and 11 bytes in total with its tag.
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.emotionId);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.sendEnable);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.cnname);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.enname);
            }
            if ((bitField0_ & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.resourceUrl);
            }
            if ((bitField0_ & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.imageCount);
            }
            if ((bitField0_ & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.iconImageIndex);
            }
            if ((bitField0_ & 0x100) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, this.animationIndexStart);
            }
            if ((bitField0_ & 0x200) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, this.animationIndexEnd);
            }
            if ((bitField0_ & 0x400) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(11, this.animationDuration);
            }
            if ((bitField0_ & 0x800) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(12, this.repeatCount);
            }
            if ((bitField0_ & 0x1000) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(13, this.resultIndexStart);
            }
            if ((bitField0_ & 0x2000) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(14, this.resultIndexEnd);
            }
            if ((bitField0_ & 0x4000) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(15, this.resultDuration);
            }
            if ((bitField0_ & 0x8000) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.needClientVersion);
            }
            if ((bitField0_ & 0x10000) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(17, this.needPrivilegeId);
            }
            if ((bitField0_ & 0x20000) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(18, this.resultCount);
            }
            return size;
        }

        /**
         * Reads tag after tag until readTag returns 0, which means the input or the current pushed
         * limit has run out. Each tag is field number << 3 | wire type: 8 is field 1 as a varint,
         * and 34 is field 4 as a length-delimited string. When the same field appears twice, the
         * later value overwrites the earlier one and its bit stays set.
         */
        @Override
        public EmotionConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                // Tag 0 is the end-of-input marker. Returning here leaves any fields that were not
                // on the wire at their defaults, or at the values they had before the merge.
                case 0:
                    return this;
                case 8: {
                    this.emotionId = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.type = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                case 24: {
                    this.sendEnable = input.readInt64();
                    bitField0_ |= 0x4;
                    break;
                }
                // Field 4 is length-delimited, wire type 2, so its tag is 34 rather than 32.
                // readString decodes the UTF-8 bytes into a new String.
                case 34: {
                    this.cnname = input.readString();
                    bitField0_ |= 0x8;
                    break;
                }
                case 42: {
                    this.enname = input.readString();
                    bitField0_ |= 0x10;
                    break;
                }
                case 50: {
                    this.resourceUrl = input.readString();
                    bitField0_ |= 0x20;
                    break;
                }
                case 56: {
                    this.imageCount = input.readInt64();
                    bitField0_ |= 0x40;
                    break;
                }
                case 64: {
                    this.iconImageIndex = input.readInt64();
                    bitField0_ |= 0x80;
                    break;
                }
                case 72: {
                    this.animationIndexStart = input.readInt64();
                    bitField0_ |= 0x100;
                    break;
                }
                case 80: {
                    this.animationIndexEnd = input.readInt64();
                    bitField0_ |= 0x200;
                    break;
                }
                case 88: {
                    this.animationDuration = input.readInt64();
                    bitField0_ |= 0x400;
                    break;
                }
                case 96: {
                    this.repeatCount = input.readInt64();
                    bitField0_ |= 0x800;
                    break;
                }
                case 104: {
                    this.resultIndexStart = input.readInt64();
                    bitField0_ |= 0x1000;
                    break;
                }
                case 112: {
                    this.resultIndexEnd = input.readInt64();
                    bitField0_ |= 0x2000;
                    break;
                }
                case 120: {
                    this.resultDuration = input.readInt64();
                    bitField0_ |= 0x4000;
                    break;
                }
                // 130 = (16 << 3) | 2. readTag returns the whole decoded varint, so the two-byte
                // tag still matches a single case here.
                case 130: {
                    this.needClientVersion = input.readString();
                    bitField0_ |= 0x8000;
                    break;
                }
                case 136: {
                    this.needPrivilegeId = input.readInt64();
                    bitField0_ |= 0x10000;
                    break;
                }
                // 144 = (18 << 3) | 0 is the last known tag. Any later or unrecognized tag falls
                // through to the default branch.
                case 144: {
                    this.resultCount = input.readInt64();
                    bitField0_ |= 0x20000;
                    break;
                }
                // Skips a field this message does not know. parseUnknownField returns false only
                // for an end-group tag, which ends this message, so the method returns with
                // whatever it has read so far.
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
     * A request message with no fields. It serializes to zero bytes, so inside FtsPluginProto only
     * its tag and a zero length, 3 + 1 bytes, show that the request is present.
     */
    public static final class PGetEmotionConfigReq extends MessageNano {
        private static volatile PGetEmotionConfigReq[] _emptyArray;

        /**
         * Works like the other emptyArray methods but has its own static field, so each message
         * type's shared empty array is typed to that message.
         */
        public static PGetEmotionConfigReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetEmotionConfigReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PGetEmotionConfigReq() {
            clear();
        }

        /**
         * Has no field values to reset; it only marks the cached size as unknown so the runtime
         * recomputes it.
         */
        public PGetEmotionConfigReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        /**
         * Returns the base size alone, which is zero for this message because it declares no
         * fields.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Reads and discards every field present. A message that carries extra data is therefore
         * accepted and ends up empty, with nothing kept.
         */
        @Override
        public PGetEmotionConfigReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Response carrying a list of emotion configurations (field 1) and a list of int32 emotion ids
     * (field 2). Both lists are public arrays, so callers read and replace them directly rather
     * than through setters.
     */
    public static final class PGetEmotionConfigRes extends MessageNano {
        private static volatile PGetEmotionConfigRes[] _emptyArray;

        public static PGetEmotionConfigRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetEmotionConfigRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Never null after clear, which sets it to the shared empty array. Because the field is
         * public, writeTo still checks for null before looping.
         */
        public EmotionConfig[] emotionConfigs;
        /**
         * Its default is the runtime's shared empty int array. A caller must assign a new array
         * instead of expecting elements to be added in place.
         */
        public int[] sendTogetherEmotionIds;

        public PGetEmotionConfigRes() {
            clear();
        }

        /**
         * Resets both lists to shared empty arrays, not null, so code that reads .length right
         * after construction or clear does not hit a null reference.
         */
        public PGetEmotionConfigRes clear() {
            emotionConfigs = EmotionConfig.emptyArray();
            sendTogetherEmotionIds = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes one tag-10 record per non-null element. A null element is skipped, so the
            // list the receiver decodes can be shorter than the array that was sent.
            if (this.emotionConfigs != null && this.emotionConfigs.length > 0) {
                for (int i = 0; i < this.emotionConfigs.length; i++) {
                    if (this.emotionConfigs[i] != null) {
                        output.writeMessage(1, this.emotionConfigs[i]);
                    }
                }
            }
            // The ids are written unpacked, each with its own tag 16. For ids {3, 7} that gives
            // the bytes 16, 3, 16, 7, four bytes in total, with no length prefix.
            if (this.sendTogetherEmotionIds != null && this.sendTogetherEmotionIds.length > 0) {
                for (int i = 0; i < this.sendTogetherEmotionIds.length; i++) {
                    output.writeInt32(2, this.sendTogetherEmotionIds[i]);
                }
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo element by element, skipping the same null entries and adding the same
         * per-element tags, so the length prefix the envelope writes for this message matches its
         * real bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.emotionConfigs != null && this.emotionConfigs.length > 0) {
                for (int i = 0; i < this.emotionConfigs.length; i++) {
                    if (this.emotionConfigs[i] != null) {
                        // computeMessageSize counts the tag, the body's length varint and the body
                        // itself. A single EmotionConfig holding only emotionId 5 therefore adds 1
                        // + 1 + 2 = 4 bytes.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.emotionConfigs[i]);
                    }
                }
            }
            if (this.sendTogetherEmotionIds != null && this.sendTogetherEmotionIds.length > 0) {
                for (int i = 0; i < this.sendTogetherEmotionIds.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, this.sendTogetherEmotionIds[i]);
                }
            }
            return size;
        }

        /**
         * Appends to the existing lists instead of replacing them. Merging the same bytes twice
         * into one instance doubles both lists; a caller who wants a fresh result must clear
         * first.
         */
        @Override
        public PGetEmotionConfigRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // getRepeatedFieldArrayLength looks ahead and counts how many consecutive tag-10
                // records follow, then rewinds. The array can then grow once for the whole run
                // instead of once per element.
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // i starts at the current length, so old entries keep their positions and new
                    // entries are appended after them.
                    int i = this.emotionConfigs == null ? 0 : this.emotionConfigs.length;
                    EmotionConfig[] newArray = new EmotionConfig[i + length];
                    if (i != 0) {
                        // Copies the existing entries into the larger array before anything new is
                        // read, so a failure partway through leaves the field pointing at the old
                        // array.
                        System.arraycopy(this.emotionConfigs, 0, newArray, 0, i);
                    }
                    // Every element except the last is followed by readTag, which consumes the
                    // next identical tag-10 record counted above. With 2 existing entries and a
                    // run of 3, newArray has length 5, this loop fills slots 2 and 3, and the last
                    // slot, 4, is filled below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new EmotionConfig();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element is read without a readTag after it, so the tag that follows
                    // the run is left for the outer loop to read and dispatch.
                    newArray[i] = new EmotionConfig();
                    input.readMessage(newArray[i]);
                    // The field is replaced only after the whole run has been read, so this is the
                    // only point where the grown array becomes visible.
                    this.emotionConfigs = newArray;
                    break;
                }
                // Unpacked form of field 2, one varint per tag 16. The counting, appending and
                // readTag steps work as in case 10, only with int values.
                case 16: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = this.sendTogetherEmotionIds == null ? 0 : this.sendTogetherEmotionIds.length;
                    int[] newArray = new int[i + length];
                    if (i != 0) {
                        System.arraycopy(this.sendTogetherEmotionIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readInt32();
                    this.sendTogetherEmotionIds = newArray;
                    break;
                }
                // Packed form of field 2: tag 18 = (2 << 3) | 2, followed by a byte length and
                // then bare varints. A sender may use either form, and both append to the same
                // array.
                case 18: {
                    // Caps all reads at the declared byte length. pushLimit returns the previous
                    // limit, which popLimit restores below so the outer message can be read again.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // The first pass only counts how many varints fit inside the limit, because
                    // the byte length does not give an element count; the second pass, after
                    // rewinding, stores them. For the payload bytes 03 07 96 01 the count is 3 and
                    // the values are 3, 7 and 150.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.sendTogetherEmotionIds == null ? 0 : this.sendTogetherEmotionIds.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.sendTogetherEmotionIds, 0, newArray, 0, i);
                    }
                    // This loop runs to the full array length with no trailing tag reads, since a
                    // packed run has no tags between its elements.
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt32();
                    }
                    this.sendTogetherEmotionIds = newArray;
                    // Restores the outer limit. Leaving it out would make the rest of this message
                    // appear empty, and parsing would stop early.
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
     * Describes one sent emotion: its id (field 1), the sender's uid (field 2) and a list of int32
     * values (field 3). It appears inside the send requests and both broadcasts.
     */
    public static final class Emotion extends MessageNano {
        private static volatile Emotion[] _emptyArray;

        public static Emotion[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Emotion[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Tracks only emotionId (0x1) and senderUid (0x2). The values list has no bit; an empty
         * array simply means nothing is written for field 3.
         */
        private int bitField0_;
        private int emotionId;
        private long senderUid;
        /**
         * Public and repeated. Writing an element that is 0 still produces a tag and a zero byte,
         * because only the array's length is checked, not its contents.
         */
        public int[] values;

        public Emotion() {
            clear();
        }

        public int getEmotionId() {
            return emotionId;
        }

        public Emotion setEmotionId(int value) {
            this.emotionId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasEmotionId() {
            return (bitField0_ & 0x1) != 0;
        }

        public long getSenderUid() {
            return senderUid;
        }

        /**
         * senderUid is sent as int64 under field 2, tag 16. A uid that needs 33 bits, such as
         * 5000000000, takes 5 varint bytes.
         */
        public Emotion setSenderUid(long value) {
            this.senderUid = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasSenderUid() {
            return (bitField0_ & 0x2) != 0;
        }

        /**
         * Resets values to the shared empty int array, so after clear the list reads as empty
         * instead of null.
         */
        public Emotion clear() {
            bitField0_ = 0;
            emotionId = 0;
            senderUid = 0L;
            values = WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.emotionId);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt64(2, this.senderUid);
            }
            // Each value is written under tag 24 with no packing, so n values cost n tag bytes
            // plus their varints.
            if (this.values != null && this.values.length > 0) {
                for (int i = 0; i < this.values.length; i++) {
                    output.writeInt32(3, this.values[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.emotionId);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.senderUid);
            }
            // Loops over values exactly as writeTo does, so a list of three small values adds 3 ×
            // 2 = 6 bytes.
            if (this.values != null && this.values.length > 0) {
                for (int i = 0; i < this.values.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, this.values[i]);
                }
            }
            return size;
        }

        /**
         * Scalars take the last value seen, while values keeps appending across tags 24 and 26 and
         * across repeated merges.
         */
        @Override
        public Emotion mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.emotionId = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.senderUid = input.readInt64();
                    bitField0_ |= 0x2;
                    break;
                }
                // Unpacked form of field 3. The lookahead counts the run of tag-24 records so the
                // array is resized only once for it.
                case 24: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int i = this.values == null ? 0 : this.values.length;
                    int[] newArray = new int[i + length];
                    if (i != 0) {
                        System.arraycopy(this.values, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt32();
                        input.readTag();
                    }
                    // The final value is read without consuming another tag, so the outer readTag
                    // sees whatever follows the run.
                    newArray[i] = input.readInt32();
                    this.values = newArray;
                    break;
                }
                // Packed form of field 3, tag 26 = (3 << 3) | 2. A sender using it produces the
                // same values array as one using tag 24.
                case 26: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // Counts elements by decoding varints until the limit is reached. A varint
                    // that crosses the limit makes the read fail instead of spilling into the next
                    // field.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.values == null ? 0 : this.values.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.values, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt32();
                    }
                    this.values = newArray;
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
     * Request carrying one Emotion (field 1) and a boolean privilege flag (field 2). Only the flag
     * has a presence bit; the Emotion counts as present whenever the field is non-null.
     */
    public static final class PSendEmotionReq extends MessageNano {
        private static volatile PSendEmotionReq[] _emptyArray;

        public static PSendEmotionReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PSendEmotionReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        /**
         * Public field whose null value means absent. Once an Emotion is assigned, it is
         * serialized on every write, even if it has no fields set.
         */
        public Emotion emotion;
        private boolean hasPrivilege;

        public PSendEmotionReq() {
            clear();
        }

        /**
         * Returns the flag's value and defaults to false. hasHasPrivilege tells an explicit false
         * apart from a flag that was never set.
         */
        public boolean getHasPrivilege() {
            return hasPrivilege;
        }

        public PSendEmotionReq setHasPrivilege(boolean value) {
            this.hasPrivilege = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasHasPrivilege() {
            return (bitField0_ & 0x1) != 0;
        }

        /**
         * Drops the reference to any Emotion instead of clearing it. Another holder of that
         * Emotion object keeps its contents.
         */
        public PSendEmotionReq clear() {
            bitField0_ = 0;
            emotion = null;
            hasPrivilege = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An Emotion with no fields set is still written as tag 10 and length 0, two bytes,
            // which the receiver decodes as a present but empty Emotion.
            if (this.emotion != null) {
                output.writeMessage(1, this.emotion);
            }
            if ((bitField0_ & 0x1) != 0) {
                // writeBool encodes the flag as one varint byte, 0 or 1, after tag 16.
                output.writeBool(2, this.hasPrivilege);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.emotion != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.emotion);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.hasPrivilege);
            }
            return size;
        }

        @Override
        public PSendEmotionReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Reuses an existing Emotion instead of replacing it. If field 1 appears twice,
                // the second occurrence's scalars overwrite the first's, while its values list is
                // appended to the first list.
                case 10: {
                    if (this.emotion == null) {
                        this.emotion = new Emotion();
                    }
                    input.readMessage(this.emotion);
                    break;
                }
                case 16: {
                    this.hasPrivilege = input.readBool();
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
     * Broadcast of a sent emotion with a send time (int64, field 2) and an animation flag (bool,
     * field 3). The bits are 0x1 for sendTime and 0x2 for isAnimated, so bit positions do not line
     * up with field numbers here: the Emotion in field 1 has no bit.
     */
    public static final class PSendEmotionBroadcast extends MessageNano {
        private static volatile PSendEmotionBroadcast[] _emptyArray;

        public static PSendEmotionBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PSendEmotionBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        public Emotion emotion;
        /**
         * Sent as int64 with no unit defined in this message; any agreement on units has to come
         * from the sender and receiver.
         */
        private long sendTime;
        private boolean isAnimated;

        public PSendEmotionBroadcast() {
            clear();
        }

        public long getSendTime() {
            return sendTime;
        }

        public PSendEmotionBroadcast setSendTime(long value) {
            this.sendTime = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasSendTime() {
            return (bitField0_ & 0x1) != 0;
        }

        public boolean getIsAnimated() {
            return isAnimated;
        }

        /**
         * Sets bit 0x2, which writeTo maps to field 3, tag 24. A false flag is still written once
         * this bit is set.
         */
        public PSendEmotionBroadcast setIsAnimated(boolean value) {
            this.isAnimated = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasIsAnimated() {
            return (bitField0_ & 0x2) != 0;
        }

        public PSendEmotionBroadcast clear() {
            bitField0_ = 0;
            emotion = null;
            sendTime = 0L;
            isAnimated = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the Emotion first, then sendTime, then isAnimated, matching the field numbers 1,
         * 2, 3, the order mergeFrom also accepts.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.emotion != null) {
                output.writeMessage(1, this.emotion);
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(2, this.sendTime);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeBool(3, this.isAnimated);
            }
            super.writeTo(output);
        }

        /**
         * An Emotion holding emotionId 1, plus sendTime 1 and isAnimated true, sizes as (1 + 1 +
         * 2) + 2 + 2 = 8 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.emotion != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.emotion);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.sendTime);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.isAnimated);
            }
            return size;
        }

        /**
         * Tag 10 merges into the existing Emotion, tag 16 overwrites sendTime, and tag 24
         * overwrites isAnimated. Unknown tags are skipped.
         */
        @Override
        public PSendEmotionBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.emotion == null) {
                        this.emotion = new Emotion();
                    }
                    input.readMessage(this.emotion);
                    break;
                }
                case 16: {
                    this.sendTime = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 24: {
                    this.isAnimated = input.readBool();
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
     * Request with a single Emotion in field 1 and no other data. A null emotion serializes to
     * zero bytes.
     */
    public static final class PSendEmotionTogetherReq extends MessageNano {
        private static volatile PSendEmotionTogetherReq[] _emptyArray;

        public static PSendEmotionTogetherReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PSendEmotionTogetherReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Emotion emotion;

        public PSendEmotionTogetherReq() {
            clear();
        }

        /**
         * Resets the one field to null; there are no presence bits to clear here.
         */
        public PSendEmotionTogetherReq clear() {
            emotion = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.emotion != null) {
                output.writeMessage(1, this.emotion);
            }
            super.writeTo(output);
        }

        /**
         * Adds the Emotion's tag, length and body only when it is non-null; an empty Emotion still
         * adds 2 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.emotion != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.emotion);
            }
            return size;
        }

        /**
         * Reads field 1 into a lazily created Emotion and skips every other tag.
         */
        @Override
        public PSendEmotionTogetherReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.emotion == null) {
                        this.emotion = new Emotion();
                    }
                    input.readMessage(this.emotion);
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
     * Broadcast carrying a list of Emotion entries, all under field 1, with one tag-10 record per
     * entry.
     */
    public static final class PSendEmotionTogetherBroadcast extends MessageNano {
        private static volatile PSendEmotionTogetherBroadcast[] _emptyArray;

        public static PSendEmotionTogetherBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PSendEmotionTogetherBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Null entries are allowed in memory but are skipped on write, so the receiver's list
         * leaves them out.
         */
        public Emotion[] emotions;

        public PSendEmotionTogetherBroadcast() {
            clear();
        }

        /**
         * Uses Emotion's own shared empty array, so two cleared broadcasts hold the same
         * zero-length array.
         */
        public PSendEmotionTogetherBroadcast clear() {
            emotions = Emotion.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes entries in array order. The receiver rebuilds them in the same order because
         * mergeFrom appends.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.emotions != null && this.emotions.length > 0) {
                for (int i = 0; i < this.emotions.length; i++) {
                    if (this.emotions[i] != null) {
                        output.writeMessage(1, this.emotions[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.emotions != null && this.emotions.length > 0) {
                for (int i = 0; i < this.emotions.length; i++) {
                    if (this.emotions[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.emotions[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PSendEmotionTogetherBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Counts the run of tag-10 records and then reads each Emotion through
                // readMessage, which applies the length prefix as a limit so one entry cannot read
                // into the next.
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.emotions == null ? 0 : this.emotions.length;
                    // The array is sized to old length + run length. With 0 existing entries and 1
                    // in the run, it has length 1, the loop below is skipped, and only the final
                    // read runs.
                    Emotion[] newArray = new Emotion[i + length];
                    if (i != 0) {
                        System.arraycopy(this.emotions, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Emotion();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Emotion();
                    input.readMessage(newArray[i]);
                    this.emotions = newArray;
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
     * Flower counters with three int32 fields and no presence bits. A field is written only when
     * non-zero, so a receiver cannot tell 0 apart from a missing field; both decode as 0.
     */
    public static final class FlowerStatus extends MessageNano {
        private static volatile FlowerStatus[] _emptyArray;

        public static FlowerStatus[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FlowerStatus[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Public with no has method; 0 is both the default and the value that is never written.
         */
        public int addFlowerInterval;
        public int curFlowerCount;
        public int maxFlowerCount;

        public FlowerStatus() {
            clear();
        }

        /**
         * Zeroes all three counters, which also makes writeTo emit nothing for this message until
         * one is set non-zero.
         */
        public FlowerStatus clear() {
            addFlowerInterval = 0;
            curFlowerCount = 0;
            maxFlowerCount = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The != 0 test replaces a presence bit. Setting addFlowerInterval to 0 before sending
            // omits field 1, and the receiver keeps its own current value, or 0 on a fresh
            // instance.
            if (this.addFlowerInterval != 0) {
                output.writeInt32(1, this.addFlowerInterval);
            }
            if (this.curFlowerCount != 0) {
                output.writeInt32(2, this.curFlowerCount);
            }
            if (this.maxFlowerCount != 0) {
                output.writeInt32(3, this.maxFlowerCount);
            }
            super.writeTo(output);
        }

        /**
         * Follows the same non-zero tests as writeTo. Counters of 30, 2 and 5 give 2 + 2 + 2 = 6
         * bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.addFlowerInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.addFlowerInterval);
            }
            if (this.curFlowerCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.curFlowerCount);
            }
            if (this.maxFlowerCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.maxFlowerCount);
            }
            return size;
        }

        /**
         * Assigns the parsed values with no bits to set. A field sent explicitly as 0 does
         * overwrite a previous value during a merge.
         */
        @Override
        public FlowerStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.addFlowerInterval = input.readInt32();
                    break;
                }
                case 16: {
                    this.curFlowerCount = input.readInt32();
                    break;
                }
                case 24: {
                    this.maxFlowerCount = input.readInt32();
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
     * Request with no fields; only its presence inside the envelope, under field 6201, conveys
     * anything.
     */
    public static final class PGetFlowerStatusReq extends MessageNano {
        private static volatile PGetFlowerStatusReq[] _emptyArray;

        public static PGetFlowerStatusReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetFlowerStatusReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PGetFlowerStatusReq() {
            clear();
        }

        /**
         * Resets only the cached size, since the message stores nothing else.
         */
        public PGetFlowerStatusReq clear() {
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

        /**
         * Accepts and drops any fields the sender includes.
         */
        @Override
        public PGetFlowerStatusReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Response wrapping one optional FlowerStatus in field 1. Because FlowerStatus omits zero
     * counters, a status of all zeros is sent as tag 10 with length 0.
     */
    public static final class PGetFlowerStatusRes extends MessageNano {
        private static volatile PGetFlowerStatusRes[] _emptyArray;

        public static PGetFlowerStatusRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetFlowerStatusRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FlowerStatus flowerStatus;

        public PGetFlowerStatusRes() {
            clear();
        }

        /**
         * Sets flowerStatus to null, so a reused response sends no field 1 until a new status is
         * assigned.
         */
        public PGetFlowerStatusRes clear() {
            flowerStatus = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.flowerStatus != null) {
                output.writeMessage(1, this.flowerStatus);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.flowerStatus != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.flowerStatus);
            }
            return size;
        }

        @Override
        public PGetFlowerStatusRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Creates the FlowerStatus on first sight and merges any later tag-10 occurrence
                // into the same object.
                case 10: {
                    if (this.flowerStatus == null) {
                        this.flowerStatus = new FlowerStatus();
                    }
                    input.readMessage(this.flowerStatus);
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
     * Flower send request: target uid (int64, field 1), count (int32, field 2) and an anonymous
     * flag (bool, field 3), each with its own presence bit, 0x1, 0x2 and 0x4.
     */
    public static final class PSendFlowerReq extends MessageNano {
        private static volatile PSendFlowerReq[] _emptyArray;

        public static PSendFlowerReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PSendFlowerReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long targetUid;
        private int count;
        private boolean anonymous;

        public PSendFlowerReq() {
            clear();
        }

        public long getTargetUid() {
            return targetUid;
        }

        public PSendFlowerReq setTargetUid(long value) {
            this.targetUid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasTargetUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getCount() {
            return count;
        }

        /**
         * Accepts any int, with no range check here. A negative count is encoded as a 10-byte
         * varint.
         */
        public PSendFlowerReq setCount(int value) {
            this.count = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasCount() {
            return (bitField0_ & 0x2) != 0;
        }

        /**
         * Returns false both when the flag was sent as false and when it was never set;
         * hasAnonymous tells the two apart.
         */
        public boolean getAnonymous() {
            return anonymous;
        }

        public PSendFlowerReq setAnonymous(boolean value) {
            this.anonymous = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasAnonymous() {
            return (bitField0_ & 0x4) != 0;
        }

        /**
         * Clears all three values and their bits, so writeTo emits nothing until a setter is
         * called again.
         */
        public PSendFlowerReq clear() {
            bitField0_ = 0;
            targetUid = 0L;
            count = 0;
            anonymous = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Each field is gated by its bit. Sending targetUid 1 and count 1 without touching
         * anonymous produces 4 bytes and no field 3.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.targetUid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(2, this.count);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeBool(3, this.anonymous);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.targetUid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.anonymous);
            }
            return size;
        }

        /**
         * Tags 8, 16 and 24 decode the three varints, each setting its bit so has methods report
         * them as present.
         */
        @Override
        public PSendFlowerReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.targetUid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.count = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                case 24: {
                    this.anonymous = input.readBool();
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
     * Flower send response with target uid and count (bits 0x1 and 0x2), plus an optional updated
     * FlowerStatus in field 3, whose presence is shown by a non-null reference.
     */
    public static final class PSendFlowerRes extends MessageNano {
        private static volatile PSendFlowerRes[] _emptyArray;

        public static PSendFlowerRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PSendFlowerRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long targetUid;
        private int count;
        /**
         * Public and nullable; when set, it is written under tag 26 = (3 << 3) | 2.
         */
        public FlowerStatus flowerStatus;

        public PSendFlowerRes() {
            clear();
        }

        public long getTargetUid() {
            return targetUid;
        }

        public PSendFlowerRes setTargetUid(long value) {
            this.targetUid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasTargetUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getCount() {
            return count;
        }

        public PSendFlowerRes setCount(int value) {
            this.count = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasCount() {
            return (bitField0_ & 0x2) != 0;
        }

        /**
         * Clears both bits and drops the status reference in one step.
         */
        public PSendFlowerRes clear() {
            bitField0_ = 0;
            targetUid = 0L;
            count = 0;
            flowerStatus = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.targetUid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(2, this.count);
            }
            if (this.flowerStatus != null) {
                output.writeMessage(3, this.flowerStatus);
            }
            super.writeTo(output);
        }

        /**
         * Adds the nested status size only when present. A status with curFlowerCount 4 alone adds
         * 1 + 1 + 2 = 4 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.targetUid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
            }
            if (this.flowerStatus != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.flowerStatus);
            }
            return size;
        }

        @Override
        public PSendFlowerRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.targetUid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.count = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                // Field 3 arrives length-delimited, so readMessage limits FlowerStatus.mergeFrom
                // to exactly its declared bytes.
                case 26: {
                    if (this.flowerStatus == null) {
                        this.flowerStatus = new FlowerStatus();
                    }
                    input.readMessage(this.flowerStatus);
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
     * Broadcast of a flower send: sender uid, receiver uid, count and anonymous flag as fields 1
     * to 4, with presence bits 0x1, 0x2, 0x4 and 0x8.
     */
    public static final class PSendFlowerBroadcast extends MessageNano {
        private static volatile PSendFlowerBroadcast[] _emptyArray;

        public static PSendFlowerBroadcast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PSendFlowerBroadcast[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long sendUid;
        private long receiveUid;
        private int count;
        private boolean anonymous;

        public PSendFlowerBroadcast() {
            clear();
        }

        public long getSendUid() {
            return sendUid;
        }

        public PSendFlowerBroadcast setSendUid(long value) {
            this.sendUid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasSendUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public long getReceiveUid() {
            return receiveUid;
        }

        public PSendFlowerBroadcast setReceiveUid(long value) {
            this.receiveUid = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasReceiveUid() {
            return (bitField0_ & 0x2) != 0;
        }

        public int getCount() {
            return count;
        }

        public PSendFlowerBroadcast setCount(int value) {
            this.count = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasCount() {
            return (bitField0_ & 0x4) != 0;
        }

        /**
         * Unlike PSendFlowerReq's getAnonymous, this getter is named isAnonymous. Both return the
         * raw flag and default to false.
         */
        public boolean isAnonymous() {
            return anonymous;
        }

        public PSendFlowerBroadcast setAnonymous(boolean value) {
            this.anonymous = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasAnonymous() {
            return (bitField0_ & 0x8) != 0;
        }

        /**
         * Returns the broadcast to an empty state with every bit cleared, ready to be reused for
         * another send.
         */
        public PSendFlowerBroadcast clear() {
            bitField0_ = 0;
            sendUid = 0L;
            receiveUid = 0L;
            count = 0;
            anonymous = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.sendUid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt64(2, this.receiveUid);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt32(3, this.count);
            }
            // The flag is field 4, so it is written under tag 32 = (4 << 3) | 0, one byte, plus
            // one byte for the value.
            if ((bitField0_ & 0x8) != 0) {
                output.writeBool(4, this.anonymous);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.sendUid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.receiveUid);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.count);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.anonymous);
            }
            return size;
        }

        /**
         * Reads the four fields in any order and keeps the last value for each, setting the
         * matching bit.
         */
        @Override
        public PSendFlowerBroadcast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.sendUid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.receiveUid = input.readInt64();
                    bitField0_ |= 0x2;
                    break;
                }
                case 24: {
                    this.count = input.readInt32();
                    bitField0_ |= 0x4;
                    break;
                }
                case 32: {
                    this.anonymous = input.readBool();
                    bitField0_ |= 0x8;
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
     * Plugin descriptor made of two int32 fields, a type in field 1 and a state in field 2, each
     * with a presence bit. The meaning of their values is not defined in this message.
     */
    public static final class PluginInfo extends MessageNano {
        private static volatile PluginInfo[] _emptyArray;

        public static PluginInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PluginInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private int pluginType;
        private int pluginState;

        public PluginInfo() {
            clear();
        }

        public int getPluginType() {
            return pluginType;
        }

        /**
         * Sets bit 0x1, so writeTo emits the type even when it is 0.
         */
        public PluginInfo setPluginType(int value) {
            this.pluginType = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasPluginType() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getPluginState() {
            return pluginState;
        }

        public PluginInfo setPluginState(int value) {
            this.pluginState = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasPluginState() {
            return (bitField0_ & 0x2) != 0;
        }

        /**
         * Clears both values and both bits; hasPluginType and hasPluginState return false
         * afterwards.
         */
        public PluginInfo clear() {
            bitField0_ = 0;
            pluginType = 0;
            pluginState = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.pluginType);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(2, this.pluginState);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. Type 1 and state 2 size as 2 + 2 = 4 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.pluginType);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.pluginState);
            }
            return size;
        }

        @Override
        public PluginInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.pluginType = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.pluginState = input.readInt32();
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
     * Request naming one target uid in field 1. Without setTargetUid it serializes to zero bytes.
     */
    public static final class PGetPluginInfoReq extends MessageNano {
        private static volatile PGetPluginInfoReq[] _emptyArray;

        public static PGetPluginInfoReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetPluginInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long targetUid;

        public PGetPluginInfoReq() {
            clear();
        }

        public long getTargetUid() {
            return targetUid;
        }

        /**
         * Stores the uid and sets bit 0x1. A uid of 0 set this way is still sent.
         */
        public PGetPluginInfoReq setTargetUid(long value) {
            this.targetUid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasTargetUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public PGetPluginInfoReq clear() {
            bitField0_ = 0;
            targetUid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.targetUid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.targetUid);
            }
            return size;
        }

        /**
         * Tag 8 is the only field it keeps; anything else is skipped.
         */
        @Override
        public PGetPluginInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.targetUid = input.readInt64();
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
     * Response with one optional PluginInfo in field 1; a null reference means no field 1 on the
     * wire.
     */
    public static final class PGetPluginInfoRes extends MessageNano {
        private static volatile PGetPluginInfoRes[] _emptyArray;

        public static PGetPluginInfoRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetPluginInfoRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PluginInfo pluginInfo;

        public PGetPluginInfoRes() {
            clear();
        }

        /**
         * Drops the PluginInfo reference instead of clearing the object it points to.
         */
        public PGetPluginInfoRes clear() {
            pluginInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.pluginInfo != null) {
                output.writeMessage(1, this.pluginInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.pluginInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.pluginInfo);
            }
            return size;
        }

        @Override
        public PGetPluginInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Creates the PluginInfo on first use and merges repeated occurrences into it, so
                // a second tag-10 record overrides only the fields it carries.
                case 10: {
                    if (this.pluginInfo == null) {
                        this.pluginInfo = new PluginInfo();
                    }
                    input.readMessage(this.pluginInfo);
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
     * Per-user text status: uid (int64, field 1), a forbidden flag (bool, field 2) and a forbid
     * duration in seconds (int32, field 3), with bits 0x1, 0x2 and 0x4.
     */
    public static final class TextStatus extends MessageNano {
        private static volatile TextStatus[] _emptyArray;

        public static TextStatus[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TextStatus[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long uid;
        private boolean forbidden;
        private int forbidSeconds;

        public TextStatus() {
            clear();
        }

        public long getUid() {
            return uid;
        }

        public TextStatus setUid(long value) {
            this.uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasUid() {
            return (bitField0_ & 0x1) != 0;
        }

        /**
         * Returns the stored flag only; nothing here links forbidden to forbidSeconds, so a
         * receiver has to check each on its own.
         */
        public boolean isForbidden() {
            return forbidden;
        }

        public TextStatus setForbidden(boolean value) {
            this.forbidden = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasForbidden() {
            return (bitField0_ & 0x2) != 0;
        }

        public int getForbidSeconds() {
            return forbidSeconds;
        }

        /**
         * Stores the int as given with no range check; a negative value is sent as a 10-byte
         * varint.
         */
        public TextStatus setForbidSeconds(int value) {
            this.forbidSeconds = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasForbidSeconds() {
            return (bitField0_ & 0x4) != 0;
        }

        /**
         * Resets all three values and presence bits so the status can be refilled for another
         * user.
         */
        public TextStatus clear() {
            bitField0_ = 0;
            uid = 0L;
            forbidden = false;
            forbidSeconds = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes uid, forbidden and forbidSeconds in that order, each only when its bit is set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.uid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeBool(2, this.forbidden);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt32(3, this.forbidSeconds);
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
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.forbidden);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.forbidSeconds);
            }
            return size;
        }

        /**
         * Decodes tags 8, 16 and 24. A forbidden value is decoded from a varint, so any non-zero
         * value reads as true.
         */
        @Override
        public TextStatus mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    this.forbidden = input.readBool();
                    bitField0_ |= 0x2;
                    break;
                }
                case 24: {
                    this.forbidSeconds = input.readInt32();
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
     * Text status query for a room: a FtsCommon.RoomId in field 1 and a list of int64 uids in
     * field 2. uids is sent unpacked but accepted in either form.
     */
    public static final class PGetTextStatusReq extends MessageNano {
        private static volatile PGetTextStatusReq[] _emptyArray;

        public static PGetTextStatusReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetTextStatusReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FtsCommon.RoomId roomId;
        /**
         * Public array, emptied to the runtime's shared empty long array by clear. Each element
         * costs a tag byte plus a varint of up to 10 bytes.
         */
        public long[] uids;

        public PGetTextStatusReq() {
            clear();
        }

        /**
         * Clears roomId to null and uids to the shared empty array.
         */
        public PGetTextStatusReq clear() {
            roomId = null;
            uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != null) {
                output.writeMessage(1, this.roomId);
            }
            // Writes each uid under tag 16. For uids {1, 2}: 16, 1, 16, 2, four bytes.
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    output.writeInt64(2, this.uids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomId);
            }
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, this.uids[i]);
                }
            }
            return size;
        }

        @Override
        public PGetTextStatusReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomId == null) {
                        this.roomId = new FtsCommon.RoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                // Unpacked run of tag-16 uids; the array is grown once per run and the new uids
                // are appended.
                case 16: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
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
                // Packed uids under tag 18 = (2 << 3) | 2. A length of 3 followed by 01 02 03
                // yields three uids appended after any already held.
                case 18: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // Counts int64 varints up to the limit before allocating, because the byte
                    // length alone does not give the element count.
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
     * Text status response: the room id in field 1 and a list of TextStatus entries in field 2.
     */
    public static final class PGetTextStatusRes extends MessageNano {
        private static volatile PGetTextStatusRes[] _emptyArray;

        public static PGetTextStatusRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetTextStatusRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FtsCommon.RoomId roomId;
        /**
         * Public array of per-user statuses. Null entries are left out of the output.
         */
        public TextStatus[] statuses;

        public PGetTextStatusRes() {
            clear();
        }

        /**
         * Clears the room reference and resets statuses to TextStatus's shared empty array.
         */
        public PGetTextStatusRes clear() {
            roomId = null;
            statuses = TextStatus.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != null) {
                output.writeMessage(1, this.roomId);
            }
            // Each non-null status becomes one tag-18 record holding its own length-prefixed body.
            if (this.statuses != null && this.statuses.length > 0) {
                for (int i = 0; i < this.statuses.length; i++) {
                    if (this.statuses[i] != null) {
                        output.writeMessage(2, this.statuses[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomId);
            }
            if (this.statuses != null && this.statuses.length > 0) {
                for (int i = 0; i < this.statuses.length; i++) {
                    if (this.statuses[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, this.statuses[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PGetTextStatusRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomId == null) {
                        this.roomId = new FtsCommon.RoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                // Here tag 18 carries repeated messages, not packed varints, since field 2 is a
                // message type. Each record is read fully by readMessage before the readTag that
                // follows it.
                case 18: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.statuses == null ? 0 : this.statuses.length;
                    TextStatus[] newArray = new TextStatus[i + length];
                    if (i != 0) {
                        System.arraycopy(this.statuses, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new TextStatus();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new TextStatus();
                    input.readMessage(newArray[i]);
                    this.statuses = newArray;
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
     * Unicast carrying a room id and an int32 permission value (field 2, bit 0x1). The meaning of
     * the permission values is not defined in this message.
     */
    public static final class PTextPermissionUnicast extends MessageNano {
        private static volatile PTextPermissionUnicast[] _emptyArray;

        public static PTextPermissionUnicast[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PTextPermissionUnicast[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        public FtsCommon.RoomId roomId;
        private int permission;

        public PTextPermissionUnicast() {
            clear();
        }

        public int getPermission() {
            return permission;
        }

        /**
         * Sets bit 0x1, so writeTo sends the permission even when it is 0.
         */
        public PTextPermissionUnicast setPermission(int value) {
            this.permission = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasPermission() {
            return (bitField0_ & 0x1) != 0;
        }

        /**
         * Resets the room reference, the permission and its bit together.
         */
        public PTextPermissionUnicast clear() {
            bitField0_ = 0;
            roomId = null;
            permission = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomId != null) {
                output.writeMessage(1, this.roomId);
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(2, this.permission);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.roomId);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.permission);
            }
            return size;
        }

        /**
         * Tag 10 merges into the room id object, and tag 16 overwrites the permission and sets its
         * bit.
         */
        @Override
        public PTextPermissionUnicast mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.roomId == null) {
                        this.roomId = new FtsCommon.RoomId();
                    }
                    input.readMessage(this.roomId);
                    break;
                }
                case 16: {
                    this.permission = input.readInt32();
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
     * One answer: an int64 id (field 1) and a string content (field 2, tag 18), with bits 0x1 and
     * 0x2.
     */
    public static final class AnswerInfo extends MessageNano {
        private static volatile AnswerInfo[] _emptyArray;

        public static AnswerInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnswerInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long id;
        private String content;

        public AnswerInfo() {
            clear();
        }

        public long getId() {
            return id;
        }

        public AnswerInfo setId(long value) {
            this.id = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasId() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getContent() {
            return content;
        }

        /**
         * Throws on null before changing anything, so content stays non-null, either "" from clear
         * or the last value set.
         */
        public AnswerInfo setContent(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.content = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasContent() {
            return (bitField0_ & 0x2) != 0;
        }

        /**
         * Sets content back to "" and clears both bits; getContent then returns "" and hasContent
         * returns false.
         */
        public AnswerInfo clear() {
            bitField0_ = 0;
            id = 0L;
            content = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the id first, then the content. An id of 1 with content "ok" takes 2 + 4 = 6
         * bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.id);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.content);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.content);
            }
            return size;
        }

        @Override
        public AnswerInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.id = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                // Tag 18 = (2 << 3) | 2: the content string is length-delimited.
                case 18: {
                    this.content = input.readString();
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
     * One question: an int64 id (field 1), question text (field 2) and a list of AnswerInfo
     * entries (field 3, tag 26).
     */
    public static final class QuestionInfo extends MessageNano {
        private static volatile QuestionInfo[] _emptyArray;

        public static QuestionInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QuestionInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long questionId;
        private String question;
        /**
         * Public answer list; only id and question have presence bits.
         */
        public AnswerInfo[] answers;

        public QuestionInfo() {
            clear();
        }

        public long getQuestionId() {
            return questionId;
        }

        public QuestionInfo setQuestionId(long value) {
            this.questionId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasQuestionId() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getQuestion() {
            return question;
        }

        /**
         * Throws on null, keeping question a non-null string as writeTo expects.
         */
        public QuestionInfo setQuestion(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.question = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasQuestion() {
            return (bitField0_ & 0x2) != 0;
        }

        /**
         * Resets the answers to AnswerInfo's shared empty array and clears both bits.
         */
        public QuestionInfo clear() {
            bitField0_ = 0;
            questionId = 0L;
            question = "";
            answers = AnswerInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.questionId);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.question);
            }
            // Each non-null answer is written as its own tag-26 record, in array order.
            if (this.answers != null && this.answers.length > 0) {
                for (int i = 0; i < this.answers.length; i++) {
                    if (this.answers[i] != null) {
                        output.writeMessage(3, this.answers[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.questionId);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.question);
            }
            // The size grows by 1 + length varint + body for each answer. An answer with only id 1
            // adds 1 + 1 + 2 = 4 bytes.
            if (this.answers != null && this.answers.length > 0) {
                for (int i = 0; i < this.answers.length; i++) {
                    if (this.answers[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, this.answers[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public QuestionInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.questionId = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    this.question = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                // Appends a run of answers. Merging a second QuestionInfo body into the same
                // instance adds its answers after the first body's answers rather than replacing
                // them.
                case 26: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.answers == null ? 0 : this.answers.length;
                    AnswerInfo[] newArray = new AnswerInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.answers, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new AnswerInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new AnswerInfo();
                    input.readMessage(newArray[i]);
                    this.answers = newArray;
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
     * Question request: a target uid (int64, field 1) and a count (int32, field 2), each with a
     * presence bit.
     */
    public static final class PGetQuestionReq extends MessageNano {
        private static volatile PGetQuestionReq[] _emptyArray;

        public static PGetQuestionReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetQuestionReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long targetUid;
        private int count;

        public PGetQuestionReq() {
            clear();
        }

        public long getTargetUid() {
            return targetUid;
        }

        public PGetQuestionReq setTargetUid(long value) {
            this.targetUid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasTargetUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getCount() {
            return count;
        }

        /**
         * Sets bit 0x2 and keeps the int as given; no range is enforced here.
         */
        public PGetQuestionReq setCount(int value) {
            this.count = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasCount() {
            return (bitField0_ & 0x2) != 0;
        }

        /**
         * Clears both values and both bits.
         */
        public PGetQuestionReq clear() {
            bitField0_ = 0;
            targetUid = 0L;
            count = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.targetUid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(2, this.count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.targetUid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
            }
            return size;
        }

        /**
         * Reads tags 8 and 16 and keeps the last value seen for each.
         */
        @Override
        public PGetQuestionReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.targetUid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.count = input.readInt32();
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
     * Question response: target uid (field 1), an int64 nextTimestamp (field 2) and an optional
     * QuestionInfo (field 3, tag 26).
     */
    public static final class PGetQuestionRes extends MessageNano {
        private static volatile PGetQuestionRes[] _emptyArray;

        public static PGetQuestionRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PGetQuestionRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long targetUid;
        private long nextTimestamp;
        public QuestionInfo questionInfo;

        public PGetQuestionRes() {
            clear();
        }

        public long getTargetUid() {
            return targetUid;
        }

        public PGetQuestionRes setTargetUid(long value) {
            this.targetUid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasTargetUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public long getNextTimestamp() {
            return nextTimestamp;
        }

        /**
         * Stores the value and sets bit 0x2. No unit is defined in this message.
         */
        public PGetQuestionRes setNextTimestamp(long value) {
            this.nextTimestamp = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasNextTimestamp() {
            return (bitField0_ & 0x2) != 0;
        }

        /**
         * Clears both bits and drops the QuestionInfo reference.
         */
        public PGetQuestionRes clear() {
            bitField0_ = 0;
            targetUid = 0L;
            nextTimestamp = 0L;
            questionInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.targetUid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt64(2, this.nextTimestamp);
            }
            if (this.questionInfo != null) {
                output.writeMessage(3, this.questionInfo);
            }
            super.writeTo(output);
        }

        /**
         * Sizes the nested question, answers included, through computeMessageSize, so a large
         * answer list is counted inside field 3's length prefix.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.targetUid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.nextTimestamp);
            }
            if (this.questionInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.questionInfo);
            }
            return size;
        }

        @Override
        public PGetQuestionRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.targetUid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.nextTimestamp = input.readInt64();
                    bitField0_ |= 0x2;
                    break;
                }
                // Creates the QuestionInfo on first sight; a later tag-26 record merges into it
                // and appends further answers.
                case 26: {
                    if (this.questionInfo == null) {
                        this.questionInfo = new QuestionInfo();
                    }
                    input.readMessage(this.questionInfo);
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
     * Query by question id: a single int64 in field 1 with presence bit 0x1.
     */
    public static final class PQueryQuestionReq extends MessageNano {
        private static volatile PQueryQuestionReq[] _emptyArray;

        public static PQueryQuestionReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PQueryQuestionReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long questionId;

        public PQueryQuestionReq() {
            clear();
        }

        public long getQuestionId() {
            return questionId;
        }

        public PQueryQuestionReq setQuestionId(long value) {
            this.questionId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasQuestionId() {
            return (bitField0_ & 0x1) != 0;
        }

        /**
         * Clears the id and its bit, after which the message serializes to zero bytes.
         */
        public PQueryQuestionReq clear() {
            bitField0_ = 0;
            questionId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.questionId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.questionId);
            }
            return size;
        }

        /**
         * Keeps only tag 8; other fields are skipped.
         */
        @Override
        public PQueryQuestionReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.questionId = input.readInt64();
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
     * Response carrying one optional QuestionInfo in field 1.
     */
    public static final class PQueryQuestionRes extends MessageNano {
        private static volatile PQueryQuestionRes[] _emptyArray;

        public static PQueryQuestionRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PQueryQuestionRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QuestionInfo questionInfo;

        public PQueryQuestionRes() {
            clear();
        }

        /**
         * Drops the QuestionInfo reference.
         */
        public PQueryQuestionRes clear() {
            questionInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.questionInfo != null) {
                output.writeMessage(1, this.questionInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.questionInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.questionInfo);
            }
            return size;
        }

        /**
         * Reads the QuestionInfo through readMessage, which limits it to the bytes of field 1.
         */
        @Override
        public PQueryQuestionRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (this.questionInfo == null) {
                        this.questionInfo = new QuestionInfo();
                    }
                    input.readMessage(this.questionInfo);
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
     * One dictionary entry: an int64 index (field 1) and a string value (field 2), with bits 0x1
     * and 0x2.
     */
    public static final class StringDic extends MessageNano {
        private static volatile StringDic[] _emptyArray;

        public static StringDic[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StringDic[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long index;
        private String value;

        public StringDic() {
            clear();
        }

        public long getIndex() {
            return index;
        }

        public StringDic setIndex(long value) {
            this.index = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasIndex() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getValue() {
            return value;
        }

        /**
         * The parameter has the same name as the field, so the assignment uses this.value to reach
         * the field. A null argument throws before any change.
         */
        public StringDic setValue(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.value = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasValue() {
            return (bitField0_ & 0x2) != 0;
        }

        /**
         * Sets value back to "" and index back to 0 and clears both bits.
         */
        public StringDic clear() {
            bitField0_ = 0;
            index = 0L;
            value = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes index, then value. Index 7 with value "a" takes 2 + 3 = 5 bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.index);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.index);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
            }
            return size;
        }

        /**
         * Tag 8 sets the index and tag 18 sets the string; both set their bits.
         */
        @Override
        public StringDic mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.index = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    this.value = input.readString();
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
     * Dictionary request with no fields; it is sent inside the envelope under field 16001.
     */
    public static final class PQueryStringDicReq extends MessageNano {
        private static volatile PQueryStringDicReq[] _emptyArray;

        public static PQueryStringDicReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PQueryStringDicReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PQueryStringDicReq() {
            clear();
        }

        /**
         * Resets only the cached size.
         */
        public PQueryStringDicReq clear() {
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

        /**
         * Skips any fields that arrive and keeps nothing.
         */
        @Override
        public PQueryStringDicReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Dictionary response: a list of StringDic entries in field 1. The order on the wire is the
     * array order.
     */
    public static final class PQueryStringDicRes extends MessageNano {
        private static volatile PQueryStringDicRes[] _emptyArray;

        public static PQueryStringDicRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PQueryStringDicRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Public array that may hold several entries with the same index; nothing here removes
         * duplicates.
         */
        public StringDic[] dics;

        public PQueryStringDicRes() {
            clear();
        }

        /**
         * Resets the list to StringDic's shared empty array.
         */
        public PQueryStringDicRes clear() {
            dics = StringDic.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes each non-null entry as a separate tag-10 record.
            if (this.dics != null && this.dics.length > 0) {
                for (int i = 0; i < this.dics.length; i++) {
                    if (this.dics[i] != null) {
                        output.writeMessage(1, this.dics[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.dics != null && this.dics.length > 0) {
                for (int i = 0; i < this.dics.length; i++) {
                    if (this.dics[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.dics[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PQueryStringDicRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Reads a run of tag-10 entries and appends them, so a merge adds entries without
                // looking up existing indexes.
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.dics == null ? 0 : this.dics.length;
                    StringDic[] newArray = new StringDic[i + length];
                    if (i != 0) {
                        System.arraycopy(this.dics, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new StringDic();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new StringDic();
                    input.readMessage(newArray[i]);
                    this.dics = newArray;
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
     * Per-user activity configuration: a public uid (int64, field 1) and two int64 lists,
     * configType (field 2) and dicIndex (field 3). Each list accepts both packed and unpacked
     * encodings.
     */
    public static final class ActivityUidConf extends MessageNano {
        private static volatile ActivityUidConf[] _emptyArray;

        public static ActivityUidConf[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ActivityUidConf[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * No presence bit: the uid is written only when non-zero, so a uid of 0 never reaches the
         * wire.
         */
        public long uid;
        /**
         * Nothing here keeps configType and dicIndex the same length; each list is filled and
         * serialized on its own.
         */
        public long[] configType;
        public long[] dicIndex;

        public ActivityUidConf() {
            clear();
        }

        /**
         * Zeroes the uid and points both lists at the runtime's shared empty long array.
         */
        public ActivityUidConf clear() {
            uid = 0L;
            configType = WireFormatNano.EMPTY_LONG_ARRAY;
            dicIndex = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Uses a non-zero test instead of a presence bit, like FlowerStatus's counters.
            if (this.uid != 0L) {
                output.writeInt64(1, this.uid);
            }
            // Writes configType unpacked under tag 16. For {5, 6}: 16, 5, 16, 6.
            if (this.configType != null && this.configType.length > 0) {
                for (int i = 0; i < this.configType.length; i++) {
                    output.writeInt64(2, this.configType[i]);
                }
            }
            // Writes dicIndex unpacked under tag 24 = (3 << 3) | 0.
            if (this.dicIndex != null && this.dicIndex.length > 0) {
                for (int i = 0; i < this.dicIndex.length; i++) {
                    output.writeInt64(3, this.dicIndex[i]);
                }
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. uid 1, configType {5} and dicIndex {9, 10} size as 2 + 2 + 4 = 8 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uid != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if (this.configType != null && this.configType.length > 0) {
                for (int i = 0; i < this.configType.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, this.configType[i]);
                }
            }
            if (this.dicIndex != null && this.dicIndex.length > 0) {
                for (int i = 0; i < this.dicIndex.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(3, this.dicIndex[i]);
                }
            }
            return size;
        }

        @Override
        public ActivityUidConf mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Overwrites the uid without any bit. A uid sent as 0 replaces an earlier non-zero
                // value during a merge.
                case 8: {
                    this.uid = input.readInt64();
                    break;
                }
                // Unpacked configType values; the run length is counted ahead so the array is
                // reallocated once per run.
                case 16: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = this.configType == null ? 0 : this.configType.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.configType, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.configType = newArray;
                    break;
                }
                // Packed configType under tag 18. Its values are appended after any unpacked ones
                // already read.
                case 18: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.configType == null ? 0 : this.configType.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.configType, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.configType = newArray;
                    input.popLimit(limit);
                    break;
                }
                // Unpacked dicIndex values under tag 24, appended in the order they arrive.
                case 24: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int i = this.dicIndex == null ? 0 : this.dicIndex.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.dicIndex, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.dicIndex = newArray;
                    break;
                }
                // Packed dicIndex under tag 26 = (3 << 3) | 2. It uses the same count, rewind and
                // fill passes as the packed configType case.
                case 26: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.dicIndex == null ? 0 : this.dicIndex.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.dicIndex, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.dicIndex = newArray;
                    // Restores the outer limit so parsing can continue with the rest of this
                    // ActivityUidConf.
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
     * Request with no fields, sent inside the envelope under field 16003.
     */
    public static final class PActivityUidConfReq extends MessageNano {
        private static volatile PActivityUidConfReq[] _emptyArray;

        public static PActivityUidConfReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PActivityUidConfReq[0];
                    }
                }
            }
            return _emptyArray;
        }


        public PActivityUidConfReq() {
            clear();
        }

        /**
         * Resets only the cached size.
         */
        public PActivityUidConfReq clear() {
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

        /**
         * Consumes and drops any fields present.
         */
        @Override
        public PActivityUidConfReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
     * Response carrying a list of ActivityUidConf entries in field 1.
     */
    public static final class PActivityUidConfRes extends MessageNano {
        private static volatile PActivityUidConfRes[] _emptyArray;

        public static PActivityUidConfRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PActivityUidConfRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Public array; null entries are skipped on write, and entries with the same uid are kept
         * as separate entries.
         */
        public ActivityUidConf[] confs;

        public PActivityUidConfRes() {
            clear();
        }

        /**
         * Resets the list to ActivityUidConf's shared empty array.
         */
        public PActivityUidConfRes clear() {
            confs = ActivityUidConf.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes each non-null configuration as its own tag-10 record, holding the full
            // packed-or-not body that ActivityUidConf.writeTo produces.
            if (this.confs != null && this.confs.length > 0) {
                for (int i = 0; i < this.confs.length; i++) {
                    if (this.confs[i] != null) {
                        output.writeMessage(1, this.confs[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.confs != null && this.confs.length > 0) {
                for (int i = 0; i < this.confs.length; i++) {
                    if (this.confs[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, this.confs[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public PActivityUidConfRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Appends each configuration run. Every entry is parsed inside its own length
                // limit, so the packed cases in ActivityUidConf cannot read past it.
                case 10: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.confs == null ? 0 : this.confs.length;
                    ActivityUidConf[] newArray = new ActivityUidConf[i + length];
                    if (i != 0) {
                        System.arraycopy(this.confs, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ActivityUidConf();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ActivityUidConf();
                    input.readMessage(newArray[i]);
                    this.confs = newArray;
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
     * Envelope: an int32 uri (field 1), a FtsCommon.PHeader (field 2) and one nullable field per
     * plugin message, numbered from 6001 to 16004. Nothing here limits how many payloads are set;
     * every non-null one is written and every one present is parsed.
     */
    public static final class FtsPluginProto extends MessageNano {
        private static volatile FtsPluginProto[] _emptyArray;

        public static FtsPluginProto[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FtsPluginProto[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * No presence bit: the uri is written only when non-zero, so a uri of 0 is the same as no
         * uri on the wire.
         */
        public int uri;
        /**
         * Public header object, written under field 2 when non-null and merged into on parse.
         */
        public FtsCommon.PHeader header;
        public PGetEmotionConfigReq getEmotionConfigReq;
        public PGetEmotionConfigRes getEmotionConfigRes;
        public PSendEmotionReq sendEmotionReq;
        public PSendEmotionTogetherReq sendEmotionTogetherReq;
        public PSendEmotionBroadcast sendEmotionBroadcast;
        public PSendEmotionTogetherBroadcast sendEmotionTogetherBroadcast;
        public PGetFlowerStatusReq getFlowerStatusReq;
        public PGetFlowerStatusRes getFlowerStatusRes;
        public PSendFlowerReq sendFlowerReq;
        public PSendFlowerRes sendFlowerRes;
        public PSendFlowerBroadcast sendFlowerBroadcast;
        public PGetPluginInfoReq getPluginInfoReq;
        public PGetPluginInfoRes getPluginInfoRes;
        public PGetTextStatusReq getTextStatusReq;
        public PGetTextStatusRes getTextStatusRes;
        public PTextPermissionUnicast textPermissionUnicast;
        public PGetQuestionReq getQuestionReq;
        public PGetQuestionRes getQuestionRes;
        public PQueryQuestionReq queryQuestionReq;
        public PQueryQuestionRes queryQuestionRes;
        public PQueryStringDicReq queryStringDicReq;
        public PQueryStringDicRes queryStringDicRes;
        public PActivityUidConfReq activityUidConfReq;
        public PActivityUidConfRes activityUidConfRes;

        public FtsPluginProto() {
            clear();
        }

        /**
         * Resets the uri to 0 and every nested reference to null. The objects themselves are not
         * cleared, so any other holder of them keeps their contents.
         */
        public FtsPluginProto clear() {
            uri = 0;
            header = null;
            getEmotionConfigReq = null;
            getEmotionConfigRes = null;
            sendEmotionReq = null;
            sendEmotionTogetherReq = null;
            sendEmotionBroadcast = null;
            sendEmotionTogetherBroadcast = null;
            getFlowerStatusReq = null;
            getFlowerStatusRes = null;
            sendFlowerReq = null;
            sendFlowerRes = null;
            sendFlowerBroadcast = null;
            getPluginInfoReq = null;
            getPluginInfoRes = null;
            getTextStatusReq = null;
            getTextStatusRes = null;
            textPermissionUnicast = null;
            getQuestionReq = null;
            getQuestionRes = null;
            queryQuestionReq = null;
            queryQuestionRes = null;
            queryStringDicReq = null;
            queryStringDicRes = null;
            activityUidConfReq = null;
            activityUidConfRes = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the uri, then the header, then each set payload in ascending field number order.
         * A payload field number such as 6001 needs a 3-byte tag, so each present payload adds at
         * least 3 + 1 bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uri != 0) {
                output.writeInt32(1, this.uri);
            }
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            if (this.getEmotionConfigReq != null) {
                // Field 6001, wire type 2. Its tag value (6001 << 3) | 2 = 48010 is what mergeFrom
                // matches.
                output.writeMessage(6001, this.getEmotionConfigReq);
            }
            if (this.getEmotionConfigRes != null) {
                output.writeMessage(6002, this.getEmotionConfigRes);
            }
            if (this.sendEmotionReq != null) {
                output.writeMessage(6003, this.sendEmotionReq);
            }
            if (this.sendEmotionTogetherReq != null) {
                output.writeMessage(6005, this.sendEmotionTogetherReq);
            }
            if (this.sendEmotionBroadcast != null) {
                output.writeMessage(6101, this.sendEmotionBroadcast);
            }
            if (this.sendEmotionTogetherBroadcast != null) {
                output.writeMessage(6102, this.sendEmotionTogetherBroadcast);
            }
            if (this.getFlowerStatusReq != null) {
                output.writeMessage(6201, this.getFlowerStatusReq);
            }
            if (this.getFlowerStatusRes != null) {
                output.writeMessage(6202, this.getFlowerStatusRes);
            }
            if (this.sendFlowerReq != null) {
                output.writeMessage(6203, this.sendFlowerReq);
            }
            if (this.sendFlowerRes != null) {
                output.writeMessage(6204, this.sendFlowerRes);
            }
            if (this.sendFlowerBroadcast != null) {
                output.writeMessage(6301, this.sendFlowerBroadcast);
            }
            if (this.getPluginInfoReq != null) {
                output.writeMessage(6407, this.getPluginInfoReq);
            }
            if (this.getPluginInfoRes != null) {
                output.writeMessage(6408, this.getPluginInfoRes);
            }
            if (this.getTextStatusReq != null) {
                output.writeMessage(6412, this.getTextStatusReq);
            }
            if (this.getTextStatusRes != null) {
                output.writeMessage(6413, this.getTextStatusRes);
            }
            if (this.textPermissionUnicast != null) {
                output.writeMessage(6414, this.textPermissionUnicast);
            }
            if (this.getQuestionReq != null) {
                output.writeMessage(7602, this.getQuestionReq);
            }
            if (this.getQuestionRes != null) {
                output.writeMessage(7603, this.getQuestionRes);
            }
            if (this.queryQuestionReq != null) {
                output.writeMessage(7604, this.queryQuestionReq);
            }
            if (this.queryQuestionRes != null) {
                output.writeMessage(7605, this.queryQuestionRes);
            }
            if (this.queryStringDicReq != null) {
                // Field 16001 is the lowest of the four highest-numbered payloads; its tag value
                // is 128010, which also fits in 3 varint bytes.
                output.writeMessage(16001, this.queryStringDicReq);
            }
            if (this.queryStringDicRes != null) {
                output.writeMessage(16002, this.queryStringDicRes);
            }
            if (this.activityUidConfReq != null) {
                output.writeMessage(16003, this.activityUidConfReq);
            }
            if (this.activityUidConfRes != null) {
                output.writeMessage(16004, this.activityUidConfRes);
            }
            super.writeTo(output);
        }

        /**
         * Must test exactly the same fields as writeTo; any payload added to one and not the other
         * makes the outer byte count disagree with the bytes written.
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
            if (this.getEmotionConfigReq != null) {
                // An empty PGetEmotionConfigReq still counts 3 tag bytes + 1 length byte = 4
                // bytes, which is how the empty requests signal their presence.
                size += CodedOutputByteBufferNano.computeMessageSize(6001, this.getEmotionConfigReq);
            }
            if (this.getEmotionConfigRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6002, this.getEmotionConfigRes);
            }
            if (this.sendEmotionReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6003, this.sendEmotionReq);
            }
            if (this.sendEmotionTogetherReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6005, this.sendEmotionTogetherReq);
            }
            if (this.sendEmotionBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6101, this.sendEmotionBroadcast);
            }
            if (this.sendEmotionTogetherBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6102, this.sendEmotionTogetherBroadcast);
            }
            if (this.getFlowerStatusReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6201, this.getFlowerStatusReq);
            }
            if (this.getFlowerStatusRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6202, this.getFlowerStatusRes);
            }
            if (this.sendFlowerReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6203, this.sendFlowerReq);
            }
            if (this.sendFlowerRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6204, this.sendFlowerRes);
            }
            if (this.sendFlowerBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6301, this.sendFlowerBroadcast);
            }
            if (this.getPluginInfoReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6407, this.getPluginInfoReq);
            }
            if (this.getPluginInfoRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6408, this.getPluginInfoRes);
            }
            if (this.getTextStatusReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6412, this.getTextStatusReq);
            }
            if (this.getTextStatusRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6413, this.getTextStatusRes);
            }
            if (this.textPermissionUnicast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6414, this.textPermissionUnicast);
            }
            if (this.getQuestionReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7602, this.getQuestionReq);
            }
            if (this.getQuestionRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7603, this.getQuestionRes);
            }
            if (this.queryQuestionReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7604, this.queryQuestionReq);
            }
            if (this.queryQuestionRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7605, this.queryQuestionRes);
            }
            if (this.queryStringDicReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(16001, this.queryStringDicReq);
            }
            if (this.queryStringDicRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(16002, this.queryStringDicRes);
            }
            if (this.activityUidConfReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(16003, this.activityUidConfReq);
            }
            if (this.activityUidConfRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(16004, this.activityUidConfRes);
            }
            return size;
        }

        /**
         * Dispatches on the full tag value. Each payload case creates its message on first sight
         * and merges into it afterwards, so one parse can fill several payload fields at once.
         */
        @Override
        public FtsPluginProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Overwrites the uri; a later tag 8 in the same input replaces an earlier one.
                case 8: {
                    this.uri = input.readInt32();
                    break;
                }
                case 18: {
                    if (this.header == null) {
                        this.header = new FtsCommon.PHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // 48010 = (6001 << 3) | 2, the tag writeTo uses for getEmotionConfigReq.
                case 48010: {
                    if (this.getEmotionConfigReq == null) {
                        this.getEmotionConfigReq = new PGetEmotionConfigReq();
                    }
                    input.readMessage(this.getEmotionConfigReq);
                    break;
                }
                case 48018: {
                    if (this.getEmotionConfigRes == null) {
                        this.getEmotionConfigRes = new PGetEmotionConfigRes();
                    }
                    input.readMessage(this.getEmotionConfigRes);
                    break;
                }
                case 48026: {
                    if (this.sendEmotionReq == null) {
                        this.sendEmotionReq = new PSendEmotionReq();
                    }
                    input.readMessage(this.sendEmotionReq);
                    break;
                }
                case 48042: {
                    if (this.sendEmotionTogetherReq == null) {
                        this.sendEmotionTogetherReq = new PSendEmotionTogetherReq();
                    }
                    input.readMessage(this.sendEmotionTogetherReq);
                    break;
                }
                // 48810 = (6101 << 3) | 2, the broadcast of a single emotion.
                case 48810: {
                    if (this.sendEmotionBroadcast == null) {
                        this.sendEmotionBroadcast = new PSendEmotionBroadcast();
                    }
                    input.readMessage(this.sendEmotionBroadcast);
                    break;
                }
                case 48818: {
                    if (this.sendEmotionTogetherBroadcast == null) {
                        this.sendEmotionTogetherBroadcast = new PSendEmotionTogetherBroadcast();
                    }
                    input.readMessage(this.sendEmotionTogetherBroadcast);
                    break;
                }
                case 49610: {
                    if (this.getFlowerStatusReq == null) {
                        this.getFlowerStatusReq = new PGetFlowerStatusReq();
                    }
                    input.readMessage(this.getFlowerStatusReq);
                    break;
                }
                case 49618: {
                    if (this.getFlowerStatusRes == null) {
                        this.getFlowerStatusRes = new PGetFlowerStatusRes();
                    }
                    input.readMessage(this.getFlowerStatusRes);
                    break;
                }
                case 49626: {
                    if (this.sendFlowerReq == null) {
                        this.sendFlowerReq = new PSendFlowerReq();
                    }
                    input.readMessage(this.sendFlowerReq);
                    break;
                }
                case 49634: {
                    if (this.sendFlowerRes == null) {
                        this.sendFlowerRes = new PSendFlowerRes();
                    }
                    input.readMessage(this.sendFlowerRes);
                    break;
                }
                case 50410: {
                    if (this.sendFlowerBroadcast == null) {
                        this.sendFlowerBroadcast = new PSendFlowerBroadcast();
                    }
                    input.readMessage(this.sendFlowerBroadcast);
                    break;
                }
                // 51258 = (6407 << 3) | 2, the plugin info request.
                case 51258: {
                    if (this.getPluginInfoReq == null) {
                        this.getPluginInfoReq = new PGetPluginInfoReq();
                    }
                    input.readMessage(this.getPluginInfoReq);
                    break;
                }
                case 51266: {
                    if (this.getPluginInfoRes == null) {
                        this.getPluginInfoRes = new PGetPluginInfoRes();
                    }
                    input.readMessage(this.getPluginInfoRes);
                    break;
                }
                case 51298: {
                    if (this.getTextStatusReq == null) {
                        this.getTextStatusReq = new PGetTextStatusReq();
                    }
                    input.readMessage(this.getTextStatusReq);
                    break;
                }
                case 51306: {
                    if (this.getTextStatusRes == null) {
                        this.getTextStatusRes = new PGetTextStatusRes();
                    }
                    input.readMessage(this.getTextStatusRes);
                    break;
                }
                case 51314: {
                    if (this.textPermissionUnicast == null) {
                        this.textPermissionUnicast = new PTextPermissionUnicast();
                    }
                    input.readMessage(this.textPermissionUnicast);
                    break;
                }
                // 60818 = (7602 << 3) | 2, the question request.
                case 60818: {
                    if (this.getQuestionReq == null) {
                        this.getQuestionReq = new PGetQuestionReq();
                    }
                    input.readMessage(this.getQuestionReq);
                    break;
                }
                case 60826: {
                    if (this.getQuestionRes == null) {
                        this.getQuestionRes = new PGetQuestionRes();
                    }
                    input.readMessage(this.getQuestionRes);
                    break;
                }
                case 60834: {
                    if (this.queryQuestionReq == null) {
                        this.queryQuestionReq = new PQueryQuestionReq();
                    }
                    input.readMessage(this.queryQuestionReq);
                    break;
                }
                case 60842: {
                    if (this.queryQuestionRes == null) {
                        this.queryQuestionRes = new PQueryQuestionRes();
                    }
                    input.readMessage(this.queryQuestionRes);
                    break;
                }
                case 128010: {
                    if (this.queryStringDicReq == null) {
                        this.queryStringDicReq = new PQueryStringDicReq();
                    }
                    input.readMessage(this.queryStringDicReq);
                    break;
                }
                case 128018: {
                    if (this.queryStringDicRes == null) {
                        this.queryStringDicRes = new PQueryStringDicRes();
                    }
                    input.readMessage(this.queryStringDicRes);
                    break;
                }
                case 128026: {
                    if (this.activityUidConfReq == null) {
                        this.activityUidConfReq = new PActivityUidConfReq();
                    }
                    input.readMessage(this.activityUidConfReq);
                    break;
                }
                // 128034 = (16004 << 3) | 2, the highest tag this envelope knows.
                case 128034: {
                    if (this.activityUidConfRes == null) {
                        this.activityUidConfRes = new PActivityUidConfRes();
                    }
                    input.readMessage(this.activityUidConfRes);
                    break;
                }
                // Unknown payload field numbers are skipped and their data is dropped. A sender
                // using a field number not listed here reaches the receiver with that payload
                // missing.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        /**
         * Builds a new envelope and lets MessageNano.mergeFrom parse the whole byte array into it.
         * Malformed bytes make it throw InvalidProtocolBufferNanoException instead of returning a
         * partly parsed message.
         */
        public static FtsPluginProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FtsPluginProto(), data);
        }
    }
}
