/*
 * Defines protocol buffer nano message classes: an envelope, XHNearbyProto, that pairs a command
 * number and an optional header with body messages, plus the request, response and list-entry
 * messages those bodies hold. Each class resets to defaults through clear(), which its constructor
 * calls. writeTo emits fields in ascending field-number order, and computeSerializedSize must
 * return exactly the byte count writeTo produces. mergeFrom reads tags until the end of input and
 * merges into whatever the instance already holds. Presence is tracked four ways: nested messages
 * by null, many scalars by bits in bitField0_, one string by an empty check, and some scalars not
 * at all, so those are always written.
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
 * Serves only as a container. Classes nested in an interface are implicitly public and static, so
 * callers name them as XhNearby.PXHNearbyCreateRoomReq and so on, with no outer instance. The
 * interface declares no methods or constants of its own; all behaviour lives in the nested message
 * classes below, which reference each other only through field types.
 */
public interface XhNearby {
    /**
     * Envelope carrying a command number, an optional header, and any number of body messages,
     * each under its own field number from 1000 up. Nothing here ties uri to which body is filled,
     * and nothing stops several bodies from being set at once.
     */
    final class XHNearbyProto extends MessageNano {
        /**
         * Optional header at field 2. writeTo leaves it out while it is null. mergeFrom creates it
         * on the first tag 18 it meets and merges every later occurrence into the same object, so
         * two header fields on the wire combine field by field rather than the second replacing
         * the first.
         */
        public XhCommon.WerwolfPHeader header;
        /**
         * Command number at field 1. It is a plain int with no presence bit, so after parsing
         * there is no way to tell an absent uri from one that was sent with the same value as the
         * reset default.
         */
        public int uri;
        /**
         * Body fields start here. Each maps to one field number between 1000 and 1028 in
         * declaration order, with gaps: 1002, 1011, 1012 and 1015 through 1019 have no field, so
         * mergeFrom skips data sent under those numbers and it is lost. A null body is simply left
         * out of the encoding.
         */
        public PXHNearbyCreateRoomReq createRoomReq;
        public PXHNearbyCreateRoomRes createRoomRes;
        public PXHNearbyQuickEnterRoomReq quickEnterRoomReq;
        public PXHNearbyQuickEnterRoomRes quickEnterRoomRes;
        public PXHNearbyReportLocationReq reportLocationReq;
        public PXHNearbyReportLocationRes reportLocationRes;
        public PXHNearbyGetRoomListReq getRoomListReq;
        public PXHNearbyGetRoomListRes getRoomListRes;
        public PXHNearbyGetUserListReq getUserListReq;
        public PXHNearbyGetUserListRes getUserListRes;
        public PXHNearbyGetUserLocationReq getUserLocationReq;
        public PXHNearbyGetUserLocationRes getUserLocationRes;
        public PXHNearbyGetRoomCountReq getRoomCountReq;
        public PXHNearbyGetRoomCountRes getRoomCountRes;
        public PXHNearbyFaceToFaceJoinReq faceToFaceJoinReq;
        public PXHNearbyFaceToFaceJoinRes faceToFaceJoinRes;
        public PXHNearbyFaceToFaceLeaveReq faceToFaceLeaveReq;
        public PXHNearbyFaceToFaceLeaveRes faceToFaceLeaveRes;
        public PXHNearbyFaceToFaceNotify faceToFaceNotify;
        public PXhNearbyGetExploeruserReq getExploeruserReq;
        public PXhNearbyGetExploeruserRes getExploeruserRes;

        /**
         * Runs clear(), so a new envelope starts with uri 1, every body and the header null, and
         * the cached size marked unknown. The same reset is what a caller needs before reusing an
         * instance for a second parse, because mergeFrom merges rather than replaces.
         */
        public XHNearbyProto() {
            clear();
        }

        /**
         * Resets in place and returns this so it can be chained, as in
         * proto.clear().mergeFrom(input). Nested messages are dropped by nulling the references
         * rather than by clearing them, so a body object still referenced elsewhere keeps its
         * contents and is not affected by this reset.
         */
        public XHNearbyProto clear() {
            // uri starts at 1, not 0, and 1 is one of the values mergeFrom accepts. An envelope
            // whose uri is absent on the wire, or rejected by mergeFrom, therefore reads as 1.
            uri = 1;
            header = null;
            createRoomReq = null;
            createRoomRes = null;
            quickEnterRoomReq = null;
            quickEnterRoomRes = null;
            reportLocationReq = null;
            reportLocationRes = null;
            getRoomListReq = null;
            getRoomListRes = null;
            getUserListReq = null;
            getUserListRes = null;
            getUserLocationReq = null;
            getUserLocationRes = null;
            getRoomCountReq = null;
            getRoomCountRes = null;
            faceToFaceJoinReq = null;
            faceToFaceJoinRes = null;
            faceToFaceLeaveReq = null;
            faceToFaceLeaveRes = null;
            faceToFaceNotify = null;
            getExploeruserReq = null;
            getExploeruserRes = null;
            // Marks the cached size as not yet computed. MessageNano.getCachedSize recomputes
            // through computeSerializedSize whenever this is negative, so a size left over from
            // before the reset is never used as a length prefix.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes uri, then the header, then each non-null body in ascending field number, then
         * calls the base writeTo. The bytes must match computeSerializedSize exactly, because an
         * enclosing message writes this message's cached size as the length prefix before calling
         * writeTo; adding a field here without adding it there breaks the framing for every field
         * that follows.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // uri has no presence check and is always written, even while it still holds the
            // default 1. For uri 17100 it costs 4 bytes: one tag byte and a 3-byte varint, since
            // 17100 lies between 16384 and 2097151. A negative uri would take 10 varint bytes.
            output.writeInt32(1, this.uri);
            // Field 2 as a length-delimited message: tag byte 18, then the header's cached size as
            // a varint, then the header's own fields. The cached size was set when
            // computeSerializedSize ran over this envelope.
            if (this.header != null) {
                output.writeMessage(2, this.header);
            }
            // Every body field number is at least 1000, so its tag, for example (1000 << 3) | 2 =
            // 8002, lies between 128 and 16383 and takes two varint bytes. The code writes each
            // non-null body whatever uri holds, so an envelope can carry several bodies at once.
            if (this.createRoomReq != null) {
                output.writeMessage(1000, this.createRoomReq);
            }
            if (this.createRoomRes != null) {
                output.writeMessage(1001, this.createRoomRes);
            }
            if (this.quickEnterRoomReq != null) {
                output.writeMessage(1003, this.quickEnterRoomReq);
            }
            if (this.quickEnterRoomRes != null) {
                output.writeMessage(1004, this.quickEnterRoomRes);
            }
            if (this.reportLocationReq != null) {
                output.writeMessage(1005, this.reportLocationReq);
            }
            if (this.reportLocationRes != null) {
                output.writeMessage(1006, this.reportLocationRes);
            }
            if (this.getRoomListReq != null) {
                output.writeMessage(1007, this.getRoomListReq);
            }
            if (this.getRoomListRes != null) {
                output.writeMessage(1008, this.getRoomListRes);
            }
            if (this.getUserListReq != null) {
                output.writeMessage(1009, this.getUserListReq);
            }
            if (this.getUserListRes != null) {
                output.writeMessage(1010, this.getUserListRes);
            }
            if (this.getUserLocationReq != null) {
                output.writeMessage(1013, this.getUserLocationReq);
            }
            if (this.getUserLocationRes != null) {
                output.writeMessage(1014, this.getUserLocationRes);
            }
            if (this.getRoomCountReq != null) {
                output.writeMessage(1020, this.getRoomCountReq);
            }
            if (this.getRoomCountRes != null) {
                output.writeMessage(1021, this.getRoomCountRes);
            }
            if (this.faceToFaceJoinReq != null) {
                output.writeMessage(1022, this.faceToFaceJoinReq);
            }
            if (this.faceToFaceJoinRes != null) {
                output.writeMessage(1023, this.faceToFaceJoinRes);
            }
            if (this.faceToFaceLeaveReq != null) {
                output.writeMessage(1024, this.faceToFaceLeaveReq);
            }
            if (this.faceToFaceLeaveRes != null) {
                output.writeMessage(1025, this.faceToFaceLeaveRes);
            }
            if (this.faceToFaceNotify != null) {
                output.writeMessage(1026, this.faceToFaceNotify);
            }
            if (this.getExploeruserReq != null) {
                output.writeMessage(1027, this.getExploeruserReq);
            }
            if (this.getExploeruserRes != null) {
                output.writeMessage(1028, this.getExploeruserRes);
            }
            // The base MessageNano.writeTo writes nothing, so the envelope's bytes are exactly the
            // fields above. Unknown fields met during parsing are not kept anywhere and so are
            // never written back.
            super.writeTo(output);
        }

