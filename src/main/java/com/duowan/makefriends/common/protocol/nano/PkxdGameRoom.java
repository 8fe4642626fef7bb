/*
 * Defines the wire messages of a game-room challenge protocol on the protobuf nano runtime.
 * GameRoomProto is the envelope: it carries a URI number, a header and any number of typed
 * request, response and notify bodies, most of them in the field numbered by their URI. The
 * message classes share one cycle: the constructor calls clear() to reset defaults, setters or
 * mergeFrom fill fields and, for most scalars, record presence in a private bitField, and
 * computeSerializedSize and writeTo emit the present fields in the same order. mergeFrom reads
 * tags until the input ends, creating nested bodies on first sight and merging into them
 * afterwards. Repeated fields grow by copying into a larger array, and emptyArray() supplies a
 * shared zero-length array as the cleared value of repeated message fields.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Groups the nested types only; the interface has no methods, so every message class and constant
 * set is reached as PkxdGameRoom.Name.
 */
public interface PkxdGameRoom {

    /**
     * URI numbers that GameRoomProto uses both as the value of its uri field and, for every body
     * except the room list pair, as the field number of that body. Requests and responses take
     * consecutive numbers, 10 with 11 and so on, and 23 and 24 have no constant. Changing a value
     * here changes the wire field number of the matching body in writeTo, computeSerializedSize
     * and mergeFrom together, because all three read the same constant.
     */
    public static interface GameRoomUri {

        /**
         * Zero is also the uri value after clear(). Because clear() also drops the presence bit,
         * the value is not written unless setUri(0) is called.
         */
        public static final int kUriGameRoomNone = 0;
        
        public static final int kUriGameRoomGetChallengeConfigReq = 10;
        public static final int kUriGameRoomGetChallengeConfigRes = 11;
        public static final int kUriGameRoomGetChallengeStatusReq = 12;
        public static final int kUriGameRoomGetChallengeStatusRes = 13;
        public static final int kUriGameRoomStartChallengeReq = 14;
        public static final int kUriGameRoomStartChallengeRes = 15;
        public static final int kUriGameRoomStartChallengeNotify = 16;
        public static final int kUriGameRoomPlayGameReq = 17;
        public static final int kUriGameRoomPlayGameRes = 18;
        public static final int kUriGameRoomReportGameResultReq = 19;
        public static final int kUriGameRoomReportGameResultRes = 20;
        public static final int kUriGameRoomGetUserGameResultReq = 21;
        public static final int kUriGameRoomGetUserGameResultRes = 22;
        /**
         * Used as field number 25 in the envelope, so its tag is 25 * 8 + 2 = 202, which is a
         * two-byte varint on the wire.
         */
        public static final int kUriGameRoomChallengeAllGameResultNotify = 25;
        public static final int kUriGameRoomChallengePrizePoolChangeNotify = 26;
        /**
         * The envelope's parser accepts this as a uri value, but the room list bodies travel in
         * fields 100 and 101, not 27 and 28. A body sent in field 27 reaches the default branch of
         * mergeFrom and is skipped.
         */
        public static final int kUriGameRoomGetRoomListReq = 27;
        public static final int kUriGameRoomGetRoomListRes = 28;
    }

    /**
     * Envelope message. uri (field 1) carries a URI value, header is field 2, and each
     * request, response or notify sits in the field whose number is its URI, except the room list
     * pair at 100 and 101. writeTo sends every non-null sub-message whatever uri holds, so
     * more than one may travel at once.
     */
    public static final class GameRoomProto extends MessageNano {

        /**
         * Bit 0x1 records that uri was set or parsed. writeTo sends uri only when the
         * bit is set, so an explicit 0 is still sent while a fresh message sends nothing for field
         * 1.
         */
        private int bitField;

        /**
         * Only setUri and the URI switch in mergeFrom assign this field. getUri returns 0 both for
         * a fresh message and for one whose uri was parsed as 0, and nothing outside the class can
         * read the bit that tells these two cases apart.
         */
        private int uri;

        /**
         * Returns this so calls chain. It does not touch any body field, so the caller must keep
         * uri consistent with the body it fills.
         */
        public GameRoomProto setUri(int value) {
            uri = value;
            bitField = bitField | 0x1;
            return this;
        }

        public int getUri() {
            return uri;
        }

        /**
         * Field 2. It is written whenever it is non-null. mergeFrom creates it on the first tag 18
         * and merges any later occurrence into the same object.
         */
        public com.duowan.makefriends.common.protocol.nano.KxdCommon.KXDPHeader header;

        
        /**
         * Each body field below is public, and its presence is simply that it is non-null. clear()
         * nulls all of them, so a reused envelope must be cleared first, or its old bodies are
         * sent again next to the new one.
         */
        public GameRoomGetChallengeConfigReq getChallengeConfigReq;
        
        public GameRoomGetChallengeConfigRes getChallengeConfigRes;
        
        public GameRoomGetChallengeStatusReq getChallengeStatusReq;
        
        public GameRoomGetChallengeStatusRes getChallengeStatusRes;
        
        public GameRoomStartChallengeReq startChallengeReq;
        
        public GameRoomStartChallengeRes startChallengeRes;
        public GameRoomStartChallengeNotify startChallengeNotify;
        
        public GameRoomPlayGameReq playGameReq;
        public GameRoomPlayGameRes playGameRes;

        public GameRoomReportGameResultReq reportGameResultReq;
        public GameRoomReportGameResultRes reportGameResultRes;
        public GameRoomGetUserGameResultReq getUserGameResultReq;
        public GameRoomGetUserGameResultRes getUserGameResultRes;


        public GameRoomChallengeAllGameResultNotify challengeAllGameResultNotify;
        public GameRoomChallengePrizePoolChangeNotify challengePrizePoolChangeNotify;

        /**
         * Field 100, with tag 100 * 8 + 2 = 802, which mergeFrom uses as a literal case. The
         * number does not come from GameRoomUri, so renumbering the URI constants leaves this
         * field where it is.
         */
        public GameRoomGetRoomListReq getRoomListReq;
        /**
         * Field 101, with tag 101 * 8 + 2 = 810, also a literal in mergeFrom.
         */
        public GameRoomGetRoomListRes getRoomListRes;

        /**
         * Calls clear() so a new envelope starts with no uri bit, no header and no bodies. A
         * reused envelope reaches the same state through clear().
         */
        public GameRoomProto() {
            clear();
        }

