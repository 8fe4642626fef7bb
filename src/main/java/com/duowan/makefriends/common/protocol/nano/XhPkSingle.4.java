package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Groups the request and response messages. Each nested class writes and reads its own fields in
 * the protobuf nano wire format, with writeTo and computeSerializedSize kept in step field by
 * field.
 */
public interface XhPkSingle {

  /**
   * Request carrying one optional string, pageToken, as field 1. Bits in bitField0_ record which
   * fields were set or read, and only those fields are written. A field set to its default value
   * "" therefore still goes on the wire.
   */
  public static final class PKSingleGetMiddlePageInfoReq extends
      MessageNano {
    /**
     * Presence bits: 0x1 marks pageToken. clear() drops the bit, so pageToken is not written after
     * a reset.
     */
    private int bitField0_;

    private String pageToken;

    public PKSingleGetMiddlePageInfoReq() {
      clear();
    }

    public PKSingleGetMiddlePageInfoReq clear() {
      bitField0_ = 0;
      pageToken = "";
      // -1 marks the cached serialized size as stale, so the next size query recomputes it after
      // the reset.
      cachedSize = -1;
      return this;
    }

    /**
     * Rejects null with NullPointerException before touching state, so a failed call leaves
     * pageToken and its presence bit unchanged.
     */
    public PKSingleGetMiddlePageInfoReq setPageToken(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      pageToken = value;
      bitField0_ |= 0x1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x1) != 0) {
        output.writeString(1, this.pageToken);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x1) != 0) {
        // Must count exactly what writeTo emits. For pageToken "abc" that is 1 tag byte, 1 length
        // byte and 3 data bytes, 5 in all.
        size += CodedOutputByteBufferNano.computeStringSize(1, this.pageToken);
      }
      return size;
    }

    public PKSingleGetMiddlePageInfoReq readFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // A tag is the field number shifted left by 3 and ORed with the wire type. Here 10 is
        // field 1 length-delimited, and 0 means the input is exhausted.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Listing default first does not change matching; the specific cases below still take
          // their own tags.
          default: {
            // Skips fields this message does not know. False means an end-group tag was met, which
            // ends this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.pageToken = input.readString();
            bitField0_ |= 0x1;
            break;
          }
        }
      }
    }

    /**
     * Delegates to readFrom, which reads into the current state without clearing it. Scalar fields
     * that are read again overwrite the old value, and presence bits only accumulate.
     */
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  public static final class PKSingleGetPKBindSingleGameListRes extends
      MessageNano {

    /**
     * Public, so callers may set it to null. writeTo, computeSerializedSize and readFrom all treat
     * null like an empty array.
     */
    public PkBindGame[] games;

    public PKSingleGetPKBindSingleGameListRes() {
      clear();
    }

    public PKSingleGetPKBindSingleGameListRes clear() {
      games = PkBindGame.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Null slots in games are skipped here and in computeSerializedSize, so a sparse array
      // serializes as if it were compacted. Both loops must skip the same elements, or the
      // computed size will not match the bytes written.
      if (this.games != null && this.games.length > 0) {
        for (int i = 0; i < this.games.length; i++) {
          PkBindGame element = this.games[i];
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
      if (this.games != null && this.games.length > 0) {
        for (int i = 0; i < this.games.length; i++) {
          PkBindGame element = this.games[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    public PKSingleGetPKBindSingleGameListRes readFrom(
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
            // Counts how many field-1 records sit back to back from here, then rewinds, so the
            // array can grow once for the whole run. For example, 2 games already held and 3
            // adjacent records give a new array of 5.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            // Appends rather than replaces, so mergeFrom on a filled message keeps the earlier
            // games and adds the new ones after them.
            int i = this.games == null ? 0 : this.games.length;
            PkBindGame[] newArray = new PkBindGame[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.games, 0, newArray, 0, i);
            }
            // Every record but the last is followed by reading the next tag, which the count above
            // shows is tag 10 again. The last record is read without it, so the outer loop reads
            // whatever tag follows the run.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new PkBindGame();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new PkBindGame();
            input.readMessage(newArray[i]);
            this.games = newArray;
            break;
          }
        }
      }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * Request with no fields of its own. readFrom skips every field it finds and stops at end of
   * input or an end-group tag.
   */
  public static final class PKSingleGetPKBindSingleGameListReq extends
      MessageNano {

    public PKSingleGetPKBindSingleGameListReq() {
      clear();
    }

    public PKSingleGetPKBindSingleGameListReq clear() {
      cachedSize = -1;
      return this;
    }

    public PKSingleGetPKBindSingleGameListReq readFrom(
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

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * A game entry with gameId as field 1 and gameName as field 2, both strings, with presence bits
   * 0x1 and 0x2.
   */
  public static final class PkBindGame extends
      MessageNano {
    private static volatile PkBindGame[] _emptyArray;
    private int bitField0_;

    private String gameId;

    private String gameName;

    /**
     * Returns one shared zero-length array, created on first use. The volatile field and the
     * second null check under InternalNano.LAZY_INIT_LOCK make concurrent callers all see the same
     * single instance.
     */
    public static PkBindGame[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PkBindGame[0];
          }
        }
      }
      return _emptyArray;
    }

    public PkBindGame() {
      clear();
    }

    public PkBindGame clear() {
      bitField0_ = 0;
      gameId = "";
      gameName = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x1) != 0) {
        output.writeString(1, this.gameId);
      }
      if ((bitField0_ & 0x2) != 0) {
        output.writeString(2, this.gameName);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
      }
      if ((bitField0_ & 0x2) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.gameName);
      }
      return size;
    }

    public PkBindGame readFrom(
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
          // Tag 10 is field 1 and tag 18 is field 2, both length-delimited strings.
          case 10: {
            this.gameId = input.readString();
            bitField0_ |= 0x1;
            break;
          }
          case 18: {
            this.gameName = input.readString();
            bitField0_ |= 0x2;
            break;
          }
        }
      }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * Result response with amount (int64, field 1), rank, score and status (int32, fields 2 to 4)
   * and message (string, field 5). The presence bits 0x1 to 0x10 follow field order.
   */
  public static final class PKSingleGetRedPacketXXLGameResultRes extends
      MessageNano {
    private int bitField0_;

    private long amount;

    private int rank;

    private int score;

    private int status;

    private String message;

    public PKSingleGetRedPacketXXLGameResultRes() {
      clear();
    }

    public PKSingleGetRedPacketXXLGameResultRes clear() {
      bitField0_ = 0;
      amount = 0L;
      rank = 0;
      score = 0;
      status = 0;
      message = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x1) != 0) {
        output.writeInt64(1, this.amount);
      }
      if ((bitField0_ & 0x2) != 0) {
        // A negative int32 is written sign-extended as a 10-byte varint, so computeInt32Size must
        // see the same value that writeTo writes.
        output.writeInt32(2, this.rank);
      }
      if ((bitField0_ & 0x4) != 0) {
        output.writeInt32(3, this.score);
      }
      if ((bitField0_ & 0x8) != 0) {
        output.writeInt32(4, this.status);
      }
      if ((bitField0_ & 0x10) != 0) {
        output.writeString(5, this.message);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.amount);
      }
      if ((bitField0_ & 0x2) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.rank);
      }
      if ((bitField0_ & 0x4) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.score);
      }
      if ((bitField0_ & 0x8) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.status);
      }
      if ((bitField0_ & 0x10) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.message);
      }
      return size;
    }

    public PKSingleGetRedPacketXXLGameResultRes readFrom(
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
          // Tags 8, 16, 24 and 32 are fields 1 to 4 as varints; tag 42 is field 5,
          // length-delimited.
          case 8: {
            this.amount = input.readInt64();
            bitField0_ |= 0x1;
            break;
          }
          case 16: {
            this.rank = input.readInt32();
            bitField0_ |= 0x2;
            break;
          }
          case 24: {
            this.score = input.readInt32();
            bitField0_ |= 0x4;
            break;
          }
          case 32: {
            this.status = input.readInt32();
            bitField0_ |= 0x8;
            break;
          }
          case 42: {
            this.message = input.readString();
            bitField0_ |= 0x10;
            break;
          }
        }
      }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  public static final class PKSingleGetRedPacketXXLGameResultReq extends
      MessageNano {

    public PKSingleGetRedPacketXXLGameResultReq() {
      clear();
    }

    public PKSingleGetRedPacketXXLGameResultReq clear() {
      cachedSize = -1;
      return this;
    }

    public PKSingleGetRedPacketXXLGameResultReq readFrom(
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

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * Response with status (int32, field 1) and message (string, field 2). Tag 8 carries the status
   * varint, and tag 18 carries the length-delimited message.
   */
  public static final class PKSingleRedPacketXXLStatusReportRes extends
      MessageNano {
    private int bitField0_;

    private int status;

    private String message;

    public PKSingleRedPacketXXLStatusReportRes() {
      clear();
    }

    public PKSingleRedPacketXXLStatusReportRes clear() {
      bitField0_ = 0;
      status = 0;
      message = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x1) != 0) {
        output.writeInt32(1, this.status);
      }
      if ((bitField0_ & 0x2) != 0) {
        output.writeString(2, this.message);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
      }
      if ((bitField0_ & 0x2) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
      }
      return size;
    }

    public PKSingleRedPacketXXLStatusReportRes readFrom(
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
            this.status = input.readInt32();
            bitField0_ |= 0x1;
            break;
          }
          case 18: {
            this.message = input.readString();
            bitField0_ |= 0x2;
            break;
          }
        }
      }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * Status report request: timestamp (int64, field 1), finished (bool, field 2), count and index
   * (int32, fields 3 and 4), and message (string, field 5).
   */
  public static final class PKSingleRedPacketXXLStatusReportReq extends
      MessageNano {
    private int bitField0_;

    private long timestamp;

    private boolean finished;

    private int count;

    private int index;

    private String message;

    public PKSingleRedPacketXXLStatusReportReq() {
      clear();
    }

    public PKSingleRedPacketXXLStatusReportReq clear() {
      bitField0_ = 0;
      timestamp = 0L;
      finished = false;
      count = 0;
      index = 0;
      message = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x1) != 0) {
        output.writeInt64(1, this.timestamp);
      }
      if ((bitField0_ & 0x2) != 0) {
        // A bool takes one varint byte, so with its tag the field costs 2 bytes whether true or
        // false, once its bit is set.
        output.writeBool(2, this.finished);
      }
      if ((bitField0_ & 0x4) != 0) {
        output.writeInt32(3, this.count);
      }
      if ((bitField0_ & 0x8) != 0) {
        output.writeInt32(4, this.index);
      }
      if ((bitField0_ & 0x10) != 0) {
        output.writeString(5, this.message);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
      }
      if ((bitField0_ & 0x2) != 0) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.finished);
      }
      if ((bitField0_ & 0x4) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.count);
      }
      if ((bitField0_ & 0x8) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.index);
      }
      if ((bitField0_ & 0x10) != 0) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.message);
      }
      return size;
    }

    public PKSingleRedPacketXXLStatusReportReq readFrom(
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
          // Tags map to fields in declaration order. Tag 16 is decoded as a bool, so any nonzero
          // varint reads as true.
          case 8: {
            this.timestamp = input.readInt64();
            bitField0_ |= 0x1;
            break;
          }
          case 16: {
            this.finished = input.readBool();
            bitField0_ |= 0x2;
            break;
          }
          case 24: {
            this.count = input.readInt32();
            bitField0_ |= 0x4;
            break;
          }
          case 32: {
            this.index = input.readInt32();
            bitField0_ |= 0x8;
            break;
          }
          case 42: {
            this.message = input.readString();
            bitField0_ |= 0x10;
            break;
          }
        }
      }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  public static final class PKSingleStartRedPacketMomentRes extends
      MessageNano {

    public PKSingleStartRedPacketMomentRes() {
      clear();
    }

    public PKSingleStartRedPacketMomentRes clear() {
      cachedSize = -1;
      return this;
    }

    public PKSingleStartRedPacketMomentRes readFrom(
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

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * Unlike the other messages, momentId has no presence bit. It is always written, even when 0,
   * which takes 2 bytes: tag 8 and a one-byte varint.
   */
  public static final class PKSingleStartRedPacketMomentReq extends
      MessageNano {

    public int momentId;

    public PKSingleStartRedPacketMomentReq() {
      clear();
    }

    public PKSingleStartRedPacketMomentReq clear() {
      momentId = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      output.writeInt32(1, this.momentId);
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += CodedOutputByteBufferNano.computeInt32Size(1, this.momentId);
      return size;
    }

    public PKSingleStartRedPacketMomentReq readFrom(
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
          // Reading does not track presence, so a missing field 1 leaves momentId at whatever it
          // held, which is 0 after clear().
          case 8: {
            this.momentId = input.readInt32();
            break;
          }
        }
      }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * Response holding one optional int32, gameCount, as field 1. It is written only after it has
   * been read, since no setter sets bit 0x1.
   */
  public static final class PKSingleGetRedPacketXXLGameCountRes extends
      MessageNano {
    private int bitField0_;

    private int gameCount;

    public PKSingleGetRedPacketXXLGameCountRes() {
      clear();
    }

    public PKSingleGetRedPacketXXLGameCountRes clear() {
      bitField0_ = 0;
      gameCount = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x1) != 0) {
        output.writeInt32(1, this.gameCount);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.gameCount);
      }
      return size;
    }

    public PKSingleGetRedPacketXXLGameCountRes readFrom(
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
            this.gameCount = input.readInt32();
            bitField0_ |= 0x1;
            break;
          }
        }
      }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  public static final class PKSingleGetRedPacketXXLGameCountReq extends
      MessageNano {

    public PKSingleGetRedPacketXXLGameCountReq() {
      clear();
    }

    public PKSingleGetRedPacketXXLGameCountReq clear() {
      cachedSize = -1;
      return this;
    }

    public PKSingleGetRedPacketXXLGameCountReq readFrom(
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

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  /**
   * Config response: startTime and endTime are int64 fields 1 and 2, and minCount and maxCount are
   * int32 fields 3 and 4, with presence bits 0x1 to 0x8 in that order.
   */
  public static final class PKSingleGetRedPacketXXLConfigRes extends
      MessageNano {
    private int bitField0_;

    private long startTime;

    private long endTime;

    private int minCount;

    private int maxCount;

    public PKSingleGetRedPacketXXLConfigRes() {
      clear();
    }

    public PKSingleGetRedPacketXXLConfigRes clear() {
      bitField0_ = 0;
      startTime = 0L;
      endTime = 0L;
      minCount = 0;
      maxCount = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x1) != 0) {
        output.writeInt64(1, this.startTime);
      }
      if ((bitField0_ & 0x2) != 0) {
        output.writeInt64(2, this.endTime);
      }
      if ((bitField0_ & 0x4) != 0) {
        output.writeInt32(3, this.minCount);
      }
      if ((bitField0_ & 0x8) != 0) {
        output.writeInt32(4, this.maxCount);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x1) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.startTime);
      }
      if ((bitField0_ & 0x2) != 0) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.endTime);
      }
      if ((bitField0_ & 0x4) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.minCount);
      }
      if ((bitField0_ & 0x8) != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.maxCount);
      }
      return size;
    }

    public PKSingleGetRedPacketXXLConfigRes readFrom(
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
            this.startTime = input.readInt64();
            bitField0_ |= 0x1;
            break;
          }
          case 16: {
            this.endTime = input.readInt64();
            bitField0_ |= 0x2;
            break;
          }
          case 24: {
            this.minCount = input.readInt32();
            bitField0_ |= 0x4;
            break;
          }
          case 32: {
            this.maxCount = input.readInt32();
            bitField0_ |= 0x8;
            break;
          }
        }
      }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
  public static final class PKSingleGetRedPacketXXLConfigReq extends
      MessageNano {

    public PKSingleGetRedPacketXXLConfigReq() {
      clear();
    }

    public PKSingleGetRedPacketXXLConfigReq clear() {
      cachedSize = -1;
      return this;
    }

    public PKSingleGetRedPacketXXLConfigReq readFrom(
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

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      return readFrom(input);
    }
  }
}
