/*
 * Encodes and decodes, with the protobuf nano runtime, the request, response and notice messages
 * for user profiles, photos, login, freezing and server tag lookups, all nested in one interface
 * next to groups of integer constants. Each message class keeps its fields, usually a bit mask
 * recording which optional scalars are present, and four cooperating methods: clear resets
 * defaults, computeSerializedSize predicts the byte count, writeTo emits fields in ascending
 * field-number order, and mergeFrom reads tags until the input ends and folds each record into the
 * current object. FriendsTemplateService wraps each request and response class as a numbered
 * sub-message and offers parseFrom as the entry point for a raw byte array. Most optional scalars
 * are sent only when their presence bit is set, sub-messages only when non-null, and repeated
 * object or string lists element by element, skipping null slots.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface YyfriendsWwuserinfo {

    /**
     * Carries photo identifiers as strings in repeated field 1 and nothing else, so it has no
     * presence bits and an empty array produces zero bytes on the wire. The envelope carries it in
     * field 105, read back under tag 842 (105 × 8 + 2).
     */
    public static final class BatchDelPhotoReq extends
            MessageNano {
        /**
         * Both a null array and null elements are tolerated when writing: writeTo and
         * computeSerializedSize skip them, so a slot set to null is dropped from the output
         * instead of being sent as an empty string.
         */
        public java.lang.String[] photoIds;

        /**
         * Runs clear so a new instance starts in the same state as a reused one after clear: the
         * shared empty array and a cached size of -1.
         */
        public BatchDelPhotoReq() {
            clear();
        }

        /**
         * Resets to the shared empty string array rather than null, and sets cachedSize to -1 so
         * the next size query recomputes instead of reusing a count taken before the change;
         * returns this so calls can be chained.
         */
        public BatchDelPhotoReq clear() {
            photoIds = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null id as its own field-1 record under the one-byte tag 10, keeping
         * array order; duplicate ids are written as many times as they occur. The bytes produced
         * must match computeSerializedSize exactly, because the runtime sizes its output buffer
         * from that count before calling here.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (photoIds != null && photoIds.length > 0) {
                for (int i = 0; i < photoIds.length; i++) {
                    java.lang.String element = photoIds[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sums each string's length prefix and UTF-8 body, then adds one tag byte per element
         * written, because field 1 with wire type 2 encodes as the single byte 10. Example: ids
         * "ab" and "c" give (1 + 2) + (1 + 1) = 5 body bytes plus 2 tag bytes, 7 in all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (photoIds != null && photoIds.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < photoIds.length; i++) {
                    java.lang.String element = photoIds[i];
                    if (element != null) {
                        // Counts only non-null elements, the same ones writeTo emits, so the tag
                        // total stays correct when the array has null slots.
                        dataCount++;
                        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            return size;
        }

        /**
         * Reads tags until readTag returns 0 at the end of input and appends each run of field-1
         * strings to photoIds. Ids already held are kept, so call clear first when a fresh result
         * is wanted rather than an accumulated one.
         */
        @Override
        public BatchDelPhotoReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Tags this message does not know are skipped by parseUnknownField; it
                        // returns false only for an end-group tag, which also ends parsing of this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Counts the run of consecutive field-1 records that starts with the one
                        // whose tag was just read, without moving the read position, so the array
                        // is grown once per run instead of once per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = photoIds == null ? 0 : photoIds.length;
                        // Example: with two ids already held and a run of three on the wire, the
                        // new array has length 5 and indexes 2 to 4 receive the incoming strings
                        // after the old ones are copied to the front.
                        java.lang.String[] newArray =
                                new java.lang.String[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(photoIds, 0, newArray, 0, i);
                        }
                        // Each readTag inside this loop consumes the tag of the next element,
                        // which the count above already showed to be 10; after the final element
                        // the outer loop's readTag picks up whatever field follows.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        photoIds = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reply to the batch delete: an optional ResponseHeader in field 1 and the affected photo ids
     * as repeated strings in field 2. The envelope carries it in field 106, tag 850.
     */
    public static final class BatchDelPhotoResp extends
            MessageNano {
        /**
         * Left null by clear and treated as absent; mergeFrom creates it on first sight of tag 10
         * and merges any later header records into that same instance.
         */
        public com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader header;
        public java.lang.String[] photoIds;

        public BatchDelPhotoResp() {
            clear();
        }

        /**
         * Drops the header and returns the id list to the shared empty array; cachedSize -1 forces
         * the next size query to recompute.
         */
        public BatchDelPhotoResp clear() {
            header = null;
            photoIds = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the header first and the ids second, in ascending field order; a null header is
         * omitted entirely and null ids are skipped.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if (photoIds != null && photoIds.length > 0) {
                for (int i = 0; i < photoIds.length; i++) {
                    java.lang.String element = photoIds[i];
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * computeMessageSize counts the header's tag, its length prefix and its body; ids follow
         * the one-tag-byte-per-element rule because field 2 with wire type 2 encodes as the byte
         * 18.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, header);
            }
            if (photoIds != null && photoIds.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < photoIds.length; i++) {
                    java.lang.String element = photoIds[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            return size;
        }

        /**
         * Reads the header and the id list, appending ids to any already held and merging the
         * header into an existing instance; stops at the end of input.
         */
        @Override
        public BatchDelPhotoResp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        // Reusing an existing header means a second header record on the wire
                        // merges field by field into the first rather than replacing it.
                        if (header == null) {
                            header = new com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 18: {
                        // Same run counting as the request, keyed on tag 18 (field 2, wire type 2)
                        // instead of 10.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = photoIds == null ? 0 : photoIds.length;
                        java.lang.String[] newArray =
                                new java.lang.String[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(photoIds, 0, newArray, 0, i);
                        }
                        // The readTag after each element consumes the next tag 18; the final
                        // element is read without one so the outer loop sees the next real field.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        photoIds = newArray;
                        break;
                    }
                }
            }
        }
    }


    /**
     * Requests profile data for several users at once: repeated uint32 uids in field 1 and 23
     * optional boolean switches in fields 2 to 24. Each switch records its presence in hasBits, so
     * an explicit false is still sent. The envelope carries it in field 43, tag 346.
     */
    public static final class BatchGetPersonalInfoReq extends
            MessageNano {
        /**
         * Java ints hold uint32 values, so ids above 2147483647 read back negative; 3000000000
         * arrives as -1294967296. A primitive array has no null slots, so writeTo and the size
         * count cover every element.
         */
        public int[] uids;
        /**
         * Bit n marks field n + 2 as present: 0x00000001 is withPhoto in field 2 and 0x00400000
         * (bit 22) is withPets in field 24. Bits are only ever set, by a setter or by mergeFrom;
         * only clear zeroes them.
         */
        private int hasBits;
        /**
         * The switches without a setter in this class still get their value and bit from
         * mergeFrom, so a parsed request can carry them and writeTo will echo them back.
         */
        private boolean withPhoto;
        private boolean withIntent;
        private boolean withLocation;
        private boolean withDouban;
        private boolean withVideo;
        private boolean withVip;
        private boolean withUserAct;
        private boolean withDevice;
        private boolean withStatus;
        private boolean withTags;
        private boolean withPhotos;
        private boolean withFriends;
        private boolean withHobbies;
        private boolean withSchool;
        private boolean withJob;
        private boolean withIncome;
        private boolean withCar;
        private boolean withHouse;
        private boolean withMarriage;
        private boolean withChildren;
        private boolean withSmoke;
        private boolean withDrink;
        private boolean withPets;

        public BatchGetPersonalInfoReq() {
            clear();
        }

        /**
         * Stores the value and sets bit 0x00000004 so field 4 is written even when the value is
         * false; every setter here follows that pattern and returns this for chaining.
         */
        public BatchGetPersonalInfoReq setWithLocation(boolean value) {
            withLocation = value;
            hasBits |= 0x00000004;
            return this;
        }

        /**
         * Bit 0x00000010 is bit 4, which maps to field 6 under the bit-n-to-field-n-plus-2 rule.
         */
        public BatchGetPersonalInfoReq setWithVideo(boolean value) {
            withVideo = value;
            hasBits |= 0x00000010;
            return this;
        }

        /**
         * Bit 0x00000200 is bit 9, mapping to field 11.
         */
        public BatchGetPersonalInfoReq setWithTags(boolean value) {
            withTags = value;
            hasBits |= 0x00000200;
            return this;
        }

        /**
         * Bit 0x00000400 is bit 10, mapping to field 12; this withPhotos switch is separate from
         * withPhoto in field 2, which uses bit 0x00000001.
         */
        public BatchGetPersonalInfoReq setWithPhotos(boolean value) {
            withPhotos = value;
            hasBits |= 0x00000400;
            return this;
        }

        /**
         * Bit 0x00000800 is bit 11, mapping to field 13.
         */
        public BatchGetPersonalInfoReq setWithFriends(boolean value) {
            withFriends = value;
            hasBits |= 0x00000800;
            return this;
        }

        /**
         * Bit 0x00001000 is bit 12, mapping to field 14.
         */
        public BatchGetPersonalInfoReq setWithHobbies(boolean value) {
            withHobbies = value;
            hasBits |= 0x00001000;
            return this;
        }

        /**
         * Bit 0x00010000 is bit 16, mapping to field 18, which mergeFrom reads back under tag 144
         * (18 × 8).
         */
        public BatchGetPersonalInfoReq setWithCar(boolean value) {
            withCar = value;
            hasBits |= 0x00010000;
            return this;
        }

        /**
         * Bit 0x00080000 is bit 19, mapping to field 21.
         */
        public BatchGetPersonalInfoReq setWithChildren(boolean value) {
            withChildren = value;
            hasBits |= 0x00080000;
            return this;
        }

        /**
         * Bit 0x00400000 is bit 22, mapping to field 24, the highest field number in this message.
         */
        public BatchGetPersonalInfoReq setWithPets(boolean value) {
            withPets = value;
            hasBits |= 0x00400000;
            return this;
        }

        /**
         * Resets every switch to false and zeroes hasBits so none of fields 2 to 24 is written
         * until set again; uids returns to the shared empty int array and the cached size is
         * invalidated.
         */
        public BatchGetPersonalInfoReq clear() {
            hasBits = 0;
            uids = WireFormatNano.EMPTY_INT_ARRAY;
            withPhoto = false;
            withIntent = false;
            withLocation = false;
            withDouban = false;
            withVideo = false;
            withVip = false;
            withUserAct = false;
            withDevice = false;
            withStatus = false;
            withTags = false;
            withPhotos = false;
            withFriends = false;
            withHobbies = false;
            withSchool = false;
            withJob = false;
            withIncome = false;
            withCar = false;
            withHouse = false;
            withMarriage = false;
            withChildren = false;
            withSmoke = false;
            withDrink = false;
            withPets = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes uids unpacked, one tag-8 varint per element, even though mergeFrom also accepts
         * the packed form; then each switch whose bit is set, in ascending field order.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (uids != null && uids.length > 0) {
                for (int i = 0; i < uids.length; i++) {
                    // Every element is written, zeros included, since an int array has no way to
                    // mark a slot as absent.
                    output.writeUInt32(1, uids[i]);
                }
            }
            // The presence bit, not the value, decides whether a switch is written: false set
            // through a setter still produces a record, two bytes for fields 2 to 15 and three for
            // fields 16 to 24, whose tags need two varint bytes.
            if ((hasBits & 0x00000001) != 0) {
                output.writeBool(2, withPhoto);
            }
            if ((hasBits & 0x00000002) != 0) {
                output.writeBool(3, withIntent);
            }
            if ((hasBits & 0x00000004) != 0) {
                output.writeBool(4, withLocation);
            }
            if ((hasBits & 0x00000008) != 0) {
                output.writeBool(5, withDouban);
            }
            if ((hasBits & 0x00000010) != 0) {
                output.writeBool(6, withVideo);
            }
            if ((hasBits & 0x00000020) != 0) {
                output.writeBool(7, withVip);
            }
            if ((hasBits & 0x00000040) != 0) {
                output.writeBool(8, withUserAct);
            }
            if ((hasBits & 0x00000080) != 0) {
                output.writeBool(9, withDevice);
            }
            if ((hasBits & 0x00000100) != 0) {
                output.writeBool(10, withStatus);
            }
            if ((hasBits & 0x00000200) != 0) {
                output.writeBool(11, withTags);
            }
            if ((hasBits & 0x00000400) != 0) {
                output.writeBool(12, withPhotos);
            }
            if ((hasBits & 0x00000800) != 0) {
                output.writeBool(13, withFriends);
            }
            if ((hasBits & 0x00001000) != 0) {
                output.writeBool(14, withHobbies);
            }
            if ((hasBits & 0x00002000) != 0) {
                output.writeBool(15, withSchool);
            }
            if ((hasBits & 0x00004000) != 0) {
                output.writeBool(16, withJob);
            }
            if ((hasBits & 0x00008000) != 0) {
                output.writeBool(17, withIncome);
            }
            if ((hasBits & 0x00010000) != 0) {
                output.writeBool(18, withCar);
            }
            if ((hasBits & 0x00020000) != 0) {
                output.writeBool(19, withHouse);
            }
            if ((hasBits & 0x00040000) != 0) {
                output.writeBool(20, withMarriage);
            }
            if ((hasBits & 0x00080000) != 0) {
                output.writeBool(21, withChildren);
            }
            if ((hasBits & 0x00100000) != 0) {
                output.writeBool(22, withSmoke);
            }
            if ((hasBits & 0x00200000) != 0) {
                output.writeBool(23, withDrink);
            }
            if ((hasBits & 0x00400000) != 0) {
                output.writeBool(24, withPets);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field by field: per-element varint sizes for uids plus one tag byte
         * each, then computeBoolSize for each present switch; any change to one method must be
         * made in the other.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (uids != null && uids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < uids.length; i++) {
                    int element = uids[i];
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeUInt32SizeNoTag(element);
                }
                size += dataSize;
                // One tag byte per element because tag 8 fits in a single varint byte. Example:
                // uids {1, 300} cost 1 + 2 varint bytes plus 2 tag bytes, 5 in all.
                size += 1 * uids.length;
            }
            // computeBoolSize includes the tag, so each present switch adds 2 bytes for fields 2
            // to 15 and 3 bytes for fields 16 to 24.
            if ((hasBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(2, withPhoto);
            }
            if ((hasBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(3, withIntent);
            }
            if ((hasBits & 0x00000004) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(4, withLocation);
            }
            if ((hasBits & 0x00000008) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(5, withDouban);
            }
            if ((hasBits & 0x00000010) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(6, withVideo);
            }
            if ((hasBits & 0x00000020) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(7, withVip);
            }
            if ((hasBits & 0x00000040) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(8, withUserAct);
            }
            if ((hasBits & 0x00000080) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(9, withDevice);
            }
            if ((hasBits & 0x00000100) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(10, withStatus);
            }
            if ((hasBits & 0x00000200) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(11, withTags);
            }
            if ((hasBits & 0x00000400) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(12, withPhotos);
            }
            if ((hasBits & 0x00000800) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(13, withFriends);
            }
            if ((hasBits & 0x00001000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(14, withHobbies);
            }
            if ((hasBits & 0x00002000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(15, withSchool);
            }
            if ((hasBits & 0x00004000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(16, withJob);
            }
            if ((hasBits & 0x00008000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(17, withIncome);
            }
            if ((hasBits & 0x00010000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(18, withCar);
            }
            if ((hasBits & 0x00020000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(19, withHouse);
            }
            if ((hasBits & 0x00040000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(20, withMarriage);
            }
            if ((hasBits & 0x00080000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(21, withChildren);
            }
            if ((hasBits & 0x00100000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(22, withSmoke);
            }
            if ((hasBits & 0x00200000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(23, withDrink);
            }
            if ((hasBits & 0x00400000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(24, withPets);
            }
            return size;
        }

        /**
         * Accepts uids both unpacked (tag 8, one varint per record) and packed (tag 10, a
         * length-prefixed run of varints), appending to any ids already held; each recognised
         * switch overwrites its value and sets its bit.
         */
        @Override
        public BatchGetPersonalInfoReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        // Counts consecutive tag-8 records, starting with the current one, so the
                        // array grows once for the whole run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = uids == null ? 0 : uids.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(uids, 0, newArray, 0, i);
                        }
                        // readTag between elements consumes the next tag 8, already counted above;
                        // the last element is read without it so the outer loop gets the following
                        // field.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt32();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readUInt32();
                        uids = newArray;
                        break;
                    }
                    case 10: {
                        // In the packed form the varint read here is the byte length of the run,
                        // not an element count.
                        int length = input.readRawVarint32();
                        // Restricts reads to the run's bytes; the returned old limit must be
                        // restored by popLimit below, or later fields of this message would be cut
                        // off.
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // First pass only counts varints up to the limit, then rewinds so the
                        // second pass can fill an array of exactly the right size. Example: the
                        // bytes 01 AC 02 hold two varints, 1 and 300, so arrayLength becomes 2.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = uids == null ? 0 : uids.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(uids, 0, newArray, 0, i);
                        }
                        // No readTag is needed between elements here, because packed values sit
                        // back to back with no tags between them.
                        for (; i < newArray.length; ++i) {
                            newArray[i] = input.readUInt32();
                        }
                        uids = newArray;
                        // Restores the enclosing limit saved by pushLimit, so the outer loop
                        // resumes with the full extent of this message.
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0; each later case steps the tag by 8 per
                    // field and the presence bit by one position, ending at tag 192 for field 24.
                    case 16: {
                        withPhoto = input.readBool();
                        hasBits |= 0x00000001;
                        break;
                    }
                    case 24: {
                        withIntent = input.readBool();
                        hasBits |= 0x00000002;
                        break;
                    }
                    case 32: {
                        withLocation = input.readBool();
                        hasBits |= 0x00000004;
                        break;
                    }
                    case 40: {
                        withDouban = input.readBool();
                        hasBits |= 0x00000008;
                        break;
                    }
                    case 48: {
                        withVideo = input.readBool();
                        hasBits |= 0x00000010;
                        break;
                    }
                    case 56: {
                        withVip = input.readBool();
                        hasBits |= 0x00000020;
                        break;
                    }
                    case 64: {
                        withUserAct = input.readBool();
                        hasBits |= 0x00000040;
                        break;
                    }
                    case 72: {
                        withDevice = input.readBool();
                        hasBits |= 0x00000080;
                        break;
                    }
                    case 80: {
                        withStatus = input.readBool();
                        hasBits |= 0x00000100;
                        break;
                    }
                    case 88: {
                        withTags = input.readBool();
                        hasBits |= 0x00000200;
                        break;
                    }
                    case 96: {
                        withPhotos = input.readBool();
                        hasBits |= 0x00000400;
                        break;
                    }
                    case 104: {
                        withFriends = input.readBool();
                        hasBits |= 0x00000800;
                        break;
                    }
                    case 112: {
                        withHobbies = input.readBool();
                        hasBits |= 0x00001000;
                        break;
                    }
                    case 120: {
                        withSchool = input.readBool();
                        hasBits |= 0x00002000;
                        break;
                    }
                    // From field 16 on, the tag is 128 or more and arrives as a two-byte varint,
                    // but readTag returns it as a plain int, so the case labels continue the same
                    // arithmetic sequence.
                    case 128: {
                        withJob = input.readBool();
                        hasBits |= 0x00004000;
                        break;
                    }
                    case 136: {
                        withIncome = input.readBool();
                        hasBits |= 0x00008000;
                        break;
                    }
                    case 144: {
                        withCar = input.readBool();
                        hasBits |= 0x00010000;
                        break;
                    }
                    case 152: {
                        withHouse = input.readBool();
                        hasBits |= 0x00020000;
                        break;
                    }
                    case 160: {
                        withMarriage = input.readBool();
                        hasBits |= 0x00040000;
                        break;
                    }
                    case 168: {
                        withChildren = input.readBool();
                        hasBits |= 0x00080000;
                        break;
                    }
                    case 176: {
                        withSmoke = input.readBool();
                        hasBits |= 0x00100000;
                        break;
                    }
                    case 184: {
                        withDrink = input.readBool();
                        hasBits |= 0x00200000;
                        break;
                    }
                    case 192: {
                        withPets = input.readBool();
                        hasBits |= 0x00400000;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reply to the batch profile request: an optional header in field 1 and one DatingInfo per
     * returned profile in repeated field 2. The envelope carries it in field 44, tag 354.
     */
    public static final class BatchGetPersonalInfoResp extends
            MessageNano {
        public com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader header;
        /**
         * Cleared to DatingInfo's shared empty array; null slots are skipped on write, so they
         * never reach the wire.
         */
        public com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.DatingInfo[] datingInfos;

        public BatchGetPersonalInfoResp() {
            clear();
        }

        /**
         * Drops the header and the profiles; the shared empty array avoids an allocation on every
         * clear.
         */
        public BatchGetPersonalInfoResp clear() {
            header = null;
            datingInfos = com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.DatingInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null DatingInfo as a length-prefixed sub-message under tag 18, in array
         * order, after the header.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if (datingInfos != null && datingInfos.length > 0) {
                for (int i = 0; i < datingInfos.length; i++) {
                    com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.DatingInfo element = datingInfos[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * computeMessageSize asks each DatingInfo for its own size, so this total includes every
         * nested photo, string and message, and its cost grows with the whole tree.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, header);
            }
            if (datingInfos != null && datingInfos.length > 0) {
                for (int i = 0; i < datingInfos.length; i++) {
                    com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.DatingInfo element = datingInfos[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        /**
         * Reads the header and appends profiles to any already held; a header record merges into
         * an existing header rather than replacing it.
         */
        @Override
        public BatchGetPersonalInfoResp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        if (header == null) {
                            header = new com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 18: {
                        // Counts consecutive DatingInfo records so the array is extended once per
                        // run; entries already held are copied to the front.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = datingInfos == null ? 0 : datingInfos.length;
                        DatingInfo[] newArray =
                                new DatingInfo[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(datingInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            // A fresh DatingInfo is created per record, since new array slots
                            // start null and readMessage fills the object it is given.
                            newArray[i] = new com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.DatingInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.DatingInfo();
                        input.readMessage(newArray[i]);
                        datingInfos = newArray;
                        break;
                    }
                }
            }
        }
    }


    /**
     * Holds one optional title string in field 1; used as the element type of DoubanInfo.books.
     */
    public static final class BookInfo extends
            MessageNano {
        /**
         * Shared zero-length array handed out by emptyArray; volatile so a thread that sees it
         * non-null also sees a fully constructed array.
         */
        private static volatile BookInfo[] _emptyArray;
        /**
         * Bit 0x00000001 marks title as present; with no setter in this class it is set only when
         * mergeFrom reads tag 10.
         */
        private int presenceBits;
        private java.lang.String title;

        /**
         * Double-checked lazy initialisation under the runtime's shared lock: the unsynchronised
         * check keeps later calls lock-free, and the second check inside the lock stops two
         * threads from each creating an array.
         */
        public static BookInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BookInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BookInfo() {
            clear();
        }

        /**
         * Title returns to the empty string and the presence bit is dropped, so a cleared BookInfo
         * writes zero bytes.
         */
        public BookInfo clear() {
            title = "";
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the title only when its bit is set; an empty title received from input still has
         * its bit and is written back as an empty field.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeString(1, title);
            }
            super.writeTo(output);
        }

        /**
         * Zero when title is absent; otherwise tag, length prefix and UTF-8 body.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, title);
            }
            return size;
        }

        /**
         * A second title record overwrites the first, the usual last-one-wins rule for singular
         * fields; unknown tags are skipped.
         */
        @Override
        public BookInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        title = input.readString();
                        presenceBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Profile record of 27 fields numbered 1 to 30: scalar attributes guarded by presenceBits,
     * four repeated lists of strings or photos, and nested intent, avatar, location and Douban
     * messages that count as present when non-null. Appears in both profile replies, both update
     * messages and the update broadcast.
     */
    public static final class DatingInfo extends
            MessageNano {
        /**
         * Shared zero-length array returned by emptyArray and used by the profile reply classes as
         * their cleared value.
         */
        private static volatile DatingInfo[] _emptyArray;
        /**
         * Bit positions follow the declaration order of the scalar fields, not their field
         * numbers: bits 0 to 11 cover the scalars among fields 1 to 18, bit 12 (0x00001000) is
         * company in field 21, and bit 18 (0x00040000) is relationshipStatus in field 30.
         */
        private int presenceBits;
        private int age;
        private int height;
        private java.lang.String nickname;
        /**
         * Nested messages carry no presence bit; null means absent, and mergeFrom creates the
         * instance the first time its tag appears.
         */
        public DatingIntent intent;
        /**
         * Repeated string lists start as the shared empty array; writeTo skips null elements and
         * mergeFrom appends to, rather than replaces, what is already held.
         */
        public java.lang.String[] hobbies;
        public PhotoInfo[] photos;
        public java.lang.String[] tags;
        public java.lang.String[] labels;
        private java.lang.String signature;
        private int education;
        public PhotoInfo avatar;
        private java.lang.String job;
        private int weight;
        private java.lang.String hometown;
        private int zodiac;
        private int smoking;
        private int drinking;
        private java.lang.String city;
        private java.lang.String company;
        private java.lang.String school;
        private java.lang.String motto;
        private java.lang.String wechat;
        public FriendCommon.LBSInfo location;
        private int constellation;
        public DoubanInfo doubanInfo;
        /**
         * Carried as uint64 in a Java long, so values above Long.MAX_VALUE appear negative when
         * read.
         */
        private long registerTime;
        /**
         * Holds only 0, 1 or 2 when filled by mergeFrom, because other incoming values are
         * discarded there; written as int32.
         */
        private int relationshipStatus;

        /**
         * Same double-checked lazy initialisation as the other element types: lock-free after the
         * first call and a single shared instance.
         */
        public static DatingInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DatingInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DatingInfo() {
            clear();
        }

        /**
         * Returns the empty string, not null, when the nickname was never set, because clear
         * initialises it to empty; use hasNickname to tell absent from empty.
         */
        public java.lang.String getNickname() {
            return nickname;
        }

        /**
         * Rejects null so writeTo never passes a null string to the encoder; sets bit 0x00000004
         * so field 3 is written even for an empty name.
         */
        public DatingInfo setNickname(java.lang.String value) {
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            nickname = value;
            presenceBits |= 0x00000004;
            return this;
        }

        /**
         * True once setNickname or mergeFrom has filled field 3, whatever the value.
         */
        public boolean hasNickname() {
            return (presenceBits & 0x00000004) != 0;
        }

        /**
         * Returns 0 both when field 10 was never received and when it carried 0.
         */
        public int getEducation() {
            return education;
        }

        /**
         * Empty string when field 12 is absent; hasJob tells the two cases apart.
         */
        public java.lang.String getJob() {
            return job;
        }

        /**
         * Null is rejected; sets bit 0x00000020 so field 12 is written, under tag 98, even when
         * the job is empty.
         */
        public DatingInfo setJob(java.lang.String value) {
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            job = value;
            presenceBits |= 0x00000020;
            return this;
        }

        public boolean hasJob() {
            return (presenceBits & 0x00000020) != 0;
        }

        /**
         * 0 when field 13 is absent; uint32 values above 2147483647 come back negative.
         */
        public int getWeight() {
            return weight;
        }

        /**
         * A primitive needs no null check; bit 0x00000040 makes field 13 go out even as 0.
         */
        public DatingInfo setWeight(int value) {
            weight = value;
            presenceBits |= 0x00000040;
            return this;
        }

        public boolean hasWeight() {
            return (presenceBits & 0x00000040) != 0;
        }

        /**
         * Empty string when field 14 is absent.
         */
        public java.lang.String getHometown() {
            return hometown;
        }

        /**
         * Null is rejected; bit 0x00000080 marks field 14, read back under tag 114.
         */
        public DatingInfo setHometown(java.lang.String value) {
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            hometown = value;
            presenceBits |= 0x00000080;
            return this;
        }

        public boolean hasHometown() {
            return (presenceBits & 0x00000080) != 0;
        }

        /**
         * Empty string when field 18 is absent; hasCity distinguishes absent from empty.
         */
        public java.lang.String getCity() {
            return city;
        }

        /**
         * Null is rejected; bit 0x00000800 (bit 11) marks field 18, written under the two-byte tag
         * 146.
         */
        public DatingInfo setCity(java.lang.String value) {
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            city = value;
            presenceBits |= 0x00000800;
            return this;
        }

        public boolean hasCity() {
            return (presenceBits & 0x00000800) != 0;
        }

        /**
         * Empty string when field 23 is absent.
         */
        public java.lang.String getMotto() {
            return motto;
        }

        /**
         * Null is rejected; bit 0x00004000 (bit 14) marks field 23, tag 186.
         */
        public DatingInfo setMotto(java.lang.String value) {
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            motto = value;
            presenceBits |= 0x00004000;
            return this;
        }

        public boolean hasMotto() {
            return (presenceBits & 0x00004000) != 0;
        }

        /**
         * Field 26; 0 both when absent and when the received value is 0.
         */
        public int getConstellation() {
            return constellation;
        }

        /**
         * Restores every field to its default: strings to empty, numbers to zero, nested messages
         * to null and lists to shared empty arrays, and drops all 19 presence bits so a cleared
         * profile writes nothing.
         */
        public DatingInfo clear() {
            presenceBits = 0;
            age = 0;
            height = 0;
            nickname = "";
            intent = null;
            hobbies = WireFormatNano.EMPTY_STRING_ARRAY;
            photos = PhotoInfo.emptyArray();
            tags = WireFormatNano.EMPTY_STRING_ARRAY;
            labels = WireFormatNano.EMPTY_STRING_ARRAY;
            signature = "";
            education = 0;
            avatar = null;
            job = "";
            weight = 0;
            hometown = "";
            zodiac = 0;
            smoking = 0;
            drinking = 0;
            city = "";
            company = "";
            school = "";
            motto = "";
            wechat = "";
            location = null;
            constellation = 0;
            doubanInfo = null;
            registerTime = 0L;
            relationshipStatus = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Walks fields in ascending number order under three kinds of test: presence bits for
         * scalars, non-null for nested messages, and non-empty for lists.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeUInt32(1, age);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeUInt32(2, height);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.writeString(3, nickname);
            }
            // The nested intent is written in full whenever the reference is set, even if it holds
            // no fields, which then costs just its tag and a zero length byte.
            if (intent != null) {
                output.writeMessage(4, intent);
            }
            // Each hobby becomes its own field-5 record under tag 42, keeping array order.
            if (hobbies != null && hobbies.length > 0) {
                for (int i = 0; i < hobbies.length; i++) {
                    java.lang.String element = hobbies[i];
                    if (element != null) {
                        output.writeString(5, element);
                    }
                }
            }
            // Each photo is a length-prefixed PhotoInfo under tag 50; null entries are skipped.
            if (photos != null && photos.length > 0) {
                for (int i = 0; i < photos.length; i++) {
                    PhotoInfo element = photos[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (tags != null && tags.length > 0) {
                for (int i = 0; i < tags.length; i++) {
                    java.lang.String element = tags[i];
                    if (element != null) {
                        output.writeString(7, element);
                    }
                }
            }
            if (labels != null && labels.length > 0) {
                for (int i = 0; i < labels.length; i++) {
                    java.lang.String element = labels[i];
                    if (element != null) {
                        output.writeString(8, element);
                    }
                }
            }
            if ((presenceBits & 0x00000008) != 0) {
                output.writeString(9, signature);
            }
            if ((presenceBits & 0x00000010) != 0) {
                output.writeUInt32(10, education);
            }
            if (avatar != null) {
                output.writeMessage(11, avatar);
            }
            if ((presenceBits & 0x00000020) != 0) {
                output.writeString(12, job);
            }
            if ((presenceBits & 0x00000040) != 0) {
                output.writeUInt32(13, weight);
            }
            if ((presenceBits & 0x00000080) != 0) {
                output.writeString(14, hometown);
            }
            if ((presenceBits & 0x00000100) != 0) {
                output.writeUInt32(15, zodiac);
            }
            if ((presenceBits & 0x00000200) != 0) {
                output.writeUInt32(16, smoking);
            }
            if ((presenceBits & 0x00000400) != 0) {
                output.writeUInt32(17, drinking);
            }
            if ((presenceBits & 0x00000800) != 0) {
                output.writeString(18, city);
            }
            // Field numbers jump from 18 to 21 here; the tag written is 170, which needs two
            // varint bytes.
            if ((presenceBits & 0x00001000) != 0) {
                output.writeString(21, company);
            }
            if ((presenceBits & 0x00002000) != 0) {
                output.writeString(22, school);
            }
            if ((presenceBits & 0x00004000) != 0) {
                output.writeString(23, motto);
            }
            if ((presenceBits & 0x00008000) != 0) {
                output.writeString(24, wechat);
            }
            if (location != null) {
                output.writeMessage(25, location);
            }
            if ((presenceBits & 0x00010000) != 0) {
                output.writeUInt32(26, constellation);
            }
            if (doubanInfo != null) {
                output.writeMessage(27, doubanInfo);
            }
            if ((presenceBits & 0x00020000) != 0) {
                // Written as an unsigned 64-bit varint, so a negative long costs the full 10
                // bytes.
                output.writeUInt64(29, registerTime);
            }
            if ((presenceBits & 0x00040000) != 0) {
                // Encoded as int32 because the field is signed; the values 0 to 2 that mergeFrom
                // accepts take one byte.
                output.writeInt32(30, relationshipStatus);
            }
            super.writeTo(output);
        }

        /**
         * Must visit the same fields under the same tests as writeTo; a field added to one and not
         * the other makes the reported size disagree with the bytes written.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(1, age);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(2, height);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(3, nickname);
            }
            if (intent != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(4, intent);
            }
            // Hobbies, tags and labels use the same sum: string sizes without tags, then one tag
            // byte per non-null element.
            if (hobbies != null && hobbies.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < hobbies.length; i++) {
                    java.lang.String element = hobbies[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Tags 42, 58 and 66 for the three string lists each fit in one byte, hence one
                // tag byte per element.
                size += 1 * dataCount;
            }
            // computeMessageSize adds each photo's tag and length prefix on top of its body.
            if (photos != null && photos.length > 0) {
                for (int i = 0; i < photos.length; i++) {
                    PhotoInfo element = photos[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(6, element);
                    }
                }
            }
            if (tags != null && tags.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < tags.length; i++) {
                    java.lang.String element = tags[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (labels != null && labels.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < labels.length; i++) {
                    java.lang.String element = labels[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if ((presenceBits & 0x00000008) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(9, signature);
            }
            if ((presenceBits & 0x00000010) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(10, education);
            }
            if (avatar != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(11, avatar);
            }
            if ((presenceBits & 0x00000020) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(12, job);
            }
            if ((presenceBits & 0x00000040) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(13, weight);
            }
            if ((presenceBits & 0x00000080) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(14, hometown);
            }
            if ((presenceBits & 0x00000100) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(15, zodiac);
            }
            if ((presenceBits & 0x00000200) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(16, smoking);
            }
            if ((presenceBits & 0x00000400) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(17, drinking);
            }
            if ((presenceBits & 0x00000800) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(18, city);
            }
            if ((presenceBits & 0x00001000) != 0) {
                // computeStringSize includes the two-byte tag for field 21; the one-byte
                // assumption used for the lists does not apply here.
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(21, company);
            }
            if ((presenceBits & 0x00002000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(22, school);
            }
            if ((presenceBits & 0x00004000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(23, motto);
            }
            if ((presenceBits & 0x00008000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(24, wechat);
            }
            if (location != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(25, location);
            }
            if ((presenceBits & 0x00010000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(26, constellation);
            }
            if (doubanInfo != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(27, doubanInfo);
            }
            if ((presenceBits & 0x00020000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(29, registerTime);
            }
            if ((presenceBits & 0x00040000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(30, relationshipStatus);
            }
            return size;
        }

        /**
         * Dispatches on the full tag (field number × 8 + wire type) and folds each record into
         * this object: scalars overwrite, nested messages merge into the existing instance, and
         * lists grow.
         */
        @Override
        public DatingInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                    // Tag 8 is field 1 as a varint; a repeated age record overwrites the earlier
                    // value.
                    case 8: {
                        age = input.readUInt32();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        height = input.readUInt32();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    // Tag 26 is field 3 with wire type 2, a length-delimited string.
                    case 26: {
                        nickname = input.readString();
                        presenceBits |= 0x00000004;
                        break;
                    }
                    case 34: {
                        // An existing intent is reused so two intent records merge field by field.
                        if (intent == null) {
                            intent = new DatingIntent();
                        }
                        input.readMessage(intent);
                        break;
                    }
                    case 42: {
                        // Tag 42 is field 5; the run count lets several consecutive hobbies be
                        // appended in one array copy.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = hobbies == null ? 0 : hobbies.length;
                        java.lang.String[] newArray =
                                new java.lang.String[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(hobbies, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        hobbies = newArray;
                        break;
                    }
                    // Tag 50 is field 6; each record gets a new PhotoInfo because readMessage
                    // fills an object supplied by the caller.
                    case 50: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = photos == null ? 0 : photos.length;
                        PhotoInfo[] newArray =
                                new PhotoInfo[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(photos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PhotoInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new PhotoInfo();
                        input.readMessage(newArray[i]);
                        photos = newArray;
                        break;
                    }
                    // Tag 58 is field 7, the tags list, with the same append pattern.
                    case 58: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        int i = tags == null ? 0 : tags.length;
                        java.lang.String[] newArray =
                                new java.lang.String[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(tags, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        tags = newArray;
                        break;
                    }
                    // Tag 66 is field 8, the labels list.
                    case 66: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        int i = labels == null ? 0 : labels.length;
                        java.lang.String[] newArray =
                                new java.lang.String[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(labels, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        labels = newArray;
                        break;
                    }
                    case 74: {
                        signature = input.readString();
                        presenceBits |= 0x00000008;
                        break;
                    }
                    // Tag 80 is field 10 as a varint.
                    case 80: {
                        education = input.readUInt32();
                        presenceBits |= 0x00000010;
                        break;
                    }
                    // Tag 90 is field 11; the avatar PhotoInfo is created once and merged into on
                    // repeats.
                    case 90: {
                        if (avatar == null) {
                            avatar = new PhotoInfo();
                        }
                        input.readMessage(avatar);
                        break;
                    }
                    case 98: {
                        job = input.readString();
                        presenceBits |= 0x00000020;
                        break;
                    }
                    case 104: {
                        weight = input.readUInt32();
                        presenceBits |= 0x00000040;
                        break;
                    }
                    case 114: {
                        hometown = input.readString();
                        presenceBits |= 0x00000080;
                        break;
                    }
                    case 120: {
                        zodiac = input.readUInt32();
                        presenceBits |= 0x00000100;
                        break;
                    }
                    case 128: {
                        smoking = input.readUInt32();
                        presenceBits |= 0x00000200;
                        break;
                    }
                    case 136: {
                        drinking = input.readUInt32();
                        presenceBits |= 0x00000400;
                        break;
                    }
                    case 146: {
                        city = input.readString();
                        presenceBits |= 0x00000800;
                        break;
                    }
                    // Tag 170 is field 21 with wire type 2; its presence bit is 0x00001000, bit
                    // 12.
                    case 170: {
                        company = input.readString();
                        presenceBits |= 0x00001000;
                        break;
                    }
                    case 178: {
                        school = input.readString();
                        presenceBits |= 0x00002000;
                        break;
                    }
                    case 186: {
                        motto = input.readString();
                        presenceBits |= 0x00004000;
                        break;
                    }
                    case 194: {
                        wechat = input.readString();
                        presenceBits |= 0x00008000;
                        break;
                    }
                    // Tag 202 is field 25; the LBSInfo type belongs to the FriendCommon messages
                    // and is merged in place when repeated.
                    case 202: {
                        if (location == null) {
                            location = new FriendCommon.LBSInfo();
                        }
                        input.readMessage(location);
                        break;
                    }
                    case 208: {
                        constellation = input.readUInt32();
                        presenceBits |= 0x00010000;
                        break;
                    }
                    // Tag 218 is field 27; the DoubanInfo lists append across repeated records.
                    case 218: {
                        if (doubanInfo == null) {
                            doubanInfo = new DoubanInfo();
                        }
                        input.readMessage(doubanInfo);
                        break;
                    }
                    // Tag 232 is field 29 as a varint, read into a long.
                    case 232: {
                        registerTime = input.readUInt64();
                        presenceBits |= 0x00020000;
                        break;
                    }
                    // Tag 240 is field 30. The value is range-checked: 0, 1 and 2 are stored with
                    // bit 0x00040000, while any other value is read and dropped, leaving the
                    // previous value and presence bit untouched.
                    case 240: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                relationshipStatus = value;
                                presenceBits |= 0x00040000;
                                break;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Three optional strings in fields 1 to 3, each guarded by a presence bit; nested in
     * DatingInfo field 4. With no accessors in this class, values arrive only through mergeFrom.
     */
    public static final class DatingIntent extends
            MessageNano {
        /**
         * Bits 0x1, 0x2 and 0x4 mark fields 1, 2 and 3 in that order.
         */
        private int presenceBits;
        private java.lang.String targetGender;
        private java.lang.String targetAge;
        private java.lang.String targetRegion;

        public DatingIntent() {
            clear();
        }

        /**
         * All three strings become empty and all bits drop, so a cleared intent writes nothing.
         */
        public DatingIntent clear() {
            targetGender = "";
            targetAge = "";
            targetRegion = "";
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Emits only the strings whose bits are set, in field order; an empty string with its bit
         * set is still written.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeString(1, targetGender);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeString(2, targetAge);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.writeString(3, targetRegion);
            }
            super.writeTo(output);
        }

        /**
         * Each present string costs its one-byte tag, a length prefix and its UTF-8 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, targetGender);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, targetAge);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(3, targetRegion);
            }
            return size;
        }

        /**
         * Tags 10, 18 and 26 are fields 1 to 3 as length-delimited strings; a repeated record
         * overwrites the earlier value.
         */
        @Override
        public DatingIntent mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        targetGender = input.readString();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 18: {
                        targetAge = input.readString();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    case 26: {
                        targetRegion = input.readString();
                        presenceBits |= 0x00000004;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Two optional strings in fields 1 and 2; the envelope places it at field 12, tag 98.
     */
    public static final class DeviceInfo extends
            MessageNano {
        /**
         * Bit 0x1 marks the first string and 0x2 the second.
         */
        private int presenceBits;
        private java.lang.String deviceId;
        private java.lang.String deviceModel;

        public DeviceInfo() {
            clear();
        }

        /**
         * Both strings empty and both bits clear, so nothing is written until mergeFrom fills a
         * field.
         */
        public DeviceInfo clear() {
            deviceId = "";
            deviceModel = "";
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each string only when its bit is set, in field order.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeString(1, deviceId);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeString(2, deviceModel);
            }
            super.writeTo(output);
        }

        /**
         * Adds tag, length prefix and body for each present string; 0 for a cleared instance.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, deviceId);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, deviceModel);
            }
            return size;
        }

        /**
         * Tags 10 and 18 fill the two strings, each overwriting an earlier value; other tags are
         * skipped.
         */
        @Override
        public DeviceInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        deviceId = input.readString();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 18: {
                        deviceModel = input.readString();
                        presenceBits |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Three repeated message lists, movies, songs and books in fields 1, 2 and 3, with no scalar
     * fields and so no presence bits; nested in DatingInfo field 27.
     */
    public static final class DoubanInfo extends
            MessageNano {
        public MovieInfo[] movies;
        public SongInfo[] songs;
        public BookInfo[] books;

        public DoubanInfo() {
            clear();
        }

        /**
         * Each list gets its element type's shared empty array, so a cleared instance allocates
         * nothing.
         */
        public DoubanInfo clear() {
            movies = MovieInfo.emptyArray();
            songs = SongInfo.emptyArray();
            books = BookInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * All movies first, then songs, then books; entries keep array order within each list and
         * null slots are skipped.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (movies != null && movies.length > 0) {
                for (int i = 0; i < movies.length; i++) {
                    MovieInfo element = movies[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (songs != null && songs.length > 0) {
                for (int i = 0; i < songs.length; i++) {
                    SongInfo element = songs[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (books != null && books.length > 0) {
                for (int i = 0; i < books.length; i++) {
                    BookInfo element = books[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sums computeMessageSize over the non-null entries of each list; each entry's size
         * includes its tag and length prefix.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (movies != null && movies.length > 0) {
                for (int i = 0; i < movies.length; i++) {
                    MovieInfo element = movies[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            if (songs != null && songs.length > 0) {
                for (int i = 0; i < songs.length; i++) {
                    SongInfo element = songs[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            if (books != null && books.length > 0) {
                for (int i = 0; i < books.length; i++) {
                    BookInfo element = books[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        /**
         * Each list has its own run counter keyed on its tag (10, 18 or 26); if runs of different
         * lists interleave on the wire, each run still appends to its own array.
         */
        @Override
        public DoubanInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = movies == null ? 0 : movies.length;
                        MovieInfo[] newArray =
                                new MovieInfo[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(movies, 0, newArray, 0, i);
                        }
                        // Each element gets a fresh object before readMessage fills it; readTag
                        // between elements consumes the next tag 10, already counted.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new MovieInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new MovieInfo();
                        input.readMessage(newArray[i]);
                        movies = newArray;
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = songs == null ? 0 : songs.length;
                        SongInfo[] newArray =
                                new SongInfo[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(songs, 0, newArray, 0, i);
                        }
                        // Same append loop for songs under tag 18.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SongInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new SongInfo();
                        input.readMessage(newArray[i]);
                        songs = newArray;
                        break;
                    }
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = books == null ? 0 : books.length;
                        BookInfo[] newArray =
                                new BookInfo[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(books, 0, newArray, 0, i);
                        }
                        // Same append loop for books under tag 26.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BookInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new BookInfo();
                        input.readMessage(newArray[i]);
                        books = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Freeze state: a status restricted to FreezeStatus values in field 1, a uint32 duration in
     * field 2 and a reason string in field 3. Only getters exist, so values arrive through
     * mergeFrom.
     */
    public static final class FreezeInfo extends
            MessageNano {
        /**
         * Bits 0x1, 0x2 and 0x4 mark status, duration and reason.
         */
        private int presenceBits;
        private int freezeStatus;
        private int freezeDuration;
        private java.lang.String reason;

        public FreezeInfo() {
            clear();
        }

        /**
         * Returns 0, kFreezeStatusUnfreeze, both when the field is absent and when it was sent as
         * unfrozen.
         */
        public int getFreezeStatus() {
            return freezeStatus;
        }

        /**
         * A Java int holding a uint32, so durations above 2147483647 come back negative.
         */
        public int getFreezeDuration() {
            return freezeDuration;
        }

        /**
         * Empty string when no reason was received.
         */
        public java.lang.String getReason() {
            return reason;
        }

        /**
         * Defaults are unfrozen, zero duration and empty reason, with no bits set.
         */
        public FreezeInfo clear() {
            freezeStatus = 0;
            freezeDuration = 0;
            reason = "";
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Status is encoded as int32 and duration as uint32, each only when its bit is set.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeInt32(1, freezeStatus);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeUInt32(2, freezeDuration);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.writeString(3, reason);
            }
            super.writeTo(output);
        }

        /**
         * Sums the three present fields with the same encodings as writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(1, freezeStatus);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(2, freezeDuration);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(3, reason);
            }
            return size;
        }

        /**
         * Reads status, duration and reason, skipping other tags; status is filtered against
         * FreezeStatus.
         */
        @Override
        public FreezeInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                    // Only kFreezeStatusUnfreeze (0) and kFreezeStatusFreeze (1) are kept; any
                    // other status is consumed and discarded, so the field and its bit keep their
                    // previous state.
                    case 8: {
                        int value = input.readInt32();
                        switch (value) {
                            case FreezeStatus.kFreezeStatusUnfreeze:
                            case FreezeStatus.kFreezeStatusFreeze:
                                freezeStatus = value;
                                presenceBits |= 0x00000001;
                                break;
                        }
                        break;
                    }
                    case 16: {
                        freezeDuration = input.readUInt32();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    case 26: {
                        reason = input.readString();
                        presenceBits |= 0x00000004;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Wrapper around a single FreezeInfo in field 1; the envelope carries it at field 83, tag 666.
     */
    public static final class FreezeUserNotice extends
            MessageNano {
        /**
         * Null means no freeze data; mergeFrom creates it on first sight of tag 10.
         */
        public com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.FreezeInfo freezeInfo;

        public FreezeUserNotice() {
            clear();
        }

        /**
         * Drops the FreezeInfo reference; the object itself is not cleared, so any other holder of
         * it keeps its contents.
         */
        public FreezeUserNotice clear() {
            freezeInfo = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the FreezeInfo as a length-prefixed sub-message only when it is set.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (freezeInfo != null) {
                output.writeMessage(1, freezeInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (freezeInfo != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, freezeInfo);
            }
            return size;
        }

        @Override
        public FreezeUserNotice mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                    // Merges into an existing FreezeInfo when one is already attached, so two
                    // records combine field by field.
                    case 10: {
                        if (freezeInfo == null) {
                            freezeInfo = new FreezeInfo();
                        }
                        input.readMessage(freezeInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Envelope message: header fields (request type, client version, optional request time,
     * platform info, optional session id) plus one slot per request, response or notice type.
     * Field numbers run from 1 to 112 with gaps. writeTo emits every non-null slot, so filling
     * more than one sends them all; parseFrom decodes a whole byte array into a new instance.
     */
    public static final class FriendsTemplateService extends
            MessageNano {
        /**
         * Bit 0x00000001 marks requestTime (field 3) and 0x00000002 marks sessionId (field 100);
         * requestType and clientVersion have no bit and are always written.
         */
        private int presenceBits;
        /**
         * Public and without a presence bit: written on every writeTo, so 0 still goes out as a
         * two-byte record.
         */
        public int requestType;
        /**
         * Written unconditionally like requestType, as a uint32 in field 2.
         */
        public int clientVersion;
        /**
         * Only mergeFrom sets it in this class, together with bit 0x00000001; an envelope built
         * locally therefore omits field 3.
         */
        private long requestTime;
        /**
         * Written in field 4 when set; the PlatformInfo type belongs to the FriendCommon messages.
         */
        public com.duowan.makefriends.common.protocol.nano.FriendCommon.PlatformInfo platformInfo;
        public UpdatePersonalInfoReq updatePersonalInfoReq;
        public UpdatePersonalInfoResp updatePersonalInfoResp;
        public GetPersonalInfoReq getPersonalInfoReq;
        public GetPersonalInfoResp getPersonalInfoResp;
        /**
         * Field 11, tag 90; carries the YYPersonalInfoUpdateBroadcast defined below.
         */
        public YYPersonalInfoUpdateBroadcast yyPersonalInfoBroadcast;
        public DeviceInfo deviceInfo;
        public ReportUserBehaviorReq reportUserBehaviorReq;
        public ReportUserBehaviorResp reportUserBehaviorResp;
        public BatchGetPersonalInfoReq batchGetPersonalInfoReq;
        public BatchGetPersonalInfoResp batchGetPersonalInfoResp;
        public UserLoginReq userLoginReq;
        public UserLoginResp userLoginResp;
        public FreezeUserNotice freezeUserNotice;
        /**
         * uint64 in field 100, stored in a long; written only when bit 0x00000002 is set.
         */
        private long sessionId;
        public GetPhotoListReq getPhotoListReq;
        public GetPhotoListResp getPhotoListResp;
        public LikePhotoReq likePhotoReq;
        public LikePhotoResp likePhotoResp;
        public BatchDelPhotoReq batchDelPhotoReq;
        public BatchDelPhotoResp batchDelPhotoResp;
        public PublishPhotoReq publishPhotoReq;
        public PublishPhotoResp publishPhotoResp;
        public GetPlayWithMeListReq getPlayWithMeListReq;
        public GetPlayWithMeListResp getPlayWithMeListResp;
        /**
         * Field 111, tag 890; the field name differs from its type name GetServerTagReq.
         */
        public GetServerTagReq serverTagReq;
        public GetServerTagResp serverTagResp;

        public FriendsTemplateService() {
            clear();
        }

        /**
         * Returns 0 when field 100 was never received or set.
         */
        public long getSessionId() {
            return sessionId;
        }

        /**
         * Sets bit 0x00000002 so field 100 is written even when the id is 0; the tag for field 100
         * is 800, a two-byte varint.
         */
        public FriendsTemplateService setSessionId(long value) {
            sessionId = value;
            presenceBits |= 0x00000002;
            return this;
        }

        /**
         * Nulls every slot and resets the header scalars to zero; requestType and clientVersion
         * are still written after clear, as zeros.
         */
        public FriendsTemplateService clear() {
            presenceBits = 0;
            requestType = 0;
            clientVersion = 0;
            requestTime = 0L;
            platformInfo = null;
            updatePersonalInfoReq = null;
            updatePersonalInfoResp = null;
            getPersonalInfoReq = null;
            getPersonalInfoResp = null;
            yyPersonalInfoBroadcast = null;
            deviceInfo = null;
            reportUserBehaviorReq = null;
            reportUserBehaviorResp = null;
            batchGetPersonalInfoReq = null;
            batchGetPersonalInfoResp = null;
            userLoginReq = null;
            userLoginResp = null;
            freezeUserNotice = null;
            sessionId = 0L;
            getPhotoListReq = null;
            getPhotoListResp = null;
            likePhotoReq = null;
            likePhotoResp = null;
            batchDelPhotoReq = null;
            batchDelPhotoResp = null;
            publishPhotoReq = null;
            publishPhotoResp = null;
            getPlayWithMeListReq = null;
            getPlayWithMeListResp = null;
            serverTagReq = null;
            serverTagResp = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Header fields first, then each non-null slot in ascending field number; field 100 sits
         * between the freeze notice at 83 and the photo-list request at 101.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Written unconditionally, unlike the other scalars in this class.
            output.writeUInt32(1, requestType);
            output.writeUInt32(2, clientVersion);
            if ((presenceBits & 0x00000001) != 0) {
                output.writeUInt64(3, requestTime);
            }
            if (platformInfo != null) {
                output.writeMessage(4, platformInfo);
            }
            if (updatePersonalInfoReq != null) {
                output.writeMessage(5, updatePersonalInfoReq);
            }
            if (updatePersonalInfoResp != null) {
                output.writeMessage(6, updatePersonalInfoResp);
            }
            if (getPersonalInfoReq != null) {
                output.writeMessage(7, getPersonalInfoReq);
            }
            if (getPersonalInfoResp != null) {
                output.writeMessage(8, getPersonalInfoResp);
            }
            if (yyPersonalInfoBroadcast != null) {
                output.writeMessage(11, yyPersonalInfoBroadcast);
            }
            if (deviceInfo != null) {
                output.writeMessage(12, deviceInfo);
            }
            if (reportUserBehaviorReq != null) {
                output.writeMessage(17, reportUserBehaviorReq);
            }
            if (reportUserBehaviorResp != null) {
                output.writeMessage(18, reportUserBehaviorResp);
            }
            // Field 43 produces tag 346, so from here on each slot tag costs two varint bytes.
            if (batchGetPersonalInfoReq != null) {
                output.writeMessage(43, batchGetPersonalInfoReq);
            }
            if (batchGetPersonalInfoResp != null) {
                output.writeMessage(44, batchGetPersonalInfoResp);
            }
            if (userLoginReq != null) {
                output.writeMessage(57, userLoginReq);
            }
            if (userLoginResp != null) {
                output.writeMessage(58, userLoginResp);
            }
            if (freezeUserNotice != null) {
                output.writeMessage(83, freezeUserNotice);
            }
            // Session id is placed in field order between the slots, not grouped with the header
            // fields.
            if ((presenceBits & 0x00000002) != 0) {
                output.writeUInt64(100, sessionId);
            }
            if (getPhotoListReq != null) {
                output.writeMessage(101, getPhotoListReq);
            }
            if (getPhotoListResp != null) {
                output.writeMessage(102, getPhotoListResp);
            }
            if (likePhotoReq != null) {
                output.writeMessage(103, likePhotoReq);
            }
            if (likePhotoResp != null) {
                output.writeMessage(104, likePhotoResp);
            }
            if (batchDelPhotoReq != null) {
                output.writeMessage(105, batchDelPhotoReq);
            }
            if (batchDelPhotoResp != null) {
                output.writeMessage(106, batchDelPhotoResp);
            }
            if (publishPhotoReq != null) {
                output.writeMessage(107, publishPhotoReq);
            }
            if (publishPhotoResp != null) {
                output.writeMessage(108, publishPhotoResp);
            }
            if (getPlayWithMeListReq != null) {
                output.writeMessage(109, getPlayWithMeListReq);
            }
            if (getPlayWithMeListResp != null) {
                output.writeMessage(110, getPlayWithMeListResp);
            }
            if (serverTagReq != null) {
                output.writeMessage(111, serverTagReq);
            }
            if (serverTagResp != null) {
                output.writeMessage(112, serverTagResp);
            }
            super.writeTo(output);
        }

        /**
         * Must stay in step with writeTo; the two unconditional uint32 fields are counted first.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Always counted, matching the unconditional writes: with both values 0 these add 2
            // bytes each.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt32Size(1, requestType);
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt32Size(2, clientVersion);
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(3, requestTime);
            }
            if (platformInfo != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(4, platformInfo);
            }
            if (updatePersonalInfoReq != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(5, updatePersonalInfoReq);
            }
            if (updatePersonalInfoResp != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(6, updatePersonalInfoResp);
            }
            if (getPersonalInfoReq != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(7, getPersonalInfoReq);
            }
            if (getPersonalInfoResp != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(8, getPersonalInfoResp);
            }
            if (yyPersonalInfoBroadcast != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(11, yyPersonalInfoBroadcast);
            }
            if (deviceInfo != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(12, deviceInfo);
            }
            if (reportUserBehaviorReq != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(17, reportUserBehaviorReq);
            }
            if (reportUserBehaviorResp != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(18, reportUserBehaviorResp);
            }
            // computeMessageSize accounts for the two-byte tag of field 43 on top of the
            // sub-message length and body.
            if (batchGetPersonalInfoReq != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(43, batchGetPersonalInfoReq);
            }
            if (batchGetPersonalInfoResp != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(44, batchGetPersonalInfoResp);
            }
            if (userLoginReq != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(57, userLoginReq);
            }
            if (userLoginResp != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(58, userLoginResp);
            }
            if (freezeUserNotice != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(83, freezeUserNotice);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(100, sessionId);
            }
            if (getPhotoListReq != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(101, getPhotoListReq);
            }
            if (getPhotoListResp != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(102, getPhotoListResp);
            }
            if (likePhotoReq != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(103, likePhotoReq);
            }
            if (likePhotoResp != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(104, likePhotoResp);
            }
            if (batchDelPhotoReq != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(105, batchDelPhotoReq);
            }
            if (batchDelPhotoResp != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(106, batchDelPhotoResp);
            }
            if (publishPhotoReq != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(107, publishPhotoReq);
            }
            if (publishPhotoResp != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(108, publishPhotoResp);
            }
            if (getPlayWithMeListReq != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(109, getPlayWithMeListReq);
            }
            if (getPlayWithMeListResp != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(110, getPlayWithMeListResp);
            }
            if (serverTagReq != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(111, serverTagReq);
            }
            if (serverTagResp != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(112, serverTagResp);
            }
            return size;
        }

        /**
         * Recognises every slot tag and merges into the existing sub-message when present, so
         * parsing twice into the same envelope accumulates; fields with numbers this class does
         * not list are skipped.
         */
        @Override
        public FriendsTemplateService mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                    // Tag 8 is field 1; with no presence bit, an absent field simply leaves the
                    // earlier value.
                    case 8: {
                        requestType = input.readUInt32();
                        break;
                    }
                    case 16: {
                        clientVersion = input.readUInt32();
                        break;
                    }
                    // Tag 24 is field 3 as a varint; sets bit 0x00000001 so the time is written
                    // back out.
                    case 24: {
                        requestTime = input.readUInt64();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    // Tag 34 is field 4; PlatformInfo is created once and merged into afterwards.
                    case 34: {
                        if (platformInfo == null) {
                            platformInfo = new com.duowan.makefriends.common.protocol.nano.FriendCommon.PlatformInfo();
                        }
                        input.readMessage(platformInfo);
                        break;
                    }
                    case 42: {
                        if (updatePersonalInfoReq == null) {
                            updatePersonalInfoReq = new UpdatePersonalInfoReq();
                        }
                        input.readMessage(updatePersonalInfoReq);
                        break;
                    }
                    case 50: {
                        if (updatePersonalInfoResp == null) {
                            updatePersonalInfoResp = new UpdatePersonalInfoResp();
                        }
                        input.readMessage(updatePersonalInfoResp);
                        break;
                    }
                    case 58: {
                        if (getPersonalInfoReq == null) {
                            getPersonalInfoReq = new GetPersonalInfoReq();
                        }
                        input.readMessage(getPersonalInfoReq);
                        break;
                    }
                    case 66: {
                        if (getPersonalInfoResp == null) {
                            getPersonalInfoResp = new GetPersonalInfoResp();
                        }
                        input.readMessage(getPersonalInfoResp);
                        break;
                    }
                    // Tag 90 is field 11 with wire type 2.
                    case 90: {
                        if (yyPersonalInfoBroadcast == null) {
                            yyPersonalInfoBroadcast = new YYPersonalInfoUpdateBroadcast();
                        }
                        input.readMessage(yyPersonalInfoBroadcast);
                        break;
                    }
                    case 98: {
                        if (deviceInfo == null) {
                            deviceInfo = new DeviceInfo();
                        }
                        input.readMessage(deviceInfo);
                        break;
                    }
                    // Tag 138 is field 17 (17 × 8 + 2), the first slot past the one-byte tag
                    // range.
                    case 138: {
                        if (reportUserBehaviorReq == null) {
                            reportUserBehaviorReq = new ReportUserBehaviorReq();
                        }
                        input.readMessage(reportUserBehaviorReq);
                        break;
                    }
                    case 146: {
                        if (reportUserBehaviorResp == null) {
                            reportUserBehaviorResp = new ReportUserBehaviorResp();
                        }
                        input.readMessage(reportUserBehaviorResp);
                        break;
                    }
                    // Tag 346 is field 43 (43 × 8 + 2).
                    case 346: {
                        if (batchGetPersonalInfoReq == null) {
                            batchGetPersonalInfoReq = new BatchGetPersonalInfoReq();
                        }
                        input.readMessage(batchGetPersonalInfoReq);
                        break;
                    }
                    case 354: {
                        if (batchGetPersonalInfoResp == null) {
                            batchGetPersonalInfoResp = new BatchGetPersonalInfoResp();
                        }
                        input.readMessage(batchGetPersonalInfoResp);
                        break;
                    }
                    // Tag 458 is field 57 (57 × 8 + 2).
                    case 458: {
                        if (userLoginReq == null) {
                            userLoginReq = new UserLoginReq();
                        }
                        input.readMessage(userLoginReq);
                        break;
                    }
                    case 466: {
                        if (userLoginResp == null) {
                            userLoginResp = new UserLoginResp();
                        }
                        input.readMessage(userLoginResp);
                        break;
                    }
                    // Tag 666 is field 83 (83 × 8 + 2).
                    case 666: {
                        if (freezeUserNotice == null) {
                            freezeUserNotice = new FreezeUserNotice();
                        }
                        input.readMessage(freezeUserNotice);
                        break;
                    }
                    // Tag 800 is field 100 as a varint; the sub-message slots resume at 810, field
                    // 101.
                    case 800: {
                        sessionId = input.readUInt64();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    case 810: {
                        if (getPhotoListReq == null) {
                            getPhotoListReq = new GetPhotoListReq();
                        }
                        input.readMessage(getPhotoListReq);
                        break;
                    }
                    case 818: {
                        if (getPhotoListResp == null) {
                            getPhotoListResp = new GetPhotoListResp();
                        }
                        input.readMessage(getPhotoListResp);
                        break;
                    }
                    case 826: {
                        if (likePhotoReq == null) {
                            likePhotoReq = new LikePhotoReq();
                        }
                        input.readMessage(likePhotoReq);
                        break;
                    }
                    case 834: {
                        if (likePhotoResp == null) {
                            likePhotoResp = new LikePhotoResp();
                        }
                        input.readMessage(likePhotoResp);
                        break;
                    }
                    case 842: {
                        if (batchDelPhotoReq == null) {
                            batchDelPhotoReq = new BatchDelPhotoReq();
                        }
                        input.readMessage(batchDelPhotoReq);
                        break;
                    }
                    case 850: {
                        if (batchDelPhotoResp == null) {
                            batchDelPhotoResp = new BatchDelPhotoResp();
                        }
                        input.readMessage(batchDelPhotoResp);
                        break;
                    }
                    case 858: {
                        if (publishPhotoReq == null) {
                            publishPhotoReq = new PublishPhotoReq();
                        }
                        input.readMessage(publishPhotoReq);
                        break;
                    }
                    case 866: {
                        if (publishPhotoResp == null) {
                            publishPhotoResp = new PublishPhotoResp();
                        }
                        input.readMessage(publishPhotoResp);
                        break;
                    }
                    case 874: {
                        if (getPlayWithMeListReq == null) {
                            getPlayWithMeListReq = new GetPlayWithMeListReq();
                        }
                        input.readMessage(getPlayWithMeListReq);
                        break;
                    }
                    case 882: {
                        if (getPlayWithMeListResp == null) {
                            getPlayWithMeListResp = new GetPlayWithMeListResp();
                        }
                        input.readMessage(getPlayWithMeListResp);
                        break;
                    }
                    // Tag 890 is field 111; the reply slot follows at 898, field 112.
                    case 890: {
                        if (serverTagReq == null) {
                            serverTagReq = new GetServerTagReq();
                        }

                        input.readMessage(serverTagReq);
                        break;
                    }
                    case 898: {
                        if (serverTagResp == null) {
                            serverTagResp = new GetServerTagResp();
                        }
                        input.readMessage(serverTagResp);
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh envelope and merges the whole array into it through
         * MessageNano.mergeFrom, which reports malformed input as
         * InvalidProtocolBufferNanoException.
         */
        public static FriendsTemplateService parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new FriendsTemplateService(), data);
        }
    }

    /**
     * Requests one user's profile: a target uid in field 1, an extra-data switch in field 2 and a
     * scene value limited to 1 to 4 in field 3.
     */
    public static final class GetPersonalInfoReq extends
            MessageNano {
        /**
         * Bits 0x1, 0x2 and 0x4 mark target uid, the switch and scene.
         */
        private int presenceBits;
        private int targetUid;
        private boolean needExtra;
        /**
         * Defaults to 1 after clear but stays unsent until bit 0x00000004 is set, which in this
         * class only mergeFrom does.
         */
        private int scene;

        public GetPersonalInfoReq() {
            clear();
        }

        /**
         * Sets bit 0x00000001 so field 1 is sent even for uid 0; uint32 encoding turns a negative
         * int into a five-byte varint.
         */
        public GetPersonalInfoReq setTargetUid(int value) {
            targetUid = value;
            presenceBits |= 0x00000001;
            return this;
        }

        /**
         * Scene resets to 1 rather than 0, the lowest value mergeFrom accepts, while its presence
         * bit is cleared.
         */
        public GetPersonalInfoReq clear() {
            targetUid = 0;
            needExtra = false;
            scene = 1;
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Scene is written as int32 only when present; the default 1 alone does not put it on the
         * wire.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeUInt32(1, targetUid);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeBool(2, needExtra);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.writeInt32(3, scene);
            }
            super.writeTo(output);
        }

        /**
         * Same three tests as writeTo; a cleared request sizes to 0.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(1, targetUid);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(2, needExtra);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(3, scene);
            }
            return size;
        }

        /**
         * Reads uid, switch and scene, skipping other tags; scene is range-checked.
         */
        @Override
        public GetPersonalInfoReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        targetUid = input.readUInt32();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        needExtra = input.readBool();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    // Values outside 1 to 4 are read and dropped; the stored scene and its bit
                    // then stay as they were, so an earlier value or the default 1 survives.
                    case 24: {
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                scene = value;
                                presenceBits |= 0x00000004;
                                break;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reply to the single-profile request: header in field 1, uint32 flags in field 2, the
     * DatingInfo in field 3 and a UserActInfo in field 4.
     */
    public static final class GetPersonalInfoResp extends
            MessageNano {
        public com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader header;
        /**
         * Marked present by bit 0x00000001; only mergeFrom fills it in this class.
         */
        private int flags;
        public DatingInfo datingInfo;
        private int presenceBits;
        public UserActInfo userActInfo;

        public GetPersonalInfoResp() {
            clear();
        }

        /**
         * Nulls the nested messages and zeroes flags and its bit.
         */
        public GetPersonalInfoResp clear() {
            header = null;
            flags = 0;
            datingInfo = null;
            userActInfo = null;
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes header, flags, profile and activity info in field order, each only when set.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if ((presenceBits & 0x00000001) != 0) {
                output.writeUInt32(2, flags);
            }
            if (datingInfo != null) {
                output.writeMessage(3, datingInfo);
            }
            if (userActInfo != null) {
                output.writeMessage(4, userActInfo);
            }
            super.writeTo(output);
        }

        /**
         * Each nested message contributes its tag, length prefix and full body.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, header);
            }
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(2, flags);
            }
            if (datingInfo != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(3, datingInfo);
            }
            if (userActInfo != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(4, userActInfo);
            }
            return size;
        }

        /**
         * Nested messages are created on first sight and merged into afterwards; flags overwrite.
         */
        @Override
        public GetPersonalInfoResp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        if (header == null) {
                            header = new com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    // Tag 16 is field 2; the flags value is stored as read and marked present.
                    case 16: {
                        flags = input.readUInt32();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 26: {
                        if (datingInfo == null) {
                            datingInfo = new DatingInfo();
                        }
                        input.readMessage(datingInfo);
                        break;
                    }
                    case 34: {
                        if (userActInfo == null) {
                            userActInfo = new UserActInfo();
                        }
                        input.readMessage(userActInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Paged photo-list query: page index, page size, photo type and target uid in fields 1 to 4,
     * each written only after its setter or mergeFrom has set the matching bit.
     */
    public static final class GetPhotoListReq extends
            MessageNano {
        /**
         * Bits 0x1 to 0x8 follow field numbers 1 to 4.
         */
        private int presenceBits;
        private int pageIndex;
        private int pageSize;
        private int photoType;
        private int targetUid;

        public GetPhotoListReq() {
            clear();
        }

        /**
         * Sets bit 0x00000001 so page 0 is still sent; negative ints encode as large uint32 values
         * taking five bytes.
         */
        public GetPhotoListReq setPageIndex(int value) {
            pageIndex = value;
            presenceBits |= 0x00000001;
            return this;
        }

        /**
         * Sets bit 0x00000002 for field 2.
         */
        public GetPhotoListReq setPageSize(int value) {
            pageSize = value;
            presenceBits |= 0x00000002;
            return this;
        }

        /**
         * Sets bit 0x00000004 for field 3; no range check applies here, unlike PhotoInfo's photo
         * type.
         */
        public GetPhotoListReq setPhotoType(int value) {
            photoType = value;
            presenceBits |= 0x00000004;
            return this;
        }

        /**
         * 0 when field 4 is absent.
         */
        public int getTargetUid() {
            return targetUid;
        }

        /**
         * Sets bit 0x00000008 for field 4.
         */
        public GetPhotoListReq setTargetUid(int value) {
            targetUid = value;
            presenceBits |= 0x00000008;
            return this;
        }

        /**
         * Zeroes all four values and their bits, so a cleared query writes nothing.
         */
        public GetPhotoListReq clear() {
            pageIndex = 0;
            pageSize = 0;
            photoType = 0;
            targetUid = 0;
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * All four fields are uint32, written in field order when present.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeUInt32(1, pageIndex);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeUInt32(2, pageSize);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.writeUInt32(3, photoType);
            }
            if ((presenceBits & 0x00000008) != 0) {
                output.writeUInt32(4, targetUid);
            }
            super.writeTo(output);
        }

        /**
         * Each present field adds a one-byte tag plus its varint, 1 to 5 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(1, pageIndex);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(2, pageSize);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(3, photoType);
            }
            if ((presenceBits & 0x00000008) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(4, targetUid);
            }
            return size;
        }

        /**
         * Tags 8, 16, 24 and 32 fill fields 1 to 4, each overwriting an earlier value.
         */
        @Override
        public GetPhotoListReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        pageIndex = input.readUInt32();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        pageSize = input.readUInt32();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    case 24: {
                        photoType = input.readUInt32();
                        presenceBits |= 0x00000004;
                        break;
                    }
                    case 32: {
                        targetUid = input.readUInt32();
                        presenceBits |= 0x00000008;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reply to the photo-list query: header in field 1 and PhotoInfo entries in repeated field 2;
     * the envelope carries it at field 102, tag 818.
     */
    public static final class GetPhotoListResp extends
            MessageNano {
        public com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader header;
        public PhotoInfo[] photos;

        public GetPhotoListResp() {
            clear();
        }

        /**
         * Drops the header and returns the list to PhotoInfo's shared empty array.
         */
        public GetPhotoListResp clear() {
            header = null;
            photos = PhotoInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Header first, then each non-null photo under tag 18 in array order.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if (photos != null && photos.length > 0) {
                for (int i = 0; i < photos.length; i++) {
                    PhotoInfo element = photos[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sums computeMessageSize for the header and each non-null photo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, header);
            }
            if (photos != null && photos.length > 0) {
                for (int i = 0; i < photos.length; i++) {
                    PhotoInfo element = photos[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        /**
         * Appends photos to any already held and merges the header in place.
         */
        @Override
        public GetPhotoListResp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        if (header == null) {
                            header = new com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 18: {
                        // Counts consecutive tag-18 records so the photo array grows once per run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = photos == null ? 0 : photos.length;
                        PhotoInfo[] newArray =
                                new PhotoInfo[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(photos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PhotoInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new PhotoInfo();
                        input.readMessage(newArray[i]);
                        photos = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Paged query with a sort type in fields 1 to 3; with no accessors, values arrive only through
     * mergeFrom.
     */
    public static final class GetPlayWithMeListReq extends
            MessageNano {
        /**
         * Bits 0x1, 0x2 and 0x4 mark page index, page size and sort type.
         */
        private int presenceBits;
        private int pageIndex;
        private int pageSize;
        private int sortType;

        public GetPlayWithMeListReq() {
            clear();
        }

        /**
         * Zeroes all three values and their bits.
         */
        public GetPlayWithMeListReq clear() {
            pageIndex = 0;
            pageSize = 0;
            sortType = 0;
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Three uint32 fields, each written only with its bit set.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeUInt32(1, pageIndex);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeUInt32(2, pageSize);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.writeUInt32(3, sortType);
            }
            super.writeTo(output);
        }

        /**
         * One-byte tag plus varint for each present field.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(1, pageIndex);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(2, pageSize);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(3, sortType);
            }
            return size;
        }

        /**
         * Tags 8, 16 and 24 fill the three fields; other tags are skipped.
         */
        @Override
        public GetPlayWithMeListReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        pageIndex = input.readUInt32();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        pageSize = input.readUInt32();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    case 24: {
                        sortType = input.readUInt32();
                        presenceBits |= 0x00000004;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reply with a header in field 1 and PlayWithMeItem entries in repeated field 2; the envelope
     * carries it at field 110, tag 882.
     */
    public static final class GetPlayWithMeListResp extends
            MessageNano {
        public com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader header;
        public PlayWithMeItem[] items;

        public GetPlayWithMeListResp() {
            clear();
        }

        /**
         * Shared empty item array after clear.
         */
        public GetPlayWithMeListResp clear() {
            header = null;
            items = PlayWithMeItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Header, then each non-null item under tag 18.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    PlayWithMeItem element = items[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Each item's size includes its nested photo, video and online-status messages.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, header);
            }
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    PlayWithMeItem element = items[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        /**
         * Appends items across runs and merges the header in place.
         */
        @Override
        public GetPlayWithMeListResp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        if (header == null) {
                            header = new com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 18: {
                        // Counts the tag-18 run so the item array grows once per run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = items == null ? 0 : items.length;
                        PlayWithMeItem[] newArray =
                                new PlayWithMeItem[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(items, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PlayWithMeItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new PlayWithMeItem();
                        input.readMessage(newArray[i]);
                        items = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Server tag lookup with a uint32 tag type in field 1 and a string key in field 2; the
     * envelope carries it at field 111, tag 890.
     */
    public static final class GetServerTagReq extends
            MessageNano {
        /**
         * Bit 0x1 marks the type and 0x2 the key.
         */
        private int presenceBits;
        private int tagType;
        private java.lang.String tagKey;

        public GetServerTagReq() {
            clear();
        }

        /**
         * Sets bit 0x00000001 so type 0 is still sent.
         */
        public GetServerTagReq setTagType(int value) {
            tagType = value;
            presenceBits |= 0x00000001;
            return this;
        }

        /**
         * Null is rejected; bit 0x00000002 makes an empty key still go out as field 2.
         */
        public GetServerTagReq setTagKey(java.lang.String value) {
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            tagKey = value;
            presenceBits |= 0x00000002;
            return this;
        }

        /**
         * Type 0, empty key and no bits, so nothing is written.
         */
        public GetServerTagReq clear() {
            tagType = 0;
            tagKey = "";
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes type, then key, each only when its bit is set.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeUInt32(1, tagType);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeString(2, tagKey);
            }
            super.writeTo(output);
        }

        /**
         * One-byte tags for both fields, plus the varint or the string's prefix and body.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(1, tagType);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, tagKey);
            }
            return size;
        }

        /**
         * Tag 8 fills the type and tag 18 the key; repeats overwrite.
         */
        @Override
        public GetServerTagReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        tagType = input.readUInt32();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 18: {
                        tagKey = input.readString();
                        presenceBits |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reply with a header in field 1, an optional message string in field 2 and TagGroup entries
     * in repeated field 3.
     */
    public static final class GetServerTagResp extends
            MessageNano {
        public com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader header;
        /**
         * Marked present by bit 0x00000001; empty when not received.
         */
        private java.lang.String message;
        public TagGroup[] tagGroups;
        private int presenceBits;

        public GetServerTagResp() {
            clear();
        }

        /**
         * Empty string when field 2 was not received.
         */
        public java.lang.String getMessage() {
            return message;
        }

        /**
         * Clears header, message and groups; tag groups return to the shared empty array.
         */
        public GetServerTagResp clear() {
            header = null;
            message = "";
            tagGroups = TagGroup.emptyArray();
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Header, message, then each non-null tag group under tag 26.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if ((presenceBits & 0x00000001) != 0) {
                output.writeString(2, message);
            }
            if (tagGroups != null && tagGroups.length > 0) {
                for (int i = 0; i < tagGroups.length; i++) {
                    TagGroup element = tagGroups[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Message counts only with its bit; each group adds its tag, length prefix and body.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, header);
            }
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, message);
            }
            if (tagGroups != null && tagGroups.length > 0) {
                for (int i = 0; i < tagGroups.length; i++) {
                    TagGroup element = tagGroups[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        /**
         * Header merges, message overwrites, groups append.
         */
        @Override
        public GetServerTagResp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        if (header == null) {
                            header = new com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 18: {
                        message = input.readString();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 26: {
                        // Counts consecutive tag-26 records so the group array grows once per run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = tagGroups == null ? 0 : tagGroups.length;
                        TagGroup[] newArray =
                                new TagGroup[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(tagGroups, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new TagGroup();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new TagGroup();
                        input.readMessage(newArray[i]);
                        tagGroups = newArray;
                        break;
                    }
                }
            }
        }
    }


    /**
     * Like request with a uint32 photo id in field 1 and a source tag string in field 2; the
     * envelope carries it at field 103, tag 826.
     */
    public static final class LikePhotoReq extends
            MessageNano {
        /**
         * Bit 0x1 marks the id and 0x2 the source tag.
         */
        private int presenceBits;
        private int photoId;
        private java.lang.String sourceTag;

        public LikePhotoReq() {
            clear();
        }

        /**
         * Sets bit 0x00000001 so id 0 is still sent; ids are uint32 on the wire.
         */
        public LikePhotoReq setPhotoId(int value) {
            photoId = value;
            presenceBits |= 0x00000001;
            return this;
        }

        /**
         * Null is rejected; bit 0x00000002 lets an empty tag still be written.
         */
        public LikePhotoReq setSourceTag(java.lang.String value) {
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            sourceTag = value;
            presenceBits |= 0x00000002;
            return this;
        }

        /**
         * Id 0, empty tag, no bits.
         */
        public LikePhotoReq clear() {
            photoId = 0;
            sourceTag = "";
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes id then tag, each only when present.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeUInt32(1, photoId);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeString(2, sourceTag);
            }
            super.writeTo(output);
        }

        /**
         * One-byte tag for each field plus its varint or string body.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(1, photoId);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, sourceTag);
            }
            return size;
        }

        /**
         * Tag 8 sets the id and tag 18 the source tag; other tags are skipped.
         */
        @Override
        public LikePhotoReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        photoId = input.readUInt32();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 18: {
                        sourceTag = input.readString();
                        presenceBits |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reply carrying only a header in field 1; the envelope carries it at field 104, tag 834.
     */
    public static final class LikePhotoResp extends
            MessageNano {
        public com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader header;

        public LikePhotoResp() {
            clear();
        }

        /**
         * Drops the header, so a cleared reply writes zero bytes.
         */
        public LikePhotoResp clear() {
            header = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the header only when set.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, header);
            }
            return size;
        }

        /**
         * Creates or merges the header on tag 10; everything else is skipped.
         */
        @Override
        public LikePhotoResp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        if (header == null) {
                            header = new com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Four uint32 index values in fields 1 to 4, each guarded by a presence bit; nested in the
     * update broadcast at field 6.
     */
    public static final class MakingFriendsIndex extends
            MessageNano {
        /**
         * Bits 0x1 to 0x8 follow fields 1 to 4.
         */
        private int presenceBits;
        private int activityIndex;
        private int responseIndex;
        private int qualityIndex;
        private int intimacyIndex;

        public MakingFriendsIndex() {
            clear();
        }

        /**
         * All four values zero and no bits set.
         */
        public MakingFriendsIndex clear() {
            activityIndex = 0;
            responseIndex = 0;
            qualityIndex = 0;
            intimacyIndex = 0;
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each present index as uint32 in field order.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeUInt32(1, activityIndex);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeUInt32(2, responseIndex);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.writeUInt32(3, qualityIndex);
            }
            if ((presenceBits & 0x00000008) != 0) {
                output.writeUInt32(4, intimacyIndex);
            }
            super.writeTo(output);
        }

        /**
         * Each present index adds a one-byte tag plus a 1- to 5-byte varint.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(1, activityIndex);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(2, responseIndex);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(3, qualityIndex);
            }
            if ((presenceBits & 0x00000008) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(4, intimacyIndex);
            }
            return size;
        }

        /**
         * Tags 8, 16, 24 and 32 fill the four indexes; repeats overwrite.
         */
        @Override
        public MakingFriendsIndex mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        activityIndex = input.readUInt32();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        responseIndex = input.readUInt32();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    case 24: {
                        qualityIndex = input.readUInt32();
                        presenceBits |= 0x00000004;
                        break;
                    }
                    case 32: {
                        intimacyIndex = input.readUInt32();
                        presenceBits |= 0x00000008;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Title and rating strings in fields 1 and 2; element type of DoubanInfo.movies.
     */
    public static final class MovieInfo extends
            MessageNano {
        /**
         * Shared zero-length array behind emptyArray, published through a volatile field.
         */
        private static volatile MovieInfo[] _emptyArray;
        /**
         * Bit 0x1 marks title and 0x2 rating.
         */
        private int presenceBits;
        private java.lang.String title;
        private java.lang.String rating;

        /**
         * Double-checked lazy creation under the runtime's shared lock.
         */
        public static MovieInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MovieInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MovieInfo() {
            clear();
        }

        /**
         * Both strings empty, no bits.
         */
        public MovieInfo clear() {
            title = "";
            rating = "";
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes title then rating when present.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeString(1, title);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeString(2, rating);
            }
            super.writeTo(output);
        }

        /**
         * Tag, length prefix and body for each present string.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, title);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, rating);
            }
            return size;
        }

        /**
         * Tags 10 and 18 fill title and rating; later records overwrite.
         */
        @Override
        public MovieInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        title = input.readString();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 18: {
                        rating = input.readString();
                        presenceBits |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Online state: two booleans in fields 1 and 2, room state and device type as uint32 in fields
     * 3 and 4, and a signed 64-bit last-active time in field 5.
     */
    public static final class OnlineStatus extends
            MessageNano {
        /**
         * Bits 0x1 to 0x10 follow fields 1 to 5.
         */
        private int presenceBits;
        private boolean isOnline;
        private boolean isInRoom;
        private int roomState;
        private int deviceType;
        private long lastActiveTime;

        public OnlineStatus() {
            clear();
        }

        /**
         * All values false or zero and no bits set.
         */
        public OnlineStatus clear() {
            isOnline = false;
            isInRoom = false;
            roomState = 0;
            deviceType = 0;
            lastActiveTime = 0L;
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each present field in order; the time uses int64, so negative values take 10
         * bytes.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeBool(1, isOnline);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeBool(2, isInRoom);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.writeUInt32(3, roomState);
            }
            if ((presenceBits & 0x00000008) != 0) {
                output.writeUInt32(4, deviceType);
            }
            if ((presenceBits & 0x00000010) != 0) {
                output.writeInt64(5, lastActiveTime);
            }
            super.writeTo(output);
        }

        /**
         * Booleans cost two bytes each when present; the varints vary with value.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(1, isOnline);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(2, isInRoom);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(3, roomState);
            }
            if ((presenceBits & 0x00000008) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(4, deviceType);
            }
            if ((presenceBits & 0x00000010) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(5, lastActiveTime);
            }
            return size;
        }

        /**
         * Tags 8 to 40 fill fields 1 to 5, each overwriting an earlier value.
         */
        @Override
        public OnlineStatus mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        isOnline = input.readBool();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        isInRoom = input.readBool();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    case 24: {
                        roomState = input.readUInt32();
                        presenceBits |= 0x00000004;
                        break;
                    }
                    case 32: {
                        deviceType = input.readUInt32();
                        presenceBits |= 0x00000008;
                        break;
                    }
                    case 40: {
                        lastActiveTime = input.readInt64();
                        presenceBits |= 0x00000010;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Photo record of nine fields numbered 1 to 9 with presence bits 0x1 to 0x100 in the same
     * order; photoType accepts only 0 to 4 when parsed.
     */
    public static final class PhotoInfo extends
            MessageNano {
        /**
         * Shared zero-length array used by DatingInfo and the photo-list reply as their cleared
         * value.
         */
        private static volatile PhotoInfo[] _emptyArray;
        /**
         * Bit n marks field n + 1, so 0x00000100 is field 9.
         */
        private int presenceBits;
        private java.lang.String url;
        private int photoType;
        private int width;
        private int height;
        private boolean isPrivate;
        private java.lang.String description;
        private int likeCount;
        private int viewCount;
        private boolean isLiked;

        /**
         * Same double-checked lazy creation as the other element types.
         */
        public static PhotoInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PhotoInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PhotoInfo() {
            clear();
        }

        /**
         * Empty string when no URL was received or set.
         */
        public java.lang.String getUrl() {
            return url;
        }

        /**
         * Null is rejected; bit 0x00000001 makes an empty URL still go out as field 1.
         */
        public PhotoInfo setUrl(java.lang.String value) {
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            url = value;
            presenceBits |= 0x00000001;
            return this;
        }

        /**
         * True once field 1 was set or received, whatever its value.
         */
        public boolean hasUrl() {
            return (presenceBits & 0x00000001) != 0;
        }

        /**
         * Empty string when field 6 is absent.
         */
        public java.lang.String getDescription() {
            return description;
        }

        /**
         * A Java int holding uint32, so counts above 2147483647 come back negative.
         */
        public int getLikeCount() {
            return likeCount;
        }

        /**
         * Same uint32 caveat as the like count, for field 8.
         */
        public int getViewCount() {
            return viewCount;
        }

        /**
         * False both when field 9 is absent and when it was sent as false.
         */
        public boolean isLiked() {
            return isLiked;
        }

        /**
         * Every field reset to empty, zero or false and all nine bits dropped.
         */
        public PhotoInfo clear() {
            url = "";
            photoType = 0;
            width = 0;
            height = 0;
            isPrivate = false;
            description = "";
            likeCount = 0;
            viewCount = 0;
            isLiked = false;
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes present fields in order; photoType uses int32 while width, height and counts use
         * uint32.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeString(1, url);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeInt32(2, photoType);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.writeUInt32(3, width);
            }
            if ((presenceBits & 0x00000008) != 0) {
                output.writeUInt32(4, height);
            }
            if ((presenceBits & 0x00000010) != 0) {
                output.writeBool(5, isPrivate);
            }
            if ((presenceBits & 0x00000020) != 0) {
                output.writeString(6, description);
            }
            if ((presenceBits & 0x00000040) != 0) {
                output.writeUInt32(7, likeCount);
            }
            if ((presenceBits & 0x00000080) != 0) {
                output.writeUInt32(8, viewCount);
            }
            if ((presenceBits & 0x00000100) != 0) {
                output.writeBool(9, isLiked);
            }
            super.writeTo(output);
        }

        /**
         * Each present field adds a one-byte tag, since field numbers stop at 9, plus its value
         * size.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, url);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(2, photoType);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(3, width);
            }
            if ((presenceBits & 0x00000008) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(4, height);
            }
            if ((presenceBits & 0x00000010) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(5, isPrivate);
            }
            if ((presenceBits & 0x00000020) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(6, description);
            }
            if ((presenceBits & 0x00000040) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(7, likeCount);
            }
            if ((presenceBits & 0x00000080) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(8, viewCount);
            }
            if ((presenceBits & 0x00000100) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(9, isLiked);
            }
            return size;
        }

        /**
         * Reads all nine fields, skipping unknown tags; photoType is range-checked.
         */
        @Override
        public PhotoInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        url = input.readString();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        // Values 0 to 4 are stored with bit 0x00000002; any other value is read
                        // and dropped, leaving the earlier value and bit in place.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                photoType = value;
                                presenceBits |= 0x00000002;
                                break;
                        }
                        break;
                    }
                    case 24: {
                        width = input.readUInt32();
                        presenceBits |= 0x00000004;
                        break;
                    }
                    case 32: {
                        height = input.readUInt32();
                        presenceBits |= 0x00000008;
                        break;
                    }
                    case 40: {
                        isPrivate = input.readBool();
                        presenceBits |= 0x00000010;
                        break;
                    }
                    case 50: {
                        description = input.readString();
                        presenceBits |= 0x00000020;
                        break;
                    }
                    case 56: {
                        likeCount = input.readUInt32();
                        presenceBits |= 0x00000040;
                        break;
                    }
                    case 64: {
                        viewCount = input.readUInt32();
                        presenceBits |= 0x00000080;
                        break;
                    }
                    case 72: {
                        isLiked = input.readBool();
                        presenceBits |= 0x00000100;
                        break;
                    }
                }
            }
        }
    }

    /**
     * List entry for the play-with-me reply: user id, nickname, avatar URL, gender and distance in
     * fields 1 to 5, nested photo, video and online status in fields 6 to 8, and a liked flag in
     * field 9.
     */
    public static final class PlayWithMeItem extends
            MessageNano {
        /**
         * Shared zero-length array used as the reply's cleared item list.
         */
        private static volatile PlayWithMeItem[] _emptyArray;
        /**
         * Bits 0x1 to 0x10 cover fields 1 to 5, and 0x20 covers field 9, because the nested
         * messages in fields 6 to 8 use null checks instead.
         */
        private int presenceBits;
        private int userId;
        private java.lang.String nickname;
        private java.lang.String avatarUrl;
        private int gender;
        private int distance;
        public PhotoInfo photo;
        public VideoInfo video;
        public OnlineStatus onlineStatus;
        private boolean liked;

        /**
         * Same double-checked lazy creation as the other element types.
         */
        public static PlayWithMeItem[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PlayWithMeItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PlayWithMeItem() {
            clear();
        }

        /**
         * Scalars to defaults, nested messages to null, bits dropped.
         */
        public PlayWithMeItem clear() {
            userId = 0;
            nickname = "";
            avatarUrl = "";
            gender = 0;
            distance = 0;
            photo = null;
            video = null;
            onlineStatus = null;
            liked = false;
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Scalars and nested messages interleave in field order: bits decide fields 1 to 5 and 9,
         * null checks decide 6 to 8.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeUInt32(1, userId);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeString(2, nickname);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.writeString(3, avatarUrl);
            }
            if ((presenceBits & 0x00000008) != 0) {
                output.writeUInt32(4, gender);
            }
            if ((presenceBits & 0x00000010) != 0) {
                output.writeUInt32(5, distance);
            }
            if (photo != null) {
                output.writeMessage(6, photo);
            }
            if (video != null) {
                output.writeMessage(7, video);
            }
            if (onlineStatus != null) {
                output.writeMessage(8, onlineStatus);
            }
            if ((presenceBits & 0x00000020) != 0) {
                output.writeBool(9, liked);
            }
            super.writeTo(output);
        }

        /**
         * Nested message sizes include their own nested content; one-byte tags throughout.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(1, userId);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, nickname);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(3, avatarUrl);
            }
            if ((presenceBits & 0x00000008) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(4, gender);
            }
            if ((presenceBits & 0x00000010) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(5, distance);
            }
            if (photo != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(6, photo);
            }
            if (video != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(7, video);
            }
            if (onlineStatus != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(8, onlineStatus);
            }
            if ((presenceBits & 0x00000020) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(9, liked);
            }
            return size;
        }

        /**
         * Scalars overwrite; photo, video and online status are created once and merged into.
         */
        @Override
        public PlayWithMeItem mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        userId = input.readUInt32();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 18: {
                        nickname = input.readString();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    case 26: {
                        avatarUrl = input.readString();
                        presenceBits |= 0x00000004;
                        break;
                    }
                    case 32: {
                        gender = input.readUInt32();
                        presenceBits |= 0x00000008;
                        break;
                    }
                    case 40: {
                        distance = input.readUInt32();
                        presenceBits |= 0x00000010;
                        break;
                    }
                    case 50: {
                        if (photo == null) {
                            photo = new PhotoInfo();
                        }
                        input.readMessage(photo);
                        break;
                    }
                    case 58: {
                        if (video == null) {
                            video = new VideoInfo();
                        }
                        input.readMessage(video);
                        break;
                    }
                    case 66: {
                        if (onlineStatus == null) {
                            onlineStatus = new OnlineStatus();
                        }
                        input.readMessage(onlineStatus);
                        break;
                    }
                    // Tag 72 is field 9; its bit is 0x00000020, the sixth bit, not the ninth.
                    case 72: {
                        liked = input.readBool();
                        presenceBits |= 0x00000020;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Photo to publish: URL, public flag, width, height, sort order and description in fields 1 to
     * 6 with bits 0x1 to 0x20 in the same order.
     */
    public static final class PublishPhotoInfo extends
            MessageNano {
        /**
         * Shared zero-length array used by both publish messages as their cleared list.
         */
        private static volatile PublishPhotoInfo[] _emptyArray;
        private int presenceBits;
        private java.lang.String photoUrl;
        private boolean isPublic;
        private int width;
        private int height;
        private int sortOrder;
        private java.lang.String description;

        /**
         * Same double-checked lazy creation under the runtime lock.
         */
        public static PublishPhotoInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PublishPhotoInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PublishPhotoInfo() {
            clear();
        }

        /**
         * Null is rejected; bit 0x00000001 marks field 1.
         */
        public PublishPhotoInfo setPhotoUrl(java.lang.String value) {
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            photoUrl = value;
            presenceBits |= 0x00000001;
            return this;
        }

        /**
         * Sets bit 0x00000002 so false is still sent in field 2.
         */
        public PublishPhotoInfo setPublic(boolean value) {
            isPublic = value;
            presenceBits |= 0x00000002;
            return this;
        }

        /**
         * Sets bit 0x00000010 for field 5; width and height bits are set only by mergeFrom.
         */
        public PublishPhotoInfo setSortOrder(int value) {
            sortOrder = value;
            presenceBits |= 0x00000010;
            return this;
        }

        /**
         * Everything empty, false or zero and no bits set.
         */
        public PublishPhotoInfo clear() {
            photoUrl = "";
            isPublic = false;
            width = 0;
            height = 0;
            sortOrder = 0;
            description = "";
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes present fields in field order; numbers are uint32.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeString(1, photoUrl);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeBool(2, isPublic);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.writeUInt32(3, width);
            }
            if ((presenceBits & 0x00000008) != 0) {
                output.writeUInt32(4, height);
            }
            if ((presenceBits & 0x00000010) != 0) {
                output.writeUInt32(5, sortOrder);
            }
            if ((presenceBits & 0x00000020) != 0) {
                output.writeString(6, description);
            }
            super.writeTo(output);
        }

        /**
         * One-byte tag per present field plus its value size.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, photoUrl);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(2, isPublic);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(3, width);
            }
            if ((presenceBits & 0x00000008) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(4, height);
            }
            if ((presenceBits & 0x00000010) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(5, sortOrder);
            }
            if ((presenceBits & 0x00000020) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(6, description);
            }
            return size;
        }

        /**
         * Tags 10 to 50 fill fields 1 to 6, each overwriting an earlier value.
         */
        @Override
        public PublishPhotoInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        photoUrl = input.readString();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 16: {
                        isPublic = input.readBool();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    case 24: {
                        width = input.readUInt32();
                        presenceBits |= 0x00000004;
                        break;
                    }
                    case 32: {
                        height = input.readUInt32();
                        presenceBits |= 0x00000008;
                        break;
                    }
                    case 40: {
                        sortOrder = input.readUInt32();
                        presenceBits |= 0x00000010;
                        break;
                    }
                    case 50: {
                        description = input.readString();
                        presenceBits |= 0x00000020;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Publish request holding only PublishPhotoInfo entries in repeated field 1; the envelope
     * carries it at field 107, tag 858.
     */
    public static final class PublishPhotoReq extends
            MessageNano {
        public PublishPhotoInfo[] photos;

        public PublishPhotoReq() {
            clear();
        }

        /**
         * Resets the list to the shared empty array.
         */
        public PublishPhotoReq clear() {
            photos = PublishPhotoInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-null entry is written under tag 10 in array order.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (photos != null && photos.length > 0) {
                for (int i = 0; i < photos.length; i++) {
                    PublishPhotoInfo element = photos[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sums computeMessageSize over non-null entries.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (photos != null && photos.length > 0) {
                for (int i = 0; i < photos.length; i++) {
                    PublishPhotoInfo element = photos[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Appends entries across runs of tag 10.
         */
        @Override
        public PublishPhotoReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        // Counts the run so the array grows once per run of consecutive records.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = photos == null ? 0 : photos.length;
                        PublishPhotoInfo[] newArray =
                                new PublishPhotoInfo[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(photos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PublishPhotoInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new PublishPhotoInfo();
                        input.readMessage(newArray[i]);
                        photos = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Publish reply: header in field 1 and PublishPhotoInfo entries in repeated field 2; the
     * envelope carries it at field 108, tag 866.
     */
    public static final class PublishPhotoResp extends
            MessageNano {
        public com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader header;
        public PublishPhotoInfo[] photos;

        public PublishPhotoResp() {
            clear();
        }

        /**
         * Drops the header and resets the list to the shared empty array.
         */
        public PublishPhotoResp clear() {
            header = null;
            photos = PublishPhotoInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Header, then each non-null entry under tag 18.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if (photos != null && photos.length > 0) {
                for (int i = 0; i < photos.length; i++) {
                    PublishPhotoInfo element = photos[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Header and entry sizes each include tag and length prefix.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, header);
            }
            if (photos != null && photos.length > 0) {
                for (int i = 0; i < photos.length; i++) {
                    PublishPhotoInfo element = photos[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        /**
         * Header merges; entries append across runs of tag 18.
         */
        @Override
        public PublishPhotoResp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        if (header == null) {
                            header = new com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = photos == null ? 0 : photos.length;
                        PublishPhotoInfo[] newArray =
                                new PublishPhotoInfo[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(photos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PublishPhotoInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new PublishPhotoInfo();
                        input.readMessage(newArray[i]);
                        photos = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Behaviour report with a single uint32 type in field 1; the envelope carries it at field 17,
     * tag 138.
     */
    public static final class ReportUserBehaviorReq extends
            MessageNano {
        /**
         * Bit 0x1 marks the type; with no setter it is set only by mergeFrom.
         */
        private int presenceBits;
        private int behaviorType;

        public ReportUserBehaviorReq() {
            clear();
        }

        /**
         * Type 0 and no bit, so nothing is written.
         */
        public ReportUserBehaviorReq clear() {
            behaviorType = 0;
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the type only when its bit is set.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeUInt32(1, behaviorType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(1, behaviorType);
            }
            return size;
        }

        /**
         * Tag 8 fills the type; other tags are skipped.
         */
        @Override
        public ReportUserBehaviorReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        behaviorType = input.readUInt32();
                        presenceBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reply with a header in field 1 and a uint32 result in field 2; the envelope carries it at
     * field 18, tag 146.
     */
    public static final class ReportUserBehaviorResp extends
            MessageNano {
        public com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader header;
        /**
         * Marked present by bit 0x00000001.
         */
        private int behaviorResult;
        private int presenceBits;

        public ReportUserBehaviorResp() {
            clear();
        }

        /**
         * Drops header and result.
         */
        public ReportUserBehaviorResp clear() {
            header = null;
            behaviorResult = 0;
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Header, then result when present.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if ((presenceBits & 0x00000001) != 0) {
                output.writeUInt32(2, behaviorResult);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, header);
            }
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(2, behaviorResult);
            }
            return size;
        }

        /**
         * Header merges in place; tag 16 overwrites the result.
         */
        @Override
        public ReportUserBehaviorResp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        if (header == null) {
                            header = new com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 16: {
                        behaviorResult = input.readUInt32();
                        presenceBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Result header shared by the reply classes: a uint32 result code in field 1 and an optional
     * message in field 2.
     */
    public static final class ResponseHeader extends
            MessageNano {
        /**
         * Public with no presence bit, so it is written on every writeTo; a default 0 still costs
         * two bytes.
         */
        public int resultCode;
        /**
         * Marked present by bit 0x00000001; empty string when not received.
         */
        private java.lang.String resultMessage;
        private int presenceBits;

        public ResponseHeader() {
            clear();
        }

        /**
         * Empty string when field 2 was not received.
         */
        public java.lang.String getResultMessage() {
            return resultMessage;
        }

        /**
         * Code 0, empty message, no bit.
         */
        public ResponseHeader clear() {
            resultCode = 0;
            resultMessage = "";
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Result code is always written, the message only with its bit.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            output.writeUInt32(1, resultCode);
            if ((presenceBits & 0x00000001) != 0) {
                output.writeString(2, resultMessage);
            }
            super.writeTo(output);
        }

        /**
         * Counts the code unconditionally to match writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeUInt32Size(1, resultCode);
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, resultMessage);
            }
            return size;
        }

        /**
         * Tag 8 overwrites the code; tag 18 sets the message and its bit.
         */
        @Override
        public ResponseHeader mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        resultCode = input.readUInt32();
                        break;
                    }
                    case 18: {
                        resultMessage = input.readString();
                        presenceBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Single optional title string in field 1; element type of DoubanInfo.songs.
     */
    public static final class SongInfo extends
            MessageNano {
        /**
         * Shared zero-length array behind emptyArray.
         */
        private static volatile SongInfo[] _emptyArray;
        private int presenceBits;
        private java.lang.String title;

        /**
         * Double-checked lazy creation under the runtime lock.
         */
        public static SongInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SongInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SongInfo() {
            clear();
        }

        /**
         * Empty title and no bit, so a cleared song writes nothing.
         */
        public SongInfo clear() {
            title = "";
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeString(1, title);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, title);
            }
            return size;
        }

        /**
         * Tag 10 fills the title; repeats overwrite.
         */
        @Override
        public SongInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        title = input.readString();
                        presenceBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Tag group: a signed 64-bit id in field 1, a name in field 2 and tag strings in repeated
     * field 3.
     */
    public static final class TagGroup extends
            MessageNano {
        /**
         * Shared zero-length array used as the server-tag reply's cleared list.
         */
        private static volatile TagGroup[] _emptyArray;
        private long groupId;
        private java.lang.String groupName;
        public java.lang.String[] tags;
        /**
         * Bit 0x1 marks the id and 0x2 the name; the tag list uses no bit.
         */
        private int presenceBits;

        /**
         * Same double-checked lazy creation as the other element types.
         */
        public static TagGroup[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TagGroup[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TagGroup() {
            clear();
        }

        /**
         * 0 when field 1 is absent.
         */
        public long getGroupId() {
            return groupId;
        }

        /**
         * Empty string when field 2 is absent.
         */
        public java.lang.String getGroupName() {
            return groupName;
        }

        /**
         * Resets id, name and tag list, and drops both bits.
         */
        public TagGroup clear() {
            groupId = 0L;
            groupName = "";
            tags = WireFormatNano.EMPTY_STRING_ARRAY;
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Id as int64, name, then each non-null tag string under tag 26.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeInt64(1, groupId);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeString(2, groupName);
            }
            if (tags != null && tags.length > 0) {
                for (int i = 0; i < tags.length; i++) {
                    java.lang.String element = tags[i];
                    if (element != null) {
                        output.writeString(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * One tag byte per non-null tag string because tag 26 fits in one byte.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(1, groupId);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, groupName);
            }
            if (tags != null && tags.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < tags.length; i++) {
                    java.lang.String element = tags[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            return size;
        }

        /**
         * Id and name overwrite; tags append across runs.
         */
        @Override
        public TagGroup mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        groupId = input.readInt64();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 18: {
                        groupName = input.readString();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    case 26: {
                        // Counts consecutive tag-26 strings so the array grows once per run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = tags == null ? 0 : tags.length;
                        java.lang.String[] newArray =
                                new java.lang.String[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(tags, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        tags = newArray;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Profile update request: an avatar switch in field 1, the DatingInfo in field 3 and a sync
     * switch in field 5; the envelope carries it at field 5, tag 42.
     */
    public static final class UpdatePersonalInfoReq extends
            MessageNano {
        /**
         * Bit 0x1 marks the avatar switch and 0x2 the sync switch.
         */
        private int presenceBits;
        private boolean updateAvatar;
        /**
         * Null means no profile; sent whole when set.
         */
        public DatingInfo datingInfo;
        private boolean syncToYY;

        public UpdatePersonalInfoReq() {
            clear();
        }

        /**
         * Sets bit 0x00000001 so false is still sent in field 1.
         */
        public UpdatePersonalInfoReq setUpdateAvatar(boolean value) {
            updateAvatar = value;
            presenceBits |= 0x00000001;
            return this;
        }

        /**
         * Sets bit 0x00000002 so false is still sent in field 5.
         */
        public UpdatePersonalInfoReq setSyncToYY(boolean value) {
            syncToYY = value;
            presenceBits |= 0x00000002;
            return this;
        }

        /**
         * Both switches false, profile null, bits dropped.
         */
        public UpdatePersonalInfoReq clear() {
            updateAvatar = false;
            datingInfo = null;
            syncToYY = false;
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Field order 1, 3, 5; each part written only when set.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeBool(1, updateAvatar);
            }
            if (datingInfo != null) {
                output.writeMessage(3, datingInfo);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeBool(5, syncToYY);
            }
            super.writeTo(output);
        }

        /**
         * Profile size includes its whole nested tree.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(1, updateAvatar);
            }
            if (datingInfo != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(3, datingInfo);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(5, syncToYY);
            }
            return size;
        }

        /**
         * Tag 8 sets the avatar switch, tag 26 merges the profile, tag 40 sets the sync switch.
         */
        @Override
        public UpdatePersonalInfoReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        updateAvatar = input.readBool();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 26: {
                        if (datingInfo == null) {
                            datingInfo = new DatingInfo();
                        }
                        input.readMessage(datingInfo);
                        break;
                    }
                    case 40: {
                        syncToYY = input.readBool();
                        presenceBits |= 0x00000002;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Profile update reply: header in field 1, the updated DatingInfo in field 8 and a success
     * flag in field 12.
     */
    public static final class UpdatePersonalInfoResp extends
            MessageNano {
        public com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader header;
        public DatingInfo datingInfo;
        /**
         * Marked present by bit 0x00000001.
         */
        private boolean success;
        private int presenceBits;

        public UpdatePersonalInfoResp() {
            clear();
        }

        /**
         * False both when field 12 is absent and when it was sent as false.
         */
        public boolean isSuccess() {
            return success;
        }

        /**
         * Nested messages to null, flag false, bit dropped.
         */
        public UpdatePersonalInfoResp clear() {
            header = null;
            datingInfo = null;
            success = false;
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1, 8 and 12 in order when set.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if (datingInfo != null) {
                output.writeMessage(8, datingInfo);
            }
            if ((presenceBits & 0x00000001) != 0) {
                output.writeBool(12, success);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, header);
            }
            if (datingInfo != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(8, datingInfo);
            }
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(12, success);
            }
            return size;
        }

        /**
         * Tag 66 is field 8 and tag 96 is field 12 (12 × 8).
         */
        @Override
        public UpdatePersonalInfoResp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        if (header == null) {
                            header = new com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 66: {
                        if (datingInfo == null) {
                            datingInfo = new DatingInfo();
                        }
                        input.readMessage(datingInfo);
                        break;
                    }
                    case 96: {
                        success = input.readBool();
                        presenceBits |= 0x00000001;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Activity info: an activity type restricted to UserActStatus values in field 1, three uint64
     * counters in fields 2 to 4, a VIP flag in field 5 and a level in field 6.
     */
    public static final class UserActInfo extends
            MessageNano {
        /**
         * Bits 0x1 to 0x20 follow fields 1 to 6.
         */
        private int presenceBits;
        private int actType;
        private long followCount;
        private long fansCount;
        private long visitCount;
        private boolean isVip;
        private int level;

        public UserActInfo() {
            clear();
        }

        /**
         * 0, kUserActNone, both when absent and when sent as none.
         */
        public int getActType() {
            return actType;
        }

        /**
         * Carried as uint64 in a long, so huge counts appear negative.
         */
        public long getFollowCount() {
            return followCount;
        }

        public long getFansCount() {
            return fansCount;
        }

        public long getVisitCount() {
            return visitCount;
        }

        /**
         * Everything zero or false and no bits set.
         */
        public UserActInfo clear() {
            actType = 0;
            followCount = 0L;
            fansCount = 0L;
            visitCount = 0L;
            isVip = false;
            level = 0;
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Type uses int32, counters uint64, level uint32, each only when present.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeInt32(1, actType);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeUInt64(2, followCount);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.writeUInt64(3, fansCount);
            }
            if ((presenceBits & 0x00000008) != 0) {
                output.writeUInt64(4, visitCount);
            }
            if ((presenceBits & 0x00000010) != 0) {
                output.writeBool(5, isVip);
            }
            if ((presenceBits & 0x00000020) != 0) {
                output.writeUInt32(6, level);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(1, actType);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(2, followCount);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(3, fansCount);
            }
            if ((presenceBits & 0x00000008) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(4, visitCount);
            }
            if ((presenceBits & 0x00000010) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(5, isVip);
            }
            if ((presenceBits & 0x00000020) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(6, level);
            }
            return size;
        }

        /**
         * Counters, flag and level overwrite; the type is filtered.
         */
        @Override
        public UserActInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        // Only the six UserActStatus values 0 to 5 are kept; others are read and
                        // dropped, leaving the earlier value and bit in place.
                        int value = input.readInt32();
                        switch (value) {
                            case UserActStatus.kUserActNone:
                            case UserActStatus.kUserActAsCompere:
                            case UserActStatus.kUserActAsGuest:
                            case UserActStatus.kUserActAsCandidate:
                            case UserActStatus.kUserActAsUser:
                            case UserActStatus.kUserActInRoom:
                                actType = value;
                                presenceBits |= 0x00000001;
                                break;
                        }
                        break;
                    }
                    case 16: {
                        followCount = input.readUInt64();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    case 24: {
                        fansCount = input.readUInt64();
                        presenceBits |= 0x00000004;
                        break;
                    }
                    case 32: {
                        visitCount = input.readUInt64();
                        presenceBits |= 0x00000008;
                        break;
                    }
                    case 40: {
                        isVip = input.readBool();
                        presenceBits |= 0x00000010;
                        break;
                    }
                    case 48: {
                        level = input.readUInt32();
                        presenceBits |= 0x00000020;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Login request: login type in field 1, client type in field 2, location in field 3 and a
     * device token in field 4; the envelope carries it at field 57.
     */
    public static final class UserLoginReq extends
            MessageNano {
        /**
         * Bit 0x1 marks login type, 0x2 client type and 0x4 the token; location uses a null check.
         */
        private int presenceBits;
        private int loginType;
        private int clientType;
        public com.duowan.makefriends.common.protocol.nano.FriendCommon.LBSInfo location;
        private java.lang.String deviceToken;

        public UserLoginReq() {
            clear();
        }

        /**
         * Null is rejected; bit 0x00000004 lets an empty token still be sent.
         */
        public UserLoginReq setDeviceToken(java.lang.String value) {
            if (value == null) {
                throw new java.lang.NullPointerException();
            }
            deviceToken = value;
            presenceBits |= 0x00000004;
            return this;
        }

        /**
         * Client type resets to 1, the lowest value mergeFrom accepts, but without its bit it is
         * not written.
         */
        public UserLoginReq clear() {
            loginType = 0;
            clientType = 1;
            location = null;
            deviceToken = "";
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Types are written as int32 when present; location when non-null.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeInt32(1, loginType);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeInt32(2, clientType);
            }
            if (location != null) {
                output.writeMessage(3, location);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.writeString(4, deviceToken);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(1, loginType);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(2, clientType);
            }
            if (location != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(3, location);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(4, deviceToken);
            }
            return size;
        }

        /**
         * Both type fields are range-checked; location merges in place.
         */
        @Override
        public UserLoginReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        // Only 0 and 1 are kept for login type; other values are dropped, leaving
                        // the earlier state.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                loginType = value;
                                presenceBits |= 0x00000001;
                                break;
                        }
                        break;
                    }
                    case 16: {
                        // Only 1 to 4 are kept for client type; 0 or others are dropped, so the
                        // default 1 can survive.
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                clientType = value;
                                presenceBits |= 0x00000002;
                                break;
                        }
                        break;
                    }
                    case 26: {
                        if (location == null) {
                            location = new FriendCommon.LBSInfo();
                        }
                        input.readMessage(location);
                        break;
                    }
                    case 34: {
                        deviceToken = input.readString();
                        presenceBits |= 0x00000004;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Login reply: header in field 1 and freeze details in field 2; the envelope carries it at
     * field 58.
     */
    public static final class UserLoginResp extends
            MessageNano {
        public com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader header;
        public FreezeInfo freezeInfo;

        public UserLoginResp() {
            clear();
        }

        /**
         * Drops both nested messages.
         */
        public UserLoginResp clear() {
            header = null;
            freezeInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (header != null) {
                output.writeMessage(1, header);
            }
            if (freezeInfo != null) {
                output.writeMessage(2, freezeInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (header != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, header);
            }
            if (freezeInfo != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(2, freezeInfo);
            }
            return size;
        }

        /**
         * Header and freeze info are created once and merged into.
         */
        @Override
        public UserLoginResp mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        if (header == null) {
                            header = new com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo.ResponseHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    case 18: {
                        if (freezeInfo == null) {
                            freezeInfo = new FreezeInfo();
                        }
                        input.readMessage(freezeInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Video record: a signed 64-bit id, title, cover URL, play URL, and uint32 width, height,
     * duration and bitrate in fields 1 to 8.
     */
    public static final class VideoInfo extends
            MessageNano {


        /**
         * Bits 0x1 to 0x80 follow fields 1 to 8.
         */
        private int presenceBits;
        private long videoId;
        private java.lang.String title;
        private java.lang.String coverUrl;
        private java.lang.String playUrl;
        private int width;
        private int height;
        private int duration;
        private int bitrate;

        public VideoInfo() {
            clear();
        }

        /**
         * Everything empty or zero and no bits set.
         */
        public VideoInfo clear() {
            videoId = 0L;
            title = "";
            coverUrl = "";
            playUrl = "";
            width = 0;
            height = 0;
            duration = 0;
            bitrate = 0;
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes present fields in order; the id uses int64.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeInt64(1, videoId);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeString(2, title);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.writeString(3, coverUrl);
            }
            if ((presenceBits & 0x00000008) != 0) {
                output.writeString(4, playUrl);
            }
            if ((presenceBits & 0x00000010) != 0) {
                output.writeUInt32(5, width);
            }
            if ((presenceBits & 0x00000020) != 0) {
                output.writeUInt32(6, height);
            }
            if ((presenceBits & 0x00000040) != 0) {
                output.writeUInt32(7, duration);
            }
            if ((presenceBits & 0x00000080) != 0) {
                output.writeUInt32(8, bitrate);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(1, videoId);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, title);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(3, coverUrl);
            }
            if ((presenceBits & 0x00000008) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(4, playUrl);
            }
            if ((presenceBits & 0x00000010) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(5, width);
            }
            if ((presenceBits & 0x00000020) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(6, height);
            }
            if ((presenceBits & 0x00000040) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(7, duration);
            }
            if ((presenceBits & 0x00000080) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(8, bitrate);
            }
            return size;
        }

        /**
         * Tags 8 to 64 fill fields 1 to 8, each overwriting an earlier value.
         */
        @Override
        public VideoInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        videoId = input.readInt64();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 18: {
                        title = input.readString();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    case 26: {
                        coverUrl = input.readString();
                        presenceBits |= 0x00000004;
                        break;
                    }
                    case 34: {
                        playUrl = input.readString();
                        presenceBits |= 0x00000008;
                        break;
                    }
                    case 40: {
                        width = input.readUInt32();
                        presenceBits |= 0x00000010;
                        break;
                    }
                    case 48: {
                        height = input.readUInt32();
                        presenceBits |= 0x00000020;
                        break;
                    }
                    case 56: {
                        duration = input.readUInt32();
                        presenceBits |= 0x00000040;
                        break;
                    }
                    case 64: {
                        bitrate = input.readUInt32();
                        presenceBits |= 0x00000080;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Personal info: uint32 uid, nickname, signature, sex, region, age, height and weight in
     * fields 1 to 8.
     */
    public static final class YYPersonalInfo extends
            MessageNano {

        /**
         * Bits 0x1 to 0x80 follow fields 1 to 8.
         */
        private int presenceBits;
        private int yyUid;
        private java.lang.String nickname;
        private java.lang.String signature;
        private int sex;
        private java.lang.String region;
        private int age;
        private int height;
        private int weight;

        public YYPersonalInfo() {
            clear();
        }

        /**
         * Everything empty or zero and no bits set.
         */
        public YYPersonalInfo clear() {
            yyUid = 0;
            nickname = "";
            signature = "";
            sex = 0;
            region = "";
            age = 0;
            height = 0;
            weight = 0;
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes present fields in order; numbers are uint32.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if ((presenceBits & 0x00000001) != 0) {
                output.writeUInt32(1, yyUid);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeString(2, nickname);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.writeString(3, signature);
            }
            if ((presenceBits & 0x00000008) != 0) {
                output.writeUInt32(4, sex);
            }
            if ((presenceBits & 0x00000010) != 0) {
                output.writeString(5, region);
            }
            if ((presenceBits & 0x00000020) != 0) {
                output.writeUInt32(6, age);
            }
            if ((presenceBits & 0x00000040) != 0) {
                output.writeUInt32(7, height);
            }
            if ((presenceBits & 0x00000080) != 0) {
                output.writeUInt32(8, weight);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(1, yyUid);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, nickname);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(3, signature);
            }
            if ((presenceBits & 0x00000008) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(4, sex);
            }
            if ((presenceBits & 0x00000010) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(5, region);
            }
            if ((presenceBits & 0x00000020) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(6, age);
            }
            if ((presenceBits & 0x00000040) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(7, height);
            }
            if ((presenceBits & 0x00000080) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(8, weight);
            }
            return size;
        }

        /**
         * Tags 8 to 64 fill fields 1 to 8; repeats overwrite.
         */
        @Override
        public YYPersonalInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        yyUid = input.readUInt32();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 18: {
                        nickname = input.readString();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    case 26: {
                        signature = input.readString();
                        presenceBits |= 0x00000004;
                        break;
                    }
                    case 32: {
                        sex = input.readUInt32();
                        presenceBits |= 0x00000008;
                        break;
                    }
                    case 42: {
                        region = input.readString();
                        presenceBits |= 0x00000010;
                        break;
                    }
                    case 48: {
                        age = input.readUInt32();
                        presenceBits |= 0x00000020;
                        break;
                    }
                    case 56: {
                        height = input.readUInt32();
                        presenceBits |= 0x00000040;
                        break;
                    }
                    case 64: {
                        weight = input.readUInt32();
                        presenceBits |= 0x00000080;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Update broadcast: personal info in field 1, update type and flags in fields 2 and 3, a
     * DatingInfo in field 4, source type in field 5, an index block in field 6 and a uint32
     * timestamp in field 7; the envelope carries it at field 11.
     */
    public static final class YYPersonalInfoUpdateBroadcast extends
            MessageNano {
        public YYPersonalInfo yyInfo;
        private int updateType;
        private int updateFlags;
        public DatingInfo datingInfo;
        private int sourceType;
        public MakingFriendsIndex friendsIndex;
        private int timestamp;
        /**
         * Bits 0x1, 0x2, 0x4 and 0x8 mark update type, flags, source type and timestamp; the
         * nested messages use null checks.
         */
        private int presenceBits;

        public YYPersonalInfoUpdateBroadcast() {
            clear();
        }

        /**
         * Nested messages to null, scalars to zero, bits dropped.
         */
        public YYPersonalInfoUpdateBroadcast clear() {
            yyInfo = null;
            updateType = 0;
            updateFlags = 0;
            datingInfo = null;
            sourceType = 0;
            friendsIndex = null;
            timestamp = 0;
            presenceBits = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Scalars and nested messages interleave in field order 1 to 7.
         */
        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (yyInfo != null) {
                output.writeMessage(1, yyInfo);
            }
            if ((presenceBits & 0x00000001) != 0) {
                output.writeUInt32(2, updateType);
            }
            if ((presenceBits & 0x00000002) != 0) {
                output.writeUInt32(3, updateFlags);
            }
            if (datingInfo != null) {
                output.writeMessage(4, datingInfo);
            }
            if ((presenceBits & 0x00000004) != 0) {
                output.writeUInt32(5, sourceType);
            }
            if (friendsIndex != null) {
                output.writeMessage(6, friendsIndex);
            }
            if ((presenceBits & 0x00000008) != 0) {
                output.writeUInt32(7, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (yyInfo != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, yyInfo);
            }
            if ((presenceBits & 0x00000001) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(2, updateType);
            }
            if ((presenceBits & 0x00000002) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(3, updateFlags);
            }
            if (datingInfo != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(4, datingInfo);
            }
            if ((presenceBits & 0x00000004) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(5, sourceType);
            }
            if (friendsIndex != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(6, friendsIndex);
            }
            if ((presenceBits & 0x00000008) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(7, timestamp);
            }
            return size;
        }

        /**
         * Nested messages merge in place; scalars overwrite and set their bits.
         */
        @Override
        public YYPersonalInfoUpdateBroadcast mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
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
                        if (yyInfo == null) {
                            yyInfo = new YYPersonalInfo();
                        }
                        input.readMessage(yyInfo);
                        break;
                    }
                    case 16: {
                        updateType = input.readUInt32();
                        presenceBits |= 0x00000001;
                        break;
                    }
                    case 24: {
                        updateFlags = input.readUInt32();
                        presenceBits |= 0x00000002;
                        break;
                    }
                    case 34: {
                        if (datingInfo == null) {
                            datingInfo = new DatingInfo();
                        }
                        input.readMessage(datingInfo);
                        break;
                    }
                    case 40: {
                        sourceType = input.readUInt32();
                        presenceBits |= 0x00000004;
                        break;
                    }
                    case 50: {
                        if (friendsIndex == null) {
                            friendsIndex = new MakingFriendsIndex();
                        }
                        input.readMessage(friendsIndex);
                        break;
                    }
                    case 56: {
                        timestamp = input.readUInt32();
                        presenceBits |= 0x00000008;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Freeze status codes; FreezeInfo.mergeFrom keeps only these two values.
     */
    public interface FreezeStatus {
        int kFreezeStatusUnfreeze = 0;

        int kFreezeStatusFreeze = 1;
    }

    /**
     * Review status codes 0 to 4.
     */
    public interface ReviewStatus {
        int kReviewStatusOk = 0;
        int kReviewStatusPreview = 1;
        int kReviewStatusPending = 2;
        int kReviewStatusRejected = 3;
        int kReviewStatusNone = 4;
    }

    /**
     * Activity codes 0 to 5; UserActInfo.mergeFrom keeps only these.
     */
    public interface UserActStatus {
        int kUserActNone = 0;
        int kUserActAsCompere = 1;
        int kUserActAsGuest = 2;
        int kUserActAsCandidate = 3;
        int kUserActAsUser = 4;
        int kUserActInRoom = 5;
    }

    /**
     * Two cost-type codes, month 0 and year 1.
     */
    public interface VipCostType {
        int kCostTypeMonth = 0;
        int kCostTypeYear = 1;
    }

    /**
     * Message codes: each request code is followed by its reply code one higher, for example 3001
     * and 3002; the broadcast is 3401.
     */
    public interface PacketType {
        int kInvalid_Protocol = 0;
        int kUpdatePersonalInfoReq = 3001;
        int kUpdatePersonalInfoResp = 3002;
        int kGetPersonalInfoReq = 3003;
        int kGetPersonalInfoResp = 3004;
        int kYYPersonalInfoUpdateBroadcast = 3401;
        int kReportUserBehaviorReq = 3011;
        int kReportUserBehaviorResp = 3012;
        int kBatchGetPersonalInfoReq = 3029;
        int kBatchGetPersonalInfoResp = 3030;
        int kUserLoginReq = 3043;
        int kUserLoginResp = 3044;
        int kFreezeUserNotice = 3521;
        int kGetPhotoListReq = 3522;
        int kGetPhotoListResp = 3523;
        int kLikePhotoReq = 3527;
        int kLikePhotoResp = 3528;
        int kBatchDelPhotoReq = 3529;
        int kBatchDelPhotoResp = 3530;
        int kPublishPhotoReq = 3531;
        int kPublishPhotoResp = 3532;
        int kGetPlayWithMeListReq = 3533;
        int kGetPlayWithMeListResp = 3534;

        int kGetServerTagReq = 3535;
        int kGetServerTagsResp = 3536;
    }

    /**
     * Three state codes, 0 to 2.
     */
    public interface SexModStat {
        int kDefault = 0;
        int kLogedAndModifing = 1;
        int kLogedAndModified = 2;
    }
}
