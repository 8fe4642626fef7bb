/*
 * Defines the protocol-buffer nano message classes for one module's traffic, each encoding its
 * fields to the protobuf wire format and decoding them back. FtsXHTemplateProto is the envelope.
 * It carries a version, an optional header and up to sixteen request, response and broadcast
 * bodies at field numbers 14000 to 14015, and each body is a class nested below. Several bodies
 * embed XHActionInfo, LoverInfo, HatInfo or ActionCharmInfo records. Each class with fields pairs
 * writeTo with computeSerializedSize, and the two must test the same fields under the same
 * conditions. Decoding runs a tag loop reached through mergeFrom, and every constructor runs clear
 * to reset the message to its defaults.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The interface serves only as a namespace. Types nested in an interface are implicitly public and
 * static, so FtsXHTemplateProto and the other classes can be created without an outer instance.
 */
public interface XHTemplate {
    /**
     * These are plain int constants rather than a Java enum, so the compiler never rejects an
     * out-of-range value. None of the parsers in these classes filter a field against the values
     * 0, 1 and 2.
     */
    interface ActionStatus {
        int ActionStatusNotStartOrEnd = 0;
        int ActionStatusPublic = 2;
        int ActionStatusStart = 1;
    }
    /**
     * PSetLoverUserReq.parseFields keeps only these two values for loverType, and 1 is the value
     * its clear installs. If a type is added here, the parser's case list must gain the same value
     * or the new type is dropped on read.
     */
    interface SetLoverType {
        int SetLoverTypeCancel = 2;
        int SetLoverTypeChoose = 1;
    }
    final class FtsXHTemplateProto extends MessageNano {
        /**
         * Defaults to 1 through clear. It is written even at that default, because writeTo has no
         * presence check for it. On parse, only values from a fixed accepted set replace it.
         */
        public int version;
        /**
         * Optional; null means absent, and then nothing is written for field 2. Parsing merges
         * into an existing instance rather than replacing it.
         */
        public FtsCommon.PHeader header;
        /**
         * This and the fifteen body fields after it map in order to field numbers 14000 through
         * 14015, and null means absent. Nothing here limits a message to one body, so a sender may
         * fill several and every non-null one is encoded.
         */
        public PMasterSetActionInfoReq masterSetActionInfoReq;
        public PMasterSetActionInfoRes masterSetActionInfoRes;
        public PGetRoomActionInfoReq getRoomActionInfoReq;
        public PGetRoomActionInfoRes getRoomActionInfoRes;
        public PActionInfoChangeBroadcast actionInfoChangeBroadcast;
        public PSetLoverUserReq setLoverUserReq;
        public PSetLoverUserRes setLoverUserRes;
        public PGetLoverUserReq getLoverUserReq;
        public PGetLoverUserRes getLoverUserRes;
        public PSeatLoverUserBroadcast seatLoverUserBroadcast;
        public PGetHatInfoReq getHatInfoReq;
        public PGetHatInfoRes getHatInfoRes;
        public PHatBroadcast hatBroadcast;
        public PLoverMatchBroadcast loverMatchBroadcast;
        public PGetGuestActionCharmReq getGuestActionCharmReq;
        public PGetGuestActionCharmRes getGuestActionCharmRes;

        /**
         * Running clear here gives a new envelope version 1 and every body null, the same state as
         * a reused envelope after clear.
         */
        public FtsXHTemplateProto() {
            clear();
        }

        /**
         * Returns this so a reset can be chained. The previous bodies are not emptied; only the
         * references to them are dropped.
         */
        public FtsXHTemplateProto clear() {
            // 1 is itself in the accepted set that parseFields checks, so a cleared envelope keeps
            // its version through a write and read.
            version = 1;
            header = null;
            masterSetActionInfoReq = null;
            masterSetActionInfoRes = null;
            getRoomActionInfoReq = null;
            getRoomActionInfoRes = null;
            actionInfoChangeBroadcast = null;
            setLoverUserReq = null;
            setLoverUserRes = null;
            getLoverUserReq = null;
            getLoverUserRes = null;
            seatLoverUserBroadcast = null;
            getHatInfoReq = null;
            getHatInfoRes = null;
            hatBroadcast = null;
            loverMatchBroadcast = null;
            getGuestActionCharmReq = null;
            getGuestActionCharmRes = null;
            // Resetting cachedSize to -1 marks the cached serialized size as stale, so the next
            // size query recomputes it instead of returning the size of the old contents.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order: version, header, then bodies 14000 to
         * 14015. Each body is a length-delimited message whose tag is the field number times eight
         * plus two. Field 14000 therefore gets tag 112002, which takes three varint bytes and
         * matches the case labels in parseFields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Version goes out unconditionally. With the default 1 it costs two bytes: one for tag
            // 8 and one for the value.
            output.writeInt32(1, version);
            if (header != null) {
                output.writeMessage(2, header);
            }
            if (masterSetActionInfoReq != null) {
                output.writeMessage(14000, masterSetActionInfoReq);
            }
            if (masterSetActionInfoRes != null) {
                output.writeMessage(14001, masterSetActionInfoRes);
            }
            if (getRoomActionInfoReq != null) {
                output.writeMessage(14002, getRoomActionInfoReq);
            }
            if (getRoomActionInfoRes != null) {
                output.writeMessage(14003, getRoomActionInfoRes);
            }
            if (actionInfoChangeBroadcast != null) {
                output.writeMessage(14004, actionInfoChangeBroadcast);
            }
            if (setLoverUserReq != null) {
                output.writeMessage(14005, setLoverUserReq);
            }
            if (setLoverUserRes != null) {
                output.writeMessage(14006, setLoverUserRes);
            }
            if (getLoverUserReq != null) {
                output.writeMessage(14007, getLoverUserReq);
            }
            if (getLoverUserRes != null) {
                output.writeMessage(14008, getLoverUserRes);
            }
            if (seatLoverUserBroadcast != null) {
                output.writeMessage(14009, seatLoverUserBroadcast);
            }
            if (getHatInfoReq != null) {
                output.writeMessage(14010, getHatInfoReq);
            }
            if (getHatInfoRes != null) {
                output.writeMessage(14011, getHatInfoRes);
            }
            if (hatBroadcast != null) {
                output.writeMessage(14012, hatBroadcast);
            }
            if (loverMatchBroadcast != null) {
                output.writeMessage(14013, loverMatchBroadcast);
            }
            if (getGuestActionCharmReq != null) {
                output.writeMessage(14014, getGuestActionCharmReq);
            }
            if (getGuestActionCharmRes != null) {
                output.writeMessage(14015, getGuestActionCharmRes);
            }
            // Runs after the fields, so anything the base class emits follows them;
            // computeSerializedSize starts from the base size to stay in step with this order.
            super.writeTo(output);
        }

