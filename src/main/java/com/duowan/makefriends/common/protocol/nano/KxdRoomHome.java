/*
 * Reads and writes, in the protobuf wire format through the nano runtime, the messages of a room
 * home exchange: an envelope holding a command id, an optional header and one request or response
 * slot per operation, plus the payload and item messages those slots carry. Five of the requests
 * hold a PKxdRoomHomeHeader. The replies other than the user-id list hold arrays of item messages
 * such as KxdRoomInfo, KxdRoomHomeFrame or SearchResInfo. Every message class follows one cycle:
 * the constructor runs clear() for defaults, mergeFrom reads tags until readTag returns 0 and sets
 * or appends fields, computeSerializedSize sums the bytes writeTo will emit, and writeTo emits
 * present fields in ascending field number. Scalar and string presence lives in a private hasBits
 * mask, except for the envelope's uri, while message fields count as present when non-null and
 * repeated fields when they have elements.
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
 * Works only as a namespace. Types nested in an interface are implicitly public and static, so
 * callers write KxdRoomHome.KxdRoomInfo and need no outer instance. The int fields of the nested
 * constant interfaces are implicitly public static final. Nothing in the interface itself has
 * state or behavior.
 */
public interface KxdRoomHome {

    /**
     * Envelope message. It carries uri, an optional header, and one request or response slot per
     * operation. Each request and its response sit on adjacent field numbers: 21/22, 31/32 and so
     * on up to 101/102. Nothing here limits how many slots are filled. Every non-null slot is
     * written.
     */
    final class KxdRoomHomeProto extends MessageNano {
        /**
         * Command id on field 1, the one envelope field written without any presence check. Which
         * ids are accepted on input is fixed by the list in mergeFrom, so adding a new command
         * means extending that list as well as using the new value.
         */
        public int uri;
        /**
         * Optional header on field 2 (tag 18). Null means absent and nothing is written for it. On
         * input it is created the first time tag 18 appears, and any later occurrence is read into
         * that same object rather than a fresh one.
         */
        public XhCommon.WerwolfPHeader header;
        /**
         * Slots pair up by operation, the request on the odd field number and its reply on the
         * next one: frameReq on 21 (tag 21*8+2 = 170) and frameRes on 22 (tag 178). Field numbers
         * from 16 upward give tags above 127, so each of these slots spends two tag bytes, where
         * fields 1 and 2 spend one.
         */
        public PKxdRoomHomeFrameReq frameReq;
        public PKxdRoomHomeFrameRes frameRes;
        public PKxdRoomHomeAnchorRecommendReq anchorRecommendReq;
        public PKxdRoomHomeAnchorRecommendRes anchorRecommendRes;
        public PKxdRoomHomeScenesRecommendReq scenesRecommendReq;
        public PKxdRoomHomeScenesRecommendRes scenesRecommendRes;
        public PKxdRoomHomeBannerReq bannerReq;
        public PKxdRoomHomeBannerRes bannerRes;
        public PKxdRoomHomeRecommendRoomReq recommendRoomReq;
        public PKxdRoomHomeRecommendRoomRes recommendRoomRes;
        public PKxdRoomHomeRecommendUserReq recommendUserReq;
        public PKxdRoomHomeRecommendUserRes recommendUserRes;
        public PKxdRoomHomeSearchReq searchReq;
        public PKxdRoomHomeSearchRes searchRes;
        public PKxdRoomHomeRandomOnlineRoomReq randomOnlineRoomReq;
        public PKxdRoomHomeRandomOnlineRoomRes randomOnlineRoomRes;
        public PKxdRoomHomeUserRoomInfoReq userRoomInfoReq;
        public PKxdRoomHomeUserRoomInfoRes userRoomInfoRes;

        /**
         * Starts from clear(), so a new envelope has uri 1, no header and every slot null. Writing
         * it unchanged emits only field 1.
         */
        public KxdRoomHomeProto() {
            clear();
        }

