/*
 * Protocol buffer nano message classes for skin, address and coordinate, platform, and compere and
 * user level data, plus int constant groups. Each message keeps a private bitField0_ with one bit
 * per field. clear resets both the values and the bits, and mergeFrom reads wire tags and sets the
 * matching bit. writeTo and computeSerializedSize emit or count only fields whose bit is set, so
 * unset fields are absent on the wire rather than sent as defaults. Some messages expose setters
 * that also set bits; others can only be filled by parsing.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface FriendCommon {
    /**
     * PlatformInfo.mergeFrom accepts exactly the values 1 through 7; the numbering does not follow
     * declaration order, since kPlatformAndroidPad is 5 and kPlatformIOS is 4.
     */
    public interface Platform {
        int kPlatformPC = 1;
        int kPlatformWeb = 2;
        int kPlatformAndroid = 3;
        int kPlatformAndroidPad = 5;
        int kPlatformIOS = 4;
        int kPlatformIPAD = 6;
        int kPlatformWinPhone = 7;
    }

    public interface Roler {
        int kCompere = 1;
        int kGuest = 2;
        int kCandidate = 3;
        int kUser = 4;
    }

    public interface Sex {
        int kFemale = 0;
        int kMale = 1;
    }

    /**
     * No accessors are declared, so within this class the presence bits are set only by mergeFrom,
     * and a fresh or cleared instance writes none of its own fields.
     */
    public static final class CompereSkin extends MessageNano {
        /**
         * Bit 1 marks skinId, 2 skinName, 4 skinUrl and 8 skinType; writeTo and
         * computeSerializedSize test the same bits, so the output and its size agree.
         */
        private int bitField0_;
        private int skinId;
        private String skinName;
        private String skinUrl;
        private int skinType;

        public CompereSkin() {
            this.clear();
        }

        public CompereSkin clear() {
            this.bitField0_ = 0;
            this.skinId = 0;
            this.skinName = "";
            this.skinUrl = "";
            this.skinType = 0;
            // A cachedSize of -1 marks the size as not yet computed, so the next size request
            // recomputes it instead of reusing a value from before the reset.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeUInt32(1, this.skinId);
            }

            if ((this.bitField0_ & 2) != 0) {
                output.writeString(2, this.skinName);
            }

            if ((this.bitField0_ & 4) != 0) {
                output.writeString(3, this.skinUrl);
            }

            if ((this.bitField0_ & 8) != 0) {
                output.writeUInt32(4, this.skinType);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each present field adds its tag plus its encoded value. For example, skinId 300
            // costs one tag byte and a two-byte varint, 3 bytes; skinName "abc" costs a tag byte,
            // a length byte and three UTF-8 bytes, 5 bytes.
            int size = super.computeSerializedSize();
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.skinId);
            }

            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.skinName);
            }

            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.skinUrl);
            }

            if ((this.bitField0_ & 8) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.skinType);
            }

            return size;
        }

        @Override
        public CompereSkin mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                // A tag is the field number shifted left three bits ORed with the wire type: 8 is
                // field 1 varint, 18 is field 2 length-delimited (2<<3|2), 26 is field 3
                // length-delimited, and 32 is field 4 varint.
                int tag = input.readTag();
                switch(tag) {
                    // readTag returns 0 at the end of input, which ends the merge.
                    case 0:
                        return this;
                    case 8:
                        this.skinId = input.readUInt32();
                        this.bitField0_ |= 1;
                        break;
                    case 18:
                        this.skinName = input.readString();
                        this.bitField0_ |= 2;
                        break;
                    case 26:
                        this.skinUrl = input.readString();
                        this.bitField0_ |= 4;
                        break;
                    case 32:
                        this.skinType = input.readUInt32();
                        this.bitField0_ |= 8;
                        break;
                    default:
                        // Unrecognised tags are skipped; parseUnknownField returns false on an
                        // end-group tag, which also stops parsing. mergeFrom does not clear first,
                        // so fields read earlier keep their values and bits.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Holds an address string and latitude and longitude floats; each float is sent as a fixed
     * 4-byte value with wire type 5.
     */
    public static final class LBSInfo extends MessageNano {
        private int bitField0_;
        private String address;
        private float latitude;
        private float longitude;

        public LBSInfo() {
            this.clear();
        }

        public String getAddress() {
            return this.address;
        }

        /**
         * A null address is rejected before any state changes, so the bit never marks a null
         * string.
         */
        public LBSInfo setAddress(String address) {
            if (address == null) {
                throw new NullPointerException();
            } else {
                this.address = address;
                this.bitField0_ |= 1;
                return this;
            }
        }

        public float getLatitude() {
            return this.latitude;
        }

        public LBSInfo setLatitude(float latitude) {
            // Setting 0.0F still sets the bit, so an explicit zero is serialized, unlike a field
            // that was never set.
            this.latitude = latitude;
            this.bitField0_ |= 2;
            return this;
        }

        public float getLongitude() {
            return this.longitude;
        }

        public LBSInfo setLongitude(float longitude) {
            this.longitude = longitude;
            this.bitField0_ |= 4;
            return this;
        }

        public LBSInfo clear() {
            this.bitField0_ = 0;
            this.address = "";
            this.latitude = 0.0F;
            this.longitude = 0.0F;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeString(1, this.address);
            }

            if ((this.bitField0_ & 2) != 0) {
                output.writeFloat(2, this.latitude);
            }

            if ((this.bitField0_ & 4) != 0) {
                output.writeFloat(3, this.longitude);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.address);
            }

            if ((this.bitField0_ & 2) != 0) {
                // A float always costs its tag byte plus 4 bytes, whatever its value.
                size += CodedOutputByteBufferNano.computeFloatSize(2, this.latitude);
            }

            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(3, this.longitude);
            }

            return size;
        }

        @Override
        public LBSInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        this.address = input.readString();
                        this.bitField0_ |= 1;
                        break;
                    // 21 is field 2 with wire type 5 (2<<3|5), and 29 is field 3 with wire type 5
                    // (3<<3|5); readFloat consumes exactly 4 bytes.
                    case 21:
                        this.latitude = input.readFloat();
                        this.bitField0_ |= 2;
                        break;
                    case 29:
                        this.longitude = input.readFloat();
                        this.bitField0_ |= 4;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * setPlatform does not check its value against Platform, but mergeFrom does, so a value
     * outside 1 to 7 can be written by this class yet is dropped when this class parses it.
     */
    public static final class PlatformInfo extends MessageNano {
        private int bitField0_;
        private int platform;
        private String platformName;
        /**
         * platformExtra has no setter, so its bit 4 is set only by mergeFrom.
         */
        private String platformExtra;

        public PlatformInfo() {
            this.clear();
        }

        public PlatformInfo setPlatform(int platform) {
            this.platform = platform;
            this.bitField0_ |= 1;
            return this;
        }

        public PlatformInfo setPlatformName(String platformName) {
            if (platformName == null) {
                throw new NullPointerException();
            } else {
                this.platformName = platformName;
                this.bitField0_ |= 2;
                return this;
            }
        }

        public PlatformInfo clear() {
            this.bitField0_ = 0;
            // platform defaults to 1, kPlatformPC, after clear. Its bit is cleared too, so that
            // default is not written unless setPlatform or a parsed value sets the bit.
            this.platform = 1;
            this.platformName = "";
            this.platformExtra = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                // Written as int32, so a negative value takes a ten-byte varint. A valid platform
                // such as 3 takes one tag byte and one value byte, 2 bytes in total.
                output.writeInt32(1, this.platform);
            }

            if ((this.bitField0_ & 2) != 0) {
                output.writeString(2, this.platformName);
            }

            if ((this.bitField0_ & 4) != 0) {
                output.writeString(3, this.platformExtra);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.platform);
            }

            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.platformName);
            }

            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.platformExtra);
            }

            return size;
        }

        @Override
        public PlatformInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        // The value is consumed even when it is rejected, so parsing stays aligned
                        // with the next tag.
                        int value = input.readInt32();
                        // Unknown platform values are ignored.
                        switch(value) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                // Accepted values fall through into default, whose break only
                                // leaves the inner switch, and the outer break follows. A value of
                                // 9, for example, leaves platform and its bit unchanged.
                                this.platform = value;
                                this.bitField0_ |= 1;
                            default:
                                break;
                        }
                        break;
                    case 18:
                        this.platformName = input.readString();
                        this.bitField0_ |= 2;
                        break;
                    case 26:
                        this.platformExtra = input.readString();
                        this.bitField0_ |= 4;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Seven optional fields: six unsigned ints on bits 1 through 32 and levelName on bit 64,
     * matching field numbers 1 to 7. No setters are declared, so bits are set only by mergeFrom.
     */
    public static final class CompereLevelInfo extends MessageNano {
        private int bitField0_;
        private int level;
        private int exp;
        private int nextExp;
        private int rank;
        private int totalExp;
        private int maxLevel;
        private String levelName;

        public CompereLevelInfo() {
            this.clear();
        }

        public CompereLevelInfo clear() {
            this.bitField0_ = 0;
            this.level = 0;
            this.exp = 0;
            this.nextExp = 0;
            this.rank = 0;
            this.totalExp = 0;
            this.maxLevel = 0;
            this.levelName = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                // Java ints are written as unsigned 32-bit varints, so a negative int such as -1
                // is sent as 4294967295 and takes five value bytes.
                output.writeUInt32(1, this.level);
            }

            if ((this.bitField0_ & 2) != 0) {
                output.writeUInt32(2, this.exp);
            }

            if ((this.bitField0_ & 4) != 0) {
                output.writeUInt32(3, this.nextExp);
            }

            if ((this.bitField0_ & 8) != 0) {
                output.writeUInt32(4, this.rank);
            }

            if ((this.bitField0_ & 16) != 0) {
                output.writeUInt32(5, this.totalExp);
            }

            if ((this.bitField0_ & 32) != 0) {
                output.writeUInt32(6, this.maxLevel);
            }

            if ((this.bitField0_ & 64) != 0) {
                output.writeString(7, this.levelName);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.level);
            }

            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.exp);
            }

            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.nextExp);
            }

            if ((this.bitField0_ & 8) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.rank);
            }

            if ((this.bitField0_ & 16) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.totalExp);
            }

            if ((this.bitField0_ & 32) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.maxLevel);
            }

            if ((this.bitField0_ & 64) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.levelName);
            }

            return size;
        }

        @Override
        public CompereLevelInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.level = input.readUInt32();
                        this.bitField0_ |= 1;
                        break;
                    case 16:
                        this.exp = input.readUInt32();
                        this.bitField0_ |= 2;
                        break;
                    case 24:
                        this.nextExp = input.readUInt32();
                        this.bitField0_ |= 4;
                        break;
                    case 32:
                        this.rank = input.readUInt32();
                        this.bitField0_ |= 8;
                        break;
                    case 40:
                        this.totalExp = input.readUInt32();
                        this.bitField0_ |= 16;
                        break;
                    case 48:
                        this.maxLevel = input.readUInt32();
                        this.bitField0_ |= 32;
                        break;
                    // 58 is field 7 length-delimited (7<<3|2); the tags 8 through 48 step by 8 for
                    // the varint fields 1 to 6.
                    case 58:
                        this.levelName = input.readString();
                        this.bitField0_ |= 64;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Same layout as CompereLevelInfo without totalExp and maxLevel, so levelName becomes field 5
     * with bit 16.
     */
    public static final class UserLevelInfo extends MessageNano {
        private int bitField0_;
        private int level;
        private int exp;
        private int nextExp;
        private int rank;
        private String levelName;

        public UserLevelInfo() {
            this.clear();
        }

        public UserLevelInfo clear() {
            this.bitField0_ = 0;
            this.level = 0;
            this.exp = 0;
            this.nextExp = 0;
            this.rank = 0;
            this.levelName = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.bitField0_ & 1) != 0) {
                output.writeUInt32(1, this.level);
            }

            if ((this.bitField0_ & 2) != 0) {
                output.writeUInt32(2, this.exp);
            }

            if ((this.bitField0_ & 4) != 0) {
                output.writeUInt32(3, this.nextExp);
            }

            if ((this.bitField0_ & 8) != 0) {
                output.writeUInt32(4, this.rank);
            }

            if ((this.bitField0_ & 16) != 0) {
                output.writeString(5, this.levelName);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.level);
            }

            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.exp);
            }

            if ((this.bitField0_ & 4) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.nextExp);
            }

            if ((this.bitField0_ & 8) != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.rank);
            }

            if ((this.bitField0_ & 16) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.levelName);
            }

            return size;
        }

        @Override
        public UserLevelInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.level = input.readUInt32();
                        this.bitField0_ |= 1;
                        break;
                    case 16:
                        this.exp = input.readUInt32();
                        this.bitField0_ |= 2;
                        break;
                    case 24:
                        this.nextExp = input.readUInt32();
                        this.bitField0_ |= 4;
                        break;
                    case 32:
                        this.rank = input.readUInt32();
                        this.bitField0_ |= 8;
                        break;
                    // 42 is field 5 length-delimited (5<<3|2).
                    case 42:
                        this.levelName = input.readString();
                        this.bitField0_ |= 16;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }
}