        /**
         * Must add exactly what writeTo writes, under the same null checks, because an enclosing
         * writeMessage prefixes this message with this size and a mismatch leaves that length
         * prefix wrong. Example: version 1 plus a masterSetActionInfoReq with no fields set costs
         * 2 bytes for the version and 4 for the body (3 tag bytes and a 1-byte zero length), 6 in
         * all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This is 2 bytes for any version from 0 to 127. It is 3 bytes for larger accepted
            // values such as 5201 or 16005, which need two varint bytes after the one-byte tag.
            size += CodedOutputByteBufferNano.computeInt32Size(1, version);
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, header);
            }
            // Each present body adds its tag (three bytes for these field numbers), a varint
            // length, and the body's own serialized size.
            if (masterSetActionInfoReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14000, masterSetActionInfoReq);
            }
            if (masterSetActionInfoRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14001, masterSetActionInfoRes);
            }
            if (getRoomActionInfoReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14002, getRoomActionInfoReq);
            }
            if (getRoomActionInfoRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14003, getRoomActionInfoRes);
            }
            if (actionInfoChangeBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14004, actionInfoChangeBroadcast);
            }
            if (setLoverUserReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14005, setLoverUserReq);
            }
            if (setLoverUserRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14006, setLoverUserRes);
            }
            if (getLoverUserReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14007, getLoverUserReq);
            }
            if (getLoverUserRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14008, getLoverUserRes);
            }
            if (seatLoverUserBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14009, seatLoverUserBroadcast);
            }
            if (getHatInfoReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14010, getHatInfoReq);
            }
            if (getHatInfoRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14011, getHatInfoRes);
            }
            if (hatBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14012, hatBroadcast);
            }
            if (loverMatchBroadcast != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14013, loverMatchBroadcast);
            }
            if (getGuestActionCharmReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14014, getGuestActionCharmReq);
            }
            if (getGuestActionCharmRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14015, getGuestActionCharmRes);
            }
            return size;
        }

        /**
         * Delegates to parseFields, which has the concrete return type. Fields read from the wire
         * are merged into this instance, so clear the instance first when reusing it for a fresh
         * message.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Loops over tags until readTag returns 0. Each tag is the field number shifted left three
         * bits plus the wire type: 8 is field 1 as a varint, 18 is field 2 length-delimited, and
         * 112002 to 112122 in steps of eight are fields 14000 to 14015 length-delimited.
         */
        public FtsXHTemplateProto parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 marks the end of the input, or the end of the length limit when this
                    // message is read through readMessage, and it ends the loop normally.
                    case 0:
                        return this;
                    case 8: {
                        // Only known values are accepted; others are skipped.
                        int value = input.readInt32();
                        // A value outside this list is consumed and ignored, and version keeps its
                        // previous value, which is 1 after clear. Example: reading 2 keeps version
                        // at 1 because 2 is not listed, while reading 10 sets it to 10. Adding a
                        // case here is the only way for a new value to survive parsing.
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
                            case 15001:
                            case 15002:
                            case 15003:
                            case 15004:
                            case 16001:
                            case 16002:
                            case 16003:
                            case 16004:
                            case 16005: {
                                // Reached only for a listed value. Version has no presence bit, so
                                // a parse that dropped the value looks the same as one that never
                                // saw field 1.
                                version = value;
                                break;
                            }
                        }
                        break;
                    }
                    case 18: {
                        // Reuses an existing header, so repeated occurrences of field 2, or a
                        // merge onto a populated envelope, merge their contents instead of
                        // replacing the object.
                        if (header == null) {
                            header = new FtsCommon.PHeader();
                        }
                        input.readMessage(header);
                        break;
                    }
                    // Tag 112002 is field 14000 with wire type 2. Each body case below follows the
                    // same pattern of creating the body if it is null and then calling
                    // readMessage. readMessage confines reading to the length prefix, so the
                    // nested parser stops at the end of its own body.
                    case 112002: {
                        if (masterSetActionInfoReq == null) {
                            masterSetActionInfoReq = new PMasterSetActionInfoReq();
                        }
                        input.readMessage(masterSetActionInfoReq);
                        break;
                    }
                    case 112010: {
                        if (masterSetActionInfoRes == null) {
                            masterSetActionInfoRes = new PMasterSetActionInfoRes();
                        }
                        input.readMessage(masterSetActionInfoRes);
                        break;
                    }
                    case 112018: {
                        if (getRoomActionInfoReq == null) {
                            getRoomActionInfoReq = new PGetRoomActionInfoReq();
                        }
                        input.readMessage(getRoomActionInfoReq);
                        break;
                    }
                    case 112026: {
                        if (getRoomActionInfoRes == null) {
                            getRoomActionInfoRes = new PGetRoomActionInfoRes();
                        }
                        input.readMessage(getRoomActionInfoRes);
                        break;
                    }
                    case 112034: {
                        if (actionInfoChangeBroadcast == null) {
                            actionInfoChangeBroadcast = new PActionInfoChangeBroadcast();
                        }
                        input.readMessage(actionInfoChangeBroadcast);
                        break;
                    }
                    // Tag 112042 is 14005 times eight plus two and carries the PSetLoverUserReq
                    // body. Like every body here, an existing instance is merged into, so
                    // duplicate occurrences combine.
                    case 112042: {
                        if (setLoverUserReq == null) {
                            setLoverUserReq = new PSetLoverUserReq();
                        }
                        input.readMessage(setLoverUserReq);
                        break;
                    }
                    case 112050: {
                        if (setLoverUserRes == null) {
                            setLoverUserRes = new PSetLoverUserRes();
                        }
                        input.readMessage(setLoverUserRes);
                        break;
                    }
                    case 112058: {
                        if (getLoverUserReq == null) {
                            getLoverUserReq = new PGetLoverUserReq();
                        }
                        input.readMessage(getLoverUserReq);
                        break;
                    }
                    case 112066: {
                        if (getLoverUserRes == null) {
                            getLoverUserRes = new PGetLoverUserRes();
                        }
                        input.readMessage(getLoverUserRes);
                        break;
                    }
                    case 112074: {
                        if (seatLoverUserBroadcast == null) {
                            seatLoverUserBroadcast = new PSeatLoverUserBroadcast();
                        }
                        input.readMessage(seatLoverUserBroadcast);
                        break;
                    }
                    case 112082: {
                        if (getHatInfoReq == null) {
                            getHatInfoReq = new PGetHatInfoReq();
                        }
                        input.readMessage(getHatInfoReq);
                        break;
                    }
                    case 112090: {
                        if (getHatInfoRes == null) {
                            getHatInfoRes = new PGetHatInfoRes();
                        }
                        input.readMessage(getHatInfoRes);
                        break;
                    }
                    case 112098: {
                        if (hatBroadcast == null) {
                            hatBroadcast = new PHatBroadcast();
                        }
                        input.readMessage(hatBroadcast);
                        break;
                    }
                    case 112106: {
                        if (loverMatchBroadcast == null) {
                            loverMatchBroadcast = new PLoverMatchBroadcast();
                        }
                        input.readMessage(loverMatchBroadcast);
                        break;
                    }
                    case 112114: {
                        if (getGuestActionCharmReq == null) {
                            getGuestActionCharmReq = new PGetGuestActionCharmReq();
                        }
                        input.readMessage(getGuestActionCharmReq);
                        break;
                    }
                    // Tag 112122 is 14015 times eight plus two, the last body. A new body field
                    // would need its tag computed the same way and matching entries in writeTo and
                    // computeSerializedSize.
                    case 112122: {
                        if (getGuestActionCharmRes == null) {
                            getGuestActionCharmRes = new PGetGuestActionCharmRes();
                        }
                        input.readMessage(getGuestActionCharmRes);
                        break;
                    }
                    // Unknown tags, including body field numbers this class does not list, are
                    // skipped by parseUnknownField so that messages with extra fields still
                    // decode. It returns false only for an end-group tag, which ends this
                    // message's parse.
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
     * Record of eight unsigned 64-bit values, one boolean and one string at fields 1 to 10, each
     * with a presence bit in bitField0. Its fields are private, and in this class only clear and
     * parseFields assign them. It is embedded at field 1 of three response and broadcast bodies.
     */
    final class XHActionInfo extends MessageNano {
        /**
         * Presence mask in which bit n-1 set means field n was read and will be written. Example:
         * after reading only fields 1 and 9 the mask is 0x101, and writeTo emits just those two
         * fields.
         */
        private int bitField0;
        private long firstValue;
        private long secondValue;
        /**
         * Written only when bit 0x4 is set. A parsed false is therefore sent again, while the
         * unset default false is not.
         */
        private boolean flag;
        private long fourthValue;
        private long fifthValue;
        private long sixthValue;
        private long seventhValue;
        private long eighthValue;
        /**
         * Starts as an empty string rather than null, and it is encoded only when reading field 9
         * has set bit 0x100.
         */
        private String label;
        private long tenthValue;

