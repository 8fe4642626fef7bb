/*
 * Defines the protobuf-nano messages for board queries and the envelope that carries them, with
 * each class encoding and decoding its own fields in the standard protobuf tag-and-varint format.
 * FtsBoardProto is the outer message: parseFrom feeds bytes to its mergeFields, which switches on
 * tags to create or merge the nested request and response messages, and writeTo walks the same
 * fields back out. Every class except FtsBoardProto tracks which optional fields are present in a
 * private hasBits mask, and that mask gates both writeTo and computeSerializedSize. Request
 * classes take values through chainable setters, while PBoardUserInfo and PRoomBoardPropInfo
 * expose getters. The two int constant groups act as enums: decoders that check a field against
 * them drop any other number.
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
 * Holds the constant groups and message classes as nested members; nested classes of an interface
 * are implicitly public static, so each message is created on its own without an outer instance.
 */
public interface FtsBoard {

  /**
   * Only these three numbers are accepted for boardType when decoding; each board message's
   * mergeFields lists them in its own switch, so a new board type has to be added here and to
   * every one of those switches, or it will be dropped on read.
   */
  interface PBoardType {
     int kBoardTypeCharm = 1;
     int kBoardTypeMoney = 2;
     int kBoardTypeRoomContribute = 3;
  }

  /**
   * Numbers 1 to 4 accepted for periodType, and also for the type field of PGetRoomBoardPropReq
   * and PGetRoomBoardPropRes, whose decoders switch on these same constants.
   */
  interface PBoardPeriodType {
     int kBoardPeriodTypeAll = 1;
     int kBoardPeriodTypeWeek = 2;
     int kBoardPeriodTypeMonth = 3;
     int kBoardPeriodTypeDay = 4;
  }

  
  /**
   * Response carrying one list of board entries together with the board and period it describes;
   * the list is a plain array that mergeFields grows in batches as records arrive.
   */
  final class PGetBoardRes extends MessageNano{
  
        /**
         * Bit 0 marks boardType as present and bit 1 marks periodType; in this class only
         * mergeFields sets them, and writeTo emits a scalar field only when its bit is on.
         */
        private int hasBits ;

        private int boardType ;
        
        private int periodType ;
        
          /**
           * After reset this holds the shared empty array rather than null; callers may still
           * assign null or arrays with null slots, and both writeTo and computeSerializedSize skip
           * those.
           */
          public PBoardUserInfo [] userInfos ;
        
      
      @Override
      public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
          // Forwards to the typed mergeFields so the MessageNano contract is met while callers of
          // mergeFields get the concrete type back for chaining.
          return mergeFields(input);
      }

        public PGetBoardRes() {
          // All defaults come from reset, so a freshly built instance is identical to one that has
          // just been cleared.
          reset();
        }

        public PGetBoardRes reset() {
            hasBits = 0;
            // The default 1 is the first constant of each group; with hasBits cleared it is not
            // written, so an unset field costs no bytes and reads back as 1 anyway.
            boardType  = 1;
            periodType = 1;
            userInfos = PBoardUserInfo.emptyArray();
              // A cachedSize of -1 marks the cached length as stale, so the next getSerializedSize
              // call recomputes it instead of reusing a size from before the reset.
              cachedSize = -1;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
          
        // Fields go out in field-number order; with boardType 2 present this writes tag byte 8
        // followed by the varint 2.
        if ((hasBits & 0x1) != 0) {
          output.writeInt32(1, boardType );
          }
        if ((hasBits & 0x1 << 1) != 0) {
          output.writeInt32(2, periodType );
          }
        // Each non-null entry becomes its own field-3 record of tag 26, a length varint and the
        // nested bytes; null slots are skipped rather than written as empty messages.
        if (userInfos != null && userInfos.length > 0) {
          for (int i = 0; i < userInfos.length; i++) {
            PBoardUserInfo element = userInfos[i];
            if (element != null) {
              output.writeMessage(3, element);
            }
          }
        }
        super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          // Must test exactly the same conditions as writeTo, including the null checks, because
          // an enclosing message writes this number as the length prefix before calling writeTo;
          // any mismatch corrupts every byte that follows.
          int computeSize = super.computeSerializedSize();
          if ((hasBits & 0x1) != 0) {
          computeSize += CodedOutputByteBufferNano.computeInt32Size(1, boardType );
          }
          if ((hasBits & 0x1 << 1) != 0) {
          computeSize += CodedOutputByteBufferNano.computeInt32Size(2, periodType );
          }
        if (userInfos != null && userInfos.length > 0) {
          for (int i = 0; i < userInfos.length; i++) {
            PBoardUserInfo element = userInfos[i];
            if (element != null) {
              computeSize += CodedOutputByteBufferNano.computeMessageSize(3, element);
            }
          }
        }
        return computeSize;
        }

