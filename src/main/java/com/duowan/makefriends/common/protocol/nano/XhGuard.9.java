package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

// Container for the guard game's messages, including the GuardPlayProto envelope that wraps
// its requests, responses and notifications.
public interface XhGuard {

  /**
   * Carries no fields of its own. When set as roomStarRes on GuardPlayProto it is written under
   * field 471 as a 2-byte tag plus a zero length byte, 3 bytes in all, so being non-null is the
   * whole signal.
   */
  public static final class GuardRoomStarRes extends MessageNano {

    public GuardRoomStarRes() {
      clear();
    }

    public GuardRoomStarRes clear() {
      // A cachedSize of -1 means the size has not been measured, so the next size query computes
      // it again instead of reusing an old value.
      cachedSize = -1;
      return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      return mergeFields(input);
    }

    /**
     * Reads to the end of the input. Every field found is unknown to this type and is skipped, so
     * input carrying extra fields is accepted and those fields are dropped.
     */
    public GuardRoomStarRes mergeFields(CodedInputByteBufferNano input) throws IOException {
      int tag;
      do {
        tag = input.readTag();
        // readTag returns 0 once the buffer is exhausted, which is the normal end of this message.
        if (tag == 0) {
          return this;
        }
      } while (WireFormatNano.parseUnknownField(input, tag));
      // Reached only when parseUnknownField returns false, which happens on an end-group tag.
      // Parsing stops there without an error.
      return this;
    }
  }

  /**
   * Carries no fields. Its presence on GuardPlayProto under field 452 is the request itself.
   */
  public static final class GuardGetRoundsInfoReq extends MessageNano {

    public GuardGetRoundsInfoReq() {
      clear();
    }

    public GuardGetRoundsInfoReq clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      return mergeFields(input);
    }

