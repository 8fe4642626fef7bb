/*
 * Defines the protobuf-nano messages for PK game traffic: a game resource, user matching with
 * heartbeat and cancel, match confirmation, and IM PK invite, accept and cancel, all carried as
 * optional payloads inside the XHPkGameProto envelope. Most scalar fields record presence in a
 * private bitField0_ mask, and writeTo, computeSerializedSize and mergeFrom all test the same
 * bits. Repeated and nested fields instead use array length and null checks. computeSerializedSize
 * must count exactly the bytes writeTo emits, and mergeFrom reads tags until tag 0 or an end-group
 * tag. The envelope's parseFrom turns a byte array into the whole tree, creating nested messages
 * such as PPkGameGameResource and PPkGameMatchTeamInfo when their tags are first met.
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
 * PK game matching and IM PK invitations: match, confirm, invite, accept and cancel.
 */
public interface XhPkgame {

    /**
     * Nested message with a long sid, two byte-array tokens, a URL string and a room id string. It
     * is embedded as joinResource in PPkGameUserMatchNotify and PPkGameImPkAcceptNotify and as
     * gameResource in PPkGameImPkAcceptRes. Its five fields take bits 0x1 to 0x10 of bitField0_ in
     * field-number order, and the same mask guards each field in writeTo, computeSerializedSize
     * and mergeFrom, so a new field needs a new bit in all four places.
     */
    public static final class PPkGameGameResource extends MessageNano {
        /**
         * Cached zero-length array returned by emptyArray. It is volatile so that a thread reading
         * it outside the lock sees either null or the fully built array, never a half-published
         * reference.
         */
        private static volatile PPkGameGameResource[] _emptyArray;

        /**
         * Lazily builds one shared zero-length array using double-checked locking on
         * InternalNano.LAZY_INIT_LOCK, a single lock that every nano message class here uses.
         * After the first call the outer null check returns without taking the lock. Sharing one
         * instance causes no interference, because a zero-length array has no elements anyone
         * could change.
         */
        public static PPkGameGameResource[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again under the lock because another thread may have created the
                    // array between the outer check and acquiring the lock; without this second
                    // check two different instances could be published.
                    if (_emptyArray == null) {
                        _emptyArray = new PPkGameGameResource[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Presence mask: bit 0x1 is sid, 0x2 token, 0x4 audioToken, 0x8 gameUrl, 0x10 roomId.
         * Setters and mergeFrom only ever OR bits in, and only clear() sets the mask back to zero,
         * so a field stays present until the whole message is cleared.
         */
        private int bitField0_;
        private long sid;
        private byte[] token;
        private byte[] audioToken;
        private String gameUrl;
        private String roomId;

        /**
         * Starts from clear() so that every field begins at its default: sid 0, empty byte arrays,
         * empty strings, no presence bits, and cachedSize -1.
         */
        public PPkGameGameResource() {
            clear();
        }

        public long getSid() {
            return sid;
        }

        /**
         * No range check is applied. Setting 0 still marks the field present, so setSid(0) makes
         * writeTo emit tag 8 followed by a single zero byte, two bytes in all, whereas an
         * untouched sid emits nothing.
         */
        public PPkGameGameResource setSid(long value) {
            this.sid = value;
            bitField0_ |= 0x1;
            return this;
        }

        /**
         * Needed because getSid returns 0 both when sid was never set and when it was explicitly
         * set to 0; only the bit tells the two cases apart.
         */
        public boolean hasSid() {
            return (bitField0_ & 0x1) != 0;
        }

        public byte[] getToken() {
            return token;
        }

        /**
         * A null argument throws NullPointerException before any state changes, so the previous
         * token and its bit are kept. The reference itself is stored, not a copy, so later writes
         * by the caller into that array show up in what writeTo sends.
         */
        public PPkGameGameResource setToken(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.token = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasToken() {
            return (bitField0_ & 0x2) != 0;
        }

        /**
         * Returns the stored array itself. Changing its contents through this reference changes
         * the serialized output without touching the presence bit.
         */
        public byte[] getAudioToken() {
            return audioToken;
        }

        public PPkGameGameResource setAudioToken(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.audioToken = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasAudioToken() {
            return (bitField0_ & 0x4) != 0;
        }

        public String getGameUrl() {
            return gameUrl;
        }

        /**
         * Rejects null like the byte setters do. An empty string still sets bit 0x8, so writeTo
         * emits tag 34 and a zero length, two bytes, rather than omitting the field.
         */
        public PPkGameGameResource setGameUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.gameUrl = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasGameUrl() {
            return (bitField0_ & 0x8) != 0;
        }

        public String getRoomId() {
            return roomId;
        }

        public PPkGameGameResource setRoomId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.roomId = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasRoomId() {
            return (bitField0_ & 0x10) != 0;
        }

        /**
         * Resets every value to its default and drops all presence bits in one step. The byte
         * fields get the shared WireFormatNano.EMPTY_BYTES constant rather than null, so getToken
         * and getAudioToken never return null after clear. Returns this so it can be chained.
         */
        public PPkGameGameResource clear() {
            bitField0_ = 0;
            sid = 0L;
            token = WireFormatNano.EMPTY_BYTES;
            audioToken = WireFormatNano.EMPTY_BYTES;
            gameUrl = "";
            roomId = "";
            // A cachedSize of -1 marks the serialized size as not yet computed, so the next size
            // request runs computeSerializedSize again instead of reusing a value from before the
            // reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Emits present fields in ascending field-number order: sid as int64 varint (field 1), the
         * two tokens as length-delimited bytes (fields 2 and 3), then the two strings (fields 4
         * and 5). Fields whose bit is clear are skipped entirely rather than written with default
         * values.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.sid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeBytes(2, this.token);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeBytes(3, this.audioToken);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeString(4, this.gameUrl);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeString(5, this.roomId);
            }
            // The base-class writeTo runs last so that whatever it contributes follows this
            // message's own fields.
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field by field; a buffer sized from this count would be too small or too
         * large if the two ever disagree. Example: sid 5 and roomId "ab" set, nothing else: int64
         * costs 1 tag byte plus 1 value byte = 2, the string costs 1 tag + 1 length + 2 UTF-8
         * bytes = 4, total 6.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.sid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.token);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.audioToken);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.gameUrl);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.roomId);
            }
            return size;
        }