        /**
         * Sums the same fields under the same conditions as writeTo. Example: uri 17100 and only
         * an empty getRoomCountReq give 4 bytes for uri plus 2 tag bytes, 1 length byte and 0
         * content bytes for field 1020, a total of 7.
         */
        @Override
        protected int computeSerializedSize() {
            // The base MessageNano size is 0, so the result is the plain sum of the field sizes
            // added below.
            int size = super.computeSerializedSize();
            // Unconditional, matching the unconditional write of uri in writeTo.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.uri);
            // computeMessageSize counts the tag, the length varint and the nested size, and stores
            // that nested size in the header's cachedSize; writeTo later reads the same cached
            // value as the length prefix, which is why size must be computed before writing.
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
            }
            // For a body at field 1000 with a 20-byte encoding this adds 2 tag bytes, 1 length
            // byte and 20 content bytes, 23 in all; a body of 128 bytes or more needs a 2-byte
            // length varint.
            if (this.createRoomReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1000, this.createRoomReq);
            }
            if (this.createRoomRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1001, this.createRoomRes);
            }
            if (this.quickEnterRoomReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1003, this.quickEnterRoomReq);
            }
            if (this.quickEnterRoomRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1004, this.quickEnterRoomRes);
            }
            if (this.reportLocationReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1005, this.reportLocationReq);
            }
            if (this.reportLocationRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1006, this.reportLocationRes);
            }
            if (this.getRoomListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1007, this.getRoomListReq);
            }
            if (this.getRoomListRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1008, this.getRoomListRes);
            }
            if (this.getUserListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1009, this.getUserListReq);
            }
            if (this.getUserListRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1010, this.getUserListRes);
            }
            if (this.getUserLocationReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1013, this.getUserLocationReq);
            }
            if (this.getUserLocationRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1014, this.getUserLocationRes);
            }
            if (this.getRoomCountReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1020, this.getRoomCountReq);
            }
            if (this.getRoomCountRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1021, this.getRoomCountRes);
            }
            if (this.faceToFaceJoinReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1022, this.faceToFaceJoinReq);
            }
            if (this.faceToFaceJoinRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1023, this.faceToFaceJoinRes);
            }
            if (this.faceToFaceLeaveReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1024, this.faceToFaceLeaveReq);
            }
            if (this.faceToFaceLeaveRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1025, this.faceToFaceLeaveRes);
            }
            if (this.faceToFaceNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1026, this.faceToFaceNotify);
            }
            if (this.getExploeruserReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1027, this.getExploeruserReq);
            }
            if (this.getExploeruserRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1028, this.getExploeruserRes);
            }
            // Returned to getSerializedSize, which caches it. toByteArray allocates exactly this
            // many bytes and checks that writeTo filled them, so a mismatch in either direction
            // makes toByteArray throw instead of producing a short or padded array.
            return size;
        }

        /**
         * Reads tags until readTag returns 0, which it does at the end of the data or of the
         * current length limit, so the same loop serves a top-level parse and a nested readMessage
         * call. Scalars are overwritten, while bodies already present are merged into rather than
         * replaced, so parsing into a reused envelope without clear() mixes old and new contents.
         */
        @Override
        public XHNearbyProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Field numbers start at 1, so no real field has tag 0; readTag returns 0 only
                    // to signal that nothing is left to read within the current limit.
                    case 0:
                        return this;
                    // Tag 8 is field 1, uri, as a varint: (1 << 3) | 0.
                    case 8:
                        // Read into a local first so that the switch below can decide whether to
                        // keep it. readInt32 keeps the low 32 bits of the varint, so a 10-byte
                        // sign-extended negative value reads back as the original int.
                        int uri = input.readInt32();
                        // only known command values are taken over, others are ignored
                        switch (uri) {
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
                            case 17335:
                            case 17336:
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
                            case 17560:
                            case 17561:
                            case 17601:
                            case 17602:
                            case 17603:
                            case 17604:
                            case 17605:
                            case 17651:
                            case 17652:
                            case 17653:
                            case 17654:
                            case 17655:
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
                            case 76001:
                            case 76002:
                            case 76101:
                            case 76102:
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
                            case 87001:
                            case 87002:
                            case 1:
                            case 17001:
                            case 17003:
                            case 17005:
                            case 17007:
                            case 17333:
                            case 17345:
                            case 17351:
                            case 17555:
                            case 17607:
                            case 17657:
                            case 17999:
                            case 23011:
                            case 23013:
                            case 23015:
                            case 23017:
                            case 37401:
                            case 38301:
                            case 47011:
                            case 47021:
                            case 47031:
                            case 47041:
                            case 60001:
                            case 75401:
                            case 76201:
                            case 80001:
                            case 83301:
                            case 86001:
                                // Only listed values overwrite uri. An unlisted value leaves
                                // whatever uri held before, which after clear() is 1, so such a
                                // message reads like one with command 1. A command number missing
                                // from this list is dropped on every parse no matter what the
                                // sender wrote.
                                this.uri = uri;
                                break;
                        }
                        // Ends the tag case whether or not the value was accepted. An unlisted
                        // value has already been consumed from the input, so the loop moves on to
                        // the next tag without error.
                        break;
                    // Tag 18 is field 2 with wire type 2, that is (2 << 3) | 2. readMessage reads
                    // the length prefix, limits reading to that many bytes, parses the header
                    // inside the limit and then restores the outer limit.
                    case 18:
                        if (this.header == null) {
                            this.header = new XhCommon.WerwolfPHeader();
                        }
                        // When the header already exists from an earlier tag 18, or from a
                        // caller's assignment, the new bytes are merged into it; fields the new
                        // bytes do not mention keep their previous values.
                        input.readMessage(this.header);
                        break;
                    // Body tags are the field number times 8 plus wire type 2: field 1000 gives
                    // 8002, field 1001 gives 8010. The same field number sent with another wire
                    // type yields a different tag, such as 8000 for a varint at field 1000, and
                    // goes to the default branch.
                    case 8002:
                        if (this.createRoomReq == null) {
                            this.createRoomReq = new PXHNearbyCreateRoomReq();
                        }
                        input.readMessage(this.createRoomReq);
                        break;
                    case 8010:
                        if (this.createRoomRes == null) {
                            this.createRoomRes = new PXHNearbyCreateRoomRes();
                        }
                        input.readMessage(this.createRoomRes);
                        break;
                    // Tag 8026 is field 1003. Field 1002 would be tag 8018, which has no case, so
                    // data under that number is skipped by the default branch.
                    case 8026:
                        if (this.quickEnterRoomReq == null) {
                            this.quickEnterRoomReq = new PXHNearbyQuickEnterRoomReq();
                        }
                        input.readMessage(this.quickEnterRoomReq);
                        break;
                    case 8034:
                        if (this.quickEnterRoomRes == null) {
                            this.quickEnterRoomRes = new PXHNearbyQuickEnterRoomRes();
                        }
                        input.readMessage(this.quickEnterRoomRes);
                        break;
                    case 8042:
                        if (this.reportLocationReq == null) {
                            this.reportLocationReq = new PXHNearbyReportLocationReq();
                        }
                        input.readMessage(this.reportLocationReq);
                        break;
                    case 8050:
                        if (this.reportLocationRes == null) {
                            this.reportLocationRes = new PXHNearbyReportLocationRes();
                        }
                        input.readMessage(this.reportLocationRes);
                        break;
                    case 8058:
                        if (this.getRoomListReq == null) {
                            this.getRoomListReq = new PXHNearbyGetRoomListReq();
                        }
                        input.readMessage(this.getRoomListReq);
                        break;
                    case 8066:
                        if (this.getRoomListRes == null) {
                            this.getRoomListRes = new PXHNearbyGetRoomListRes();
                        }
                        input.readMessage(this.getRoomListRes);
                        break;
                    case 8074:
                        if (this.getUserListReq == null) {
                            this.getUserListReq = new PXHNearbyGetUserListReq();
                        }
                        input.readMessage(this.getUserListReq);
                        break;
                    case 8082:
                        if (this.getUserListRes == null) {
                            this.getUserListRes = new PXHNearbyGetUserListRes();
                        }
                        input.readMessage(this.getUserListRes);
                        break;
                    // Tag 8106 is field 1013. Fields 1011 and 1012, tags 8090 and 8098, have no
                    // case and are skipped.
                    case 8106:
                        if (this.getUserLocationReq == null) {
                            this.getUserLocationReq = new PXHNearbyGetUserLocationReq();
                        }
                        input.readMessage(this.getUserLocationReq);
                        break;
                    case 8114:
                        if (this.getUserLocationRes == null) {
                            this.getUserLocationRes = new PXHNearbyGetUserLocationRes();
                        }
                        input.readMessage(this.getUserLocationRes);
                        break;
                    // Tag 8162 is field 1020, following a gap over fields 1015 to 1019, whose tags
                    // 8122 to 8154 all reach the default branch.
                    case 8162:
                        if (this.getRoomCountReq == null) {
                            this.getRoomCountReq = new PXHNearbyGetRoomCountReq();
                        }
                        input.readMessage(this.getRoomCountReq);
                        break;
                    case 8170:
                        if (this.getRoomCountRes == null) {
                            this.getRoomCountRes = new PXHNearbyGetRoomCountRes();
                        }
                        input.readMessage(this.getRoomCountRes);
                        break;
                    case 8178:
                        if (this.faceToFaceJoinReq == null) {
                            this.faceToFaceJoinReq = new PXHNearbyFaceToFaceJoinReq();
                        }
                        input.readMessage(this.faceToFaceJoinReq);
                        break;
                    case 8186:
                        if (this.faceToFaceJoinRes == null) {
                            this.faceToFaceJoinRes = new PXHNearbyFaceToFaceJoinRes();
                        }
                        input.readMessage(this.faceToFaceJoinRes);
                        break;
                    case 8194:
                        if (this.faceToFaceLeaveReq == null) {
                            this.faceToFaceLeaveReq = new PXHNearbyFaceToFaceLeaveReq();
                        }
                        input.readMessage(this.faceToFaceLeaveReq);
                        break;
                    case 8202:
                        if (this.faceToFaceLeaveRes == null) {
                            this.faceToFaceLeaveRes = new PXHNearbyFaceToFaceLeaveRes();
                        }
                        input.readMessage(this.faceToFaceLeaveRes);
                        break;
                    case 8210:
                        if (this.faceToFaceNotify == null) {
                            this.faceToFaceNotify = new PXHNearbyFaceToFaceNotify();
                        }
                        input.readMessage(this.faceToFaceNotify);
                        break;
                    // Tags 8218 and 8226 are fields 1027 and 1028, the highest body fields; any
                    // larger field number falls to the default branch.
                    case 8218:
                        if (this.getExploeruserReq == null) {
                            this.getExploeruserReq = new PXhNearbyGetExploeruserReq();
                        }
                        input.readMessage(this.getExploeruserReq);
                        break;
                    case 8226:
                        if (this.getExploeruserRes == null) {
                            this.getExploeruserRes = new PXhNearbyGetExploeruserRes();
                        }
                        input.readMessage(this.getExploeruserRes);
                        break;
                    // Any other tag, including a known field number with an unexpected wire type,
                    // is skipped by parseUnknownField and its value discarded, since this class
                    // keeps no unknown-field storage. The helper returns false only for an
                    // end-group tag, which ends this message's parse at that point.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh envelope. MessageNano.mergeFrom throws
         * InvalidProtocolBufferNanoException on malformed or truncated data, and also when parsing
         * stopped on an end-group tag rather than at the end of the array. An empty array yields
         * an envelope with uri 1 and no bodies.
         */
        public static XHNearbyProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new XHNearbyProto(), data);
        }
    }

    /**
     * Request body at envelope field 1000 with two int64 fields and no presence tracking. writeTo
     * always emits both, so an untouched instance still encodes to four bytes: for each field a
     * one-byte tag and a one-byte zero.
     */
    final class PXHNearbyCreateRoomReq extends MessageNano {
        /**
         * Field 2 on the wire although declared first here; writeTo, size and mergeFrom all go by
         * field number, not by declaration order.
         */
        public long maxMembers;
        public long roomType;

        public PXHNearbyCreateRoomReq() {
            clear();
        }

        public PXHNearbyCreateRoomReq clear() {
            roomType = 0;
            maxMembers = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // roomType is field 1 and is written first, keeping ascending field order. A negative
            // value takes 10 varint bytes, because int64 encoding sign-extends to 64 bits.
            output.writeInt64(1, this.roomType);
            output.writeInt64(2, this.maxMembers);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomType);
            // Mirrors writeTo, counting both fields unconditionally. For roomType 2 and maxMembers
            // 300: 1 + 1 bytes for the first, 1 + 2 for the second, 5 in all.
            return size + CodedOutputByteBufferNano.computeInt64Size(2, this.maxMembers);
        }

        @Override
        public PXHNearbyCreateRoomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint and tag 16 is field 2. A field seen twice is simply
                // overwritten, so the last occurrence on the wire wins.
                if (tag == 8) {
                    this.roomType = input.readInt64();
                } else if (tag == 16) {
                    this.maxMembers = input.readInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Response body at envelope field 1001 with nine optional fields, each guarded by one bit of
     * bitField0_. A re-encoding emits exactly the fields whose bits are set, including those
     * holding zero or an empty value, so a parse followed by writeTo reproduces the same set of
     * fields that arrived.
     */
    final class PXHNearbyCreateRoomRes extends MessageNano {
        private long createTime;
        private long expireTime;
        private long flags;
        private byte[] extra;
        private long roomId;
        private byte[] token;
        private String url;
        private long version;
        /**
         * Presence bits, bit value 1 for field 1, roomId, doubling up to 256 for field 9, extra.
         * The bit for field k is 1 << (k - 1), so the mask for field 4, maxMembers, is 8.
         */
        private int bitField0_;
        private long maxMembers;

        public PXHNearbyCreateRoomRes() {
            clear();
        }

        public PXHNearbyCreateRoomRes clear() {
            // Bits and values are reset together. Resetting only the values would leave the bits
            // set, and the fields would then be written as explicit zeros and empty strings.
            bitField0_ = 0;
            roomId = 0;
            createTime = 0;
            expireTime = 0;
            maxMembers = 0;
            flags = 0;
            version = 0;
            // EMPTY_BYTES is a shared zero-length array from WireFormatNano; mergeFrom replaces
            // the reference with a new array from readBytes rather than writing into it.
            token = WireFormatNano.EMPTY_BYTES;
            url = "";
            extra = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each field is written only when its bit is set, regardless of its value, so a parsed
            // roomId of 0 is re-emitted while one that never arrived is not.
            if ((bitField0_ & 1) != 0) {
                output.writeInt64(1, this.roomId);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeInt64(2, this.createTime);
            }
            if ((bitField0_ & 4) != 0) {
                output.writeInt64(3, this.expireTime);
            }
            if ((bitField0_ & 8) != 0) {
                // Fields 4 to 6 use unsigned encoding. In Java they are still signed longs, so a
                // wire value of 2^63 or more reads back negative, but writeUInt64 emits the same
                // ten bytes, so the round trip keeps the value.
                output.writeUInt64(4, this.maxMembers);
            }
            if ((bitField0_ & 16) != 0) {
                output.writeUInt64(5, this.flags);
            }
            if ((bitField0_ & 32) != 0) {
                output.writeUInt64(6, this.version);
            }
            if ((bitField0_ & 64) != 0) {
                // Field 7 is length-delimited: tag 58, a varint length, then the raw bytes. An
                // empty token with its bit set still costs two bytes.
                output.writeBytes(7, this.token);
            }
            if ((bitField0_ & 128) != 0) {
                // writeString encodes url as UTF-8, and computeStringSize counts the UTF-8 byte
                // length, not the char count, so a non-ASCII url takes more bytes on the wire than
                // url.length() suggests.
                output.writeString(8, this.url);
            }
            if ((bitField0_ & 256) != 0) {
                output.writeBytes(9, this.extra);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Same nine bit tests as writeTo, in the same order. Example: only roomId 5 and url
            // "ab" present gives 2 bytes for field 1 plus 1 tag, 1 length and 2 content bytes for
            // field 8, 6 in all.
            int size = super.computeSerializedSize();
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.roomId);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.createTime);
            }
            if ((bitField0_ & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.expireTime);
            }
            if ((bitField0_ & 8) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.maxMembers);
            }
            if ((bitField0_ & 16) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.flags);
            }
            if ((bitField0_ & 32) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.version);
            }
            if ((bitField0_ & 64) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.token);
            }
            if ((bitField0_ & 128) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.url);
            }
            if ((bitField0_ & 256) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.extra);
            }
            return size;
        }

        @Override
        public PXHNearbyCreateRoomRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();

                if (tag == 0) {
                    return this;
                }
                // Varint tags 8 to 48 are fields 1 to 6, each (n << 3) | 0; tags 58, 66 and 74 are
                // fields 7 to 9 with wire type 2. Every branch stores the value and sets its bit,
                // so a field seen twice keeps the later value and stays marked present.
                if (tag == 8) {
                    this.roomId = input.readInt64();
                    bitField0_ |= 0x1;
                } else if (tag == 16) {
                    this.createTime = input.readInt64();
                    bitField0_ |= 0x2;
                } else if (tag == 24) {
                    this.expireTime = input.readInt64();
                    bitField0_ |= 0x4;
                } else if (tag == 32) {
                    this.maxMembers = input.readUInt64();
                    bitField0_ |= 0x8;
                } else if (tag == 40) {
                    this.flags = input.readUInt64();
                    bitField0_ |= 0x10;
                } else if (tag == 48) {
                    this.version = input.readUInt64();
                    bitField0_ |= 0x20;
                } else if (tag == 58) {
                    this.token = input.readBytes();
                    bitField0_ |= 0x40;
                } else if (tag == 66) {
                    this.url = input.readString();
                    bitField0_ |= 0x80;
                } else if (tag == 74) {
                    this.extra = input.readBytes();
                    bitField0_ |= 0x100;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Request body at envelope field 1003 holding two floats with no presence bits. Both are
     * always written, each as a one-byte tag and four little-endian bytes, so every instance
     * encodes to exactly 10 bytes whatever the values.
     */
    final class PXHNearbyQuickEnterRoomReq extends MessageNano {
        public float latitude;
        public float longitude;

        public PXHNearbyQuickEnterRoomReq() {
            this.clear();
        }

        public PXHNearbyQuickEnterRoomReq clear() {
            latitude = 0;
            longitude = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Zero coordinates are written too, so an instance whose coordinates were never
            // assigned encodes the same as one holding 0.0 and 0.0.
            output.writeFloat(1, this.latitude);
            output.writeFloat(2, this.longitude);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeFloatSize(1, this.latitude);
            return size + CodedOutputByteBufferNano.computeFloatSize(2, this.longitude);
        }

        @Override
        public PXHNearbyQuickEnterRoomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags 13 and 21 are fields 1 and 2 with wire type 5, fixed 32-bit: (1 << 3) | 5
                // and (2 << 3) | 5. A value sent under another wire type, such as a varint,
                // produces a different tag and is skipped.
                if (tag == 13) {
                    this.latitude = input.readFloat();
                } else if (tag == 21) {
                    this.longitude = input.readFloat();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Response body at envelope field 1004 carrying one optional unsigned 64-bit value, present
     * only when bit 1 of bitField0_ is set; with the bit clear the body encodes to zero bytes and
     * costs 3 bytes inside the envelope.
     */
    final class PXHNearbyQuickEnterRoomRes extends MessageNano {
        private int bitField0_;
        private long roomId;

        public PXHNearbyQuickEnterRoomRes() {
            this.clear();
        }

        public PXHNearbyQuickEnterRoomRes clear() {
            bitField0_ = 0;
            roomId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                output.writeUInt64(1, this.roomId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomId);
            }
            return size;
        }

        @Override
        public PXHNearbyQuickEnterRoomRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // readUInt64 keeps all 64 bits in a signed long, so values of 2^63 and above
                    // appear negative in Java but are written back unchanged by writeUInt64.
                    this.roomId = input.readUInt64();
                    bitField0_ |= 1;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Request body at envelope field 1005. Fields 1 to 4 are written unconditionally; province,
     * field 5, only when non-empty. None of the three strings may be null at write or size time:
     * equals is called on province, and the string encoders read the others.
     */
    final class PXHNearbyReportLocationReq extends MessageNano {
        public String address;
        public String city;
        public String province;
        public float latitude;
        public float longitude;

        public PXHNearbyReportLocationReq() {
            this.clear();
        }

        public PXHNearbyReportLocationReq clear() {
            latitude = 0;
            longitude = 0;
            // Strings start empty rather than null, so the unconditional writes and the province
            // check work on a fresh instance without extra checks.
            address = "";
            city = "";
            province = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeFloat(1, this.latitude);
            output.writeFloat(2, this.longitude);
            output.writeString(3, this.address);
            output.writeString(4, this.city);
            // An empty province is left out entirely. After parsing, a missing field 5 and an
            // explicit empty field 5 both leave province as the empty string, so the two cases
            // cannot be told apart.
            if (!this.province.equals("")) {
                output.writeString(5, this.province);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A fresh instance sizes as 5 + 5 for the floats, 2 each for the empty address and
            // city, tag and zero length, and nothing for the empty province: 14 bytes. With city
            // "ab" it becomes 16.
            size += CodedOutputByteBufferNano.computeFloatSize(1, this.latitude);
            size += CodedOutputByteBufferNano.computeFloatSize(2, this.longitude);
            size += CodedOutputByteBufferNano.computeStringSize(3, this.address);
            size += CodedOutputByteBufferNano.computeStringSize(4, this.city);
            if (!this.province.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.province);
            }
            return size;
        }

        @Override
        public PXHNearbyReportLocationReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 13) {
                    this.latitude = input.readFloat();
                } else if (tag == 21) {
                    this.longitude = input.readFloat();
                } else if (tag == 26) {
                    // Tags 26, 34 and 42 are fields 3, 4 and 5 as length-delimited strings;
                    // readString decodes UTF-8, and a later occurrence replaces an earlier one.
                    address = input.readString();
                } else if (tag == 34) {
                    city = input.readString();
                } else if (tag == 42) {
                    province = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Response body at envelope field 1006 with no fields. It does not override writeTo or
     * computeSerializedSize, so it inherits the base versions, which write nothing and report size
     * 0; inside an envelope it costs its two-byte tag and a zero length byte.
     */
    final class PXHNearbyReportLocationRes extends MessageNano {
        public PXHNearbyReportLocationRes() {
            this.clear();
        }

        public PXHNearbyReportLocationRes clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Consumes and discards every field it meets, so bytes sent under this body are skipped
         * within its length limit instead of being misread by the envelope.
         */
        @Override
        public PXHNearbyReportLocationRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Request body at envelope field 1007, laid out like the quick-enter request: two
     * always-written floats at fields 1 and 2, 10 bytes per instance.
     */
    final class PXHNearbyGetRoomListReq extends MessageNano {
        public float latitude;
        public float longitude;

        public PXHNearbyGetRoomListReq() {
            this.clear();
        }

        public PXHNearbyGetRoomListReq clear() {
            latitude = 0;
            longitude = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeFloat(1, this.latitude);
            output.writeFloat(2, this.longitude);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeFloatSize(1, this.latitude);
            return size + CodedOutputByteBufferNano.computeFloatSize(2, this.longitude);
        }

        @Override
        public PXHNearbyGetRoomListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Same fixed32 tags 13 and 21 as the other coordinate requests; a repeated
                // coordinate overwrites the earlier one.
                if (tag == 13) {
                    this.latitude = input.readFloat();
                } else if (tag == 21) {
                    this.longitude = input.readFloat();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }


    /**
     * One room entry, used as the element type of the room-list response. Fields 1 to 6 are
     * optional behind bits 1 to 32 of bitField0_, in field order; field 7, uids, is repeated, and
     * its presence is simply a non-empty array.
     */
    final class PXHNearbyRoomInfo extends MessageNano {
        /**
         * Cached zero-length array shared by every empty rooms list; being volatile, a thread that
         * sees it non-null also sees it fully constructed.
         */
        private static volatile PXHNearbyRoomInfo[] _emptyArray;
        private int bitField0_;
        private long memberCount;
        private String description;
        private float distance;
        private long roomId;
        private String roomName;
        private long ownerUid;
        public long[] uids;
        /**
         * Double-checked lazy creation under the library-wide InternalNano.LAZY_INIT_LOCK. The
         * first null check avoids locking once the array exists; the second stops two threads that
         * both saw null from creating two arrays. A zero-length array has no elements to change,
         * so all callers share one instance.
         */
        public static PXHNearbyRoomInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHNearbyRoomInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PXHNearbyRoomInfo() {
            this.clear();
        }

        public PXHNearbyRoomInfo clear() {
            bitField0_ = 0;
            roomId = 0;
            ownerUid = 0;
            memberCount = 0;
            distance = 0;
            roomName = "";
            description = "";
            // EMPTY_LONG_ARRAY is shared. mergeFrom never writes into the existing array; it
            // always allocates a new one and copies, so the shared instance stays empty.
            uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                output.writeUInt64(1, this.roomId);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeInt64(2, this.ownerUid);
            }
            if ((bitField0_ & 4) != 0) {
                output.writeInt64(3, this.memberCount);
            }
            if ((bitField0_ & 8) != 0) {
                // Field 4 is the only float here: tag 37, (4 << 3) | 5, followed by four bytes, 5
                // bytes in all.
                output.writeFloat(4, this.distance);
            }
            if ((bitField0_ & 16) != 0) {
                output.writeString(5, this.roomName);
            }
            if ((bitField0_ & 32) != 0) {
                output.writeString(6, this.description);
            }
            // Written unpacked, one tag 56 per element. The parser accepts both this form and the
            // packed form at tag 58, so packed input decodes, but re-encoding always produces the
            // unpacked form and may differ in length from the input.
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; ++i) {
                    output.writeInt64(7, this.uids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomId);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.ownerUid);
            }
            if ((bitField0_ & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.memberCount);
            }
            if ((bitField0_ & 8) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(4, this.distance);
            }
            if ((bitField0_ & 16) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.roomName);
            }
            if ((bitField0_ & 32) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.description);
            }
            // Tag 56 is below 128, so each element adds exactly one tag byte to its varint.
            // Example uids {5, 300}: dataSize 1 + 2 = 3, plus 2 tag bytes, 5 in all. An empty
            // array adds nothing.
            if (this.uids != null && this.uids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.uids.length; ++i) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.uids[i]);
                }
                size += dataSize;
                size += 1 * this.uids.length;
            }
            return size;
        }

        @Override
        public PXHNearbyRoomInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.roomId = input.readUInt64();
                    bitField0_ |= 1;
                } else if (tag == 16) {
                    this.ownerUid = input.readInt64();
                    bitField0_ |= 2;
                } else if (tag == 24) {
                    this.memberCount = input.readInt64();
                    bitField0_ |= 4;
                } else if (tag == 37) {
                    this.distance = input.readFloat();
                    bitField0_ |= 8;
                } else if (tag == 42) {
                    this.roomName = input.readString();
                    bitField0_ |= 16;
                } else if (tag == 50) {
                    this.description = input.readString();
                    bitField0_ |= 32;
                } else if (tag == 56) {
                    // Unpacked form. getRepeatedFieldArrayLength counts this occurrence plus the
                    // run of identical tags directly after it and then rewinds, so the array is
                    // grown once per run. New elements are appended after any the array already
                    // holds.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 56);
                    int i = (this.uids == null) ? 0 : this.uids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    // All but the last element are followed by readTag, which consumes the
                    // repeated tag in front of the next value; the last is read without it, so the
                    // outer loop sees the tag after the run. Example: one existing uid and a run
                    // of three gives i = 1 and length 4; the loop fills 1 and 2, the final read
                    // fills 3.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                        ++i;
                    }
                    newArray[i] = input.readInt64();
                    this.uids = newArray;
                } else if (tag == 58) {
                    // Packed form: a byte length, then bare varints. pushLimit confines reading to
                    // those bytes and throws if the length is negative or runs past the enclosing
                    // limit. A first pass counts values by reading them, rewindToPosition goes
                    // back, and a second pass stores them. Example: length 3 holding 5 and 300
                    // counts 2 values.
                    final int length = input.readRawVarint32();
                    final int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    final int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        ++arrayLength;
                    }
                    input.rewindToPosition(startPos);
                    int i = (this.uids == null) ? 0 : this.uids.length;
                    final long[] newArray2 = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray2, 0, i);
                    }
                    while (i < newArray2.length) {
                        newArray2[i] = input.readInt64();
                        ++i;
                    }
                    this.uids = newArray2;
                    // popLimit restores the enclosing limit. It must come after every read of the
                    // packed bytes; the outer loop's following reads would otherwise stop at the
                    // end of the packed field.
                    input.popLimit(limit);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Response body at envelope field 1008: a repeated list of room entries at field 1, each
     * written as its own length-delimited message.
     */
    final class PXHNearbyGetRoomListRes extends MessageNano {
        public PXHNearbyRoomInfo[] rooms;

        public PXHNearbyGetRoomListRes() {
            this.clear();
        }

        public PXHNearbyGetRoomListRes clear() {
            // Starts from the shared empty array rather than null; writeTo and the size method
            // still test for null and treat it like an empty list.
            rooms = PXHNearbyRoomInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.rooms != null && this.rooms.length > 0) {
                for (int i = 0; i < this.rooms.length; ++i) {
                    PXHNearbyRoomInfo element = this.rooms[i];
                    // Null slots are skipped on both write and size, so an array with gaps encodes
                    // as if the gaps were removed; elements created by mergeFrom are never null.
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
            if (this.rooms != null && this.rooms.length > 0) {
                for (int i = 0; i < this.rooms.length; ++i) {
                    final PXHNearbyRoomInfo element = this.rooms[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public PXHNearbyGetRoomListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1, length-delimited. As with repeated longs, the run of
                // consecutive tag-10 fields is counted first, existing entries are copied to the
                // front, and each new slot gets a fresh PXHNearbyRoomInfo filled by readMessage
                // within that entry's own length limit.
                if (tag == 10) {
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = (this.rooms == null) ? 0 : this.rooms.length;
                    final PXHNearbyRoomInfo[] newArray = new PXHNearbyRoomInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.rooms, 0, newArray, 0, i);
                    }
                    // readTag between elements consumes the next tag 10; the last element skips
                    // it, so the outer loop reads whatever tag follows the run.
                    while (i < newArray.length - 1) {
                        newArray[i] = new PXHNearbyRoomInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        ++i;
                    }
                    newArray[i] = new PXHNearbyRoomInfo();
                    input.readMessage(newArray[i]);
                    this.rooms = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * One user entry, used by the user-list and user-location responses. All five fields are
     * optional behind bits 1 to 16 of bitField0_, in field order; a fresh instance encodes to zero
     * bytes and costs 2 bytes as a list element.
     */
    final class PXHNearbyUserInfo extends MessageNano {
        private static volatile PXHNearbyUserInfo[] _emptyArray;
        private int bitField0_;
        private float latitude;
        private float longitude;
        private String nickname;
        private String avatarUrl;
        private long uid;

        public static PXHNearbyUserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHNearbyUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PXHNearbyUserInfo() {
            this.clear();
        }

        public PXHNearbyUserInfo clear() {
            bitField0_ = 0;
            uid = 0;
            latitude = 0;
            longitude = 0;
            nickname = "";
            avatarUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                output.writeInt64(1, this.uid);
            }
            if ((bitField0_ & 2) != 0) {
                // Latitude and longitude are fields 2 and 3 in this entry, not 1 and 2 as in the
                // request bodies, so they arrive under tags 21 and 29 and are written at those
                // field numbers.
                output.writeFloat(2, this.latitude);
            }
            if ((bitField0_ & 4) != 0) {
                output.writeFloat(3, this.longitude);
            }
            if ((bitField0_ & 8) != 0) {
                // Strings are written when their bit is set even if empty; an empty nickname with
                // its bit set costs 2 bytes, tag and zero length.
                output.writeString(4, this.nickname);
            }
            if ((bitField0_ & 16) != 0) {
                output.writeString(5, this.avatarUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(2, this.latitude);
            }
            if ((bitField0_ & 4) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(3, this.longitude);
            }
            if ((bitField0_ & 8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.nickname);
            }
            if ((bitField0_ & 16) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.avatarUrl);
            }
            return size;
        }

        @Override
        public PXHNearbyUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint; tags 21 and 29 are fields 2 and 3 as fixed32; tags
                // 34 and 42 are fields 4 and 5 as strings.
                if (tag == 8) {
                    this.uid = input.readInt64();
                    bitField0_ |= 1;
                } else if (tag == 21) {
                    this.latitude = input.readFloat();
                    bitField0_ |= 2;
                } else if (tag == 29) {
                    this.longitude = input.readFloat();
                    bitField0_ |= 4;
                } else if (tag == 34) {
                    this.nickname = input.readString();
                    bitField0_ |= 8;
                } else if (tag == 42) {
                    this.avatarUrl = input.readString();
                    bitField0_ |= 16;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Request body at envelope field 1009: two floats and an int32, each optional behind its own
     * bit. Unset fields are left out of the encoding, so a fresh instance encodes to zero bytes,
     * unlike the coordinate requests whose floats are always written.
     */
    final class PXHNearbyGetUserListReq extends MessageNano {
        private int bitField0_;
        private float latitude;
        private float longitude;
        private int limit;

        public PXHNearbyGetUserListReq() {
            this.clear();
        }

        public PXHNearbyGetUserListReq clear() {
            bitField0_ = 0;
            latitude = 0;
            longitude = 0;
            limit = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                output.writeFloat(1, this.latitude);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeFloat(2, this.longitude);
            }
            if ((bitField0_ & 4) != 0) {
                // An int32 varint; a negative limit is sign-extended to 10 bytes, so -1 costs 11
                // bytes with its tag, while 50 costs 2.
                output.writeInt32(3, this.limit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(1, this.latitude);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(2, this.longitude);
            }
            if ((bitField0_ & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.limit);
            }
            return size;
        }

        @Override
        public PXHNearbyGetUserListReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 13) {
                    this.latitude = input.readFloat();
                    bitField0_ |= 1;
                } else if (tag == 21) {
                    this.longitude = input.readFloat();
                    bitField0_ |= 2;
                } else if (tag == 24) {
                    this.limit = input.readInt32();
                    bitField0_ |= 4;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Response body at envelope field 1010: repeated user entries at field 1, with the same
     * null-skipping writes and run-based parsing as the room list.
     */
    final class PXHNearbyGetUserListRes extends MessageNano {
        public PXHNearbyUserInfo[] users;

        public PXHNearbyGetUserListRes() {
            this.clear();
        }

        public PXHNearbyGetUserListRes clear() {
            users = PXHNearbyUserInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; ++i) {
                    PXHNearbyUserInfo element = this.users[i];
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
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; ++i) {
                    final PXHNearbyUserInfo element = this.users[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public PXHNearbyGetUserListRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // Example: with two users already held and a run of three tag-10 fields, the
                    // new array has length 5; the earlier two keep indices 0 and 1 and the three
                    // new entries fill 2 to 4.
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = (this.users == null) ? 0 : this.users.length;
                    final PXHNearbyUserInfo[] newArray = new PXHNearbyUserInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.users, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new PXHNearbyUserInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        ++i;
                    }
                    newArray[i] = new PXHNearbyUserInfo();
                    input.readMessage(newArray[i]);
                    this.users = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Request body at envelope field 1013: a repeated int64 list at field 1, written unpacked with
     * tag 8 and read in both unpacked (tag 8) and packed (tag 10) form.
     */
    final class PXHNearbyGetUserLocationReq extends MessageNano {
        public long[] uids;

        public PXHNearbyGetUserLocationReq() {
            this.clear();
        }

        public PXHNearbyGetUserLocationReq clear() {
            uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; ++i) {
                    output.writeInt64(1, this.uids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: uids {1, 2, 3} costs 3 value bytes plus 3 tag bytes, 6 in all; an empty
            // array adds nothing, so an instance with no ids encodes to zero bytes.
            if (this.uids != null && this.uids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.uids.length; ++i) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.uids[i]);
                }
                size += dataSize;
                size += 1 * this.uids.length;
            }
            return size;
        }

        @Override
        public PXHNearbyGetUserLocationReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 unpacked; each run of such tags is appended to the array built
                // so far, so values spread over several runs keep arrival order.
                if (tag == 8) {
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = (this.uids == null) ? 0 : this.uids.length;
                    final long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                        ++i;
                    }
                    newArray[i] = input.readInt64();
                    this.uids = newArray;
                } else if (tag == 10) {
                    // Tag 10 here is field 1 in packed form: a byte count followed by bare
                    // varints. A zero length counts no values and still replaces uids with a newly
                    // allocated copy of the same contents.
                    final int length = input.readRawVarint32();
                    final int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    final int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        ++arrayLength;
                    }
                    input.rewindToPosition(startPos);
                    int i = (this.uids == null) ? 0 : this.uids.length;
                    final long[] newArray2 = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray2, 0, i);
                    }
                    while (i < newArray2.length) {
                        newArray2[i] = input.readInt64();
                        ++i;
                    }
                    this.uids = newArray2;
                    input.popLimit(limit);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Response body at envelope field 1014 with two independent repeated fields: user entries at
     * field 1 and int64 ids at field 2. Nothing in this class ties the lengths or order of the two
     * lists together.
     */
    final class PXHNearbyGetUserLocationRes extends MessageNano {
        public long[] userIds;
        public PXHNearbyUserInfo[] users;

        public PXHNearbyGetUserLocationRes() {
            this.clear();
        }

        public PXHNearbyGetUserLocationRes clear() {
            users = PXHNearbyUserInfo.emptyArray();
            userIds = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; ++i) {
                    PXHNearbyUserInfo element = this.users[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // Ids are written after all users, so every field-1 element precedes every field-2
            // element on the wire.
            if (this.userIds != null && this.userIds.length > 0) {
                for (int i = 0; i < this.userIds.length; ++i) {
                    output.writeInt64(2, this.userIds[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.users != null && this.users.length > 0) {
                for (int i = 0; i < this.users.length; ++i) {
                    final PXHNearbyUserInfo element = this.users[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (this.userIds != null && this.userIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.userIds.length; ++i) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.userIds[i]);
                }
                size += dataSize;
                // Tag 16 fits in one byte, so each id adds one tag byte to its varint length.
                size += 1 * this.userIds.length;
            }
            return size;
        }

        @Override
        public PXHNearbyGetUserLocationRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = (this.users == null) ? 0 : this.users.length;
                    final PXHNearbyUserInfo[] newArray = new PXHNearbyUserInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.users, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new PXHNearbyUserInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        ++i;
                    }
                    newArray[i] = new PXHNearbyUserInfo();
                    input.readMessage(newArray[i]);
                    this.users = newArray;
                } else if (tag == 16) {
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = (this.userIds == null) ? 0 : this.userIds.length;
                    final long[] newArray2 = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.userIds, 0, newArray2, 0, i);
                    }
                    while (i < newArray2.length - 1) {
                        newArray2[i] = input.readInt64();
                        input.readTag();
                        ++i;
                    }
                    newArray2[i] = input.readInt64();
                    this.userIds = newArray2;
                } else if (tag == 18) {
                    final int length2 = input.readRawVarint32();
                    final int limit = input.pushLimit(length2);
                    int arrayLength2 = 0;
                    final int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        ++arrayLength2;
                    }
                    input.rewindToPosition(startPos);
                    int j = (this.userIds == null) ? 0 : this.userIds.length;
                    final long[] newArray3 = new long[j + arrayLength2];
                    if (j != 0) {
                        System.arraycopy(this.userIds, 0, newArray3, 0, j);
                    }
                    while (j < newArray3.length) {
                        newArray3[j] = input.readInt64();
                        ++j;
                    }
                    this.userIds = newArray3;
                    input.popLimit(limit);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Request body at envelope field 1020 with no fields; it inherits the base writeTo and size,
     * and inside an envelope costs 3 bytes, a two-byte tag and a zero length.
     */
    final class PXHNearbyGetRoomCountReq extends MessageNano {
        public PXHNearbyGetRoomCountReq() {
            this.clear();
        }

        public PXHNearbyGetRoomCountReq clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Skips and discards whatever fields arrive under this body, stopping at the end of its
         * length limit.
         */
        @Override
        public PXHNearbyGetRoomCountReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Response body at envelope field 1021 with one optional unsigned count behind bit 1; in this
     * class that bit is set only by mergeFrom, so a count is written back only when one was
     * parsed.
     */
    final class PXHNearbyGetRoomCountRes extends MessageNano {
        private int bitField0_;
        private long roomCount;

        public PXHNearbyGetRoomCountRes() {
            this.clear();
        }

        public PXHNearbyGetRoomCountRes clear() {
            bitField0_ = 0;
            roomCount = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                // Example: count 200 costs one tag byte and a two-byte varint, 3 bytes.
                output.writeUInt64(1, this.roomCount);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomCount);
            }
            return size;
        }

        @Override
        public PXHNearbyGetRoomCountRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.roomCount = input.readUInt64();
                    bitField0_ |= 1;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Request body at envelope field 1022 with four optional fields. Each setter stores the value
     * and sets its bit, and the bit is what makes writeTo emit the field; because the fields are
     * private, the setters and mergeFrom are the only ways to give them values.
     */
    final class PXHNearbyFaceToFaceJoinReq extends MessageNano {
        private int bitField0_;
        private float latitude;
        private float longitude;
        private int mode;
        private int luckyNumber;

        public PXHNearbyFaceToFaceJoinReq() {
            this.clear();
        }

        /**
         * Chainable because it returns this, so a request can be built as new
         * PXHNearbyFaceToFaceJoinReq().setLatitude(a).setLongitude(b).setMode(m).
         */
        public PXHNearbyFaceToFaceJoinReq setLatitude(float latitude) {
            this.latitude = latitude;
            bitField0_ |= 1;
            return this;
        }

        public PXHNearbyFaceToFaceJoinReq setLongitude(float longitude) {
            this.longitude = longitude;
            bitField0_ |= 2;
            return this;
        }

        public PXHNearbyFaceToFaceJoinReq setMode(int mode) {
            this.mode = mode;
            bitField0_ |= 4;
            return this;
        }

        /**
         * Bit value 8 marks field 4; a lucky number set to 0 through this setter is still written,
         * as an explicit zero costing 2 bytes.
         */
        public PXHNearbyFaceToFaceJoinReq setLuckyNumber(int luckyNumber) {
            this.luckyNumber = luckyNumber;
            bitField0_ |= 8;
            return this;
        }

        /**
         * Returns 0 both when field 4 was never set and when it was set to 0; the presence bit is
         * not exposed to callers.
         */
        public int getLuckyNumber() {
            return luckyNumber;
        }

        /**
         * Values and bits are reset together, so after clear() nothing is written until a setter
         * or mergeFrom runs again.
         */
        public PXHNearbyFaceToFaceJoinReq clear() {
            latitude = 0.0f;
            longitude = 0.0f;
            mode = 0;
            luckyNumber = 0;
            bitField0_ = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                output.writeFloat(1, this.latitude);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeFloat(2, this.longitude);
            }
            if ((bitField0_ & 4) != 0) {
                output.writeInt32(3, this.mode);
            }
            if ((bitField0_ & 8) != 0) {
                // Example with all four set, mode 1 and luckyNumber 7: 5 + 5 + 2 + 2 = 14 bytes.
                output.writeInt32(4, this.luckyNumber);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(1, this.latitude);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(2, this.longitude);
            }
            if ((bitField0_ & 4) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.mode);
            }
            if ((bitField0_ & 8) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.luckyNumber);
            }
            return size;
        }

        @Override
        public PXHNearbyFaceToFaceJoinReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 13) {
                    this.latitude = input.readFloat();
                    bitField0_ |= 1;
                } else if (tag == 21) {
                    this.longitude = input.readFloat();
                    bitField0_ |= 2;
                } else if (tag == 24) {
                    // Tags 24 and 32 are fields 3 and 4 as varints; readInt32 keeps the low 32
                    // bits, so a 10-byte negative encoding reads back as the original int.
                    this.mode = input.readInt32();
                    bitField0_ |= 4;
                } else if (tag == 32) {
                    this.luckyNumber = input.readInt32();
                    bitField0_ |= 8;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Response body at envelope field 1023: an optional code at field 1, a repeated int64 list at
     * field 2 and an optional int at field 3. code and validTime carry presence bits and
     * accessors, while uids is a public array whose presence is its being non-empty.
     */
    final class PXHNearbyFaceToFaceJoinRes extends MessageNano {
        private int bitField0_;
        private int code;
        private int validTime;
        public long[] uids;

        public PXHNearbyFaceToFaceJoinRes() {
            this.clear();
        }

        /**
         * Returns 0 when field 1 was absent as well as when it was 0.
         */
        public int getCode() {
            return code;
        }

        /**
         * Sets bit 1 alongside the value, so a code set through here is written even when it is 0.
         */
        public PXHNearbyFaceToFaceJoinRes setCode(int code) {
            this.code = code;
            bitField0_ |= 1;
            return this;
        }

        public int getValidTime() {
            return validTime;
        }

        public PXHNearbyFaceToFaceJoinRes setValidTime(int validTime) {
            this.validTime = validTime;
            bitField0_ |= 2;
            return this;
        }

        public PXHNearbyFaceToFaceJoinRes clear() {
            code = 0;
            validTime = 0;
            bitField0_ = 0;
            uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                output.writeInt32(1, this.code);
            }
            // Writing uids between code and validTime keeps ascending field order: field 1, then
            // every field-2 element, then field 3.
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; ++i) {
                    output.writeInt64(2, this.uids[i]);
                }
            }
            if ((bitField0_ & 2) != 0) {
                output.writeInt32(3, this.validTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
            }
            if (this.uids != null && this.uids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.uids.length; ++i) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.uids[i]);
                }
                size += dataSize;
                // Tag 16 fits in one byte, so each element adds one byte to its varint; uids {7,
                // 8} add 4 bytes.
                size += 1 * this.uids.length;
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.validTime);
            }
            return size;
        }

        @Override
        public PXHNearbyFaceToFaceJoinRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.code = input.readInt32();
                    bitField0_ |= 1;
                } else if (tag == 16) {
                    // Tag 16 is field 2 unpacked and tag 18 field 2 packed; both append to uids in
                    // arrival order.
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = (this.uids == null) ? 0 : this.uids.length;
                    final long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                        ++i;
                    }
                    newArray[i] = input.readInt64();
                    this.uids = newArray;
                } else if (tag == 18) {
                    final int length = input.readRawVarint32();
                    final int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    final int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        ++arrayLength;
                    }
                    input.rewindToPosition(startPos);
                    int i = (this.uids == null) ? 0 : this.uids.length;
                    final long[] newArray2 = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray2, 0, i);
                    }
                    while (i < newArray2.length) {
                        newArray2[i] = input.readInt64();
                        ++i;
                    }
                    this.uids = newArray2;
                    input.popLimit(limit);
                } else if (tag == 24) {
                    this.validTime = input.readInt32();
                    bitField0_ |= 2;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Request body at envelope field 1024 with no fields; its encoding is empty and mergeFrom only
     * skips whatever arrives.
     */
    final class PXHNearbyFaceToFaceLeaveReq extends MessageNano {
        public PXHNearbyFaceToFaceLeaveReq() {
            this.clear();
        }

        public PXHNearbyFaceToFaceLeaveReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public PXHNearbyFaceToFaceLeaveReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Response body at envelope field 1025, with no fields and the same inherited empty encoding
     * as the leave request.
     */
    final class PXHNearbyFaceToFaceLeaveRes extends MessageNano {
        public PXHNearbyFaceToFaceLeaveRes() {
            this.clear();
        }

        public PXHNearbyFaceToFaceLeaveRes clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public PXHNearbyFaceToFaceLeaveRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Body at envelope field 1026 carrying only a repeated int64 list at field 1, with the same
     * unpacked write and two-form read as the user-location request.
     */
    final class PXHNearbyFaceToFaceNotify extends MessageNano {
        public long[] uids;

        public PXHNearbyFaceToFaceNotify() {
            this.clear();
        }

        public PXHNearbyFaceToFaceNotify clear() {
            uids = WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uids != null && this.uids.length > 0) {
                for (int i = 0; i < this.uids.length; ++i) {
                    output.writeInt64(1, this.uids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uids != null && this.uids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.uids.length; ++i) {
                    dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.uids[i]);
                }
                size += dataSize;
                // One tag byte per element, since tag 8 is below 128.
                size += 1 * this.uids.length;
            }
            return size;
        }

        @Override
        public PXHNearbyFaceToFaceNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = (this.uids == null) ? 0 : this.uids.length;
                    final long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readInt64();
                        input.readTag();
                        ++i;
                    }
                    newArray[i] = input.readInt64();
                    this.uids = newArray;
                } else if (tag == 10) {
                    final int length = input.readRawVarint32();
                    final int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    final int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        ++arrayLength;
                    }
                    input.rewindToPosition(startPos);
                    int i = (this.uids == null) ? 0 : this.uids.length;
                    final long[] newArray2 = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.uids, 0, newArray2, 0, i);
                    }
                    while (i < newArray2.length) {
                        newArray2[i] = input.readInt64();
                        ++i;
                    }
                    this.uids = newArray2;
                    input.popLimit(limit);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Request body at envelope field 1027: optional latitude and longitude at fields 1 and 2, each
     * written only when its bit is set, so a fresh instance encodes to zero bytes.
     */
    final class PXhNearbyGetExploeruserReq extends MessageNano {
        private int bitField0_;
        private float latitude;
        private float longitude;

        public PXhNearbyGetExploeruserReq() {
            this.clear();
        }

        public PXhNearbyGetExploeruserReq clear() {
            bitField0_ = 0;
            latitude = 0;
            longitude = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                output.writeFloat(1, this.latitude);
            }
            if ((bitField0_ & 2) != 0) {
                output.writeFloat(2, this.longitude);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(1, this.latitude);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(2, this.longitude);
            }
            return size;
        }

        @Override
        public PXhNearbyGetExploeruserReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags 13 and 21 are fields 1 and 2 as fixed32; each read also sets the matching
                // bit, so a parsed coordinate is written back even if it is 0.0.
                if (tag == 13) {
                    this.latitude = input.readFloat();
                    bitField0_ |= 1;
                } else if (tag == 21) {
                    this.longitude = input.readFloat();
                    bitField0_ |= 2;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * Response body at envelope field 1028: repeated person entries at field 1, each written as
     * its own length-delimited message, with null slots skipped.
     */
    final class PXhNearbyGetExploeruserRes extends MessageNano {
        public PXHNearbyPersonInfo[] persons;

        public PXhNearbyGetExploeruserRes() {
            this.clear();
        }

        public PXhNearbyGetExploeruserRes clear() {
            persons = PXHNearbyPersonInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.persons != null && this.persons.length > 0) {
                for (int i = 0; i < this.persons.length; ++i) {
                    PXHNearbyPersonInfo element = this.persons[i];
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
            if (this.persons != null && this.persons.length > 0) {
                for (int i = 0; i < this.persons.length; ++i) {
                    final PXHNearbyPersonInfo element = this.persons[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public PXhNearbyGetExploeruserRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Same run-based parsing as the other lists. Example: an empty list and a run of
                // two tag-10 fields gives a new array of length 2; the loop reads index 0 and the
                // following tag, the final read fills index 1.
                if (tag == 10) {
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = (this.persons == null) ? 0 : this.persons.length;
                    final PXHNearbyPersonInfo[] newArray = new PXHNearbyPersonInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.persons, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new PXHNearbyPersonInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        ++i;
                    }
                    newArray[i] = new PXHNearbyPersonInfo();
                    input.readMessage(newArray[i]);
                    this.persons = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * One entry of the person list: an optional float at field 1 and an optional unsigned 64-bit
     * value at field 2, tracked by bits 1 and 2 of bitField0_.
     */
    final class PXHNearbyPersonInfo extends MessageNano {
        private static volatile PXHNearbyPersonInfo[] _emptyArray;
        private int bitField0_;
        private float distance;
        private long uid;

        /**
         * Shared zero-length array created once under InternalNano.LAZY_INIT_LOCK, used as the
         * starting value of the persons list.
         */
        public static PXHNearbyPersonInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PXHNearbyPersonInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PXHNearbyPersonInfo() {
            this.clear();
        }

        public PXHNearbyPersonInfo clear() {
            bitField0_ = 0;
            distance = 0;
            uid = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((bitField0_ & 1) != 0) {
                output.writeFloat(1, this.distance);
            }
            if ((bitField0_ & 2) != 0) {
                // Example: distance 1.5 and uid 1000 give 5 bytes for the float plus 1 tag byte
                // and 2 varint bytes for the uid, 8 in all.
                output.writeUInt64(2, this.uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(1, this.distance);
            }
            if ((bitField0_ & 2) != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.uid);
            }
            return size;
        }

        @Override
        public PXHNearbyPersonInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 13) {
                    this.distance = input.readFloat();
                    bitField0_ |= 1;
                } else if (tag == 16) {
                    this.uid = input.readUInt64();
                    bitField0_ |= 2;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