        /**
         * Resets every field. uri goes back to 1, not 0. A cachedSize of -1 marks the stored size
         * as stale, so the next size query recomputes it instead of reusing a value from before
         * the reset.
         */
        public KxdRoomHomeProto clear() {
            uri = 1;
            // Nulling drops the references to earlier sub-messages rather than clearing them. A
            // sub-message a caller still holds keeps its own contents.
            header = null;
            frameReq = null;
            frameRes = null;
            anchorRecommendReq = null;
            anchorRecommendRes = null;
            scenesRecommendReq = null;
            scenesRecommendRes = null;
            bannerReq = null;
            bannerRes = null;
            recommendRoomReq = null;
            recommendRoomRes = null;
            recommendUserReq = null;
            recommendUserRes = null;
            searchReq = null;
            searchRes = null;
            randomOnlineRoomReq = null;
            randomOnlineRoomRes = null;
            userRoomInfoReq = null;
            userRoomInfoRes = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Emits field 1, then each non-null slot in ascending field number, whatever order the
         * caller filled them in. Nested messages are written length-prefixed, and the nano runtime
         * takes that length from the sub-message's cached size. Serialize through
         * MessageNano.toByteArray or query the size first, and do not change a sub-message between
         * a size query and the write, or the prefix will not match the bytes that follow.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // uri has no presence check, so it is written even when it holds the default 1.
            output.writeInt32(1, this.uri);
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            // The checks are independent of one another. An envelope with both frameReq and
            // frameRes set carries both, each under its own tag, one after the other.
            if (this.frameReq != null) {
                output.writeMessage(21, this.frameReq);
            }
            if (this.frameRes != null) {
                output.writeMessage(22, this.frameRes);
            }
            if (this.anchorRecommendReq != null) {
                output.writeMessage(31, this.anchorRecommendReq);
            }
            if (this.anchorRecommendRes != null) {
                output.writeMessage(32, this.anchorRecommendRes);
            }
            if (this.scenesRecommendReq != null) {
                output.writeMessage(41, this.scenesRecommendReq);
            }
            if (this.scenesRecommendRes != null) {
                output.writeMessage(42, this.scenesRecommendRes);
            }
            if (this.bannerReq != null) {
                output.writeMessage(51, this.bannerReq);
            }
            if (this.bannerRes != null) {
                output.writeMessage(52, this.bannerRes);
            }
            if (this.recommendRoomReq != null) {
                output.writeMessage(61, this.recommendRoomReq);
            }
            if (this.recommendRoomRes != null) {
                output.writeMessage(62, this.recommendRoomRes);
            }
            if (this.recommendUserReq != null) {
                output.writeMessage(71, this.recommendUserReq);
            }
            if (this.recommendUserRes != null) {
                output.writeMessage(72, this.recommendUserRes);
            }
            if (this.searchReq != null) {
                output.writeMessage(81, this.searchReq);
            }
            if (this.searchRes != null) {
                output.writeMessage(82, this.searchRes);
            }
            if (this.randomOnlineRoomReq != null) {
                output.writeMessage(91, this.randomOnlineRoomReq);
            }
            if (this.randomOnlineRoomRes != null) {
                output.writeMessage(92, this.randomOnlineRoomRes);
            }
            if (this.userRoomInfoReq != null) {
                output.writeMessage(101, this.userRoomInfoReq);
            }
            if (this.userRoomInfoRes != null) {
                output.writeMessage(102, this.userRoomInfoRes);
            }
            // Runs last, so anything the base class emits follows the declared fields. For a plain
            // MessageNano it writes nothing.
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field for field, so the two must change together. If a field is written
         * but not counted, a parent's length prefix disagrees with the bytes. Each slot adds its
         * tag bytes, a length varint and the sub-message's own size. For example, an empty
         * frameReq costs 2 tag bytes plus 1 length byte holding 0, which is 3 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            // Starts from the base class contribution, which is 0 for a plain MessageNano, so the
            // total is exactly the declared fields.
            int size = super.computeSerializedSize();
            // A negative uri is sign-extended as an int32 varint and takes 10 bytes plus the tag.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.uri);
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
            }
            // Same shape for every slot: computeMessageSize includes the two-byte tag for fields
            // 21 and up. A frameReq whose id is flagged with value 5 adds 2 + 1 + 2 = 5 bytes.
            if (this.frameReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(21, this.frameReq);
            }
            if (this.frameRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(22, this.frameRes);
            }
            if (this.anchorRecommendReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(31, this.anchorRecommendReq);
            }
            if (this.anchorRecommendRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(32, this.anchorRecommendRes);
            }
            if (this.scenesRecommendReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(41, this.scenesRecommendReq);
            }
            if (this.scenesRecommendRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(42, this.scenesRecommendRes);
            }
            if (this.bannerReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(51, this.bannerReq);
            }
            if (this.bannerRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(52, this.bannerRes);
            }
            if (this.recommendRoomReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(61, this.recommendRoomReq);
            }
            if (this.recommendRoomRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(62, this.recommendRoomRes);
            }
            if (this.recommendUserReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(71, this.recommendUserReq);
            }
            if (this.recommendUserRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72, this.recommendUserRes);
            }
            if (this.searchReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(81, this.searchReq);
            }
            if (this.searchRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(82, this.searchRes);
            }
            if (this.randomOnlineRoomReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(91, this.randomOnlineRoomReq);
            }
            if (this.randomOnlineRoomRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(92, this.randomOnlineRoomRes);
            }
            if (this.userRoomInfoReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(101, this.userRoomInfoReq);
            }
            if (this.userRoomInfoRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(102, this.userRoomInfoRes);
            }
            return size;
        }

        /**
         * Reads one tag at a time until readTag returns 0 at the end of input or of the enclosing
         * length limit. Each case value is the wire tag, the field number times 8 plus the wire
         * type. A scalar that appears twice is overwritten by the later value, while message slots
         * are read into the existing object. Calling this twice on one instance therefore combines
         * two inputs instead of replacing the first.
         */
        @Override
        public KxdRoomHomeProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Zero marks the end, and it can never be a real tag because field numbers start
                // at 1.
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    // Tag 8 is field 1 with varint wire type (1*8+0). readInt32 consumes the whole
                    // varint before the id is checked, so a rejected id still moves the stream
                    // past itself and the next readTag lands on a real tag.
                    case 8:
                        int value = input.readInt32();
                        // only known command ids are taken, any other value is skipped
                        if (value == 1
                                || value == 17001 || value == 17003 || value == 17005 || value == 17007
                                || (value >= 17100 && value <= 17101)
                                || (value >= 17300 && value <= 17302)
                                || (value >= 17306 && value <= 17312)
                                || (value >= 17320 && value <= 17323)
                                || (value >= 17330 && value <= 17331)
                                || value == 17333
                                || (value >= 17335 && value <= 17336)
                                || value == 17345 || value == 17351
                                || (value >= 17401 && value <= 17408)
                                || (value >= 17430 && value <= 17432)
                                || (value >= 17501 && value <= 17511)
                                || (value >= 17520 && value <= 17528)
                                || (value >= 17551 && value <= 17553)
                                || value == 17555
                                || (value >= 17560 && value <= 17561)
                                || (value >= 17601 && value <= 17605)
                                || value == 17607
                                || (value >= 17651 && value <= 17655)
                                || value == 17657
                                || (value >= 17700 && value <= 17706)
                                || (value >= 17899 && value <= 17907)
                                || value == 17999
                                || (value >= 18200 && value <= 18206)
                                || (value >= 18208 && value <= 18209)
                                || (value >= 18211 && value <= 18233)
                                || (value >= 19001 && value <= 19047)
                                || (value >= 19101 && value <= 19102)
                                || (value >= 19111 && value <= 19120)
                                || (value >= 19131 && value <= 19135)
                                || (value >= 19201 && value <= 19210)
                                || (value >= 19213 && value <= 19225)
                                || (value >= 19316 && value <= 19317)
                                || (value >= 19322 && value <= 19323)
                                || (value >= 19340 && value <= 19341)
                                || (value >= 19350 && value <= 19351)
                                || (value >= 19360 && value <= 19363)
                                || (value >= 21000 && value <= 21011)
                                || (value >= 22000 && value <= 22009)
                                || (value >= 23000 && value <= 23009)
                                || value == 23011 || value == 23013 || value == 23015 || value == 23017
                                || (value >= 23019 && value <= 23025)
                                || (value >= 24000 && value <= 24012)
                                || (value >= 25049 && value <= 25059)
                                || (value >= 26000 && value <= 26017)
                                || (value >= 26100 && value <= 26116)
                                || (value >= 26118 && value <= 26130)
                                || (value >= 27000 && value <= 27006)
                                || (value >= 27008 && value <= 27038)
                                || (value >= 28000 && value <= 28019)
                                || (value >= 28030 && value <= 28038)
                                || (value >= 28200 && value <= 28213)
                                || (value >= 28300 && value <= 28309)
                                || (value >= 28500 && value <= 28520)
                                || (value >= 37001 && value <= 37003)
                                || (value >= 37101 && value <= 37102)
                                || (value >= 37201 && value <= 37202)
                                || (value >= 37301 && value <= 37302)
                                || (value >= 37308 && value <= 37311)
                                || value == 37401
                                || (value >= 37501 && value <= 37504)
                                || (value >= 37601 && value <= 37605)
                                || (value >= 37701 && value <= 37703)
                                || (value >= 37801 && value <= 37802)
                                || (value >= 37901 && value <= 37908)
                                || (value >= 38101 && value <= 38103)
                                || (value >= 38201 && value <= 38203)
                                || value == 38301
                                || (value >= 38401 && value <= 38403)
                                || (value >= 38501 && value <= 38506)
                                || (value >= 38601 && value <= 38602)
                                || (value >= 38701 && value <= 38702)
                                || (value >= 38801 && value <= 38803)
                                || (value >= 47001 && value <= 47002)
                                || value == 47011 || value == 47021 || value == 47031 || value == 47041
                                || (value >= 47101 && value <= 47104)
                                || (value >= 47201 && value <= 47202)
                                || (value >= 47211 && value <= 47212)
                                || (value >= 47301 && value <= 47304)
                                || (value >= 47401 && value <= 47405)
                                || (value >= 47501 && value <= 47502)
                                || (value >= 47601 && value <= 47602)
                                || (value >= 47701 && value <= 47702)
                                || (value >= 48001 && value <= 48002)
                                || (value >= 48101 && value <= 48104)
                                || (value >= 48201 && value <= 48203)
                                || (value >= 48301 && value <= 48304)
                                || (value >= 48401 && value <= 48403)
                                || (value >= 48501 && value <= 48502)
                                || (value >= 48511 && value <= 48512)
                                || (value >= 48521 && value <= 48523)
                                || (value >= 50001 && value <= 50026)
                                || (value >= 50100 && value <= 50108)
                                || (value >= 50110 && value <= 50129)
                                || (value >= 50200 && value <= 50217)
                                || (value >= 50300 && value <= 50322)
                                || (value >= 50400 && value <= 50406)
                                || (value >= 50500 && value <= 50504)
                                || (value >= 50600 && value <= 50615)
                                || (value >= 51300 && value <= 51308)
                                || value == 60001
                                || (value >= 70001 && value <= 70014)
                                || (value >= 70017 && value <= 70026)
                                || (value >= 70101 && value <= 70107)
                                || (value >= 72001 && value <= 72092)
                                || (value >= 72099 && value <= 72123)
                                || (value >= 73001 && value <= 73018)
                                || (value >= 74001 && value <= 74032)
                                || (value >= 74100 && value <= 74105)
                                || (value >= 74108 && value <= 74117)
                                || (value >= 75001 && value <= 75006)
                                || (value >= 75031 && value <= 75032)
                                || (value >= 75101 && value <= 75102)
                                || (value >= 75201 && value <= 75202)
                                || (value >= 75301 && value <= 75310)
                                || value == 75401
                                || (value >= 76001 && value <= 76002)
                                || (value >= 76101 && value <= 76102)
                                || value == 76201
                                || (value >= 76301 && value <= 76334)
                                || (value >= 76401 && value <= 76404)
                                || (value >= 77001 && value <= 77003)
                                || (value >= 78001 && value <= 78003)
                                || (value >= 79001 && value <= 79004)
                                || (value >= 79007 && value <= 79014)
                                || (value >= 79019 && value <= 79030)
                                || value == 80001
                                || (value >= 80101 && value <= 80102)
                                || (value >= 80201 && value <= 80204)
                                || (value >= 81001 && value <= 81006)
                                || (value >= 82001 && value <= 82017)
                                || (value >= 83001 && value <= 83018)
                                || value == 83301
                                || (value >= 84001 && value <= 84020)
                                || (value >= 85001 && value <= 85014)
                                || (value >= 85101 && value <= 85102)
                                || value == 86001
                                || (value >= 87001 && value <= 87002)) {
                            // A value outside the list leaves uri unchanged. On a fresh instance
                            // that is the default 1 from clear().
                            this.uri = value;
                        }
                        break;
                    // Tag 18 is field 2, length-delimited (2*8+2). The header object is built only
                    // on the first occurrence, so a later tag 18 reads into the same instance.
                    case 18:
                        if (this.header == null) {
                            this.header = new XhCommon.WerwolfPHeader();
                        }
                        // readMessage reads the length prefix, limits parsing to that many bytes,
                        // runs the sub-message's mergeFrom and then restores the outer limit. A
                        // sub-message that overruns its length throws instead of reading into the
                        // envelope's following fields. The runtime also counts nesting depth and
                        // throws past its recursion limit.
                        input.readMessage(this.header);
                        break;
                    // Tags 170 to 818 are fields 21 to 102 as length-delimited messages. For
                    // example, 250 = 31*8+2 is anchorRecommendReq and 258 = 32*8+2 its reply. Each
                    // case follows the same build-once-then-read-into pattern as the header.
                    case 170:
                        if (this.frameReq == null) {
                            this.frameReq = new PKxdRoomHomeFrameReq();
                        }
                        input.readMessage(this.frameReq);
                        break;
                    case 178:
                        if (this.frameRes == null) {
                            this.frameRes = new PKxdRoomHomeFrameRes();
                        }
                        input.readMessage(this.frameRes);
                        break;
                    case 250:
                        if (this.anchorRecommendReq == null) {
                            this.anchorRecommendReq = new PKxdRoomHomeAnchorRecommendReq();
                        }
                        input.readMessage(this.anchorRecommendReq);
                        break;
                    case 258:
                        if (this.anchorRecommendRes == null) {
                            this.anchorRecommendRes = new PKxdRoomHomeAnchorRecommendRes();
                        }
                        input.readMessage(this.anchorRecommendRes);
                        break;
                    case 330:
                        if (this.scenesRecommendReq == null) {
                            this.scenesRecommendReq = new PKxdRoomHomeScenesRecommendReq();
                        }
                        input.readMessage(this.scenesRecommendReq);
                        break;
                    case 338:
                        if (this.scenesRecommendRes == null) {
                            this.scenesRecommendRes = new PKxdRoomHomeScenesRecommendRes();
                        }
                        input.readMessage(this.scenesRecommendRes);
                        break;
                    case 410:
                        if (this.bannerReq == null) {
                            this.bannerReq = new PKxdRoomHomeBannerReq();
                        }
                        input.readMessage(this.bannerReq);
                        break;
                    // 410 = 51*8+2 and 418 = 52*8+2. A banner request and reply in one input fill
                    // both slots, because no case clears another.
                    case 418:
                        if (this.bannerRes == null) {
                            this.bannerRes = new PKxdRoomHomeBannerRes();
                        }
                        input.readMessage(this.bannerRes);
                        break;
                    case 490:
                        if (this.recommendRoomReq == null) {
                            this.recommendRoomReq = new PKxdRoomHomeRecommendRoomReq();
                        }
                        input.readMessage(this.recommendRoomReq);
                        break;
                    case 498:
                        if (this.recommendRoomRes == null) {
                            this.recommendRoomRes = new PKxdRoomHomeRecommendRoomRes();
                        }
                        input.readMessage(this.recommendRoomRes);
                        break;
                    case 570:
                        if (this.recommendUserReq == null) {
                            this.recommendUserReq = new PKxdRoomHomeRecommendUserReq();
                        }
                        input.readMessage(this.recommendUserReq);
                        break;
                    case 578:
                        if (this.recommendUserRes == null) {
                            this.recommendUserRes = new PKxdRoomHomeRecommendUserRes();
                        }
                        input.readMessage(this.recommendUserRes);
                        break;
                    case 650:
                        if (this.searchReq == null) {
                            this.searchReq = new PKxdRoomHomeSearchReq();
                        }
                        input.readMessage(this.searchReq);
                        break;
                    case 658:
                        if (this.searchRes == null) {
                            this.searchRes = new PKxdRoomHomeSearchRes();
                        }
                        input.readMessage(this.searchRes);
                        break;
                    case 730:
                        if (this.randomOnlineRoomReq == null) {
                            this.randomOnlineRoomReq = new PKxdRoomHomeRandomOnlineRoomReq();
                        }
                        input.readMessage(this.randomOnlineRoomReq);
                        break;
                    case 738:
                        if (this.randomOnlineRoomRes == null) {
                            this.randomOnlineRoomRes = new PKxdRoomHomeRandomOnlineRoomRes();
                        }
                        input.readMessage(this.randomOnlineRoomRes);
                        break;
                    // 810 = 101*8+2 and 818 = 102*8+2 are the highest tags read here. Their field
                    // numbers still fit the two-byte tag range, which reaches field 2047.
                    case 810:
                        if (this.userRoomInfoReq == null) {
                            this.userRoomInfoReq = new PKxdRoomHomeUserRoomInfoReq();
                        }
                        input.readMessage(this.userRoomInfoReq);
                        break;
                    case 818:
                        if (this.userRoomInfoRes == null) {
                            this.userRoomInfoRes = new PKxdRoomHomeUserRoomInfoRes();
                        }
                        input.readMessage(this.userRoomInfoRes);
                        break;
                    // Any other tag is handed to parseUnknownField, which skips it and keeps
                    // nothing. That includes a known field number with an unexpected wire type,
                    // such as field 21 sent as a varint with tag 168. Skipped data does not
                    // reappear when the envelope is written again. A false return signals an
                    // end-group tag, which ends this message.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh envelope. MessageNano.mergeFrom wraps the bytes,
         * runs mergeFrom and throws InvalidProtocolBufferNanoException when the input is malformed
         * or ends inside a field. Defaults from clear() remain for everything the bytes omit, so
         * input without field 1 still yields uri 1.
         */
        public static KxdRoomHomeProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KxdRoomHomeProto(), data);
        }
    }

    /**
     * Plain int constants rather than a Java enum. Interface fields with constant initializers are
     * compile-time constants that javac copies into the code that uses them, so changing a value
     * here takes effect in callers only after they are recompiled.
     */
    interface ERoomFrameType {
        int ANCHOR_RECOMMEND = 1;
        int SCENES_RECOMMEND = 2;
        int ROOM_BANNER_1ROW = 3;
        int ROOM_BANNER_2ROW = 4;
        int RECOMMEND_ROOM = 5;
        int RECOMMEND_USER = 6;
    }

    /**
     * Another group of int constants, numbered 1 to 5. The values are distinct, so they can serve
     * as switch labels or be compared with ==. Like the group above, they are inlined into callers
     * at compile time.
     */
    interface ERoomDirectSchema {
        int EROOM_ACTIVITY = 1;
        int EROOMH5 = 2;
        int EROOM = 3;
        int ERANDOM_ONLINE_ROOM = 4;
        int ERANDOM_ONLINE_WHITELIST_ROOM = 5;
    }

    /**
     * Frame item with an int type on field 1, four strings on fields 3 to 6 and an int order on
     * field 7. Field 2 is neither read nor written, so a field-2 record is skipped like any
     * unknown tag. All fields and the mask are private with no setters, so an instance gets
     * content only from mergeFrom, and writing it back emits exactly the known fields that
     * arrived.
     */
    final class KxdRoomHomeFrame extends MessageNano {

        /**
         * Shared zero-length array, built on first demand. volatile makes the reference, once
         * published by one thread, visible to every other thread without locking.
         */
        private static volatile KxdRoomHomeFrame[] _emptyArray;

        /**
         * Presence mask: 1 type, 2 title, 4 subtitle, 8 icon, 16 link, 32 order. A set bit means
         * the field is written even when it holds its default, so a parsed order of 0 is sent
         * again as an explicit 0.
         */
        private int hasBits;
        private int type;
        private String title;
        private String subtitle;
        private String icon;
        private String link;
        private int order;

        public KxdRoomHomeFrame() {
            clear();
        }

        /**
         * Double-checked lazy initialization. The unlocked read skips the lock once the array
         * exists, and the second check under InternalNano.LAZY_INIT_LOCK stops two threads from
         * each building one. A zero-length array has no contents to change, so every caller can
         * share the same instance.
         */
        public static KxdRoomHomeFrame[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KxdRoomHomeFrame[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets the values and the mask together; a bit left set would keep writing a field that
         * has been emptied. Strings return to "" rather than null.
         */
        public KxdRoomHomeFrame clear() {
            hasBits = 0;
            type = 0;
            title = "";
            subtitle = "";
            icon = "";
            link = "";
            order = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeInt32(1, this.type);
            }
            if ((this.hasBits & 2) != 0) {
                output.writeString(3, this.title);
            }
            if ((this.hasBits & 4) != 0) {
                output.writeString(4, this.subtitle);
            }
            if ((this.hasBits & 8) != 0) {
                output.writeString(5, this.icon);
            }
            if ((this.hasBits & 16) != 0) {
                output.writeString(6, this.link);
            }
            if ((this.hasBits & 32) != 0) {
                output.writeInt32(7, this.order);
            }
            super.writeTo(output);
        }

        /**
         * Counts exactly the flagged fields that writeTo emits. For example, with type 2 and title
         * "ab" flagged, the total is 2 bytes (tag, varint 2) plus 4 bytes (tag, length 2, two
         * chars), which is 6.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if ((this.hasBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            if ((this.hasBits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.subtitle);
            }
            if ((this.hasBits & 8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.icon);
            }
            if ((this.hasBits & 16) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.link);
            }
            if ((this.hasBits & 32) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.order);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 as a varint, 26, 34, 42 and 50 are fields 3 to 6 length-delimited, and
         * 56 is field 7 as a varint. Each case sets its bit after reading, so a value equal to the
         * default still counts as present. A repeated occurrence replaces the earlier value.
         */
        @Override
        public KxdRoomHomeFrame mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 8:
                        this.type = input.readInt32();
                        this.hasBits |= 1;
                        break;
                    case 26:
                        this.title = input.readString();
                        this.hasBits |= 2;
                        break;
                    case 34:
                        this.subtitle = input.readString();
                        this.hasBits |= 4;
                        break;
                    case 42:
                        this.icon = input.readString();
                        this.hasBits |= 8;
                        break;
                    case 50:
                        this.link = input.readString();
                        this.hasBits |= 16;
                        break;
                    case 56:
                        this.order = input.readInt32();
                        this.hasBits |= 32;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Banner item with a title on field 1, an int order on field 3 and a link on field 4. A
     * field-2 record is skipped on input. Like the frame item, it has only private fields without
     * setters, so its content comes from parsing.
     */
    final class KxdRoomHomeBanner extends MessageNano {

        private static volatile KxdRoomHomeBanner[] _emptyArray;

        /**
         * Bits follow declaration order, not field numbers: 1 title (field 1), 2 order (field 3),
         * 4 link (field 4). When adding a field, take the next free bit and keep writeTo,
         * computeSerializedSize and mergeFrom on the same bit.
         */
        private int hasBits;

        private String title;

        private int order;

        private String link;

        public KxdRoomHomeBanner() {
            clear();
        }

        /**
         * Same lazily shared empty array as the frame item. PKxdRoomHomeBannerRes.clear() uses it
         * as the default banner list.
         */
        public static KxdRoomHomeBanner[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KxdRoomHomeBanner[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KxdRoomHomeBanner clear() {
            hasBits = 0;
            title = "";
            order = 0;
            link = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeString(1, this.title);
            }
            if ((this.hasBits & 2) != 0) {
                output.writeInt32(3, this.order);
            }
            if ((this.hasBits & 4) != 0) {
                output.writeString(4, this.link);
            }
            super.writeTo(output);
        }

        /**
         * With order 300 flagged alone, the size is 1 tag byte plus a 2-byte varint, 3 bytes. A
         * negative order takes 10 varint bytes, because int32 values are sign-extended to 64 bits
         * on the wire.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if ((this.hasBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.order);
            }
            if ((this.hasBits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.link);
            }
            return size;
        }

        /**
         * Tag 10 is field 1 as a string, 24 is field 3 as a varint (3*8+0), and 34 is field 4 as a
         * string.
         */
        @Override
        public KxdRoomHomeBanner mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 10:
                        this.title = input.readString();
                        this.hasBits |= 1;
                        break;
                    case 24:
                        this.order = input.readInt32();
                        this.hasBits |= 2;
                        break;
                    case 34:
                        this.link = input.readString();
                        this.hasBits |= 4;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Scene item with three strings on fields 1 to 3 and a repeated string list on field 4. Unlike
     * the three strings, the list is public and has no presence bit: it is written whenever it
     * holds elements, and callers may assign it directly.
     */
    final class KxdScenesRecommendInfo extends MessageNano {

        private static volatile KxdScenesRecommendInfo[] _emptyArray;

        private int hasBits;
        private String title;
        private String subtitle;
        private String description;
        /**
         * May hold null elements. writeTo and computeSerializedSize both skip them, so a null
         * costs no bytes and disappears on a round trip. A null array is handled the same way as
         * an empty one.
         */
        public String[] tags;

        public KxdScenesRecommendInfo() {
            clear();
        }

        public static KxdScenesRecommendInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KxdScenesRecommendInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KxdScenesRecommendInfo clear() {
            hasBits = 0;
            title = "";
            subtitle = "";
            description = "";
            tags = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-null element becomes its own field-4 record with tag 34, in array order. A
         * reader rebuilds the list in that same order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeString(1, this.title);
            }
            if ((this.hasBits & 2) != 0) {
                output.writeString(2, this.subtitle);
            }
            if ((this.hasBits & 4) != 0) {
                output.writeString(3, this.description);
            }
            if (this.tags != null && this.tags.length > 0) {
                for (String data : this.tags) {
                    if (data != null) {
                        output.writeString(4, data);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if ((this.hasBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.subtitle);
            }
            if ((this.hasBits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.description);
            }
            if (this.tags != null && this.tags.length > 0) {
                // Every element record uses the one-byte tag 34, so the tag cost is 1 per written
                // element. Only non-null entries are counted, which matches writeTo. For example,
                // {"a", null, "bc"} gives typeSize (1+1)+(1+2) = 5 and typeCount 2, for 7 bytes in
                // all.
                int typeSize = 0;
                int typeCount = 0;
                for (String data : this.tags) {
                    if (data != null) {
                        typeCount++;
                        typeSize += CodedOutputByteBufferNano.computeStringSizeNoTag(data);
                    }
                }
                size += typeSize;
                size += 1 * typeCount;
            }
            return size;
        }

        /**
         * Tags 10, 18 and 26 are fields 1 to 3 as strings, and 34 is one element of the list on
         * field 4.
         */
        @Override
        public KxdScenesRecommendInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 10:
                        this.title = input.readString();
                        this.hasBits |= 1;
                        break;
                    case 18:
                        this.subtitle = input.readString();
                        this.hasBits |= 2;
                        break;
                    case 26:
                        this.description = input.readString();
                        this.hasBits |= 4;
                        break;
                    case 34:
                        // getRepeatedFieldArrayLength counts how many tag-34 records follow back
                        // to back, starting with the one just read, and then rewinds. This lets
                        // the array be sized once per run instead of once per element.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        // Existing elements are kept and new ones appended after them. Merging two
                        // inputs concatenates their lists, and records of one list separated by
                        // other fields grow the array once per run.
                        int i = this.tags == null ? 0 : this.tags.length;
                        String[] newArray = new String[length + i];
                        if (i != 0) {
                            System.arraycopy(this.tags, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by a readTag that consumes the
                        // next tag-34 marker, which was already counted. The last is read without
                        // one, leaving the tag that follows for the outer loop. For example, 2
                        // existing and 3 incoming elements give length 5: the loop fills indices 2
                        // and 3, and index 4 is read after it.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readString();
                            input.readTag();
                            ++i;
                        }
                        newArray[i] = input.readString();
                        this.tags = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Room record on fields 1 to 8: seven int64 values and a title string on field 4. Getters
     * exist only for roomId, title, viewerCount and startTime. The other values are reachable only
     * through serialization, so a parsed record writes them back as received.
     */
    final class KxdRoomInfo extends MessageNano {

        private static volatile KxdRoomInfo[] _emptyArray;

        /**
         * Eight bits, 1 to 128, in field order: 1 roomId, 2 ownerId, 4 onlineCount, 8 title, 16
         * viewerCount, 32 level, 64 startTime, 128 endTime.
         */
        private int hasBits;
        private long roomId;
        private long ownerId;
        private long onlineCount;
        private String title;
        private long viewerCount;
        private long level;
        private long startTime;
        private long endTime;

        public KxdRoomInfo() {
            clear();
        }

        /**
         * Shared empty room list, used as the default by the four reply classes that hold
         * KxdRoomInfo arrays. Sharing it is possible because a zero-length array cannot be
         * changed.
         */
        public static KxdRoomInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KxdRoomInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KxdRoomInfo clear() {
            hasBits = 0;
            roomId = 0L;
            ownerId = 0L;
            onlineCount = 0L;
            title = "";
            viewerCount = 0L;
            level = 0L;
            startTime = 0L;
            endTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeInt64(1, this.roomId);
            }
            if ((this.hasBits & 2) != 0) {
                output.writeInt64(2, this.ownerId);
            }
            if ((this.hasBits & 4) != 0) {
                output.writeInt64(3, this.onlineCount);
            }
            if ((this.hasBits & 8) != 0) {
                output.writeString(4, this.title);
            }
            if ((this.hasBits & 16) != 0) {
                output.writeInt64(5, this.viewerCount);
            }
            if ((this.hasBits & 32) != 0) {
                output.writeInt64(6, this.level);
            }
            if ((this.hasBits & 64) != 0) {
                output.writeInt64(7, this.startTime);
            }
            if ((this.hasBits & 128) != 0) {
                output.writeInt64(8, this.endTime);
            }
            super.writeTo(output);
        }

        /**
         * int64 fields use plain varints of 7 bits per byte. A value of 1,000,000 needs 20 bits
         * and so 3 bytes plus its tag byte, while any negative value takes 10 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            if ((this.hasBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.ownerId);
            }
            if ((this.hasBits & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.onlineCount);
            }
            if ((this.hasBits & 8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.title);
            }
            if ((this.hasBits & 16) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.viewerCount);
            }
            if ((this.hasBits & 32) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.level);
            }
            if ((this.hasBits & 64) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.startTime);
            }
            if ((this.hasBits & 128) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.endTime);
            }
            return size;
        }

        /**
         * Tags 8, 16, 24, 40, 48, 56 and 64 are the int64 fields 1 to 3 and 5 to 8 as varints; 34
         * is the title on field 4.
         */
        @Override
        public KxdRoomInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 8:
                        this.roomId = input.readInt64();
                        this.hasBits |= 1;
                        break;
                    case 16:
                        this.ownerId = input.readInt64();
                        this.hasBits |= 2;
                        break;
                    case 24:
                        this.onlineCount = input.readInt64();
                        this.hasBits |= 4;
                        break;
                    case 34:
                        this.title = input.readString();
                        this.hasBits |= 8;
                        break;
                    case 40:
                        this.viewerCount = input.readInt64();
                        this.hasBits |= 16;
                        break;
                    case 48:
                        this.level = input.readInt64();
                        this.hasBits |= 32;
                        break;
                    case 56:
                        this.startTime = input.readInt64();
                        this.hasBits |= 64;
                        break;
                    case 64:
                        this.endTime = input.readInt64();
                        this.hasBits |= 128;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Returns 0 both when field 1 never arrived and when 0 was sent. The mask is private, so a
         * caller cannot tell these apart from outside.
         */
        public long getRoomId() {
            return roomId;
        }

        /**
         * Empty, never null, when no title was parsed, because clear() sets "" and only readString
         * assigns it afterwards.
         */
        public String getTitle() {
            return title;
        }

        /**
         * Raw int64 as parsed from field 5, or 0 if it was absent. No scaling or conversion
         * happens here.
         */
        public long getViewerCount() {
            return viewerCount;
        }

        /**
         * Raw int64 from field 7, or 0 if it was absent. No unit or conversion is applied here.
         */
        public long getStartTime() {
            return startTime;
        }
    }

    /**
     * Frame request with one int64 user id on field 1 (tag 8). The id is private without a setter,
     * so an instance built in code sends no fields; only a parsed instance carries one.
     */
    final class PKxdRoomHomeFrameReq extends MessageNano {
        private int hasBits;
        private long userId;

        public PKxdRoomHomeFrameReq() {
            clear();
        }

        public PKxdRoomHomeFrameReq clear() {
            hasBits = 0;
            userId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeInt64(1, this.userId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.userId);
            }
            return size;
        }

        @Override
        public PKxdRoomHomeFrameReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 8:
                        this.userId = input.readInt64();
                        this.hasBits |= 1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Frame reply with an optional message string on field 1 (tag 10) and the frame list on field
     * 2 (tag 18). Each frame is written as its own length-prefixed record.
     */
    final class PKxdRoomHomeFrameRes extends MessageNano {
        private int hasBits;
        private String message;
        /**
         * Public and may be reassigned. Null elements are skipped both on write and in the size
         * sum, so the two stay equal.
         */
        public KxdRoomHomeFrame[] frames;

        public PKxdRoomHomeFrameRes() {
            clear();
        }

        public PKxdRoomHomeFrameRes clear() {
            hasBits = 0;
            message = "";
            frames = KxdRoomHomeFrame.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeString(1, this.message);
            }
            if (this.frames != null && this.frames.length > 0) {
                for (KxdRoomHomeFrame f : this.frames) {
                    if (f != null) {
                        output.writeMessage(2, f);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.message);
            }
            if (this.frames != null && this.frames.length > 0) {
                for (KxdRoomHomeFrame f : this.frames) {
                    if (f != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, f);
                    }
                }
            }
            return size;
        }

        @Override
        public PKxdRoomHomeFrameRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 10:
                        this.message = input.readString();
                        this.hasBits |= 1;
                        break;
                    case 18:
                        // Each tag-18 record becomes a new KxdRoomHomeFrame parsed through
                        // readMessage, so parsed frames share no state with earlier elements.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.frames == null ? 0 : this.frames.length;
                        KxdRoomHomeFrame[] newArray = new KxdRoomHomeFrame[length + i];
                        if (i != 0) {
                            System.arraycopy(this.frames, 0, newArray, 0, i);
                        }
                        // Same read-then-consume-tag pattern as the string list: n incoming
                        // records run the loop n-1 times, and the last one is read after it.
                        while (i < newArray.length - 1) {
                            newArray[i] = new KxdRoomHomeFrame();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }
                        newArray[i] = new KxdRoomHomeFrame();
                        input.readMessage(newArray[i]);
                        this.frames = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Request holding only a PKxdRoomHomeHeader on field 1 (tag 10). The scenes, banner,
     * recommend-room and recommend-user requests use the same layout.
     */
    final class PKxdRoomHomeAnchorRecommendReq extends MessageNano {
        /**
         * Null means no header is sent. An empty header is still written, as 2 bytes: tag 10 and a
         * zero length.
         */
        public PKxdRoomHomeHeader header;

        public PKxdRoomHomeAnchorRecommendReq() {
            clear();
        }

        public PKxdRoomHomeAnchorRecommendReq clear() {
            header = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.header != null) {
                output.writeMessage(1, this.header);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
            }
            return size;
        }

        @Override
        public PKxdRoomHomeAnchorRecommendReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 10:
                        // Built once and then read into, so a second tag-10 record updates the
                        // same header rather than replacing it.
                        if (this.header == null) {
                            this.header = new PKxdRoomHomeHeader();
                        }
                        input.readMessage(this.header);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Reply whose room list is on field 1. Each room is a separate length-prefixed record with tag
     * 10, and the public array can be assigned directly.
     */
    final class PKxdRoomHomeAnchorRecommendRes extends MessageNano {
        public KxdRoomInfo[] rooms;

        public PKxdRoomHomeAnchorRecommendRes() {
            clear();
        }

        public PKxdRoomHomeAnchorRecommendRes clear() {
            rooms = KxdRoomInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A null array and an empty array both write nothing, so a reader cannot tell them
            // apart. After parsing, the field holds either the shared empty array or the parsed
            // rooms.
            if (this.rooms != null && this.rooms.length > 0) {
                for (KxdRoomInfo f : this.rooms) {
                    if (f != null) {
                        output.writeMessage(1, f);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.rooms != null && this.rooms.length > 0) {
                for (KxdRoomInfo f : this.rooms) {
                    if (f != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, f);
                    }
                }
            }
            return size;
        }

        @Override
        public PKxdRoomHomeAnchorRecommendRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 10:
                        // Rooms already in the array stay at the front and parsed ones follow. A
                        // caller that reuses an instance should clear() it first to avoid mixing
                        // two replies.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.rooms == null ? 0 : this.rooms.length;
                        KxdRoomInfo[] newArray = new KxdRoomInfo[length + i];
                        if (i != 0) {
                            System.arraycopy(this.rooms, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new KxdRoomInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }
                        newArray[i] = new KxdRoomInfo();
                        input.readMessage(newArray[i]);
                        this.rooms = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Same single-header layout as the anchor request: field 1, tag 10, null for absent.
     */
    final class PKxdRoomHomeScenesRecommendReq extends MessageNano {
        public PKxdRoomHomeHeader header;

        public PKxdRoomHomeScenesRecommendReq() {
            clear();
        }

        public PKxdRoomHomeScenesRecommendReq clear() {
            header = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.header != null) {
                output.writeMessage(1, this.header);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
            }
            return size;
        }

        @Override
        public PKxdRoomHomeScenesRecommendReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 10:
                        if (this.header == null) {
                            this.header = new PKxdRoomHomeHeader();
                        }
                        input.readMessage(this.header);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Scene list on field 1. Each KxdScenesRecommendInfo carries its own repeated tag list, so a
     * reply's size grows with both the number of scenes and the number of tags.
     */
    final class PKxdRoomHomeScenesRecommendRes extends MessageNano {
        public KxdScenesRecommendInfo[] scenes;

        public PKxdRoomHomeScenesRecommendRes() {
            clear();
        }

        public PKxdRoomHomeScenesRecommendRes clear() {
            scenes = KxdScenesRecommendInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.scenes != null && this.scenes.length > 0) {
                for (KxdScenesRecommendInfo f : this.scenes) {
                    if (f != null) {
                        output.writeMessage(1, f);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each scene counts as tag 10, a length varint and the scene's own size. A scene with
            // only the title "x" flagged is 3 bytes inside, so 5 bytes as a record.
            if (this.scenes != null && this.scenes.length > 0) {
                for (KxdScenesRecommendInfo f : this.scenes) {
                    if (f != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, f);
                    }
                }
            }
            return size;
        }

        @Override
        public PKxdRoomHomeScenesRecommendRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 10:
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.scenes == null ? 0 : this.scenes.length;
                        KxdScenesRecommendInfo[] newArray = new KxdScenesRecommendInfo[length + i];
                        if (i != 0) {
                            System.arraycopy(this.scenes, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new KxdScenesRecommendInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }
                        newArray[i] = new KxdScenesRecommendInfo();
                        input.readMessage(newArray[i]);
                        this.scenes = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Same single-header layout as the other header-only requests.
     */
    final class PKxdRoomHomeBannerReq extends MessageNano {
        public PKxdRoomHomeHeader header;

        public PKxdRoomHomeBannerReq() {
            clear();
        }

        public PKxdRoomHomeBannerReq clear() {
            header = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.header != null) {
                output.writeMessage(1, this.header);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
            }
            return size;
        }

        @Override
        public PKxdRoomHomeBannerReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 10:
                        if (this.header == null) {
                            this.header = new PKxdRoomHomeHeader();
                        }
                        input.readMessage(this.header);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Banner list on field 2 (tag 18), not field 1. A field-1 record is skipped like any unknown
     * tag.
     */
    final class PKxdRoomHomeBannerRes extends MessageNano {
        public KxdRoomHomeBanner[] banners;

        public PKxdRoomHomeBannerRes() {
            clear();
        }

        public PKxdRoomHomeBannerRes clear() {
            banners = KxdRoomHomeBanner.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.banners != null && this.banners.length > 0) {
                for (KxdRoomHomeBanner f : this.banners) {
                    if (f != null) {
                        output.writeMessage(2, f);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.banners != null && this.banners.length > 0) {
                for (KxdRoomHomeBanner f : this.banners) {
                    if (f != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, f);
                    }
                }
            }
            return size;
        }

        @Override
        public PKxdRoomHomeBannerRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 18:
                        // Counts consecutive tag-18 records, so the banners in one run share a
                        // single array allocation.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.banners == null ? 0 : this.banners.length;
                        KxdRoomHomeBanner[] newArray = new KxdRoomHomeBanner[length + i];
                        if (i != 0) {
                            System.arraycopy(this.banners, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new KxdRoomHomeBanner();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }
                        newArray[i] = new KxdRoomHomeBanner();
                        input.readMessage(newArray[i]);
                        this.banners = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Header-only request, identical in shape to the anchor request.
     */
    final class PKxdRoomHomeRecommendRoomReq extends MessageNano {
        public PKxdRoomHomeHeader header;

        public PKxdRoomHomeRecommendRoomReq() {
            clear();
        }

        public PKxdRoomHomeRecommendRoomReq clear() {
            header = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.header != null) {
                output.writeMessage(1, this.header);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
            }
            return size;
        }

        @Override
        public PKxdRoomHomeRecommendRoomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 10:
                        if (this.header == null) {
                            this.header = new PKxdRoomHomeHeader();
                        }
                        input.readMessage(this.header);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Same shape as the anchor reply: KxdRoomInfo records on field 1, appended on merge.
     */
    final class PKxdRoomHomeRecommendRoomRes extends MessageNano {
        public KxdRoomInfo[] rooms;

        public PKxdRoomHomeRecommendRoomRes() {
            clear();
        }

        public PKxdRoomHomeRecommendRoomRes clear() {
            rooms = KxdRoomInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.rooms != null && this.rooms.length > 0) {
                for (KxdRoomInfo f : this.rooms) {
                    if (f != null) {
                        output.writeMessage(1, f);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.rooms != null && this.rooms.length > 0) {
                for (KxdRoomInfo f : this.rooms) {
                    if (f != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, f);
                    }
                }
            }
            return size;
        }

        @Override
        public PKxdRoomHomeRecommendRoomRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 10:
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.rooms == null ? 0 : this.rooms.length;
                        KxdRoomInfo[] newArray = new KxdRoomInfo[length + i];
                        if (i != 0) {
                            System.arraycopy(this.rooms, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new KxdRoomInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }
                        newArray[i] = new KxdRoomInfo();
                        input.readMessage(newArray[i]);
                        this.rooms = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Header-only request, identical in shape to the other four that carry PKxdRoomHomeHeader.
     */
    final class PKxdRoomHomeRecommendUserReq extends MessageNano {
        public PKxdRoomHomeHeader header;

        public PKxdRoomHomeRecommendUserReq() {
            clear();
        }

        public PKxdRoomHomeRecommendUserReq clear() {
            header = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.header != null) {
                output.writeMessage(1, this.header);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.header);
            }
            return size;
        }

        @Override
        public PKxdRoomHomeRecommendUserReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 10:
                        if (this.header == null) {
                            this.header = new PKxdRoomHomeHeader();
                        }
                        input.readMessage(this.header);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * User id list on field 1. It is written as one varint record per id (tag 8) but read both in
     * that form and in the packed form (tag 10: one length, then all varints), so both encodings
     * parse to the same array.
     */
    final class PKxdRoomHomeRecommendUserRes extends MessageNano {
        /**
         * Primitive longs, so unlike the message lists there are no null elements to skip. clear()
         * uses the library's shared empty long array.
         */
        public long[] userIds;

        public PKxdRoomHomeRecommendUserRes() {
            clear();
        }

        public PKxdRoomHomeRecommendUserRes clear() {
            userIds = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Every id gets its own tag, 0 included, because list elements have no presence bits.
            if (this.userIds != null && this.userIds.length > 0) {
                for (long id : this.userIds) {
                    output.writeInt64(1, id);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.userIds != null && this.userIds.length > 0) {
                // Tag 8 is one byte, so the tag cost equals the array length. For example, {1,
                // 300} gives dataSize 1 + 2 = 3, and the total is 3 + 2 = 5 bytes.
                int dataSize = 0;
                for (long id : this.userIds) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(id);
                }
                size += dataSize;
                size += 1 * this.userIds.length;
            }
            return size;
        }

        @Override
        public PKxdRoomHomeRecommendUserRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 8:
                        // Unpacked form: counts the consecutive tag-8 records, appends them after
                        // the existing ids, and leaves the tag after the last one for the outer
                        // loop.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.userIds == null ? 0 : this.userIds.length;
                        long[] newArray = new long[length + i];
                        if (i != 0) {
                            System.arraycopy(this.userIds, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readInt64();
                            input.readTag();
                            ++i;
                        }
                        newArray[i] = input.readInt64();
                        this.userIds = newArray;
                        break;
                    case 10:
                        // Packed form: the length varint becomes a limit through pushLimit, which
                        // throws when that length is negative or runs past the enclosing limit.
                        // getBytesUntilLimit reaches 0 at the end of the block.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        // This first pass only counts. Varints vary in length, so the byte count
                        // alone does not give the number of elements. For example, the bytes 01 AC
                        // 02 hold two ids, 1 and 300.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt64();
                            ++arrayLength;
                        }
                        // Rewinding to the saved start lets the second pass read the same varints
                        // into the array that now has the right size.
                        input.rewindToPosition(pos);
                        int j = this.userIds == null ? 0 : this.userIds.length;
                        long[] newArray2 = new long[arrayLength + j];
                        if (j != 0) {
                            System.arraycopy(this.userIds, 0, newArray2, 0, j);
                        }
                        while (j < newArray2.length) {
                            newArray2[j] = input.readInt64();
                            ++j;
                        }
                        this.userIds = newArray2;
                        // Restores the outer limit so the loop can read the fields after the
                        // packed block. Without it, the remaining bytes would stay out of reach.
                        input.popLimit(limit);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Search request with one keyword string on field 1 (tag 10). The keyword is private without a
     * setter, so only a parsed request carries it.
     */
    final class PKxdRoomHomeSearchReq extends MessageNano {
        private int hasBits;
        private String keyword;

        public PKxdRoomHomeSearchReq() {
            clear();
        }

        public PKxdRoomHomeSearchReq clear() {
            hasBits = 0;
            keyword = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeString(1, this.keyword);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.keyword);
            }
            return size;
        }

        @Override
        public PKxdRoomHomeSearchReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 10:
                        this.keyword = input.readString();
                        this.hasBits |= 1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * One search hit: a user id on field 1, an online flag on field 2, and an optional nested
     * KxdRoomInfo on field 3. The nested room is public and uses null for absent, while the two
     * scalars use presence bits.
     */
    final class SearchResInfo extends MessageNano {

        private static volatile SearchResInfo[] _emptyArray;

        private int hasBits;
        private long userId;
        private boolean online;
        public KxdRoomInfo roomInfo;

        public SearchResInfo() {
            clear();
        }

        public static SearchResInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchResInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SearchResInfo clear() {
            hasBits = 0;
            userId = 0L;
            online = false;
            roomInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeInt64(1, this.userId);
            }
            if ((this.hasBits & 2) != 0) {
                // A flagged false is still written, as 2 bytes: tag 16 and varint 0.
                output.writeBool(2, this.online);
            }
            if (this.roomInfo != null) {
                output.writeMessage(3, this.roomInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.userId);
            }
            if ((this.hasBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.online);
            }
            if (this.roomInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.roomInfo);
            }
            return size;
        }

        @Override
        public SearchResInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 8:
                        this.userId = input.readInt64();
                        this.hasBits |= 1;
                        break;
                    case 16:
                        this.online = input.readBool();
                        this.hasBits |= 2;
                        break;
                    // Tag 26 is field 3, length-delimited. The room object is created once and
                    // read into again on repeats.
                    case 26:
                        if (this.roomInfo == null) {
                            this.roomInfo = new KxdRoomInfo();
                        }
                        input.readMessage(this.roomInfo);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * List of hits on field 1 (tag 10), appended on merge like the room lists.
     */
    final class PKxdRoomHomeSearchRes extends MessageNano {
        public SearchResInfo[] results;

        public PKxdRoomHomeSearchRes() {
            clear();
        }

        public PKxdRoomHomeSearchRes clear() {
            results = SearchResInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.results != null && this.results.length > 0) {
                for (SearchResInfo f : this.results) {
                    if (f != null) {
                        output.writeMessage(1, f);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.results != null && this.results.length > 0) {
                for (SearchResInfo f : this.results) {
                    // A hit with only userId 5 flagged is 2 bytes inside, so its record costs 1
                    // tag + 1 length + 2 = 4 bytes.
                    if (f != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, f);
                    }
                }
            }
            return size;
        }

        @Override
        public PKxdRoomHomeSearchRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 10:
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.results == null ? 0 : this.results.length;
                        SearchResInfo[] newArray = new SearchResInfo[length + i];
                        if (i != 0) {
                            System.arraycopy(this.results, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new SearchResInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }
                        newArray[i] = new SearchResInfo();
                        input.readMessage(newArray[i]);
                        this.results = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Request with a key string on field 1 and a user id on field 2. Its two setters fill it in
     * code, and each sets the matching presence bit, so only fields set through them, or parsed,
     * are sent.
     */
    final class PKxdRoomHomeRandomOnlineRoomReq extends MessageNano {
        private int hasBits;
        private String key;
        private long userId;

        public PKxdRoomHomeRandomOnlineRoomReq() {
            clear();
        }

        /**
         * Rejects null before touching any state, so a failed call leaves the key and its bit
         * unchanged. Returns this so calls can chain, as in setKey(k).setUserId(id).
         */
        public PKxdRoomHomeRandomOnlineRoomReq setKey(String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            this.key = key;
            hasBits |= 1;
            return this;
        }

        /**
         * Accepts any long, 0 included. Setting the bit makes even 0 go out as an explicit field.
         */
        public PKxdRoomHomeRandomOnlineRoomReq setUserId(long userId) {
            this.userId = userId;
            hasBits |= 2;
            return this;
        }

        public PKxdRoomHomeRandomOnlineRoomReq clear() {
            hasBits = 0;
            key = "";
            userId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeString(1, this.key);
            }
            if ((this.hasBits & 2) != 0) {
                output.writeInt64(2, this.userId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // With key "ab" and user id 7 both set, the size is (1 + 1 + 2) + (1 + 1) = 6 bytes.
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            if ((this.hasBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.userId);
            }
            return size;
        }

        @Override
        public PKxdRoomHomeRandomOnlineRoomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 10:
                        this.key = input.readString();
                        this.hasBits |= 1;
                        break;
                    case 16:
                        this.userId = input.readInt64();
                        this.hasBits |= 2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Room list on field 1 (tag 10) under the name roomInfos. Parsing and writing match the other
     * room-list replies.
     */
    final class PKxdRoomHomeRandomOnlineRoomRes extends MessageNano {
        public KxdRoomInfo[] roomInfos;

        public PKxdRoomHomeRandomOnlineRoomRes() {
            clear();
        }

        public PKxdRoomHomeRandomOnlineRoomRes clear() {
            roomInfos = KxdRoomInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomInfos != null && this.roomInfos.length > 0) {
                for (KxdRoomInfo f : this.roomInfos) {
                    if (f != null) {
                        output.writeMessage(1, f);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.roomInfos != null && this.roomInfos.length > 0) {
                for (KxdRoomInfo f : this.roomInfos) {
                    if (f != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, f);
                    }
                }
            }
            return size;
        }

        @Override
        public PKxdRoomHomeRandomOnlineRoomRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 10:
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.roomInfos == null ? 0 : this.roomInfos.length;
                        KxdRoomInfo[] newArray = new KxdRoomInfo[length + i];
                        if (i != 0) {
                            System.arraycopy(this.roomInfos, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new KxdRoomInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }
                        newArray[i] = new KxdRoomInfo();
                        input.readMessage(newArray[i]);
                        this.roomInfos = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Single user id on field 1 (tag 8), filled in code through setUserId.
     */
    final class PKxdRoomHomeUserRoomInfoReq extends MessageNano {
        private int hasBits;
        private long userId;

        public PKxdRoomHomeUserRoomInfoReq() {
            clear();
        }

        /**
         * Sets the bit, so the id is written even when it is 0. Only clear() resets the bit.
         */
        public PKxdRoomHomeUserRoomInfoReq setUserId(long userId) {
            this.userId = userId;
            hasBits |= 1;
            return this;
        }

        public PKxdRoomHomeUserRoomInfoReq clear() {
            hasBits = 0;
            userId = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeInt64(1, this.userId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.userId);
            }
            return size;
        }

        @Override
        public PKxdRoomHomeUserRoomInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 8:
                        this.userId = input.readInt64();
                        this.hasBits |= 1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    final class PKxdRoomHomeUserRoomInfoRes extends MessageNano {
        private long userId;
        public KxdRoomInfo[] roomInfos;
        /**
         * Only bit 1 is used, for userId; the room list needs no bit because its emptiness already
         * marks it absent.
         */
        private int hasBits;

        public PKxdRoomHomeUserRoomInfoRes() {
            clear();
        }

        /**
         * Returns 0 both when field 1 was absent and when 0 was sent.
         */
        public long getUserId() {
            return userId;
        }

        public PKxdRoomHomeUserRoomInfoRes clear() {
            hasBits = 0;
            userId = 0L;
            roomInfos = KxdRoomInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeInt64(1, this.userId);
            }
            if (this.roomInfos != null && this.roomInfos.length > 0) {
                for (KxdRoomInfo f : this.roomInfos) {
                    if (f != null) {
                        output.writeMessage(2, f);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.userId);
            }
            if (this.roomInfos != null && this.roomInfos.length > 0) {
                for (KxdRoomInfo f : this.roomInfos) {
                    if (f != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, f);
                    }
                }
            }
            return size;
        }

        @Override
        public PKxdRoomHomeUserRoomInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 8:
                        this.userId = input.readInt64();
                        this.hasBits |= 1;
                        break;
                    case 18:
                        // Field 2 here, so the repeated tag counted is 18, not 10 as in the other
                        // room-list replies.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.roomInfos == null ? 0 : this.roomInfos.length;
                        KxdRoomInfo[] newArray = new KxdRoomInfo[length + i];
                        if (i != 0) {
                            System.arraycopy(this.roomInfos, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new KxdRoomInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }
                        newArray[i] = new KxdRoomInfo();
                        input.readMessage(newArray[i]);
                        this.roomInfos = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }

    /**
     * Header for five of the requests, with a token on field 1 and a device id on field 2, both
     * strings. Neither field has a setter or a getter, so header values come only from parsing.
     */
    final class PKxdRoomHomeHeader extends MessageNano {
        private int hasBits;
        private String token;
        private String deviceId;

        public PKxdRoomHomeHeader() {
            clear();
        }

        public PKxdRoomHomeHeader clear() {
            hasBits = 0;
            token = "";
            deviceId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((this.hasBits & 1) != 0) {
                output.writeString(1, this.token);
            }
            if ((this.hasBits & 2) != 0) {
                output.writeString(2, this.deviceId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // With token "abc" flagged alone, the size is 1 tag + 1 length + 3 bytes, 5 bytes in
            // all.
            int size = super.computeSerializedSize();
            if ((this.hasBits & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.token);
            }
            if ((this.hasBits & 2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.deviceId);
            }
            return size;
        }

        /**
         * Tags 10 and 18 are fields 1 and 2 as length-delimited strings. Each sets its bit so that
         * an empty string that was actually sent is written back.
         */
        @Override
        public PKxdRoomHomeHeader mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }

                switch (tag) {
                    case 10:
                        this.token = input.readString();
                        this.hasBits |= 1;
                        break;
                    case 18:
                        this.deviceId = input.readString();
                        this.hasBits |= 2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }
    }
}