        /**
         * Each case label is a wire tag, computed as (field number << 3) | wire type: sid 8 =
         * 1<<3|0 (varint), token 18 = 2<<3|2, audioToken 26, gameUrl 34, roomId 42, all
         * length-delimited. Fields absent from the input keep their current values, so merging
         * into an instance that was not cleared combines old and new data, and a repeated tag
         * overwrites the earlier value.
         */
        @Override
        public PPkGameGameResource mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                // readTag returns 0 when the input is exhausted, which is the normal end of a
                // message.
                case 0:
                    return this;
                case 8: {
                    this.sid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                // The whole length-delimited payload replaces any earlier token; byte fields are
                // not concatenated across occurrences.
                case 18: {
                    this.token = input.readBytes();
                    bitField0_ |= 0x2;
                    break;
                }
                case 26: {
                    this.audioToken = input.readBytes();
                    bitField0_ |= 0x4;
                    break;
                }
                case 34: {
                    this.gameUrl = input.readString();
                    bitField0_ |= 0x8;
                    break;
                }
                case 42: {
                    this.roomId = input.readString();
                    bitField0_ |= 0x10;
                    break;
                }
                // Tags with no case, such as a field number this class does not know or a known
                // number with an unexpected wire type, are skipped by parseUnknownField and their
                // data dropped. It returns false on an end-group tag, which ends this message's
                // parse.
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
     * Match request sent by a user, carried in the envelope under field 28030. Thirteen singular
     * fields (sex, age, two float coordinates, game id, nick, avatar URL, mode, praise count,
     * grade, opt, win points, clientRandom) use bits 0x1 to 0x1000; interests, field 8, has no bit
     * and is present whenever its array holds non-null elements, so bit 0x80 belongs to
     * matchGameMode, field 9.
     */
    public static final class PPkGameUserMatchReq extends MessageNano {
        private static volatile PPkGameUserMatchReq[] _emptyArray;

        public static PPkGameUserMatchReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PPkGameUserMatchReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private int sex;
        private int age;
        private float longitude;
        private float latitude;
        private String gameId;
        private String nick;
        private String avatarUrl;
        /**
         * Public with no setter or has-method; callers assign the array directly. A null array and
         * an empty one both produce nothing on the wire, and the decoder cannot tell them apart.
         */
        public String[] interests;
        private int matchGameMode;
        private int praisedCount;
        private int gameGrade;
        private String opt;
        private int winPoint;
        private boolean clientRandom;

        public PPkGameUserMatchReq() {
            clear();
        }

        public int getSex() {
            return sex;
        }

        public PPkGameUserMatchReq setSex(int value) {
            this.sex = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasSex() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getAge() {
            return age;
        }

        public PPkGameUserMatchReq setAge(int value) {
            this.age = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasAge() {
            return (bitField0_ & 0x2) != 0;
        }

        public float getLongitude() {
            return longitude;
        }

        /**
         * Floats use wire type 5, a fixed 4 bytes regardless of value, so a present longitude
         * always costs 5 bytes with its tag, even when it is 0F.
         */
        public PPkGameUserMatchReq setLongitude(float value) {
            this.longitude = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasLongitude() {
            return (bitField0_ & 0x4) != 0;
        }

        public float getLatitude() {
            return latitude;
        }

        public PPkGameUserMatchReq setLatitude(float value) {
            this.latitude = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasLatitude() {
            return (bitField0_ & 0x8) != 0;
        }

        public String getGameId() {
            return gameId;
        }

        public PPkGameUserMatchReq setGameId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.gameId = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasGameId() {
            return (bitField0_ & 0x10) != 0;
        }

        public String getNick() {
            return nick;
        }

        public PPkGameUserMatchReq setNick(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.nick = value;
            bitField0_ |= 0x20;
            return this;
        }

        public boolean hasNick() {
            return (bitField0_ & 0x20) != 0;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public PPkGameUserMatchReq setAvatarUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.avatarUrl = value;
            bitField0_ |= 0x40;
            return this;
        }

        public boolean hasAvatarUrl() {
            return (bitField0_ & 0x40) != 0;
        }

        public int getMatchGameMode() {
            return matchGameMode;
        }

        public PPkGameUserMatchReq setMatchGameMode(int value) {
            this.matchGameMode = value;
            bitField0_ |= 0x80;
            return this;
        }

        public boolean hasMatchGameMode() {
            return (bitField0_ & 0x80) != 0;
        }

        public int getPraisedCount() {
            return praisedCount;
        }

        public PPkGameUserMatchReq setPraisedCount(int value) {
            this.praisedCount = value;
            bitField0_ |= 0x100;
            return this;
        }

        public boolean hasPraisedCount() {
            return (bitField0_ & 0x100) != 0;
        }

        public int getGameGrade() {
            return gameGrade;
        }

        public PPkGameUserMatchReq setGameGrade(int value) {
            this.gameGrade = value;
            bitField0_ |= 0x200;
            return this;
        }

        public boolean hasGameGrade() {
            return (bitField0_ & 0x200) != 0;
        }

        public String getOpt() {
            return opt;
        }

        public PPkGameUserMatchReq setOpt(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.opt = value;
            bitField0_ |= 0x400;
            return this;
        }

        public boolean hasOpt() {
            return (bitField0_ & 0x400) != 0;
        }

        public int getWinPoint() {
            return winPoint;
        }

        public PPkGameUserMatchReq setWinPoint(int value) {
            this.winPoint = value;
            bitField0_ |= 0x800;
            return this;
        }

        public boolean hasWinPoint() {
            return (bitField0_ & 0x800) != 0;
        }

        public boolean getClientRandom() {
            return clientRandom;
        }

        /**
         * Like the other scalar setters it sets the bit even for the default value;
         * setClientRandom(false) makes writeTo emit tag 112 (14<<3|0) and a zero byte.
         */
        public PPkGameUserMatchReq setClientRandom(boolean value) {
            this.clientRandom = value;
            bitField0_ |= 0x1000;
            return this;
        }

        public boolean hasClientRandom() {
            return (bitField0_ & 0x1000) != 0;
        }

        /**
         * Clears all thirteen bits and resets every value; strings go to "" and interests to a
         * shared empty array, so none of the getters or the interests array are null after clear.
         */
        public PPkGameUserMatchReq clear() {
            bitField0_ = 0;
            sex = 0;
            age = 0;
            longitude = 0F;
            latitude = 0F;
            gameId = "";
            nick = "";
            avatarUrl = "";
            // Uses the shared WireFormatNano.EMPTY_STRING_ARRAY; mergeFrom never writes into it
            // because it always allocates a new array when appending.
            interests = WireFormatNano.EMPTY_STRING_ARRAY;
            matchGameMode = 0;
            praisedCount = 0;
            gameGrade = 0;
            opt = "";
            winPoint = 0;
            clientRandom = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes in ascending field-number order, so the unflagged interests (field 8) sit between
         * avatarUrl (field 7) and matchGameMode (field 9). Each scalar is guarded by its bit;
         * interests by array length and element null checks.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.sex);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(2, this.age);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeFloat(3, this.longitude);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeFloat(4, this.latitude);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeString(5, this.gameId);
            }
            if ((bitField0_ & 0x20) != 0) {
                output.writeString(6, this.nick);
            }
            if ((bitField0_ & 0x40) != 0) {
                output.writeString(7, this.avatarUrl);
            }
            // Strings cannot be packed, so each element becomes its own field-8 record. Null
            // elements are skipped, so {"a", null, "b"} writes two records and reads back as a
            // two-element array.
            if (this.interests != null && this.interests.length > 0) {
                for (int i = 0; i < this.interests.length; i++) {
                    if (this.interests[i] != null) {
                        output.writeString(8, this.interests[i]);
                    }
                }
            }
            if ((bitField0_ & 0x80) != 0) {
                output.writeInt32(9, this.matchGameMode);
            }
            if ((bitField0_ & 0x100) != 0) {
                output.writeInt32(10, this.praisedCount);
            }
            if ((bitField0_ & 0x200) != 0) {
                output.writeInt32(11, this.gameGrade);
            }
            if ((bitField0_ & 0x400) != 0) {
                output.writeString(12, this.opt);
            }
            if ((bitField0_ & 0x800) != 0) {
                output.writeInt32(13, this.winPoint);
            }
            if ((bitField0_ & 0x1000) != 0) {
                output.writeBool(14, this.clientRandom);
            }
            super.writeTo(output);
        }

        /**
         * Counts exactly what writeTo emits. Worked example: sex -1 costs 11 bytes, because a
         * negative int32 is sign-extended to a 10-byte varint plus 1 tag byte; interests {"go",
         * "ab"} cost 4 bytes each (tag, length, 2 bytes), 8 in all; a present latitude costs 5.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.sex);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.age);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(3, this.longitude);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(4, this.latitude);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.gameId);
            }
            if ((bitField0_ & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.nick);
            }
            if ((bitField0_ & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.avatarUrl);
            }
            // The same null check as writeTo, so skipped elements are not counted and the size
            // still matches the bytes written.
            if (this.interests != null && this.interests.length > 0) {
                for (int i = 0; i < this.interests.length; i++) {
                    if (this.interests[i] != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(8, this.interests[i]);
                    }
                }
            }
            if ((bitField0_ & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.matchGameMode);
            }
            if ((bitField0_ & 0x100) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.praisedCount);
            }
            if ((bitField0_ & 0x200) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.gameGrade);
            }
            if ((bitField0_ & 0x400) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.opt);
            }
            if ((bitField0_ & 0x800) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.winPoint);
            }
            if ((bitField0_ & 0x1000) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(14, this.clientRandom);
            }
            return size;
        }

        /**
         * Tag table: sex 8, age 16, longitude 29 (3<<3|5), latitude 37 (4<<3|5), gameId 42, nick
         * 50, avatarUrl 58, interests 66 (8<<3|2), matchGameMode 72, praisedCount 80, gameGrade
         * 88, opt 98, winPoint 104, clientRandom 112. Interests read from the input are appended
         * to any already held rather than replacing them.
         */
        @Override
        public PPkGameUserMatchReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.sex = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.age = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                // The float tags carry wire type 5, so a float sent as a varint would arrive under
                // tag 24 instead and be skipped by the default branch.
                case 29: {
                    this.longitude = input.readFloat();
                    bitField0_ |= 0x4;
                    break;
                }
                case 37: {
                    this.latitude = input.readFloat();
                    bitField0_ |= 0x8;
                    break;
                }
                case 42: {
                    this.gameId = input.readString();
                    bitField0_ |= 0x10;
                    break;
                }
                case 50: {
                    this.nick = input.readString();
                    bitField0_ |= 0x20;
                    break;
                }
                case 58: {
                    this.avatarUrl = input.readString();
                    bitField0_ |= 0x40;
                    break;
                }
                case 66: {
                    // getRepeatedFieldArrayLength counts how many field-8 records sit back to
                    // back, starting with the one whose tag was just read, then rewinds to the
                    // first value. Example: the array holds {"x"} and the input has 66 "a", 66
                    // "b", then tag 72; length is 2, i starts at 1, and newArray gets 3 slots with
                    // "x" copied in.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    int i = this.interests == null ? 0 : this.interests.length;
                    String[] newArray = new String[i + length];
                    if (i != 0) {
                        System.arraycopy(this.interests, 0, newArray, 0, i);
                    }
                    // Fills every slot but the last, consuming the tag of the next record after
                    // each value. In the example, i = 1 stores "a" and consumes the second 66.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // The final value is read without consuming a tag, so the outer loop's readTag
                    // sees the record that follows (72 in the example), and "b" lands in slot 2.
                    newArray[i] = input.readString();
                    this.interests = newArray;
                    break;
                }
                case 72: {
                    this.matchGameMode = input.readInt32();
                    bitField0_ |= 0x80;
                    break;
                }
                case 80: {
                    this.praisedCount = input.readInt32();
                    bitField0_ |= 0x100;
                    break;
                }
                case 88: {
                    this.gameGrade = input.readInt32();
                    bitField0_ |= 0x200;
                    break;
                }
                case 98: {
                    this.opt = input.readString();
                    bitField0_ |= 0x400;
                    break;
                }
                case 104: {
                    this.winPoint = input.readInt32();
                    bitField0_ |= 0x800;
                    break;
                }
                // readBool treats any nonzero varint as true, so a sender's 1 and 2 both decode to
                // true.
                case 112: {
                    this.clientRandom = input.readBool();
                    bitField0_ |= 0x1000;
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
     * Reply to a match request, carried in envelope field 28031: a heartbeat interval, a match
     * mode and a route string under bits 0x1, 0x2 and 0x4. The same trio of a mode and a routeInfo
     * string recurs in the cancel and heartbeat requests.
     */
    public static final class PPkGameUserMatchRes extends MessageNano {
        private static volatile PPkGameUserMatchRes[] _emptyArray;

        public static PPkGameUserMatchRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PPkGameUserMatchRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private int matchHeartbeatInterval;
        private int matchGameMode;
        private String routeInfo;

        public PPkGameUserMatchRes() {
            clear();
        }

        public int getMatchHeartbeatInterval() {
            return matchHeartbeatInterval;
        }

        /**
         * Any int is accepted, including 0 and negatives; the value is not checked or interpreted
         * here.
         */
        public PPkGameUserMatchRes setMatchHeartbeatInterval(int value) {
            this.matchHeartbeatInterval = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasMatchHeartbeatInterval() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getMatchGameMode() {
            return matchGameMode;
        }

        public PPkGameUserMatchRes setMatchGameMode(int value) {
            this.matchGameMode = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasMatchGameMode() {
            return (bitField0_ & 0x2) != 0;
        }

        public String getRouteInfo() {
            return routeInfo;
        }

        public PPkGameUserMatchRes setRouteInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.routeInfo = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasRouteInfo() {
            return (bitField0_ & 0x4) != 0;
        }

        public PPkGameUserMatchRes clear() {
            bitField0_ = 0;
            matchHeartbeatInterval = 0;
            matchGameMode = 0;
            routeInfo = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.matchHeartbeatInterval);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(2, this.matchGameMode);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeString(3, this.routeInfo);
            }
            super.writeTo(output);
        }

        /**
         * Example: interval 30, mode 1 and routeInfo "" all set gives 2 + 2 + 2 = 6 bytes, since
         * 30 and 1 each fit in one varint byte and the empty string still needs its tag and zero
         * length.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.matchHeartbeatInterval);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.matchGameMode);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.routeInfo);
            }
            return size;
        }

        /**
         * Tags: interval 8 (1<<3|0), mode 16 (2<<3|0), routeInfo 26 (3<<3|2).
         */
        @Override
        public PPkGameUserMatchRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.matchHeartbeatInterval = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.matchGameMode = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                case 26: {
                    this.routeInfo = input.readString();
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
     * One team in a match notification: a string team id (bit 0x1) and a repeated int64 member
     * list with no bit. The writer sends members unpacked under tag 16, but the reader also
     * accepts the packed form under tag 18, so peers using either encoding interoperate.
     */
    public static final class PPkGameMatchTeamInfo extends MessageNano {
        private static volatile PPkGameMatchTeamInfo[] _emptyArray;

        public static PPkGameMatchTeamInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PPkGameMatchTeamInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String teamId;
        /**
         * Public and assigned directly by callers; there is no setter. Presence is implied by a
         * non-null, non-empty array, and clear() resets it to the shared empty long array.
         */
        public long[] members;

        public PPkGameMatchTeamInfo() {
            clear();
        }

        public String getTeamId() {
            return teamId;
        }

        public PPkGameMatchTeamInfo setTeamId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.teamId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasTeamId() {
            return (bitField0_ & 0x1) != 0;
        }

        public PPkGameMatchTeamInfo clear() {
            bitField0_ = 0;
            teamId = "";
            members = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        /**
         * Members go out one record per value. Example: {7, 9} becomes the bytes 16, 7, 16, 9,
         * four bytes in all; a packed encoding of the same list would be 18, 2, 7, 9.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.teamId);
            }
            if (this.members != null && this.members.length > 0) {
                for (int i = 0; i < this.members.length; i++) {
                    output.writeInt64(2, this.members[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.teamId);
            }
            // Adds computeInt64Size per element, tag included; a negative member id costs 11 bytes
            // because int64 negatives always use the full 10-byte varint.
            if (this.members != null && this.members.length > 0) {
                for (int i = 0; i < this.members.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, this.members[i]);
                }
            }
            return size;
        }

        @Override
        public PPkGameMatchTeamInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.teamId = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                // Unpacked path: uses the same count, copy and fill steps as the string arrays,
                // appending to any members already held.
                case 16: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = this.members == null ? 0 : this.members.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.members, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.members = newArray;
                    break;
                }
                // Packed path: tag 18 is field 2 with wire type 2, one length-prefixed block of
                // varints. pushLimit stops reads at the block's end, a first pass counts the
                // values, and a second pass stores them. Example: length 3 holding varints 1 and
                // 300 (300 takes two bytes) yields arrayLength 2.
                case 18: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // Counting pass: reads and discards varints until the limit, because the
                    // element count cannot be known from the byte length when values vary in size.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    // Returns to the first value so the fill loop rereads the same bytes; without
                    // this rewind the fill loop would start at the limit and fail.
                    input.rewindToPosition(startPos);
                    int i = this.members == null ? 0 : this.members.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.members, 0, newArray, 0, i);
                    }
                    // Unlike the unpacked loop, no readTag runs between values, because a packed
                    // block holds bare varints with no tags.
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.members = newArray;
                    // Restores the enclosing limit only after every value is read; popping earlier
                    // would let reads run past the block, and skipping it would truncate the rest
                    // of the message.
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
     * Server notification that a match was found, carried in envelope field 28032. Six scalar
     * fields (opponent uid, sex, game id, tips text, mode, route) use bits 0x1 to 0x20;
     * joinResource (field 7) and teamInfos (field 8) have no bits and are present when non-null or
     * non-empty.
     */
    public static final class PPkGameUserMatchNotify extends MessageNano {
        private static volatile PPkGameUserMatchNotify[] _emptyArray;

        public static PPkGameUserMatchNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PPkGameUserMatchNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long matchUid;
        private int matchSex;
        private String gameId;
        private String matchTips;
        private int matchGameMode;
        private String routeInfo;
        /**
         * A null reference means the field is absent. A non-null but empty resource is still
         * written as tag 58 with length 0, so the receiver gets a resource object rather than
         * null.
         */
        public PPkGameGameResource joinResource;
        /**
         * Each element is a full nested team message; null elements are skipped on write and in
         * the size count.
         */
        public PPkGameMatchTeamInfo[] teamInfos;

        public PPkGameUserMatchNotify() {
            clear();
        }

        public long getMatchUid() {
            return matchUid;
        }

        public PPkGameUserMatchNotify setMatchUid(long value) {
            this.matchUid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasMatchUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public int getMatchSex() {
            return matchSex;
        }

        public PPkGameUserMatchNotify setMatchSex(int value) {
            this.matchSex = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasMatchSex() {
            return (bitField0_ & 0x2) != 0;
        }

        public String getGameId() {
            return gameId;
        }

        public PPkGameUserMatchNotify setGameId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.gameId = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasGameId() {
            return (bitField0_ & 0x4) != 0;
        }

        public String getMatchTips() {
            return matchTips;
        }

        public PPkGameUserMatchNotify setMatchTips(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.matchTips = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasMatchTips() {
            return (bitField0_ & 0x8) != 0;
        }

        public int getMatchGameMode() {
            return matchGameMode;
        }

        public PPkGameUserMatchNotify setMatchGameMode(int value) {
            this.matchGameMode = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasMatchGameMode() {
            return (bitField0_ & 0x10) != 0;
        }

        public String getRouteInfo() {
            return routeInfo;
        }

        public PPkGameUserMatchNotify setRouteInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.routeInfo = value;
            bitField0_ |= 0x20;
            return this;
        }

        public boolean hasRouteInfo() {
            return (bitField0_ & 0x20) != 0;
        }

        /**
         * Drops joinResource to null and points teamInfos at PPkGameMatchTeamInfo's shared empty
         * array, so after clear teamInfos is never null but joinResource is.
         */
        public PPkGameUserMatchNotify clear() {
            bitField0_ = 0;
            matchUid = 0L;
            matchSex = 0;
            gameId = "";
            matchTips = "";
            matchGameMode = 0;
            routeInfo = "";
            joinResource = null;
            teamInfos = PPkGameMatchTeamInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.matchUid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt32(2, this.matchSex);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeString(3, this.gameId);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeString(4, this.matchTips);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeInt32(5, this.matchGameMode);
            }
            if ((bitField0_ & 0x20) != 0) {
                output.writeString(6, this.routeInfo);
            }
            // Nested messages are written length-delimited under wire type 2, so joinResource
            // costs its tag, a length varint and its own serialized bytes.
            if (this.joinResource != null) {
                output.writeMessage(7, this.joinResource);
            }
            if (this.teamInfos != null && this.teamInfos.length > 0) {
                for (int i = 0; i < this.teamInfos.length; i++) {
                    if (this.teamInfos[i] != null) {
                        output.writeMessage(8, this.teamInfos[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Example: matchUid 1000 and an empty joinResource. The uid costs 1 tag + 2 varint bytes
         * (1000 is between 128 and 16383) = 3, and the resource costs 1 tag + 1 zero length = 2,
         * total 5.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.matchUid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.matchSex);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.gameId);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.matchTips);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.matchGameMode);
            }
            if ((bitField0_ & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.routeInfo);
            }
            if (this.joinResource != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.joinResource);
            }
            if (this.teamInfos != null && this.teamInfos.length > 0) {
                for (int i = 0; i < this.teamInfos.length; i++) {
                    if (this.teamInfos[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, this.teamInfos[i]);
                    }
                }
            }
            return size;
        }

        /**
         * Tags: matchUid 8, matchSex 16, gameId 26, matchTips 34, matchGameMode 40, routeInfo 50,
         * joinResource 58 (7<<3|2), teamInfos 66 (8<<3|2).
         */
        @Override
        public PPkGameUserMatchNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.matchUid = input.readInt64();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.matchSex = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                case 26: {
                    this.gameId = input.readString();
                    bitField0_ |= 0x4;
                    break;
                }
                case 34: {
                    this.matchTips = input.readString();
                    bitField0_ |= 0x8;
                    break;
                }
                case 40: {
                    this.matchGameMode = input.readInt32();
                    bitField0_ |= 0x10;
                    break;
                }
                case 50: {
                    this.routeInfo = input.readString();
                    bitField0_ |= 0x20;
                    break;
                }
                // The resource is created on first sight and then merged into, so two field-7
                // records in one input combine their fields rather than the second replacing the
                // first; a resource left over from an earlier merge is merged into as well.
                case 58: {
                    if (this.joinResource == null) {
                        this.joinResource = new PPkGameGameResource();
                    }
                    input.readMessage(this.joinResource);
                    break;
                }
                case 66: {
                    // Teams are appended to any already in the array; each new slot gets a fresh
                    // PPkGameMatchTeamInfo.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    int i = this.teamInfos == null ? 0 : this.teamInfos.length;
                    PPkGameMatchTeamInfo[] newArray = new PPkGameMatchTeamInfo[i + length];
                    if (i != 0) {
                        System.arraycopy(this.teamInfos, 0, newArray, 0, i);
                    }
                    // Every slot but the last is read as a nested message followed by the next
                    // field-8 tag; the last is read without a tag so the outer loop sees the
                    // following field, as in the interests decoding.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PPkGameMatchTeamInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PPkGameMatchTeamInfo();
                    input.readMessage(newArray[i]);
                    this.teamInfos = newArray;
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
     * Request to stop matching, carried in envelope field 28033: a mode (bit 0x1, field 1) and a
     * routeInfo string (bit 0x2, field 2). Its layout is identical to
     * PPkGameUserMatchHeartbeatReq, so the envelope field number, not the body, tells the two
     * apart.
     */
    public static final class PPkGameUserMatchCancelReq extends MessageNano {
        private static volatile PPkGameUserMatchCancelReq[] _emptyArray;

        public static PPkGameUserMatchCancelReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PPkGameUserMatchCancelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private int matchGameMode;
        private String routeInfo;

        public PPkGameUserMatchCancelReq() {
            clear();
        }

        public int getMatchGameMode() {
            return matchGameMode;
        }

        public PPkGameUserMatchCancelReq setMatchGameMode(int value) {
            this.matchGameMode = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasMatchGameMode() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getRouteInfo() {
            return routeInfo;
        }

        public PPkGameUserMatchCancelReq setRouteInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.routeInfo = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasRouteInfo() {
            return (bitField0_ & 0x2) != 0;
        }

        public PPkGameUserMatchCancelReq clear() {
            bitField0_ = 0;
            matchGameMode = 0;
            routeInfo = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.matchGameMode);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.routeInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.matchGameMode);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.routeInfo);
            }
            return size;
        }

        /**
         * Tags: matchGameMode 8 (1<<3|0) and routeInfo 18 (2<<3|2); note that routeInfo is field 2
         * here but field 3 in PPkGameUserMatchRes.
         */
        @Override
        public PPkGameUserMatchCancelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.matchGameMode = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    this.routeInfo = input.readString();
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
     * Reply to a match cancel, carried in envelope field 28034, holding a single int status behind
     * bit 0x1.
     */
    public static final class PPkGameUserMatchCancelRes extends MessageNano {
        private static volatile PPkGameUserMatchCancelRes[] _emptyArray;

        public static PPkGameUserMatchCancelRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PPkGameUserMatchCancelRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private int status;

        public PPkGameUserMatchCancelRes() {
            clear();
        }

        public int getStatus() {
            return status;
        }

        public PPkGameUserMatchCancelRes setStatus(int value) {
            this.status = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasStatus() {
            return (bitField0_ & 0x1) != 0;
        }

        public PPkGameUserMatchCancelRes clear() {
            bitField0_ = 0;
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.status);
            }
            super.writeTo(output);
        }

        /**
         * An unset status adds nothing, so an empty reply serializes to zero bytes; status 0 set
         * costs 2 bytes, and a negative status costs 11.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
            }
            return size;
        }

        @Override
        public PPkGameUserMatchCancelRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.status = input.readInt32();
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
     * Periodic keep-alive sent while matching, carried in envelope field 28035, with the same mode
     * and routeInfo fields, bits and tags as the cancel request.
     */
    public static final class PPkGameUserMatchHeartbeatReq extends MessageNano {
        private static volatile PPkGameUserMatchHeartbeatReq[] _emptyArray;

        public static PPkGameUserMatchHeartbeatReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PPkGameUserMatchHeartbeatReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private int matchGameMode;
        private String routeInfo;

        public PPkGameUserMatchHeartbeatReq() {
            clear();
        }

        public int getMatchGameMode() {
            return matchGameMode;
        }

        public PPkGameUserMatchHeartbeatReq setMatchGameMode(int value) {
            this.matchGameMode = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasMatchGameMode() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getRouteInfo() {
            return routeInfo;
        }

        public PPkGameUserMatchHeartbeatReq setRouteInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.routeInfo = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasRouteInfo() {
            return (bitField0_ & 0x2) != 0;
        }

        public PPkGameUserMatchHeartbeatReq clear() {
            bitField0_ = 0;
            matchGameMode = 0;
            routeInfo = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.matchGameMode);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.routeInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.matchGameMode);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.routeInfo);
            }
            return size;
        }

        /**
         * Same two tags as the cancel request: 8 for the varint mode and 18 for the routeInfo
         * string.
         */
        @Override
        public PPkGameUserMatchHeartbeatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.matchGameMode = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    this.routeInfo = input.readString();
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
     * Reply to a matching heartbeat, carried in envelope field 28036, with one int status behind
     * bit 0x1.
     */
    public static final class PPkGameUserMatchHeartbeatRes extends MessageNano {
        private static volatile PPkGameUserMatchHeartbeatRes[] _emptyArray;

        public static PPkGameUserMatchHeartbeatRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PPkGameUserMatchHeartbeatRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private int status;

        public PPkGameUserMatchHeartbeatRes() {
            clear();
        }

        public int getStatus() {
            return status;
        }

        public PPkGameUserMatchHeartbeatRes setStatus(int value) {
            this.status = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasStatus() {
            return (bitField0_ & 0x1) != 0;
        }

        public PPkGameUserMatchHeartbeatRes clear() {
            bitField0_ = 0;
            status = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt32(1, this.status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
            }
            return size;
        }

        @Override
        public PPkGameUserMatchHeartbeatRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.status = input.readInt32();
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
     * Confirmation request after a match, carried in envelope field 28017: roomId, gameId,
     * targetUid and routeInfo use bits 0x1 to 0x8 for fields 1 to 4, and roomUids (field 5) is an
     * unflagged repeated int64 that is read from either unpacked or packed input.
     */
    public static final class PPkGameComfirmReq extends MessageNano {
        private static volatile PPkGameComfirmReq[] _emptyArray;

        public static PPkGameComfirmReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PPkGameComfirmReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String roomId;
        private String gameId;
        private long targetUid;
        private String routeInfo;
        /**
         * Public and assigned directly; written one record per value under tag 40 and reset to the
         * shared empty long array by clear().
         */
        public long[] roomUids;

        public PPkGameComfirmReq() {
            clear();
        }

        public String getRoomId() {
            return roomId;
        }

        public PPkGameComfirmReq setRoomId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.roomId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasRoomId() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getGameId() {
            return gameId;
        }

        public PPkGameComfirmReq setGameId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.gameId = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasGameId() {
            return (bitField0_ & 0x2) != 0;
        }

        public long getTargetUid() {
            return targetUid;
        }

        /**
         * Stored as int64 and written as a varint under field 3; any long is accepted, including
         * 0, which still sets bit 0x4.
         */
        public PPkGameComfirmReq setTargetUid(long value) {
            this.targetUid = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasTargetUid() {
            return (bitField0_ & 0x4) != 0;
        }

        public String getRouteInfo() {
            return routeInfo;
        }

        public PPkGameComfirmReq setRouteInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.routeInfo = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasRouteInfo() {
            return (bitField0_ & 0x8) != 0;
        }

        public PPkGameComfirmReq clear() {
            bitField0_ = 0;
            roomId = "";
            gameId = "";
            targetUid = 0L;
            routeInfo = "";
            roomUids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.roomId);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.gameId);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt64(3, this.targetUid);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeString(4, this.routeInfo);
            }
            // Unpacked on write; for example {5, 6} becomes 40, 5, 40, 6.
            if (this.roomUids != null && this.roomUids.length > 0) {
                for (int i = 0; i < this.roomUids.length; i++) {
                    output.writeInt64(5, this.roomUids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.roomId);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.gameId);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.targetUid);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.routeInfo);
            }
            if (this.roomUids != null && this.roomUids.length > 0) {
                for (int i = 0; i < this.roomUids.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt64Size(5, this.roomUids[i]);
                }
            }
            return size;
        }

        /**
         * Tags: roomId 10, gameId 18, targetUid 24, routeInfo 34, roomUids unpacked 40 (5<<3|0) or
         * packed 42 (5<<3|2).
         */
        @Override
        public PPkGameComfirmReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.roomId = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    this.gameId = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                case 24: {
                    this.targetUid = input.readInt64();
                    bitField0_ |= 0x4;
                    break;
                }
                case 34: {
                    this.routeInfo = input.readString();
                    bitField0_ |= 0x8;
                    break;
                }
                // Unpacked form: counts the consecutive tag-40 records, appends them to the
                // existing array, and leaves the last record's trailing tag for the outer loop.
                case 40: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
                    int i = this.roomUids == null ? 0 : this.roomUids.length;
                    long[] newArray = new long[i + length];
                    if (i != 0) {
                        System.arraycopy(this.roomUids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    this.roomUids = newArray;
                    break;
                }
                // Packed form: the same push-limit, count, rewind and fill sequence as the team
                // member list, ending with popLimit to restore the outer boundary.
                case 42: {
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.roomUids == null ? 0 : this.roomUids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.roomUids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt64();
                    }
                    this.roomUids = newArray;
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
     * Reply to a confirmation request, carried in envelope field 28018, with a single int64
     * timeout behind bit 0x1.
     */
    public static final class PPkGameComfirmRes extends MessageNano {
        private static volatile PPkGameComfirmRes[] _emptyArray;

        public static PPkGameComfirmRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PPkGameComfirmRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long timeout;

        public PPkGameComfirmRes() {
            clear();
        }

        public long getTimeout() {
            return timeout;
        }

        /**
         * The value is stored and sent as given; no unit or range is applied in this class.
         */
        public PPkGameComfirmRes setTimeout(long value) {
            this.timeout = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasTimeout() {
            return (bitField0_ & 0x1) != 0;
        }

        public PPkGameComfirmRes clear() {
            bitField0_ = 0;
            timeout = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.timeout);
            }
            super.writeTo(output);
        }

        /**
         * Example: timeout 1000 needs a 2-byte varint plus 1 tag byte, 3 bytes; timeout 0 set
         * still costs 2.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.timeout);
            }
            return size;
        }

        @Override
        public PPkGameComfirmRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.timeout = input.readInt64();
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
     * Confirmation outcome, carried in envelope field 28019: a repeated uid list (field 1) and a
     * confirmResult (field 2). Since uids has no bit, bit 0x1 belongs to confirmResult even though
     * it is the second field.
     */
    public static final class PPkGameComfirmNotify extends MessageNano {
        private static volatile PPkGameComfirmNotify[] _emptyArray;

        public static PPkGameComfirmNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PPkGameComfirmNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        /**
         * Public and assigned directly; the decoder appends uids from both unpacked (tag 8) and
         * packed (tag 10) records.
         */
        public long[] uids;
        private long confirmResult;

        public PPkGameComfirmNotify() {
            clear();
        }

        public long getConfirmResult() {
            return confirmResult;
        }

        /**
         * Setting any value, 0 included, sets bit 0x1 and makes writeTo emit field 2.
         */
        public PPkGameComfirmNotify setConfirmResult(long value) {
            this.confirmResult = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasConfirmResult() {
            return (bitField0_ & 0x1) != 0;
        }

        public PPkGameComfirmNotify clear() {
            bitField0_ = 0;
            uids = WireFormatNano.EMPTY_LONG_ARRAY;
            confirmResult = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * The uids go first because they are field 1; field order on the wire follows field
         * numbers, not bit order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; i++) {
                    output.writeInt64(1, this.uids[i]);
                }
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(2, this.confirmResult);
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
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.confirmResult);
            }
            return size;
        }

        /**
         * Tags: uids unpacked 8 (1<<3|0), uids packed 10 (1<<3|2), confirmResult 16 (2<<3|0). Tag
         * 10 is a string field in other messages of this document; the tag only carries the wire
         * type, so its meaning depends on the message being parsed.
         */
        @Override
        public PPkGameComfirmNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // Packed uids: values are counted within the pushed limit, reread after the rewind
                // and appended after the existing ones; popLimit restores the outer boundary
                // afterwards.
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
                case 16: {
                    this.confirmResult = input.readInt64();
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
     * Invitation sent from a chat to start a PK with a target user, carried in envelope field
     * 28006: targetUid, gameId, nickName, portrait and an int32 imPkFromType under bits 0x1 to
     * 0x10 for fields 1 to 5.
     */
    public static final class PPkGameImPkReq extends MessageNano {
        private static volatile PPkGameImPkReq[] _emptyArray;

        public static PPkGameImPkReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PPkGameImPkReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private long targetUid;
        private String gameId;
        private String nickName;
        private String portrait;
        /**
         * Declared int here, while the corresponding from-type fields in PPkGameImPkRes and
         * PPkGameImPkAcceptNotify are long. All are varints, so nonnegative values have the same
         * bytes on the wire.
         */
        private int imPkFromType;

        public PPkGameImPkReq() {
            clear();
        }

        public long getTargetUid() {
            return targetUid;
        }

        public PPkGameImPkReq setTargetUid(long value) {
            this.targetUid = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasTargetUid() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getGameId() {
            return gameId;
        }

        public PPkGameImPkReq setGameId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.gameId = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasGameId() {
            return (bitField0_ & 0x2) != 0;
        }

        public String getNickName() {
            return nickName;
        }

        public PPkGameImPkReq setNickName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.nickName = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasNickName() {
            return (bitField0_ & 0x4) != 0;
        }

        public String getPortrait() {
            return portrait;
        }

        public PPkGameImPkReq setPortrait(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.portrait = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasPortrait() {
            return (bitField0_ & 0x8) != 0;
        }

        public int getImPkFromType() {
            return imPkFromType;
        }

        public PPkGameImPkReq setImPkFromType(int value) {
            this.imPkFromType = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasImPkFromType() {
            return (bitField0_ & 0x10) != 0;
        }

        public PPkGameImPkReq clear() {
            bitField0_ = 0;
            targetUid = 0L;
            gameId = "";
            nickName = "";
            portrait = "";
            imPkFromType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, this.targetUid);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.gameId);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeString(3, this.nickName);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeString(4, this.portrait);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeInt32(5, this.imPkFromType);
            }
            super.writeTo(output);
        }

        /**
         * Example: targetUid 123456 takes a 3-byte varint (between 16384 and 2097151) plus a tag,
         * 4 bytes; gameId "g1" adds 4 (tag, length, 2 bytes); total 8.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.targetUid);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.gameId);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.nickName);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.portrait);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.imPkFromType);
            }
            return size;
        }

        /**
         * Tags: targetUid 8, gameId 18, nickName 26, portrait 34, imPkFromType 40.
         */
        @Override
        public PPkGameImPkReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                case 18: {
                    this.gameId = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                case 26: {
                    this.nickName = input.readString();
                    bitField0_ |= 0x4;
                    break;
                }
                case 34: {
                    this.portrait = input.readString();
                    bitField0_ |= 0x8;
                    break;
                }
                case 40: {
                    this.imPkFromType = input.readInt32();
                    bitField0_ |= 0x10;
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
     * Reply to an IM PK invite, carried in envelope field 28007: pkId, gameId, targetUid, timeout
     * and fromType under bits 0x1 to 0x10 for fields 1 to 5, the last three as int64 varints.
     */
    public static final class PPkGameImPkRes extends MessageNano {
        private static volatile PPkGameImPkRes[] _emptyArray;

        public static PPkGameImPkRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PPkGameImPkRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String pkId;
        private String gameId;
        private long targetUid;
        private long timeout;
        /**
         * A long here; readInt64 keeps all 64 bits of the varint, so a sender's larger values
         * survive decoding.
         */
        private long fromType;

        public PPkGameImPkRes() {
            clear();
        }

        public String getPkId() {
            return pkId;
        }

        public PPkGameImPkRes setPkId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.pkId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasPkId() {
            return (bitField0_ & 0x1) != 0;
        }

        public String getGameId() {
            return gameId;
        }

        public PPkGameImPkRes setGameId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.gameId = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasGameId() {
            return (bitField0_ & 0x2) != 0;
        }

        public long getTargetUid() {
            return targetUid;
        }

        public PPkGameImPkRes setTargetUid(long value) {
            this.targetUid = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasTargetUid() {
            return (bitField0_ & 0x4) != 0;
        }

        public long getTimeout() {
            return timeout;
        }

        public PPkGameImPkRes setTimeout(long value) {
            this.timeout = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasTimeout() {
            return (bitField0_ & 0x8) != 0;
        }

        public long getFromType() {
            return fromType;
        }

        public PPkGameImPkRes setFromType(long value) {
            this.fromType = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasFromType() {
            return (bitField0_ & 0x10) != 0;
        }

        public PPkGameImPkRes clear() {
            bitField0_ = 0;
            pkId = "";
            gameId = "";
            targetUid = 0L;
            timeout = 0L;
            fromType = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.pkId);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeString(2, this.gameId);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt64(3, this.targetUid);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeInt64(4, this.timeout);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeInt64(5, this.fromType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.pkId);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.gameId);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.targetUid);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.timeout);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.fromType);
            }
            return size;
        }

        /**
         * Tags: pkId 10, gameId 18, targetUid 24, timeout 32, fromType 40.
         */
        @Override
        public PPkGameImPkRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.pkId = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    this.gameId = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                case 24: {
                    this.targetUid = input.readInt64();
                    bitField0_ |= 0x4;
                    break;
                }
                case 32: {
                    this.timeout = input.readInt64();
                    bitField0_ |= 0x8;
                    break;
                }
                case 40: {
                    this.fromType = input.readInt64();
                    bitField0_ |= 0x10;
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
     * Answer to an IM PK invite, carried in envelope field 28008: pkId, an accept flag, gameId,
     * routeInfo and hasInvitedGame under bits 0x1 to 0x10 for fields 1 to 5.
     */
    public static final class PPkGameImPkAcceptReq extends MessageNano {
        private static volatile PPkGameImPkAcceptReq[] _emptyArray;

        public static PPkGameImPkAcceptReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PPkGameImPkAcceptReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String pkId;
        private boolean accept;
        private String gameId;
        private String routeInfo;
        private boolean hasInvitedGame;

        public PPkGameImPkAcceptReq() {
            clear();
        }

        public String getPkId() {
            return pkId;
        }

        public PPkGameImPkAcceptReq setPkId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.pkId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasPkId() {
            return (bitField0_ & 0x1) != 0;
        }

        public boolean getAccept() {
            return accept;
        }

        /**
         * An explicit false still sets bit 0x2 and is written as tag 16 and a zero byte; on the
         * receiving side hasAccept then reports true while getAccept reports false, which differs
         * from never sending the field.
         */
        public PPkGameImPkAcceptReq setAccept(boolean value) {
            this.accept = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasAccept() {
            return (bitField0_ & 0x2) != 0;
        }

        public String getGameId() {
            return gameId;
        }

        public PPkGameImPkAcceptReq setGameId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.gameId = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasGameId() {
            return (bitField0_ & 0x4) != 0;
        }

        public String getRouteInfo() {
            return routeInfo;
        }

        public PPkGameImPkAcceptReq setRouteInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.routeInfo = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasRouteInfo() {
            return (bitField0_ & 0x8) != 0;
        }

        public boolean getHasInvitedGame() {
            return hasInvitedGame;
        }

        public PPkGameImPkAcceptReq setHasInvitedGame(boolean value) {
            this.hasInvitedGame = value;
            bitField0_ |= 0x10;
            return this;
        }

        /**
         * Reports whether the hasInvitedGame field was set, independently of its value;
         * getHasInvitedGame returns the value itself.
         */
        public boolean hasHasInvitedGame() {
            return (bitField0_ & 0x10) != 0;
        }

        public PPkGameImPkAcceptReq clear() {
            bitField0_ = 0;
            pkId = "";
            accept = false;
            gameId = "";
            routeInfo = "";
            hasInvitedGame = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.pkId);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeBool(2, this.accept);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeString(3, this.gameId);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeString(4, this.routeInfo);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeBool(5, this.hasInvitedGame);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.pkId);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.accept);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.gameId);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.routeInfo);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.hasInvitedGame);
            }
            return size;
        }

        /**
         * Tags: pkId 10, accept 16, gameId 26, routeInfo 34, hasInvitedGame 40.
         */
        @Override
        public PPkGameImPkAcceptReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.pkId = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.accept = input.readBool();
                    bitField0_ |= 0x2;
                    break;
                }
                case 26: {
                    this.gameId = input.readString();
                    bitField0_ |= 0x4;
                    break;
                }
                case 34: {
                    this.routeInfo = input.readString();
                    bitField0_ |= 0x8;
                    break;
                }
                case 40: {
                    this.hasInvitedGame = input.readBool();
                    bitField0_ |= 0x10;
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
     * Reply to an accept request, carried in envelope field 28009. The nested gameResource is
     * field 2 but has no bit, so bits 0x1 to 0x40 skip it: 0x1 pkId (field 1), 0x2 isAccept (field
     * 3), 0x4 targetUid, 0x8 gameId, 0x10 fromType, 0x20 routeInfo, 0x40 heartbeatIntervalS (field
     * 8).
     */
    public static final class PPkGameImPkAcceptRes extends MessageNano {
        private static volatile PPkGameImPkAcceptRes[] _emptyArray;

        public static PPkGameImPkAcceptRes[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PPkGameImPkAcceptRes[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String pkId;
        /**
         * Present whenever non-null; clear() sets it to null, and mergeFrom creates it when tag 18
         * first appears.
         */
        public PPkGameGameResource gameResource;
        private boolean isAccept;
        private long targetUid;
        private String gameId;
        private long fromType;
        private String routeInfo;
        private long heartbeatIntervalS;

        public PPkGameImPkAcceptRes() {
            clear();
        }

        public String getPkId() {
            return pkId;
        }

        public PPkGameImPkAcceptRes setPkId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.pkId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasPkId() {
            return (bitField0_ & 0x1) != 0;
        }

        public boolean getIsAccept() {
            return isAccept;
        }

        public PPkGameImPkAcceptRes setIsAccept(boolean value) {
            this.isAccept = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasIsAccept() {
            return (bitField0_ & 0x2) != 0;
        }

        public long getTargetUid() {
            return targetUid;
        }

        public PPkGameImPkAcceptRes setTargetUid(long value) {
            this.targetUid = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasTargetUid() {
            return (bitField0_ & 0x4) != 0;
        }

        public String getGameId() {
            return gameId;
        }

        public PPkGameImPkAcceptRes setGameId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.gameId = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasGameId() {
            return (bitField0_ & 0x8) != 0;
        }

        public long getFromType() {
            return fromType;
        }

        public PPkGameImPkAcceptRes setFromType(long value) {
            this.fromType = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasFromType() {
            return (bitField0_ & 0x10) != 0;
        }

        public String getRouteInfo() {
            return routeInfo;
        }

        public PPkGameImPkAcceptRes setRouteInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.routeInfo = value;
            bitField0_ |= 0x20;
            return this;
        }

        public boolean hasRouteInfo() {
            return (bitField0_ & 0x20) != 0;
        }

        public long getHeartbeatIntervalS() {
            return heartbeatIntervalS;
        }

        public PPkGameImPkAcceptRes setHeartbeatIntervalS(long value) {
            this.heartbeatIntervalS = value;
            bitField0_ |= 0x40;
            return this;
        }

        public boolean hasHeartbeatIntervalS() {
            return (bitField0_ & 0x40) != 0;
        }

        /**
         * Nulls gameResource rather than clearing it, so an instance a caller still holds is left
         * as it was, not reset.
         */
        public PPkGameImPkAcceptRes clear() {
            bitField0_ = 0;
            pkId = "";
            gameResource = null;
            isAccept = false;
            targetUid = 0L;
            gameId = "";
            fromType = 0L;
            routeInfo = "";
            heartbeatIntervalS = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * gameResource is written between pkId and isAccept because wire order follows field
         * numbers, even though its presence is a null check rather than a bit.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.pkId);
            }
            if (this.gameResource != null) {
                output.writeMessage(2, this.gameResource);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeBool(3, this.isAccept);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt64(4, this.targetUid);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeString(5, this.gameId);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeInt64(6, this.fromType);
            }
            if ((bitField0_ & 0x20) != 0) {
                output.writeString(7, this.routeInfo);
            }
            if ((bitField0_ & 0x40) != 0) {
                output.writeInt64(8, this.heartbeatIntervalS);
            }
            super.writeTo(output);
        }

        /**
         * Example: pkId "p" (3 bytes) plus an empty gameResource (2 bytes) plus isAccept true (2
         * bytes) gives 7 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.pkId);
            }
            if (this.gameResource != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.gameResource);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.isAccept);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.targetUid);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.gameId);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.fromType);
            }
            if ((bitField0_ & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.routeInfo);
            }
            if ((bitField0_ & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.heartbeatIntervalS);
            }
            return size;
        }

        /**
         * Tags: pkId 10, gameResource 18, isAccept 24, targetUid 32, gameId 42, fromType 48,
         * routeInfo 58, heartbeatIntervalS 64.
         */
        @Override
        public PPkGameImPkAcceptRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.pkId = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                // Creates the resource if needed and merges into it, so repeated field-2 records
                // combine their contents.
                case 18: {
                    if (this.gameResource == null) {
                        this.gameResource = new PPkGameGameResource();
                    }
                    input.readMessage(this.gameResource);
                    break;
                }
                case 24: {
                    this.isAccept = input.readBool();
                    bitField0_ |= 0x2;
                    break;
                }
                case 32: {
                    this.targetUid = input.readInt64();
                    bitField0_ |= 0x4;
                    break;
                }
                case 42: {
                    this.gameId = input.readString();
                    bitField0_ |= 0x8;
                    break;
                }
                case 48: {
                    this.fromType = input.readInt64();
                    bitField0_ |= 0x10;
                    break;
                }
                case 58: {
                    this.routeInfo = input.readString();
                    bitField0_ |= 0x20;
                    break;
                }
                case 64: {
                    this.heartbeatIntervalS = input.readInt64();
                    bitField0_ |= 0x40;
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
     * Notification to the inviter about the answer, carried in envelope field 28010. As in
     * PPkGameImPkAcceptRes, the nested joinResource (field 2) has no bit, so bits 0x1 to 0x80
     * cover pkId, isAccept, acceptUid, gameId, imPkFromType, routeInfo, heartbeatIntervalS and
     * hasInvitedGame, fields 1 and 3 to 9.
     */
    public static final class PPkGameImPkAcceptNotify extends MessageNano {
        private static volatile PPkGameImPkAcceptNotify[] _emptyArray;

        public static PPkGameImPkAcceptNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PPkGameImPkAcceptNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String pkId;
        /**
         * Null means absent; an empty non-null resource is still written as tag 18 with length 0.
         */
        public PPkGameGameResource joinResource;
        private boolean isAccept;
        private long acceptUid;
        private String gameId;
        private long imPkFromType;
        private String routeInfo;
        private long heartbeatIntervalS;
        /**
         * Field 9 uses bit 0x80, the eighth bit, because joinResource takes a field number but no
         * bit.
         */
        private boolean hasInvitedGame;

        public PPkGameImPkAcceptNotify() {
            clear();
        }

        public String getPkId() {
            return pkId;
        }

        public PPkGameImPkAcceptNotify setPkId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.pkId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasPkId() {
            return (bitField0_ & 0x1) != 0;
        }

        public boolean getIsAccept() {
            return isAccept;
        }

        public PPkGameImPkAcceptNotify setIsAccept(boolean value) {
            this.isAccept = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasIsAccept() {
            return (bitField0_ & 0x2) != 0;
        }

        public long getAcceptUid() {
            return acceptUid;
        }

        public PPkGameImPkAcceptNotify setAcceptUid(long value) {
            this.acceptUid = value;
            bitField0_ |= 0x4;
            return this;
        }

        public boolean hasAcceptUid() {
            return (bitField0_ & 0x4) != 0;
        }

        public String getGameId() {
            return gameId;
        }

        public PPkGameImPkAcceptNotify setGameId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.gameId = value;
            bitField0_ |= 0x8;
            return this;
        }

        public boolean hasGameId() {
            return (bitField0_ & 0x8) != 0;
        }

        public long getImPkFromType() {
            return imPkFromType;
        }

        public PPkGameImPkAcceptNotify setImPkFromType(long value) {
            this.imPkFromType = value;
            bitField0_ |= 0x10;
            return this;
        }

        public boolean hasImPkFromType() {
            return (bitField0_ & 0x10) != 0;
        }

        public String getRouteInfo() {
            return routeInfo;
        }

        public PPkGameImPkAcceptNotify setRouteInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.routeInfo = value;
            bitField0_ |= 0x20;
            return this;
        }

        public boolean hasRouteInfo() {
            return (bitField0_ & 0x20) != 0;
        }

        public long getHeartbeatIntervalS() {
            return heartbeatIntervalS;
        }

        public PPkGameImPkAcceptNotify setHeartbeatIntervalS(long value) {
            this.heartbeatIntervalS = value;
            bitField0_ |= 0x40;
            return this;
        }

        public boolean hasHeartbeatIntervalS() {
            return (bitField0_ & 0x40) != 0;
        }

        public boolean getHasInvitedGame() {
            return hasInvitedGame;
        }

        public PPkGameImPkAcceptNotify setHasInvitedGame(boolean value) {
            this.hasInvitedGame = value;
            bitField0_ |= 0x80;
            return this;
        }

        public boolean hasHasInvitedGame() {
            return (bitField0_ & 0x80) != 0;
        }

        /**
         * Clears all eight bits and nulls joinResource, so a reused instance starts fresh before
         * the next merge.
         */
        public PPkGameImPkAcceptNotify clear() {
            bitField0_ = 0;
            pkId = "";
            joinResource = null;
            isAccept = false;
            acceptUid = 0L;
            gameId = "";
            imPkFromType = 0L;
            routeInfo = "";
            heartbeatIntervalS = 0L;
            hasInvitedGame = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 9 in order: pkId, joinResource if non-null, then the flagged scalars
         * up to hasInvitedGame.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.pkId);
            }
            if (this.joinResource != null) {
                output.writeMessage(2, this.joinResource);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeBool(3, this.isAccept);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt64(4, this.acceptUid);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeString(5, this.gameId);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeInt64(6, this.imPkFromType);
            }
            if ((bitField0_ & 0x20) != 0) {
                output.writeString(7, this.routeInfo);
            }
            if ((bitField0_ & 0x40) != 0) {
                output.writeInt64(8, this.heartbeatIntervalS);
            }
            if ((bitField0_ & 0x80) != 0) {
                output.writeBool(9, this.hasInvitedGame);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.pkId);
            }
            if (this.joinResource != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.joinResource);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.isAccept);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.acceptUid);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.gameId);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.imPkFromType);
            }
            if ((bitField0_ & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.routeInfo);
            }
            if ((bitField0_ & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.heartbeatIntervalS);
            }
            if ((bitField0_ & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, this.hasInvitedGame);
            }
            return size;
        }

        /**
         * Tags: pkId 10, joinResource 18, isAccept 24, acceptUid 32, gameId 42, imPkFromType 48,
         * routeInfo 58, heartbeatIntervalS 64, hasInvitedGame 72 (9<<3|0).
         */
        @Override
        public PPkGameImPkAcceptNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.pkId = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                // The resource is created only on first sight and then merged into, so a resource
                // left over from an earlier merge keeps fields the new record does not carry.
                case 18: {
                    if (this.joinResource == null) {
                        this.joinResource = new PPkGameGameResource();
                    }
                    input.readMessage(this.joinResource);
                    break;
                }
                case 24: {
                    this.isAccept = input.readBool();
                    bitField0_ |= 0x2;
                    break;
                }
                case 32: {
                    this.acceptUid = input.readInt64();
                    bitField0_ |= 0x4;
                    break;
                }
                case 42: {
                    this.gameId = input.readString();
                    bitField0_ |= 0x8;
                    break;
                }
                case 48: {
                    this.imPkFromType = input.readInt64();
                    bitField0_ |= 0x10;
                    break;
                }
                case 58: {
                    this.routeInfo = input.readString();
                    bitField0_ |= 0x20;
                    break;
                }
                case 64: {
                    this.heartbeatIntervalS = input.readInt64();
                    bitField0_ |= 0x40;
                    break;
                }
                case 72: {
                    this.hasInvitedGame = input.readBool();
                    bitField0_ |= 0x80;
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
     * Request to withdraw an IM PK invite, carried in envelope field 28012: pkId (bit 0x1, field
     * 1) and targetUid (bit 0x2, field 2).
     */
    public static final class PPkGameImPkCancelReq extends MessageNano {
        private static volatile PPkGameImPkCancelReq[] _emptyArray;

        public static PPkGameImPkCancelReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PPkGameImPkCancelReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String pkId;
        private long targetUid;

        public PPkGameImPkCancelReq() {
            clear();
        }

        public String getPkId() {
            return pkId;
        }

        public PPkGameImPkCancelReq setPkId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.pkId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasPkId() {
            return (bitField0_ & 0x1) != 0;
        }

        public long getTargetUid() {
            return targetUid;
        }

        public PPkGameImPkCancelReq setTargetUid(long value) {
            this.targetUid = value;
            bitField0_ |= 0x2;
            return this;
        }

        public boolean hasTargetUid() {
            return (bitField0_ & 0x2) != 0;
        }

        public PPkGameImPkCancelReq clear() {
            bitField0_ = 0;
            pkId = "";
            targetUid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.pkId);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeInt64(2, this.targetUid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.pkId);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.targetUid);
            }
            return size;
        }

