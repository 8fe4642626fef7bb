/*
 * Defines the protobuf nano messages of the XhOnline protocol: the envelope XHOnlineProto plus the
 * request and response bodies it can carry, and two item types used inside lists. Every class
 * resets itself through clear() in its constructor, encodes in writeTo, reports its encoded length
 * in computeSerializedSize, and decodes in mergeFrom by reading tags until the input or the
 * current limit ends. writeTo emits a field only when its presence bit is set, its reference is
 * non-null or its array is non-empty; the envelope's msgType is the one field that is always
 * written. Decoding starts at XHOnlineProto.parseFrom, whose mergeFrom creates the body object
 * that matches each field number and passes the nested bytes to that body's own mergeFrom.
 * computeSerializedSize must test exactly the same conditions as writeTo, because the library
 * sizes length prefixes and buffers from its result.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

/**
 * Acts only as a namespace and declares no methods. Classes nested in an interface are implicitly
 * public and static, so each message is created as new XhOnline.Name() without an outer instance.
 */
public interface XhOnline {


  /**
   * One entry of the list carried by PXHOnlineGetGamesPlayerNumRes: field 1 is a string and field
   * 2 an int32. Its fields are private and have no accessors, so within this file they change only
   * through clear() and mergeFrom.
   */
  public final class GamesPlayerNum extends
      MessageNano {

    /**
     * Declared volatile so that a thread which reads a non-null reference also sees a fully built
     * array; the double-checked test in emptyArray() depends on this.
     */
    private static volatile GamesPlayerNum[] _emptyArray;
    /**
     * Returns a single shared zero-length array, which clear() of the list response uses so that a
     * reset allocates nothing. An array with no slots holds no state, so every instance can share
     * it.
     */
    public static GamesPlayerNum[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // Locks on the library's shared lazy-init lock. The second null test inside the block
        // stops two threads that both passed the first test from each creating and publishing its
        // own array.
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GamesPlayerNum[0];
          }
        }
      }
      return _emptyArray;
    }

    // Presence bits of the optional fields
    private int bitField0_;

    /**
     * Defaults to the empty string rather than null, so writeString never receives null once
     * mergeFrom has set bit 0x1.
     */
    private java.lang.String gameName_;

    /**
     * Sent as int32: writeInt32 encodes a negative value as a ten-byte varint, and
     * computeInt32Size counts the same ten bytes, so the two stay in step.
     */
    private int playerNum_;

    /**
     * Calling clear() here keeps the default values in one place; a new field has to be reset
     * there to get its default.
     */
    public GamesPlayerNum() {
      clear();
    }

    /**
     * Puts the object back into the state of a new instance and returns this so calls can be
     * chained. Setting cachedSize to -1 marks the cached length as stale, so the next
     * getSerializedSize recomputes it instead of reporting the length from before the reset.
     */
    public GamesPlayerNum clear() {
      bitField0_ = 0;
      gameName_ = "";
      playerNum_ = 0;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes field 1 before field 2, each only when its presence bit is set. A field that
     * mergeFrom read with its default value, such as playerNum 0, still has its bit set and is
     * written again on re-encoding.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, gameName_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        output.writeInt32(2, playerNum_);
      }
      super.writeTo(output);
    }

    /**
     * Must test the same bits as writeTo. Example: gameName "ab" with playerNum 3 gives (1 tag + 1
     * length + 2 chars) + (1 tag + 1 value) = 6 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, gameName_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(2, playerNum_);
      }
      return size;
    }

    /**
     * Overwrites a field each time its tag appears, so the last occurrence wins. The loop returns
     * when readTag gives 0, which it does at the end of the input or of the enclosing message's
     * limit.
     */
    @Override
    public GamesPlayerNum mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 never occurs as a real field tag, so here it signals that no bytes are left to
          // read.
          case 0:
            return this;
          // Unknown fields are skipped and dropped, because this class keeps no store for them.
          // parseUnknownField returns false for an end-group tag, which ends this message early.
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1 shifted left by three bits, OR wire type 2 (length-delimited): the
          // string.
          case 10: {
            gameName_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
          // Tag 16 is field 2 with wire type 0 (varint). Reading it sets bit 0x2 so that writeTo
          // sends the value back out.
          case 16: {
            playerNum_ = input.readInt32();
            bitField0_ |= 0x00000002;
            break;
          }
        }
      }
    }
  }


  /**
   * Has no fields and does not override writeTo or computeSerializedSize, so the MessageNano
   * defaults apply and it encodes to zero bytes. Its meaning lies entirely in which envelope field
   * holds it.
   */
  public final class PXHOnlineGetGamesPlayerNumReq extends
      MessageNano {

    public PXHOnlineGetGamesPlayerNumReq() {
      clear();
    }

    /**
     * Only the size cache needs resetting, because the class has no fields.
     */
    public PXHOnlineGetGamesPlayerNumReq clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public PXHOnlineGetGamesPlayerNumReq mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Every field in the input is unknown to this class and is skipped, so the loop ends only at
      // tag 0 or at an end-group tag.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }


  /**
   * Carries the repeated GamesPlayerNum list as field 1. games is public, and callers may replace
   * it or set it to null; writeTo and computeSerializedSize accept both.
   */
  public final class PXHOnlineGetGamesPlayerNumRes extends
      MessageNano {

    /**
     * Never null after clear(), but may become null if a caller assigns null; mergeFrom also
     * treats null as an empty list.
     */
    public GamesPlayerNum[] games;

    public PXHOnlineGetGamesPlayerNumRes() {
      clear();
    }

    public PXHOnlineGetGamesPlayerNumRes clear() {
      // Uses the shared empty array so that a reset allocates nothing; mergeFrom then replaces it
      // with a new array instead of writing into it.
      games = GamesPlayerNum.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A null array, an empty array and null elements are all skipped, so a sparse array encodes
      // only its non-null entries. Each entry becomes its own field-1 record, because repeated
      // messages are never packed.
      if (games != null && games.length > 0) {
        for (int i = 0; i < games.length; i++) {
          GamesPlayerNum element = games[i];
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
      // computeMessageSize counts each element's tag, length prefix and body. Skipping nulls keeps
      // the total equal to what writeTo emits; otherwise the reported length would exceed the
      // bytes written.
      if (games != null && games.length > 0) {
        for (int i = 0; i < games.length; i++) {
          GamesPlayerNum element = games[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public PXHOnlineGetGamesPlayerNumRes mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Consecutive field-1 records form a run, and the whole run is read in one step.
          case 10: {
            // Counts how many records in a row carry tag 10, beginning with the one whose tag was
            // just read, and then rewinds to where it started. The array therefore grows once per
            // run instead of once per element.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            // New entries go after any existing ones, so merging twice concatenates the lists.
            // Example: 2 existing games and a run of 3 records give a 5-slot array, filled at
            // indices 2, 3 and 4.
            int i = games == null ? 0 : games.length;
            GamesPlayerNum[] newArray =
                new GamesPlayerNum[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(games, 0, newArray, 0, i);
            }
            // Each readMessage is followed by readTag, which consumes the tag of the next record
            // in the run. That tag is known to be 10, because the run was counted that way.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new GamesPlayerNum();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new GamesPlayerNum();
            // The tag that follows the last record is left unread, so the outer loop's readTag
            // sees it and can dispatch it to a different field.
            input.readMessage(newArray[i]);
            // Assigned only after the whole run has been read, so an exception partway through
            // leaves games as it was.
            games = newArray;
            break;
          }
        }
      }
    }
  }


  /**
   * Has no fields. An empty request body is carried inside the envelope, and its payload is zero
   * bytes long.
   */
  public final class PXHOnlineGetRecentLoginUserReq extends
      MessageNano {

    public PXHOnlineGetRecentLoginUserReq() {
      clear();
    }

    /**
     * Resets only the size cache, because there are no fields to reset.
     */
    public PXHOnlineGetRecentLoginUserReq clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public PXHOnlineGetRecentLoginUserReq mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Skips whatever fields arrive and returns at the end of the input or of the limit.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }


  /**
   * Carries a list of int64 user ids in field 1. writeTo sends them unpacked, one record per id,
   * while mergeFrom accepts both the unpacked (tag 8) and the packed (tag 10) form.
   */
  public final class PXHOnlineGetRecentLoginUserRes extends
      MessageNano {

    /**
     * Public and assigned directly. After clear() it is the library's shared empty long array, and
     * mergeFrom replaces it with a new array instead of writing into it.
     */
    public long[] userIds;

    public PXHOnlineGetRecentLoginUserRes() {
      clear();
    }

    public PXHOnlineGetRecentLoginUserRes clear() {
      userIds = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Each id is written as its own tag-8 record. Because the ids are int64, a negative id takes
      // ten varint bytes.
      if (userIds != null && userIds.length > 0) {
        for (int i = 0; i < userIds.length; i++) {
          output.writeInt64(1, userIds[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (userIds != null && userIds.length > 0) {
        // dataSize totals only the varint bytes of the values. The tag is added separately as one
        // byte per element, because tag 8 fits in a single byte.
        int dataSize = 0;
        for (int i = 0; i < userIds.length; i++) {
          long element = userIds[i];
          dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeInt64SizeNoTag(element);
        }
        size += dataSize;
        // Example: ids {5, 300} give dataSize 1 + 2 = 3, plus 2 tag bytes, for 5 in total. This
        // matches writeTo's one tag per element.
        size += 1 * userIds.length;
      }
      return size;
    }

    @Override
    public PXHOnlineGetRecentLoginUserRes mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 with wire type 0: one id per record, with a run of records counted
          // and read together.
          case 8: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 8);
            // Appends after existing ids. Example: 1 existing id and a run of 2 records give a
            // 3-slot array, filled at indices 1 and 2.
            int i = userIds == null ? 0 : userIds.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(userIds, 0, newArray, 0, i);
            }
            // Between values readTag consumes the next tag 8 of the run. The last value is read
            // below without it, leaving the following tag for the outer loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readInt64();
            userIds = newArray;
            break;
          }
          // Tag 10 is field 1 with wire type 2, the packed form: one length-prefixed record whose
          // payload is varints placed back to back with no tags between them.
          case 10: {
            int length = input.readRawVarint32();
            // pushLimit confines reads to the payload, so getBytesUntilLimit reaches 0 at its end.
            // The old limit it returns has to be restored by popLimit afterwards, or every later
            // field would be cut off at this payload's end.
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            // Counts the elements by decoding them once, because varints vary in width and the
            // byte length alone does not give the count. Example: a 3-byte payload holding 5 and
            // 300 counts 2.
            while (input.getBytesUntilLimit() > 0) {
              input.readInt64();
              arrayLength++;
            }
            // Goes back to the start of the payload so the values can be read a second time into
            // an array of the right size.
            input.rewindToPosition(startPos);
            int i = userIds == null ? 0 : userIds.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(userIds, 0, newArray, 0, i);
            }
            // No readTag is needed inside this loop, because packed values carry no tags of their
            // own.
            for (; i < newArray.length; i++) {
              newArray[i] = input.readInt64();
            }
            userIds = newArray;
            // Restores the enclosing limit, so the outer loop's next readTag reads past this
            // payload.
            input.popLimit(limit);
            break;
          }
        }
      }
    }
  }


  /**
   * Carries one optional int64, field 1, which callers set through setUserId; the class has no
   * getter for it.
   */
  public final class PXHOnlineNotifyMeReq extends
      MessageNano {

    // Presence bits of the optional fields
    private int bitField0_;

    private long userId_;

    public PXHOnlineNotifyMeReq() {
      clear();
    }

    /**
     * Sets the value and its presence bit together, so writeTo includes field 1 even when the
     * value is 0. Returns this so calls can be chained.
     */
    public PXHOnlineNotifyMeReq setUserId(long value) {
      userId_ = value;
      bitField0_ |= 0x00000001;
      return this;
    }

    public PXHOnlineNotifyMeReq clear() {
      bitField0_ = 0;
      userId_ = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Only the bit decides whether field 1 is written; a clear()ed object encodes to zero bytes.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt64(1, userId_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(1, userId_);
      }
      return size;
    }

    @Override
    public PXHOnlineNotifyMeReq mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 as a varint. Setting the bit here makes a decoded object re-encode
          // the field.
          case 8: {
            userId_ = input.readInt64();
            bitField0_ |= 0x00000001;
            break;
          }
        }
      }
    }
  }


  /**
   * Has no fields and no writeTo override, so it encodes to zero bytes; mergeFrom only skips any
   * input it is given.
   */
  public final class PXHOnlineNotifyMeRes extends
      MessageNano {

    public PXHOnlineNotifyMeRes() {
      clear();
    }

    /**
     * Only resets the size cache.
     */
    public PXHOnlineNotifyMeRes clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public PXHOnlineNotifyMeRes mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }


  /**
   * Carries a single optional string, field 1. There is no setter, so within this file gameId_ is
   * filled only by mergeFrom.
   */
  public final class PXHOnlineGetOneGamePlayerNumReq extends
      MessageNano {

    // Presence bits of the optional fields
    private int bitField0_;

    /**
     * Starts as the empty string so that it is never null while bit 0x1 is set.
     */
    private java.lang.String gameId_;

    public PXHOnlineGetOneGamePlayerNumReq() {
      clear();
    }

    public PXHOnlineGetOneGamePlayerNumReq clear() {
      bitField0_ = 0;
      gameId_ = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // An empty gameId_ is still written if its bit is set, because presence, not content,
      // decides.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, gameId_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: gameId "abc" gives 1 tag byte + 1 length byte + 3 = 5 bytes.
      if ((bitField0_ & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, gameId_);
      }
      return size;
    }

    @Override
    public PXHOnlineGetOneGamePlayerNumReq mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1, length-delimited. A repeated field-1 record replaces the earlier
          // string.
          case 10: {
            gameId_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
        }
      }
    }
  }


  /**
   * Carries one optional int32, field 1, with no accessor; it is read and written only through
   * mergeFrom and writeTo.
   */
  public final class PXHOnlineGetOneGamePlayerNumRes extends
      MessageNano {

    // Presence bits of the optional fields
    private int bitField0_;

    private int playerNum_;

    public PXHOnlineGetOneGamePlayerNumRes() {
      clear();
    }

    public PXHOnlineGetOneGamePlayerNumRes clear() {
      bitField0_ = 0;
      playerNum_ = 0;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Written only when mergeFrom has set the bit, so a clear()ed response encodes to zero
      // bytes.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt32(1, playerNum_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        // Example: playerNum 150 gives 1 tag byte + 2 varint bytes = 3, because 150 is above 127.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(1, playerNum_);
      }
      return size;
    }

    @Override
    public PXHOnlineGetOneGamePlayerNumRes mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 as a varint; readInt32 reads the varint and keeps its low 32 bits.
          case 8: {
            playerNum_ = input.readInt32();
            bitField0_ |= 0x00000001;
            break;
          }
        }
      }
    }
  }


  /**
   * Status record for one user, used as the repeated element of PXHOnlineGetUserStatusRes. It has
   * eight optional varint fields, numbered 1 to 8, and each has its own bit in bitField0_, from
   * 0x01 up to 0x80.
   */
  public final class UserOnlineStatus extends
      MessageNano {

    private static volatile UserOnlineStatus[] _emptyArray;
    /**
     * Shared zero-length array, used by PXHOnlineGetUserStatusRes.clear() as its empty list.
     */
    public static UserOnlineStatus[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserOnlineStatus[0];
          }
        }
      }
      return _emptyArray;
    }

    // Presence bits of the optional fields
    private int bitField0_;

    /**
     * Read and written as uint64, so all 64 bits survive a round trip; a negative long stands for
     * a value in the upper half of the unsigned range.
     */
    private long userId_;

    /**
     * online_, busy_ and invisible_ are each encoded as a one-byte varint, 0 or 1.
     */
    private boolean online_;

    private boolean busy_;

    private boolean invisible_;

    /**
     * level_ and type_ are int32, so a negative value costs ten bytes on the wire.
     */
    private int level_;

    private int type_;

    /**
     * joinTime_ and activeTime_ are uint64 like userId_. They are encoded, decoded and reset like
     * the other fields, but this class has no getter for them.
     */
    private long joinTime_;

    private long activeTime_;

    public UserOnlineStatus() {
      clear();
    }

    /**
     * This getter and the ones below return the stored value without checking its presence bit, so
     * an absent field reads as its default, 0 or false, and cannot be told apart from a field sent
     * with that value.
     */
    public long getUserId() {
      return userId_;
    }

    public boolean isOnline() {
      return online_;
    }

    public boolean isBusy() {
      return busy_;
    }

    public boolean isInvisible() {
      return invisible_;
    }

    public int getLevel() {
      return level_;
    }

    public int getType() {
      return type_;
    }

    /**
     * Clears all eight presence bits at once by zeroing bitField0_, so a reused object encodes
     * none of its earlier fields.
     */
    public UserOnlineStatus clear() {
      bitField0_ = 0;
      userId_ = 0L;
      online_ = false;
      busy_ = false;
      invisible_ = false;
      level_ = 0;
      type_ = 0;
      joinTime_ = 0L;
      activeTime_ = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Writes the fields in ascending field number, each guarded by its own bit from 0x01 to
      // 0x80, so bit n-1 belongs to field n.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeUInt64(1, userId_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        // writeBool writes a single byte, 1 or 0, after the one-byte tag.
        output.writeBool(2, online_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        output.writeBool(3, busy_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        output.writeBool(4, invisible_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        output.writeInt32(5, level_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        output.writeInt32(6, type_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        output.writeUInt64(7, joinTime_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        output.writeUInt64(8, activeTime_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Mirrors writeTo bit by bit. Example: userId 1 with online true gives (1 + 1) + (1 + 1) = 4
      // bytes.
      if ((bitField0_ & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(1, userId_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(2, online_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(3, busy_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(4, invisible_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(5, level_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(6, type_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(7, joinTime_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(8, activeTime_);
      }
      return size;
    }

    @Override
    public UserOnlineStatus mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Every field here is a varint, so each tag is the field number times 8: tags 8, 16, 24 and
      // so on up to 64 for fields 1 to 8.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Fields 1, 7 and 8 use readUInt64 to match the writeUInt64 calls in writeTo.
          case 8: {
            userId_ = input.readUInt64();
            bitField0_ |= 0x00000001;
            break;
          }
          // readBool treats any non-zero varint as true.
          case 16: {
            online_ = input.readBool();
            bitField0_ |= 0x00000002;
            break;
          }
          case 24: {
            busy_ = input.readBool();
            bitField0_ |= 0x00000004;
            break;
          }
          case 32: {
            invisible_ = input.readBool();
            bitField0_ |= 0x00000008;
            break;
          }
          // level_ and type_ are read as int32 to match writeInt32.
          case 40: {
            level_ = input.readInt32();
            bitField0_ |= 0x00000010;
            break;
          }
          case 48: {
            type_ = input.readInt32();
            bitField0_ |= 0x00000020;
            break;
          }
          case 56: {
            joinTime_ = input.readUInt64();
            bitField0_ |= 0x00000040;
            break;
          }
          case 64: {
            activeTime_ = input.readUInt64();
            bitField0_ |= 0x00000080;
            break;
          }
        }
      }
    }
  }


  /**
   * Field 1 is a repeated uint64 list and field 2 a single uint64. setUserId covers only field 2,
   * while userIds is public and assigned directly.
   */
  public final class PXHOnlineGetUserStatusReq extends
      MessageNano {

    /**
     * Field 1, a repeated uint64. It has no presence bit; a null or empty array writes nothing.
     */
    public long[] userIds;

    // Presence bits of the optional fields
    private int bitField0_;

    /**
     * Field 2, a single optional uint64, set through setUserId and tracked by bit 0x1.
     */
    private long userId_;

    public PXHOnlineGetUserStatusReq() {
      clear();
    }

    /**
     * Affects only field 2. It sets the presence bit so that even a value of 0 is written, and
     * returns this for chaining.
     */
    public PXHOnlineGetUserStatusReq setUserId(long value) {
      userId_ = value;
      bitField0_ |= 0x00000001;
      return this;
    }

    public PXHOnlineGetUserStatusReq clear() {
      bitField0_ = 0;
      // userIds has no presence bit; an empty array means nothing is written for field 1.
      userIds = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
      userId_ = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Sends field 1 unpacked, one tag-8 record per value and before field 2. A reader therefore
      // has to accept repeated tag-8 records, which mergeFrom does.
      if (userIds != null && userIds.length > 0) {
        for (int i = 0; i < userIds.length; i++) {
          output.writeUInt64(1, userIds[i]);
        }
      }
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeUInt64(2, userId_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: userIds {1, 128} give dataSize 1 + 2 = 3, plus one tag byte each, for 5; field 2
      // adds its own tag and value on top.
      if (userIds != null && userIds.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < userIds.length; i++) {
          long element = userIds[i];
          dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeUInt64SizeNoTag(element);
        }
        size += dataSize;
        size += 1 * userIds.length;
      }
      // Field 2's tag, 16, is a single byte as well, so computeUInt64Size counts 1 + the width of
      // the value.
      if ((bitField0_ & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(2, userId_);
      }
      return size;
    }

    @Override
    public PXHOnlineGetUserStatusReq mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Unpacked run of field-1 values. New values go after existing ones; for example 3
          // existing ids and a run of 2 records give 5 slots.
          case 8: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 8);
            int i = userIds == null ? 0 : userIds.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(userIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            userIds = newArray;
            break;
          }
          // Packed field 1: the payload is counted by decoding it once and then read again after
          // rewinding, as in the recent-login response. popLimit at the end restores the outer
          // limit.
          case 10: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = userIds == null ? 0 : userIds.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(userIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readUInt64();
            }
            userIds = newArray;
            input.popLimit(limit);
            break;
          }
          // Tag 16 is field 2 as a varint. A repeated occurrence overwrites the earlier value.
          case 16: {
            userId_ = input.readUInt64();
            bitField0_ |= 0x00000001;
            break;
          }
        }
      }
    }
  }


  /**
   * Response carrying the repeated UserOnlineStatus list in field 1 and an optional uint64 cursor
   * in field 2, tracked by bit 0x1.
   */
  public final class PXHOnlineGetUserStatusRes extends
      MessageNano {

    /**
     * Public and may be set to null or hold null elements; writeTo and computeSerializedSize skip
     * both cases.
     */
    public UserOnlineStatus[] statuses;

    // Presence bits of the optional fields
    private int bitField0_;

    private long cursor_;

    public PXHOnlineGetUserStatusRes() {
      clear();
    }

    /**
     * Returns 0 when field 2 was never received, because the getter ignores the presence bit.
     */
    public long getCursor() {
      return cursor_;
    }

    public PXHOnlineGetUserStatusRes clear() {
      bitField0_ = 0;
      // Resets the list to the shared empty array and clears the cursor bit, so a reused response
      // encodes neither field.
      statuses = UserOnlineStatus.emptyArray();
      cursor_ = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Writes each non-null status as its own length-delimited field-1 record, and then the
      // cursor if its bit is set.
      if (statuses != null && statuses.length > 0) {
        for (int i = 0; i < statuses.length; i++) {
          UserOnlineStatus element = statuses[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeUInt64(2, cursor_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Counts each non-null element's tag, length prefix and body through computeMessageSize,
      // matching what writeTo emits.
      if (statuses != null && statuses.length > 0) {
        for (int i = 0; i < statuses.length; i++) {
          UserOnlineStatus element = statuses[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, element);
          }
        }
      }
      if ((bitField0_ & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(2, cursor_);
      }
      return size;
    }

    @Override
    public PXHOnlineGetUserStatusRes mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1, length-delimited: one status message per record.
          case 10: {
            // Counts the run of tag-10 records, the current one included, and rewinds, so the
            // array is resized once per run.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            // Appends to the existing statuses. Example: 4 existing statuses and a run of 2 give 6
            // slots, filled at indices 4 and 5.
            int i = statuses == null ? 0 : statuses.length;
            UserOnlineStatus[] newArray =
                new UserOnlineStatus[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(statuses, 0, newArray, 0, i);
            }
            // Each new element is a fresh UserOnlineStatus filled by readMessage, which decodes it
            // within the record's length prefix; readTag then consumes the tag of the next record
            // in the run.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new UserOnlineStatus();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new UserOnlineStatus();
            // The last element of the run is read without a following readTag, so the outer loop
            // sees the next tag.
            input.readMessage(newArray[i]);
            statuses = newArray;
            break;
          }
          // Tag 16 is field 2, the cursor, read as uint64.
          case 16: {
            cursor_ = input.readUInt64();
            bitField0_ |= 0x00000001;
            break;
          }
        }
      }
    }
  }


  /**
   * Carries one optional string, field 1, which callers set through setGameId; the class has no
   * getter.
   */
  public final class PXHOnlineSinglePlayerGameInReq extends
      MessageNano {

    // Presence bits of the optional fields
    private int bitField0_;

    private java.lang.String gameId_;

    public PXHOnlineSinglePlayerGameInReq() {
      clear();
    }

    /**
     * Throws NullPointerException before touching any state, so neither gameId_ nor its bit
     * changes on bad input and writeString never receives null. Returns this for chaining.
     */
    public PXHOnlineSinglePlayerGameInReq setGameId(java.lang.String value) {
      if (value == null) {
        throw new java.lang.NullPointerException();
      }
      gameId_ = value;
      bitField0_ |= 0x00000001;
      return this;
    }

    public PXHOnlineSinglePlayerGameInReq clear() {
      bitField0_ = 0;
      gameId_ = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Written only when setGameId or mergeFrom has set the bit; an empty string that was set
      // explicitly is still sent.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, gameId_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
        // Example: gameId "g1" gives 1 tag byte + 1 length byte + 2 = 4 bytes.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, gameId_);
      }
      return size;
    }

    @Override
    public PXHOnlineSinglePlayerGameInReq mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1, length-delimited. The last occurrence wins.
          case 10: {
            gameId_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
        }
      }
    }
  }


  /**
   * Empty response body. It encodes to zero bytes through the MessageNano defaults.
   */
  public final class PXHOnlineSinglePlayerGameInRes extends
      MessageNano {

    public PXHOnlineSinglePlayerGameInRes() {
      clear();
    }

    public PXHOnlineSinglePlayerGameInRes clear() {
      cachedSize = -1;
      return this;
    }

    /**
     * Skips every field it is given, because it defines none.
     */
    @Override
    public PXHOnlineSinglePlayerGameInRes mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }


  /**
   * Same layout as the game-in request: one optional string, field 1, set through setGameId.
   */
  public final class PXHOnlineSinglePlayerGameOutReq extends
      MessageNano {

    // Presence bits of the optional fields
    private int bitField0_;

    private java.lang.String gameId_;

    public PXHOnlineSinglePlayerGameOutReq() {
      clear();
    }

    /**
     * Rejects null with NullPointerException before any state changes; on success it sets bit 0x1
     * and returns this.
     */
    public PXHOnlineSinglePlayerGameOutReq setGameId(java.lang.String value) {
      if (value == null) {
        throw new java.lang.NullPointerException();
      }
      gameId_ = value;
      bitField0_ |= 0x00000001;
      return this;
    }

    public PXHOnlineSinglePlayerGameOutReq clear() {
      bitField0_ = 0;
      gameId_ = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Emits field 1 only when bit 0x1 is set.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeString(1, gameId_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Must use the same bit test as writeTo, or the length prefix written by the envelope would
      // not match the body.
      if ((bitField0_ & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, gameId_);
      }
      return size;
    }

    @Override
    public PXHOnlineSinglePlayerGameOutReq mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1, length-delimited; decoding sets the bit so the value is re-encoded.
          case 10: {
            gameId_ = input.readString();
            bitField0_ |= 0x00000001;
            break;
          }
        }
      }
    }
  }


  /**
   * Empty response body that encodes to zero bytes.
   */
  public final class PXHOnlineSinglePlayerGameOutRes extends
      MessageNano {

    public PXHOnlineSinglePlayerGameOutRes() {
      clear();
    }

    public PXHOnlineSinglePlayerGameOutRes clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public PXHOnlineSinglePlayerGameOutRes mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }


  /**
   * Empty request body; it carries no data of its own.
   */
  public final class PXHOnlineHeartbeatReq extends
      MessageNano {

    public PXHOnlineHeartbeatReq() {
      clear();
    }

    /**
     * Only the size cache needs resetting.
     */
    public PXHOnlineHeartbeatReq clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public PXHOnlineHeartbeatReq mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }
  }


  /**
   * Carries one optional int64, field 1, read through getServerTime.
   */
  public final class PXHOnlineHeartbeatRes extends
      MessageNano {

    // Presence bits of the optional fields
    private int bitField0_;

    /**
     * Holds 0 until mergeFrom reads field 1.
     */
    private long serverTime_;

    public PXHOnlineHeartbeatRes() {
      clear();
    }

    /**
     * Returns 0 when field 1 is absent, because it does not check bit 0x1.
     */
    public long getServerTime() {
      return serverTime_;
    }

    public PXHOnlineHeartbeatRes clear() {
      bitField0_ = 0;
      serverTime_ = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Encoded as int64, so a negative value takes ten varint bytes.
      if ((bitField0_ & 0x00000001) != 0) {
        output.writeInt64(1, serverTime_);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: serverTime 1000 gives 1 tag byte + 2 varint bytes = 3, because 1000 lies between
      // 128 and 16383.
      if ((bitField0_ & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(1, serverTime_);
      }
      return size;
    }

    @Override
    public PXHOnlineHeartbeatRes mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 as a varint.
          case 8: {
            serverTime_ = input.readInt64();
            bitField0_ |= 0x00000001;
            break;
          }
        }
      }
    }
  }


  /**
   * This is the envelope: msgType is field 1, header is field 2, and one reference per request
   * or response body sits on fields 100 to 123. Every field is public and is tested only for null,
   * not through presence bits.
   */
  public final class XHOnlineProto extends
      MessageNano {

    /**
     * Field 1. It has no presence bit: clear() sets it to 1, and writeTo always emits it.
     */
    public int msgType;

    /**
     * Field 2, a message type from XhCommon. It is written only when non-null, and mergeFrom
     * creates it when the first header record arrives.
     */
    public XhCommon.WerwolfPHeader header;

    /**
     * This field and those below it hold one body each, on fields 100, 101 and 110 to 123. Any
     * number of them may be non-null at once, and writeTo sends all that are.
     */
    public PXHOnlineGetUserStatusReq getUserStatusReq;

    public PXHOnlineGetUserStatusRes getUserStatusRes;

    public PXHOnlineGetGamesPlayerNumReq getGamesPlayerNumReq;

    public PXHOnlineGetGamesPlayerNumRes getGamesPlayerNumRes;

    public PXHOnlineGetRecentLoginUserReq getRecentLoginUserReq;

    public PXHOnlineGetRecentLoginUserRes getRecentLoginUserRes;

    public PXHOnlineNotifyMeReq notifyMeReq;

    public PXHOnlineNotifyMeRes notifyMeRes;

    public PXHOnlineGetOneGamePlayerNumReq oneGamePlayerNumReq;

    public PXHOnlineGetOneGamePlayerNumRes oneGamePlayerNumRes;

    public PXHOnlineHeartbeatReq heartbeatReq;

    public PXHOnlineHeartbeatRes heartbeatRes;

    public PXHOnlineSinglePlayerGameInReq singlePlayerGameInReq;

    public PXHOnlineSinglePlayerGameInRes singlePlayerGameInRes;

    public PXHOnlineSinglePlayerGameOutReq singlePlayerGameOutReq;

    public PXHOnlineSinglePlayerGameOutRes singlePlayerGameOutRes;

    public XHOnlineProto() {
      clear();
    }

    /**
     * Sets msgType back to 1 and drops every body reference. The old body objects are not cleared
     * themselves, so a caller still holding one keeps its contents.
     */
    public XHOnlineProto clear() {
      msgType = 1;
      header = null;
      getUserStatusReq = null;
      getUserStatusRes = null;
      getGamesPlayerNumReq = null;
      getGamesPlayerNumRes = null;
      getRecentLoginUserReq = null;
      getRecentLoginUserRes = null;
      notifyMeReq = null;
      notifyMeRes = null;
      oneGamePlayerNumReq = null;
      oneGamePlayerNumRes = null;
      heartbeatReq = null;
      heartbeatRes = null;
      singlePlayerGameInReq = null;
      singlePlayerGameInRes = null;
      singlePlayerGameOutReq = null;
      singlePlayerGameOutRes = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes msgType, then the header, then every non-null body in ascending field number. The
     * field order on the wire therefore does not depend on the order in which callers set the
     * bodies.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Written even at the default 1, so every encoded envelope carries field 1.
      // computeSerializedSize adds it unconditionally to match.
      output.writeInt32(1, msgType);
      if (header != null) {
        output.writeMessage(2, header);
      }
      // Tags for field 100 and above take two varint bytes, because field 100 with wire type 2
      // gives tag 802, which is above 127.
      if (getUserStatusReq != null) {
        output.writeMessage(100, getUserStatusReq);
      }
      if (getUserStatusRes != null) {
        output.writeMessage(101, getUserStatusRes);
      }
      if (getGamesPlayerNumReq != null) {
        output.writeMessage(110, getGamesPlayerNumReq);
      }
      if (getGamesPlayerNumRes != null) {
        output.writeMessage(111, getGamesPlayerNumRes);
      }
      if (getRecentLoginUserReq != null) {
        output.writeMessage(112, getRecentLoginUserReq);
      }
      if (getRecentLoginUserRes != null) {
        output.writeMessage(113, getRecentLoginUserRes);
      }
      if (notifyMeReq != null) {
        output.writeMessage(114, notifyMeReq);
      }
      if (notifyMeRes != null) {
        output.writeMessage(115, notifyMeRes);
      }
      if (oneGamePlayerNumReq != null) {
        output.writeMessage(116, oneGamePlayerNumReq);
      }
      if (oneGamePlayerNumRes != null) {
        output.writeMessage(117, oneGamePlayerNumRes);
      }
      if (heartbeatReq != null) {
        output.writeMessage(118, heartbeatReq);
      }
      if (heartbeatRes != null) {
        output.writeMessage(119, heartbeatRes);
      }
      if (singlePlayerGameInReq != null) {
        output.writeMessage(120, singlePlayerGameInReq);
      }
      if (singlePlayerGameInRes != null) {
        output.writeMessage(121, singlePlayerGameInRes);
      }
      if (singlePlayerGameOutReq != null) {
        output.writeMessage(122, singlePlayerGameOutReq);
      }
      if (singlePlayerGameOutRes != null) {
        output.writeMessage(123, singlePlayerGameOutRes);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Counted unconditionally, like the write. Example: msgType 17001 gives 1 tag byte + 3
      // varint bytes = 4, because 17001 is above 16383.
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(1, msgType);
      if (header != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(2, header);
      }
      // Example: an empty heartbeatReq on field 118 adds computeMessageSize = 2 tag bytes + 1
      // length byte + 0 body bytes = 3.
      if (getUserStatusReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(100, getUserStatusReq);
      }
      if (getUserStatusRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(101, getUserStatusRes);
      }
      if (getGamesPlayerNumReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(110, getGamesPlayerNumReq);
      }
      if (getGamesPlayerNumRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(111, getGamesPlayerNumRes);
      }
      if (getRecentLoginUserReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(112, getRecentLoginUserReq);
      }
      if (getRecentLoginUserRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(113, getRecentLoginUserRes);
      }
      if (notifyMeReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(114, notifyMeReq);
      }
      if (notifyMeRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(115, notifyMeRes);
      }
      if (oneGamePlayerNumReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(116, oneGamePlayerNumReq);
      }
      if (oneGamePlayerNumRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(117, oneGamePlayerNumRes);
      }
      if (heartbeatReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(118, heartbeatReq);
      }
      if (heartbeatRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(119, heartbeatRes);
      }
      if (singlePlayerGameInReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(120, singlePlayerGameInReq);
      }
      if (singlePlayerGameInRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(121, singlePlayerGameInRes);
      }
      if (singlePlayerGameOutReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(122, singlePlayerGameOutReq);
      }
      if (singlePlayerGameOutRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(123, singlePlayerGameOutRes);
      }
      return size;
    }

    /**
     * Reads the envelope's own fields and hands each body record to the matching body class. Body
     * objects that already exist are reused, so repeated records, or mergeFrom called twice, merge
     * their contents instead of replacing them.
     */
    @Override
    public XHOnlineProto mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which is how a complete envelope finishes.
          case 0:
            return this;
          default: {
            // Unknown fields, including body field numbers this class does not list, are skipped
            // and dropped, so decoding carries on past them.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 as a varint.
          case 8: {
            // A value missing from the list is still read, so the varint is consumed and parsing
            // goes on, but msgType keeps its earlier value. That is 1 after clear().
            int value = input.readInt32();
            // Only known message types are accepted; others are ignored.
            switch (value) {
              case 1:
              case 17001:
              case 17003:
              case 17005:
              case 17007:
              case 17100:
              case 17101:
              case 17300:
              case 17301:
              case 17302:
              case 17306:
              case 17307:
              case 17308:
              case 17309:
              case 17310:
              case 17311:
              case 17312:
              case 17320:
              case 17321:
              case 17322:
              case 17323:
              case 17330:
              case 17331:
              case 17333:
              case 17335:
              case 17336:
              case 17345:
              case 17351:
              case 17401:
              case 17402:
              case 17403:
              case 17404:
              case 17405:
              case 17406:
              case 17407:
              case 17408:
              case 17430:
              case 17431:
              case 17432:
              case 17501:
              case 17502:
              case 17503:
              case 17504:
              case 17505:
              case 17506:
              case 17507:
              case 17508:
              case 17509:
              case 17510:
              case 17511:
              case 17520:
              case 17521:
              case 17522:
              case 17523:
              case 17524:
              case 17525:
              case 17526:
              case 17527:
              case 17528:
              case 17551:
              case 17552:
              case 17553:
              case 17555:
              case 17560:
              case 17561:
              case 17601:
              case 17602:
              case 17603:
              case 17604:
              case 17605:
              case 17607:
              case 17651:
              case 17652:
              case 17653:
              case 17654:
              case 17655:
              case 17657:
              case 17700:
              case 17701:
              case 17702:
              case 17703:
              case 17704:
              case 17705:
              case 17706:
              case 17899:
              case 17900:
              case 17901:
              case 17902:
              case 17903:
              case 17904:
              case 17905:
              case 17906:
              case 17907:
              case 17999:
              case 18200:
              case 18201:
              case 18202:
              case 18203:
              case 18204:
              case 18205:
              case 18206:
              case 18208:
              case 18209:
              case 18211:
              case 18212:
              case 18213:
              case 18214:
              case 18215:
              case 18216:
              case 18217:
              case 18218:
              case 18219:
              case 18220:
              case 18221:
              case 18222:
              case 18223:
              case 18224:
              case 18225:
              case 18226:
              case 18227:
              case 18228:
              case 18229:
              case 18230:
              case 18231:
              case 18232:
              case 18233:
              case 19001:
              case 19002:
              case 19003:
              case 19004:
              case 19005:
              case 19006:
              case 19007:
              case 19008:
              case 19009:
              case 19010:
              case 19011:
              case 19012:
              case 19013:
              case 19014:
              case 19015:
              case 19016:
              case 19017:
              case 19018:
              case 19019:
              case 19020:
              case 19021:
              case 19022:
              case 19023:
              case 19024:
              case 19025:
              case 19026:
              case 19027:
              case 19028:
              case 19029:
              case 19030:
              case 19031:
              case 19032:
              case 19033:
              case 19034:
              case 19035:
              case 19036:
              case 19037:
              case 19038:
              case 19039:
              case 19040:
              case 19041:
              case 19042:
              case 19043:
              case 19044:
              case 19045:
              case 19046:
              case 19047:
              case 19101:
              case 19102:
              case 19111:
              case 19112:
              case 19113:
              case 19114:
              case 19115:
              case 19116:
              case 19117:
              case 19118:
              case 19119:
              case 19120:
              case 19131:
              case 19132:
              case 19133:
              case 19134:
              case 19135:
              case 19201:
              case 19202:
              case 19203:
              case 19204:
              case 19205:
              case 19206:
              case 19207:
              case 19208:
              case 19209:
              case 19210:
              case 19213:
              case 19214:
              case 19215:
              case 19216:
              case 19217:
              case 19218:
              case 19219:
              case 19220:
              case 19221:
              case 19222:
              case 19223:
              case 19224:
              case 19225:
              case 19316:
              case 19317:
              case 19322:
              case 19323:
              case 19340:
              case 19341:
              case 19350:
              case 19351:
              case 19360:
              case 19361:
              case 19362:
              case 19363:
              case 21000:
              case 21001:
              case 21002:
              case 21003:
              case 21004:
              case 21005:
              case 21006:
              case 21007:
              case 21008:
              case 21009:
              case 21010:
              case 21011:
              case 22000:
              case 22001:
              case 22002:
              case 22003:
              case 22004:
              case 22005:
              case 22006:
              case 22007:
              case 22008:
              case 22009:
              case 23000:
              case 23001:
              case 23002:
              case 23003:
              case 23004:
              case 23005:
              case 23006:
              case 23007:
              case 23008:
              case 23009:
              case 23011:
              case 23013:
              case 23015:
              case 23017:
              case 23019:
              case 23020:
              case 23021:
              case 23022:
              case 23023:
              case 23024:
              case 23025:
              case 24000:
              case 24001:
              case 24002:
              case 24003:
              case 24004:
              case 24005:
              case 24006:
              case 24007:
              case 24008:
              case 24009:
              case 24010:
              case 24011:
              case 24012:
              case 25049:
              case 25050:
              case 25051:
              case 25052:
              case 25053:
              case 25054:
              case 25055:
              case 25056:
              case 25057:
              case 25058:
              case 25059:
              case 26000:
              case 26001:
              case 26002:
              case 26003:
              case 26004:
              case 26005:
              case 26006:
              case 26007:
              case 26008:
              case 26009:
              case 26010:
              case 26011:
              case 26012:
              case 26013:
              case 26014:
              case 26015:
              case 26016:
              case 26017:
              case 26100:
              case 26101:
              case 26102:
              case 26103:
              case 26104:
              case 26105:
              case 26106:
              case 26107:
              case 26108:
              case 26109:
              case 26110:
              case 26111:
              case 26112:
              case 26113:
              case 26114:
              case 26115:
              case 26116:
              case 26118:
              case 26119:
              case 26120:
              case 26121:
              case 26122:
              case 26123:
              case 26124:
              case 26125:
              case 26126:
              case 26127:
              case 26128:
              case 26129:
              case 26130:
              case 27000:
              case 27001:
              case 27002:
              case 27003:
              case 27004:
              case 27005:
              case 27006:
              case 27008:
              case 27009:
              case 27010:
              case 27011:
              case 27012:
              case 27013:
              case 27014:
              case 27015:
              case 27016:
              case 27017:
              case 27018:
              case 27019:
              case 27020:
              case 27021:
              case 27022:
              case 27023:
              case 27024:
              case 27025:
              case 27026:
              case 27027:
              case 27028:
              case 27029:
              case 27030:
              case 27031:
              case 27032:
              case 27033:
              case 27034:
              case 27035:
              case 27036:
              case 27037:
              case 27038:
              case 28000:
              case 28001:
              case 28002:
              case 28003:
              case 28004:
              case 28005:
              case 28006:
              case 28007:
              case 28008:
              case 28009:
              case 28010:
              case 28011:
              case 28012:
              case 28013:
              case 28014:
              case 28015:
              case 28016:
              case 28017:
              case 28018:
              case 28019:
              case 28030:
              case 28031:
              case 28032:
              case 28033:
              case 28034:
              case 28035:
              case 28036:
              case 28037:
              case 28038:
              case 28200:
              case 28201:
              case 28202:
              case 28203:
              case 28204:
              case 28205:
              case 28206:
              case 28207:
              case 28208:
              case 28209:
              case 28210:
              case 28211:
              case 28212:
              case 28213:
              case 28300:
              case 28301:
              case 28302:
              case 28303:
              case 28304:
              case 28305:
              case 28306:
              case 28307:
              case 28308:
              case 28309:
              case 28500:
              case 28501:
              case 28502:
              case 28503:
              case 28504:
              case 28505:
              case 28506:
              case 28507:
              case 28508:
              case 28509:
              case 28510:
              case 28511:
              case 28512:
              case 28513:
              case 28514:
              case 28515:
              case 28516:
              case 28517:
              case 28518:
              case 28519:
              case 28520:
              case 37001:
              case 37002:
              case 37003:
              case 37101:
              case 37102:
              case 37201:
              case 37202:
              case 37301:
              case 37302:
              case 37308:
              case 37309:
              case 37310:
              case 37311:
              case 37401:
              case 37501:
              case 37502:
              case 37503:
              case 37504:
              case 37601:
              case 37602:
              case 37603:
              case 37604:
              case 37605:
              case 37701:
              case 37702:
              case 37703:
              case 37801:
              case 37802:
              case 37901:
              case 37902:
              case 37903:
              case 37904:
              case 37905:
              case 37906:
              case 37907:
              case 37908:
              case 38101:
              case 38102:
              case 38103:
              case 38201:
              case 38202:
              case 38203:
              case 38301:
              case 38401:
              case 38402:
              case 38403:
              case 38501:
              case 38502:
              case 38503:
              case 38504:
              case 38505:
              case 38506:
              case 38601:
              case 38602:
              case 38701:
              case 38702:
              case 38801:
              case 38802:
              case 38803:
              case 47001:
              case 47002:
              case 47011:
              case 47021:
              case 47031:
              case 47041:
              case 47101:
              case 47102:
              case 47103:
              case 47104:
              case 47201:
              case 47202:
              case 47211:
              case 47212:
              case 47301:
              case 47302:
              case 47303:
              case 47304:
              case 47401:
              case 47402:
              case 47403:
              case 47404:
              case 47405:
              case 47501:
              case 47502:
              case 47601:
              case 47602:
              case 47701:
              case 47702:
              case 48001:
              case 48002:
              case 48101:
              case 48102:
              case 48103:
              case 48104:
              case 48201:
              case 48202:
              case 48203:
              case 48301:
              case 48302:
              case 48303:
              case 48304:
              case 48401:
              case 48402:
              case 48403:
              case 48501:
              case 48502:
              case 48511:
              case 48512:
              case 48521:
              case 48522:
              case 48523:
              case 50001:
              case 50002:
              case 50003:
              case 50004:
              case 50005:
              case 50006:
              case 50007:
              case 50008:
              case 50009:
              case 50010:
              case 50011:
              case 50012:
              case 50013:
              case 50014:
              case 50015:
              case 50016:
              case 50017:
              case 50018:
              case 50019:
              case 50020:
              case 50021:
              case 50022:
              case 50023:
              case 50024:
              case 50025:
              case 50026:
              case 50100:
              case 50101:
              case 50102:
              case 50103:
              case 50104:
              case 50105:
              case 50106:
              case 50107:
              case 50108:
              case 50110:
              case 50111:
              case 50112:
              case 50113:
              case 50114:
              case 50115:
              case 50116:
              case 50117:
              case 50118:
              case 50119:
              case 50120:
              case 50121:
              case 50122:
              case 50123:
              case 50124:
              case 50125:
              case 50126:
              case 50127:
              case 50128:
              case 50129:
              case 50200:
              case 50201:
              case 50202:
              case 50203:
              case 50204:
              case 50205:
              case 50206:
              case 50207:
              case 50208:
              case 50209:
              case 50210:
              case 50211:
              case 50212:
              case 50213:
              case 50214:
              case 50215:
              case 50216:
              case 50217:
              case 50300:
              case 50301:
              case 50302:
              case 50303:
              case 50304:
              case 50305:
              case 50306:
              case 50307:
              case 50308:
              case 50309:
              case 50310:
              case 50311:
              case 50312:
              case 50313:
              case 50314:
              case 50315:
              case 50316:
              case 50317:
              case 50318:
              case 50319:
              case 50320:
              case 50321:
              case 50322:
              case 50400:
              case 50401:
              case 50402:
              case 50403:
              case 50404:
              case 50405:
              case 50406:
              case 50500:
              case 50501:
              case 50502:
              case 50503:
              case 50504:
              case 50600:
              case 50601:
              case 50602:
              case 50603:
              case 50604:
              case 50605:
              case 50606:
              case 50607:
              case 50608:
              case 50609:
              case 50610:
              case 50611:
              case 50612:
              case 50613:
              case 50614:
              case 50615:
              case 51300:
              case 51301:
              case 51302:
              case 51303:
              case 51304:
              case 51305:
              case 51306:
              case 51307:
              case 51308:
              case 60001:
              case 70001:
              case 70002:
              case 70003:
              case 70004:
              case 70005:
              case 70006:
              case 70007:
              case 70008:
              case 70009:
              case 70010:
              case 70011:
              case 70012:
              case 70013:
              case 70014:
              case 70017:
              case 70018:
              case 70019:
              case 70020:
              case 70021:
              case 70022:
              case 70023:
              case 70024:
              case 70025:
              case 70026:
              case 70101:
              case 70102:
              case 70103:
              case 70104:
              case 70105:
              case 70106:
              case 70107:
              case 72001:
              case 72002:
              case 72003:
              case 72004:
              case 72005:
              case 72006:
              case 72007:
              case 72008:
              case 72009:
              case 72010:
              case 72011:
              case 72012:
              case 72013:
              case 72014:
              case 72015:
              case 72016:
              case 72017:
              case 72018:
              case 72019:
              case 72020:
              case 72021:
              case 72022:
              case 72023:
              case 72024:
              case 72025:
              case 72026:
              case 72027:
              case 72028:
              case 72029:
              case 72030:
              case 72031:
              case 72032:
              case 72033:
              case 72034:
              case 72035:
              case 72036:
              case 72037:
              case 72038:
              case 72039:
              case 72040:
              case 72041:
              case 72042:
              case 72043:
              case 72044:
              case 72045:
              case 72046:
              case 72047:
              case 72048:
              case 72049:
              case 72050:
              case 72051:
              case 72052:
              case 72053:
              case 72054:
              case 72055:
              case 72056:
              case 72057:
              case 72058:
              case 72059:
              case 72060:
              case 72061:
              case 72062:
              case 72063:
              case 72064:
              case 72065:
              case 72066:
              case 72067:
              case 72068:
              case 72069:
              case 72070:
              case 72071:
              case 72072:
              case 72073:
              case 72074:
              case 72075:
              case 72076:
              case 72077:
              case 72078:
              case 72079:
              case 72080:
              case 72081:
              case 72082:
              case 72083:
              case 72084:
              case 72085:
              case 72086:
              case 72087:
              case 72088:
              case 72089:
              case 72090:
              case 72091:
              case 72092:
              case 72099:
              case 72100:
              case 72101:
              case 72102:
              case 72103:
              case 72104:
              case 72105:
              case 72106:
              case 72107:
              case 72108:
              case 72109:
              case 72110:
              case 72111:
              case 72112:
              case 72113:
              case 72114:
              case 72115:
              case 72116:
              case 72117:
              case 72118:
              case 72119:
              case 72120:
              case 72121:
              case 72122:
              case 72123:
              case 73001:
              case 73002:
              case 73003:
              case 73004:
              case 73005:
              case 73006:
              case 73007:
              case 73008:
              case 73009:
              case 73010:
              case 73011:
              case 73012:
              case 73013:
              case 73014:
              case 73015:
              case 73016:
              case 73017:
              case 73018:
              case 74001:
              case 74002:
              case 74003:
              case 74004:
              case 74005:
              case 74006:
              case 74007:
              case 74008:
              case 74009:
              case 74010:
              case 74011:
              case 74012:
              case 74013:
              case 74014:
              case 74015:
              case 74016:
              case 74017:
              case 74018:
              case 74019:
              case 74020:
              case 74021:
              case 74022:
              case 74023:
              case 74024:
              case 74025:
              case 74026:
              case 74027:
              case 74028:
              case 74029:
              case 74030:
              case 74031:
              case 74032:
              case 74100:
              case 74101:
              case 74102:
              case 74103:
              case 74104:
              case 74105:
              case 74108:
              case 74109:
              case 74110:
              case 74111:
              case 74112:
              case 74113:
              case 74114:
              case 74115:
              case 74116:
              case 74117:
              case 75001:
              case 75002:
              case 75003:
              case 75004:
              case 75005:
              case 75006:
              case 75031:
              case 75032:
              case 75101:
              case 75102:
              case 75201:
              case 75202:
              case 75301:
              case 75302:
              case 75303:
              case 75304:
              case 75305:
              case 75306:
              case 75307:
              case 75308:
              case 75309:
              case 75310:
              case 75401:
              case 76001:
              case 76002:
              case 76101:
              case 76102:
              case 76201:
              case 76301:
              case 76302:
              case 76303:
              case 76304:
              case 76305:
              case 76306:
              case 76307:
              case 76308:
              case 76309:
              case 76310:
              case 76311:
              case 76312:
              case 76313:
              case 76314:
              case 76315:
              case 76316:
              case 76317:
              case 76318:
              case 76319:
              case 76320:
              case 76321:
              case 76322:
              case 76323:
              case 76324:
              case 76325:
              case 76326:
              case 76327:
              case 76328:
              case 76329:
              case 76330:
              case 76331:
              case 76332:
              case 76333:
              case 76334:
              case 76401:
              case 76402:
              case 76403:
              case 76404:
              case 77001:
              case 77002:
              case 77003:
              case 78001:
              case 78002:
              case 78003:
              case 79001:
              case 79002:
              case 79003:
              case 79004:
              case 79007:
              case 79008:
              case 79009:
              case 79010:
              case 79011:
              case 79012:
              case 79013:
              case 79014:
              case 79019:
              case 79020:
              case 79021:
              case 79022:
              case 79023:
              case 79024:
              case 79025:
              case 79026:
              case 79027:
              case 79028:
              case 79029:
              case 79030:
              case 80001:
              case 80101:
              case 80102:
              case 80201:
              case 80202:
              case 80203:
              case 80204:
              case 81001:
              case 81002:
              case 81003:
              case 81004:
              case 81005:
              case 81006:
              case 82001:
              case 82002:
              case 82003:
              case 82004:
              case 82005:
              case 82006:
              case 82007:
              case 82008:
              case 82009:
              case 82010:
              case 82011:
              case 82012:
              case 82013:
              case 82014:
              case 82015:
              case 82016:
              case 82017:
              case 83001:
              case 83002:
              case 83003:
              case 83004:
              case 83005:
              case 83006:
              case 83007:
              case 83008:
              case 83009:
              case 83010:
              case 83011:
              case 83012:
              case 83013:
              case 83014:
              case 83015:
              case 83016:
              case 83017:
              case 83018:
              case 83301:
              case 84001:
              case 84002:
              case 84003:
              case 84004:
              case 84005:
              case 84006:
              case 84007:
              case 84008:
              case 84009:
              case 84010:
              case 84011:
              case 84012:
              case 84013:
              case 84014:
              case 84015:
              case 84016:
              case 84017:
              case 84018:
              case 84019:
              case 84020:
              case 85001:
              case 85002:
              case 85003:
              case 85004:
              case 85005:
              case 85006:
              case 85007:
              case 85008:
              case 85009:
              case 85010:
              case 85011:
              case 85012:
              case 85013:
              case 85014:
              case 85101:
              case 85102:
              case 86001:
              case 87001:
              case 87002:
                // This is the only place msgType changes while decoding. Every listed value is
                // stored exactly as read, and the fall-through labels above all lead here.
                msgType = value;
                // This break leaves only the inner switch on the value; the break that follows
                // leaves the tag switch and returns to the read loop.
                break;
            }
            break;
          }
          // Tag 18 is field 2, length-delimited. An existing header is reused, so a second header
          // record merges into the first.
          case 18: {
            if (header == null) {
              header = new XhCommon.WerwolfPHeader();
            }
            // readMessage reads the length prefix, limits decoding of the header to that many
            // bytes, and then restores the outer limit.
            input.readMessage(header);
            break;
          }
          // Tag 802 is field 100 with wire type 2, the first body field. The object is created
          // only on first sight so that later records merge into it.
          case 802: {
            if (getUserStatusReq == null) {
              getUserStatusReq = new PXHOnlineGetUserStatusReq();
            }
            input.readMessage(getUserStatusReq);
            break;
          }
          // Tag 810 is field 101. Its statuses list grows across repeated records, because the
          // response's mergeFrom appends to it.
          case 810: {
            if (getUserStatusRes == null) {
              getUserStatusRes = new PXHOnlineGetUserStatusRes();
            }
            input.readMessage(getUserStatusRes);
            break;
          }
          // Tag 882 is field 110. The body fields 110 to 123 use tags 882 to 986 in steps of 8.
          case 882: {
            if (getGamesPlayerNumReq == null) {
              getGamesPlayerNumReq = new PXHOnlineGetGamesPlayerNumReq();
            }
            input.readMessage(getGamesPlayerNumReq);
            break;
          }
          // Tag 890 is field 111. A second record appends its games after those of the first.
          case 890: {
            if (getGamesPlayerNumRes == null) {
              getGamesPlayerNumRes = new PXHOnlineGetGamesPlayerNumRes();
            }
            input.readMessage(getGamesPlayerNumRes);
            break;
          }
          // Tag 898 is field 112. The body has no fields, so a non-null reference after decoding
          // only shows that the record was present.
          case 898: {
            if (getRecentLoginUserReq == null) {
              getRecentLoginUserReq = new PXHOnlineGetRecentLoginUserReq();
            }
            input.readMessage(getRecentLoginUserReq);
            break;
          }
          // Tag 906 is field 113. Both the packed and the unpacked id encodings are handled inside
          // the body's mergeFrom.
          case 906: {
            if (getRecentLoginUserRes == null) {
              getRecentLoginUserRes = new PXHOnlineGetRecentLoginUserRes();
            }
            input.readMessage(getRecentLoginUserRes);
            break;
          }
          // Tag 914 is field 114. If the field repeats, a later userId overwrites the earlier one.
          case 914: {
            if (notifyMeReq == null) {
              notifyMeReq = new PXHOnlineNotifyMeReq();
            }
            input.readMessage(notifyMeReq);
            break;
          }
          // Tag 922 is field 115, an empty body; readMessage consumes its payload and leaves a
          // non-null object as the only trace.
          case 922: {
            if (notifyMeRes == null) {
              notifyMeRes = new PXHOnlineNotifyMeRes();
            }
            input.readMessage(notifyMeRes);
            break;
          }
          // Tag 930 is field 116, holding a single string body.
          case 930: {
            if (oneGamePlayerNumReq == null) {
              oneGamePlayerNumReq = new PXHOnlineGetOneGamePlayerNumReq();
            }
            input.readMessage(oneGamePlayerNumReq);
            break;
          }
          // Tag 938 is field 117, holding a single int32 body.
          case 938: {
            if (oneGamePlayerNumRes == null) {
              oneGamePlayerNumRes = new PXHOnlineGetOneGamePlayerNumRes();
            }
            input.readMessage(oneGamePlayerNumRes);
            break;
          }
          // Tag 946 is field 118. The body defines no fields, so any bytes inside the record are
          // skipped as unknown fields.
          case 946: {
            if (heartbeatReq == null) {
              heartbeatReq = new PXHOnlineHeartbeatReq();
            }
            input.readMessage(heartbeatReq);
            break;
          }
          // Tag 954 is field 119. The body's presence bit becomes set only if its field 1 appears
          // inside the record.
          case 954: {
            if (heartbeatRes == null) {
              heartbeatRes = new PXHOnlineHeartbeatRes();
            }
            input.readMessage(heartbeatRes);
            break;
          }
          // Tag 962 is field 120, a string body also settable through setGameId.
          case 962: {
            if (singlePlayerGameInReq == null) {
              singlePlayerGameInReq = new PXHOnlineSinglePlayerGameInReq();
            }
            input.readMessage(singlePlayerGameInReq);
            break;
          }
          // Tag 970 is field 121, an empty body.
          case 970: {
            if (singlePlayerGameInRes == null) {
              singlePlayerGameInRes = new PXHOnlineSinglePlayerGameInRes();
            }
            input.readMessage(singlePlayerGameInRes);
            break;
          }
          // Tag 978 is field 122, with the same layout as field 120.
          case 978: {
            if (singlePlayerGameOutReq == null) {
              singlePlayerGameOutReq = new PXHOnlineSinglePlayerGameOutReq();
            }
            input.readMessage(singlePlayerGameOutReq);
            break;
          }
          // Tag 986 is field 123, the highest body field, an empty body.
          case 986: {
            if (singlePlayerGameOutRes == null) {
              singlePlayerGameOutRes = new PXHOnlineSinglePlayerGameOutRes();
            }
            input.readMessage(singlePlayerGameOutRes);
            break;
          }
        }
      }
    }

    /**
     * Decodes a whole byte array into a new envelope through MessageNano.mergeFrom. Malformed
     * input raises InvalidProtocolBufferNanoException instead of returning an object, and because
     * the envelope is new, no earlier state is merged in.
     */
    public static XHOnlineProto parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new XHOnlineProto(), data);
    }
  }
}