        public PGetBoardRes mergeFields(CodedInputByteBufferNano input) throws IOException {
          
          // Each tag is the field number shifted left three bits OR'd with the wire type, so 8 is
          // field 1 as a varint, 16 is field 2 as a varint and 26 is field 3 as a length-delimited
          // record.
          while(true) {
            int tag = input.readTag();
            switch (tag) {
          
            // readTag returns 0 when the buffer or the current length limit is used up, which is
            // how a nested read started by readMessage ends.
            case 0:
                return this;

            default: {
            // Unknown tags are skipped according to their wire type and their data is discarded;
            // parseUnknownField returns false on an end-group tag, which ends this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
            break;
            }
          
            case 8: {
                int value = input.readInt32();
                // A number outside PBoardType is consumed and dropped: boardType keeps its earlier
                // value and bit 0 stays as it was, so a 7 on the wire leaves a fresh message at
                // default 1 with the bit clear.
                switch(value) {

                    case PBoardType.kBoardTypeCharm:
          
                    case PBoardType.kBoardTypeMoney:
          
                    case PBoardType.kBoardTypeRoomContribute:
          
                        {
                            boardType  = value;
                            hasBits |= 0x1;
                          break;
                        }
                      }
                      break;
                    }
                  
            
            case 16: {
                int value = input.readInt32();
                // Same filter as for boardType: 1 to 4 are stored and set bit 1, while a 5 is
                // consumed without touching periodType.
                switch(value) {

                    case PBoardPeriodType.kBoardPeriodTypeAll:
          
                    case PBoardPeriodType.kBoardPeriodTypeWeek:
          
                    case PBoardPeriodType.kBoardPeriodTypeMonth:
          
                    case PBoardPeriodType.kBoardPeriodTypeDay:
          
                        {
                            periodType  = value;
                            hasBits |= 0x1 << 1;
                          break;
                        }
                      }
                      break;
                    }
                  
            
            case 26: {
          
                        // Counts how many field-3 records sit back to back starting with the
                        // current one and rewinds afterwards, so the array is resized once per run
                        // instead of once per element.
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 26);
                        // New entries are appended after those already present, so merging two
                        // buffers concatenates their lists; with 2 existing entries and a run of
                        // 3, the new array has 5 slots and indexes 2, 3 and 4 are filled here.
                        int i = userInfos == null ? 0 : userInfos.length;
                        PBoardUserInfo[] newArray = new PBoardUserInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(userInfos, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by readTag to consume the next
                        // tag 26, which was already counted; the last is left to the outer loop's
                        // readTag so that whatever tag follows the run is dispatched normally.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PBoardUserInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new PBoardUserInfo();
                        input.readMessage(newArray[i]);
                        // The field is replaced only after every element has been read, so an
                        // IOException partway through leaves userInfos as it was before this run.
                        userInfos = newArray;
                      break;
                    }
                  
            }
          }
        }

        
      }

      

  /**
   * Request for a list of board entries, selected by board type, period and optional user and room
   * ids; callers fill it through the chained setters and send it with writeTo.
   */
  final class PGetBoardReq extends MessageNano{
  
        /**
         * Bits 0 to 3 mark boardType, periodType, userId and roomId as present, in field-number
         * order.
         */
        private int hasBits ;

        private int boardType ;
        
        private int periodType ;
        
        private long userId ;
        
        private long roomId ;
        
      
      @Override
      public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
          return mergeFields(input);
      }

        public PGetBoardReq() {
          reset();
        }

        
        
        // optional int32 boardType=1 [default = 1];
        
        public PGetBoardReq setBoardType(int def){
            boardType = def;
            // Setting the bit makes writeTo emit the field even when it equals the default, so
            // setBoardType(1) still sends field 1 with value 1; no range check is done here, only
            // the decoder filters against PBoardType.
            hasBits |= 0x1;
            // Returning this allows chains such as new
            // PGetBoardReq().setBoardType(2).setPeriodType(3).
            return this;
          }
        
        // optional int32 periodType=2 [default = 1];
        
        public PGetBoardReq setPeriodType(int def){
            periodType = def;
            // Bit 1 belongs to periodType; the setter accepts any int, while a decoded value
            // outside 1 to 4 is dropped.
            hasBits |= 0x1 << 1;
            return this;
          }
        
        // optional uint64 userId=3;
        
        public PGetBoardReq setUserId(long def){
            userId = def;
            // Any long is accepted and written as unsigned 64-bit, so -1 goes out as the ten-byte
            // varint of 2^64-1.
            hasBits |= 0x1 << 2;
            return this;
          }
        
        // optional uint64 roomId=4;
        
        public PGetBoardReq setRoomId(long def){
            roomId = def;
            // roomId uses bit 3, and setRoomId(0) still writes field 4, because presence comes
            // from the bit and not from the value.
            hasBits |= 0x1 << 3;
            return this;
          }
        

        public PGetBoardReq reset() {
            hasBits = 0;
            
          // Same selector defaults as the responses, with both ids zero; since reset clears every
          // bit, none of these are sent until a setter or the decoder runs.
          boardType  = 1;
          periodType  = 1;
          userId  =  0L;
          roomId  =  0L;
          cachedSize = -1;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
          
        if ((hasBits & 0x1) != 0) {
          output.writeInt32(1, boardType );
        }
        if ((hasBits & 0x1 << 1) != 0) {
          output.writeInt32(2, periodType );
        }
        // The uint64 writer treats the long's bits as unsigned, so the order of these checks fixes
        // the byte order on the wire: fields 1 to 4 ascending.
        if ((hasBits & 0x1 << 2) != 0) {
          output.writeUInt64(3, userId );
        }
        if ((hasBits & 0x1 << 3) != 0) {
          output.writeUInt64(4, roomId );
        }
        super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int computeSize = super.computeSerializedSize();
          // Mirrors writeTo condition by condition; an enclosing FtsBoardProto writes this size
          // before the bytes, so the two must stay in step.
          if ((hasBits & 0x1) != 0) {
          computeSize += CodedOutputByteBufferNano.computeInt32Size(1, boardType );
        }
        if ((hasBits & 0x1 << 1) != 0) {
          computeSize += CodedOutputByteBufferNano.computeInt32Size(2, periodType );
        }
        if ((hasBits & 0x1 << 2) != 0) {
          computeSize += CodedOutputByteBufferNano.computeUInt64Size(3, userId );
        }
        if ((hasBits & 0x1 << 3) != 0) {
          computeSize += CodedOutputByteBufferNano.computeUInt64Size(4, roomId );
        }
        return computeSize;
        }

        public PGetBoardReq mergeFields(CodedInputByteBufferNano input) throws IOException {
          
          while(true) {
            // Decodes the same four fields the setters build; tags 24 and 32 are fields 3 and 4 as
            // varints.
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
                // Only PBoardType values are stored; another number is consumed and leaves
                // boardType and bit 0 unchanged.
                switch(value) {

                    case PBoardType.kBoardTypeCharm:
          
                    case PBoardType.kBoardTypeMoney:
          
                    case PBoardType.kBoardTypeRoomContribute:
          
                        {
                            boardType  = value;
                            hasBits |= 0x1;
                          break;
                        }
                      }
                      break;
                    }
                  
            
            case 16: {
                int value = input.readInt32();
                // Period numbers outside 1 to 4 are read and dropped here, just as in the response
                // decoders.
                switch(value) {

                    case PBoardPeriodType.kBoardPeriodTypeAll:
          
                    case PBoardPeriodType.kBoardPeriodTypeWeek:
          
                    case PBoardPeriodType.kBoardPeriodTypeMonth:
          
                    case PBoardPeriodType.kBoardPeriodTypeDay:
          
                        {
                            periodType  = value;
                            hasBits |= 0x1 << 1;
                          break;
                        }
                      }
                      break;
                    }
                  
            
            case 24: {
              // readUInt64 returns the raw 64 bits in a long, so ids of 2^63 or more come back
              // negative in Java.
              userId  = input.readUInt64();
                      hasBits |= 0x1 << 2;
              break;
            }
          
            
            case 32: {
              // A repeated roomId record overwrites the earlier one, since the last scalar value
              // on the wire wins.
              roomId  = input.readUInt64();
                      hasBits |= 0x1 << 3;
              break;
            }
          
            }
          }
        }

        
      }

      

  /**
   * Response describing one user's standing on a board: the board and period plus a single
   * optional PBoardUserInfo rather than a list.
   */
  final class PGetBoardInfoRes extends MessageNano{
  
        private int hasBits ;

        private int boardType ;
        
        private int periodType ;
        
          /**
           * Null until decoded or assigned; writeTo and computeSerializedSize skip it while null,
           * so an absent entry costs no bytes.
           */
          public PBoardUserInfo userInfo ;
        
      
      @Override
      public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
          return mergeFields(input);
      }

        public PGetBoardInfoRes() {
          reset();
        }

        public PGetBoardInfoRes reset() {
            hasBits = 0;
            boardType  = 1;
            periodType  = 1;
            // reset drops the reference instead of clearing the entry, so a caller still holding
            // the old PBoardUserInfo keeps its data.
            userInfo  = null;
          cachedSize = -1;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
          
        if ((hasBits & 0x1) != 0) {
          output.writeInt32(1, boardType );
          }
        if ((hasBits & 0x1 << 1) != 0) {
          output.writeInt32(2, periodType );
          }
        // A non-null entry is written even when none of its fields are set, producing tag 26 and a
        // zero length.
        if (userInfo != null) {
          output.writeMessage(3, userInfo );
          }
        super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int computeSize = super.computeSerializedSize();
          if ((hasBits & 0x1) != 0) {
          computeSize += CodedOutputByteBufferNano.computeInt32Size(1, boardType );
          }
          if ((hasBits & 0x1 << 1) != 0) {
          computeSize += CodedOutputByteBufferNano.computeInt32Size(2, periodType );
          }
        if (userInfo != null) {
          // Uses the nested message's own computed size plus tag and length prefix, which matches
          // what writeMessage emits above.
          computeSize += CodedOutputByteBufferNano.computeMessageSize(3, userInfo);
          }
        return computeSize;
        }

        public PGetBoardInfoRes mergeFields(CodedInputByteBufferNano input) throws IOException {
          
          while(true) {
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
                // Board types outside PBoardType are consumed and ignored, leaving boardType at
                // its earlier value.
                switch(value) {

                    case PBoardType.kBoardTypeCharm:
          
                    case PBoardType.kBoardTypeMoney:
          
                    case PBoardType.kBoardTypeRoomContribute:
          
                        {
                            boardType  = value;
                            hasBits |= 0x1;
                          break;
                        }
                      }
                      break;
                    }
                  
            
            case 16: {
                int value = input.readInt32();
                // The same 1-to-4 period filter used by every board message applies here.
                switch(value) {

                    case PBoardPeriodType.kBoardPeriodTypeAll:
          
                    case PBoardPeriodType.kBoardPeriodTypeWeek:
          
                    case PBoardPeriodType.kBoardPeriodTypeMonth:
          
                    case PBoardPeriodType.kBoardPeriodTypeDay:
          
                        {
                            periodType  = value;
                            hasBits |= 0x1 << 1;
                          break;
                        }
                      }
                      break;
                    }
                  
            
            case 26: 
                    {
                        // A second field-3 record merges into the existing entry instead of
                        // replacing it: later scalars overwrite and fields set only in the first
                        // record survive.
                        if (userInfo == null) {
                          userInfo = new PBoardUserInfo();
                        }
                        // readMessage reads the length prefix and limits the nested decode to that
                        // many bytes, so the entry's loop ends on tag 0 at the limit and control
                        // returns here.
                        input.readMessage(userInfo);
                        break;
                      }
                    
            }
          }
        }

        
      }

      

  /**
   * Request for one user's board entry: the same board and period selectors as PGetBoardReq, plus
   * a user id and no room id.
   */
  final class PGetBoardInfoReq extends MessageNano{
  
        private int hasBits ;

        private int boardType ;
        
        private int periodType ;
        
        private long userId ;
        
      
      @Override
      public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
          return mergeFields(input);
      }

        public PGetBoardInfoReq() {
          reset();
        }

        
        
        // optional int32 boardType=1 [default = 1];
        
        public PGetBoardInfoReq setBoardType(int def){
            boardType = def;
            // Bit 0 makes boardType go out even at its default of 1; the value itself is not
            // checked against PBoardType here.
            hasBits |= 0x1;
            return this;
          }
        
        // optional int32 periodType=2 [default = 1];
        
        public PGetBoardInfoReq setPeriodType(int def){
            periodType = def;
            // periodType uses bit 1; any int is stored, while the decoder keeps only 1 to 4.
            hasBits |= 0x1 << 1;
            return this;
          }
        
        // optional uint64 userId=3;
        
        public PGetBoardInfoReq setUserId(long def){
            userId = def;
            // userId uses bit 2 and is written as unsigned 64-bit, so a negative long becomes a
            // ten-byte varint.
            hasBits |= 0x1 << 2;
            return this;
          }
        

        public PGetBoardInfoReq reset() {
            hasBits = 0;
            
          // Defaults match PGetBoardReq without a room id; with all bits clear an empty request
          // serializes to zero bytes.
          boardType  = 1;
          periodType  = 1;
          userId  =  0L;
          cachedSize = -1;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
          
        if ((hasBits & 0x1) != 0) {
          output.writeInt32(1, boardType );
        }
        if ((hasBits & 0x1 << 1) != 0) {
          output.writeInt32(2, periodType );
        }
        // Only explicitly set ids are written; a request whose user id was never set carries no
        // field 3.
        if ((hasBits & 0x1 << 2) != 0) {
          output.writeUInt64(3, userId );
        }
        super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int computeSize = super.computeSerializedSize();
          if ((hasBits & 0x1) != 0) {
          // Each branch must match the writeTo branch of the same field, or the enclosing
          // message's length prefix will be wrong.
          computeSize += CodedOutputByteBufferNano.computeInt32Size(1, boardType );
        }
        if ((hasBits & 0x1 << 1) != 0) {
          computeSize += CodedOutputByteBufferNano.computeInt32Size(2, periodType );
        }
        if ((hasBits & 0x1 << 2) != 0) {
          computeSize += CodedOutputByteBufferNano.computeUInt64Size(3, userId );
        }
        return computeSize;
        }

        public PGetBoardInfoReq mergeFields(CodedInputByteBufferNano input) throws IOException {
          // Tags 8 and 16 are filtered against the constant groups, and tag 24 takes the user id
          // unchecked.
          while(true) {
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
                // A board type outside PBoardType is consumed and ignored, leaving bit 0 as it
                // was.
                switch(value) {

                    case PBoardType.kBoardTypeCharm:
          
                    case PBoardType.kBoardTypeMoney:
          
                    case PBoardType.kBoardTypeRoomContribute:
          
                        {
                            boardType  = value;
                            hasBits |= 0x1;
                          break;
                        }
                      }
                      break;
                    }
                  
            
            case 16: {
                int value = input.readInt32();
                switch(value) {

                    case PBoardPeriodType.kBoardPeriodTypeAll:
          
                    case PBoardPeriodType.kBoardPeriodTypeWeek:
          
                    case PBoardPeriodType.kBoardPeriodTypeMonth:
          
                    case PBoardPeriodType.kBoardPeriodTypeDay:
          
                        {
                            periodType  = value;
                            hasBits |= 0x1 << 1;
                          break;
                        }
                      }
                      break;
                    }
                  
            
            case 24: {
              // Overwrites any earlier user id and sets bit 2; values of 2^63 or more come back as
              // negative longs.
              userId  = input.readUInt64();
                      hasBits |= 0x1 << 2;
              break;
            }
          
            }
          }
        }

        
      }

      

  /**
   * One board row: user, room, rank and score, filled by mergeFields and read by callers through
   * getters.
   */
  final class PBoardUserInfo extends MessageNano{
  
        /**
         * Bits 0 to 3 mark userId, roomId, rank and score as present, in field-number order.
         */
        private int hasBits ;

        private long userId ;
        
        private long roomId ;
        
        private long rank ;
        
        private long score ;
        
      
      @Override
      public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
          return mergeFields(input);
      }

        public PBoardUserInfo() {
          reset();
        }

        /**
         * The shared zero-length array returned by emptyArray; volatile so that a thread seeing it
         * non-null also sees the fully built array.
         */
        private static volatile PBoardUserInfo[] _emptyArray = null;

        
        public static PBoardUserInfo[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                      InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new PBoardUserInfo[0];
                  }
              }
          }
          return _emptyArray;
        }

        
        // optional uint64 userId=1;
        /** optional uint64 userId=1 */
        
        public long getUserId(){return userId;}
        
        // optional uint64 roomId=2;
        /** optional uint64 roomId=2 */
        
        public long getRoomId(){return roomId;}
        
        // optional uint64 rank=3;
        /** optional uint64 rank=3 */
        
        public long getRank(){return rank;}
        
        // optional int64 score=4;
        /** optional int64 score=4 */
        
        public long getScore(){return score;}
        

        public PBoardUserInfo reset() {
            // Clearing the bits means a reused row writes nothing until the decoder fills it
            // again.
            hasBits = 0;
            
          userId  =  0L;
          roomId  =  0L;
          rank  =  0L;
          score  =  0L;
          cachedSize = -1;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
          
        // Unset fields are left out, so a row decoded with only rank present writes back only
        // field 3.
        if ((hasBits & 0x1) != 0) {
          output.writeUInt64(1, userId );
        }
        if ((hasBits & 0x1 << 1) != 0) {
          output.writeUInt64(2, roomId );
        }
        if ((hasBits & 0x1 << 2) != 0) {
          output.writeUInt64(3, rank );
        }
        if ((hasBits & 0x1 << 3) != 0) {
          // score alone uses signed int64, so a negative score takes ten bytes as a varint, while
          // the uint64 fields read the same bits as unsigned.
          output.writeInt64(4, score );
        }
        super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int computeSize = super.computeSerializedSize();
          // Mirrors writeTo field by field; PGetBoardRes and PGetBoardInfoRes rely on this size
          // for the length prefix of each row.
          if ((hasBits & 0x1) != 0) {
          computeSize += CodedOutputByteBufferNano.computeUInt64Size(1, userId );
        }
        if ((hasBits & 0x1 << 1) != 0) {
          computeSize += CodedOutputByteBufferNano.computeUInt64Size(2, roomId );
        }
        if ((hasBits & 0x1 << 2) != 0) {
          computeSize += CodedOutputByteBufferNano.computeUInt64Size(3, rank );
        }
        if ((hasBits & 0x1 << 3) != 0) {
          computeSize += CodedOutputByteBufferNano.computeInt64Size(4, score );
        }
        return computeSize;
        }

        public PBoardUserInfo mergeFields(CodedInputByteBufferNano input) throws IOException {
          // Tags 8, 16, 24 and 32 are fields 1 to 4 as varints; a field that repeats overwrites
          // its earlier value.
          while(true) {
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
              userId  = input.readUInt64();
                      hasBits |= 0x1;
              break;
            }
          
            
            case 16: {
              roomId  = input.readUInt64();
                      hasBits |= 0x1 << 1;
              break;
            }
          
            
            case 24: {
              rank  = input.readUInt64();
                      hasBits |= 0x1 << 2;
              break;
            }
          
            
            case 32: {
              // Read as signed int64 to match how score is written, unlike the three uint64 fields
              // above it.
              score  = input.readInt64();
                      hasBits |= 0x1 << 3;
              break;
            }
          
            }
          }
        }

        
      }

      

  /**
   * Envelope around the board messages: a command number, a header, and one slot per request or
   * response type at field numbers 100 to 105; nothing here stops several slots from being filled
   * at once.
   */
  final class FtsBoardProto extends MessageNano{
  
          /**
           * Public and without a presence bit: it is always written with a default of 1, and
           * decoding keeps the old value when a number outside the accepted list arrives.
           */
          public int cmd ;
        
          /**
           * The header type is defined in FtsCommon; it is created on the first decoded field-2
           * record and merged into after that.
           */
          public FtsCommon.PHeader header ;
        
          public PGetBoardReq getBoardReq ;
        
          public PGetBoardRes getBoardRes ;
        
          public PGetBoardInfoReq getBoardInfoReq ;
        
          public PGetBoardInfoRes getBoardInfoRes ;
        
          public PGetRoomBoardPropReq getRoomBoardPropReq ;
        
          public PGetRoomBoardPropRes getRoomBoardPropRes ;
        
      
      @Override
      public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
          return mergeFields(input);
      }

        public FtsBoardProto() {
          reset();
        }

        
        /**
         * Decodes a whole byte array into a fresh envelope; MessageNano.mergeFrom throws
         * InvalidProtocolBufferNanoException when the bytes are malformed or cut short.
         */
        public static FtsBoardProto parseFrom(byte[] input) throws InvalidProtocolBufferNanoException {
          return MessageNano.mergeFrom(new FtsBoardProto(), input);
      }

        public FtsBoardProto reset() {
            // Every nested slot starts null so writeTo omits it; cmd starts at 1, which is also in
            // the decoder's accepted list.
            cmd  = 1;
            header  = null;
            getBoardReq  = null;
            getBoardRes  = null;
            getBoardInfoReq  = null;
            getBoardInfoRes  = null;
            getRoomBoardPropReq  = null;
            getRoomBoardPropRes  = null;
          cachedSize = -1;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
          
          
        {
          // Written unconditionally, so even an empty envelope serializes to two bytes: tag 8
          // followed by varint 1.
          output.writeInt32(1, cmd );
        }
        if (header != null) {
          output.writeMessage(2, header );
          }
        if (getBoardReq != null) {
          // Field 100 as a message gives tag 100*8+2 = 802, which needs a two-byte varint, so each
          // filled slot costs two tag bytes plus its length prefix and body.
          output.writeMessage(100, getBoardReq );
          }
        if (getBoardRes != null) {
          output.writeMessage(101, getBoardRes );
          }
        if (getBoardInfoReq != null) {
          output.writeMessage(102, getBoardInfoReq );
          }
        if (getBoardInfoRes != null) {
          output.writeMessage(103, getBoardInfoRes );
          }
        if (getRoomBoardPropReq != null) {
          output.writeMessage(104, getRoomBoardPropReq );
          }
        if (getRoomBoardPropRes != null) {
          output.writeMessage(105, getRoomBoardPropRes );
          }
        super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int computeSize = super.computeSerializedSize();
          
          // Counted unconditionally to match writeTo, which always writes cmd.
          computeSize += CodedOutputByteBufferNano.computeInt32Size(1, cmd );
        if (header != null) {
          computeSize += CodedOutputByteBufferNano.computeMessageSize(2, header);
          }
        if (getBoardReq != null) {
          computeSize += CodedOutputByteBufferNano.computeMessageSize(100, getBoardReq);
          }
        if (getBoardRes != null) {
          computeSize += CodedOutputByteBufferNano.computeMessageSize(101, getBoardRes);
          }
        if (getBoardInfoReq != null) {
          computeSize += CodedOutputByteBufferNano.computeMessageSize(102, getBoardInfoReq);
          }
        if (getBoardInfoRes != null) {
          computeSize += CodedOutputByteBufferNano.computeMessageSize(103, getBoardInfoRes);
          }
        if (getRoomBoardPropReq != null) {
          computeSize += CodedOutputByteBufferNano.computeMessageSize(104, getRoomBoardPropReq);
          }
        if (getRoomBoardPropRes != null) {
          computeSize += CodedOutputByteBufferNano.computeMessageSize(105, getRoomBoardPropRes);
          }
        return computeSize;
        }

        public FtsBoardProto mergeFields(CodedInputByteBufferNano input) throws IOException {
          
          while(true) {
            // Tag 8 is cmd and 18 is the header; 802, 810, 818, 826, 834 and 842 are fields 100 to
            // 105 as length-delimited messages, each being field*8+2.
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
                // only known command values are accepted, others are ignored
                switch(value) {

                    // The wire value is compared case by case against this list; a new command
                    // number must be added here, or decoded envelopes keep the previous cmd.
                    case 1:
                    case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 18: case 19:
                    case 20: case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28: case 29:
                    case 30: case 31: case 32: case 33: case 34: case 35: case 36: case 37: case 38: case 39:
                    case 40: case 41: case 42: case 43: case 44: case 45: case 46: case 47: case 48: case 49:
                    case 53: case 54: case 55: case 56: case 57: case 58: case 59:
                    case 60: case 61: case 62: case 63: case 64: case 65: case 66: case 67: case 68: case 69:
                    case 70: case 71: case 72: case 73: case 74: case 75: case 76: case 77: case 78: case 79:
                    case 80: case 81: case 82: case 83:
                    case 90: case 91: case 92: case 93: case 94: case 95: case 96: case 97: case 98: case 99:
                    case 100: case 101: case 102: case 103: case 104: case 105: case 106: case 107: case 108: case 109:
                    case 110: case 111: case 112: case 113: case 114: case 115: case 116: case 117: case 118: case 119:
                    case 120: case 121: case 122: case 123: case 124:
                    case 5201: case 5202: case 5203: case 5204: case 5205: case 5206: case 5207: case 5208: case 5209: case 5210:
                    case 5212: case 5213: case 5214:
                    case 6001: case 6002: case 6003: case 6004: case 6005: case 6006: case 6007: case 6008:
                    case 6101: case 6102:
                    case 6201: case 6202: case 6203: case 6204:
                    case 6301:
                    case 6401: case 6402: case 6403: case 6404: case 6405: case 6406: case 6407: case 6408: case 6409:
                    case 6410: case 6411: case 6412: case 6413: case 6414: case 6415: case 6416:
                    case 6501: case 6502: case 6503: case 6504: case 6505: case 6506: case 6507: case 6508:
                    case 6561: case 6562: case 6563: case 6564:
                    case 6581: case 6582: case 6583: case 6584:
                    case 6601: case 6602:
                    case 6651: case 6652: case 6653: case 6654:
                    case 7001:
                    case 7500: case 7501: case 7502: case 7503: case 7504: case 7505: case 7506: case 7507: case 7508: case 7509:
                    case 7510: case 7511: case 7512:
                    case 7600: case 7601: case 7602: case 7603: case 7604: case 7605: case 7606: case 7607: case 7608: case 7609:
                    case 7610: case 7611: case 7612:
                    case 7701:
                    case 8000: case 8001: case 8002: case 8003: case 8004: case 8005: case 8006:
                    case 8100: case 8101:
                    case 8200: case 8201: case 8202: case 8203: case 8204: case 8205: case 8206: case 8207: case 8208: case 8209:
                    case 8210: case 8211: case 8212: case 8213: case 8214: case 8215: case 8216: case 8217: case 8218:
                    case 8300: case 8301: case 8302: case 8303: case 8304: case 8305: case 8306: case 8307: case 8308: case 8309:
                    case 8310: case 8311: case 8312: case 8313: case 8314: case 8315: case 8316: case 8317: case 8318: case 8319:
                    case 8320: case 8321: case 8322: case 8323: case 8324: case 8325: case 8326: case 8327: case 8328: case 8329:
                    case 8330: case 8331: case 8332: case 8333: case 8334: case 8335:
                    case 9000: case 9001: case 9002: case 9003: case 9004: case 9005: case 9006: case 9007: case 9008: case 9009:
                    case 9010: case 9011: case 9012: case 9013: case 9014: case 9015: case 9016: case 9017: case 9018: case 9019:
                    case 10000: case 10001: case 10002: case 10003: case 10004: case 10005: case 10006: case 10007: case 10008: case 10009:
                    case 10010: case 10011: case 10012: case 10013: case 10014: case 10015: case 10016: case 10017: case 10018: case 10019:
                    case 10020: case 10021:
                    case 11000: case 11001: case 11002: case 11003: case 11004: case 11005:
                    case 12000: case 12001: case 12002: case 12003: case 12004: case 12005:
                    case 12101: case 12102: case 12103: case 12104:
                    case 12130:
                    case 13000: case 13001: case 13002: case 13003:
                    case 14000: case 14001: case 14002: case 14003: case 14004: case 14005: case 14006: case 14007: case 14008: case 14009:
                    case 14010: case 14011: case 14012: case 14013: case 14014: case 14015: case 14016: case 14017: case 14018:
                    case 14020: case 14021: case 14022: case 14023: case 14024: case 14025: case 14026: case 14027: case 14028: case 14029:
                    case 14030: case 14031: case 14032: case 14033: case 14034: case 14035: case 14036: case 14037: case 14038: case 14039:
                    case 14040: case 14041: case 14042:
                    case 14045: case 14046: case 14047: case 14048: case 14049: case 14050:
                    case 14200: case 14201: case 14202: case 14203: case 14204:
                    case 14206: case 14207: case 14208: case 14209:
                    case 14220: case 14221: case 14222: case 14223: case 14224: case 14225: case 14226:
                    case 15001: case 15002: case 15003: case 15004:
                    case 16001: case 16002: case 16003: case 16004: case 16005:
                    case 17001: case 17002: case 17003: case 17004: case 17005: case 17006: case 17007: case 17008: case 17009:
                    case 17010: case 17011: case 17012: case 17013: case 17014: case 17015: case 17016: case 17017: case 17018:
                    case 99901: case 99902:
          
                        {
                            // No presence bit is kept, so a decoded cmd of 1 cannot be told apart
                            // from a missing cmd.
                            cmd  = value;
                          break;
                        }
                      }
                      break;
                    }
                  
            
            case 18: 
                    {
                        // Create-or-merge: a second header record merges into the first instead of
                        // replacing it.
                        if (header == null) {
                          header = new FtsCommon.PHeader();
                        }
                        input.readMessage(header);
                        break;
                      }
                    
            case 802: 
                    {
                        // The same create-or-merge pattern serves each payload slot; the nested
                        // class's mergeFields decodes within the length limit that readMessage
                        // sets.
                        if (getBoardReq == null) {
                          getBoardReq = new PGetBoardReq();
                        }
                        input.readMessage(getBoardReq);
                        break;
                      }
                    
            case 810: 
                    {
                        if (getBoardRes == null) {
                          getBoardRes = new PGetBoardRes();
                        }
                        input.readMessage(getBoardRes);
                        break;
                      }
                    
            case 818: 
                    {
                        if (getBoardInfoReq == null) {
                          getBoardInfoReq = new PGetBoardInfoReq();
                        }
                        input.readMessage(getBoardInfoReq);
                        break;
                      }
                    
            case 826: 
                    {
                        if (getBoardInfoRes == null) {
                          getBoardInfoRes = new PGetBoardInfoRes();
                        }
                        input.readMessage(getBoardInfoRes);
                        break;
                      }
                    
            case 834: 
                    {
                        if (getRoomBoardPropReq == null) {
                          getRoomBoardPropReq = new PGetRoomBoardPropReq();
                        }
                        input.readMessage(getRoomBoardPropReq);
                        break;
                      }
                    
            case 842: 
                    {
                        if (getRoomBoardPropRes == null) {
                          getRoomBoardPropRes = new PGetRoomBoardPropRes();
                        }
                        input.readMessage(getRoomBoardPropRes);
                        break;
                      }
                    
            }
          }
        }

        
      }

      

  /**
   * Response listing room board prop records together with a type and an unsigned value; the list
   * grows by runs just as userInfos does in PGetBoardRes.
   */
  final class PGetRoomBoardPropRes extends MessageNano{
  
        private int hasBits ;

        /**
         * Defaults to 1 and, on decode, is kept only when it matches one of the PBoardPeriodType
         * constants.
         */
        private int type ;
        
        /**
         * Field 2, read and written as unsigned 64-bit, with presence in bit 1.
         */
        private long value ;
        
          public PRoomBoardPropInfo [] propInfos ;
        
      
      @Override
      public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
          return mergeFields(input);
      }

        public PGetRoomBoardPropRes() {
          reset();
        }

        public PGetRoomBoardPropRes reset() {
            hasBits = 0;
            type  = 1;
            value  =  0L;
            // Starts as the shared empty array, so writeTo and computeSerializedSize see zero
            // elements rather than null.
            propInfos = PRoomBoardPropInfo.emptyArray();
          cachedSize = -1;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
          
        if ((hasBits & 0x1) != 0) {
          output.writeInt32(1, type );
        }
        if ((hasBits & 0x1 << 1) != 0) {
          output.writeUInt64(2, value );
        }
        // Each non-null record is written as its own tag-26 field; null slots are skipped.
        if (propInfos != null && propInfos.length > 0) {
          for (int i = 0; i < propInfos.length; i++) {
            PRoomBoardPropInfo element = propInfos[i];
            if (element != null) {
              output.writeMessage(3, element);
            }
          }
        }
        super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          // Mirrors writeTo exactly, so the size the envelope writes before field 105 matches the
          // bytes that follow.
          int computeSize = super.computeSerializedSize();
          if ((hasBits & 0x1) != 0) {
          computeSize += CodedOutputByteBufferNano.computeInt32Size(1, type );
        }
        if ((hasBits & 0x1 << 1) != 0) {
          computeSize += CodedOutputByteBufferNano.computeUInt64Size(2, value );
        }
        if (propInfos != null && propInfos.length > 0) {
          for (int i = 0; i < propInfos.length; i++) {
            PRoomBoardPropInfo element = propInfos[i];
            if (element != null) {
              computeSize += CodedOutputByteBufferNano.computeMessageSize(3, element);
            }
          }
        }
        return computeSize;
        }

        public PGetRoomBoardPropRes mergeFields(CodedInputByteBufferNano input) throws IOException {
          
          while(true) {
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
                // This local int named value hides the long field of the same name inside this
                // block, so the case assigns only type.
                int value = input.readInt32();
                // Numbers 1 to 4 are stored with bit 0 set; anything else is consumed and leaves
                // type as it was.
                switch(value) {

                    case PBoardPeriodType.kBoardPeriodTypeAll:
          
                    case PBoardPeriodType.kBoardPeriodTypeWeek:
          
                    case PBoardPeriodType.kBoardPeriodTypeMonth:
          
                    case PBoardPeriodType.kBoardPeriodTypeDay:
          
                        {
                            type  = value;
                            hasBits |= 0x1;
                          break;
                        }
                      }
                      break;
                    }
                  
            
            case 16: {
              // Here value means the field again, because the local from case 8 is scoped to that
              // block.
              value  = input.readUInt64();
                      hasBits |= 0x1 << 1;
              break;
            }
          
            
            case 26: {
          
                        // The same batched append as for userInfos: count the run of tag-26
                        // records, copy the existing entries, then decode the new ones after them.
                        int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 26);
                        int i = propInfos == null ? 0 : propInfos.length;
                        PRoomBoardPropInfo[] newArray = new PRoomBoardPropInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(propInfos, 0, newArray, 0, i);
                        }
                        // Each record but the last is followed by readTag to consume the next
                        // counted tag 26, and the last leaves the following tag to the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new PRoomBoardPropInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new PRoomBoardPropInfo();
                        input.readMessage(newArray[i]);
                        // Assigned only after the whole run decodes, so a failure midway keeps the
                        // previous array.
                        propInfos = newArray;
                      break;
                    }
                  
            }
          }
        }

        
      }

      

  /**
   * One prop record: id, room id, start and end times and a name, filled by mergeFields and read
   * through getters.
   */
  final class PRoomBoardPropInfo extends MessageNano{
  
        private int hasBits ;

        private long id ;
        
        private long roomId ;
        
        private long startTime ;
        
        private long endTime ;
        
        /**
         * Set to the empty string by reset and replaced by readString on decode, so it is not null
         * in either case.
         */
        private String name ;
        
      
      @Override
      public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
          return mergeFields(input);
      }

        public PRoomBoardPropInfo() {
          reset();
        }

        /**
         * The same lazily created shared empty array as in PBoardUserInfo, used by
         * PGetRoomBoardPropRes.reset.
         */
        private static volatile PRoomBoardPropInfo[] _emptyArray = null;

        
        public static PRoomBoardPropInfo[] emptyArray() {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
              synchronized (
                      InternalNano.LAZY_INIT_LOCK) {
                  if (_emptyArray == null) {
                      _emptyArray = new PRoomBoardPropInfo[0];
                  }
              }
          }
          return _emptyArray;
        }

        
        // optional uint64 id=1;
        /** optional uint64 id=1 */
        
        public long getId(){return id;}
        
        // optional uint64 roomId=2;
        /** optional uint64 roomId=2 */
        
        public long getRoomId(){return roomId;}
        
        // optional uint64 startTime=3;
        /** optional uint64 startTime=3 */
        
        public long getStartTime(){return startTime;}
        
        // optional uint64 endTime=4;
        /** optional uint64 endTime=4 */
        
        public long getEndTime(){return endTime;}
        
        // optional string name=5;
        /** optional string name=5 */
        
        public String getName(){return name;}
        

        public PRoomBoardPropInfo reset() {
            // Bits 0 to 4 mark id, roomId, startTime, endTime and name in field order; clearing
            // them means nothing is written until a decode sets them.
            hasBits = 0;
            
          id  =  0L;
          roomId  =  0L;
          startTime  =  0L;
          endTime  =  0L;
          name  = "";
          cachedSize = -1;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
          
        if ((hasBits & 0x1) != 0) {
          output.writeUInt64(1, id );
        }
        if ((hasBits & 0x1 << 1) != 0) {
          output.writeUInt64(2, roomId );
        }
        if ((hasBits & 0x1 << 2) != 0) {
          output.writeUInt64(3, startTime );
        }
        if ((hasBits & 0x1 << 3) != 0) {
          output.writeUInt64(4, endTime );
        }
        if ((hasBits & 0x1 << 4) != 0) {
          // Written as UTF-8 bytes behind a length prefix; a name that is present but empty still
          // costs the tag byte and a zero length byte.
          output.writeString(5, name );
        }
        super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int computeSize = super.computeSerializedSize();
          if ((hasBits & 0x1) != 0) {
          computeSize += CodedOutputByteBufferNano.computeUInt64Size(1, id );
        }
        if ((hasBits & 0x1 << 1) != 0) {
          computeSize += CodedOutputByteBufferNano.computeUInt64Size(2, roomId );
        }
        if ((hasBits & 0x1 << 2) != 0) {
          computeSize += CodedOutputByteBufferNano.computeUInt64Size(3, startTime );
        }
        if ((hasBits & 0x1 << 3) != 0) {
          computeSize += CodedOutputByteBufferNano.computeUInt64Size(4, endTime );
        }
        if ((hasBits & 0x1 << 4) != 0) {
          // Counts UTF-8 bytes, not chars, so a name of three two-byte characters adds one tag
          // byte, one length byte and six bytes of text.
          computeSize += CodedOutputByteBufferNano.computeStringSize(5, name );
        }
        return computeSize;
        }

        public PRoomBoardPropInfo mergeFields(CodedInputByteBufferNano input) throws IOException {
          // Tags 8 to 32 are the four uint64 fields, and 42 is field 5 as a length-delimited
          // string.
          while(true) {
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
              id  = input.readUInt64();
                      hasBits |= 0x1;
              break;
            }
          
            
            case 16: {
              roomId  = input.readUInt64();
                      hasBits |= 0x1 << 1;
              break;
            }
          
            
            case 24: {
              startTime  = input.readUInt64();
                      hasBits |= 0x1 << 2;
              break;
            }
          
            
            case 32: {
              endTime  = input.readUInt64();
                      hasBits |= 0x1 << 3;
              break;
            }
          
            
            case 42: {
                      // readString decodes the length-prefixed bytes as UTF-8 and sets bit 4, so a
                      // decoded empty name is still written back out.
                      name  = input.readString();
                      hasBits |= 0x1 << 4;
              break;
            }
          
            }
          }
        }

        
      }

      

  /**
   * Request for room board props selected by type, room, prop id and timestamp, filled through
   * chained setters and sent with writeTo.
   */
  final class PGetRoomBoardPropReq extends MessageNano{
  
        private int hasBits ;

        private int type ;
        
        private long roomId ;
        
        private long propId ;
        
        private long timestamp ;
        
      
      @Override
      public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
          return mergeFields(input);
      }

        public PGetRoomBoardPropReq() {
          reset();
        }

        
        
        // optional int32 type=1 [default = 1];
        
        public PGetRoomBoardPropReq setType(int def){
            type = def;
            // Bit 0; the setter takes any int, while the decoder keeps only PBoardPeriodType
            // values, so a type of 9 is written by writeTo but dropped when read back.
            hasBits |= 0x1;
            return this;
          }
        
        // optional uint64 roomId=2;
        
        public PGetRoomBoardPropReq setRoomId(long def){
            roomId = def;
            // Bits 1 to 3 cover roomId, propId and timestamp, each written as unsigned 64-bit once
            // set, even when zero.
            hasBits |= 0x1 << 1;
            return this;
          }
        
        // optional uint64 propId=3;
        
        public PGetRoomBoardPropReq setPropId(long def){
            propId = def;
            hasBits |= 0x1 << 2;
            return this;
          }
        
        // optional uint64 timestamp=4;
        
        public PGetRoomBoardPropReq setTimestamp(long def){
            timestamp = def;
            hasBits |= 0x1 << 3;
            return this;
          }
        

        public PGetRoomBoardPropReq reset() {
            hasBits = 0;
            
          // Same defaults as the response's type with all ids zero; an untouched request
          // serializes to zero bytes.
          type  = 1;
          roomId  =  0L;
          propId  =  0L;
          timestamp  =  0L;
          cachedSize = -1;
            return this;
        }


        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
          
        // Written in field order 1 to 4, each gated by its presence bit.
        if ((hasBits & 0x1) != 0) {
          output.writeInt32(1, type );
        }
        if ((hasBits & 0x1 << 1) != 0) {
          output.writeUInt64(2, roomId );
        }
        if ((hasBits & 0x1 << 2) != 0) {
          output.writeUInt64(3, propId );
        }
        if ((hasBits & 0x1 << 3) != 0) {
          output.writeUInt64(4, timestamp );
        }
        super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
          int computeSize = super.computeSerializedSize();
          // Mirrors writeTo so that the envelope's length prefix for field 104 matches the bytes
          // written.
          if ((hasBits & 0x1) != 0) {
          computeSize += CodedOutputByteBufferNano.computeInt32Size(1, type );
        }
        if ((hasBits & 0x1 << 1) != 0) {
          computeSize += CodedOutputByteBufferNano.computeUInt64Size(2, roomId );
        }
        if ((hasBits & 0x1 << 2) != 0) {
          computeSize += CodedOutputByteBufferNano.computeUInt64Size(3, propId );
        }
        if ((hasBits & 0x1 << 3) != 0) {
          computeSize += CodedOutputByteBufferNano.computeUInt64Size(4, timestamp );
        }
        return computeSize;
        }

        public PGetRoomBoardPropReq mergeFields(CodedInputByteBufferNano input) throws IOException {
          // Decodes the four fields the setters build; only tag 8 is filtered, and tags 16, 24 and
          // 32 take any unsigned 64-bit value.
          while(true) {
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
                // Accepts 1 to 4 through the PBoardPeriodType constants; another number is
                // consumed and leaves type and bit 0 unchanged.
                switch(value) {

                    case PBoardPeriodType.kBoardPeriodTypeAll:
          
                    case PBoardPeriodType.kBoardPeriodTypeWeek:
          
                    case PBoardPeriodType.kBoardPeriodTypeMonth:
          
                    case PBoardPeriodType.kBoardPeriodTypeDay:
          
                        {
                            type  = value;
                            hasBits |= 0x1;
                          break;
                        }
                      }
                      break;
                    }
                  
            
            case 16: {
              roomId  = input.readUInt64();
                      hasBits |= 0x1 << 1;
              break;
            }
          
            
            case 24: {
              propId  = input.readUInt64();
                      hasBits |= 0x1 << 2;
              break;
            }
          
            
            case 32: {
              // A repeated timestamp record overwrites the earlier one, and values of 2^63 or more
              // come back as negative longs.
              timestamp  = input.readUInt64();
                      hasBits |= 0x1 << 3;
              break;
            }
          
            }
          }
        }

        
      }

      
}