        /**
         * Tags: pkId 10 (1<<3|2) and targetUid 16 (2<<3|0).
         */
        @Override
        public PPkGameImPkCancelReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.pkId = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    this.targetUid = input.readInt64();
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
     * Notification that an IM PK invite was cancelled, carried in envelope field 28016, holding
     * only the pkId behind bit 0x1.
     */
    public static final class PPkGameImPkCancelNotify extends MessageNano {
        private static volatile PPkGameImPkCancelNotify[] _emptyArray;

        public static PPkGameImPkCancelNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PPkGameImPkCancelNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField0_;
        private String pkId;

        public PPkGameImPkCancelNotify() {
            clear();
        }

        public String getPkId() {
            return pkId;
        }

        public PPkGameImPkCancelNotify setPkId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.pkId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public boolean hasPkId() {
            return (bitField0_ & 0x1) != 0;
        }

        public PPkGameImPkCancelNotify clear() {
            bitField0_ = 0;
            pkId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, this.pkId);
            }
            super.writeTo(output);
        }

        /**
         * Example: pkId "abc" costs 1 tag + 1 length + 3 bytes = 5; an unset pkId leaves the
         * message empty, zero bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.pkId);
            }
            return size;
        }

        @Override
        public PPkGameImPkCancelNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.pkId = input.readString();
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
     * Top-level envelope: an int uri (field 1), a header (field 2) and one optional payload field
     * per message type in this document, under field numbers 28006 to 28036. No field has a
     * presence bit; uri counts as present when nonzero and the message fields when non-null.
     * Nothing restricts the envelope to one payload; every non-null payload is written and every
     * one found is decoded.
     */
    public static final class XHPkGameProto extends MessageNano {
        private static volatile XHPkGameProto[] _emptyArray;

        public static XHPkGameProto[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new XHPkGameProto[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Written only when nonzero, so uri 0 and an absent uri look the same on the wire and both
         * decode to 0.
         */
        public int uri;
        /**
         * A nested message written under field 2 whenever non-null and merged into when tag 18 is
         * read.
         */
        public XhCommon.WerwolfPHeader header;
        /**
         * Each payload field's name matches its message type; null means the payload is not
         * present.
         */
        public PPkGameImPkReq imPkReq;
        public PPkGameImPkRes imPkRes;
        public PPkGameImPkAcceptReq imPkAcceptReq;
        public PPkGameImPkAcceptRes imPkAcceptRes;
        public PPkGameImPkAcceptNotify imPkAcceptNotify;
        public PPkGameImPkCancelReq imPkCancelReq;
        public PPkGameImPkCancelNotify imPkCancelNotify;
        public PPkGameComfirmReq comfirmReq;
        public PPkGameComfirmRes comfirmRes;
        public PPkGameComfirmNotify comfirmNotify;
        public PPkGameUserMatchReq userMatchReq;
        public PPkGameUserMatchRes userMatchRes;
        public PPkGameUserMatchNotify userMatchNotify;
        public PPkGameUserMatchCancelReq userMatchCancelReq;
        public PPkGameUserMatchCancelRes userMatchCancelRes;
        public PPkGameUserMatchHeartbeatReq userMatchHeartbeatReq;
        public PPkGameUserMatchHeartbeatRes userMatchHeartbeatRes;

        public XHPkGameProto() {
            clear();
        }

        /**
         * Sets uri to 0 and every nested reference to null; it does not clear the nested
         * instances, so a caller still holding one sees it unchanged.
         */
        public XHPkGameProto clear() {
            uri = 0;
            header = null;
            imPkReq = null;
            imPkRes = null;
            imPkAcceptReq = null;
            imPkAcceptRes = null;
            imPkAcceptNotify = null;
            imPkCancelReq = null;
            imPkCancelNotify = null;
            comfirmReq = null;
            comfirmRes = null;
            comfirmNotify = null;
            userMatchReq = null;
            userMatchRes = null;
            userMatchNotify = null;
            userMatchCancelReq = null;
            userMatchCancelRes = null;
            userMatchHeartbeatReq = null;
            userMatchHeartbeatRes = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes uri, header, then the payloads in ascending field number: 28006 to 28010, 28012,
         * 28016 to 28019, and 28030 to 28036.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uri != 0) {
                output.writeInt32(1, this.uri);
            }
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            // Every payload tag needs 3 varint bytes: 28006<<3|2 = 224050, which is above 16383
            // and below 2097152, and the same holds up to 28036.
            if (this.imPkReq != null) {
                output.writeMessage(28006, this.imPkReq);
            }
            if (this.imPkRes != null) {
                output.writeMessage(28007, this.imPkRes);
            }
            if (this.imPkAcceptReq != null) {
                output.writeMessage(28008, this.imPkAcceptReq);
            }
            if (this.imPkAcceptRes != null) {
                output.writeMessage(28009, this.imPkAcceptRes);
            }
            if (this.imPkAcceptNotify != null) {
                output.writeMessage(28010, this.imPkAcceptNotify);
            }
            if (this.imPkCancelReq != null) {
                output.writeMessage(28012, this.imPkCancelReq);
            }
            if (this.imPkCancelNotify != null) {
                output.writeMessage(28016, this.imPkCancelNotify);
            }
            if (this.comfirmReq != null) {
                output.writeMessage(28017, this.comfirmReq);
            }
            if (this.comfirmRes != null) {
                output.writeMessage(28018, this.comfirmRes);
            }
            if (this.comfirmNotify != null) {
                output.writeMessage(28019, this.comfirmNotify);
            }
            if (this.userMatchReq != null) {
                output.writeMessage(28030, this.userMatchReq);
            }
            if (this.userMatchRes != null) {
                output.writeMessage(28031, this.userMatchRes);
            }
            if (this.userMatchNotify != null) {
                output.writeMessage(28032, this.userMatchNotify);
            }
            if (this.userMatchCancelReq != null) {
                output.writeMessage(28033, this.userMatchCancelReq);
            }
            if (this.userMatchCancelRes != null) {
                output.writeMessage(28034, this.userMatchCancelRes);
            }
            if (this.userMatchHeartbeatReq != null) {
                output.writeMessage(28035, this.userMatchHeartbeatReq);
            }
            if (this.userMatchHeartbeatRes != null) {
                output.writeMessage(28036, this.userMatchHeartbeatRes);
            }
            super.writeTo(output);
        }

        /**
         * Example: uri 1 and an empty userMatchCancelRes. The uri costs 2 bytes; the payload costs
         * 3 tag bytes (224274) plus a 1-byte zero length, 4 bytes; total 6.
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
            if (this.imPkReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(28006, this.imPkReq);
            }
            if (this.imPkRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(28007, this.imPkRes);
            }
            if (this.imPkAcceptReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(28008, this.imPkAcceptReq);
            }
            if (this.imPkAcceptRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(28009, this.imPkAcceptRes);
            }
            if (this.imPkAcceptNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(28010, this.imPkAcceptNotify);
            }
            if (this.imPkCancelReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(28012, this.imPkCancelReq);
            }
            if (this.imPkCancelNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(28016, this.imPkCancelNotify);
            }
            if (this.comfirmReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(28017, this.comfirmReq);
            }
            if (this.comfirmRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(28018, this.comfirmRes);
            }
            if (this.comfirmNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(28019, this.comfirmNotify);
            }
            if (this.userMatchReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(28030, this.userMatchReq);
            }
            if (this.userMatchRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(28031, this.userMatchRes);
            }
            if (this.userMatchNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(28032, this.userMatchNotify);
            }
            if (this.userMatchCancelReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(28033, this.userMatchCancelReq);
            }
            if (this.userMatchCancelRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(28034, this.userMatchCancelRes);
            }
            if (this.userMatchHeartbeatReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(28035, this.userMatchHeartbeatReq);
            }
            if (this.userMatchHeartbeatRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(28036, this.userMatchHeartbeatRes);
            }
            return size;
        }

        /**
         * Each payload case label is field<<3|2; for example 28030*8+2 = 224242 for userMatchReq
         * and 28036*8+2 = 224290 for userMatchHeartbeatRes. Field numbers not listed, such as
         * 28011 or 28020, fall to the default branch and are skipped.
         */
        @Override
        public XHPkGameProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // uri has no bit, so the last value read wins; a later 0 overwrites an earlier
                // nonzero value.
                case 8: {
                    this.uri = input.readInt32();
                    break;
                }
                // The header is created on first sight and merged into, as the payloads are.
                case 18: {
                    if (this.header == null) {
                        this.header = new XhCommon.WerwolfPHeader();
                    }
                    input.readMessage(this.header);
                    break;
                }
                // Field 28006: 28006*8 = 224048, plus wire type 2, gives 224050.
                case 224050: {
                    if (this.imPkReq == null) {
                        this.imPkReq = new PPkGameImPkReq();
                    }
                    input.readMessage(this.imPkReq);
                    break;
                }
                case 224058: {
                    if (this.imPkRes == null) {
                        this.imPkRes = new PPkGameImPkRes();
                    }
                    input.readMessage(this.imPkRes);
                    break;
                }
                case 224066: {
                    if (this.imPkAcceptReq == null) {
                        this.imPkAcceptReq = new PPkGameImPkAcceptReq();
                    }
                    input.readMessage(this.imPkAcceptReq);
                    break;
                }
                case 224074: {
                    if (this.imPkAcceptRes == null) {
                        this.imPkAcceptRes = new PPkGameImPkAcceptRes();
                    }
                    input.readMessage(this.imPkAcceptRes);
                    break;
                }
                case 224082: {
                    if (this.imPkAcceptNotify == null) {
                        this.imPkAcceptNotify = new PPkGameImPkAcceptNotify();
                    }
                    input.readMessage(this.imPkAcceptNotify);
                    break;
                }
                case 224098: {
                    if (this.imPkCancelReq == null) {
                        this.imPkCancelReq = new PPkGameImPkCancelReq();
                    }
                    input.readMessage(this.imPkCancelReq);
                    break;
                }
                case 224130: {
                    if (this.imPkCancelNotify == null) {
                        this.imPkCancelNotify = new PPkGameImPkCancelNotify();
                    }
                    input.readMessage(this.imPkCancelNotify);
                    break;
                }
                case 224138: {
                    if (this.comfirmReq == null) {
                        this.comfirmReq = new PPkGameComfirmReq();
                    }
                    input.readMessage(this.comfirmReq);
                    break;
                }
                case 224146: {
                    if (this.comfirmRes == null) {
                        this.comfirmRes = new PPkGameComfirmRes();
                    }
                    input.readMessage(this.comfirmRes);
                    break;
                }
                case 224154: {
                    if (this.comfirmNotify == null) {
                        this.comfirmNotify = new PPkGameComfirmNotify();
                    }
                    input.readMessage(this.comfirmNotify);
                    break;
                }
                // Field 28030: 224240 + 2 = 224242; userMatchReq is created if null and then
                // merged.
                case 224242: {
                    if (this.userMatchReq == null) {
                        this.userMatchReq = new PPkGameUserMatchReq();
                    }
                    input.readMessage(this.userMatchReq);
                    break;
                }
                case 224250: {
                    if (this.userMatchRes == null) {
                        this.userMatchRes = new PPkGameUserMatchRes();
                    }
                    input.readMessage(this.userMatchRes);
                    break;
                }
                case 224258: {
                    if (this.userMatchNotify == null) {
                        this.userMatchNotify = new PPkGameUserMatchNotify();
                    }
                    input.readMessage(this.userMatchNotify);
                    break;
                }
                case 224266: {
                    if (this.userMatchCancelReq == null) {
                        this.userMatchCancelReq = new PPkGameUserMatchCancelReq();
                    }
                    input.readMessage(this.userMatchCancelReq);
                    break;
                }
                case 224274: {
                    if (this.userMatchCancelRes == null) {
                        this.userMatchCancelRes = new PPkGameUserMatchCancelRes();
                    }
                    input.readMessage(this.userMatchCancelRes);
                    break;
                }
                case 224282: {
                    if (this.userMatchHeartbeatReq == null) {
                        this.userMatchHeartbeatReq = new PPkGameUserMatchHeartbeatReq();
                    }
                    input.readMessage(this.userMatchHeartbeatReq);
                    break;
                }
                case 224290: {
                    if (this.userMatchHeartbeatRes == null) {
                        this.userMatchHeartbeatRes = new PPkGameUserMatchHeartbeatRes();
                    }
                    input.readMessage(this.userMatchHeartbeatRes);
                    break;
                }
                // Unknown tags, including ones sent by a peer that knows more field numbers, are
                // skipped rather than rejected, so they disappear if this envelope is serialized
                // again.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        /**
         * Builds a fresh envelope and merges the whole byte array into it through
         * MessageNano.mergeFrom, which wraps the bytes in a coded input; bytes that do not form
         * valid protobuf data raise InvalidProtocolBufferNanoException. Because the instance is
         * new, no earlier state can mix with the decoded fields.
         */
        public static XHPkGameProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new XHPkGameProto(), data);
        }
    }
}
