package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface XhGuard {
  /**
   * This request has one optional bytes field, number 1. clear() resets data to an empty array, so
   * data is not null after construction or clear().
   */
  final static class GuardRoomStarReq extends
      MessageNano {
    // bit 0: data is set
    private int bitField;
    private byte[] data;
    public GuardRoomStarReq() {
      clear();
    }
    public GuardRoomStarReq clear() {
      bitField = 0;
      data = WireFormatNano.EMPTY_BYTES;
      // -1 marks the cached size as stale, so the next size request recomputes it.
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Presence comes from bitField, not from the value. A set but empty data array is still
      // written as a zero-length field, and after clear() nothing is written.
      if ((bitField & 1) != 0) {
        output.writeBytes(1, this.data);
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField & 1) != 0) {
        size += CodedOutputByteBufferNano
            .computeBytesSize(1, this.data);
      }
      return size;
    }
    public GuardRoomStarReq mergeFields(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of input, which ends the merge.
          case 0:
            return this;
          // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2.
          case 10: {
            this.data = input.readBytes();
            bitField |= 1;
            break;
          }
          default: {
            // Unknown fields are skipped and not kept, so writeTo never emits them.
            // parseUnknownField returns false on an end-group tag, which also ends the merge.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
    
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return mergeFields(input);
    }
  }
  final static class GuardRoomStarRes extends
      MessageNano {
    /**
     * This message has no fields. mergeFields skips everything up to the end of input, and writeTo
     * adds nothing of its own.
     */
    public GuardRoomStarRes() {
      clear();
    }
    public GuardRoomStarRes clear() {
      cachedSize = -1;
      return this;
    }
    public GuardRoomStarRes mergeFields(
            CodedInputByteBufferNano input)
        throws IOException {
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
    
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return mergeFields(input);
    }
  }

  final static class GuardMissionDisagreeNotify extends
      MessageNano {
    public int[] missionIds;
    public GuardMissionDisagreeNotify() {
      clear();
    }
    public GuardMissionDisagreeNotify clear() {
      // clear() leaves an empty array rather than null, and writeTo and computeSerializedSize
      // treat empty and null alike.
      missionIds = WireFormatNano.EMPTY_INT_ARRAY;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Elements are written unpacked, one tag each, though mergeFields also accepts the packed
      // form under tag 10. An empty array writes nothing.
      if (this.missionIds != null && this.missionIds.length > 0) {
        for (int i = 0; i < this.missionIds.length; i++) {
          output.writeInt32(1, this.missionIds[i]);
        }
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.missionIds != null && this.missionIds.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.missionIds.length; i++) {
          dataSize += CodedOutputByteBufferNano
            .computeInt32SizeNoTag(this.missionIds[i]);
        }
        size += dataSize;
        // Each element is written unpacked with its own tag. The tag for field 1 varint (8) fits
        // in one byte. For {5, 300} that is 1 + 2 value bytes plus 2 tag bytes, 5 in all. A
        // negative value costs 10 value bytes, because int32 is sign-extended to a 64-bit varint.
        size += 1 * this.missionIds.length;
      }
      return size;
    }
    public GuardMissionDisagreeNotify mergeFields(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 8);
            // Merging appends: values from earlier occurrences of this field, or from an earlier
            // mergeFields call, are kept and the new ones follow them.
            int i = this.missionIds == null ? 0 : this.missionIds.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.missionIds, 0, newArray, 0, i);
            }
            // The current tag was already read by the outer readTag, and
            // getRepeatedFieldArrayLength has counted that run of equal tags, so arrayLength is at
            // least 1. Each element but the last reads its value and then the tag in front of the
            // next element. The last tag read here is left for the outer loop.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readInt32();
            this.missionIds = newArray;
            break;
          }
          case 10: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            // For the packed form, a first pass counts the varints inside the length limit. The
            // stream is then rewound so a second pass can fill an array of exactly that size. For
            // example, payload bytes 05 AC 02 hold two values, 5 and 300, so arrayLength is 2.
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = this.missionIds == null ? 0 : this.missionIds.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.missionIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.readInt32();
            }
            this.missionIds = newArray;
            // This restores the enclosing limit saved by pushLimit. It must come after the packed
            // values are read, or the outer loop would treat the end of this field as the end of
            // the message.
            input.popLimit(limit);
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
    
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return mergeFields(input);
    }
  }


  final static class GuardRoleNotify extends
      MessageNano {
    public int[] roleIds;
    // bit 0: state is set
    private int bitField;
    private int state;
    public GuardRoleNotify() {
      clear();
    }
    public GuardRoleNotify clear() {
      bitField = 0;
      state = 0;
      roleIds = WireFormatNano.EMPTY_INT_ARRAY;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Fields are written in field-number order, state before roleIds. computeSerializedSize must
      // count the same fields under the same conditions.
      if ((bitField & 1) != 0) {
        output.writeInt32(1, this.state);
      }
      if (this.roleIds != null && this.roleIds.length > 0) {
        for (int i = 0; i < this.roleIds.length; i++) {
          output.writeInt32(2, this.roleIds[i]);
        }
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField & 1) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.state);
      }
      if (this.roleIds != null && this.roleIds.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.roleIds.length; i++) {
          dataSize += CodedOutputByteBufferNano
            .computeInt32SizeNoTag(this.roleIds[i]);
        }
        size += dataSize;
        size += 1 * this.roleIds.length;
      }
      return size;
    }
    public GuardRoleNotify mergeFields(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            this.state = input.readInt32();
            bitField |= 1;
            break;
          }
          // 16 is field 2 as a varint. Tag 18 below is the same field in packed form.
          case 16: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 16);
            int i = this.roleIds == null ? 0 : this.roleIds.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.roleIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readInt32();
            this.roleIds = newArray;
            break;
          }
          case 18: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = this.roleIds == null ? 0 : this.roleIds.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.roleIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.readInt32();
            }
            this.roleIds = newArray;
            input.popLimit(limit);
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
    
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return mergeFields(input);
    }
  }
  final static class GuardLikeReq extends
      MessageNano {
    // bits 0..2: type, targetUid, likeType are set
    private int bitField;
    private int type;
    private long targetUid;
    private int likeType;
    public GuardLikeReq() {
      clear();
    }
    public GuardLikeReq clear() {
      bitField = 0;
      type = 0;
      targetUid = 0L;
      likeType = 0;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((bitField & 1) != 0) {
        output.writeInt32(1, this.type);
      }
      if ((bitField & 2) != 0) {
        // targetUid goes out as uint64, so a negative long is written as a 10-byte varint and
        // reads back unchanged through readUInt64.
        output.writeUInt64(2, this.targetUid);
      }
      if ((bitField & 4) != 0) {
        output.writeInt32(3, this.likeType);
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField & 1) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.type);
      }
      if ((bitField & 2) != 0) {
        size += CodedOutputByteBufferNano
            .computeUInt64Size(2, this.targetUid);
      }
      if ((bitField & 4) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(3, this.likeType);
      }
      return size;
    }
    public GuardLikeReq mergeFields(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            this.type = input.readInt32();
            bitField |= 1;
            break;
          }
          case 16: {
            this.targetUid = input.readUInt64();
            bitField |= 2;
            break;
          }
          // 24 is field 3 as a varint. Bit 4 in bitField tracks likeType, matching the bit tested
          // in writeTo.
          case 24: {
            this.likeType = input.readInt32();
            bitField |= 4;
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
    
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return mergeFields(input);
    }
  }
  final static class GuardLikeRes extends
      MessageNano {
    // bits 0..2: totalLikes, message, success are set
    private int bitField;
    private long totalLikes;
    private String message;
    private boolean success;
    public GuardLikeRes() {
      clear();
    }
    public GuardLikeRes clear() {
      bitField = 0;
      totalLikes = 0L;
      message = "";
      success = false;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((bitField & 1) != 0) {
        output.writeUInt64(1, this.totalLikes);
      }
      if ((bitField & 2) != 0) {
        output.writeString(2, this.message);
      }
      if ((bitField & 4) != 0) {
        output.writeBool(3, this.success);
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField & 1) != 0) {
        size += CodedOutputByteBufferNano
            .computeUInt64Size(1, this.totalLikes);
      }
      if ((bitField & 2) != 0) {
        size += CodedOutputByteBufferNano
            .computeStringSize(2, this.message);
      }
      if ((bitField & 4) != 0) {
        size += CodedOutputByteBufferNano
            .computeBoolSize(3, this.success);
      }
      return size;
    }
    public GuardLikeRes mergeFields(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            this.totalLikes = input.readUInt64();
            bitField |= 1;
            break;
          }
          // 18 is field 2, length-delimited. readString decodes the bytes as UTF-8.
          case 18: {
            this.message = input.readString();
            bitField |= 2;
            break;
          }
          case 24: {
            this.success = input.readBool();
            bitField |= 4;
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
    
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return mergeFields(input);
    }
  }
  final static class GuardLikeBroadcast extends
      MessageNano {
    // bits 0..4: likeCount, rank, timestamp, expireTime, level are set
    private int bitField;
    private int likeCount;
    private int rank;
    private long timestamp;
    private long expireTime;
    private int level;
    public GuardLikeBroadcast() {
      clear();
    }
    public GuardLikeBroadcast clear() {
      bitField = 0;
      likeCount = 0;
      rank = 0;
      timestamp = 0L;
      expireTime = 0L;
      level = 0;
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((bitField & 1) != 0) {
        output.writeInt32(1, this.likeCount);
      }
      if ((bitField & 2) != 0) {
        output.writeInt32(2, this.rank);
      }
      if ((bitField & 4) != 0) {
        output.writeUInt64(3, this.timestamp);
      }
      if ((bitField & 8) != 0) {
        output.writeUInt64(4, this.expireTime);
      }
      // 0x10 is bit 4, the presence bit for level (field 5).
      if ((bitField & 0x10) != 0) {
        output.writeInt32(5, this.level);
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField & 1) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(1, this.likeCount);
      }
      if ((bitField & 2) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(2, this.rank);
      }
      if ((bitField & 4) != 0) {
        size += CodedOutputByteBufferNano
            .computeUInt64Size(3, this.timestamp);
      }
      if ((bitField & 8) != 0) {
        size += CodedOutputByteBufferNano
            .computeUInt64Size(4, this.expireTime);
      }
      if ((bitField & 0x10) != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(5, this.level);
      }
      return size;
    }
    public GuardLikeBroadcast mergeFields(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          case 8: {
            this.likeCount = input.readInt32();
            bitField |= 1;
            break;
          }
          case 16: {
            this.rank = input.readInt32();
            bitField |= 2;
            break;
          }
          case 24: {
            this.timestamp = input.readUInt64();
            bitField |= 4;
            break;
          }
          case 32: {
            this.expireTime = input.readUInt64();
            bitField |= 8;
            break;
          }
          case 40: {
            this.level = input.readInt32();
            bitField |= 0x10;
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
    
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return mergeFields(input);
    }
  }
  /**
   * This message has no fields. Any input is skipped up to its end.
   */
  final static class GuardGetRoundsInfoReq extends
      MessageNano {
    public GuardGetRoundsInfoReq() {
      clear();
    }
    public GuardGetRoundsInfoReq clear() {
      cachedSize = -1;
      return this;
    }
    public GuardGetRoundsInfoReq mergeFields(
            CodedInputByteBufferNano input)
        throws IOException {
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
    
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return mergeFields(input);
    }
  }
  final static class GuardGetRoundsInfoRes extends
      MessageNano {
    public int[] roundIds;
    public GuardMissionResult[] missions;
    public GuardGetRoundsInfoRes() {
      clear();
    }
    public GuardGetRoundsInfoRes clear() {
      roundIds = WireFormatNano.EMPTY_INT_ARRAY;
      missions = GuardMissionResult.emptyArray();
      cachedSize = -1;
      return this;
    }
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.roundIds != null && this.roundIds.length > 0) {
        for (int i = 0; i < this.roundIds.length; i++) {
          output.writeInt32(9, this.roundIds[i]);
        }
      }
      if (this.missions != null && this.missions.length > 0) {
        for (int i = 0; i < this.missions.length; i++) {
          GuardMissionResult element = this.missions[i];
          // Null elements are skipped here and in computeSerializedSize alike, so the bytes
          // written match the computed size.
          if (element != null) {
            output.writeMessage(10, element);
          }
        }
      }
      super.writeTo(output);
    }
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.roundIds != null && this.roundIds.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.roundIds.length; i++) {
          dataSize += CodedOutputByteBufferNano
            .computeInt32SizeNoTag(this.roundIds[i]);
        }
        size += dataSize;
        // Tag 72 (field 9, varint) still fits in one byte, so this adds one tag byte per element,
        // as for field 1.
        size += 1 * this.roundIds.length;
      }
      if (this.missions != null && this.missions.length > 0) {
        for (int i = 0; i < this.missions.length; i++) {
          GuardMissionResult element = this.missions[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
              .computeMessageSize(10, element);
          }
        }
      }
      return size;
    }
    public GuardGetRoundsInfoRes mergeFields(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // 72 is field 9 as a varint, (9 << 3) | 0. Tag 74 below is the same field in packed
          // form.
          case 72: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 72);
            int i = this.roundIds == null ? 0 : this.roundIds.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.roundIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readInt32();
            this.roundIds = newArray;
            break;
          }
          case 74: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = this.roundIds == null ? 0 : this.roundIds.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.roundIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.readInt32();
            }
            this.roundIds = newArray;
            input.popLimit(limit);
            break;
          }
          // 82 is field 10, length-delimited. Each element gets a fresh GuardMissionResult, and
          // readMessage parses it within its own length prefix.
          case 82: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 82);
            int i = this.missions == null ? 0 : this.missions.length;
            GuardMissionResult[] newArray = new GuardMissionResult[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.missions, 0, newArray, 0, i);
            }
            // This follows the same pattern as the int loops: read the next field 10 tag between
            // elements, and leave the tag after the last element to the outer loop.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new GuardMissionResult();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new GuardMissionResult();
            input.readMessage(newArray[i]);
            this.missions = newArray;
            break;
          }
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
    
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return mergeFields(input);
    }
  }
}
