/*
 * Encodes and decodes the game package record with the protobuf nano runtime: writeTo and
 * computeSerializedSize must test the same fields in the same way, and mergeFrom reads them back
 * by wire tag. gameId follows the skip-when-empty rule. The other four strings carry presence bits
 * in bitField0_, so a value set through its setter is sent even when it equals the default.
 */
package com.duowan.makefriends.common.protocol.game;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Game package description: the game id and the package of its module (url, md5, version, update type).
 */
public interface GameProto {

    public static final class GameInfo extends MessageNano {
        /**
         * Shared zero-length array, built once under the library's global lock. The volatile field
         * lets the unlocked first check in the double-checked read see a fully built array.
         */
        private static volatile GameInfo[] _emptyArray;

        public static GameInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Presence bits: 0x1 pkgMd5, 0x2 modulerUrl, 0x4 pkgVersion, 0x8 updateType. Each setter
         * and its matching mergeFrom case sets one bit; only clear resets them.
         */
        private int bitField0_;
        /**
         * Has no presence bit, so an empty gameId counts as absent and is never written. It must
         * not be null, because the encoders call equals on it.
         */
        public String gameId;
        private String pkgMd5;
        private String modulerUrl;
        private String pkgVersion;
        private String updateType;

        public GameInfo() {
            clear();
        }

        public String getPkgMd5() {
            return pkgMd5;
        }

        /**
         * Null is refused, since once bit 0x1 is set both writeTo and computeSerializedSize encode
         * this value.
         */
        public GameInfo setPkgMd5(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.pkgMd5 = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasPkgMd5() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getModulerUrl() {
            return modulerUrl;
        }

        public GameInfo setModulerUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.modulerUrl = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasModulerUrl() {
            return (bitField0_ & 0x2) != 0;
        }

        public String getPkgVersion() {
            return pkgVersion;
        }

        public GameInfo setPkgVersion(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.pkgVersion = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasPkgVersion() {
            return (bitField0_ & 0x4) != 0;
        }

        public String getUpdateType() {
            return updateType;
        }

        public GameInfo setUpdateType(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.updateType = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasUpdateType() {
            return (bitField0_ & 0x8) != 0;
        }

        /**
         * Resets every value and the bits together, so all four has methods return false again.
         * Setting cachedSize to -1 makes the next size query recompute.
         */
        public GameInfo clear() {
            bitField0_ = 0;
            gameId = "";
            pkgMd5 = "";
            modulerUrl = "";
            pkgVersion = "";
            updateType = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Example: with gameId "g1" and only setPkgVersion called, fields 1 and 4 are written,
            // while the other three bit tests fail.
            if (!this.gameId.equals("")) {
                output.writeString(1, this.gameId);
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(2, this.pkgMd5);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(3, this.modulerUrl);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeString(4, this.pkgVersion);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeString(5, this.updateType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must test exactly the conditions writeTo tests, or the length prefix written for
            // this message when it is nested would not match its bytes.
            int size = super.computeSerializedSize();
            if (!this.gameId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.pkgMd5);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.modulerUrl);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.pkgVersion);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.updateType);
            }
            return size;
        }

        @Override
        public GameInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Each tag is the field number times 8 plus the wire type, so 10, 18, 26, 34 and
                // 42 are fields 1 to 5 as length-delimited strings.
                int tag = input.readTag();
                switch (tag) {
                // readTag returns 0 when the input or the current length limit is used up, which
                // ends this message.
                case 0:
                    return this;
                case 10: {
                    // A later occurrence overwrites an earlier one. Merging into an object already
                    // in use keeps the values and bits of fields absent from the input.
                    this.gameId = input.readString();
                    break;
                }
                case 18: {
                    this.pkgMd5 = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 26: {
                    this.modulerUrl = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                case 34: {
                    this.pkgVersion = input.readString();
                    bitField0_ |= 0x4;
                    break;
                }
                case 42: {
                    this.updateType = input.readString();
                    bitField0_ |= 0x8;
                    break;
                }
                // Unknown tags are skipped and their data dropped. A false result, given for an
                // end-group tag, also stops parsing.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