    /**
     * Same loop as the other empty messages: tag 0 ends the read and every field seen is skipped.
     */
    public GuardGetRoundsInfoReq mergeFields(CodedInputByteBufferNano input) throws IOException {
      int tag;
      do {
        tag = input.readTag();
        if (tag == 0) {
          return this;
        }
      } while (WireFormatNano.parseUnknownField(input, tag));
      return this;
    }
  }

  /**
   * Carries no fields. It is sent under field 141 of GuardPlayProto.
   */
  public static final class GuardCaptainEditMembersDoneRes extends MessageNano {

    public GuardCaptainEditMembersDoneRes() {
      clear();
    }

    public GuardCaptainEditMembersDoneRes clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      return mergeFields(input);
    }

    public GuardCaptainEditMembersDoneRes mergeFields(CodedInputByteBufferNano input) throws IOException {
      int tag;
      do {
        tag = input.readTag();
        if (tag == 0) {
          return this;
        }
      } while (WireFormatNano.parseUnknownField(input, tag));
      return this;
    }
  }

  /**
   * Carries no fields. It is sent under field 131 of GuardPlayProto.
   */
  public static final class GuardSpeakDoneRes extends MessageNano {

    public GuardSpeakDoneRes() {
      clear();
    }

    public GuardSpeakDoneRes clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      return mergeFields(input);
    }

    public GuardSpeakDoneRes mergeFields(CodedInputByteBufferNano input) throws IOException {
      int tag;
      do {
        tag = input.readTag();
        if (tag == 0) {
          return this;
        }
      } while (WireFormatNano.parseUnknownField(input, tag));
      return this;
    }
  }

  /**
   * Carries no fields. It is sent under field 130 of GuardPlayProto.
   */
  public static final class GuardSpeakDoneReq extends MessageNano {

    public GuardSpeakDoneReq() {
      clear();
    }

    public GuardSpeakDoneReq clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      return mergeFields(input);
    }

    public GuardSpeakDoneReq mergeFields(CodedInputByteBufferNano input) throws IOException {
      int tag;
      do {
        tag = input.readTag();
        if (tag == 0) {
          return this;
        }
      } while (WireFormatNano.parseUnknownField(input, tag));
      return this;
    }
  }

  /**
   * Carries no fields. It is sent under field 121 of GuardPlayProto.
   */
  public static final class GuardCaptainChooseMembersRes extends MessageNano {

    public GuardCaptainChooseMembersRes() {
      clear();
    }

    public GuardCaptainChooseMembersRes clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      return mergeFields(input);
    }

    public GuardCaptainChooseMembersRes mergeFields(CodedInputByteBufferNano input) throws IOException {
      int tag;
      do {
        tag = input.readTag();
        if (tag == 0) {
          return this;
        }
      } while (WireFormatNano.parseUnknownField(input, tag));
      return this;
    }
  }

  /**
   * Carries no fields. It is sent under field 111 of GuardPlayProto.
   */
  public static final class GuardReadyRes extends MessageNano {

    public GuardReadyRes() {
      clear();
    }

    public GuardReadyRes clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      return mergeFields(input);
    }

    public GuardReadyRes mergeFields(CodedInputByteBufferNano input) throws IOException {
      int tag;
      do {
        tag = input.readTag();
        if (tag == 0) {
          return this;
        }
      } while (WireFormatNano.parseUnknownField(input, tag));
      return this;
    }
  }

  /**
   * Fields 1 to 4 form the envelope header and payloads use numbers 100 and up. A request and its
   * response take consecutive numbers, such as 110 and 111, and some groups add a broadcast or
   * notify on the next number. The numbers are the wire contract, so changing one breaks every
   * peer that still uses the old one.
   */
  public static final class GuardPlayProto extends
      MessageNano {

    /**
     * Defaults to 1 after clear, not 0, and is always written.
     */
    public int msgType;

    public XhCommon.WerwolfPHeader header;

    /**
     * Written as uint64, so a negative value still round-trips but costs a 10-byte varint.
     */
    public long sequence;

    public int code;

    public GuardJoinGameReq joinGameReq;

    public GuardJoinGameRes joinGameRes;

    public GuardChangeJoinTypeReq changeJoinTypeReq;

    public GuardChangeJoinTypeRes changeJoinTypeRes;

    public GuardWatcherBroadcast watcherBroadcast;

    public GuardReadyReq readyReq;

    public GuardReadyRes readyRes;

    public GuardCaptainChooseMembersReq captainChooseMembersReq;

    public GuardCaptainChooseMembersRes captainChooseMembersRes;

    public GuardSpeakDoneReq speakDoneReq;

    public GuardSpeakDoneRes speakDoneRes;

    public GuardCaptainEditMembersDoneReq captainEditMembersDoneReq;

    public GuardCaptainEditMembersDoneRes captainEditMembersDoneRes;

    public GuardMemberVoteReq memberVoteReq;

    public GuardMemberVoteRes memberVoteRes;

    public GuardMissionVoteReq missionVoteReq;

    public GuardMissionVoteRes missionVoteRes;

    public GuardExitGameReq exitGameReq;

    public GuardExitGameRes exitGameRes;

    public GuardStageBroadcast stageBroadcast;

    public GuardMissionDisagreeNotify missionDisagreeNotify;

    public GuardPlayerStatusBroadcast playerStatusBroadcast;

    public GuardMasterChangeBroadcast masterChangeBroadcast;

    /**
     * Repeated field: each element is written as a separate field-320 entry, in array order.
     */
    public GuardCommonNotify[] commonNotifies;

    public GuardHeartbeatReq heartbeatReq;

    public GuardHeartbeatRes heartbeatRes;

    public GuardChangeSeatReq changeSeatReq;

    public GuardChangeSeatRes changeSeatRes;

    public GuardInterposeReq interposeReq;

    public GuardInterposeRes interposeRes;

    public GuardInterposeBroadcast interposeBroadcast;

    public GuardStopMicReq stopMicReq;

    public GuardGetRoundsInfoReq getRoundsInfoReq;

    public GuardGetRoundsInfoRes getRoundsInfoRes;
    
    public GuardLikeReq likeReq;

    public GuardLikeRes likeRes;

    public GuardLikeBroadcast likeBroadcast;

    public GuardRoomStarReq roomStarReq;

    public GuardRoomStarRes roomStarRes;
    
    public GuardCardNotify cardNotify;
    
    public GuardFetchRoleReq fetchRoleReq;
    public GuardFetchRoleRes fetchRoleRes;

    public GuardFetchFormWolvesTeamReq fetchFormWolvesTeamReq;
    public GuardFetchFormWolvesTeamRes fetchFormWolvesTeamRes;
    public GuardFormWolvesTeamNotify formWolvesTeamNotify;
    public GuardFormWolvesTeamPriceNotify formWolvesTeamPriceNotify;

    public GuardPlayProto() {
      clear();
    }

    /**
     * Returns every field to its default so one instance can be reused. Payloads that are left set
     * would be sent again on the next write.
     */
    public GuardPlayProto clear() {
      msgType = 1;
      header = null;
      sequence = 0L;
      code = 0;
      joinGameReq = null;
      joinGameRes = null;
      changeJoinTypeReq = null;
      changeJoinTypeRes = null;
      
      watcherBroadcast = null;
      readyReq = null;
      readyRes = null;
      captainChooseMembersReq = null;
      captainChooseMembersRes = null;
      speakDoneReq = null;
      speakDoneRes = null;
      captainEditMembersDoneReq = null;
      captainEditMembersDoneRes = null;
      memberVoteReq = null;
      memberVoteRes = null;
      missionVoteReq = null;
      missionVoteRes = null;

      
      exitGameReq = null;
      exitGameRes = null;

      stageBroadcast = null;
      missionDisagreeNotify = null;
      playerStatusBroadcast = null;
      masterChangeBroadcast = null;

      // An empty array rather than null, so readers can use length without a null check. writeTo
      // and computeSerializedSize accept null as well.
      commonNotifies = GuardCommonNotify.emptyArray();

      heartbeatReq = null;
      heartbeatRes = null;
      changeSeatReq = null;
      changeSeatRes = null;
      interposeReq = null;
      interposeRes = null;
      interposeBroadcast = null;
      stopMicReq = null;
      stopMicRes = null;
      stopMicBroadcast = null;

      masterKickReq = null;
      masterKickRes = null;
      userKickedNotify = null;

      getStageInfoReq = null;
      getStageInfoRes = null;
      
      getRoundsInfoReq = null;
      getRoundsInfoRes = null;
      likeReq = null;
      likeRes = null;
      likeBroadcast = null;
      roomStarReq = null;
      roomStarRes = null;
      
      cardNotify = null;
      
      fetchRoleReq = null;
      fetchRoleRes = null; 

      fetchFormWolvesTeamReq = null;
      fetchFormWolvesTeamRes = null;
      formWolvesTeamNotify = null;
      formWolvesTeamPriceNotify = null;

      // Forces the size to be measured again after the reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Fields 1, 3 and 4 are written even when they hold defaults. A cleared envelope with no
      // header is therefore 6 bytes: msgType 1 as 08 01, then 2 bytes each for sequence 0 and code
      // 0.
      output.writeInt32(1, this.msgType);
      // header is optional and adds nothing to the output when null.
      if (this.header != null) {
        output.writeMessage(2, this.header);
      }
      output.writeUInt64(3, this.sequence);
      output.writeInt32(4, this.code);

      // Every non-null payload is written, and nothing here limits the envelope to one. An empty
      // payload message still costs a tag and a zero length.
      if (this.joinGameReq != null) {
        output.writeMessage(100, this.joinGameReq);
      }
      if (this.joinGameRes != null) {
        output.writeMessage(101, this.joinGameRes);
      }
      if (this.changeJoinTypeReq != null) {
        output.writeMessage(102, this.changeJoinTypeReq);
      }
      if (this.changeJoinTypeRes != null) {
        output.writeMessage(103, this.changeJoinTypeRes);
      }

      if (this.watcherBroadcast != null) {
        output.writeMessage(105, this.watcherBroadcast);
      }

      if (this.readyReq != null) {
        output.writeMessage(110, this.readyReq);
      }
      if (this.readyRes != null) {
        output.writeMessage(111, this.readyRes);
      }

      if (this.captainChooseMembersReq != null) {
        output.writeMessage(120, this.captainChooseMembersReq);
      }
      if (this.captainChooseMembersRes != null) {
        output.writeMessage(121, this.captainChooseMembersRes);
      }

      if (this.speakDoneReq != null) {
        output.writeMessage(130, this.speakDoneReq);
      }
      if (this.speakDoneRes != null) {
        output.writeMessage(131, this.speakDoneRes);
      }

      if (this.captainEditMembersDoneReq != null) {
        output.writeMessage(140, this.captainEditMembersDoneReq);
      }
      if (this.captainEditMembersDoneRes != null) {
        output.writeMessage(141, this.captainEditMembersDoneRes);
      }

      if (this.memberVoteReq != null) {
        output.writeMessage(150, this.memberVoteReq);
      }
      if (this.memberVoteRes != null) {
        output.writeMessage(151, this.memberVoteRes);
      }

      if (this.missionVoteReq != null) {
        output.writeMessage(160, this.missionVoteReq);
      }
      if (this.missionVoteRes != null) {
        output.writeMessage(161, this.missionVoteRes);
      }

      if (this.exitGameReq != null) {
        output.writeMessage(170, this.exitGameReq);
      }
      if (this.exitGameRes != null) {
        output.writeMessage(171, this.exitGameRes);
      }

      if (this.stageBroadcast != null) {
        output.writeMessage(300, this.stageBroadcast);
      }

      if (this.missionDisagreeNotify != null) {
        output.writeMessage(305, this.missionDisagreeNotify);
      }

      if (this.playerStatusBroadcast != null) {
        output.writeMessage(310, this.playerStatusBroadcast);
      }

      if (this.masterChangeBroadcast != null) {
        output.writeMessage(311, this.masterChangeBroadcast);
      }

      // Null entries are skipped and an empty array writes nothing. Both checks must stay
      // identical to the ones in computeSerializedSize.
      if (this.commonNotifies != null && this.commonNotifies.length > 0) {
        for (int i = 0; i < this.commonNotifies.length; i++) {
          GuardCommonNotify element = this.commonNotifies[i];
          if (element != null) {
            output.writeMessage(320, element);
          }
        }
      }

      if (this.heartbeatReq != null) {
        output.writeMessage(400, this.heartbeatReq);
      }
      if (this.heartbeatRes != null) {
        output.writeMessage(401, this.heartbeatRes);
      }

      if (this.changeSeatReq != null) {
        output.writeMessage(410, this.changeSeatReq);
      }
      if (this.changeSeatRes != null) {
        output.writeMessage(411, this.changeSeatRes);
      }

      if (this.interposeReq != null) {
        output.writeMessage(420, this.interposeReq);
      }
      if (this.interposeRes != null) {
        output.writeMessage(421, this.interposeRes);
      }
      if (this.interposeBroadcast != null) {
        output.writeMessage(422, this.interposeBroadcast);
      }

      if (this.stopMicReq != null) {
        output.writeMessage(430, this.stopMicReq);
      }
      if (this.stopMicRes != null) {
        output.writeMessage(431, this.stopMicRes);
      }
      if (this.stopMicBroadcast != null) {
        output.writeMessage(432, this.stopMicBroadcast);
      }

      if (this.masterKickReq != null) {
        output.writeMessage(440, this.masterKickReq);
      }
      if (this.masterKickRes != null) {
        output.writeMessage(441, this.masterKickRes);
      }
      if (this.userKickedNotify != null) {
        output.writeMessage(442, this.userKickedNotify);
      }

      if (this.getStageInfoReq != null) {
        output.writeMessage(450, this.getStageInfoReq);
      }
      if (this.getStageInfoRes != null) {
        output.writeMessage(451, this.getStageInfoRes);
      }
      if (this.getRoundsInfoReq != null) {
    	  output.writeMessage(452, this.getRoundsInfoReq);  
      }
      if (this.getRoundsInfoRes != null) {
    	    output.writeMessage(453, this.getRoundsInfoRes);  
      }
      
      
      
      if (this.likeReq != null) {
	    output.writeMessage(460, this.likeReq);
	  }
	  if (this.likeRes != null) {
	    output.writeMessage(461, this.likeRes);
	  }
	  if (this.likeBroadcast != null) {
	    output.writeMessage(462, this.likeBroadcast);
	  }
	  if (this.roomStarReq != null) {
	    output.writeMessage(470, this.roomStarReq);
	  }
	  if (this.roomStarRes != null) {
	    output.writeMessage(471, this.roomStarRes);
	  }
	  
	  if (this.cardNotify != null) {
		  output.writeMessage(480, this.cardNotify);
	  } 
	  if (this.fetchRoleReq != null) {
		  output.writeMessage(481, this.fetchRoleReq);
	  }
	  if (this.fetchRoleRes != null) {
		  output.writeMessage(482, this.fetchRoleRes);
	  }
      
      if (this.fetchFormWolvesTeamReq != null) {
        output.writeMessage(490, this.fetchFormWolvesTeamReq);
      }
      if (this.fetchFormWolvesTeamRes != null) {
        output.writeMessage(491, this.fetchFormWolvesTeamRes);
      }
      if (this.formWolvesTeamNotify != null) {
        output.writeMessage(492, this.formWolvesTeamNotify);
      }
      if (this.formWolvesTeamPriceNotify != null) {
        output.writeMessage(493, this.formWolvesTeamPriceNotify);
      }
	  
      // The base class output goes last. Its size is counted by the super call at the top of
      // computeSerializedSize, so the two must stay paired.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // The conditions below must mirror writeTo field for field. If they differ, the length
      // prefix written for this message when it is nested will not match the bytes actually
      // emitted.
      int size = super.computeSerializedSize();
      // msgType 1 needs 2 bytes: a 1-byte tag and a 1-byte value. A negative msgType is
      // sign-extended to a 10-byte varint, 11 bytes in all.
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(
          1, this.msgType);

      if (this.header != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(2, this.header);
      }

      // sequence 0 takes 2 bytes and sequence 300 takes 3 bytes: a 1-byte tag plus the 2-byte
      // varint AC 02.
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(3, this.sequence);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(4, this.code);

      // From field 16 upward the tag takes 2 bytes. For example, (100 << 3) | 2 = 802 needs two
      // varint bytes, so each payload costs 2 + length varint + body.
      if (this.joinGameReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(100, this.joinGameReq);
      }
      if (this.joinGameRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(101, this.joinGameRes);
      }
      if (this.changeJoinTypeReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(102, this.changeJoinTypeReq);
      }
      if (this.changeJoinTypeRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(103, this.changeJoinTypeRes);
      }
      if (this.watcherBroadcast != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(105, this.watcherBroadcast);
      }
      if (this.readyReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(110, this.readyReq);
      }
      if (this.readyRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(111, this.readyRes);
      }
      if (this.captainChooseMembersReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(120, this.captainChooseMembersReq);
      }
      if (this.captainChooseMembersRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(121, this.captainChooseMembersRes);
      }
      if (this.speakDoneReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(130, this.speakDoneReq);
      }
      if (this.speakDoneRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(131, this.speakDoneRes);
      }
      if (this.captainEditMembersDoneReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(140, this.captainEditMembersDoneReq);
      }
      if (this.captainEditMembersDoneRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(141, this.captainEditMembersDoneRes);
      }
      if (this.memberVoteReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(150, this.memberVoteReq);
      }
      if (this.memberVoteRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(151, this.memberVoteRes);
      }
      if (this.missionVoteReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(160, this.missionVoteReq);
      }
      if (this.missionVoteRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(161, this.missionVoteRes);
      }
      if (this.exitGameReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(170, this.exitGameReq);
      }
      if (this.exitGameRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(171, this.exitGameRes);
      }
      if (this.stageBroadcast != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(300, this.stageBroadcast);
      }
      if (this.missionDisagreeNotify != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(305, this.missionDisagreeNotify);
      }
      if (this.playerStatusBroadcast != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(310, this.playerStatusBroadcast);
      }
      if (this.masterChangeBroadcast != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(311, this.masterChangeBroadcast);
      }
      if (this.commonNotifies != null && this.commonNotifies.length > 0) {
        for (int i = 0; i < this.commonNotifies.length; i++) {
          GuardCommonNotify element = this.commonNotifies[i];
          if (element != null) {
            // The tag (320 << 3) | 2 = 2562 still fits in 2 varint bytes. An element with a 5-byte
            // body therefore adds 2 + 1 + 5 = 8 bytes.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(320, element);
          }
        }
      }
      if (this.heartbeatReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(400, this.heartbeatReq);
      }
      if (this.heartbeatRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(401, this.heartbeatRes);
      }
      if (this.changeSeatReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(410, this.changeSeatReq);
      }
      if (this.changeSeatRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(411, this.changeSeatRes);
      }
      if (this.interposeReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(420, this.interposeReq);
      }
      if (this.interposeRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(421, this.interposeRes);
      }
      if (this.interposeBroadcast != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(422, this.interposeBroadcast);
      }
      if (this.stopMicReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(430, this.stopMicReq);
      }
      if (this.stopMicRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(431, this.stopMicRes);
      }
      if (this.stopMicBroadcast != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(432, this.stopMicBroadcast);
      }
      if (this.masterKickReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(440, this.masterKickReq);
      }
      if (this.masterKickRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(441, this.masterKickRes);
      }
      if (this.userKickedNotify != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(442, this.userKickedNotify);
      }
      if (this.getStageInfoReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(450, this.getStageInfoReq);
      }
      if (this.getStageInfoRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(451, this.getStageInfoRes);
      }
      if (this.getRoundsInfoReq != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(452, this.getRoundsInfoReq);
      }
      if (this.getRoundsInfoRes != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(453, this.getRoundsInfoRes);
      }
  	  if (this.likeReq != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(460, likeReq);
	  }
	  if (this.likeRes != null) {
	    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(461, likeRes);
	  }
	  if (this.likeBroadcast != null) {
	    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(462, likeBroadcast);
	  }
	  if (this.roomStarReq != null) {
	    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(470, roomStarReq);
	  }
	  if (this.roomStarRes != null) {
	    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(471, roomStarRes);
	  }
	  
	  if (this.cardNotify != null) {
		  size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(480, cardNotify);
	  } 
	  if (this.fetchRoleReq != null) {
		  size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(481, fetchRoleReq);
	  }
	  if (this.fetchRoleRes != null) {
		  size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(482, fetchRoleRes);
	  }
      
      
      
      if (this.fetchFormWolvesTeamReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(490, this.fetchFormWolvesTeamReq);
      }
      if (this.fetchFormWolvesTeamRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(491, this.fetchFormWolvesTeamRes);
      }
      if (this.formWolvesTeamNotify != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(492, this.formWolvesTeamNotify);
      }
      // Field 493 is the highest number here. Its tag, 3946, is still a 2-byte varint, and tags
      // stay 2 bytes up to field 2047.
      if (this.formWolvesTeamPriceNotify != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(493, this.formWolvesTeamPriceNotify);
      }
      
      return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return mergeFields(input);
    }
  }

}