        /**
         * Resets every field and returns this, so an envelope can be reused for the next message
         * in one chain, for example proto.clear().setUri(...).
         */
        public GameRoomProto clear() {
            bitField = 0;
            uri = 0;

            header = null;
            getChallengeConfigReq = null;
            getChallengeConfigRes = null;
            getChallengeStatusReq = null;
            getChallengeStatusRes = null;
            startChallengeReq = null;
            startChallengeRes = null;
            startChallengeNotify = null;
            playGameReq = null;
            playGameRes = null;
            reportGameResultReq = null;
            reportGameResultRes = null;
            getUserGameResultReq = null;
            getUserGameResultRes = null;

            challengeAllGameResultNotify = null;
            challengePrizePoolChangeNotify = null;

            getRoomListReq = null;
            getRoomListRes = null;

            // -1 marks the cached size as stale, so the next size query recomputes it from the
            // cleared fields instead of reusing a size taken before.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Field 1 goes first, then the header, then the bodies in ascending field number,
            // matching computeSerializedSize check for check. The order of the checks only fixes
            // the byte order, because mergeFrom accepts fields in any order.
            if ((bitField & 0x1) != 0) {
                output.writeInt32(1, uri);
            }

            if (header != null) {
                output.writeMessage(2, header);
            }

            // Each body is written as its tag, a length prefix and its bytes. A body with no
            // fields, such as GameRoomGetChallengeConfigReq, still writes its tag and a zero
            // length. For field 10 that is the two bytes 82 and 0, so a receiver still sees the
            // body as present.
            if (getChallengeConfigReq != null) {
                output.writeMessage(GameRoomUri.kUriGameRoomGetChallengeConfigReq, getChallengeConfigReq);
            }
            if (getChallengeConfigRes != null) {
                output.writeMessage(GameRoomUri.kUriGameRoomGetChallengeConfigRes, getChallengeConfigRes);
            }
            if (getChallengeStatusReq != null) {
                output.writeMessage(GameRoomUri.kUriGameRoomGetChallengeStatusReq, getChallengeStatusReq);
            }
            if (getChallengeStatusRes != null) {
                output.writeMessage(GameRoomUri.kUriGameRoomGetChallengeStatusRes, getChallengeStatusRes);
            }
            if (startChallengeReq != null) {
                output.writeMessage(GameRoomUri.kUriGameRoomStartChallengeReq, startChallengeReq);
            }
            if (startChallengeRes != null) {
                output.writeMessage(GameRoomUri.kUriGameRoomStartChallengeRes, startChallengeRes);
            }
            if (startChallengeNotify != null) {
                output.writeMessage(GameRoomUri.kUriGameRoomStartChallengeNotify, startChallengeNotify);
            }
            if (playGameReq != null) {
                output.writeMessage(GameRoomUri.kUriGameRoomPlayGameReq, playGameReq);
            }
            if (playGameRes != null) {
                output.writeMessage(GameRoomUri.kUriGameRoomPlayGameRes, playGameRes);
            }
            if (reportGameResultReq != null) {
                output.writeMessage(GameRoomUri.kUriGameRoomReportGameResultReq, reportGameResultReq);
            }
            if (reportGameResultRes != null) {
                output.writeMessage(GameRoomUri.kUriGameRoomReportGameResultRes, reportGameResultRes);
            }
            if (getUserGameResultReq != null) {
                output.writeMessage(GameRoomUri.kUriGameRoomGetUserGameResultReq, getUserGameResultReq);
            }
            if (getUserGameResultRes != null) {
                output.writeMessage(GameRoomUri.kUriGameRoomGetUserGameResultRes, getUserGameResultRes);
            }

            if(challengeAllGameResultNotify != null){
                output.writeMessage(GameRoomUri.kUriGameRoomChallengeAllGameResultNotify, challengeAllGameResultNotify);
            }
            if(challengePrizePoolChangeNotify != null){
                output.writeMessage(GameRoomUri.kUriGameRoomChallengePrizePoolChangeNotify, challengePrizePoolChangeNotify);
            }

            // The room list bodies are written last, after every URI-numbered body, which keeps
            // the output in ascending field-number order.
            if (getRoomListReq != null) {
                output.writeMessage(100, getRoomListReq);
            }
            if (getRoomListRes != null) {
                output.writeMessage(101, getRoomListRes);
            }

            // Hands off to MessageNano.writeTo after all of this class's own fields, as every
            // message class in this file does.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base size and adds exactly what writeTo emits, under the same
            // conditions. If one side gains a field and the other does not, the length prefix
            // written for this message when it is nested will not match its bytes.
            int size = super.computeSerializedSize();

            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, uri);
            }

            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, header);
            }

            // computeMessageSize counts the tag, the length prefix and the body. Fields 10 to 15
            // take a one-byte tag and fields 16 and up take two. Field 16, for example, gives tag
            // 16 * 8 + 2 = 130, which is 128 or more and so needs two varint bytes.
            if (getChallengeConfigReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(GameRoomUri.kUriGameRoomGetChallengeConfigReq, getChallengeConfigReq);
            }
            if (getChallengeConfigRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(GameRoomUri.kUriGameRoomGetChallengeConfigRes, getChallengeConfigRes);
            }
            if (getChallengeStatusReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(GameRoomUri.kUriGameRoomGetChallengeStatusReq, getChallengeStatusReq);
            }
            if (getChallengeStatusRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(GameRoomUri.kUriGameRoomGetChallengeStatusRes, getChallengeStatusRes);
            }
            if (startChallengeReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(GameRoomUri.kUriGameRoomStartChallengeReq, startChallengeReq);
            }
            if (startChallengeRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(GameRoomUri.kUriGameRoomStartChallengeRes, startChallengeRes);
            }
            if (startChallengeNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(GameRoomUri.kUriGameRoomStartChallengeNotify, startChallengeNotify);
            }
            if (playGameReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(GameRoomUri.kUriGameRoomPlayGameReq, playGameReq);
            }
            if (playGameRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(GameRoomUri.kUriGameRoomPlayGameRes, playGameRes);
            }
            if (reportGameResultReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(GameRoomUri.kUriGameRoomReportGameResultReq, reportGameResultReq);
            }
            if (reportGameResultRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(GameRoomUri.kUriGameRoomReportGameResultRes, reportGameResultRes);
            }
            if (getUserGameResultReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(GameRoomUri.kUriGameRoomGetUserGameResultReq, getUserGameResultReq);
            }
            if (getUserGameResultRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(GameRoomUri.kUriGameRoomGetUserGameResultRes, getUserGameResultRes);
            }
            if(challengeAllGameResultNotify != null){
                size += CodedOutputByteBufferNano.computeMessageSize(GameRoomUri.kUriGameRoomChallengeAllGameResultNotify, challengeAllGameResultNotify);
            }
            if(challengePrizePoolChangeNotify != null){
                size += CodedOutputByteBufferNano.computeMessageSize(GameRoomUri.kUriGameRoomChallengePrizePoolChangeNotify, challengePrizePoolChangeNotify);
            }

            // Fields 100 and 101 give tags 802 and 810, and each takes two bytes as a varint.
            if (getRoomListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(100, getRoomListReq);
            }
            if (getRoomListRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(101, getRoomListRes);
            }

            return size;
        }

        /**
         * Reads one tag after another until readTag returns 0 at the end of the input. It merges
         * into the current contents instead of resetting them, so to parse a fresh message call
         * clear() first or use parseFrom, which starts from a new instance. Each tag is the field
         * number * 8 plus the wire type: 8 is field 1 as a varint and 18 is field 2 as
         * length-delimited.
         */
        @Override
        public GameRoomProto mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                // Field 1 as a varint. Field 1 sent with any other wire type has a different tag
                // and falls to the default branch.
                case 8: {
                    int value = input.readInt32();
                    // Every constant in GameRoomUri has to be listed here. A URI added to the
                    // interface but not to this list parses as if uri were absent.
                    switch (value) {
                        case GameRoomUri.kUriGameRoomNone:
                        case GameRoomUri.kUriGameRoomGetChallengeConfigReq:
                        case GameRoomUri.kUriGameRoomGetChallengeConfigRes:
                        case GameRoomUri.kUriGameRoomGetChallengeStatusReq:
                        case GameRoomUri.kUriGameRoomGetChallengeStatusRes:
                        case GameRoomUri.kUriGameRoomStartChallengeReq:
                        case GameRoomUri.kUriGameRoomStartChallengeRes:
                        case GameRoomUri.kUriGameRoomStartChallengeNotify:
                        case GameRoomUri.kUriGameRoomPlayGameReq:
                        case GameRoomUri.kUriGameRoomPlayGameRes:
                        case GameRoomUri.kUriGameRoomReportGameResultReq:
                        case GameRoomUri.kUriGameRoomReportGameResultRes:
                        case GameRoomUri.kUriGameRoomGetUserGameResultReq:
                        case GameRoomUri.kUriGameRoomGetUserGameResultRes:

                        case GameRoomUri.kUriGameRoomChallengeAllGameResultNotify:
                        case GameRoomUri.kUriGameRoomChallengePrizePoolChangeNotify:
                        case GameRoomUri.kUriGameRoomGetRoomListReq:
                        case GameRoomUri.kUriGameRoomGetRoomListRes:
                            uri = value;
                            bitField = bitField | 0x1;
                            break;
                        default:
                            // A uri outside the listed URIs is read and thrown away. continue
                            // restarts the outer read loop, so uri and its presence bit keep
                            // whatever they held before, and the value is not kept as an unknown
                            // field either. setUri does no such check, so a value this switch
                            // rejects can still be sent.
                            continue;
                    }

                    break;
                }

                // Reuses an existing header, so a repeated field 2 merges into it, and later
                // scalar values in it overwrite earlier ones.
                case 18: {
                    if (header == null) {
                        header = new com.duowan.makefriends.common.protocol.nano.KxdCommon.KXDPHeader();
                    }
                    input.readMessage(header);
                    break;
                }               
                // Each case label is the field number * 8 + 2, the length-delimited wire type. For
                // the config request that is 10 * 8 + 2 = 82. The labels are computed from the
                // same constants writeTo uses, so both sides follow any change to GameRoomUri.
                case GameRoomUri.kUriGameRoomGetChallengeConfigReq * 8 + 2: {
                    // Body objects are created only when first seen and are reused afterwards. Two
                    // occurrences of field 10 therefore merge into one request instead of the
                    // second replacing the first.
                    if (getChallengeConfigReq == null) {
                        getChallengeConfigReq = new GameRoomGetChallengeConfigReq();
                    }
                    input.readMessage(getChallengeConfigReq);
                    break;
                }

                case GameRoomUri.kUriGameRoomGetChallengeConfigRes * 8 + 2: {
                    if (getChallengeConfigRes == null) {
                        getChallengeConfigRes = new GameRoomGetChallengeConfigRes();
                    }
                    input.readMessage(getChallengeConfigRes);
                    break;
                }

                case GameRoomUri.kUriGameRoomGetChallengeStatusReq * 8 + 2: {
                    if (getChallengeStatusReq == null) {
                        getChallengeStatusReq = new GameRoomGetChallengeStatusReq();
                    }
                    input.readMessage(getChallengeStatusReq);
                    break;
                }

                case GameRoomUri.kUriGameRoomGetChallengeStatusRes * 8 + 2: {
                    if (getChallengeStatusRes == null) {
                        getChallengeStatusRes = new GameRoomGetChallengeStatusRes();
                    }
                    input.readMessage(getChallengeStatusRes);
                    break;
                }

                case GameRoomUri.kUriGameRoomStartChallengeReq * 8 + 2: {
                    if (startChallengeReq == null) {
                        startChallengeReq = new GameRoomStartChallengeReq();
                    }
                    input.readMessage(startChallengeReq);
                    break;
                }

                case GameRoomUri.kUriGameRoomStartChallengeRes * 8 + 2: {
                    if (startChallengeRes == null) {
                        startChallengeRes = new GameRoomStartChallengeRes();
                    }
                    input.readMessage(startChallengeRes);
                    break;
                }

                case GameRoomUri.kUriGameRoomStartChallengeNotify * 8 + 2: {
                    if (startChallengeNotify == null) {
                        startChallengeNotify = new GameRoomStartChallengeNotify();
                    }
                    input.readMessage(startChallengeNotify);
                    break;
                }
	            case GameRoomUri.kUriGameRoomPlayGameReq * 8 + 2: {
                    if (playGameReq == null) {
                        playGameReq = new GameRoomPlayGameReq();
                    }
                    input.readMessage(playGameReq);
                    break;
                }

                case GameRoomUri.kUriGameRoomPlayGameRes * 8 + 2: {
                    if (playGameRes == null) {
                        playGameRes = new GameRoomPlayGameRes();
                    }
                    input.readMessage(playGameRes);
                    break;
                }
                case GameRoomUri.kUriGameRoomReportGameResultReq * 8 + 2: {
                    if (reportGameResultReq == null) {
                        reportGameResultReq = new GameRoomReportGameResultReq();
                    }
                    input.readMessage(reportGameResultReq);
                    break;
                }

                case GameRoomUri.kUriGameRoomReportGameResultRes * 8 + 2: {
                    if (reportGameResultRes == null) {
                        reportGameResultRes = new GameRoomReportGameResultRes();
                    }
                    input.readMessage(reportGameResultRes);
                    break;
                }

                case GameRoomUri.kUriGameRoomGetUserGameResultReq * 8 + 2: {
                    if (getUserGameResultReq == null) {
                        getUserGameResultReq = new GameRoomGetUserGameResultReq();
                    }
                    input.readMessage(getUserGameResultReq);
                    break;
                }

                case GameRoomUri.kUriGameRoomGetUserGameResultRes * 8 + 2: {
                    if (getUserGameResultRes == null) {
                        getUserGameResultRes = new GameRoomGetUserGameResultRes();
                    }
                    input.readMessage(getUserGameResultRes);
                    break;
                }
                case GameRoomUri.kUriGameRoomChallengeAllGameResultNotify * 8 + 2: {
                    if (challengeAllGameResultNotify == null) {
                        challengeAllGameResultNotify = new GameRoomChallengeAllGameResultNotify();
                    }
                    input.readMessage(challengeAllGameResultNotify);
                    break;
                }
                case GameRoomUri.kUriGameRoomChallengePrizePoolChangeNotify * 8 + 2: {
                    if (challengePrizePoolChangeNotify == null) {
                        challengePrizePoolChangeNotify = new GameRoomChallengePrizePoolChangeNotify();
                    }
                    input.readMessage(challengePrizePoolChangeNotify);
                    break;
                }
                // 802 is 100 * 8 + 2, field 100 as length-delimited, the same number writeTo uses
                // for getRoomListReq.
                case 802: {
                    if (getRoomListReq == null) {
                        getRoomListReq = new GameRoomGetRoomListReq();
                    }
                    input.readMessage(getRoomListReq);
                    break;
                }

                // 810 is 101 * 8 + 2, field 101 as length-delimited, the same number writeTo uses
                // for getRoomListRes.
                case 810: {
                    if (getRoomListRes == null) {
                        getRoomListRes = new GameRoomGetRoomListRes();
                    }
                    input.readMessage(getRoomListRes);
                    break;
                }
                // Any other tag, such as one for field 23, 24 or 27, is skipped by
                // parseUnknownField and is not stored, so it is lost when this message is written
                // again. A false return, which an end-group tag produces, stops parsing and keeps
                // whatever was read so far.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        /**
         * Parses a whole byte array into a new envelope. MessageNano.mergeFrom throws
         * InvalidProtocolBufferNanoException when the bytes are malformed.
         */
        public static GameRoomProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GameRoomProto(), data);
        }
    }

    /**
     * Plain int constants, not a Java enum, so values outside this set can be stored and sent, and
     * nothing in this file checks them.
     */
    public static interface EnumChallengeType {

        public static final int ChallengeTypeNone = 0;
        public static final int ChallengeTypePrizePool = 1;
        public static final int ChallengeTypeRedPacket = 2;
    }

    /**
     * Currency codes as int constants. 0 is the none value, which is also what an unset int field
     * reads as.
     */
    public static interface EnumCurrencyType {

        public static final int CurrencyTypeNone = 0;
        public static final int CurrencyTypeKaixindou = 1;
    }

    /**
     * Prize type codes. As with the other Enum interfaces, nothing here checks a field against
     * them.
     */
    public static interface EnumPrizeType {
        public static final int PrizeTypeNone = 0;
        public static final int PrizeTypeSame = 1;
        public static final int PrizeTypeRandom = 2;
    }

    /**
     * Winner rule codes 0 to 3. They are plain ints, so any switch over them needs its own default
     * for values not in the list.
     */
    public static interface EnumWinnerType {

        public static final int WinnerTypeNone = 0;
        public static final int WinnerTypePlayOnce = 1;
        public static final int WinnerTypeTopN = 2;
        public static final int WinnerTypeTopPercent = 3;
    }

    /**
     * Finish rule codes 0 to 2, with 0 as the none value.
     */
    public static interface EnumFinishType {

        public static final int FinishTypeNone = 0;
        public static final int FinishTypeDenyStartGame = 1;
        public static final int FinishTypeDenyUserOperate = 2;
    }

    // 挑战赛配置
    public static final class ChallengeConfig extends MessageNano {

        
        /**
         * Lazily builds one zero-length array per class with double-checked locking. The first
         * null check skips the lock once the array exists, and the second check, inside the lock,
         * stops two threads from each building one. _emptyArray is volatile, so a thread that sees
         * it non-null also sees the finished array. A zero-length array has no elements to change,
         * so one instance is handed to every caller.
         */
        public static ChallengeConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChallengeConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Stays null until the first emptyArray() call.
         */
        private static volatile ChallengeConfig[] _emptyArray;

        /**
         * One presence bit per scalar field from 1 to 9: 0x1 for minPlayers up to 0x100 for
         * timeLimit. writeTo sends a field only when its bit is set, so a parsed 0 is sent back
         * while a field that was never set is left out. pkType, joinCost and names have no bit.
         */
        private int bitField;

        /**
         * The private longs from here to timeLimit are set only by mergeFrom, which also sets
         * their bits. A ChallengeConfig built in code and never parsed therefore serializes only
         * names, pkType and joinCost.
         */
        private long minPlayers;

        private long maxPlayers;

        private long winnerCount;

        private long prizeAmount;

        private long redPacketCount;

        private long topN;

        
        private long playOnceLimit;

        
        private long topPercent;

        
        private long timeLimit;

        
        /**
         * Field 10, repeated. writeTo and the size count both skip null elements, so a null entry
         * shrinks the output instead of making it fail.
         */
        public String[] names;

        /**
         * Resets all bits and values and points names at the shared empty string array, so the
         * names loop in writeTo has nothing to emit.
         */
        public ChallengeConfig clear() {
            bitField = 0;
            minPlayers = 0;
            maxPlayers = 0;
            winnerCount = 0;
            prizeAmount = 0;
            redPacketCount = 0;
            topN = 0;
            playOnceLimit = 0;
            topPercent = 0;
            timeLimit = 0;
            names = WireFormatNano.EMPTY_STRING_ARRAY;
            // pkType and joinCost reset to 0, which is also the value at which writeTo leaves them
            // out.
            pkType = 0L;
            joinCost = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField & 0x1) != 0) {
                output.writeInt64(1, minPlayers);
            }
            if ((bitField & 0x2) != 0) {
                output.writeInt64(2, maxPlayers);
            }
            if ((bitField & 0x4) != 0) {
                output.writeInt64(3, winnerCount);
            }
            if ((bitField & 0x8) != 0) {
                output.writeInt64(4, prizeAmount);
            }
            if ((bitField & 0x10) != 0) {
                output.writeInt64(5, redPacketCount);
            }
            if ((bitField & 0x20) != 0) {
                output.writeInt64(6, topN);
            }
            if ((bitField & 0x40) != 0) {
                output.writeInt64(7, playOnceLimit);
            }
            if ((bitField & 0x80) != 0) {
                output.writeInt64(8, topPercent);
            }
            if ((bitField & 0x100) != 0) {
                output.writeInt64(9, timeLimit);
            }
            // Each non-null string is written as its own field-10 entry with tag 82. Protobuf
            // never packs strings.
            if (names != null && names.length > 0) {
                for (int i = 0; i < names.length; ++i) {
                    String element = names[i];
                    if (element != null) {
                        output.writeString(10, element);
                    }
                }
            }

            // pkType and joinCost are tested for non-zero instead of by a bit. Setting either to 0
            // sends nothing, and a receiver cannot tell an explicit 0 from absence. For example,
            // pkType = 2 writes tag 88 and the byte 2, while pkType = 0 writes nothing.
            if (this.pkType != 0L) {
                output.writeInt64(11, this.pkType);
            }
            if (this.joinCost != 0L) {
                output.writeInt64(12, this.joinCost);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, minPlayers);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, maxPlayers);
            }
            if ((bitField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, winnerCount);
            }
            if ((bitField & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, prizeAmount);
            }
            if ((bitField & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, redPacketCount);
            }
            if ((bitField & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, topN);
            }
            if ((bitField & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, playOnceLimit);
            }
            if ((bitField & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, topPercent);
            }
            if ((bitField & 0x100) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, timeLimit);
            }
            if (names != null && names.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < names.length; ++i) {
                    String element = names[i];
                    if (element != null) {
                        ++dataCount;
                        dataSize +=
                            CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                // Tag 82 fits in one byte, so each non-null element adds one tag byte, counted in
                // dataCount; nulls add nothing, as in writeTo. For example, names {"ab", null}
                // gives dataSize 3 (one length byte plus two) and one tag byte, 4 bytes in all.
                size += dataSize;
                size += 1 * dataCount;
            }

            if (this.pkType != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(11, this.pkType);
            }
            if (this.joinCost != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(12, this.joinCost);
            }
            return size;
        }

        /**
         * The cases for tags 96 and 88 come first in the source, but a switch matches by value, so
         * their position changes nothing.
         */
        @Override
        public ChallengeConfig mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                    // 96 is field 12 as a varint and 88 is field 11. These assignments set no bit,
                    // so a parsed 0 leaves the field at 0, and writeTo then leaves it out.
                    case 96: {
                        this.joinCost = input.readInt64();
                        break;
                    }
                    case 88: {
                        this.pkType = input.readInt64();
                        break;
                    }

                // Tags 8 to 72 are fields 1 to 9 as varints. Each read also sets the field's bit,
                // so the field is sent back on write even when its value is 0.
                case 8: {
                    minPlayers = input.readInt64();
                    bitField = bitField | 0x1;
                    break;
                }

                case 16: {
                    maxPlayers = input.readInt64();
                    bitField = bitField | 0x2;
                    break;
                }

                case 24: {
                    winnerCount = input.readInt64();
                    bitField = bitField | 0x4;
                    break;
                }

                case 32: {
                    prizeAmount = input.readInt64();
                    bitField = bitField | 0x8;
                    break;
                }

                case 40: {
                    redPacketCount = input.readInt64();
                    bitField = bitField | 0x10;
                    break;
                }

                case 48: {
                    topN = input.readInt64();
                    bitField = bitField | 0x20;
                    break;
                }

                case 56: {
                    playOnceLimit = input.readInt64();
                    bitField = bitField | 0x40;
                    break;
                }

                case 64: {
                    topPercent = input.readInt64();
                    bitField = bitField | 0x80;
                    break;
                }

                case 72: {
                    timeLimit = input.readInt64();
                    bitField = bitField | 0x100;
                    break;
                }

                // Repeated field 10. getRepeatedFieldArrayLength counts how many tag-82 entries
                // follow one another from here, then rewinds, so the array grows once per run. For
                // example, if names already holds 2 and 3 entries follow, arrayLength is 3 and
                // newArray has length 5. The old 2 are copied, and the new entries land at 2, 3
                // and 4.
                case 82: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                    int i = names == null ? 0 : names.length;
                    final String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(names, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by readTag, which steps over the next
                    // tag-82 header. The last element is read without it, leaving the following
                    // tag for the outer loop. Field-10 entries separated by other fields form
                    // separate runs, and each run appends.
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    names = newArray;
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

        /**
         * The getters return the stored value, or 0 when the field was absent. The bit is not
         * exposed, so callers cannot tell 0 from absent.
         */
        public long getMinPlayers() {
            return minPlayers;
        }

        public long getWinnerCount() {
            return winnerCount;
        }

        public long getPrizeAmount() {
            return prizeAmount;
        }

        public long getTopN() {
            return topN;
        }

        public long getPlayOnceLimit() {
            return playOnceLimit;
        }

        public long getTopPercent() {
            return topPercent;
        }

        public long getTimeLimit() {
            return timeLimit;
        }

        /** Prize rule of the challenge: 2 top N win, 3 top percent win, others everyone wins. */
        public long pkType;

        /** Happy beans a player pays to join the challenge. */
        public long joinCost;

        /**
         * Returns the same value as reading the public joinCost field directly.
         */
        public long getJoinCost() {
            return joinCost;
        }

        /**
         * clear() here gives names a non-null empty array and leaves every bit at 0.
         */
        public ChallengeConfig() {
            clear();
        }
    }

    // 挑战赛配置
    public static final class ChallengeEnsureFinishConfig extends MessageNano {

        
        /**
         * The same lazy shared zero-length array as ChallengeConfig.emptyArray.
         * GameRoomGetChallengeConfigRes.clear() uses it for ensureFinishConfigs.
         */
        public static ChallengeEnsureFinishConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChallengeEnsureFinishConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        private static volatile ChallengeEnsureFinishConfig[] _emptyArray;

        /**
         * 0x1 marks minCount (field 1, tag 8) and 0x2 marks minAmount (field 2, tag 16). Only
         * mergeFrom sets either of them.
         */
        private int bitField;

        private long minCount;

        private long minAmount;

        public ChallengeEnsureFinishConfig clear() {
            bitField = 0;
            minCount = 0;
            minAmount = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes only the fields whose bits are set. An instance that was never parsed writes zero
         * bytes, but inside a list it still takes up a tag and a zero length.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField & 0x1) != 0) {
                output.writeInt64(1, minCount);
            }
            if ((bitField & 0x2) != 0) {
                output.writeInt64(2, minAmount);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, minCount);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, minAmount);
            }

            return size;
        }

        @Override
        public ChallengeEnsureFinishConfig mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                case 8: {
                    minCount = input.readInt64();
                    bitField = bitField | 0x1;
                    break;
                }

                case 16: {
                    minAmount = input.readInt64();
                    bitField = bitField | 0x2;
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

        /**
         * Both getters return 0 when their field was absent.
         */
        public long getMinCount() {
            return minCount;
        }

        public long getMinAmount() {
            return minAmount;
        }

        public ChallengeEnsureFinishConfig() {
            clear();
        }
    }

    /**
     * A request with no fields. It keeps MessageNano's writeTo and computeSerializedSize, so it
     * serializes to zero bytes, and its mergeFrom reads and skips whatever fields arrive. Its
     * presence in the envelope is the whole request.
     */
    public static final class GameRoomGetChallengeConfigReq extends MessageNano {

        /**
         * Only the cached size needs resetting, because there are no fields.
         */
        public GameRoomGetChallengeConfigReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public GameRoomGetChallengeConfigReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                // Every tag lands here and is skipped, so fields the receiver does not know are
                // dropped instead of failing the parse.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        public GameRoomGetChallengeConfigReq() {
            clear();
        }
    }

    /**
     * A response carrying two repeated lists, configs in field 1 and ensureFinishConfigs in field
     * 2. Each element is a full nested message.
     */
    public static final class GameRoomGetChallengeConfigRes extends MessageNano {

        public ChallengeConfig[] configs;

        public ChallengeEnsureFinishConfig[] ensureFinishConfigs;

        /**
         * Both lists start as the shared empty arrays, so callers can read .length without a null
         * check after construction or clear(). writeTo and the size count also accept either list
         * being set to null.
         */
        public GameRoomGetChallengeConfigRes clear() {
            configs = ChallengeConfig.emptyArray();
            ensureFinishConfigs = ChallengeEnsureFinishConfig.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Null elements are skipped. Each non-null config is written as its own field-1 entry,
            // with tag 10 and a length.
            if (configs != null && configs.length > 0) {
                for (int i = 0; i < configs.length; ++i) {
                    ChallengeConfig element = configs[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (ensureFinishConfigs != null && ensureFinishConfigs.length > 0) {
                for (int i = 0; i < ensureFinishConfigs.length; ++i) {
                    ChallengeEnsureFinishConfig element = ensureFinishConfigs[i];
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

            if (configs != null && configs.length > 0) {
                for (int i = 0; i < configs.length; ++i) {
                    ChallengeConfig element = configs[i];
                    if (element != null) {
                        size +=
                            CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (ensureFinishConfigs != null && ensureFinishConfigs.length > 0) {
                for (int i = 0; i < ensureFinishConfigs.length; ++i) {
                    ChallengeEnsureFinishConfig element = ensureFinishConfigs[i];
                    if (element != null) {
                        size +=
                            CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GameRoomGetChallengeConfigRes mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                // The same append pattern as ChallengeConfig.names, except that each element is a
                // new ChallengeConfig filled by readMessage. For example, if configs is empty and
                // 2 entries arrive, arrayLength is 2 and i starts at 0. The loop reads index 0 and
                // the tag after it, and index 1 is read after the loop.
                case 10: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = configs == null ? 0 : configs.length;
                    final ChallengeConfig[] newArray = new ChallengeConfig[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(configs, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = new ChallengeConfig();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ChallengeConfig();
                    input.readMessage(newArray[i]);
                    configs = newArray;
                    break;
                }

                // Tag 18 is field 2 as length-delimited. ensureFinishConfigs is appended with the
                // same pattern, using new ChallengeEnsureFinishConfig elements.
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = ensureFinishConfigs == null ? 0 : ensureFinishConfigs.length;
                    final ChallengeEnsureFinishConfig[] newArray = new ChallengeEnsureFinishConfig[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(ensureFinishConfigs, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = new ChallengeEnsureFinishConfig();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ChallengeEnsureFinishConfig();
                    input.readMessage(newArray[i]);
                    ensureFinishConfigs = newArray;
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

        public GameRoomGetChallengeConfigRes() {
            clear();
        }
    }

    /**
     * A request carrying only userId, field 1 as an int64 varint. It is sent only after setUserId
     * has been called.
     */
    public static final class GameRoomGetChallengeStatusReq extends MessageNano {

        private int bitField;

        private long userId;

        
        /**
         * Sets the presence bit, so userId is sent even when it is 0. Returns this so the call can
         * chain into the envelope's body field.
         */
        public GameRoomGetChallengeStatusReq setUserId(long value) {
            userId = value;
            bitField = bitField | 0x1;
            return this;
        }

        public GameRoomGetChallengeStatusReq clear() {
            bitField = 0;
            userId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField & 0x1) != 0) {
                output.writeInt64(1, userId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, userId);
            }

            return size;
        }

        @Override
        public GameRoomGetChallengeStatusReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                // A parsed userId also sets the bit, so the field survives a round trip.
                case 8: {
                    userId = input.readInt64();
                    bitField = bitField | 0x1;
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

        public GameRoomGetChallengeStatusReq() {
            clear();
        }
    }

    /**
     * A response with challengeId (field 1, bit 0x1) and a nested status (field 2, present when
     * non-null).
     */
    public static final class GameRoomGetChallengeStatusRes extends MessageNano {

        private int bitField;

        /**
         * Set only by mergeFrom. getChallengeId reads it and returns 0 when field 1 was absent.
         */
        private long challengeId;

        public GameRoomChallengeStatus status;

        public GameRoomGetChallengeStatusRes clear() {
            bitField = 0;
            challengeId = 0;
            status = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField & 0x1) != 0) {
                output.writeInt64(1, challengeId);
            }
            if (status != null) {
                output.writeMessage(2, status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, challengeId);
            }
            if (status != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, status);
            }

            return size;
        }

        @Override
        public GameRoomGetChallengeStatusRes mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                case 8: {
                    challengeId = input.readInt64();
                    bitField = bitField | 0x1;
                    break;
                }

                // status is created on first sight and merged into afterwards, so its fields
                // accumulate across repeated field-2 entries.
                case 18: {
                    if (status == null) {
                        status = new GameRoomChallengeStatus();
                    }
                    input.readMessage(status);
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

        public GameRoomGetChallengeStatusRes() {
            clear();
        }

        public long getChallengeId() {
            return challengeId;
        }
    }

    /**
     * A start request with userId in field 1 (bit 0x1), roomId in field 2 (bit 0x2) and betAmount
     * in field 3 (bit 0x4). Each field is set through its own setter.
     */
    public static final class GameRoomStartChallengeReq extends MessageNano {

        private int bitField;

        private long userId;

        public GameRoomStartChallengeReq setUserId(long value) {
            userId = value;
            bitField = bitField | 0x1;
            return this;
        }

        private String roomId;

        /**
         * Null is refused here, so bit 0x2 is never set while roomId is null, and writeString in
         * writeTo always receives a string.
         */
        public GameRoomStartChallengeReq setRoomId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            roomId = value;
            bitField = bitField | 0x2;
            return this;
        }

        private long betAmount;

        /**
         * There is no range check. A negative value is stored and sent as an int64, which takes
         * ten bytes as a varint.
         */
        public GameRoomStartChallengeReq setBetAmount(long value) {
            betAmount = value;
            bitField = bitField | 0x4;
            return this;
        }

        public GameRoomStartChallengeReq clear() {
            bitField = 0;
            userId = 0;
            // roomId resets to a non-null default, which is not sent while bit 0x2 is clear.
            roomId = "";
            betAmount = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField & 0x1) != 0) {
                output.writeInt64(1, userId);
            }
            if ((bitField & 0x2) != 0) {
                output.writeString(2, roomId);
            }
            if ((bitField & 0x4) != 0) {
                output.writeInt64(3, betAmount);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, userId);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, roomId);
            }
            if ((bitField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, betAmount);
            }

            return size;
        }

        @Override
        public GameRoomStartChallengeReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                case 8: {
                    userId = input.readInt64();
                    bitField = bitField | 0x1;
                    break;
                }

                // Tag 18 is field 2 as length-delimited. readString decodes the bytes as UTF-8.
                case 18: {
                    roomId = input.readString();
                    bitField = bitField | 0x2;
                    break;
                }

                case 24: {
                    betAmount = input.readInt64();
                    bitField = bitField | 0x4;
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

        public GameRoomStartChallengeReq() {
            clear();
        }
    }

    /**
     * A response with a single nested status in field 1 (tag 10), present when non-null.
     */
    public static final class GameRoomStartChallengeRes extends MessageNano {

        public GameRoomChallengeStatus status;

        public GameRoomStartChallengeRes clear() {
            status = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (status != null) {
                output.writeMessage(1, status);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (status != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, status);
            }

            return size;
        }

        @Override
        public GameRoomStartChallengeRes mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                // A second field-1 entry merges into the same status object.
                case 10: {
                    if (status == null) {
                        status = new GameRoomChallengeStatus();
                    }
                    input.readMessage(status);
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

        public GameRoomStartChallengeRes() {
            clear();
        }
    }

    /**
     * Challenge state shared by the status and start responses and the start notify. The bits
     * follow the tracked fields in order and skip config, so after field 4 they stop matching the
     * field numbers: description is field 6 with bit 0x10, reward is field 7 with bit 0x20, and
     * remaining is field 8 with bit 0x40.
     */
    public static final class GameRoomChallengeStatus extends MessageNano {

        private int bitField;

        /**
         * Written with writeBool under bit 0x1. isFinished returns false both when the field was
         * absent and when it was parsed as false.
         */
        private boolean finished;

        private long startTime;

        private long progress;

        private String title;

        /**
         * Field 5, the only field in this class without a bit. Its presence is that it is
         * non-null, and parsing creates it on the first tag 42.
         */
        public ChallengeConfig config;

        private String description;

        private long reward;

        private long remaining;

        public GameRoomChallengeStatus clear() {
            bitField = 0;
            finished = false;
            startTime = 0;
            progress = 0;
            title = "";
            config = null;
            description = "";
            reward = 0;
            remaining = 0;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in field-number order from 1 to 8, with config in its place at 5, between
         * title and description.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField & 0x1) != 0) {
                output.writeBool(1, finished);
            }
            if ((bitField & 0x2) != 0) {
                output.writeInt64(2, startTime);
            }
            if ((bitField & 0x4) != 0) {
                output.writeInt64(3, progress);
            }
            if ((bitField & 0x8) != 0) {
                output.writeString(4, title);
            }
            if (config != null) {
                output.writeMessage(5, config);
            }
            if ((bitField & 0x10) != 0) {
                output.writeString(6, description);
            }
            if ((bitField & 0x20) != 0) {
                output.writeInt64(7, reward);
            }
            if ((bitField & 0x40) != 0) {
                output.writeInt64(8, remaining);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, finished);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, startTime);
            }
            if ((bitField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, progress);
            }
            if ((bitField & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, title);
            }
            if (config != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, config);
            }
            if ((bitField & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, description);
            }
            if ((bitField & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, reward);
            }
            if ((bitField & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, remaining);
            }

            return size;
        }

        @Override
        public GameRoomChallengeStatus mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                case 8: {
                    finished = input.readBool();
                    bitField = bitField | 0x1;
                    break;
                }

                case 16: {
                    startTime = input.readInt64();
                    bitField = bitField | 0x2;
                    break;
                }

                case 24: {
                    progress = input.readInt64();
                    bitField = bitField | 0x4;
                    break;
                }

                // 34 is field 4 as length-delimited, the title string. 50, below, is field 6, the
                // description.
                case 34: {
                    title = input.readString();
                    bitField = bitField | 0x8;
                    break;
                }

                // 42 is field 5, the nested config. Repeated entries merge, so the names list
                // inside config grows across entries.
                case 42: {
                    if (config == null) {
                        config = new ChallengeConfig();
                    }
                    input.readMessage(config);
                    break;
                }

                case 50: {
                    description = input.readString();
                    bitField = bitField | 0x10;
                    break;
                }

                // 56 and 64 are fields 7 and 8 as varints, reward and remaining.
                case 56: {
                    reward = input.readInt64();
                    bitField = bitField | 0x20;
                    break;
                }

                case 64: {
                    remaining = input.readInt64();
                    bitField = bitField | 0x40;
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

        /**
         * The getters return stored values without checking the bits, so an absent field reads as
         * its cleared default.
         */
        public boolean isFinished() {
            return finished;
        }

        public long getProgress() {
            return progress;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public long getRemaining() {
            return remaining;
        }

        public GameRoomChallengeStatus() {
            clear();
        }
    }

    // 开始游戏请求
    public static final class GameRoomPlayGameReq extends MessageNano {

        /**
         * 0x1 marks userId (field 1) and 0x2 marks roomId (field 2), the same layout as the first
         * two fields of GameRoomStartChallengeReq.
         */
        private int bitField;

        private long userId;

        public GameRoomPlayGameReq setUserId(long value) {
            userId = value;
            bitField = bitField | 0x1;
            return this;
        }

        private String roomId;

        /**
         * Rejects null before touching any state, so a failed call leaves roomId and its bit as
         * they were.
         */
        public GameRoomPlayGameReq setRoomId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            roomId = value;
            bitField = bitField | 0x2;
            return this;
        }

        public GameRoomPlayGameReq clear() {
            bitField = 0;
            userId = 0;
            roomId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField & 0x1) != 0) {
                output.writeInt64(1, userId);
            }
            if ((bitField & 0x2) != 0) {
                output.writeString(2, roomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, userId);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, roomId);
            }

            return size;
        }

        @Override
        public GameRoomPlayGameReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                case 8: {
                    userId = input.readInt64();
                    bitField = bitField | 0x1;
                    break;
                }

                // A parsed roomId sets bit 0x2, so serializing the message again sends it back.
                case 18: {
                    roomId = input.readString();
                    bitField = bitField | 0x2;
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

        public GameRoomPlayGameReq() {
            clear();
        }
    }

    /**
     * A response with one optional string, message, in field 1 under bit 0x1.
     */
    public static final class GameRoomPlayGameRes extends MessageNano {

        private int bitField;

        /**
         * Set only by mergeFrom. getMessage returns the non-null default from clear() when field 1
         * was absent.
         */
        private String message;

        public GameRoomPlayGameRes clear() {
            bitField = 0;
            message = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField & 0x1) != 0) {
                output.writeString(1, message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, message);
            }

            return size;
        }

        @Override
        public GameRoomPlayGameRes mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                // Tag 10 is field 1 as length-delimited.
                case 10: {
                    message = input.readString();
                    bitField = bitField | 0x1;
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

        public GameRoomPlayGameRes() {
            clear();
        }

        public String getMessage() {
            return message;
        }
    }

    // 上报结果请求
    public static final class GameRoomReportGameResultReq extends MessageNano {

        /**
         * Bits 0x1 to 0x8 map to fields 1 to 4: userId, gameId, roomId and result, in that order.
         * Each of the three strings has a setter that rejects null.
         */
        private int bitField;

        private long userId;

        public GameRoomReportGameResultReq setUserId(long value) {
            userId = value;
            bitField = bitField | 0x1;
            return this;
        }

        private String gameId;

        /**
         * Null is refused, as in the other string setters, so bit 0x2 always means gameId is
         * non-null.
         */
        public GameRoomReportGameResultReq setGameId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            gameId = value;
            bitField = bitField | 0x2;
            return this;
        }

        private String roomId;

        public GameRoomReportGameResultReq setRoomId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            roomId = value;
            bitField = bitField | 0x4;
            return this;
        }

        private String result;

        /**
         * The result travels as a plain string in field 4, and nothing here checks its content.
         */
        public GameRoomReportGameResultReq setResult(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            result = value;
            bitField = bitField | 0x8;
            return this;
        }

        public GameRoomReportGameResultReq clear() {
            bitField = 0;
            userId = 0;
            gameId = "";
            roomId = "";
            result = "";
            cachedSize = -1;
            return this;
        }

        /**
         * For example, with userId 5 and roomId set and the others unset, this writes tag 8 and
         * the byte 5, then tag 26, a length and the roomId bytes. Fields 2 and 4 are skipped.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField & 0x1) != 0) {
                output.writeInt64(1, userId);
            }
            if ((bitField & 0x2) != 0) {
                output.writeString(2, gameId);
            }
            if ((bitField & 0x4) != 0) {
                output.writeString(3, roomId);
            }
            if ((bitField & 0x8) != 0) {
                output.writeString(4, result);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, userId);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, gameId);
            }
            if ((bitField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, roomId);
            }
            if ((bitField & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, result);
            }

            return size;
        }

        @Override
        public GameRoomReportGameResultReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                case 8: {
                    userId = input.readInt64();
                    bitField = bitField | 0x1;
                    break;
                }

                case 18: {
                    gameId = input.readString();
                    bitField = bitField | 0x2;
                    break;
                }

                // 26 is field 3 as length-delimited (roomId) and 34 is field 4 (result).
                case 26: {
                    roomId = input.readString();
                    bitField = bitField | 0x4;
                    break;
                }

                case 34: {
                    result = input.readString();
                    bitField = bitField | 0x8;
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

        public GameRoomReportGameResultReq() {
            clear();
        }
    }

    /**
     * A response whose fields are declared in the order score, message, gameId but numbered
     * message 1, gameId 2 and score 3. The bits follow the field numbers, 0x1, 0x2 and 0x4, not
     * the declaration order.
     */
    public static final class GameRoomReportGameResultRes extends MessageNano {

        private int bitField;

        /**
         * Bit 0x4, field 3, tag 24.
         */
        private long score;

        private String message;

        /**
         * An int64 in field 2 under bit 0x2.
         */
        private long gameId;

        public GameRoomReportGameResultRes clear() {
            bitField = 0;
            message = "";
            gameId = 0;
            score = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField & 0x1) != 0) {
                output.writeString(1, message);
            }
            if ((bitField & 0x2) != 0) {
                output.writeInt64(2, gameId);
            }
            if ((bitField & 0x4) != 0) {
                output.writeInt64(3, score);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, message);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, gameId);
            }
            if ((bitField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, score);
            }

            return size;
        }

        @Override
        public GameRoomReportGameResultRes mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                case 10: {
                    message = input.readString();
                    bitField = bitField | 0x1;
                    break;
                }

                case 16: {
                    gameId = input.readInt64();
                    bitField = bitField | 0x2;
                    break;
                }

                case 24: {
                    score = input.readInt64();
                    bitField = bitField | 0x4;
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

        public GameRoomReportGameResultRes() {
            clear();
        }

        /**
         * Each getter returns the stored value, which is 0 or the cleared default string when its
         * field was absent.
         */
        public String getMessage() {
            return message;
        }

        public long getGameId() {
            return gameId;
        }

        public long getScore() {
            return score;
        }
    }

    // 获取用户当前成绩请求
    public static final class GameRoomGetUserGameResultReq extends MessageNano {

        /**
         * 0x1 marks userId (field 1), 0x2 marks gameId (field 2) and 0x4 marks roomId (field 3).
         * These are the same first three fields as GameRoomReportGameResultReq, without result.
         */
        private int bitField;

        private long userId;

        public GameRoomGetUserGameResultReq setUserId(long value) {
            userId = value;
            bitField = bitField | 0x1;
            return this;
        }

        private String gameId;

        public GameRoomGetUserGameResultReq setGameId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            gameId = value;
            bitField = bitField | 0x2;
            return this;
        }

        private String roomId;

        /**
         * Null is refused, so bit 0x4 never marks a null roomId.
         */
        public GameRoomGetUserGameResultReq setRoomId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            roomId = value;
            bitField = bitField | 0x4;
            return this;
        }

        public GameRoomGetUserGameResultReq clear() {
            bitField = 0;
            userId = 0;
            gameId = "";
            roomId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField & 0x1) != 0) {
                output.writeInt64(1, userId);
            }
            if ((bitField & 0x2) != 0) {
                output.writeString(2, gameId);
            }
            if ((bitField & 0x4) != 0) {
                output.writeString(3, roomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, userId);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, gameId);
            }
            if ((bitField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, roomId);
            }

            return size;
        }

        @Override
        public GameRoomGetUserGameResultReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                case 8: {
                    userId = input.readInt64();
                    bitField = bitField | 0x1;
                    break;
                }

                case 18: {
                    gameId = input.readString();
                    bitField = bitField | 0x2;
                    break;
                }

                // 26 is field 3 as length-delimited, the roomId.
                case 26: {
                    roomId = input.readString();
                    bitField = bitField | 0x4;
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

        public GameRoomGetUserGameResultReq() {
            clear();
        }
    }

    // 获取用户当前成绩响应
    public static final class GameRoomGetUserGameResultRes extends MessageNano {

        /**
         * The same layout as GameRoomReportGameResultRes: message is field 1 with bit 0x1, gameId
         * is field 2 with bit 0x2, and score is field 3 with bit 0x4.
         */
        private int bitField;

        private String message;

        private long gameId;

        private long score;

        public GameRoomGetUserGameResultRes clear() {
            bitField = 0;
            message = "";
            gameId = 0;
            score = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField & 0x1) != 0) {
                output.writeString(1, message);
            }
            if ((bitField & 0x2) != 0) {
                output.writeInt64(2, gameId);
            }
            if ((bitField & 0x4) != 0) {
                output.writeInt64(3, score);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, message);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, gameId);
            }
            if ((bitField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, score);
            }

            return size;
        }

        @Override
        public GameRoomGetUserGameResultRes mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                case 10: {
                    message = input.readString();
                    bitField = bitField | 0x1;
                    break;
                }

                case 16: {
                    gameId = input.readInt64();
                    bitField = bitField | 0x2;
                    break;
                }

                case 24: {
                    score = input.readInt64();
                    bitField = bitField | 0x4;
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

        public GameRoomGetUserGameResultRes() {
            clear();
        }

        /**
         * Returns 0 when field 3 was absent, the same value as a parsed score of 0.
         */
        public long getScore() {
            return score;
        }
    }

    // 返回用户的挑战赛结果
    public static final class GameRoomChallengeAllGameResultNotify extends MessageNano {

        /**
         * 0x1 marks challengeId (field 1), 0x2 title (field 2), 0x4 finished (field 3) and 0x8
         * summary (field 4). results, in field 5, is repeated and has no bit.
         */
        private int bitField;

        private long challengeId;

        private String title;

        private boolean finished;

        private String summary;

        /**
         * Field 5, one GameRoomAllGameResult per entry. Null elements are skipped on write.
         */
        public GameRoomAllGameResult[] results;

        public GameRoomChallengeAllGameResultNotify clear() {
            bitField = 0;
            challengeId = 0;
            title = "";
            finished = false;
            summary = "";
            results = GameRoomAllGameResult.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField & 0x1) != 0) {
                output.writeInt64(1, challengeId);
            }
            if ((bitField & 0x2) != 0) {
                output.writeString(2, title);
            }
            if ((bitField & 0x4) != 0) {
                output.writeBool(3, finished);
            }
            if ((bitField & 0x8) != 0) {
                output.writeString(4, summary);
            }
            // Each non-null element is written as its own tag-42 entry with a length prefix.
            if (results != null && results.length > 0) {
                for (int i = 0; i < results.length; ++i) {
                    GameRoomAllGameResult element = results[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, challengeId);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, title);
            }
            if ((bitField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, finished);
            }
            if ((bitField & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, summary);
            }
            if (results != null && results.length > 0) {
                for (int i = 0; i < results.length; ++i) {
                    GameRoomAllGameResult element = results[i];
                    if (element != null) {
                        size +=
                            CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }

            return size;
        }

        @Override
        public GameRoomChallengeAllGameResultNotify mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                case 8: {
                    challengeId = input.readInt64();
                    bitField = bitField | 0x1;
                    break;
                }

                case 18: {
                    title = input.readString();
                    bitField = bitField | 0x2;
                    break;
                }

                case 24: {
                    finished = input.readBool();
                    bitField = bitField | 0x4;
                    break;
                }

                case 34: {
                    summary = input.readString();
                    bitField = bitField | 0x8;
                    break;
                }

                // Appends like the other repeated message fields: a run of tag-42 entries is
                // counted first, then each entry gets a new GameRoomAllGameResult filled by
                // readMessage. For example, if results holds 1 and a run of 2 arrives, newArray
                // has length 3, index 0 is copied, and indexes 1 and 2 are read.
                case 42: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = results == null ? 0 : results.length;
                    final GameRoomAllGameResult[] newArray = new GameRoomAllGameResult[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(results, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = new GameRoomAllGameResult();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GameRoomAllGameResult();
                    input.readMessage(newArray[i]);
                    results = newArray;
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

        /**
         * These getters return the parsed values, or 0 or false when their fields were absent.
         */
        public long getChallengeId() {
            return challengeId;
        }

        public String getTitle() {
            return title;
        }

        public boolean isFinished() {
            return finished;
        }

        public GameRoomChallengeAllGameResultNotify() {
            clear();
        }
    }

    /**
     * One row of the all-results notify. userId, score, rank and reward are int64 fields 1 to 4
     * under bits 0x1 to 0x8, and only mergeFrom sets them.
     */
    public static final class GameRoomAllGameResult extends MessageNano {

        /**
         * Stays null until emptyArray() is first called. The notify's clear() calls it, so
         * building the first notify creates the array.
         */
        private static volatile GameRoomAllGameResult[] _emptyArray;
        
        public static GameRoomAllGameResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameRoomAllGameResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        private int bitField;

        private long userId;

        private long score;

        private long rank;

        private long reward;

        public GameRoomAllGameResult clear() {
            bitField = 0;
            userId = 0;
            score = 0;
            rank = 0;
            reward = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField & 0x1) != 0) {
                output.writeInt64(1, userId);
            }
            if ((bitField & 0x2) != 0) {
                output.writeInt64(2, score);
            }
            if ((bitField & 0x4) != 0) {
                output.writeInt64(3, rank);
            }
            if ((bitField & 0x8) != 0) {
                output.writeInt64(4, reward);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, userId);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, score);
            }
            if ((bitField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, rank);
            }
            if ((bitField & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, reward);
            }

            return size;
        }

        @Override
        public GameRoomAllGameResult mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                case 8: {
                    userId = input.readInt64();
                    bitField = bitField | 0x1;
                    break;
                }

                case 16: {
                    score = input.readInt64();
                    bitField = bitField | 0x2;
                    break;
                }

                case 24: {
                    rank = input.readInt64();
                    bitField = bitField | 0x4;
                    break;
                }

                case 32: {
                    reward = input.readInt64();
                    bitField = bitField | 0x8;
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

        /**
         * Each getter returns 0 for a field absent from the row.
         */
        public long getUserId() {
            return userId;
        }

        public long getScore() {
            return score;
        }

        public long getRank() {
            return rank;
        }

        public long getReward() {
            return reward;
        }

        public GameRoomAllGameResult() {
            clear();
        }
    }

    /**
     * A notify with challengeId in field 1 (bit 0x1), message in field 2 (bit 0x2) and prizePool
     * in field 3 (bit 0x4).
     */
    public static final class GameRoomChallengePrizePoolChangeNotify extends MessageNano {

        private int bitField;

        private long challengeId;

        private String message;

        /**
         * An int64, so a negative amount parses and reads back unchanged; nothing here checks the
         * sign.
         */
        private long prizePool;

        public GameRoomChallengePrizePoolChangeNotify clear() {
            bitField = 0;
            challengeId = 0;
            message = "";
            prizePool = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField & 0x1) != 0) {
                output.writeInt64(1, challengeId);
            }
            if ((bitField & 0x2) != 0) {
                output.writeString(2, message);
            }
            if ((bitField & 0x4) != 0) {
                output.writeInt64(3, prizePool);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, challengeId);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, message);
            }
            if ((bitField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, prizePool);
            }

            return size;
        }

        @Override
        public GameRoomChallengePrizePoolChangeNotify mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                case 8: {
                    challengeId = input.readInt64();
                    bitField = bitField | 0x1;
                    break;
                }

                // Tag 18 is field 2, the message string.
                case 18: {
                    message = input.readString();
                    bitField = bitField | 0x2;
                    break;
                }

                case 24: {
                    prizePool = input.readInt64();
                    bitField = bitField | 0x4;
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

        public GameRoomChallengePrizePoolChangeNotify() {
            clear();
        }

        public String getMessage() {
            return message;
        }

        public long getPrizePool() {
            return prizePool;
        }
    }

    // 开始挑战赛通知
    public static final class GameRoomStartChallengeNotify extends MessageNano {

        /**
         * 0x1 marks challengeId (field 1) and 0x2 marks startTime (field 3). status, in field 2,
         * is tracked by being non-null instead, so bit 0x2 belongs to field 3, not field 2.
         */
        private int bitField;

        private long challengeId;

        public GameRoomChallengeStatus status;

        private long startTime;

        public GameRoomStartChallengeNotify clear() {
            bitField = 0;
            challengeId = 0;
            status = null;
            startTime = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField & 0x1) != 0) {
                output.writeInt64(1, challengeId);
            }
            // status is written between the two scalars to keep the field-number order 1, 2, 3.
            if (status != null) {
                output.writeMessage(2, status);
            }
            if ((bitField & 0x2) != 0) {
                output.writeInt64(3, startTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, challengeId);
            }
            if (status != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, status);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, startTime);
            }

            return size;
        }

        @Override
        public GameRoomStartChallengeNotify mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                case 8: {
                    challengeId = input.readInt64();
                    bitField = bitField | 0x1;
                    break;
                }

                case 18: {
                    if (status == null) {
                        status = new GameRoomChallengeStatus();
                    }
                    input.readMessage(status);
                    break;
                }

                // 24 is field 3 as a varint, startTime, and reading it sets bit 0x2.
                case 24: {
                    startTime = input.readInt64();
                    bitField = bitField | 0x2;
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

        public GameRoomStartChallengeNotify() {
            clear();
        }

        public long getChallengeId() {
            return challengeId;
        }
    }

    /**
     * A paging request with startId in field 1 (bit 0x1) and limit in field 2 (bit 0x2). Only
     * mergeFrom sets these private fields and their bits, so an instance built in code and never
     * parsed serializes to zero bytes.
     */
    public static final class GameRoomGetRoomListReq extends MessageNano {

        private int bitField;

        private long startId;

        private long limit;

        public GameRoomGetRoomListReq clear() {
            bitField = 0;
            startId = 0;
            limit = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField & 0x1) != 0) {
                output.writeInt64(1, startId);
            }
            if ((bitField & 0x2) != 0) {
                output.writeInt64(2, limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, startId);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, limit);
            }

            return size;
        }

        @Override
        public GameRoomGetRoomListReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                case 8: {
                    startId = input.readInt64();
                    bitField = bitField | 0x1;
                    break;
                }

                case 16: {
                    limit = input.readInt64();
                    bitField = bitField | 0x2;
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

        public GameRoomGetRoomListReq() {
            clear();
        }
    }

    /**
     * A response holding the rooms as repeated field 1, each one a GameRoomInfo.
     */
    public static final class GameRoomGetRoomListRes extends MessageNano {

        
        public GameRoomInfo[] rooms;

        /**
         * rooms starts as the shared empty array from GameRoomInfo.emptyArray().
         */
        public GameRoomGetRoomListRes clear() {
            rooms = GameRoomInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (rooms != null && rooms.length > 0) {
                for (int i = 0; i < rooms.length; ++i) {
                    GameRoomInfo element = rooms[i];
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

            if (rooms != null && rooms.length > 0) {
                for (int i = 0; i < rooms.length; ++i) {
                    GameRoomInfo element = rooms[i];
                    if (element != null) {
                        size +=
                            CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }

            return size;
        }

        @Override
        public GameRoomGetRoomListRes mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                // Tag 10 is field 1 as length-delimited. A run of entries is counted, then each
                // element is a new GameRoomInfo merged by readMessage and appended after any rooms
                // already held.
                case 10: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = rooms == null ? 0 : rooms.length;
                    final GameRoomInfo[] newArray = new GameRoomInfo[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(rooms, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = new GameRoomInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GameRoomInfo();
                    input.readMessage(newArray[i]);
                    rooms = newArray;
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

        public GameRoomGetRoomListRes() {
            clear();
        }
    }

    /**
     * One room: a nested baseInfo (field 1, present when non-null), status (int32, field 2, bit
     * 0x1) and userIds (repeated int64, field 3).
     */
    public static final class GameRoomInfo extends MessageNano {

        public static GameRoomInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GameRoomInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        private static volatile GameRoomInfo[] _emptyArray;

        private int bitField;

        public RoomBaseInfo baseInfo;

        /**
         * An int32 set only by mergeFrom, which also sets bit 0x1.
         */
        private int status;

        
        /**
         * Primitive longs, so no element can be null, and every entry, zeros included, is written.
         */
        public long[] userIds;

        public GameRoomInfo clear() {
            bitField = 0;
            baseInfo = null;
            status = 0;
            userIds = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (baseInfo != null) {
                output.writeMessage(1, baseInfo);
            }
            if ((bitField & 0x1) != 0) {
                output.writeInt32(2, status);
            }
            // Written unpacked, one tag-24 entry per id. mergeFrom reads both this form and the
            // packed form.
            if (userIds != null && userIds.length > 0) {
                for (int i = 0; i < userIds.length; ++i) {
                    long element = userIds[i];
                    output.writeInt64(3, element);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (baseInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseInfo);
            }
            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, status);
            }
            // Tag 24 fits in one byte, so each element adds one tag byte, and every element is
            // counted because none is skipped. For example, ids {1, 300} take 1 + 2 data bytes and
            // 2 tag bytes, 5 bytes in all.
            if (userIds != null && userIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < userIds.length; ++i) {
                    long element = userIds[i];
                    dataSize +=
                        CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
                }
                size += dataSize;
                size += 1 * userIds.length;
            }

            return size;
        }

        @Override
        public GameRoomInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                case 10: {
                    if (baseInfo == null) {
                        baseInfo = new RoomBaseInfo();
                    }
                    input.readMessage(baseInfo);
                    break;
                }

                case 16: {
                    status = input.readInt32();
                    bitField = bitField | 0x1;
                    break;
                }

                // An unpacked run of tag-24 varints. The run is counted, then its values are
                // appended after the existing ids.
                case 24: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int i = userIds == null ? 0 : userIds.length;
                    final long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(userIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    userIds = newArray;
                    break;
                }

                // Tag 26 is field 3 as length-delimited, the packed form: one length, then the
                // varints back to back. Reading is limited to that length; the bytes are scanned
                // once to count the values, then rewound and read again into the grown array.
                case 26: {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    // First pass to compute array length.
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // For example, a length of 3 holding the varints 1 and 300 (300 takes two
                    // bytes): the counting loop reads two values and stops at the limit, so
                    // arrayLength is 2.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = userIds == null ? 0 : userIds.length;
                    final long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(userIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; ++i) {
                        newArray[i] = input.readInt64();
                    }
                    userIds = newArray;
                    // popLimit restores the enclosing limit. Without it, every later read in this
                    // message would stop at the end of the packed run.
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

        public GameRoomInfo() {
            clear();
        }
    }

    /**
     * Room details: int64 fields 1 to 3 and 5 to 7, name as string field 4, tags as repeated int64
     * field 8, and extra as int64 field 9. Bits 0x1 to 0x40 cover fields 1 to 7 in order, and
     * extra takes 0x80 because tags has no bit.
     */
    public static final class RoomBaseInfo extends MessageNano {

        private int bitField;

        private long roomId;

        private long ownerId;

        private long createTime;

        /**
         * Field 4, bit 0x8, tag 34.
         */
        private String name;

        private long flags;

        private long score;

        private long startTime;

        /**
         * A public primitive array. Every element is written, zeros included, as its own tag-64
         * entry.
         */
        public long[] tags;

        private long extra;

        /**
         * tags starts as WireFormatNano.EMPTY_LONG_ARRAY, which has no slots, so adding values
         * means assigning a new array.
         */
        public RoomBaseInfo clear() {
            bitField = 0;
            roomId = 0;
            ownerId = 0;
            createTime = 0;
            name = "";
            flags = 0;
            score = 0;
            startTime = 0;
            tags = WireFormatNano.EMPTY_LONG_ARRAY;
            extra = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if ((bitField & 0x1) != 0) {
                output.writeInt64(1, roomId);
            }
            if ((bitField & 0x2) != 0) {
                output.writeInt64(2, ownerId);
            }
            if ((bitField & 0x4) != 0) {
                output.writeInt64(3, createTime);
            }
            if ((bitField & 0x8) != 0) {
                output.writeString(4, name);
            }
            if ((bitField & 0x10) != 0) {
                output.writeInt64(5, flags);
            }
            if ((bitField & 0x20) != 0) {
                output.writeInt64(6, score);
            }
            if ((bitField & 0x40) != 0) {
                output.writeInt64(7, startTime);
            }
            if (tags != null && tags.length > 0) {
                for (int i = 0; i < tags.length; ++i) {
                    long element = tags[i];
                    output.writeInt64(8, element);
                }
            }
            // extra, field 9, is written after tags so the output stays in field-number order.
            if ((bitField & 0x80) != 0) {
                output.writeInt64(9, extra);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if ((bitField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, roomId);
            }
            if ((bitField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, ownerId);
            }
            if ((bitField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, createTime);
            }
            if ((bitField & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, name);
            }
            if ((bitField & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, flags);
            }
            if ((bitField & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, score);
            }
            if ((bitField & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, startTime);
            }
            if (tags != null && tags.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < tags.length; ++i) {
                    long element = tags[i];
                    dataSize +=
                        CodedOutputByteBufferNano.computeInt64SizeNoTag(element);
                }
                size += dataSize;
                // Tag 64 is one byte, so each element of tags adds one tag byte.
                size += 1 * tags.length;
            }
            if ((bitField & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, extra);
            }

            return size;
        }

        @Override
        public RoomBaseInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;

                case 8: {
                    roomId = input.readInt64();
                    bitField = bitField | 0x1;
                    break;
                }

                case 16: {
                    ownerId = input.readInt64();
                    bitField = bitField | 0x2;
                    break;
                }

                case 24: {
                    createTime = input.readInt64();
                    bitField = bitField | 0x4;
                    break;
                }

                case 34: {
                    name = input.readString();
                    bitField = bitField | 0x8;
                    break;
                }

                case 40: {
                    flags = input.readInt64();
                    bitField = bitField | 0x10;
                    break;
                }

                case 48: {
                    score = input.readInt64();
                    bitField = bitField | 0x20;
                    break;
                }

                case 56: {
                    startTime = input.readInt64();
                    bitField = bitField | 0x40;
                    break;
                }

                // An unpacked run of tag-64 entries, appended after the existing tags.
                case 64: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 64);
                    int i = tags == null ? 0 : tags.length;
                    final long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(tags, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readInt64();
                    tags = newArray;
                    break;
                }

                // 66 is field 8 as length-delimited, the packed form. It is read with the same
                // count, rewind and read passes as the packed userIds in GameRoomInfo.
                case 66: {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    // First pass to compute array length.
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = tags == null ? 0 : tags.length;
                    final long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(tags, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; ++i) {
                        newArray[i] = input.readInt64();
                    }
                    tags = newArray;
                    input.popLimit(limit);
                    break;
                }

                // 72 is field 9 as a varint, extra, and reading it sets bit 0x80.
                case 72: {
                    extra = input.readInt64();
                    bitField = bitField | 0x80;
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

        public RoomBaseInfo() {
            clear();
        }
    }
}
