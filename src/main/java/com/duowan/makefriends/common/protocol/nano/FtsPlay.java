/*
 * Defines protocol-buffer nano message types for a set of requests, responses and one broadcast,
 * all nested in a single interface that serves as their namespace. FtsPlayProto is the envelope:
 * it carries a version number, an optional FtsCommon.PHeader and one slot per payload type, and it
 * hands each payload to that class's own encoder and decoder through writeMessage and readMessage.
 * Each class with fields follows one cycle: the constructor calls clear() to set defaults, writeTo
 * and computeSerializedSize walk the same fields in the same order with the same field numbers,
 * and mergeFrom loops over tags until the input or the enclosing length limit runs out. Scalar
 * fields other than the envelope's version record presence in a private hasBits mask that
 * mergeFrom sets and writeTo checks, while sub-messages use null and repeated fields use array
 * length. Because mergeFrom appends to arrays and merges into sub-messages already present, an
 * instance reused for a second decode must be cleared first.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holds only nested message classes and constant interfaces and declares no members of its own, so
 * callers reach every type as FtsPlay.Name.
 */
public interface FtsPlay {

  /**
   * Envelope message: field 1 is the version, field 2 the header, and field numbers 100 to 123
   * hold the payloads. Nothing in the code limits it to one payload at a time, so writeTo emits
   * every non-null slot and mergeFrom fills every slot whose tag it meets; a receiver has to check
   * each slot it cares about.
   */
  public static final class FtsPlayProto extends
      MessageNano {

    /**
     * Serialized on every write, even at its default of 1, because writeTo has no presence check
     * for it; mergeFrom overwrites it only with values from its accepted list.
     */
    public int protoVersion;

    /**
     * Field 2; null means absent and is skipped on write. mergeFrom creates it the first time its
     * tag appears and merges any later occurrence into the same instance.
     */
    public com.duowan.makefriends.common.protocol.nano.FtsCommon.PHeader header;

    /**
     * Each payload slot from here down maps to one field number, starting with 100 for this one,
     * and is written only when non-null. The tag mergeFrom switches on is field number times 8
     * plus wire type 2, so field 100 is matched by tag 802.
     */
    public PGetNightTeaseModeStatusReq getModeStatusReq;

    public PGetNightTeaseModeStatusRes getModeStatusRes;

    public PEnterNightTeaseZoneReq enterZoneReq;

    public PEnterNightTeaseZoneRes enterZoneRes;

    public PLeaveNightTeaseZoneReq leaveZoneReq;

    public PLeaveNightTeaseZoneRes leaveZoneRes;

    public PUpdateNightTeaseMsgsBroadcast updateMsgsBroadcast;

    public PUserWatchedNightTeaseMsgReq watchedMsgsReq;

    public PUserWatchedNightTeaseMsgRes watchedMsgsRes;

    public PSendNightTeaseMsgReq sendMsgReq;

    public PSendNightTeaseMsgRes sendMsgRes;

    public PGetNightTeaseInfoReq getInfoReq;

    public PGetNightTeaseInfoRes getInfoRes;

    public PGetTeaseMsgsOnExplorePageReq explorePageReq;

    public PGetTeaseMsgsOnExplorePageRes explorePageRes;

    /**
     * Field 115, tag 922; it carries the same list wrapper type that other messages use, not a
     * request or response of its own.
     */
    public PUserNightStatusInfos userStatusInfos;

    /**
     * Field 118, tag 946; the slot numbering jumps from 115 to 118, so tags for 116 and 117 are
     * not matched and go to the unknown-field branch.
     */
    public PGetUserNightStatusInfosReq getUserStatusInfosReq;

    public PGetUserNightStatusInfosRes getUserStatusInfosRes;

    public PNightTeaseReportReq reportReq;

    public PNightTeaseReportRes reportRes;

    public PNightTeaseRecommandTextReq recommandTextReq;

    public PNightTeaseRecommandTextRes recommandTextRes;

    /**
     * Runs clear() so a new envelope starts at version 1 with every slot null and no cached size.
     */
    public FtsPlayProto() {
      clear();
    }

    /**
     * Resets every field in place and returns this for chaining. Call it before reusing an
     * instance with mergeFrom, since mergeFrom merges into whatever header or payload objects are
     * still attached instead of replacing them.
     */
    public FtsPlayProto clear() {
      protoVersion = 1;
      header = null;
      getModeStatusReq = null;
      getModeStatusRes = null;
      enterZoneReq = null;
      enterZoneRes = null;
      leaveZoneReq = null;
      leaveZoneRes = null;
      updateMsgsBroadcast = null;
      watchedMsgsReq = null;
      watchedMsgsRes = null;
      sendMsgReq = null;
      sendMsgRes = null;
      getInfoReq = null;
      getInfoRes = null;
      explorePageReq = null;
      explorePageRes = null;
      userStatusInfos = null;
      getUserStatusInfosReq = null;
      getUserStatusInfosRes = null;
      reportReq = null;
      reportRes = null;
      recommandTextReq = null;
      recommandTextRes = null;
      // Setting -1 marks the cached serialized size as stale, so the next size query recomputes it
      // through computeSerializedSize instead of returning a value from before the reset.
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields in ascending field-number order. Each sub-message goes through writeMessage,
     * which prefixes it with its length, so every nested class's computeSerializedSize must agree
     * exactly with what its own writeTo emits or the prefix will not match the body.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Unconditional write: a version of 1 still costs two bytes, one tag byte for tag 8 and one
      // varint byte for the value.
      output.writeInt32(1, this.protoVersion);
      if (this.header != null) {
        output.writeMessage(2, this.header);
      }
      // From here each payload is guarded only by a null check; an empty payload object that is
      // non-null is still written as a tag plus a zero length.
      if (this.getModeStatusReq != null) {
        output.writeMessage(100, this.getModeStatusReq);
      }
      if (this.getModeStatusRes != null) {
        output.writeMessage(101, this.getModeStatusRes);
      }
      if (this.enterZoneReq != null) {
        output.writeMessage(102, this.enterZoneReq);
      }
      if (this.enterZoneRes != null) {
        output.writeMessage(103, this.enterZoneRes);
      }
      if (this.leaveZoneReq != null) {
        output.writeMessage(104, this.leaveZoneReq);
      }
      if (this.leaveZoneRes != null) {
        output.writeMessage(105, this.leaveZoneRes);
      }
      if (this.updateMsgsBroadcast != null) {
        output.writeMessage(106, this.updateMsgsBroadcast);
      }
      if (this.watchedMsgsReq != null) {
        output.writeMessage(107, this.watchedMsgsReq);
      }
      if (this.watchedMsgsRes != null) {
        output.writeMessage(108, this.watchedMsgsRes);
      }
      if (this.sendMsgReq != null) {
        output.writeMessage(109, this.sendMsgReq);
      }
      if (this.sendMsgRes != null) {
        output.writeMessage(110, this.sendMsgRes);
      }
      if (this.getInfoReq != null) {
        output.writeMessage(111, this.getInfoReq);
      }
      if (this.getInfoRes != null) {
        output.writeMessage(112, this.getInfoRes);
      }
      if (this.explorePageReq != null) {
        output.writeMessage(113, this.explorePageReq);
      }
      if (this.explorePageRes != null) {
        output.writeMessage(114, this.explorePageRes);
      }
      if (this.userStatusInfos != null) {
        output.writeMessage(115, this.userStatusInfos);
      }
      if (this.getUserStatusInfosReq != null) {
        output.writeMessage(118, this.getUserStatusInfosReq);
      }
      if (this.getUserStatusInfosRes != null) {
        output.writeMessage(119, this.getUserStatusInfosRes);
      }
      if (this.reportReq != null) {
        output.writeMessage(120, this.reportReq);
      }
      if (this.reportRes != null) {
        output.writeMessage(121, this.reportRes);
      }
      if (this.recommandTextReq != null) {
        output.writeMessage(122, this.recommandTextReq);
      }
      if (this.recommandTextRes != null) {
        output.writeMessage(123, this.recommandTextRes);
      }
      super.writeTo(output);
    }

    /**
     * Must add exactly the bytes writeTo emits, field for field; a field added to one method and
     * not the other makes the length prefixes of enclosing messages wrong. Each message term
     * covers the tag, the length varint and the body, and for field 100 the tag alone takes two
     * bytes because 802 is above 127.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Counted unconditionally to mirror the unconditional write in writeTo.
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
        .computeInt32Size(1, this.protoVersion);
      if (this.header != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(2, this.header);
      }
      if (this.getModeStatusReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(100, this.getModeStatusReq);
      }
      if (this.getModeStatusRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(101, this.getModeStatusRes);
      }
      if (this.enterZoneReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(102, this.enterZoneReq);
      }
      if (this.enterZoneRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(103, this.enterZoneRes);
      }
      if (this.leaveZoneReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(104, this.leaveZoneReq);
      }
      if (this.leaveZoneRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(105, this.leaveZoneRes);
      }
      if (this.updateMsgsBroadcast != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(106, this.updateMsgsBroadcast);
      }
      if (this.watchedMsgsReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(107, this.watchedMsgsReq);
      }
      if (this.watchedMsgsRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(108, this.watchedMsgsRes);
      }
      if (this.sendMsgReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(109, this.sendMsgReq);
      }
      if (this.sendMsgRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(110, this.sendMsgRes);
      }
      if (this.getInfoReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(111, this.getInfoReq);
      }
      if (this.getInfoRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(112, this.getInfoRes);
      }
      if (this.explorePageReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(113, this.explorePageReq);
      }
      if (this.explorePageRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(114, this.explorePageRes);
      }
      if (this.userStatusInfos != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(115, this.userStatusInfos);
      }
      if (this.getUserStatusInfosReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(118, this.getUserStatusInfosReq);
      }
      if (this.getUserStatusInfosRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(119, this.getUserStatusInfosRes);
      }
      if (this.reportReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(120, this.reportReq);
      }
      if (this.reportRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(121, this.reportRes);
      }
      if (this.recommandTextReq != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(122, this.recommandTextReq);
      }
      if (this.recommandTextRes != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(123, this.recommandTextRes);
      }
      return size;
    }

    /**
     * Reads tags until readTag returns 0, which happens at the end of the buffer or at the current
     * length limit. A tag is field number times 8 plus wire type, so field 1 as a varint is 8 and
     * field 2 as a length-delimited message is 18.
     */
    @Override
    public FtsPlayProto mergeFrom(
        CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Unknown tags are skipped so fields this class does not know do not stop parsing;
          // parseUnknownField returns false on an end-group tag, which ends this message.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Field 1 as a varint.
          case 8: {
            // The value is consumed from the stream before it is checked, so parsing stays aligned
            // even when the switch below rejects it. A rejected value leaves protoVersion at what
            // it held before, which is 1 after clear(); for example a wire value of 2 is not
            // listed and is dropped, while 10 is stored.
            int value = input.readInt32();
            // Only known protocol versions are accepted; others are ignored.
            switch (value) {
              case 1:
              case 10:
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
              case 18:
              case 19:
              case 20:
              case 21:
              case 22:
              case 23:
              case 24:
              case 25:
              case 26:
              case 27:
              case 28:
              case 29:
              case 30:
              case 31:
              case 32:
              case 33:
              case 34:
              case 35:
              case 36:
              case 37:
              case 38:
              case 39:
              case 40:
              case 41:
              case 42:
              case 43:
              case 44:
              case 45:
              case 46:
              case 47:
              case 48:
              case 49:
              case 53:
              case 54:
              case 55:
              case 56:
              case 57:
              case 58:
              case 59:
              case 60:
              case 61:
              case 62:
              case 63:
              case 64:
              case 65:
              case 66:
              case 67:
              case 68:
              case 69:
              case 70:
              case 71:
              case 72:
              case 73:
              case 74:
              case 75:
              case 76:
              case 77:
              case 78:
              case 79:
              case 80:
              case 81:
              case 82:
              case 83:
              case 90:
              case 91:
              case 92:
              case 93:
              case 94:
              case 95:
              case 96:
              case 97:
              case 98:
              case 99:
              case 100:
              case 101:
              case 102:
              case 103:
              case 104:
              case 105:
              case 106:
              case 107:
              case 108:
              case 109:
              case 110:
              case 111:
              case 112:
              case 113:
              case 114:
              case 115:
              case 116:
              case 117:
              case 118:
              case 119:
              case 120:
              case 121:
              case 122:
              case 123:
              case 124:
              case 5201:
              case 5202:
              case 5203:
              case 5204:
              case 5205:
              case 5206:
              case 5207:
              case 5208:
              case 5209:
              case 5210:
              case 5212:
              case 5213:
              case 5214:
              case 6001:
              case 6002:
              case 6003:
              case 6004:
              case 6005:
              case 6006:
              case 6007:
              case 6008:
              case 6101:
              case 6102:
              case 6201:
              case 6202:
              case 6203:
              case 6204:
              case 6301:
              case 6401:
              case 6402:
              case 6403:
              case 6404:
              case 6405:
              case 6406:
              case 6407:
              case 6408:
              case 6409:
              case 6410:
              case 6411:
              case 6412:
              case 6413:
              case 6414:
              case 6415:
              case 6416:
              case 6501:
              case 6502:
              case 6503:
              case 6504:
              case 6505:
              case 6506:
              case 6507:
              case 6508:
              case 6561:
              case 6562:
              case 6563:
              case 6564:
              case 6581:
              case 6582:
              case 6583:
              case 6584:
              case 6601:
              case 6602:
              case 6651:
              case 6652:
              case 6653:
              case 6654:
              case 7001:
              case 7500:
              case 7501:
              case 7502:
              case 7503:
              case 7504:
              case 7505:
              case 7506:
              case 7507:
              case 7508:
              case 7509:
              case 7510:
              case 7511:
              case 7512:
              case 7600:
              case 7601:
              case 7602:
              case 7603:
              case 7604:
              case 7605:
              case 7606:
              case 7607:
              case 7608:
              case 7609:
              case 7610:
              case 7611:
              case 7612:
              case 7701:
              case 8000:
              case 8001:
              case 8002:
              case 8003:
              case 8004:
              case 8005:
              case 8006:
              case 8100:
              case 8101:
              case 8200:
              case 8201:
              case 8202:
              case 8203:
              case 8204:
              case 8205:
              case 8206:
              case 8207:
              case 8208:
              case 8209:
              case 8210:
              case 8211:
              case 8212:
              case 8213:
              case 8214:
              case 8215:
              case 8216:
              case 8217:
              case 8218:
              case 8300:
              case 8301:
              case 8302:
              case 8303:
              case 8304:
              case 8305:
              case 8306:
              case 8307:
              case 8308:
              case 8309:
              case 8310:
              case 8311:
              case 8312:
              case 8313:
              case 8314:
              case 8315:
              case 8316:
              case 8317:
              case 8318:
              case 8319:
              case 8320:
              case 8321:
              case 8322:
              case 8323:
              case 8324:
              case 8325:
              case 8326:
              case 8327:
              case 8328:
              case 8329:
              case 8330:
              case 8331:
              case 8332:
              case 8333:
              case 8334:
              case 8335:
              case 9000:
              case 9001:
              case 9002:
              case 9003:
              case 9004:
              case 9005:
              case 9006:
              case 9007:
              case 9008:
              case 9009:
              case 9010:
              case 9011:
              case 9012:
              case 9013:
              case 9014:
              case 9015:
              case 9016:
              case 9017:
              case 9018:
              case 9019:
              case 10000:
              case 10001:
              case 10002:
              case 10003:
              case 10004:
              case 10005:
              case 10006:
              case 10007:
              case 10008:
              case 10009:
              case 10010:
              case 10011:
              case 10012:
              case 10013:
              case 10014:
              case 10015:
              case 10016:
              case 10017:
              case 10018:
              case 10019:
              case 10020:
              case 10021:
              case 11000:
              case 11001:
              case 11002:
              case 11003:
              case 11004:
              case 11005:
              case 12000:
              case 12001:
              case 12002:
              case 12003:
              case 12004:
              case 12005:
              case 12101:
              case 12102:
              case 12103:
              case 12104:
              case 12130:
              case 13000:
              case 13001:
              case 13002:
              case 13003:
              case 14000:
              case 14001:
              case 14002:
              case 14003:
              case 14004:
              case 14005:
              case 14006:
              case 14007:
              case 14008:
              case 14009:
              case 14010:
              case 14011:
              case 14012:
              case 14013:
              case 14014:
              case 14015:
              case 14016:
              case 14017:
              case 14018:
              case 14020:
              case 14021:
              case 14022:
              case 14023:
              case 14024:
              case 14025:
              case 14026:
              case 14027:
              case 14028:
              case 14029:
              case 14030:
              case 14031:
              case 14032:
              case 14033:
              case 14034:
              case 14035:
              case 14036:
              case 14037:
              case 14038:
              case 14039:
              case 14040:
              case 14041:
              case 14042:
              case 14045:
              case 14046:
              case 14047:
              case 14048:
              case 14049:
              case 14050:
              case 14200:
              case 14201:
              case 14202:
              case 14203:
              case 14204:
              case 14206:
              case 14207:
              case 14208:
              case 14209:
              case 14220:
              case 14221:
              case 14222:
              case 14223:
              case 14224:
              case 14225:
              case 14226:
              case 15001:
              case 15002:
              case 15003:
              case 15004:
              case 16001:
              case 16002:
              case 16003:
              case 16004:
              case 16005:
              case 17001:
              case 17002:
              case 17003:
              case 17004:
              case 17005:
              case 17006:
              case 17007:
              case 17008:
              case 17009:
              case 17010:
              case 17011:
              case 17012:
              case 17013:
              case 17014:
              case 17015:
              case 17016:
              case 17017:
              case 17018:
              case 99901:
              case 99902:
                // Every listed value falls through the stacked case labels to this single
                // assignment; values not listed skip it.
                this.protoVersion = value;
                break;
            }
            // Ends the outer case; without this break control would fall into the header case and
            // try to read a message that is not there.
            break;
          }
          // Field 2, length-delimited.
          case 18: {
            // A repeated header record on the wire merges into the existing object instead of
            // replacing it, so later values overwrite earlier ones only for fields they carry.
            if (this.header == null) {
              this.header = new com.duowan.makefriends.common.protocol.nano.FtsCommon.PHeader();
            }
            // readMessage reads the length prefix, limits the input to that many bytes and calls
            // the header's mergeFrom, so the nested loop stops at the header's end rather than
            // running into the envelope's next field.
            input.readMessage(this.header);
            break;
          }
          // Field 100 length-delimited: 100 * 8 + 2 = 802. Every payload case below follows the
          // same steps of creating the object if null and then merging into it, with tags rising
          // by 8 per field number.
          case 802: {
            if (this.getModeStatusReq == null) {
              this.getModeStatusReq = new PGetNightTeaseModeStatusReq();
            }
            input.readMessage(this.getModeStatusReq);
            break;
          }
          case 810: {
            if (this.getModeStatusRes == null) {
              this.getModeStatusRes = new PGetNightTeaseModeStatusRes();
            }
            input.readMessage(this.getModeStatusRes);
            break;
          }
          case 818: {
            if (this.enterZoneReq == null) {
              this.enterZoneReq = new PEnterNightTeaseZoneReq();
            }
            input.readMessage(this.enterZoneReq);
            break;
          }
          case 826: {
            if (this.enterZoneRes == null) {
              this.enterZoneRes = new PEnterNightTeaseZoneRes();
            }
            input.readMessage(this.enterZoneRes);
            break;
          }
          case 834: {
            if (this.leaveZoneReq == null) {
              this.leaveZoneReq = new PLeaveNightTeaseZoneReq();
            }
            input.readMessage(this.leaveZoneReq);
            break;
          }
          case 842: {
            if (this.leaveZoneRes == null) {
              this.leaveZoneRes = new PLeaveNightTeaseZoneRes();
            }
            input.readMessage(this.leaveZoneRes);
            break;
          }
          case 850: {
            if (this.updateMsgsBroadcast == null) {
              this.updateMsgsBroadcast = new PUpdateNightTeaseMsgsBroadcast();
            }
            input.readMessage(this.updateMsgsBroadcast);
            break;
          }
          case 858: {
            if (this.watchedMsgsReq == null) {
              this.watchedMsgsReq = new PUserWatchedNightTeaseMsgReq();
            }
            input.readMessage(this.watchedMsgsReq);
            break;
          }
          case 866: {
            if (this.watchedMsgsRes == null) {
              this.watchedMsgsRes = new PUserWatchedNightTeaseMsgRes();
            }
            input.readMessage(this.watchedMsgsRes);
            break;
          }
          case 874: {
            if (this.sendMsgReq == null) {
              this.sendMsgReq = new PSendNightTeaseMsgReq();
            }
            input.readMessage(this.sendMsgReq);
            break;
          }
          case 882: {
            if (this.sendMsgRes == null) {
              this.sendMsgRes = new PSendNightTeaseMsgRes();
            }
            input.readMessage(this.sendMsgRes);
            break;
          }
          case 890: {
            if (this.getInfoReq == null) {
              this.getInfoReq = new PGetNightTeaseInfoReq();
            }
            input.readMessage(this.getInfoReq);
            break;
          }
          case 898: {
            if (this.getInfoRes == null) {
              this.getInfoRes = new PGetNightTeaseInfoRes();
            }
            input.readMessage(this.getInfoRes);
            break;
          }
          case 906: {
            if (this.explorePageReq == null) {
              this.explorePageReq = new PGetTeaseMsgsOnExplorePageReq();
            }
            input.readMessage(this.explorePageReq);
            break;
          }
          case 914: {
            if (this.explorePageRes == null) {
              this.explorePageRes = new PGetTeaseMsgsOnExplorePageRes();
            }
            input.readMessage(this.explorePageRes);
            break;
          }
          case 922: {
            if (this.userStatusInfos == null) {
              this.userStatusInfos = new PUserNightStatusInfos();
            }
            input.readMessage(this.userStatusInfos);
            break;
          }
          // Field 118: 118 * 8 + 2 = 946, the first tag after the skipped numbers; tags 930 and
          // 938 would reach the default branch and be discarded.
          case 946: {
            if (this.getUserStatusInfosReq == null) {
              this.getUserStatusInfosReq = new PGetUserNightStatusInfosReq();
            }
            input.readMessage(this.getUserStatusInfosReq);
            break;
          }
          case 954: {
            if (this.getUserStatusInfosRes == null) {
              this.getUserStatusInfosRes = new PGetUserNightStatusInfosRes();
            }
            input.readMessage(this.getUserStatusInfosRes);
            break;
          }
          case 962: {
            if (this.reportReq == null) {
              this.reportReq = new PNightTeaseReportReq();
            }
            input.readMessage(this.reportReq);
            break;
          }
          case 970: {
            if (this.reportRes == null) {
              this.reportRes = new PNightTeaseReportRes();
            }
            input.readMessage(this.reportRes);
            break;
          }
          case 978: {
            if (this.recommandTextReq == null) {
              this.recommandTextReq = new PNightTeaseRecommandTextReq();
            }
            input.readMessage(this.recommandTextReq);
            break;
          }
          case 986: {
            if (this.recommandTextRes == null) {
              this.recommandTextRes = new PNightTeaseRecommandTextRes();
            }
            input.readMessage(this.recommandTextRes);
            break;
          }
        }
      }
    }
  }

  /**
   * Request carrying one unsigned 64-bit value in field 1, tracked by bit 0x1 of hasBits.
   */
  public static final class PGetNightTeaseModeStatusReq extends
      MessageNano {

    /**
     * Only mergeFrom in this class assigns it, and writeTo emits it only when its presence bit is
     * set, so a value held here without the bit never reaches the wire.
     */
    private long userId;

    public PGetNightTeaseModeStatusReq() {
      clear();
    }

    /**
     * Clearing hasBits matters as much as zeroing the value: with the bit left set, writeTo would
     * still emit a zero for field 1.
     */
    public PGetNightTeaseModeStatusReq clear() {
      hasBits = 0;
      userId = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Presence, not value, decides output: a 0 read from the wire keeps its bit and is sent
      // again, while the default 0 after clear() is not.
      if ((hasBits & 0x00000001) != 0) {
        output.writeUInt64(1, this.userId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Mirrors the writeTo condition exactly so the reported size matches the bytes written.
      if ((hasBits & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(1, this.userId);
      }
      return size;
    }

    @Override
    public PGetNightTeaseModeStatusReq mergeFrom(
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
          // Field 1 as a varint; setting the bit after the read records that the sender supplied
          // the field, even if its value is 0.
          case 8: {
            this.userId = input.readUInt64();
            hasBits |= 0x00000001;
            break;
          }
        }
      }
    }

    /**
     * Presence mask with one bit per scalar field; only bit 0x1 is used in this class.
     */
    private int hasBits;
  }

  /**
   * Response with six scalar fields numbered 1 to 6; hasBits bits 0x01 through 0x20 mark them in
   * the same order.
   */
  public static final class PGetNightTeaseModeStatusRes extends
      MessageNano {

    private long modeId;

    private boolean enabled;

    private String modeName;

    private String modeDesc;

    private long expireTime;

    private String modeIcon;

    public PGetNightTeaseModeStatusRes() {
      clear();
    }

    /**
     * Strings start empty rather than null and every presence bit drops, so a cleared instance
     * writes nothing at all.
     */
    public PGetNightTeaseModeStatusRes clear() {
      hasBits = 0;
      modeId = 0L;
      enabled = false;
      modeName = "";
      modeDesc = "";
      expireTime = 0L;
      modeIcon = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Each field is guarded by its own bit; for example hasBits of 0x05 writes fields 1 and 3
      // and skips the other four.
      if ((hasBits & 0x00000001) != 0) {
        output.writeUInt64(1, this.modeId);
      }
      if ((hasBits & 0x00000002) != 0) {
        output.writeBool(2, this.enabled);
      }
      if ((hasBits & 0x00000004) != 0) {
        output.writeString(3, this.modeName);
      }
      if ((hasBits & 0x00000008) != 0) {
        output.writeString(4, this.modeDesc);
      }
      if ((hasBits & 0x00000010) != 0) {
        output.writeUInt64(5, this.expireTime);
      }
      if ((hasBits & 0x00000020) != 0) {
        output.writeString(6, this.modeIcon);
      }
      super.writeTo(output);
    }

    /**
     * Adds a term per present field. Example: with only field 2 present and true, the result is 2
     * bytes, one for tag 16 and one for the bool.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((hasBits & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(1, this.modeId);
      }
      if ((hasBits & 0x00000002) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(2, this.enabled);
      }
      if ((hasBits & 0x00000004) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.modeName);
      }
      if ((hasBits & 0x00000008) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.modeDesc);
      }
      if ((hasBits & 0x00000010) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(5, this.expireTime);
      }
      if ((hasBits & 0x00000020) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(6, this.modeIcon);
      }
      return size;
    }

    @Override
    public PGetNightTeaseModeStatusRes mergeFrom(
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
          // Case labels are field number times 8 plus wire type: 8, 16 and 40 are varints for
          // fields 1, 2 and 5, while 26, 34 and 50 are length-delimited strings for fields 3, 4
          // and 6.
          case 8: {
            this.modeId = input.readUInt64();
            hasBits |= 0x00000001;
            break;
          }
          case 16: {
            this.enabled = input.readBool();
            hasBits |= 0x00000002;
            break;
          }
          case 26: {
            this.modeName = input.readString();
            hasBits |= 0x00000004;
            break;
          }
          case 34: {
            this.modeDesc = input.readString();
            hasBits |= 0x00000008;
            break;
          }
          case 40: {
            this.expireTime = input.readUInt64();
            hasBits |= 0x00000010;
            break;
          }
          case 50: {
            this.modeIcon = input.readString();
            hasBits |= 0x00000020;
            break;
          }
        }
      }
    }

    /**
     * Presence mask for the six fields above, bits 0x01 through 0x20.
     */
    private int hasBits;
  }

  /**
   * Message with no fields. It overrides neither writeTo nor computeSerializedSize, so it keeps
   * MessageNano's base behavior and appears in the envelope as a tag followed by a zero length.
   */
  public static final class PEnterNightTeaseZoneReq extends
      MessageNano {

    public PEnterNightTeaseZoneReq() {
      clear();
    }

    public PEnterNightTeaseZoneReq clear() {
      cachedSize = -1;
      return this;
    }

    /**
     * Skips every tag it meets, so anything a sender puts inside this message is consumed and
     * discarded.
     */
    @Override
    public PEnterNightTeaseZoneReq mergeFrom(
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
  }

  /**
   * Response holding a repeated NightTeaseMsg in field 1.
   */
  public static final class PEnterNightTeaseZoneRes extends
      MessageNano {

    /**
     * Never null after clear(); it starts as the shared zero-length array from
     * NightTeaseMsg.emptyArray(). Null entries placed in it are tolerated and skipped by writeTo
     * and computeSerializedSize.
     */
    public NightTeaseMsg[] msgs;

    public PEnterNightTeaseZoneRes() {
      clear();
    }

    public PEnterNightTeaseZoneRes clear() {
      msgs = NightTeaseMsg.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Each element is written as its own field-1 record, so the list appears on the wire as
      // consecutive tag-10 entries with no count in front.
      if (this.msgs != null && this.msgs.length > 0) {
        for (int i = 0; i < this.msgs.length; i++) {
          NightTeaseMsg element = this.msgs[i];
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
      // Skips null entries exactly as writeTo does; counting them here but not writing them would
      // break the enclosing length prefix.
      if (this.msgs != null && this.msgs.length > 0) {
        for (int i = 0; i < this.msgs.length; i++) {
          NightTeaseMsg element = this.msgs[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public PEnterNightTeaseZoneRes mergeFrom(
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
          // Tag 10 is field 1 length-delimited, one NightTeaseMsg per record.
          case 10: {
            // getRepeatedFieldArrayLength counts this record plus the consecutive tag-10 records
            // after it and rewinds to the first one, so the array grows once for the whole run
            // instead of once per element.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            // New elements are appended after those already held, so a second decode without
            // clear() keeps old messages; for example 2 held and 3 on the wire give an array of 5
            // filled from index 2.
            int i = this.msgs == null ? 0 : this.msgs.length;
            NightTeaseMsg[] newArray =
              new NightTeaseMsg[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.msgs, 0, newArray, 0, i);
            }
            // Every element but the last is followed by readTag to consume the next record's tag,
            // which the count above guarantees is 10.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new NightTeaseMsg();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new NightTeaseMsg();
            // The last element's trailing tag is left for the outer loop's readTag, which decides
            // what comes next.
            input.readMessage(newArray[i]);
            // The field is replaced only after all elements have been read, so an IOException
            // partway through leaves the previous array in place.
            this.msgs = newArray;
            break;
          }
        }
      }
    }
  }

  /**
   * Another message with no fields; it encodes as an empty body and its mergeFrom discards any
   * content.
   */
  public static final class PLeaveNightTeaseZoneReq extends
      MessageNano {

    public PLeaveNightTeaseZoneReq() {
      clear();
    }

    public PLeaveNightTeaseZoneReq clear() {
      cachedSize = -1;
      return this;
    }

    /**
     * Loops only to skip fields until the end of its length limit, keeping the envelope's stream
     * positioned after this record.
     */
    @Override
    public PLeaveNightTeaseZoneReq mergeFrom(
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
  }

  /**
   * Message with no fields, handled the same way as the other empty requests and responses here.
   */
  public static final class PLeaveNightTeaseZoneRes extends
      MessageNano {

    public PLeaveNightTeaseZoneRes() {
      clear();
    }

    public PLeaveNightTeaseZoneRes clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public PLeaveNightTeaseZoneRes mergeFrom(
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
  }

  /**
   * Carries three repeated fields: NightTeaseMsg lists in fields 1 and 2 and unsigned 64-bit
   * values in field 3. Each list is independent, and all three are appended to on decode.
   */
  public static final class PUpdateNightTeaseMsgsBroadcast extends
      MessageNano {

    /**
     * Field 1, starting as the shared empty array.
     */
    public NightTeaseMsg[] updated;

    /**
     * Field 2, starting as the shared empty array.
     */
    public NightTeaseMsg[] added;

    /**
     * Written with one tag per value, but mergeFrom also accepts the packed form, so either
     * encoding from a sender decodes into the same array.
     */
    public long[] removedIds;

    public PUpdateNightTeaseMsgsBroadcast() {
      clear();
    }

    /**
     * Resets all three arrays to shared zero-length instances; without this call a reused
     * broadcast would keep appending to its previous lists.
     */
    public PUpdateNightTeaseMsgsBroadcast clear() {
      updated = NightTeaseMsg.emptyArray();
      added = NightTeaseMsg.emptyArray();
      removedIds = WireFormatNano.EMPTY_LONG_ARRAY;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Lists are written in field order, all field-1 records, then all field-2, then all field-3;
      // within each list the array order is kept.
      if (this.updated != null && this.updated.length > 0) {
        for (int i = 0; i < this.updated.length; i++) {
          NightTeaseMsg element = this.updated[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.added != null && this.added.length > 0) {
        for (int i = 0; i < this.added.length; i++) {
          NightTeaseMsg element = this.added[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      // Each value gets its own tag-24 record; the packed form is never written here.
      if (this.removedIds != null && this.removedIds.length > 0) {
        for (int i = 0; i < this.removedIds.length; i++) {
          output.writeUInt64(3, this.removedIds[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.updated != null && this.updated.length > 0) {
        for (int i = 0; i < this.updated.length; i++) {
          NightTeaseMsg element = this.updated[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, element);
          }
        }
      }
      if (this.added != null && this.added.length > 0) {
        for (int i = 0; i < this.added.length; i++) {
          NightTeaseMsg element = this.added[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(2, element);
          }
        }
      }
      // Sums each value's varint length plus one tag byte per value, since tag 24 fits in one
      // byte. Example: values {5, 300} give data 1 + 2 = 3 bytes plus 2 tag bytes, 5 in all.
      if (this.removedIds != null && this.removedIds.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.removedIds.length; i++) {
          dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64SizeNoTag(this.removedIds[i]);
        }
        size += dataSize;
        size += 1 * this.removedIds.length;
      }
      return size;
    }

    @Override
    public PUpdateNightTeaseMsgsBroadcast mergeFrom(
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
          // Field 1 (tag 10): updated messages, counted and appended in one run as in the
          // single-list responses.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = this.updated == null ? 0 : this.updated.length;
            NightTeaseMsg[] newArray =
              new NightTeaseMsg[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.updated, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new NightTeaseMsg();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new NightTeaseMsg();
            input.readMessage(newArray[i]);
            this.updated = newArray;
            break;
          }
          // Field 2 (tag 18): added messages, with the same count, append and final-element
          // handling on the second array.
          case 18: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = this.added == null ? 0 : this.added.length;
            NightTeaseMsg[] newArray =
              new NightTeaseMsg[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.added, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new NightTeaseMsg();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new NightTeaseMsg();
            input.readMessage(newArray[i]);
            this.added = newArray;
            break;
          }
          // Field 3 unpacked (tag 24): a run of varint records, counted, appended, and read with
          // readTag between them except after the last.
          case 24: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
            int i = this.removedIds == null ? 0 : this.removedIds.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.removedIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            this.removedIds = newArray;
            break;
          }
          // Field 3 packed (tag 26, which is 3 * 8 + 2): one length prefix followed by raw varints
          // with no tags between them.
          case 26: {
            int length = input.readRawVarint32();
            // pushLimit confines reads to the packed bytes and returns the previous limit, which
            // popLimit restores at the end.
            int limit = input.pushLimit(length);
            int arrayLength = 0;
            int startPos = input.getPosition();
            // First pass only counts varints up to the limit to size the array; for example 3
            // bytes holding 5 and 300 count as 2.
            while (input.getBytesUntilLimit() > 0) {
              input.readUInt64();
              arrayLength++;
            }
            // Rewinding to the start of the block lets the second pass read the same values into
            // the array.
            input.rewindToPosition(startPos);
            int i = this.removedIds == null ? 0 : this.removedIds.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.removedIds, 0, newArray, 0, i);
            }
            // No readTag here: packed values carry no tags, so the loop fills every new slot
            // including the last.
            for (; i < newArray.length; ++i) {
              newArray[i] = input.readUInt64();
            }
            this.removedIds = newArray;
            // The outer limit is restored only after every value is read; doing it earlier would
            // let the reads run past the packed block.
            input.popLimit(limit);
            break;
          }
        }
      }
    }
  }

  /**
   * Request listing values in repeated field 1 as unsigned 64-bit numbers; it writes them unpacked
   * but reads both unpacked (tag 8) and packed (tag 10) input.
   */
  public static final class PUserWatchedNightTeaseMsgReq extends
      MessageNano {

    /**
     * Starts as the shared empty long array and is never null after clear().
     */
    public long[] msgIds;

    public PUserWatchedNightTeaseMsgReq() {
      clear();
    }

    public PUserWatchedNightTeaseMsgReq clear() {
      msgIds = WireFormatNano.EMPTY_LONG_ARRAY;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Writes one tag-8 record per value; an empty array writes nothing, so the receiver cannot
      // tell an empty list from a missing one.
      if (this.msgIds != null && this.msgIds.length > 0) {
        for (int i = 0; i < this.msgIds.length; i++) {
          output.writeUInt64(1, this.msgIds[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // One tag byte per value plus each value's varint length; three values each under 128 take 6
      // bytes.
      if (this.msgIds != null && this.msgIds.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.msgIds.length; i++) {
          dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64SizeNoTag(this.msgIds[i]);
        }
        size += dataSize;
        size += 1 * this.msgIds.length;
      }
      return size;
    }

    @Override
    public PUserWatchedNightTeaseMsgReq mergeFrom(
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
          // Unpacked run of tag-8 varints, appended to any values already held.
          case 8: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
            int i = this.msgIds == null ? 0 : this.msgIds.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.msgIds, 0, newArray, 0, i);
            }
            // readTag between values consumes the next tag-8 record; the last value's following
            // tag is left for the outer loop.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            this.msgIds = newArray;
            break;
          }
          // Packed block: counts the varints inside the length limit, rewinds, then reads them
          // into the enlarged array.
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
            int i = this.msgIds == null ? 0 : this.msgIds.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.msgIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.readUInt64();
            }
            this.msgIds = newArray;
            input.popLimit(limit);
            break;
          }
        }
      }
    }
  }

  /**
   * Response with the same shape and encoding rules as the request above: repeated values in field
   * 1, written unpacked and read in either form.
   */
  public static final class PUserWatchedNightTeaseMsgRes extends
      MessageNano {

    public long[] msgIds;

    public PUserWatchedNightTeaseMsgRes() {
      clear();
    }

    public PUserWatchedNightTeaseMsgRes clear() {
      // Resets to the shared empty array so a reused response does not keep values from a previous
      // decode.
      msgIds = WireFormatNano.EMPTY_LONG_ARRAY;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.msgIds != null && this.msgIds.length > 0) {
        for (int i = 0; i < this.msgIds.length; i++) {
          output.writeUInt64(1, this.msgIds[i]);
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Same size rule as the request: one tag byte plus the varint length for each value.
      if (this.msgIds != null && this.msgIds.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.msgIds.length; i++) {
          dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64SizeNoTag(this.msgIds[i]);
        }
        size += dataSize;
        size += 1 * this.msgIds.length;
      }
      return size;
    }

    @Override
    public PUserWatchedNightTeaseMsgRes mergeFrom(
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
          // Tag 8 is field 1 as a varint; the whole run of such records is counted first and
          // appended once.
          case 8: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
            int i = this.msgIds == null ? 0 : this.msgIds.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.msgIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = input.readUInt64();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readUInt64();
            this.msgIds = newArray;
            break;
          }
          // Tag 10 is field 1 length-delimited, the packed form; both branches append into the
          // same msgIds array, so mixed encodings in one message combine in wire order.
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
            int i = this.msgIds == null ? 0 : this.msgIds.length;
            long[] newArray = new long[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.msgIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length; ++i) {
              newArray[i] = input.readUInt64();
            }
            this.msgIds = newArray;
            input.popLimit(limit);
            break;
          }
        }
      }
    }
  }

  /**
   * Request with two unsigned 64-bit fields (1 and 2) and two strings (3 and 4), each with its own
   * hasBits bit in field order, 0x1 through 0x8.
   */
  public static final class PSendNightTeaseMsgReq extends
      MessageNano {

    private long userId;

    private long toUserId;

    private String content;

    private String extraInfo;

    public PSendNightTeaseMsgReq() {
      clear();
    }

    /**
     * Drops every presence bit so a cleared request writes nothing, and resets strings to empty
     * rather than null.
     */
    public PSendNightTeaseMsgReq clear() {
      hasBits = 0;
      userId = 0L;
      toUserId = 0L;
      content = "";
      extraInfo = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // A string set from the wire to an empty string keeps its bit and is written back as a
      // zero-length string, unlike a cleared one, which is skipped.
      if ((hasBits & 0x00000001) != 0) {
        output.writeUInt64(1, this.userId);
      }
      if ((hasBits & 0x00000002) != 0) {
        output.writeUInt64(2, this.toUserId);
      }
      if ((hasBits & 0x00000004) != 0) {
        output.writeString(3, this.content);
      }
      if ((hasBits & 0x00000008) != 0) {
        output.writeString(4, this.extraInfo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each term matches a guarded write in writeTo; string terms include the UTF-8 byte length,
      // not the character count.
      if ((hasBits & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(1, this.userId);
      }
      if ((hasBits & 0x00000002) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(2, this.toUserId);
      }
      if ((hasBits & 0x00000004) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.content);
      }
      if ((hasBits & 0x00000008) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.extraInfo);
      }
      return size;
    }

    @Override
    public PSendNightTeaseMsgReq mergeFrom(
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
          case 8: {
            this.userId = input.readUInt64();
            hasBits |= 0x00000001;
            break;
          }
          case 16: {
            this.toUserId = input.readUInt64();
            hasBits |= 0x00000002;
            break;
          }
          // Tag 26 is field 3 length-delimited; readString decodes the bytes as UTF-8.
          case 26: {
            this.content = input.readString();
            hasBits |= 0x00000004;
            break;
          }
          case 34: {
            this.extraInfo = input.readString();
            hasBits |= 0x00000008;
            break;
          }
        }
      }
    }

    /**
     * Presence mask for the four fields, bits 0x1 through 0x8.
     */
    private int hasBits;
  }

  /**
   * Response pairing an optional NightTeaseMsg in field 1 with an unsigned 64-bit value in field
   * 2.
   */
  public static final class PSendNightTeaseMsgRes extends
      MessageNano {

    /**
     * Presence is tracked by null rather than by hasBits, which is why bit 0x1 of the mask belongs
     * to field 2.
     */
    public NightTeaseMsg msg;

    private long msgId;

    public PSendNightTeaseMsgRes() {
      clear();
    }

    public PSendNightTeaseMsgRes clear() {
      hasBits = 0;
      msg = null;
      msgId = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // The sub-message is written first to keep ascending field order, then the scalar if its bit
      // is set.
      if (this.msg != null) {
        output.writeMessage(1, this.msg);
      }
      if ((hasBits & 0x00000001) != 0) {
        output.writeUInt64(2, this.msgId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.msg != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, this.msg);
      }
      if ((hasBits & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(2, this.msgId);
      }
      return size;
    }

    @Override
    public PSendNightTeaseMsgRes mergeFrom(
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
          // A second field-1 record merges into the same NightTeaseMsg, so later scalar values
          // overwrite earlier ones and fields the later record leaves out keep their earlier
          // values.
          case 10: {
            if (this.msg == null) {
              this.msg = new NightTeaseMsg();
            }
            input.readMessage(this.msg);
            break;
          }
          // Tag 16 is field 2 as a varint.
          case 16: {
            this.msgId = input.readUInt64();
            hasBits |= 0x00000001;
            break;
          }
        }
      }
    }

    private int hasBits;
  }

  /**
   * Request with no fields; it encodes as an empty body and discards any content on decode.
   */
  public static final class PGetNightTeaseInfoReq extends
      MessageNano {

    public PGetNightTeaseInfoReq() {
      clear();
    }

    public PGetNightTeaseInfoReq clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public PGetNightTeaseInfoReq mergeFrom(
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
  }

  /**
   * Response with a NightTeaseMsg in field 1 and five scalars in fields 2 to 6. Bits 0x01 to 0x10
   * map to fields 2 to 6, one place behind the field numbers because field 1 uses null for
   * presence.
   */
  public static final class PGetNightTeaseInfoRes extends
      MessageNano {

    public NightTeaseMsg msg;

    private boolean enabled;

    private String title;

    private String subtitle;

    private long duration;

    private String summary;

    public PGetNightTeaseInfoRes() {
      clear();
    }

    /**
     * Resets the sub-message to null and every scalar with its bit, leaving nothing to write.
     */
    public PGetNightTeaseInfoRes clear() {
      hasBits = 0;
      msg = null;
      enabled = false;
      title = "";
      subtitle = "";
      duration = 0L;
      summary = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.msg != null) {
        output.writeMessage(1, this.msg);
      }
      // Bit 0x1 guards field 2 here, not field 1; keep this offset in mind when adding fields.
      if ((hasBits & 0x00000001) != 0) {
        output.writeBool(2, this.enabled);
      }
      if ((hasBits & 0x00000002) != 0) {
        output.writeString(3, this.title);
      }
      if ((hasBits & 0x00000004) != 0) {
        output.writeString(4, this.subtitle);
      }
      if ((hasBits & 0x00000008) != 0) {
        output.writeUInt64(5, this.duration);
      }
      if ((hasBits & 0x00000010) != 0) {
        output.writeString(6, this.summary);
      }
      super.writeTo(output);
    }

    /**
     * Example: with only the bool in field 2 set, the size is 2 bytes, tag 16 plus the value;
     * adding a 3-byte title adds 1 tag byte, 1 length byte and 3 data bytes for 7 in all.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.msg != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, this.msg);
      }
      if ((hasBits & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(2, this.enabled);
      }
      if ((hasBits & 0x00000002) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.title);
      }
      if ((hasBits & 0x00000004) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.subtitle);
      }
      if ((hasBits & 0x00000008) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(5, this.duration);
      }
      if ((hasBits & 0x00000010) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(6, this.summary);
      }
      return size;
    }

    @Override
    public PGetNightTeaseInfoRes mergeFrom(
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
          // Tag 10 is field 1 length-delimited; the sub-message is created on first sight and
          // merged into afterwards.
          case 10: {
            if (this.msg == null) {
              this.msg = new NightTeaseMsg();
            }
            input.readMessage(this.msg);
            break;
          }
          // Tags 16 and 40 are the varint fields 2 and 5; 26, 34 and 50 are the strings in fields
          // 3, 4 and 6.
          case 16: {
            this.enabled = input.readBool();
            hasBits |= 0x00000001;
            break;
          }
          case 26: {
            this.title = input.readString();
            hasBits |= 0x00000002;
            break;
          }
          case 34: {
            this.subtitle = input.readString();
            hasBits |= 0x00000004;
            break;
          }
          case 40: {
            this.duration = input.readUInt64();
            hasBits |= 0x00000008;
            break;
          }
          case 50: {
            this.summary = input.readString();
            hasBits |= 0x00000010;
            break;
          }
        }
      }
    }

    /**
     * Presence mask for fields 2 to 6, bits 0x01 through 0x10.
     */
    private int hasBits;
  }

  /**
   * Request with no fields, encoded as an empty body; its decoder only skips content.
   */
  public static final class PGetTeaseMsgsOnExplorePageReq extends
      MessageNano {

    public PGetTeaseMsgsOnExplorePageReq() {
      clear();
    }

    public PGetTeaseMsgsOnExplorePageReq clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public PGetTeaseMsgsOnExplorePageReq mergeFrom(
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
  }

  /**
   * Response holding a repeated NightTeaseMsg in field 1, encoded and decoded exactly like the
   * zone-entry response.
   */
  public static final class PGetTeaseMsgsOnExplorePageRes extends
      MessageNano {

    public NightTeaseMsg[] msgs;

    public PGetTeaseMsgsOnExplorePageRes() {
      clear();
    }

    public PGetTeaseMsgsOnExplorePageRes clear() {
      // Starts at the shared empty array so a cleared response writes no records.
      msgs = NightTeaseMsg.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // One field-1 record per non-null element, in array order.
      if (this.msgs != null && this.msgs.length > 0) {
        for (int i = 0; i < this.msgs.length; i++) {
          NightTeaseMsg element = this.msgs[i];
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
      if (this.msgs != null && this.msgs.length > 0) {
        for (int i = 0; i < this.msgs.length; i++) {
          NightTeaseMsg element = this.msgs[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public PGetTeaseMsgsOnExplorePageRes mergeFrom(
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
          // Counts the run of tag-10 records, appends after any held elements, and reads the next
          // tag between elements except after the last.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = this.msgs == null ? 0 : this.msgs.length;
            NightTeaseMsg[] newArray =
              new NightTeaseMsg[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.msgs, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new NightTeaseMsg();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new NightTeaseMsg();
            input.readMessage(newArray[i]);
            this.msgs = newArray;
            break;
          }
        }
      }
    }
  }

  /**
   * Wrapper for a repeated PUserNightStatusInfo in field 1; the envelope carries it in the slot
   * for field 115.
   */
  public static final class PUserNightStatusInfos extends
      MessageNano {

    /**
     * Starts as the shared empty array; null entries are skipped on write.
     */
    public PUserNightStatusInfo[] infos;

    public PUserNightStatusInfos() {
      clear();
    }

    public PUserNightStatusInfos clear() {
      infos = PUserNightStatusInfo.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.infos != null && this.infos.length > 0) {
        for (int i = 0; i < this.infos.length; i++) {
          PUserNightStatusInfo element = this.infos[i];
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
      if (this.infos != null && this.infos.length > 0) {
        for (int i = 0; i < this.infos.length; i++) {
          PUserNightStatusInfo element = this.infos[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public PUserNightStatusInfos mergeFrom(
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
          // Same bulk append as the message lists: count the tag-10 run, grow once, read each
          // element, leave the final trailing tag to the outer loop.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = this.infos == null ? 0 : this.infos.length;
            PUserNightStatusInfo[] newArray =
              new PUserNightStatusInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.infos, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new PUserNightStatusInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new PUserNightStatusInfo();
            input.readMessage(newArray[i]);
            this.infos = newArray;
            break;
          }
        }
      }
    }
  }

  /**
   * Pair of unsigned 64-bit values in fields 1 and 2, each with a presence bit, used as the
   * element type of the status lists.
   */
  public static final class PUserNightStatusInfo extends
      MessageNano {
    /**
     * Volatile so a thread that sees the field as non-null also sees the finished array.
     */
    private static volatile PUserNightStatusInfo[] _emptyArray;
    /**
     * Double-checked lazy initialization: the unlocked check keeps later calls free of locking,
     * and the second check under the shared InternalNano lock stops two threads from each creating
     * an array. The zero-length result is shared by every cleared list; having no slots, it cannot
     * carry data between them.
     */
    public static PUserNightStatusInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PUserNightStatusInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * A Java long holds the unsigned 64-bit wire value; values above Long.MAX_VALUE read back
     * negative but are written back to the same bytes.
     */
    private long first;

    private long second;

    public PUserNightStatusInfo() {
      clear();
    }

    /**
     * Both bits drop with the values, so a cleared pair serializes to zero bytes.
     */
    public PUserNightStatusInfo clear() {
      hasBits = 0;
      first = 0L;
      second = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Example: with only field 2 set to 1, writeTo emits tag 16 and one value byte, and the size
      // is 2.
      if ((hasBits & 0x00000001) != 0) {
        output.writeUInt64(1, this.first);
      }
      if ((hasBits & 0x00000002) != 0) {
        output.writeUInt64(2, this.second);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((hasBits & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(1, this.first);
      }
      if ((hasBits & 0x00000002) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(2, this.second);
      }
      return size;
    }

    @Override
    public PUserNightStatusInfo mergeFrom(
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
          // Tags 8 and 16 are fields 1 and 2 as varints.
          case 8: {
            this.first = input.readUInt64();
            hasBits |= 0x00000001;
            break;
          }
          case 16: {
            this.second = input.readUInt64();
            hasBits |= 0x00000002;
            break;
          }
        }
      }
    }

    private int hasBits;
  }

  /**
   * Request with no fields, encoded as an empty body; its decoder only skips content.
   */
  public static final class PGetUserNightStatusInfosReq extends
      MessageNano {

    public PGetUserNightStatusInfosReq() {
      clear();
    }

    public PGetUserNightStatusInfosReq clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public PGetUserNightStatusInfosReq mergeFrom(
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
  }

  /**
   * Response with two repeated PUserNightStatusInfo lists in fields 1 and 2, encoded and decoded
   * independently of each other.
   */
  public static final class PGetUserNightStatusInfosRes extends
      MessageNano {

    public PUserNightStatusInfo[] infos;

    public PUserNightStatusInfo[] extraInfos;

    public PGetUserNightStatusInfosRes() {
      clear();
    }

    public PGetUserNightStatusInfosRes clear() {
      // Both lists reset to the same shared empty array; assigning a new array later replaces the
      // reference instead of changing the shared one.
      infos = PUserNightStatusInfo.emptyArray();
      extraInfos = PUserNightStatusInfo.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // All field-1 records come before all field-2 records, so the two lists never interleave on
      // output.
      if (this.infos != null && this.infos.length > 0) {
        for (int i = 0; i < this.infos.length; i++) {
          PUserNightStatusInfo element = this.infos[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      if (this.extraInfos != null && this.extraInfos.length > 0) {
        for (int i = 0; i < this.extraInfos.length; i++) {
          PUserNightStatusInfo element = this.extraInfos[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.infos != null && this.infos.length > 0) {
        for (int i = 0; i < this.infos.length; i++) {
          PUserNightStatusInfo element = this.infos[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, element);
          }
        }
      }
      if (this.extraInfos != null && this.extraInfos.length > 0) {
        for (int i = 0; i < this.extraInfos.length; i++) {
          PUserNightStatusInfo element = this.extraInfos[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public PGetUserNightStatusInfosRes mergeFrom(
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
          // Field 1 (tag 10): counted run appended to the first list.
          case 10: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = this.infos == null ? 0 : this.infos.length;
            PUserNightStatusInfo[] newArray =
              new PUserNightStatusInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.infos, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new PUserNightStatusInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new PUserNightStatusInfo();
            input.readMessage(newArray[i]);
            this.infos = newArray;
            break;
          }
          // Field 2 (tag 18): the same append logic applied to the second list, with 18 passed to
          // the counter so only field-2 records are counted.
          case 18: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = this.extraInfos == null ? 0 : this.extraInfos.length;
            PUserNightStatusInfo[] newArray =
              new PUserNightStatusInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.extraInfos, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new PUserNightStatusInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new PUserNightStatusInfo();
            input.readMessage(newArray[i]);
            this.extraInfos = newArray;
            break;
          }
        }
      }
    }
  }

  /**
   * Request carrying one unsigned 64-bit value in field 1, tracked by bit 0x1.
   */
  public static final class PNightTeaseReportReq extends
      MessageNano {

    /**
     * Field 1; only mergeFrom in this class assigns it and sets its presence bit.
     */
    private long value;

    public PNightTeaseReportReq() {
      clear();
    }

    public PNightTeaseReportReq clear() {
      hasBits = 0;
      value = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Written only when the presence bit is set; a 0 read from the wire is sent again, a cleared
      // 0 is not.
      if ((hasBits & 0x00000001) != 0) {
        output.writeUInt64(1, this.value);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if ((hasBits & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(1, this.value);
      }
      return size;
    }

    @Override
    public PNightTeaseReportReq mergeFrom(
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
          // Tag 8 is field 1 as a varint.
          case 8: {
            this.value = input.readUInt64();
            hasBits |= 0x00000001;
            break;
          }
        }
      }
    }

    private int hasBits;
  }

  /**
   * Response with no fields; it encodes as an empty body and its decoder skips anything it finds.
   */
  public static final class PNightTeaseReportRes extends
      MessageNano {

    public PNightTeaseReportRes() {
      clear();
    }

    public PNightTeaseReportRes clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public PNightTeaseReportRes mergeFrom(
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
  }

  /**
   * Request with no fields; it encodes as an empty body and its decoder skips anything it finds.
   */
  public static final class PNightTeaseRecommandTextReq extends
      MessageNano {

    public PNightTeaseRecommandTextReq() {
      clear();
    }

    public PNightTeaseRecommandTextReq clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public PNightTeaseRecommandTextReq mergeFrom(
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
  }

  /**
   * Response with one string in field 1, tracked by bit 0x1.
   */
  public static final class PNightTeaseRecommandTextRes extends
      MessageNano {

    private String text;

    public PNightTeaseRecommandTextRes() {
      clear();
    }

    public PNightTeaseRecommandTextRes clear() {
      hasBits = 0;
      // Empty rather than null, and the cleared bit keeps it off the wire.
      text = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if ((hasBits & 0x00000001) != 0) {
        output.writeString(1, this.text);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Counts tag 10, the length varint and the UTF-8 bytes; a 3-byte string gives 5.
      if ((hasBits & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.text);
      }
      return size;
    }

    @Override
    public PNightTeaseRecommandTextRes mergeFrom(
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
          // Tag 10 is field 1 length-delimited; readString decodes the bytes as UTF-8 and sets the
          // presence bit even for an empty string.
          case 10: {
            this.text = input.readString();
            hasBits |= 0x00000001;
            break;
          }
        }
      }
    }

    private int hasBits;
  }

  /**
   * Plain int constants rather than a Java enum, so the type system does not restrict a variable
   * to these two values.
   */
  public interface PositionType {

    /**
     * <code>kPositionTypeExplorePageMask = 1;</code>
     */
    int kPositionTypeExplorePageMask = 1;

    /**
     * <code>kPositionTypeExplorePageEntrance = 2;</code>
     */
    int kPositionTypeExplorePageEntrance = 2;
  }

  /**
   * Plain int constants for two kinds, 1 and 2; as with the other constant interface, nothing in
   * the types prevents other int values.
   */
  public interface EnumTeaseMsgType {
    int kEnumTeaseMsgTypeText = 1;
    int kEnumTeaseMsgTypeAudio = 2;
  }

  /**
   * Message shared by several responses and the broadcast: an optional FtsCommon.RoomId in field 1
   * and nine scalars in fields 2 to 10, whose presence bits 0x001 to 0x100 run one place behind
   * the field numbers.
   */
  public static final class NightTeaseMsg extends
      MessageNano {
    /**
     * Volatile for the same reason as in PUserNightStatusInfo: a thread that sees it set also sees
     * the completed array.
     */
    private static volatile NightTeaseMsg[] _emptyArray;
    /**
     * Same double-checked lazy initialization under InternalNano.LAZY_INIT_LOCK; every cleared
     * NightTeaseMsg list in this file starts from this one zero-length array.
     */
    public static NightTeaseMsg[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new NightTeaseMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Presence by null; created on the first tag-10 record and merged into on later ones.
     */
    public com.duowan.makefriends.common.protocol.nano.FtsCommon.RoomId roomId;

    private long timestamp;

    private String content;

    private String nickname;

    private long likes;

    private long replies;

    private long views;

    private long shares;

    private long createTime;

    private long updateTime;

    public NightTeaseMsg() {
      clear();
    }

    /**
     * The null room id plus the nine cleared bits cover every field, so a cleared message
     * serializes to zero bytes.
     */
    public NightTeaseMsg clear() {
      hasBits = 0;
      roomId = null;
      timestamp = 0L;
      content = "";
      nickname = "";
      likes = 0L;
      replies = 0L;
      views = 0L;
      shares = 0L;
      createTime = 0L;
      updateTime = 0L;
      cachedSize = -1;
      return this;
    }

    /**
     * Example: with only content set to a 2-byte string, writeTo emits tag 26, length 2 and the
     * two bytes, and computeSerializedSize returns 4.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.roomId != null) {
        output.writeMessage(1, this.roomId);
      }
      if ((hasBits & 0x00000001) != 0) {
        output.writeUInt64(2, this.timestamp);
      }
      if ((hasBits & 0x00000002) != 0) {
        output.writeString(3, this.content);
      }
      if ((hasBits & 0x00000004) != 0) {
        output.writeString(4, this.nickname);
      }
      if ((hasBits & 0x00000008) != 0) {
        output.writeUInt64(5, this.likes);
      }
      if ((hasBits & 0x00000010) != 0) {
        output.writeUInt64(6, this.replies);
      }
      if ((hasBits & 0x00000020) != 0) {
        output.writeUInt64(7, this.views);
      }
      if ((hasBits & 0x00000040) != 0) {
        output.writeUInt64(8, this.shares);
      }
      if ((hasBits & 0x00000080) != 0) {
        output.writeUInt64(9, this.createTime);
      }
      // Bit 0x100 is the ninth bit, for field 10; another scalar would take 0x200 in the same int.
      if ((hasBits & 0x00000100) != 0) {
        output.writeUInt64(10, this.updateTime);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Each guarded term matches one guarded write above; the room id term includes its own
      // length prefix.
      int size = super.computeSerializedSize();
      if (this.roomId != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, this.roomId);
      }
      if ((hasBits & 0x00000001) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(2, this.timestamp);
      }
      if ((hasBits & 0x00000002) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.content);
      }
      if ((hasBits & 0x00000004) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.nickname);
      }
      if ((hasBits & 0x00000008) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(5, this.likes);
      }
      if ((hasBits & 0x00000010) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(6, this.replies);
      }
      if ((hasBits & 0x00000020) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(7, this.views);
      }
      if ((hasBits & 0x00000040) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(8, this.shares);
      }
      if ((hasBits & 0x00000080) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(9, this.createTime);
      }
      if ((hasBits & 0x00000100) != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(10, this.updateTime);
      }
      return size;
    }

    /**
     * Tags 16, 40, 48, 56, 64, 72 and 80 are varint fields 2 and 5 to 10, stepping by 8; 26 and 34
     * are the two strings in fields 3 and 4.
     */
    @Override
    public NightTeaseMsg mergeFrom(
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
          // Tag 10 is field 1; readMessage limits the input to the room id's length so its own
          // loop ends there.
          case 10: {
            if (this.roomId == null) {
              this.roomId = new com.duowan.makefriends.common.protocol.nano.FtsCommon.RoomId();
            }
            input.readMessage(this.roomId);
            break;
          }
          case 16: {
            this.timestamp = input.readUInt64();
            hasBits |= 0x00000001;
            break;
          }
          case 26: {
            this.content = input.readString();
            hasBits |= 0x00000002;
            break;
          }
          case 34: {
            this.nickname = input.readString();
            hasBits |= 0x00000004;
            break;
          }
          case 40: {
            this.likes = input.readUInt64();
            hasBits |= 0x00000008;
            break;
          }
          case 48: {
            this.replies = input.readUInt64();
            hasBits |= 0x00000010;
            break;
          }
          case 56: {
            this.views = input.readUInt64();
            hasBits |= 0x00000020;
            break;
          }
          case 64: {
            this.shares = input.readUInt64();
            hasBits |= 0x00000040;
            break;
          }
          case 72: {
            this.createTime = input.readUInt64();
            hasBits |= 0x00000080;
            break;
          }
          case 80: {
            this.updateTime = input.readUInt64();
            hasBits |= 0x00000100;
            break;
          }
        }
      }
    }

    /**
     * Presence mask for fields 2 to 10, bits 0x001 through 0x100.
     */
    private int hasBits;
  }
}