        public XHActionInfo() {
            clear();
        }

        /**
         * Zeroes the mask along with the values. If only the values were cleared, the bits would
         * stay set and writeTo would emit zeros and an empty label as if they had been received.
         */
        public XHActionInfo clear() {
            bitField0 = 0;
            firstValue = 0L;
            secondValue = 0L;
            flag = false;
            fourthValue = 0L;
            fifthValue = 0L;
            sixthValue = 0L;
            seventhValue = 0L;
            eighthValue = 0L;
            label = "";
            tenthValue = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Each field is gated by its presence bit rather than by comparison with its default, so a
         * received zero is encoded again. Unsigned 64-bit values are varints: 0 costs 2 bytes with
         * its tag, and a value with the top bit set costs 11.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 0x00000001) != 0) {
                output.writeUInt64(1, firstValue);
            }
            if ((bitField0 & 0x00000002) != 0) {
                output.writeUInt64(2, secondValue);
            }
            if ((bitField0 & 0x00000004) != 0) {
                output.writeBool(3, flag);
            }
            if ((bitField0 & 0x00000008) != 0) {
                output.writeUInt64(4, fourthValue);
            }
            if ((bitField0 & 0x00000010) != 0) {
                output.writeUInt64(5, fifthValue);
            }
            if ((bitField0 & 0x00000020) != 0) {
                output.writeUInt64(6, sixthValue);
            }
            if ((bitField0 & 0x00000040) != 0) {
                output.writeUInt64(7, seventhValue);
            }
            if ((bitField0 & 0x00000080) != 0) {
                output.writeUInt64(8, eighthValue);
            }
            if ((bitField0 & 0x00000100) != 0) {
                // Strings are written as length-delimited UTF-8 under tag 74, which is field 9
                // with wire type 2.
                output.writeString(9, label);
            }
            if ((bitField0 & 0x00000200) != 0) {
                output.writeUInt64(10, tenthValue);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo bit for bit, so a field added to one must be added to the other with the
         * same mask. Example: with only firstValue = 300 present the size is 3, one tag byte plus
         * a two-byte varint.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, firstValue);
            }
            if ((bitField0 & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, secondValue);
            }
            if ((bitField0 & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, flag);
            }
            if ((bitField0 & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, fourthValue);
            }
            if ((bitField0 & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, fifthValue);
            }
            if ((bitField0 & 0x00000020) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, sixthValue);
            }
            if ((bitField0 & 0x00000040) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, seventhValue);
            }
            if ((bitField0 & 0x00000080) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, eighthValue);
            }
            if ((bitField0 & 0x00000100) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(9, label);
            }
            if ((bitField0 & 0x00000200) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(10, tenthValue);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Each case stores the value and then sets its bit. Both steps are needed, because a
         * stored value without its bit is never written. If a field occurs more than once, the
         * last occurrence wins.
         */
        public XHActionInfo parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        firstValue=input.readUInt64();
                        bitField0 |= 0x00000001;
                        break;
                    }
                    case 16: {
                        secondValue=input.readUInt64();
                        bitField0 |= 0x00000002;
                        break;
                    }
                    case 24: {
                        flag=input.readBool();
                        bitField0 |= 0x00000004;
                        break;
                    }
                    case 32: {
                        fourthValue=input.readUInt64();
                        bitField0 |= 0x00000008;
                        break;
                    }
                    case 40: {
                        fifthValue=input.readUInt64();
                        bitField0 |= 0x00000010;
                        break;
                    }
                    case 48: {
                        sixthValue=input.readUInt64();
                        bitField0 |= 0x00000020;
                        break;
                    }
                    case 56: {
                        seventhValue=input.readUInt64();
                        bitField0 |= 0x00000040;
                        break;
                    }
                    case 64: {
                        eighthValue=input.readUInt64();
                        bitField0 |= 0x00000080;
                        break;
                    }
                    // Tag 74 is field 9 length-delimited; it is the only field in this record that
                    // is not a varint.
                    case 74: {
                        label=input.readString();
                        bitField0 |= 0x00000100;
                        break;
                    }
                    case 80: {
                        tenthValue=input.readUInt64();
                        bitField0 |= 0x00000200;
                        break;
                    }
                    // Unknown fields are skipped and not stored, so parsing a record and writing
                    // it back drops any field outside 1 to 10.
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
     * Message with no fields of its own. It inherits the base writeTo and computeSerializedSize,
     * so it encodes to zero bytes, and as an envelope body it costs only its 3-byte tag and a
     * 1-byte zero length.
     */
    final class PGetRoomActionInfoReq extends MessageNano {

        public PGetRoomActionInfoReq() {
            clear();
        }

        public PGetRoomActionInfoReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Skips every field it meets until the end of input, so any content a sender includes is
         * accepted and discarded.
         */
        public PGetRoomActionInfoReq parseFields(CodedInputByteBufferNano input) throws IOException {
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
     * Wraps one optional XHActionInfo at field 1. PActionInfoChangeBroadcast and
     * PGetRoomActionInfoRes have the same field number and type, so their encoded bytes have the
     * same shape.
     */
    final class PMasterSetActionInfoRes extends MessageNano {
        /**
         * Null means absent; writeTo then emits nothing for it and computeSerializedSize adds
         * nothing.
         */
        public XHActionInfo actionInfo;

        public PMasterSetActionInfoRes() {
            clear();
        }

        public PMasterSetActionInfoRes clear() {
            actionInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (actionInfo != null) {
                output.writeMessage(1, actionInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (actionInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, actionInfo);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PMasterSetActionInfoRes parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 length-delimited. An existing actionInfo is merged into,
                    // so if field 1 appears twice, the second occurrence updates only the fields
                    // it carries and keeps the rest from the first.
                    case 10: {
                        if (actionInfo == null) {
                            actionInfo = new XHActionInfo();
                        }
                        input.readMessage(actionInfo);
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
    }
    /**
     * Same single-field shape as PMasterSetActionInfoRes, carried in the envelope at field 14004.
     */
    final class PActionInfoChangeBroadcast extends MessageNano {
        public XHActionInfo actionInfo;

        public PActionInfoChangeBroadcast() {
            clear();
        }

        public PActionInfoChangeBroadcast clear() {
            actionInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (actionInfo != null) {
                output.writeMessage(1, actionInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (actionInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, actionInfo);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PActionInfoChangeBroadcast parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (actionInfo == null) {
                            actionInfo = new XHActionInfo();
                        }
                        input.readMessage(actionInfo);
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
    }
    /**
     * Same shape again, at envelope field 14003. Its request counterpart at field 14002,
     * PGetRoomActionInfoReq, has no fields.
     */
    final class PGetRoomActionInfoRes extends MessageNano {
        public XHActionInfo actionInfo;

        public PGetRoomActionInfoRes() {
            clear();
        }

        public PGetRoomActionInfoRes clear() {
            actionInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (actionInfo != null) {
                output.writeMessage(1, actionInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (actionInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, actionInfo);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PGetRoomActionInfoRes parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (actionInfo == null) {
                            actionInfo = new XHActionInfo();
                        }
                        input.readMessage(actionInfo);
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
    }
    /**
     * Request body with two unsigned 64-bit values at fields 1 and 2, each present only when its
     * bit in bitField0 is set. It sits at envelope field 14000.
     */
    final class PMasterSetActionInfoReq extends MessageNano {
        private int bitField0;
        private long firstValue;
        private long secondValue;

        public PMasterSetActionInfoReq() {
            clear();
        }

        public PMasterSetActionInfoReq clear() {
            bitField0 = 0;
            firstValue = 0L;
            secondValue = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 0x00000001) != 0) {
                output.writeUInt64(1, firstValue);
            }
            if ((bitField0 & 0x00000002) != 0) {
                output.writeUInt64(2, secondValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, firstValue);
            }
            if ((bitField0 & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, secondValue);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Tags 8 and 16 are fields 1 and 2 as varints. A field 1 or 2 sent with another wire type,
         * for example tag 10, matches neither case and falls to the default skip.
         */
        public PMasterSetActionInfoReq parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        firstValue=input.readUInt64();
                        bitField0 |= 0x00000001;
                        break;
                    }
                    case 16: {
                        secondValue=input.readUInt64();
                        bitField0 |= 0x00000002;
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
    }
    /**
     * Holds a single optional unsigned 64-bit value at field 1, gated by bit 0x1; it is the
     * envelope body at field 14007.
     */
    final class PGetLoverUserReq extends MessageNano {
        private int bitField0;
        private long value;

        public PGetLoverUserReq() {
            clear();
        }

        public PGetLoverUserReq clear() {
            bitField0 = 0;
            value = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A parsed 0 is still written, because presence is tracked by the bit and not by the
            // value.
            if ((bitField0 & 0x00000001) != 0) {
                output.writeUInt64(1, value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, value);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PGetLoverUserReq parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        value=input.readUInt64();
                        bitField0 |= 0x00000001;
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
    }
    /**
     * Carries an optional unsigned value at field 1 plus a repeated list of LoverInfo at field 2.
     * PGetLoverUserRes and PSeatLoverUserBroadcast use this same layout and the same parsing
     * steps.
     */
    final class PLoverMatchBroadcast extends MessageNano {
        private int bitField0;
        private long value;
        /**
         * Not null after clear, which installs the shared empty array. writeTo and
         * computeSerializedSize treat a null array like an empty list, and parseFields treats it
         * as length 0.
         */
        public LoverInfo[] loverInfos;

        public PLoverMatchBroadcast() {
            clear();
        }

        public PLoverMatchBroadcast clear() {
            bitField0 = 0;
            value = 0L;
            // Uses the shared zero-length array, so a cleared message allocates nothing for the
            // list. parseFields replaces the array rather than writing into it, so the shared
            // instance stays empty.
            loverInfos = LoverInfo.getEmptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 0x00000001) != 0) {
                output.writeUInt64(1, value);
            }
            // Each element goes out as its own occurrence of field 2, in array order. Null slots
            // are skipped rather than written as empty messages, so a list containing nulls reads
            // back shorter.
            if (loverInfos != null && loverInfos.length > 0) {
                for (int i = 0; i < loverInfos.length; i++) {
                    LoverInfo element = loverInfos[i];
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
            if ((bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, value);
            }
            // Uses the same null and empty handling as writeTo, so size and output agree even when
            // the array has null slots.
            if (loverInfos != null && loverInfos.length > 0) {
                for (int i = 0; i < loverInfos.length; i++) {
                    LoverInfo element = loverInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PLoverMatchBroadcast parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        value=input.readUInt64();
                        bitField0 |= 0x00000001;
                        break;
                    }
                    // Tag 18 is field 2 length-delimited. getRepeatedFieldArrayLength counts the
                    // back-to-back tag-18 records, starting with the one whose tag was just read,
                    // and then rewinds. All of them are then read in one pass and appended after
                    // the existing elements.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = loverInfos == null ? 0 : loverInfos.length;
                        // Example: with 2 elements already held and 3 consecutive records on the
                        // wire, arrayLength is 3 and the new array has length 5. Slots 0 and 1 are
                        // copied, and slots 2 to 4 are filled below.
                        LoverInfo[] newArray = new LoverInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(loverInfos, 0, newArray, 0, i);
                        }
                        // Reads every record except the last, consuming the repeated tag after
                        // each so the next readMessage starts on a record body. In the example
                        // this loop runs for i = 2 and 3.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LoverInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new LoverInfo();
                        // The tag after the last record belongs to whatever field comes next, and
                        // the outer loop reads it; reading it here would lose it. In the example
                        // this fills slot 4.
                        input.readMessage(newArray[i]);
                        // The array is swapped in only after all reads succeed, so if a read
                        // throws, loverInfos still holds the old list.
                        loverInfos = newArray;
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
    }
    /**
     * Same value-plus-list layout as the LoverInfo bodies, but the repeated field 2 holds
     * ActionCharmInfo. It is carried at envelope field 14015.
     */
    final class PGetGuestActionCharmRes extends MessageNano {
        private int bitField0;
        private long value;
        /**
         * Starts as the shared empty array. Parsing replaces it with a longer copy each time a run
         * of field-2 records appears, so two separated runs both end up in the list in wire order.
         */
        public ActionCharmInfo[] actionCharmInfos;

        public PGetGuestActionCharmRes() {
            clear();
        }

        public PGetGuestActionCharmRes clear() {
            bitField0 = 0;
            value = 0L;
            actionCharmInfos = ActionCharmInfo.getEmptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 0x00000001) != 0) {
                output.writeUInt64(1, value);
            }
            if (actionCharmInfos != null && actionCharmInfos.length > 0) {
                for (int i = 0; i < actionCharmInfos.length; i++) {
                    ActionCharmInfo element = actionCharmInfos[i];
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
            if ((bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, value);
            }
            if (actionCharmInfos != null && actionCharmInfos.length > 0) {
                for (int i = 0; i < actionCharmInfos.length; i++) {
                    ActionCharmInfo element = actionCharmInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PGetGuestActionCharmRes parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        value=input.readUInt64();
                        bitField0 |= 0x00000001;
                        break;
                    }
                    // Follows the same grow-and-append steps as PLoverMatchBroadcast. It counts
                    // the run of tag 18, copies the old elements, reads each new one, and leaves
                    // the final following tag to the outer loop.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = actionCharmInfos == null ? 0 : actionCharmInfos.length;
                        ActionCharmInfo[] newArray = new ActionCharmInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(actionCharmInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ActionCharmInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new ActionCharmInfo();
                        input.readMessage(newArray[i]);
                        // Assigned only after the last element is read, so a failure partway
                        // through keeps the previous array intact.
                        actionCharmInfos = newArray;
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
    }
    /**
     * Request body with two unsigned 64-bit values at fields 1 and 2 and a loverType at field 3
     * limited to the SetLoverType values. It sits at envelope field 14005.
     */
    final class PSetLoverUserReq extends MessageNano {
        private int bitField0;
        private long firstValue;
        private long secondValue;
        /**
         * Defaults to 1 after clear but has no presence bit then, so a fresh request sends no
         * field 3 at all. Only a parsed 1 or 2 sets bit 0x4.
         */
        private int loverType;

        public PSetLoverUserReq() {
            clear();
        }

        public PSetLoverUserReq clear() {
            bitField0 = 0;
            firstValue = 0L;
            secondValue = 0L;
            loverType = 1;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 0x00000001) != 0) {
                output.writeUInt64(1, firstValue);
            }
            if ((bitField0 & 0x00000002) != 0) {
                output.writeUInt64(2, secondValue);
            }
            if ((bitField0 & 0x00000004) != 0) {
                // Written as an int32. Both accepted values fit in one varint byte, so field 3
                // costs 2 bytes.
                output.writeInt32(3, loverType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, firstValue);
            }
            if ((bitField0 & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, secondValue);
            }
            if ((bitField0 & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, loverType);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PSetLoverUserReq parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        firstValue=input.readUInt64();
                        bitField0 |= 0x00000001;
                        break;
                    }
                    case 16: {
                        secondValue=input.readUInt64();
                        bitField0 |= 0x00000002;
                        break;
                    }
                    // Tag 24 is field 3 as a varint. The value is kept only if it is 1 or 2. Any
                    // other value, such as 0 or 3, is consumed and dropped, and loverType and its
                    // bit stay as they were.
                    case 24: {
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2: {
                                loverType = value;
                                bitField0 |= 0x00000004;
                                break;
                            }
                        }
                        // This break leaves the outer tag switch; the inner break only leaves the
                        // value switch.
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
    }
    /**
     * Record of two optional unsigned 64-bit values at fields 1 and 2. It is the element type of
     * the list in PGetGuestActionCharmRes.
     */
    final class ActionCharmInfo extends MessageNano {
        /**
         * Shared zero-length array created on first use. It is volatile so that a thread that sees
         * it as non-null also sees it fully built.
         */
        private static volatile ActionCharmInfo[] emptyArray;
        private int bitField0;
        private long firstValue;
        private long secondValue;

        /**
         * Uses double-checked initialisation: the unlocked check avoids the lock after first use,
         * and the second check under InternalNano.LAZY_INIT_LOCK stops two threads from each
         * creating an array. Every caller receives an array of length 0.
         */
        public static ActionCharmInfo[] getEmptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new ActionCharmInfo[0];
                    }
                }
            }
            return emptyArray;
        }

        public ActionCharmInfo() {
            clear();
        }

        public ActionCharmInfo clear() {
            bitField0 = 0;
            firstValue = 0L;
            secondValue = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 0x00000001) != 0) {
                output.writeUInt64(1, firstValue);
            }
            if ((bitField0 & 0x00000002) != 0) {
                output.writeUInt64(2, secondValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, firstValue);
            }
            if ((bitField0 & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, secondValue);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public ActionCharmInfo parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        firstValue=input.readUInt64();
                        bitField0 |= 0x00000001;
                        break;
                    }
                    case 16: {
                        secondValue=input.readUInt64();
                        bitField0 |= 0x00000002;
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
    }
    /**
     * Holds a single optional unsigned 64-bit value at field 1 under bit 0x1, like
     * PGetLoverUserReq. It is the envelope body at field 14010.
     */
    final class PGetHatInfoReq extends MessageNano {
        private int bitField0;
        private long value;

        public PGetHatInfoReq() {
            clear();
        }

        public PGetHatInfoReq clear() {
            bitField0 = 0;
            value = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 0x00000001) != 0) {
                output.writeUInt64(1, value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, value);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PGetHatInfoReq parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        value=input.readUInt64();
                        bitField0 |= 0x00000001;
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
    }
    /**
     * Same layout and parse logic as PLoverMatchBroadcast, at envelope field 14008.
     */
    final class PGetLoverUserRes extends MessageNano {
        private int bitField0;
        private long value;
        public LoverInfo[] loverInfos;

        public PGetLoverUserRes() {
            clear();
        }

        public PGetLoverUserRes clear() {
            bitField0 = 0;
            value = 0L;
            loverInfos = LoverInfo.getEmptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 0x00000001) != 0) {
                output.writeUInt64(1, value);
            }
            if (loverInfos != null && loverInfos.length > 0) {
                for (int i = 0; i < loverInfos.length; i++) {
                    LoverInfo element = loverInfos[i];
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
            if ((bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, value);
            }
            if (loverInfos != null && loverInfos.length > 0) {
                for (int i = 0; i < loverInfos.length; i++) {
                    LoverInfo element = loverInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PGetLoverUserRes parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        value=input.readUInt64();
                        bitField0 |= 0x00000001;
                        break;
                    }
                    // Appends the consecutive run of field-2 records. A merge onto an instance
                    // that already holds a list keeps the old entries in front.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = loverInfos == null ? 0 : loverInfos.length;
                        LoverInfo[] newArray = new LoverInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(loverInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LoverInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new LoverInfo();
                        input.readMessage(newArray[i]);
                        loverInfos = newArray;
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
    }
    /**
     * Uses the value-plus-LoverInfo-list layout at envelope field 14009. With the value unset and
     * an empty list, it encodes to zero bytes.
     */
    final class PSeatLoverUserBroadcast extends MessageNano {
        private int bitField0;
        private long value;
        public LoverInfo[] loverInfos;

        public PSeatLoverUserBroadcast() {
            clear();
        }

        public PSeatLoverUserBroadcast clear() {
            bitField0 = 0;
            value = 0L;
            loverInfos = LoverInfo.getEmptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 0x00000001) != 0) {
                output.writeUInt64(1, value);
            }
            if (loverInfos != null && loverInfos.length > 0) {
                for (int i = 0; i < loverInfos.length; i++) {
                    LoverInfo element = loverInfos[i];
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
            if ((bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, value);
            }
            if (loverInfos != null && loverInfos.length > 0) {
                for (int i = 0; i < loverInfos.length; i++) {
                    LoverInfo element = loverInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PSeatLoverUserBroadcast parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        value=input.readUInt64();
                        bitField0 |= 0x00000001;
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = loverInfos == null ? 0 : loverInfos.length;
                        LoverInfo[] newArray = new LoverInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(loverInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LoverInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new LoverInfo();
                        input.readMessage(newArray[i]);
                        loverInfos = newArray;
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
    }
    /**
     * Holds an optional unsigned value at field 1 and two optional HatInfo records at fields 2 and
     * 3; PGetHatInfoRes has the same layout. The two HatInfo fields are independent, and either
     * may be null.
     */
    final class PHatBroadcast extends MessageNano {
        private int bitField0;
        private long value;
        public HatInfo hatInfo;
        public HatInfo secondHatInfo;

        public PHatBroadcast() {
            clear();
        }

        public PHatBroadcast clear() {
            bitField0 = 0;
            value = 0L;
            hatInfo = null;
            secondHatInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 0x00000001) != 0) {
                output.writeUInt64(1, value);
            }
            // Nested records are written only when non-null. Unlike the scalar value they need no
            // presence bit, because null serves that role.
            if (hatInfo != null) {
                output.writeMessage(2, hatInfo);
            }
            if (secondHatInfo != null) {
                output.writeMessage(3, secondHatInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, value);
            }
            if (hatInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, hatInfo);
            }
            if (secondHatInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, secondHatInfo);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PHatBroadcast parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        value=input.readUInt64();
                        bitField0 |= 0x00000001;
                        break;
                    }
                    case 18: {
                        if (hatInfo == null) {
                            hatInfo = new HatInfo();
                        }
                        input.readMessage(hatInfo);
                        break;
                    }
                    // Tag 26 is field 3 length-delimited, the second HatInfo. As with field 2, an
                    // existing instance is merged into rather than replaced.
                    case 26: {
                        if (secondHatInfo == null) {
                            secondHatInfo = new HatInfo();
                        }
                        input.readMessage(secondHatInfo);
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
    }
    /**
     * Record of five optional fields, each with its own bit in bitField0: unsigned values at
     * fields 1 and 3, an int32 mode at field 2 limited to 0 or 1, a boolean at field 4 and a
     * string at field 5.
     */
    final class HatInfo extends MessageNano {
        private int bitField0;
        private long firstValue;
        /**
         * Parsing accepts only 0 or 1. The default 0 is also the cleared value, so only bit 0x2
         * tells an unsent mode apart from a received 0.
         */
        private int mode;
        private long thirdValue;
        private boolean enabled;
        private String label;

        public HatInfo() {
            clear();
        }

        public HatInfo clear() {
            bitField0 = 0;
            firstValue = 0L;
            mode = 0;
            thirdValue = 0L;
            enabled = false;
            label = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 0x00000001) != 0) {
                output.writeUInt64(1, firstValue);
            }
            if ((bitField0 & 0x00000002) != 0) {
                output.writeInt32(2, mode);
            }
            if ((bitField0 & 0x00000004) != 0) {
                output.writeUInt64(3, thirdValue);
            }
            if ((bitField0 & 0x00000008) != 0) {
                output.writeBool(4, enabled);
            }
            if ((bitField0 & 0x00000010) != 0) {
                output.writeString(5, label);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, firstValue);
            }
            if ((bitField0 & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, mode);
            }
            if ((bitField0 & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, thirdValue);
            }
            if ((bitField0 & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, enabled);
            }
            if ((bitField0 & 0x00000010) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, label);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public HatInfo parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        firstValue=input.readUInt64();
                        bitField0 |= 0x00000001;
                        break;
                    }
                    // Tag 16 is field 2 as a varint. Values other than 0 and 1 are read and
                    // discarded without touching mode or bit 0x2. For example, a received 5 leaves
                    // a fresh record with mode 0 and no bit set, so field 2 is not sent on.
                    case 16: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1: {
                                mode = value;
                                bitField0 |= 0x00000002;
                                break;
                            }
                        }
                        break;
                    }
                    case 24: {
                        thirdValue=input.readUInt64();
                        bitField0 |= 0x00000004;
                        break;
                    }
                    case 32: {
                        enabled=input.readBool();
                        bitField0 |= 0x00000008;
                        break;
                    }
                    // Tag 42 is field 5 length-delimited, the string label, which is written back
                    // only when bit 0x10 is set.
                    case 42: {
                        label=input.readString();
                        bitField0 |= 0x00000010;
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
    }
    /**
     * Same layout and code as PHatBroadcast, at envelope field 14011.
     */
    final class PGetHatInfoRes extends MessageNano {
        private int bitField0;
        private long value;
        public HatInfo hatInfo;
        public HatInfo secondHatInfo;

        public PGetHatInfoRes() {
            clear();
        }

        public PGetHatInfoRes clear() {
            bitField0 = 0;
            value = 0L;
            hatInfo = null;
            secondHatInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 0x00000001) != 0) {
                output.writeUInt64(1, value);
            }
            if (hatInfo != null) {
                output.writeMessage(2, hatInfo);
            }
            if (secondHatInfo != null) {
                output.writeMessage(3, secondHatInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, value);
            }
            if (hatInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, hatInfo);
            }
            if (secondHatInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, secondHatInfo);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PGetHatInfoRes parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        value=input.readUInt64();
                        bitField0 |= 0x00000001;
                        break;
                    }
                    case 18: {
                        if (hatInfo == null) {
                            hatInfo = new HatInfo();
                        }
                        input.readMessage(hatInfo);
                        break;
                    }
                    case 26: {
                        if (secondHatInfo == null) {
                            secondHatInfo = new HatInfo();
                        }
                        input.readMessage(secondHatInfo);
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
    }
    /**
     * Holds two optional unsigned 64-bit values at fields 1 and 2, the same shape as
     * PMasterSetActionInfoReq. It is the envelope body at field 14014.
     */
    final class PGetGuestActionCharmReq extends MessageNano {
        private int bitField0;
        private long firstValue;
        private long secondValue;

        public PGetGuestActionCharmReq() {
            clear();
        }

        public PGetGuestActionCharmReq clear() {
            bitField0 = 0;
            firstValue = 0L;
            secondValue = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 0x00000001) != 0) {
                output.writeUInt64(1, firstValue);
            }
            if ((bitField0 & 0x00000002) != 0) {
                output.writeUInt64(2, secondValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, firstValue);
            }
            if ((bitField0 & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, secondValue);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        public PGetGuestActionCharmReq parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        firstValue=input.readUInt64();
                        bitField0 |= 0x00000001;
                        break;
                    }
                    case 16: {
                        secondValue=input.readUInt64();
                        bitField0 |= 0x00000002;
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
    }
    /**
     * Record of four optional unsigned 64-bit values at fields 1 to 4, with presence bits 0x1 to
     * 0x8. It is the element type of three repeated lists and of the single loverInfo in
     * PSetLoverUserRes.
     */
    final class LoverInfo extends MessageNano {
        private static volatile LoverInfo[] emptyArray;
        private int bitField0;
        private long firstValue;
        private long secondValue;
        private long thirdValue;
        private long fourthValue;

        /**
         * Same lazily created shared zero-length array as ActionCharmInfo.getEmptyArray. The three
         * classes that hold a LoverInfo list call it from clear.
         */
        public static LoverInfo[] getEmptyArray() {
            if (emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArray == null) {
                        emptyArray = new LoverInfo[0];
                    }
                }
            }
            return emptyArray;
        }

        public LoverInfo() {
            clear();
        }

        public LoverInfo clear() {
            bitField0 = 0;
            firstValue = 0L;
            secondValue = 0L;
            thirdValue = 0L;
            fourthValue = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 0x00000001) != 0) {
                output.writeUInt64(1, firstValue);
            }
            if ((bitField0 & 0x00000002) != 0) {
                output.writeUInt64(2, secondValue);
            }
            if ((bitField0 & 0x00000004) != 0) {
                output.writeUInt64(3, thirdValue);
            }
            if ((bitField0 & 0x00000008) != 0) {
                output.writeUInt64(4, fourthValue);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 0x00000001) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, firstValue);
            }
            if ((bitField0 & 0x00000002) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, secondValue);
            }
            if ((bitField0 & 0x00000004) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, thirdValue);
            }
            if ((bitField0 & 0x00000008) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, fourthValue);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Tags 8, 16, 24 and 32 are fields 1 to 4 as varints. When this runs through readMessage
         * from a parent's list parse, readTag returns 0 at the record's length limit, which ends
         * the loop and hands control back to the parent.
         */
        public LoverInfo parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        firstValue=input.readUInt64();
                        bitField0 |= 0x00000001;
                        break;
                    }
                    case 16: {
                        secondValue=input.readUInt64();
                        bitField0 |= 0x00000002;
                        break;
                    }
                    case 24: {
                        thirdValue=input.readUInt64();
                        bitField0 |= 0x00000004;
                        break;
                    }
                    case 32: {
                        fourthValue=input.readUInt64();
                        bitField0 |= 0x00000008;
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
    }

    /**
     * Reply to PSetLoverUserReq: the request's timestamp (field 1) and the lover record that was
     * set (field 2).
     */
    final class PSetLoverUserRes extends MessageNano {
        /**
         * Holds only bit 0x1, for timestamp; loverInfo uses null for absence instead.
         */
        private int bitField0;
        private long timestamp;
        public LoverInfo loverInfo;

        public PSetLoverUserRes() {
            clear();
        }

        /**
         * Returns the stored value. It reads 0 both when field 1 was never received and when a 0
         * was received, and the bit is private, so a caller cannot tell those two cases apart.
         */
        public long getTimestamp() {
            return timestamp;
        }

        public PSetLoverUserRes clear() {
            bitField0 = 0;
            timestamp = 0L;
            loverInfo = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes timestamp when its bit is set and loverInfo when it is non-null, in field order 1
         * then 2.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0 & 0x1) != 0) {
                output.writeUInt64(1, this.timestamp);
            }
            if (this.loverInfo != null) {
                output.writeMessage(2, this.loverInfo);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. Example: timestamp 1 and an empty loverInfo give 2 bytes for field 1
         * plus 2 for field 2 (one tag byte and one zero-length byte), 4 in all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0 & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.timestamp);
            }
            if (this.loverInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.loverInfo);
            }
            return size;
        }

        /**
         * Parses directly here rather than through a separate parseFields. Its return type is
         * narrowed to PSetLoverUserRes, so a caller can use the result without a cast. The loop
         * follows the same tag-dispatch pattern as the other classes.
         */
        @Override
        public PSetLoverUserRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.timestamp = input.readUInt64();
                        this.bitField0 |= 0x1;
                        break;
                    // Tag 18 is field 2 length-delimited; a second occurrence merges into the same
                    // LoverInfo rather than replacing it.
                    case 18:
                        if (this.loverInfo == null) {
                            this.loverInfo = new LoverInfo();
                        }
                        input.readMessage(this.loverInfo);
                        break;
                    // Unknown fields are skipped. A false return, which means an end-group tag,
                    // stops parsing and returns this message as read so far.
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
