/*
 * Defines the protobuf-nano messages of a game and module metadata protocol. PKMetaStore is the
 * envelope: it always writes a protocol version, may carry a header, and holds request, response
 * and change-notification bodies at field numbers 100 to 400. Most other classes are those bodies
 * or the game, room-game, single-game and module records they carry in arrays. Every message
 * follows one cycle: the constructor calls clear() to restore defaults and mark the cached size
 * stale, computeSerializedSize and writeTo walk the same fields in the same order, and mergeFields
 * loops over tags until the input ends, reusing nested objects and appending to arrays. Optional
 * scalars are tracked in a private presence bitmask, so only fields that were parsed or set
 * through a setter are written, while a public field-1 string such as gameId or moduleName is
 * always written. The nested interfaces hold groups of int constants numbered from 1.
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
 * Acts only as a container: it declares no methods of its own. Every message class and constant
 * group is a static nested member reached as XhPkMetastore.Name, which is also how the classes
 * below refer to one another.
 */
public interface XhPkMetastore {

    /**
     * Envelope message. Field 1 carries a protocol version number, field 2 a header, and each of
     * fields 100 to 400 a request, response or notification body. A sender fills the header and
     * whichever body it needs and leaves the rest null; a receiver parses the bytes and looks for
     * the non-null body. Nothing in the class stops several bodies being set together, and each
     * non-null one is written.
     */
    public static final class PKMetaStore
            extends MessageNano {
        /**
         * Set to 1 by clear() and written on every serialization, because writeTo has no presence
         * check for it. mergeFields only replaces it when the incoming number appears in its
         * accepted list.
         */
        public int protocolVersion;
        /**
         * Null means absent: writeTo and computeSerializedSize skip it, and mergeFields creates it
         * on the first field-2 entry it meets.
         */
        public XhCommon.WerwolfPHeader header;
        /**
         * The body fields pair each request with its response at consecutive field numbers:
         * 100/101 here, then 102/103, 104/105, 130/131, 190/191, 200/201, 202/203, 206/207 and
         * 208/209. The notifications follow at 300, 301 and 400.
         */
        public PKMetaGetAllGameReq allGameReq;
        public PKMetaGetAllGameRes allGameRes;
        public PKMetaGetGameReq gameReq;
        public PKMetaGetGameRes gameRes;
        public PKMetaGetAllGameListReq allGameListReq;
        public PKMetaGetAllGameListRes allGameListRes;
        public PKMetaGetRoomGameListReq roomGameListReq;
        public PKMetaGetRoomGameListRes roomGameListRes;
        public PKMetaGetTotalGameReq totalGameReq;
        public PKMetaGetTotalGameRes totalGameRes;
        public PKMetaGetAllModulerReq allModulerReq;
        public PKMetaGetAllModulerRes allModulerRes;
        public PKMetaGetModulerReq modulerReq;
        public PKMetaGetModulerRes modulerRes;
        public PKMetaGetGameByModeReq gameByModeReq;
        public PKMetaGetGameByModeRes gameByModeRes;
        public PKMetaGetSingleGameListReq singleGameListReq;
        public PKMetaGetSingleGameListRes singleGameListRes;
        /**
         * The three notification bodies carry only a changed id and have no request partner among
         * the envelope's fields.
         */
        public PKMetaGameChangeNotify gameChangeNotify;
        public PKMetaRoomGameChangeNotify roomGameChangeNotify;
        public PKMetaModulerChangeNotify modulerChangeNotify;

        /**
         * Goes through clear() so a new envelope and a recycled one start from the same defaults:
         * version 1, every body null and the size cache stale.
         */
        public PKMetaStore() {
            clear();
        }

        /**
         * Parses a complete serialized envelope into a new instance. MessageNano.mergeFrom wraps
         * the array in a coded input and calls mergeFrom below. Malformed bytes make it throw
         * InvalidProtocolBufferNanoException, so the caller never gets a half-read envelope back
         * from this method.
         */
        public static PKMetaStore parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{
            return MessageNano.mergeFrom(new PKMetaStore(), data);
        }

        /**
         * Returns this so a reused envelope can be reset and refilled in one expression. The
         * header is dropped as well, so after clear() a header has to be assigned again before
         * sending.
         */
        public PKMetaStore clear() {
            this.protocolVersion = 1;
            this.header = null;
            this.allGameReq = null;
            this.allGameRes = null;
            this.gameReq = null;
            this.gameRes = null;
            this.allGameListReq = null;
            this.allGameListRes = null;
            this.roomGameListReq = null;
            this.roomGameListRes = null;
            this.totalGameReq = null;
            this.totalGameRes = null;
            this.allModulerReq = null;
            this.allModulerRes = null;
            this.modulerReq = null;
            this.modulerRes = null;
            this.gameByModeReq = null;
            this.gameByModeRes = null;
            this.singleGameListReq = null;
            this.singleGameListRes = null;
            this.gameChangeNotify = null;
            this.roomGameChangeNotify = null;
            this.modulerChangeNotify = null;
            // getCachedSize treats a negative value as stale and recomputes it, so -1 forces a
            // fresh size after the reset. Assigning public fields directly does not touch this
            // cache, so a size computed before such edits must be refreshed through
            // getSerializedSize before writing.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order, each body only when it is non-null.
         * Bodies go through writeMessage, which prefixes them with their cached size. Those sizes
         * must therefore be current before writing, as they are when MessageNano.toByteArray
         * computes the size first.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Unconditional, matching the unconditional size term. With the default 1 it costs two
            // bytes: tag 8 and the value.
            output.writeInt32(1, this.protocolVersion);
            if (this.header != null) {
                // Field 2 is written as tag 18, a varint length, and then the header's own bytes.
                output.writeMessage(2, this.header);
            }
            if (this.allGameReq != null) {
                // Field 100 is length-delimited, so its tag is 100 << 3 | 2 = 802, which takes two
                // bytes as a varint. mergeFields matches the same 802.
                output.writeMessage(100, this.allGameReq);
            }
            if (this.allGameRes != null) {
                output.writeMessage(101, this.allGameRes);
            }
            if (this.gameReq != null) {
                output.writeMessage(102, this.gameReq);
            }
            if (this.gameRes != null) {
                output.writeMessage(103, this.gameRes);
            }
            if (this.allGameListReq != null) {
                output.writeMessage(104, this.allGameListReq);
            }
            if (this.allGameListRes != null) {
                output.writeMessage(105, this.allGameListRes);
            }
            if (this.roomGameListReq != null) {
                // Field 130, tag 1042 on the wire. The room list pair sits apart from the 100-105
                // block but keeps the request-then-response numbering.
                output.writeMessage(130, this.roomGameListReq);
            }
            if (this.roomGameListRes != null) {
                output.writeMessage(131, this.roomGameListRes);
            }
            if (this.totalGameReq != null) {
                output.writeMessage(190, this.totalGameReq);
            }
            if (this.totalGameRes != null) {
                output.writeMessage(191, this.totalGameRes);
            }
            if (this.allModulerReq != null) {
                output.writeMessage(200, this.allModulerReq);
            }
            if (this.allModulerRes != null) {
                output.writeMessage(201, this.allModulerRes);
            }
            if (this.modulerReq != null) {
                output.writeMessage(202, this.modulerReq);
            }
            if (this.modulerRes != null) {
                output.writeMessage(203, this.modulerRes);
            }
            if (this.gameByModeReq != null) {
                output.writeMessage(206, this.gameByModeReq);
            }
            if (this.gameByModeRes != null) {
                output.writeMessage(207, this.gameByModeRes);
            }
            if (this.singleGameListReq != null) {
                output.writeMessage(208, this.singleGameListReq);
            }
            if (this.singleGameListRes != null) {
                output.writeMessage(209, this.singleGameListRes);
            }
            if (this.gameChangeNotify != null) {
                output.writeMessage(300, this.gameChangeNotify);
            }
            if (this.roomGameChangeNotify != null) {
                output.writeMessage(301, this.roomGameChangeNotify);
            }
            if (this.modulerChangeNotify != null) {
                // Field 400 is the highest number written. Its tag, 3202, still takes two varint
                // bytes because it is below 16384.
                output.writeMessage(400, this.modulerChangeNotify);
            }
            // Delegates to MessageNano after this class's own fields, mirroring
            // computeSerializedSize, which starts from the base size.
            super.writeTo(output);
        }

        /**
         * Must count exactly what writeTo writes, field for field. Example: an envelope after
         * clear() with only a header set measures 2 bytes for the version. It then adds 1 for tag
         * 18, 1 for the length and the header's own size, provided that size is under 128.
         */
        @Override
        protected int computeSerializedSize() {
            // Starting from the base size keeps the sum aligned with the super.writeTo call at the
            // end of writeTo.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.protocolVersion);
            if (this.header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.header);
            }
            if (this.allGameReq != null) {
                // computeMessageSize adds the two-byte tag, the varint length and the body size.
                // Computing the body size also refreshes the body's cache, which writeMessage
                // reads later.
                size += CodedOutputByteBufferNano.computeMessageSize(100, this.allGameReq);
            }
            if (this.allGameRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(101, this.allGameRes);
            }
            if (this.gameReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(102, this.gameReq);
            }
            if (this.gameRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(103, this.gameRes);
            }
            if (this.allGameListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(104, this.allGameListReq);
            }
            if (this.allGameListRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(105, this.allGameListRes);
            }
            if (this.roomGameListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(130, this.roomGameListReq);
            }
            if (this.roomGameListRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(131, this.roomGameListRes);
            }
            if (this.totalGameReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(190, this.totalGameReq);
            }
            if (this.totalGameRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(191, this.totalGameRes);
            }
            if (this.allModulerReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(200, this.allModulerReq);
            }
            if (this.allModulerRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(201, this.allModulerRes);
            }
            if (this.modulerReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(202, this.modulerReq);
            }
            if (this.modulerRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(203, this.modulerRes);
            }
            if (this.gameByModeReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(206, this.gameByModeReq);
            }
            if (this.gameByModeRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(207, this.gameByModeRes);
            }
            if (this.singleGameListReq != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(208, this.singleGameListReq);
            }
            if (this.singleGameListRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(209, this.singleGameListRes);
            }
            if (this.gameChangeNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(300, this.gameChangeNotify);
            }
            if (this.roomGameChangeNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(301, this.roomGameChangeNotify);
            }
            if (this.modulerChangeNotify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(400, this.modulerChangeNotify);
            }
            return size;
        }

        /**
         * MessageNano's abstract entry point. It only forwards, so callers holding the concrete
         * type can call mergeFields and get a PKMetaStore back without a cast.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Merges rather than replaces. Scalars are overwritten, bodies already present are filled
         * in further, and bodies the bytes do not mention stay as they were, so call clear() first
         * to parse a fresh message into a reused instance. The loop ends when readTag returns 0 or
         * parseUnknownField meets an end-group tag.
         */
        public PKMetaStore mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 once the input, or the length limit pushed by an enclosing
                    // readMessage, is used up. This is the normal exit.
                    case 0:
                        return this;
                    // Field 1 as a varint: 1 << 3 | 0 = 8.
                    case 8:
                        // Unknown protocol versions are ignored
                        int value = input.readInt32();
                        // Every listed case falls through to the single assignment at the end of
                        // the list. Any value not listed, such as 2 or 0, leaves protocolVersion
                        // as it was, which is 1 after clear().
                        switch (value) {
                            // The default 1 is accepted, so re-parsing this class's own output
                            // keeps the version; the output carries 1 unless the field was
                            // changed.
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
                            case 76201:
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
                            case 77001:
                            case 77002:
                            case 77003:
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
                            case 85101:
                            case 85102:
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
                            case 87001:
                            case 87002:
                            case 86001:
                                // Reached only through the listed cases. This break ends the inner
                                // switch alone, and the next break ends the tag case.
                                this.protocolVersion = value;
                                break;
                        }
                        break;
                    // Field 2, length-delimited. An existing header is reused, so two header
                    // entries in one stream merge into one object instead of the second replacing
                    // the first.
                    case 18:
                        if (this.header == null) {
                            this.header = new XhCommon.WerwolfPHeader();
                        }
                        // readMessage reads the length, limits the input to that many bytes while
                        // the header parses, then restores the limit. This keeps the header from
                        // consuming bytes that belong to later fields.
                        input.readMessage(this.header);
                        break;
                    // 802 is field 100 with wire type 2. Every body case below follows the same
                    // create-if-null, then readMessage pattern.
                    case 802:
                        if (this.allGameReq == null) {
                            this.allGameReq = new PKMetaGetAllGameReq();
                        }
                        input.readMessage(this.allGameReq);
                        break;
                    case 810:
                        if (this.allGameRes == null) {
                            this.allGameRes = new PKMetaGetAllGameRes();
                        }
                        input.readMessage(this.allGameRes);
                        break;
                    case 818:
                        if (this.gameReq == null) {
                            this.gameReq = new PKMetaGetGameReq();
                        }
                        input.readMessage(this.gameReq);
                        break;
                    case 826:
                        if (this.gameRes == null) {
                            this.gameRes = new PKMetaGetGameRes();
                        }
                        input.readMessage(this.gameRes);
                        break;
                    case 834:
                        if (this.allGameListReq == null) {
                            this.allGameListReq = new PKMetaGetAllGameListReq();
                        }
                        input.readMessage(this.allGameListReq);
                        break;
                    case 842:
                        if (this.allGameListRes == null) {
                            this.allGameListRes = new PKMetaGetAllGameListRes();
                        }
                        input.readMessage(this.allGameListRes);
                        break;
                    // 1042 = 130 << 3 | 2, the room game list request.
                    case 1042:
                        if (this.roomGameListReq == null) {
                            this.roomGameListReq = new PKMetaGetRoomGameListReq();
                        }
                        input.readMessage(this.roomGameListReq);
                        break;
                    case 1050:
                        if (this.roomGameListRes == null) {
                            this.roomGameListRes = new PKMetaGetRoomGameListRes();
                        }
                        input.readMessage(this.roomGameListRes);
                        break;
                    // 1522 and 1530 are fields 190 and 191.
                    case 1522:
                        if (this.totalGameReq == null) {
                            this.totalGameReq = new PKMetaGetTotalGameReq();
                        }
                        input.readMessage(this.totalGameReq);
                        break;
                    case 1530:
                        if (this.totalGameRes == null) {
                            this.totalGameRes = new PKMetaGetTotalGameRes();
                        }
                        input.readMessage(this.totalGameRes);
                        break;
                    case 1602:
                        if (this.allModulerReq == null) {
                            this.allModulerReq = new PKMetaGetAllModulerReq();
                        }
                        input.readMessage(this.allModulerReq);
                        break;
                    case 1610:
                        if (this.allModulerRes == null) {
                            this.allModulerRes = new PKMetaGetAllModulerRes();
                        }
                        input.readMessage(this.allModulerRes);
                        break;
                    case 1618:
                        if (this.modulerReq == null) {
                            this.modulerReq = new PKMetaGetModulerReq();
                        }
                        input.readMessage(this.modulerReq);
                        break;
                    case 1626:
                        if (this.modulerRes == null) {
                            this.modulerRes = new PKMetaGetModulerRes();
                        }
                        input.readMessage(this.modulerRes);
                        break;
                    case 1650:
                        if (this.gameByModeReq == null) {
                            this.gameByModeReq = new PKMetaGetGameByModeReq();
                        }
                        input.readMessage(this.gameByModeReq);
                        break;
                    case 1658:
                        if (this.gameByModeRes == null) {
                            this.gameByModeRes = new PKMetaGetGameByModeRes();
                        }
                        input.readMessage(this.gameByModeRes);
                        break;
                    case 1666:
                        if (this.singleGameListReq == null) {
                            this.singleGameListReq = new PKMetaGetSingleGameListReq();
                        }
                        input.readMessage(this.singleGameListReq);
                        break;
                    case 1674:
                        if (this.singleGameListRes == null) {
                            this.singleGameListRes = new PKMetaGetSingleGameListRes();
                        }
                        input.readMessage(this.singleGameListRes);
                        break;
                    // 2402 and 2410 are fields 300 and 301; 3202 further down is field 400.
                    case 2402:
                        if (this.gameChangeNotify == null) {
                            this.gameChangeNotify = new PKMetaGameChangeNotify();
                        }
                        input.readMessage(this.gameChangeNotify);
                        break;
                    case 2410:
                        if (this.roomGameChangeNotify == null) {
                            this.roomGameChangeNotify = new PKMetaRoomGameChangeNotify();
                        }
                        input.readMessage(this.roomGameChangeNotify);
                        break;
                    case 3202:
                        if (this.modulerChangeNotify == null) {
                            this.modulerChangeNotify = new PKMetaModulerChangeNotify();
                        }
                        input.readMessage(this.modulerChangeNotify);
                        break;
                    // Unrecognised tags, including any body field this class does not list, are
                    // skipped by parseUnknownField. It returns false only for an end-group tag,
                    // which ends this message's parse.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }




//=======================================================enum=======================================================


    //游戏类型
    public static interface PKMetaGameType {
        /**
         * Values run 1 to 4 with no 0, so an int left at its default 0 matches none of these
         * types.
         */
        public static final int PKMetaGameTypeH5 = 1; //H5游戏
        public static final int PKMetaGameTypeNative = 2; //原生游戏
        public static final int PKMetaGameTypeModuler = 3; //游戏模块
        public static final int PKMetaGameTypeH5AndModuler = 4; //h5页、游戏模块
    }

    //模块展示类型
    public static interface PKMetaShowType {
        /**
         * Plain int constants rather than a Java enum. Any int can be stored where one of these is
         * expected, and comparisons are by value, 1 to 5.
         */
        public static final int PKMetaShowTypeGame = 1; //展示游戏列表
        public static final int PKMetaShowTypeSameScreenEntrance = 2; //展示同屏落地页
        public static final int PKMetaShowTypeRushRaceEntrance = 3; //展示赛车落地页
        public static final int PKMetaShowTypeH5Entrance = 4; //展示H5入口
        public static final int PKMetaShowTypeH5GameEntrance = 5; //展示H5游戏列表
    }

    //游戏模式
    public static interface PKMetaGameMode {
        /**
         * setGameMode in PKMetaGetGameByModeReq takes any int without checking it against this
         * list, which runs 1 to 8 with no gaps.
         */
        public static final int PKMetaGameModePk = 1;
        public static final int PKMetaGameModeCoop = 2;
        public static final int PKMetaGmaeModeNvN = 3; //N v N
        public static final int PKMetaGmaeModeSingle = 4; //单人
        public static final int PKMetaGmaeModeSameScreen = 5; //同屏
        public static final int PKMetaGmaeModeRushRace = 6; //赛车
        public static final int PKMetaGameModeSingleAsyncPk = 7; //异步
        public static final int PKMetaGameModeWildWar = 8;
    }

    //单机游戏类型
    public static interface PKMetaSingleGameType {
        /**
         * Separate from PKMetaGameType even though both groups name native and H5, and the numbers
         * differ: H5 is 1 there and 2 here. A value has to be read against the group it came from.
         */
        public static final int PKMetaSingleGameTypeNative = 1; //原生单机
        public static final int PKMetaSingleGameTypeH5 = 2; //H5单机
    }

    //单机游戏展示类型
    public static interface PKMetaSingleShowType {
        /**
         * Numbered independently of PKMetaShowType: the value 2 names a different display in each
         * group, so the two must not be mixed.
         */
        public static final int PKMetaSingleShowTypeGame = 1; //展示游戏列表
        public static final int PKMetaSingleShowTypeH5Entrance = 2; //展示H5游戏列表
    }

    //房间页面模板
    public static interface PKMetaRoomTemplate {
        /**
         * Four values from 1 to 4, compared as plain ints like the other groups.
         */
        public static final int PKMetaRoomTemplateDefault = 1; //默认
        public static final int PKMetaRoomTemplateEmoji = 2; //表情
        public static final int PKMetaRoomTemplateProp = 3; //道具
        public static final int PKMetaRoomTemplateCustom = 4; //自定义
    }

    //屏幕方向
    public static interface PKMetaScreenType {
        /**
         * Two orientations, 1 and 2; 0 again falls outside the set.
         */
        public static final int PKMetaScreenTypeVertical = 1; //竖屏
        public static final int PKMetaScreenTypeHorizontal = 2; //横屏
    }

    //模块版本信息
    public static final class PKMetaModulerInfo
            extends MessageNano {
        /**
         * Module record kept in the arrays of the two module responses. This field 1 is the only
         * public one and has no presence bit. It is always written, so a record built in code with
         * just moduleName set produces tag 10, a length byte and the name's bytes.
         */
        public String moduleName;
        /**
         * The four private strings have getters but no setters in this class. Only clear() and
         * mergeFields assign them, and mergeFields sets their presence bits at the same time.
         */
        private String version;
        private String downloadUrl;
        private String md5;
        private String entryPoint;

        /**
         * Shared zero-length array handed out by emptyArray(). Nothing can be stored into a
         * zero-length array, so one instance serves every response that starts with no records.
         */
        private static volatile PKMetaModulerInfo[] _emptyArray;

        /**
         * Double-checked lazy init. The volatile read skips locking once the array exists, and the
         * second null check under the library's LAZY_INIT_LOCK stops two threads from each
         * allocating one.
         */
        public static PKMetaModulerInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKMetaModulerInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calls clear() so a new record starts with empty strings and no presence bits.
         */
        public PKMetaModulerInfo() {
            clear();
        }

        /**
         * Getters return the stored string without checking presence. A field that never arrived
         * reads as empty, never null, because clear() and readString are its only assignments.
         */
        public String getVersion() {
            return version;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getMd5() {
            return md5;
        }

        public String getEntryPoint() {
            return entryPoint;
        }

        /**
         * Resets the presence mask along with the values. Without setField = 0, a reused record
         * would still write fields from its previous contents, now as empty strings.
         */
        public PKMetaModulerInfo clear() {
            setField = 0;
            moduleName = "";
            version = "";
            downloadUrl = "";
            md5 = "";
            entryPoint = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Field 1 goes out unconditionally, and fields 2 to 5 only when their bit is set, 0x1 for
         * field 2 up to 0x8 for field 5. Example: after parsing bytes that held only fields 1 and
         * 4, setField is 0x4, and re-serializing writes exactly fields 1 and 4.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Needs no bit: an empty moduleName still writes tag 10 and a zero length, two bytes
            // in all.
            output.writeString(1, this.moduleName);
            if ((setField & 0x1) != 0) {
                output.writeString(2, this.version);
            }
            if ((setField & 0x2) != 0) {
                output.writeString(3, this.downloadUrl);
            }
            if ((setField & 0x4) != 0) {
                output.writeString(4, this.md5);
            }
            if ((setField & 0x8) != 0) {
                output.writeString(5, this.entryPoint);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo bit for bit. If a field were added to one method without the other, this
         * record's length prefix inside PKMetaGetModulerRes or PKMetaGetAllModulerRes would
         * disagree with the bytes written.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.moduleName);
            if ((setField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.version);
            }
            if ((this.setField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.downloadUrl);
            }
            if ((this.setField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.md5);
            }
            if ((this.setField & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.entryPoint);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Cases 10, 18, 26, 34 and 42 are fields 1 to 5 as length-delimited strings (field << 3 |
         * 2).
         */
        public PKMetaModulerInfo mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // No bit is set for field 1, since writeTo emits it regardless.
                        this.moduleName = input.readString();
                        break;
                    case 18:
                        this.version = input.readString();
                        // Marks field 2 present even when the parsed string is empty, so an
                        // explicit empty version is written back out.
                        this.setField |= 0x1;
                        break;
                    case 26:
                        this.downloadUrl = input.readString();
                        this.setField |= 0x2;
                        break;
                    case 34:
                        this.md5 = input.readString();
                        this.setField |= 0x4;
                        break;
                    case 42:
                        this.entryPoint = input.readString();
                        this.setField |= 0x8;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Presence bits for fields 2 to 5. It is declared after the methods, but clear(), called
         * from the constructor, gives it its starting value.
         */
        private int setField;
    }

    /**
     * Player-count range nested in all three game records as modeConfig. Both ints are optional
     * and written only when marked present. No setters exist here, so a config created with new
     * and never parsed writes no field bytes.
     */
    public static final class PKMetaGameModeConfig
            extends MessageNano {
        /**
         * Nothing ties minPlayers to maxPlayers: a parsed 5 and 2 are stored as they arrive.
         */
        private int minPlayers;
        private int maxPlayers;

        public PKMetaGameModeConfig() {
            clear();
        }

        /**
         * Returns 0 both when the field was absent and when 0 was received. Only setField, which
         * is private, tells the two apart.
         */
        public int getMinPlayers() {
            return minPlayers;
        }

        public int getMaxPlayers() {
            return maxPlayers;
        }

        /**
         * Clearing the bits matters more than the zeroes. It stops a reused config from writing
         * the range it held before.
         */
        public PKMetaGameModeConfig clear() {
            setField = 0;
            minPlayers = 0;
            maxPlayers = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Tag 8 plus a varint. A small count such as 4 takes one byte, while a negative int32
            // takes ten under the protobuf encoding.
            if ((setField & 0x1) != 0) {
                output.writeInt32(1, this.minPlayers);
            }
            if ((setField & 0x2) != 0) {
                output.writeInt32(2, this.maxPlayers);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((setField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.minPlayers);
            }
            if ((setField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.maxPlayers);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tags 8 and 16 are fields 1 and 2 as varints; anything else is skipped.
         */
        public PKMetaGameModeConfig mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.minPlayers = input.readInt32();
                        this.setField |= 0x1;
                        break;
                    case 16:
                        this.maxPlayers = input.readInt32();
                        this.setField |= 0x2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Bit 0x1 stands for minPlayers and 0x2 for maxPlayers.
         */
        private int setField;
    }

    /**
     * Full game record held in arrays by PKMetaGetTotalGameRes and PKMetaGetAllGameListRes. Field
     * 1 gameId is public and always written, and modeConfig at field 8 is tracked by null. The
     * other 21 fields, 2 to 7 and 9 to 23, are private and carry presence bits 0 to 20 in
     * setField.
     */
    public static final class PKMetaAllGameInfo
            extends MessageNano {
        /**
         * Public field 1 with no bit. Code may assign it directly, and it is written even when
         * empty.
         */
        public String gameId;
        private String title;
        private String iconUrl;
        private String coverUrl;
        private String description;
        private String ruleText;
        private int playerLimit;
        /**
         * Public and nullable. writeTo emits it only when non-null, and mergeFields reuses an
         * existing instance, so two field-8 entries merge into one config.
         */
        public XhPkMetastore.PKMetaGameModeConfig modeConfig;
        /**
         * From minLevel at field 9 onward, the presence bit index is the field number minus 3,
         * because modeConfig at field 8 takes no bit. Fields 2 to 7 use the field number minus 2.
         * Example: status is field 12 and bit 9 (0x200).
         */
        private int minLevel;
        private String sortKey;
        private String tag;
        private int status;
        private String extra;

        /**
         * The bits from here are written as shifts, 1 << 11 for field 14 through 1 << 20 for field
         * 23. They are the same mask as the hex constants above.
         */
        private int flags;
        private int priority;
        /**
         * Booleans carry bits too, so a received false is written back out, while a false that
         * never arrived is not.
         */
        private boolean enabled;
        private String subtitle;
        private String detailUrl;
        private boolean featured;
        private String badgeText;
        private String badgeColor;
        private boolean hidden;
        private boolean pinned;

        private static volatile PKMetaAllGameInfo[] _emptyArray;

        /**
         * Same lazy shared empty array as in the other record classes. PKMetaGetTotalGameRes and
         * PKMetaGetAllGameListRes call it from their clear().
         */
        public static PKMetaAllGameInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKMetaAllGameInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PKMetaAllGameInfo() {
            clear();
        }

        /**
         * Getters return stored values with no presence check: strings read as empty and ints as 0
         * when the field never arrived.
         */
        public String getTitle() {
            return title;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getRuleText() {
            return ruleText;
        }

        public int getPlayerLimit() {
            return playerLimit;
        }

        public int getMinLevel() {
            return minLevel;
        }

        public String getSortKey() {
            return sortKey;
        }

        public String getTag() {
            return tag;
        }

        public int getStatus() {
            return status;
        }

        public String getExtra() {
            return extra;
        }

        public int getFlags() {
            return flags;
        }

        public int getPriority() {
            return priority;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public boolean isFeatured() {
            return featured;
        }

        public String getBadgeText() {
            return badgeText;
        }

        public String getBadgeColor() {
            return badgeColor;
        }

        public boolean isHidden() {
            return hidden;
        }

        public boolean isPinned() {
            return pinned;
        }

        /**
         * Strings go to empty rather than null, so getters never return null; modeConfig is the
         * one reference left null. The bitmask reset decides what the next writeTo emits.
         */
        public PKMetaAllGameInfo clear() {
            setField = 0;
            gameId = "";
            title = "";
            iconUrl = "";
            coverUrl = "";
            description = "";
            ruleText = "";
            playerLimit = 0;
            modeConfig = null;
            minLevel = 0;
            sortKey = "";
            tag = "";
            status = 0;
            extra = "";

            flags = 0;
            priority = 0;
            enabled = false;
            subtitle = "";
            detailUrl = "";
            featured = false;
            badgeText = "";
            badgeColor = "";
            hidden = false;
            pinned = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes gameId first, then each flagged field in field-number order, with modeConfig
         * slotted in at field 8 by its null check.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            output.writeString(1, this.gameId);
            if ((setField & 0x1) != 0) {
                output.writeString(2, this.title);
            }
            if ((setField & 0x2) != 0) {
                output.writeString(3, this.iconUrl);
            }
            if ((setField & 0x4) != 0) {
                output.writeString(4, this.coverUrl);
            }
            if ((setField & 0x8) != 0) {
                output.writeString(5, this.description);
            }
            if ((setField & 0x10) != 0) {
                output.writeString(6, this.ruleText);
            }
            if ((setField & 0x20) != 0) {
                // Tag 56, one byte, then the value as a varint.
                output.writeInt32(7, this.playerLimit);
            }
            // Written as tag 66, the config's cached length and its bytes. An empty config still
            // costs two bytes.
            if (this.modeConfig != null) {
                output.writeMessage(8, this.modeConfig);
            }
            if ((setField & 0x40) != 0) {
                output.writeInt32(9, this.minLevel);
            }
            if ((setField & 0x80) != 0) {
                output.writeString(10, this.sortKey);
            }
            if ((setField & 0x100) != 0) {
                output.writeString(11, this.tag);
            }
            if ((setField & 0x200) != 0) {
                output.writeInt32(12, this.status);
            }
            // Field 13, tag 106. The condition uses the shift form, but the mask continues from
            // the hex constants above.
            if ((setField & (1 << 10)) != 0) {
                output.writeString(13, this.extra);
            }

            if ((setField & (1 << 11)) != 0) {
                output.writeInt32(14, this.flags);
            }

            if ((setField & (1 << 12)) != 0) {
                output.writeInt32(15, this.priority);
            }

            if ((setField & (1 << 13)) != 0) {
                // Field 16 is the first whose tag, 128, needs two varint bytes. Each bool from
                // here costs three bytes: two for the tag and one for the value.
                output.writeBool(16, this.enabled);
            }

            if ((setField & (1 << 14)) != 0) {
                output.writeString(17, this.subtitle);
            }

            if ((setField & (1 << 15)) != 0) {
                output.writeString(18, this.detailUrl);
            }

            if ((setField & (1 << 16)) != 0) {
                output.writeBool(19, this.featured);
            }

            if ((setField & (1 << 17)) != 0) {
                output.writeString(20, this.badgeText);
            }

            if ((setField & (1 << 18)) != 0) {
                output.writeString(21, this.badgeColor);
            }

            if ((setField & (1 << 19)) != 0) {
                output.writeBool(22, this.hidden);
            }

            if ((setField & (1 << 20)) != 0) {
                output.writeBool(23, this.pinned);
            }

            super.writeTo(output);
        }

        /**
         * Example: a record with gameId "g1", title "T" (bit 0x1) and pinned true (bit 1 << 20)
         * measures 10 bytes. Field 1 takes 4 (tag, length and two bytes), field 2 takes 3, and
         * field 23 takes 3 because its tag, 184, needs two bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            if ((setField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if ((setField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.iconUrl);
            }
            if ((setField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.coverUrl);
            }
            if ((setField & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.description);
            }
            if ((setField & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.ruleText);
            }
            if ((setField & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.playerLimit);
            }
            // Unlike the scalars, presence here is the null check, the same test writeTo uses.
            if (this.modeConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.modeConfig);
            }
            if ((setField & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.minLevel);
            }
            if ((setField & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.sortKey);
            }
            if ((setField & 0x100) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.tag);
            }
            if ((setField & 0x200) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.status);
            }

            // Each condition must use the same bit as the matching writeTo branch. Otherwise the
            // computed size and the written bytes diverge.
            if ((setField & (1 << 10)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.extra);
            }
            if ((setField & (1 << 11)) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.flags);
            }
            if ((setField & (1 << 12)) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, this.priority);
            }
            if ((setField & (1 << 13)) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(16, this.enabled);
            }
            if ((setField & (1 << 14)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.subtitle);
            }
            if ((setField & (1 << 15)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(18, this.detailUrl);
            }
            if ((setField & (1 << 16)) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(19, this.featured);
            }
            if ((setField & (1 << 17)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(20, this.badgeText);
            }
            if ((setField & (1 << 18)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(21, this.badgeColor);
            }
            if ((setField & (1 << 19)) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(22, this.hidden);
            }
            if ((setField & (1 << 20)) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(23, this.pinned);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Each case number is field << 3 | wire type: 56 = 7 << 3 for the varint playerLimit, 66 =
         * 8 << 3 | 2 for the nested modeConfig, and 184 = 23 << 3 for pinned. The local tag
         * shadows the field of the same name, which is why case 90 assigns through this.tag.
         */
        public PKMetaAllGameInfo mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // No bit: field 1 is written unconditionally anyway.
                        this.gameId = input.readString();
                        break;
                    case 18:
                        this.title = input.readString();
                        this.setField |= 0x1;
                        break;
                    case 26:
                        this.iconUrl = input.readString();
                        this.setField |= 0x2;
                        break;
                    case 34:
                        this.coverUrl = input.readString();
                        this.setField |= 0x4;
                        break;
                    case 42:
                        this.description = input.readString();
                        this.setField |= 0x8;
                        break;
                    case 50:
                        this.ruleText = input.readString();
                        this.setField |= 0x10;
                        break;
                    case 56:
                        this.playerLimit = input.readInt32();
                        this.setField |= 0x20;
                        break;
                    // Reuses any existing config, so repeated field-8 entries are merged rather
                    // than replaced.
                    case 66:
                        if (this.modeConfig == null) {
                            this.modeConfig = new PKMetaGameModeConfig();
                        }
                        input.readMessage(this.modeConfig);
                        break;
                    case 72:
                        this.minLevel = input.readInt32();
                        this.setField |= 0x40;
                        break;
                    case 82:
                        this.sortKey = input.readString();
                        this.setField |= 0x80;
                        break;
                    case 90:
                        this.tag = input.readString();
                        this.setField |= 0x100;
                        break;
                    case 96:
                        this.status = input.readInt32();
                        this.setField |= 0x200;
                        break;
                    // 106 = 13 << 3 | 2, the extra string, marked with bit 10.
                    case 106:
                        this.extra = input.readString();
                        this.setField |= (1 << 10);
                        break;
                    case 112:
                        this.flags = input.readInt32();
                        this.setField |= (1 << 11);
                        break;
                    case 120:
                        this.priority = input.readInt32();
                        this.setField |= (1 << 12);
                        break;
                    // readTag returns the decoded value, so the two-byte tag of field 16 still
                    // compares as 128.
                    case 128:
                        this.enabled = input.readBool();
                        this.setField |= (1 << 13);
                        break;
                    case 138:
                        this.subtitle = input.readString();
                        this.setField |= (1 << 14);
                        break;
                    case 146:
                        this.detailUrl = input.readString();
                        this.setField |= (1 << 15);
                        break;
                    case 152:
                        this.featured = input.readBool();
                        this.setField |= (1 << 16);
                        break;
                    case 162:
                        this.badgeText = input.readString();
                        this.setField |= (1 << 17);
                        break;
                    case 170:
                        this.badgeColor = input.readString();
                        this.setField |= (1 << 18);
                        break;
                    case 176:
                        this.hidden = input.readBool();
                        this.setField |= (1 << 19);
                        break;
                    case 184:
                        this.pinned = input.readBool();
                        this.setField |= (1 << 20);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Holds 21 presence bits, 0 to 20, well within the 32 an int provides.
         */
        private int setField;
    }

    /**
     * Game record held by PKMetaGetGameRes, PKMetaGetAllGameRes, PKMetaGetGameByModeRes and
     * PKMetaGetSameScreenGameRes. Next to gameId and the null-tracked modeConfig, it has a
     * repeated string field 6 and 18 private fields with bits 0 to 17. Its field numbers differ
     * from PKMetaAllGameInfo for the same names: ruleText is 11 here but 6 there, and enabled is
     * 10 here but 16 there. Bytes of one record type therefore do not parse as the other.
     */
    public static final class PKMetaGameInfo
            extends MessageNano {
        /**
         * Public field 1, always written, with no bit.
         */
        public String gameId;
        private String title;
        private String iconUrl;
        private String coverUrl;
        private String description;
        /**
         * Repeated field 6 with no presence bit; an empty array writes nothing. Null elements are
         * skipped in both writing and sizing, so they vanish after a round trip.
         */
        public String[] tags;
        private int playerLimit;
        /**
         * Field 8 here, tag 66, checked by null like the other records.
         */
        public XhPkMetastore.PKMetaGameModeConfig modeConfig;
        private int minLevel;
        private boolean enabled;
        private String ruleText;
        private String extra;

        /**
         * Fields 13 to 21 use bits 9 to 17, so each bit index is the field number minus 4. This
         * offset differs from PKMetaAllGameInfo's because tags at field 6 and modeConfig at field
         * 8 take no bit.
         */
        private String subtitle;
        private String detailUrl;
        private String badgeText;
        private int sortOrder;
        private String badgeColor;
        private int status;
        private String flagText;
        /**
         * A single string at field 20, separate from the tags array at field 6.
         */
        private String tag;
        private boolean featured;

        /**
         * Shared by the four game-list responses that call emptyArray() from their clear().
         */
        private static volatile PKMetaGameInfo[] _emptyArray;

        public static PKMetaGameInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKMetaGameInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PKMetaGameInfo() {
            clear();
        }

        /**
         * As in the other records, these getters do not consult setField. An absent string reads
         * as empty and an absent int as 0.
         */
        public String getTitle() {
            return title;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getDescription() {
            return description;
        }

        public int getPlayerLimit() {
            return playerLimit;
        }

        public int getMinLevel() {
            return minLevel;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getRuleText() {
            return ruleText;
        }

        public String getExtra() {
            return extra;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getBadgeText() {
            return badgeText;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public String getBadgeColor() {
            return badgeColor;
        }

        public int getStatus() {
            return status;
        }

        public String getFlagText() {
            return flagText;
        }

        public String getTag() {
            return tag;
        }

        public boolean isFeatured() {
            return featured;
        }

        /**
         * Resets the bitmask, the tags array and modeConfig together, so a reused record carries
         * nothing over.
         */
        public PKMetaGameInfo clear() {
            setField = 0;
            gameId = "";
            title = "";
            iconUrl = "";
            coverUrl = "";
            description = "";
            // The library's shared empty array rather than null. writeTo and the size code check
            // length and null alike, so either state writes nothing.
            tags = WireFormatNano.EMPTY_STRING_ARRAY;
            playerLimit = 0;
            modeConfig = null;
            minLevel = 0;
            enabled = false;
            ruleText = "";
            extra = "";

            subtitle = "";
            detailUrl = "";
            badgeText = "";
            sortOrder = 0;
            badgeColor = "";
            status = 0;
            flagText = "";
            tag = "";
            featured = false;

            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            output.writeString(1, this.gameId);
            if ((setField & 0x1) != 0) {
                output.writeString(2, this.title);
            }
            if ((setField & 0x2) != 0) {
                output.writeString(3, this.iconUrl);
            }
            if ((setField & 0x4) != 0) {
                output.writeString(4, this.coverUrl);
            }
            if ((setField & 0x8) != 0) {
                output.writeString(5, this.description);
            }
            // Each non-null element is written as its own tag-50 entry, one per string, which is
            // the form mergeFields reads back.
            if ((this.tags != null) && (this.tags.length > 0)) {
                for (int i = 0; i < this.tags.length; i++) {
                    String element = this.tags[i];
                    if (element != null) {
                        output.writeString(6, element);
                    }
                }
            }
            // playerLimit is field 7 here but uses bit 0x10, since field 6 is the array.
            if ((setField & 0x10) != 0) {
                output.writeInt32(7, this.playerLimit);
            }
            // Field 8, written between playerLimit and minLevel to keep ascending field order.
            if (this.modeConfig != null) {
                output.writeMessage(8, this.modeConfig);
            }
            if ((setField & 0x20) != 0) {
                output.writeInt32(9, this.minLevel);
            }
            if ((setField & 0x40) != 0) {
                output.writeBool(10, this.enabled);
            }
            if ((setField & 0x80) != 0) {
                output.writeString(11, this.ruleText);
            }
            if ((setField & 0x100) != 0) {
                output.writeString(12, this.extra);
            }

            // Field 13, bit 9; the shift form starts one bit earlier than in PKMetaAllGameInfo.
            if ((setField & (1 << 9)) != 0) {
                output.writeString(13, this.subtitle);
            }

            if ((setField & (1 << 10)) != 0) {
                output.writeString(14, this.detailUrl);
            }

            if ((setField & (1 << 11)) != 0) {
                output.writeString(15, this.badgeText);
            }

            if ((setField & (1 << 12)) != 0) {
                output.writeInt32(16, this.sortOrder);
            }

            if ((setField & (1 << 13)) != 0) {
                output.writeString(17, this.badgeColor);
            }

            if ((setField & (1 << 14)) != 0) {
                output.writeInt32(18, this.status);
            }

            if ((setField & (1 << 15)) != 0) {
                output.writeString(19, this.flagText);
            }

            if ((setField & (1 << 16)) != 0) {
                output.writeString(20, this.tag);
            }

            if ((setField & (1 << 17)) != 0) {
                output.writeBool(21, this.featured);
            }
            super.writeTo(output);
        }

        /**
         * Must walk the same fields and bits as writeTo, the tags array included.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            if ((setField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if ((setField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.iconUrl);
            }
            if ((setField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.coverUrl);
            }
            if ((setField & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.description);
            }

            // The tag of field 6 is 50, a single byte, hence one byte per counted element.
            // Example: tags {"ab", null, "c"} gives dataCount 3 + 2 = 5 and n = 2, so 7 bytes in
            // all.
            if ((this.tags != null) && (this.tags.length > 0)) {
                int dataCount = 0;
                int n = 0;
                for (int i = 0; i < this.tags.length; i++) {
                    String element = this.tags[i];
                    if (element != null) {
                        n++;
                        dataCount += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataCount;
                // n counts only non-null elements, matching the writeTo loop, so a null element
                // adds nothing.
                size += n * 1;
            }

            if ((setField & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.playerLimit);
            }
            if (this.modeConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.modeConfig);
            }
            if ((setField & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.minLevel);
            }
            if ((setField & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, this.enabled);
            }
            if ((setField & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.ruleText);
            }
            if ((setField & 0x100) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.extra);
            }

            if ((setField & (1 << 9)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(13, this.subtitle);
            }
            if ((setField & (1 << 10)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.detailUrl);
            }
            if ((setField & (1 << 11)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.badgeText);
            }
            if ((setField & (1 << 12)) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(16, this.sortOrder);
            }
            if ((setField & (1 << 13)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(17, this.badgeColor);
            }
            if ((setField & (1 << 14)) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(18, this.status);
            }

            if ((setField & (1 << 15)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(19, this.flagText);
            }

            if ((setField & (1 << 16)) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(20, this.tag);
            }

            if ((setField & (1 << 17)) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(21, this.featured);
            }

            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Case numbers follow field << 3 | wire type: 80 for the bool enabled at 10, 128 for the
         * varint sortOrder at 16, 168 for featured at 21. The local tag shadows the field, so case
         * 162 writes this.tag.
         */
        public PKMetaGameInfo mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.gameId = input.readString();
                        break;
                    case 18:
                        this.title = input.readString();
                        this.setField |= 0x1;
                        break;
                    case 26:
                        this.iconUrl = input.readString();
                        this.setField |= 0x2;
                        break;
                    case 34:
                        this.coverUrl = input.readString();
                        this.setField |= 0x4;
                        break;
                    case 42:
                        this.description = input.readString();
                        this.setField |= 0x8;
                        break;
                    case 50:
                        // getRepeatedFieldArrayLength counts how many field-6 entries follow back
                        // to back, starting with the one whose tag was just read. It then rewinds,
                        // so one array of the right size can be built.
                        int arrayLength6 = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        // Starts after any existing elements, so a second merge appends rather
                        // than replaces.
                        int i6 = this.tags == null ? 0 : this.tags.length;
                        // The grown array replaces the old one only when the case finishes. An
                        // exception mid-read leaves tags pointing at the old array.
                        String[] newArray6 = new String[i6 + arrayLength6];
                        if (i6 != 0) {
                            System.arraycopy(this.tags, 0, newArray6, 0, i6);
                        }
                        // For every entry but the last, the loop reads the string and then the
                        // next tag, already known to be 50. The tag after the last entry is left
                        // for the outer loop. Example: with 2 existing tags and 3 incoming,
                        // indices 2 and 3 are filled inside the loop and index 4 after it.
                        for (; i6 < newArray6.length - 1; i6++) {
                            newArray6[i6] = input.readString();
                            input.readTag();
                        }
                        // The final entry is read without consuming a tag, so the outer readTag
                        // sees whatever field comes next.
                        newArray6[i6] = input.readString();
                        this.tags = newArray6;
                        break;
                    case 56:
                        this.playerLimit = input.readInt32();
                        this.setField |= 0x10;
                        break;
                    // Same create-if-null pattern as the envelope, so repeated configs merge.
                    case 66:
                        if (this.modeConfig == null) {
                            this.modeConfig = new PKMetaGameModeConfig();
                        }
                        input.readMessage(this.modeConfig);
                        break;
                    case 72:
                        this.minLevel = input.readInt32();
                        this.setField |= 0x20;
                        break;
                    case 80:
                        this.enabled = input.readBool();
                        this.setField |= 0x40;
                        break;
                    case 90:
                        this.ruleText = input.readString();
                        this.setField |= 0x80;
                        break;
                    case 98:
                        this.extra = input.readString();
                        this.setField |= 0x100;
                        break;

                    case 106:
                        this.subtitle = input.readString();
                        this.setField |= (1 << 9);
                        break;
                    case 114:
                        this.detailUrl = input.readString();
                        this.setField |= (1 << 10);
                        break;
                    case 122:
                        this.badgeText = input.readString();
                        this.setField |= (1 << 11);
                        break;
                    // Field 16 here is the int sortOrder, while in PKMetaAllGameInfo tag 128 is
                    // the bool enabled. The two records share tag numbers with different meanings.
                    case 128:
                        this.sortOrder = input.readInt32();
                        this.setField |= (1 << 12);
                        break;
                    case 138:
                        this.badgeColor = input.readString();
                        this.setField |= (1 << 13);
                        break;
                    case 144:
                        this.status = input.readInt32();
                        this.setField |= (1 << 14);
                        break;
                    case 154:
                        this.flagText = input.readString();
                        this.setField |= (1 << 15);
                        break;
                    case 162:
                        this.tag = input.readString();
                        this.setField |= (1 << 16);
                        break;
                    case 168:
                        this.featured = input.readBool();
                        this.setField |= (1 << 17);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * 18 bits in use, 0 to 17.
         */
        private int setField;
    }

    /**
     * Per-room game record held by PKMetaGetRoomGameListRes. Besides gameId and modeConfig, which
     * sits at field 9 here rather than 8, it has 13 private optional fields with bits 0 to 12.
     */
    public static final class PKMetaRoomGameInfo
            extends MessageNano {
        /**
         * Public field 1 with no bit, written every time.
         */
        public String gameId;
        private String title;
        private String iconUrl;
        private String coverUrl;
        private String description;
        private String ruleText;
        private String tag;
        private int playerLimit;
        /**
         * Field 9 and tag 74, whereas the other two game records put modeConfig at field 8.
         */
        public XhPkMetastore.PKMetaGameModeConfig modeConfig;
        private int minLevel;
        private int sortOrder;
        private String extra;
        private int status;

        /**
         * flags at field 14 and enabled at field 15 use bits 11 and 12.
         */
        private int flags;
        private boolean enabled;

        /**
         * Used by PKMetaGetRoomGameListRes.clear() for its starting array.
         */
        private static volatile PKMetaRoomGameInfo[] _emptyArray;

        public static PKMetaRoomGameInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKMetaRoomGameInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PKMetaRoomGameInfo() {
            clear();
        }

        /**
         * Getters read values straight out without a presence check; empty string or 0 means
         * either absent or received that way.
         */
        public String getTitle() {
            return title;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getRuleText() {
            return ruleText;
        }

        public String getTag() {
            return tag;
        }

        public int getPlayerLimit() {
            return playerLimit;
        }

        public int getMinLevel() {
            return minLevel;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public String getExtra() {
            return extra;
        }

        public int getStatus() {
            return status;
        }

        public int getFlags() {
            return flags;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Clears all 13 bits and drops modeConfig, so the record writes only gameId until more is
         * parsed.
         */
        public PKMetaRoomGameInfo clear() {
            setField = 0;
            gameId = "";
            title = "";
            iconUrl = "";
            coverUrl = "";
            description = "";
            ruleText = "";
            tag = "";
            playerLimit = 0;

            modeConfig = null;
            minLevel = 0;
            sortOrder = 0;
            extra = "";
            status = 0;

            flags = 0;
            enabled = false;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields 2 to 8 use bits 0x1 to 0x40 in order. modeConfig follows at 9, and fields 10 to
         * 15 use bits 0x80 to 1 << 12.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            output.writeString(1, this.gameId);
            if ((setField & 0x1) != 0) {
                output.writeString(2, this.title);
            }
            if ((setField & 0x2) != 0) {
                output.writeString(3, this.iconUrl);
            }
            if ((setField & 0x4) != 0) {
                output.writeString(4, this.coverUrl);
            }
            if ((setField & 0x8) != 0) {
                output.writeString(5, this.description);
            }
            if ((setField & 0x10) != 0) {
                output.writeString(6, this.ruleText);
            }
            if ((setField & 0x20) != 0) {
                output.writeString(7, this.tag);
            }
            if ((setField & 0x40) != 0) {
                output.writeInt32(8, this.playerLimit);
            }

            // Written between playerLimit at 8 and minLevel at 10 to keep ascending field order.
            if (this.modeConfig != null) {
                output.writeMessage(9, this.modeConfig);
            }
            if ((setField & 0x80) != 0) {
                output.writeInt32(10, this.minLevel);
            }
            if ((setField & 0x100) != 0) {
                output.writeInt32(11, this.sortOrder);
            }
            if ((setField & 0x200) != 0) {
                output.writeString(12, this.extra);
            }
            // status at field 13 is bit 10; from field 10 on, the bit is the field number minus 3.
            if ((setField & (1 << 10)) != 0) {
                output.writeInt32(13, this.status);
            }

            if ((setField & (1 << 11)) != 0) {
                output.writeInt32(14, this.flags);
            }

            if ((setField & (1 << 12)) != 0) {
                output.writeBool(15, this.enabled);
            }

            super.writeTo(output);
        }

        /**
         * Same layout and bits as writeTo, so the length written for this record inside the
         * response matches its bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            if ((setField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if ((setField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.iconUrl);
            }
            if ((setField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.coverUrl);
            }
            if ((setField & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.description);
            }
            if ((setField & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.ruleText);
            }
            if ((setField & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.tag);
            }
            if ((setField & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.playerLimit);
            }

            // Null check only; a config with no fields still adds two bytes for its tag and zero
            // length.
            if (this.modeConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, this.modeConfig);
            }
            if ((setField & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.minLevel);
            }
            if ((setField & 0x100) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.sortOrder);
            }
            if ((setField & 0x200) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.extra);
            }

            if ((setField & (1 << 10)) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.status);
            }

            if ((setField & (1 << 11)) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.flags);
            }

            if ((setField & (1 << 12)) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(15, this.enabled);
            }

            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tags: 58 is tag at field 7, 64 the varint playerLimit at 8, and 74 modeConfig at 9. The
         * local tag shadows the field, so case 58 writes through this.tag.
         */
        public PKMetaRoomGameInfo mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.gameId = input.readString();
                        break;
                    case 18:
                        this.title = input.readString();
                        this.setField |= 0x1;
                        break;
                    case 26:
                        this.iconUrl = input.readString();
                        this.setField |= 0x2;
                        break;
                    case 34:
                        this.coverUrl = input.readString();
                        this.setField |= 0x4;
                        break;
                    case 42:
                        this.description = input.readString();
                        this.setField |= 0x8;
                        break;
                    case 50:
                        this.ruleText = input.readString();
                        this.setField |= 0x10;
                        break;
                    case 58:
                        this.tag = input.readString();
                        this.setField |= 0x20;
                        break;
                    // Varint field 8, bit 0x40.
                    case 64:
                        this.playerLimit = input.readInt32();
                        this.setField |= 0x40;
                        break;

                    // Nested config at field 9, reused when already present.
                    case 74:
                        if (this.modeConfig == null) {
                            this.modeConfig = new PKMetaGameModeConfig();
                        }
                        input.readMessage(this.modeConfig);
                        break;
                    case 80:
                        this.minLevel = input.readInt32();
                        this.setField |= 0x80;
                        break;
                    case 88:
                        this.sortOrder = input.readInt32();
                        this.setField |= 0x100;
                        break;
                    case 98:
                        this.extra = input.readString();
                        this.setField |= 0x200;
                        break;
                    case 104:
                        this.status = input.readInt32();
                        this.setField |= (1 << 10);
                        break;

                    case 112:
                        this.flags = input.readInt32();
                        this.setField |= (1 << 11);
                        break;
                    case 120:
                        this.enabled = input.readBool();
                        this.setField |= (1 << 12);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * 13 bits in use, 0 to 12.
         */
        private int setField;
    }

    /**
     * Request with one private optional field, scope, and no setter in this class. An instance
     * built in code writes no field of its own; only a parsed one can carry scope.
     */
    public static final class PKMetaGetTotalGameReq
            extends MessageNano {
        /**
         * Field 1, tag 10; written only when bit 1 of _has_bits_ is set.
         */
        private String scope;
        /**
         * Plays the role setField plays in the other classes, under a different name.
         */
        private int _has_bits_;

        public PKMetaGetTotalGameReq() {
            clear();
        }


        /**
         * Resets the bit with the value, so a reused request stops sending scope.
         */
        public PKMetaGetTotalGameReq clear() {
            _has_bits_ = 0;
            scope = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Presence, not emptiness, decides: a parsed empty scope is written back as tag 10 and
            // a zero length.
            if ((_has_bits_ & 1) != 0) {
                output.writeString(1, this.scope);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((_has_bits_ & 1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.scope);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Only tag 10 is known; anything else is skipped.
         */
        public PKMetaGetTotalGameReq mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Field 1 as a string, marked present with bit 1.
                    case 10:
                        this.scope = input.readString();
                        _has_bits_ |= 1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Response at envelope field 191, carrying PKMetaAllGameInfo records as repeated field 1.
     */
    public static final class PKMetaGetTotalGameRes
            extends MessageNano {
        /**
         * Public array. clear() installs the shared empty array, and callers may assign their own,
         * whose null entries are skipped on write.
         */
        public XhPkMetastore.PKMetaAllGameInfo[] allGames;

        public PKMetaGetTotalGameRes() {
            clear();
        }

        /**
         * Uses the shared empty array, so a cleared response allocates nothing.
         */
        public PKMetaGetTotalGameRes clear() {
            this.allGames = XhPkMetastore.PKMetaAllGameInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A null array and null elements are both tolerated. Each record becomes its own
            // tag-10 entry, prefixed by its cached size.
            if ((this.allGames != null) && (this.allGames.length > 0)) {
                for (int i = 0; i < this.allGames.length; i++) {
                    XhPkMetastore.PKMetaAllGameInfo element = this.allGames[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Size is one computeMessageSize per non-null record, each including the one-byte tag 10
         * and the record's varint length.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.allGames != null) && (this.allGames.length > 0)) {
                for (int i = 0; i < this.allGames.length; i++) {
                    XhPkMetastore.PKMetaAllGameInfo element = this.allGames[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tag 10 brings one or more records. Any other tag is skipped, and 0 ends the message.
         */
        public PKMetaGetTotalGameRes mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Counts the consecutive tag-10 records from here, including the current
                        // one, then rewinds to the current one.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.allGames == null ? 0 : this.allGames.length;
                        // Sized for old plus new records; old ones are copied over first, so
                        // merges append.
                        XhPkMetastore.PKMetaAllGameInfo[] newArray = new XhPkMetastore.PKMetaAllGameInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.allGames, 0, newArray, 0, i);
                        }
                        // Each record gets a fresh object and its own length-limited readMessage.
                        // The following tag is consumed here because it is known to be 10 again.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new XhPkMetastore.PKMetaAllGameInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last record of the run; its trailing tag goes back to the outer loop.
                        newArray[i] = new XhPkMetastore.PKMetaAllGameInfo();
                        input.readMessage(newArray[i]);
                        this.allGames = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Request built by callers through two chaining setters. Each setter also sets the presence
     * bit, so only values set that way, or parsed, are written. The envelope carries it at field
     * 130.
     */
    public static final class PKMetaGetRoomGameListReq
            extends MessageNano {
        /**
         * Field 1, tag 10.
         */
        private String roomId;
        private long cursor;

        public PKMetaGetRoomGameListReq() {
            clear();
        }

        /**
         * Rejects null up front with a NullPointerException before any field changes, so a failed
         * call leaves the request as it was. An empty string is accepted and marked present.
         */
        public PKMetaGetRoomGameListReq setRoomId(String roomId) {
            if (roomId == null) {
                throw new NullPointerException();
            }
            this.roomId = roomId;
            this.setField |= 0x1;
            return this;
        }

        /**
         * Sets the bit even for 0, so setCursor(0) writes field 2 as tag 16 and one zero byte,
         * while a cursor never set writes nothing.
         */
        public PKMetaGetRoomGameListReq setCursor(long cursor) {
            this.cursor = cursor;
            this.setField |= 0x2;
            return this;
        }

        /**
         * Clears both bits, so a reused request sends neither field until a setter runs again.
         */
        public PKMetaGetRoomGameListReq clear() {
            setField = 0;
            roomId = "";
            cursor = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Presence-driven: the empty default is not sent unless setRoomId was called.
            if ((setField & 0x1) != 0) {
                output.writeString(1, this.roomId);
            }
            if ((setField & 0x2) != 0) {
                // A negative cursor takes ten bytes as a varint; a small positive one such as 20
                // takes just one.
                output.writeInt64(2, this.cursor);
            }
            super.writeTo(output);
        }

        /**
         * Both terms use the same bits as writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((setField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.roomId);
            }
            if ((setField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.cursor);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tag 10 is the room id string and 16 the varint cursor; parsing marks both present, as
         * the setters do.
         */
        public PKMetaGetRoomGameListReq mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.roomId = input.readString();
                        this.setField |= 0x1;
                        break;
                    case 16:
                        this.cursor = input.readInt64();
                        this.setField |= 0x2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Bit 0x1 for roomId and 0x2 for cursor.
         */
        private int setField;
    }

    /**
     * Response at envelope field 131, carrying PKMetaRoomGameInfo records as repeated field 1.
     */
    public static final class PKMetaGetRoomGameListRes
            extends MessageNano {
        /**
         * Public array; cleared to the shared empty one.
         */
        public XhPkMetastore.PKMetaRoomGameInfo[] roomGames;

        public PKMetaGetRoomGameListRes() {
            clear();
        }

        /**
         * Shared empty array; no allocation per reset.
         */
        public PKMetaGetRoomGameListRes clear() {
            this.roomGames = XhPkMetastore.PKMetaRoomGameInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // One tag-10 entry per non-null record, in array order.
            if ((this.roomGames != null) && (this.roomGames.length > 0)) {
                for (int i = 0; i < this.roomGames.length; i++) {
                    XhPkMetastore.PKMetaRoomGameInfo element = this.roomGames[i];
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
            if ((this.roomGames != null) && (this.roomGames.length > 0)) {
                for (int i = 0; i < this.roomGames.length; i++) {
                    XhPkMetastore.PKMetaRoomGameInfo element = this.roomGames[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tag 10 is the record list; other tags are skipped.
         */
        public PKMetaGetRoomGameListRes mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Counts back-to-back records from the current one and rewinds, so the
                        // grown array is allocated once per run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.roomGames == null ? 0 : this.roomGames.length;

                        XhPkMetastore.PKMetaRoomGameInfo[] newArray = new XhPkMetastore.PKMetaRoomGameInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.roomGames, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new XhPkMetastore.PKMetaRoomGameInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new XhPkMetastore.PKMetaRoomGameInfo();
                        input.readMessage(newArray[i]);
                        this.roomGames = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Same shape and field numbers as PKMetaGetRoomGameListReq, with roomId at 1 and cursor at 2.
     * The envelope tells them apart by carrying them at fields 104 and 130.
     */
    public static final class PKMetaGetAllGameListReq
            extends MessageNano {
        private String roomId;
        private long cursor;

        public PKMetaGetAllGameListReq() {
            clear();
        }

        /**
         * Throws before assigning, so a null never reaches the unconditionally checked write path.
         */
        public PKMetaGetAllGameListReq setRoomId(String roomId) {
            if (roomId == null) {
                throw new NullPointerException();
            }
            this.roomId = roomId;
            this.setField |= 0x1;
            return this;
        }

        /**
         * Marks presence even for 0, so setCursor(0) sends an explicit zero.
         */
        public PKMetaGetAllGameListReq setCursor(long cursor) {
            this.cursor = cursor;
            this.setField |= 0x2;
            return this;
        }

        public PKMetaGetAllGameListReq clear() {
            setField = 0;
            roomId = "";
            cursor = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((setField & 0x1) != 0) {
                output.writeString(1, this.roomId);
            }
            if ((setField & 0x2) != 0) {
                output.writeInt64(2, this.cursor);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((setField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.roomId);
            }
            if ((setField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.cursor);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tags 10 and 16 as in the room list request.
         */
        public PKMetaGetAllGameListReq mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.roomId = input.readString();
                        this.setField |= 0x1;
                        break;
                    case 16:
                        this.cursor = input.readInt64();
                        this.setField |= 0x2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        private int setField;
    }

    /**
     * Response at envelope field 105, holding PKMetaAllGameInfo records, the same record type as
     * PKMetaGetTotalGameRes.
     */
    public static final class PKMetaGetAllGameListRes
            extends MessageNano {
        /**
         * Public array of records, repeated field 1.
         */
        public XhPkMetastore.PKMetaAllGameInfo[] allGames;

        public PKMetaGetAllGameListRes() {
            clear();
        }

        public PKMetaGetAllGameListRes clear() {
            this.allGames = XhPkMetastore.PKMetaAllGameInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((this.allGames != null) && (this.allGames.length > 0)) {
                for (int i = 0; i < this.allGames.length; i++) {
                    XhPkMetastore.PKMetaAllGameInfo element = this.allGames[i];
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
            if ((this.allGames != null) && (this.allGames.length > 0)) {
                for (int i = 0; i < this.allGames.length; i++) {
                    XhPkMetastore.PKMetaAllGameInfo element = this.allGames[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Merging appends new records after existing ones; clear() first to replace them.
         */
        public PKMetaGetAllGameListRes mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.allGames == null ? 0 : this.allGames.length;
                        XhPkMetastore.PKMetaAllGameInfo[] newArray = new XhPkMetastore.PKMetaAllGameInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.allGames, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new XhPkMetastore.PKMetaAllGameInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new XhPkMetastore.PKMetaAllGameInfo();
                        input.readMessage(newArray[i]);
                        this.allGames = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Request with three private optional fields at 1, 2 and 4, and nothing at field 3. No setters
     * are declared, so only parsed values are written.
     */
    public static final class PKMetaGetAllGameReq
            extends MessageNano {
        /**
         * Field 1, a bool at tag 8, bit 0x1.
         */
        private boolean featuredOnly;
        private String clientVersion;
        /**
         * Field 4, tag 32 (4 << 3), bit 1 << 2. The bit index is 2 because only two fields precede
         * it, not because of the field number.
         */
        private long since;

        public PKMetaGetAllGameReq() {
            clear();
        }

        /**
         * Resets all three bits, so a cleared request writes nothing of its own.
         */
        public PKMetaGetAllGameReq clear() {
            setField = 0;
            featuredOnly = false;
            clientVersion = "";
            since = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((setField & 0x1) != 0) {
                output.writeBool(1, this.featuredOnly);
            }
            if ((setField & 0x2) != 0) {
                output.writeString(2, this.clientVersion);
            }

            // Bit 2 stands for field 4.
            if ((setField & (1 << 2)) != 0) {
                output.writeInt64(4, this.since);
            }

            super.writeTo(output);
        }

        /**
         * Same three checks as writeTo, in the same order.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((setField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.featuredOnly);
            }
            if ((this.setField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.clientVersion);
            }

            if ((setField & (1 << 2)) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.since);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Cases 8, 18 and 32 are fields 1, 2 and 4.
         */
        public PKMetaGetAllGameReq mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.featuredOnly = input.readBool();
                        this.setField |= 0x1;
                        break;
                    case 18:
                        this.clientVersion = input.readString();
                        this.setField |= 0x2;
                        break;
                    // Varint field 4.
                    case 32:
                        this.since = input.readInt64();
                        this.setField |= (1 << 2);
                        break;

                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        private int setField;
    }

    /**
     * Request listing game ids as repeated field 1, plus an optional channel string at field 2.
     * Here setField is declared before the methods, but it plays the same role.
     */
    public static final class PKMetaGetGameReq
            extends MessageNano {
        /**
         * Public array. Ids are written in array order, and null entries are skipped.
         */
        public String[] gameIds;
        /**
         * Field 2, bit 0x1; no setter here, so it is only sent after being parsed.
         */
        private String channel;
        /**
         * Bit 0x1 marks channel present.
         */
        private int setField;

        public PKMetaGetGameReq() {
            clear();
        }

        /**
         * Installs the library's empty string array and clears the channel bit.
         */
        public PKMetaGetGameReq clear() {
            setField = 0;
            gameIds = WireFormatNano.EMPTY_STRING_ARRAY;
            channel = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Accesses the array directly. With three non-null ids it writes three tag-10 entries.
            if ((gameIds != null) && (gameIds.length > 0)) {
                for (int i = 0; i < gameIds.length; i++) {
                    String element = gameIds[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            // Field 2 comes after all field-1 entries, keeping ascending order.
            if ((this.setField & 0x1) != 0) {
                output.writeString(2, this.channel);
            }
            super.writeTo(output);
        }

        /**
         * Counts the array as data bytes plus one tag byte per non-null id, then adds channel if
         * flagged.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((gameIds != null) && (gameIds.length > 0)) {
                int dataCount = 0;
                int n = 0;
                for (int i = 0; i < gameIds.length; i++) {
                    String element = gameIds[i];
                    if (element != null) {
                        n++;
                        dataCount += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                // Example: ids {"a", "bc"} give dataCount 2 + 3 = 5 and n = 2, so 7 bytes.
                size += dataCount;
                size += n * 1;
            }

            if ((this.setField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.channel);
            }

            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tag 10 grows the id array; tag 18 is channel.
         */
        public PKMetaGetGameReq mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Counts the run of consecutive tag-10 ids starting at the current one,
                        // then rewinds.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = gameIds == null ? 0 : gameIds.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(gameIds, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        gameIds = newArray;
                        break;
                    // Field 2, marked present.
                    case 18:
                        this.channel = input.readString();
                        this.setField |= 0x1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Response at envelope field 103, carrying PKMetaGameInfo records.
     */
    public static final class PKMetaGetGameRes
            extends MessageNano {
        /**
         * Public array; null entries are skipped on write and in size.
         */
        public XhPkMetastore.PKMetaGameInfo[] games;

        public PKMetaGetGameRes() {
            clear();
        }

        public PKMetaGetGameRes clear() {
            this.games = XhPkMetastore.PKMetaGameInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * One tag-10 entry per non-null record.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((this.games != null) && (this.games.length > 0)) {
                for (int i = 0; i < this.games.length; i++) {
                    XhPkMetastore.PKMetaGameInfo element = this.games[i];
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
            if ((this.games != null) && (this.games.length > 0)) {
                for (int i = 0; i < this.games.length; i++) {
                    XhPkMetastore.PKMetaGameInfo element = this.games[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Repeated field 1 only; existing records are kept and new ones appended.
         */
        public PKMetaGetGameRes mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.games == null ? 0 : this.games.length;
                        XhPkMetastore.PKMetaGameInfo[] newArray = new XhPkMetastore.PKMetaGameInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.games, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new XhPkMetastore.PKMetaGameInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new XhPkMetastore.PKMetaGameInfo();
                        input.readMessage(newArray[i]);
                        this.games = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Response at envelope field 101. It holds PKMetaGameInfo records, not the PKMetaAllGameInfo
     * type that the all-game-list and total-game responses use.
     */
    public static final class PKMetaGetAllGameRes
            extends MessageNano {
        /**
         * Public array, repeated field 1.
         */
        public XhPkMetastore.PKMetaGameInfo[] games;

        public PKMetaGetAllGameRes() {
            clear();
        }

        public PKMetaGetAllGameRes clear() {
            this.games = XhPkMetastore.PKMetaGameInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((this.games != null) && (this.games.length > 0)) {
                for (int i = 0; i < this.games.length; i++) {
                    XhPkMetastore.PKMetaGameInfo element = this.games[i];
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
            if ((this.games != null) && (this.games.length > 0)) {
                for (int i = 0; i < this.games.length; i++) {
                    XhPkMetastore.PKMetaGameInfo element = this.games[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Same append-style merge as the other list responses.
         */
        public PKMetaGetAllGameRes mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.games == null ? 0 : this.games.length;
                        XhPkMetastore.PKMetaGameInfo[] newArray = new XhPkMetastore.PKMetaGameInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.games, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new XhPkMetastore.PKMetaGameInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new XhPkMetastore.PKMetaGameInfo();
                        input.readMessage(newArray[i]);
                        this.games = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Request at envelope field 206 whose single field, gameMode, is set through setGameMode.
     */
    public static final class PKMetaGetGameByModeReq
            extends MessageNano {
        /**
         * Field 1, tag 8, bit 0x1.
         */
        private int gameMode;

        public PKMetaGetGameByModeReq() {
            clear();
        }

        /**
         * Marks presence even for 0 and does not check the value against PKMetaGameMode, so 9 is
         * stored and sent as given.
         */
        public PKMetaGetGameByModeReq setGameMode(int gameMode) {
            this.gameMode = gameMode;
            this.setField |= 0x1;
            return this;
        }

        /**
         * Clearing the bit means a reused request sends no mode until setGameMode runs again.
         */
        public PKMetaGetGameByModeReq clear() {
            setField = 0;
            gameMode = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Presence decides: an unset mode is not sent, while a set 0 is.
            if ((this.setField & 0x1) != 0) {
                output.writeInt32(1, this.gameMode);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.setField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.gameMode);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tag 8 is the only known field.
         */
        public PKMetaGetGameByModeReq mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.gameMode = input.readInt32();
                        this.setField |= 0x1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        private int setField;
    }

    /**
     * Response at envelope field 207, carrying PKMetaGameInfo records as repeated field 1.
     */
    public static final class PKMetaGetGameByModeRes
            extends MessageNano {
        /**
         * Public array; cleared to the shared empty array.
         */
        public XhPkMetastore.PKMetaGameInfo[] games;

        public PKMetaGetGameByModeRes() {
            clear();
        }

        public PKMetaGetGameByModeRes clear() {
            this.games = XhPkMetastore.PKMetaGameInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((this.games != null) && (this.games.length > 0)) {
                for (int i = 0; i < this.games.length; i++) {
                    XhPkMetastore.PKMetaGameInfo element = this.games[i];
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
            if ((this.games != null) && (this.games.length > 0)) {
                for (int i = 0; i < this.games.length; i++) {
                    XhPkMetastore.PKMetaGameInfo element = this.games[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Appends parsed records after existing ones.
         */
        public PKMetaGetGameByModeRes mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.games == null ? 0 : this.games.length;
                        XhPkMetastore.PKMetaGameInfo[] newArray = new XhPkMetastore.PKMetaGameInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.games, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new XhPkMetastore.PKMetaGameInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new XhPkMetastore.PKMetaGameInfo();
                        input.readMessage(newArray[i]);
                        this.games = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Request at envelope field 208 with one optional int64, since, at field 1 (tag 8) and bit
     * 0x1. There is no setter in this class.
     */
    public static final class PKMetaGetSingleGameListReq
            extends MessageNano {
        /**
         * Written as an int64 varint when present.
         */
        private long since;

        public PKMetaGetSingleGameListReq() {
            clear();
        }

        /**
         * Resets the bit with the value.
         */
        public PKMetaGetSingleGameListReq clear() {
            setField = 0;
            since = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A parsed 0 is sent back, because presence and not value decides.
            if ((setField & 0x1) != 0) {
                output.writeInt64(1, since);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((setField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, since);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tag 8 is the only known field.
         */
        public PKMetaGetSingleGameListReq mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        since = input.readInt64();
                        this.setField |= 0x1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        private int setField;
    }

    /**
     * Response at envelope field 209, holding PKMetaSingleGameInfo records.
     */
    public static final class PKMetaGetSingleGameListRes
            extends MessageNano {
        /**
         * Public array, repeated field 1.
         */
        public XhPkMetastore.PKMetaSingleGameInfo[] singleGames;

        public PKMetaGetSingleGameListRes() {
            clear();
        }

        public PKMetaGetSingleGameListRes clear() {
            this.singleGames = XhPkMetastore.PKMetaSingleGameInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((this.singleGames != null) && (this.singleGames.length > 0)) {
                for (int i = 0; i < this.singleGames.length; i++) {
                    XhPkMetastore.PKMetaSingleGameInfo element = this.singleGames[i];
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
            // Reads the array field without this., but it is the same field writeTo walks.
            if ((singleGames != null) && (singleGames.length > 0)) {
                for (int i = 0; i < singleGames.length; i++) {
                    XhPkMetastore.PKMetaSingleGameInfo element = singleGames[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Same run-counting, append-style merge as the other list responses.
         */
        public PKMetaGetSingleGameListRes mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.singleGames == null ? 0 : this.singleGames.length;
                        XhPkMetastore.PKMetaSingleGameInfo[] newArray = new XhPkMetastore.PKMetaSingleGameInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.singleGames, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new XhPkMetastore.PKMetaSingleGameInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new XhPkMetastore.PKMetaSingleGameInfo();
                        input.readMessage(newArray[i]);
                        // Replaces the field with the grown array once the whole run is read.
                        singleGames = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Single-game record. Its field order differs from PKMetaGameInfo: description is field 3 and
     * iconUrl field 4, and it has no modeConfig. Fields 2 to 11 use bits 0x1 to 0x200, each bit
     * the field number minus 2.
     */
    public static final class PKMetaSingleGameInfo
            extends MessageNano {
        /**
         * Public field 1, always written, with no bit.
         */
        public String gameId;
        private String title;
        private String description;
        private String iconUrl;
        private String coverUrl;
        private int playerLimit;
        private int minLevel;
        private int sortOrder;
        private int status;
        private String extra;
        /**
         * Field 11, bit 0x200, the last of the ten flagged fields.
         */
        private String detailUrl;

        /**
         * Used by PKMetaGetSingleGameListRes.clear().
         */
        private static volatile PKMetaSingleGameInfo[] _emptyArray;

        public static PKMetaSingleGameInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PKMetaSingleGameInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PKMetaSingleGameInfo() {
            clear();
        }

        public String getTitle() {
            return title;
        }

        public String getIconUrl() {
            return description;
        }

        public String getDescription() {
            return coverUrl;
        }

        /**
         * The int getters return 0 when the field never arrived, the same as a received 0.
         */
        public int getPlayerLimit() {
            return playerLimit;
        }

        public int getMinLevel() {
            return minLevel;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public int getStatus() {
            return status;
        }

        public String getExtra() {
            return extra;
        }

        /**
         * Resets all ten bits and every value.
         */
        public PKMetaSingleGameInfo clear() {
            setField = 0;
            gameId = "";
            title = "";
            description = "";
            iconUrl = "";
            coverUrl = "";
            playerLimit = 0;
            minLevel = 0;
            sortOrder = 0;
            status = 0;
            extra = "";
            detailUrl = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes gameId, then each flagged field in order from 2 to 11.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            output.writeString(1, this.gameId);
            if ((setField & 0x1) != 0) {
                output.writeString(2, this.title);
            }
            if ((setField & 0x2) != 0) {
                output.writeString(3, this.description);
            }
            if ((setField & 0x4) != 0) {
                output.writeString(4, this.iconUrl);
            }
            if ((setField & 0x8) != 0) {
                output.writeString(5, this.coverUrl);
            }
            if ((setField & 0x10) != 0) {
                output.writeInt32(6, this.playerLimit);
            }
            if ((setField & 0x20) != 0) {
                output.writeInt32(7, this.minLevel);
            }
            if ((setField & 0x40) != 0) {
                output.writeInt32(8, this.sortOrder);
            }
            if ((setField & 0x80) != 0) {
                output.writeInt32(9, this.status);
            }
            if ((setField & 0x100) != 0) {
                output.writeString(10, this.extra);
            }
            if ((setField & 0x200) != 0) {
                output.writeString(11, this.detailUrl);
            }
            super.writeTo(output);
        }

        /**
         * Same bits and order as writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.gameId);
            if ((setField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if ((setField & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.description);
            }
            if ((setField & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.iconUrl);
            }
            if ((setField & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.coverUrl);
            }
            if ((setField & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.playerLimit);
            }
            if ((setField & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.minLevel);
            }
            if ((setField & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.sortOrder);
            }
            if ((setField & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.status);
            }
            if ((setField & 0x100) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.extra);
            }
            if ((setField & 0x200) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.detailUrl);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Cases 18 to 42 are the strings at fields 2 to 5; 48 to 72 are the varints at 6 to 9; 82
         * and 90 are the strings at 10 and 11.
         */
        public PKMetaSingleGameInfo mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.gameId = input.readString();
                        break;
                    case 18:
                        this.title = input.readString();
                        this.setField |= 0x1;
                        break;
                    case 26:
                        this.description = input.readString();
                        this.setField |= 0x2;
                        break;
                    case 34:
                        this.iconUrl = input.readString();
                        this.setField |= 0x4;
                        break;
                    case 42:
                        this.coverUrl = input.readString();
                        this.setField |= 0x8;
                        break;
                    // Varint field 6, bit 0x10.
                    case 48:
                        this.playerLimit = input.readInt32();
                        this.setField |= 0x10;
                        break;
                    case 56:
                        this.minLevel = input.readInt32();
                        this.setField |= 0x20;
                        break;
                    case 64:
                        this.sortOrder = input.readInt32();
                        this.setField |= 0x40;
                        break;
                    case 72:
                        this.status = input.readInt32();
                        this.setField |= 0x80;
                        break;
                    case 82:
                        this.extra = input.readString();
                        this.setField |= 0x100;
                        break;
                    // Field 11, the last known tag here.
                    case 90:
                        this.detailUrl = input.readString();
                        this.setField |= 0x200;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Ten bits, 0 to 9.
         */
        private int setField;
    }

    /**
     * Notification at envelope field 300 with one int32, changeGameId, at field 1.
     */
    public static final class PKMetaGameChangeNotify
            extends MessageNano {
        /**
         * Field 1, tag 8, bit 0x1; it has a getter but no setter here.
         */
        private int changeGameId;

        public PKMetaGameChangeNotify() {
            clear();
        }

        /**
         * Returns 0 both when absent and when 0 was sent.
         */
        public int getChangeGameId() {
            return changeGameId;
        }

        /**
         * Resets the bit, so a cleared notification writes nothing.
         */
        public PKMetaGameChangeNotify clear() {
            setField = 0;
            changeGameId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Written only after it was parsed, since nothing else sets the bit.
            if ((setField & 0x1) != 0) {
                output.writeInt32(1, this.changeGameId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((setField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.changeGameId);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tag 8 is the only known field.
         */
        public PKMetaGameChangeNotify mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.changeGameId = input.readInt32();
                        this.setField |= 0x1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Bit 0x1 marks changeGameId.
         */
        private int setField;
    }

    //同屏游戏
    public static final class PKMetaGetSameScreenGameReq
            extends MessageNano {

        /**
         * Request with no fields at all. It has no writeTo or computeSerializedSize override, so
         * MessageNano's defaults decide its output. PKMetaStore declares no field of this type.
         */
        public PKMetaGetSameScreenGameReq() {
            clear();
        }


        /**
         * Only the size cache needs resetting, as there are no fields.
         */
        public PKMetaGetSameScreenGameReq clear() {
            cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Every tag other than 0 is skipped, so any well-formed bytes parse into the same empty
         * request.
         */
        public PKMetaGetSameScreenGameReq mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Skipping stops only on an end-group tag.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    public static final class PKMetaGetSameScreenGameRes
            extends MessageNano {
        /**
         * Public array of PKMetaGameInfo records at repeated field 1, as in the other game-list
         * responses.
         */
        public XhPkMetastore.PKMetaGameInfo[] games;

        public PKMetaGetSameScreenGameRes() {
            clear();
        }

        /**
         * Starts from the shared empty array.
         */
        public PKMetaGetSameScreenGameRes clear() {
            this.games = XhPkMetastore.PKMetaGameInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // One tag-10 entry per non-null record.
            if ((this.games != null) && (this.games.length > 0)) {
                for (int i = 0; i < this.games.length; i++) {
                    XhPkMetastore.PKMetaGameInfo element = this.games[i];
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
            if ((this.games != null) && (this.games.length > 0)) {
                for (int i = 0; i < this.games.length; i++) {
                    XhPkMetastore.PKMetaGameInfo element = this.games[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Append-style merge of tag-10 records.
         */
        public PKMetaGetSameScreenGameRes mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.games == null ? 0 : this.games.length;
                        XhPkMetastore.PKMetaGameInfo[] newArray = new XhPkMetastore.PKMetaGameInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.games, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new XhPkMetastore.PKMetaGameInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new XhPkMetastore.PKMetaGameInfo();
                        input.readMessage(newArray[i]);
                        this.games = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }


    //=======================================================moduler=======================================================
    public static final class PKMetaGetModulerReq
            extends MessageNano {
        /**
         * Module names to look up, at repeated field 1. There is no other field and no presence
         * bit, so an empty array writes no field bytes. The envelope carries this request at field
         * 202.
         */
        public String[] moduleNames;

        public PKMetaGetModulerReq() {
            clear();
        }

        /**
         * The only reset needed is the array and the size cache.
         */
        public PKMetaGetModulerReq clear() {
            moduleNames = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each non-null name is its own tag-10 entry.
            if ((moduleNames != null) && (moduleNames.length > 0)) {
                for (int i = 0; i < moduleNames.length; i++) {
                    String element = moduleNames[i];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Counts data bytes over the non-null names.
            if (moduleNames != null && moduleNames.length > 0) {
                int n = 0;
                int dataCount = 0;
                for (int i = 0; i < moduleNames.length; i++) {
                    String element = moduleNames[i];
                    if (element != null) {
                        n++;
                        dataCount += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataCount;
                // One tag byte per counted name, since tag 10 fits in one byte. Example: {"x",
                // "yz"} gives 2 + 3 + 2 = 7 bytes.
                size += 1 * n;
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tag 10 only; other tags are skipped.
         */
        public PKMetaGetModulerReq mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Counts back-to-back names from the current one, rewinds, then reads them
                        // into the grown array.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.moduleNames == null ? 0 : this.moduleNames.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.moduleNames, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.moduleNames = newArray;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    public static final class PKMetaGetModulerRes
            extends MessageNano {
        /**
         * Three repeated module lists: modulers at field 1, sharedModulers at field 2 and
         * pendingModulers at field 3. The envelope carries this response at field 203.
         */
        public XhPkMetastore.PKMetaModulerInfo[] modulers;
        /**
         * Field 3, tag 26, declared before sharedModulers but written after it.
         */
        public XhPkMetastore.PKMetaModulerInfo[] pendingModulers;
        /**
         * Field 2, tag 18.
         */
        public XhPkMetastore.PKMetaModulerInfo[] sharedModulers;

        public PKMetaGetModulerRes() {
            clear();
        }

        /**
         * All three lists start from the one shared empty array.
         */
        public PKMetaGetModulerRes clear() {
            this.modulers = XhPkMetastore.PKMetaModulerInfo.emptyArray();
            this.pendingModulers = XhPkMetastore.PKMetaModulerInfo.emptyArray();
            this.sharedModulers = XhPkMetastore.PKMetaModulerInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1, 2 and 3 in that order, each list's non-null records as separate
         * entries.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((this.modulers != null) && (this.modulers.length > 0)) {
                for (int i = 0; i < this.modulers.length; i++) {
                    XhPkMetastore.PKMetaModulerInfo element = this.modulers[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }

            // sharedModulers go out before pendingModulers because their field number, 2, is
            // lower. The size sum follows the same order.
            if ((this.sharedModulers != null) && (this.sharedModulers.length > 0)) {
                for (int i = 0; i < this.sharedModulers.length; i++) {
                    XhPkMetastore.PKMetaModulerInfo element = this.sharedModulers[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }

            // Field 3 last.
            if ((this.pendingModulers != null) && (this.pendingModulers.length > 0)) {
                for (int i = 0; i < this.pendingModulers.length; i++) {
                    XhPkMetastore.PKMetaModulerInfo element = this.pendingModulers[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }

            super.writeTo(output);
        }

        /**
         * Three loops in the same order as writeTo, one computeMessageSize per non-null record.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.modulers != null) && (this.modulers.length > 0)) {
                for (int i = 0; i < this.modulers.length; i++) {
                    XhPkMetastore.PKMetaModulerInfo element = this.modulers[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }

            if ((this.sharedModulers != null) && (this.sharedModulers.length > 0)) {
                for (int i = 0; i < this.sharedModulers.length; i++) {
                    XhPkMetastore.PKMetaModulerInfo element = this.sharedModulers[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }

            if ((this.pendingModulers != null) && (this.pendingModulers.length > 0)) {
                for (int i = 0; i < this.pendingModulers.length; i++) {
                    XhPkMetastore.PKMetaModulerInfo element = this.pendingModulers[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tags 10, 18 and 26 feed the three lists; each merge appends to the matching list.
         */
        public PKMetaGetModulerRes mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // arrayLength and i are declared here, but Java scopes them to the whole
                        // switch block. The cases for tags 18 and 26 reassign them instead of
                        // declaring new ones, and each case sets both before use.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.modulers == null ? 0 : this.modulers.length;
                        XhPkMetastore.PKMetaModulerInfo[] newArray = new XhPkMetastore.PKMetaModulerInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.modulers, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new XhPkMetastore.PKMetaModulerInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new XhPkMetastore.PKMetaModulerInfo();
                        input.readMessage(newArray[i]);
                        this.modulers = newArray;
                        break;
                    // Tag 18 is field 2, sharedModulers.
                    case 18:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        i = this.sharedModulers == null ? 0 : this.sharedModulers.length;
                        // Counts the run of tag-18 records, grows sharedModulers and reads them,
                        // following the same pattern as modulers.
                        XhPkMetastore.PKMetaModulerInfo[] newArraySM = new XhPkMetastore.PKMetaModulerInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.sharedModulers, 0, newArraySM, 0, i);
                        }
                        for (; i < newArraySM.length - 1; i++) {
                            newArraySM[i] = new XhPkMetastore.PKMetaModulerInfo();
                            input.readMessage(newArraySM[i]);
                            input.readTag();
                        }
                        newArraySM[i] = new XhPkMetastore.PKMetaModulerInfo();
                        input.readMessage(newArraySM[i]);
                        this.sharedModulers = newArraySM;
                        break;
                    // Tag 26 is field 3, pendingModulers.
                    case 26:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        i = this.pendingModulers == null ? 0 : this.pendingModulers.length;
                        XhPkMetastore.PKMetaModulerInfo[] newArrayPM = new XhPkMetastore.PKMetaModulerInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.pendingModulers, 0, newArrayPM, 0, i);
                        }
                        for (; i < newArrayPM.length - 1; i++) {
                            newArrayPM[i] = new XhPkMetastore.PKMetaModulerInfo();
                            input.readMessage(newArrayPM[i]);
                            input.readTag();
                        }
                        newArrayPM[i] = new XhPkMetastore.PKMetaModulerInfo();
                        input.readMessage(newArrayPM[i]);
                        this.pendingModulers = newArrayPM;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Request at envelope field 200 with one optional clientVersion string, set through
     * setClientVersion.
     */
    public static final class PKMetaGetAllModulerReq
            extends MessageNano {
        /**
         * Field 1, tag 10, bit 0x1.
         */
        private String clientVersion;

        public PKMetaGetAllModulerReq() {
            clear();
        }

        /**
         * Throws on null before assigning anything, and marks an empty string present.
         */
        public PKMetaGetAllModulerReq setClientVersion(String version) {
            if (version == null) {
                throw new NullPointerException();
            }
            this.clientVersion = version;
            this.setField |= 0x1;
            return this;
        }

        /**
         * Resets the bit, so a reused request sends no version until the setter runs.
         */
        public PKMetaGetAllModulerReq clear() {
            setField = 0;
            clientVersion = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Sent only when the setter or a parse marked it present.
            if ((setField & 0x1) != 0) {
                output.writeString(1, this.clientVersion);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((setField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.clientVersion);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tag 10 is the only known field.
         */
        public PKMetaGetAllModulerReq mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.clientVersion = input.readString();
                        this.setField |= 0x1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Bit 0x1 marks clientVersion.
         */
        private int setField;
    }

    /**
     * Response at envelope field 201 with the same three lists and field numbers as
     * PKMetaGetModulerRes.
     */
    public static final class PKMetaGetAllModulerRes
            extends MessageNano {
        /**
         * Field 3, tag 26, declared first but written last.
         */
        public XhPkMetastore.PKMetaModulerInfo[] pendingModulers;
        public XhPkMetastore.PKMetaModulerInfo[] modulers;
        public XhPkMetastore.PKMetaModulerInfo[] sharedModulers;

        public PKMetaGetAllModulerRes() {
            clear();
        }

        /**
         * All three lists are reset to the shared empty array.
         */
        public PKMetaGetAllModulerRes clear() {
            this.modulers = XhPkMetastore.PKMetaModulerInfo.emptyArray();
            this.sharedModulers = XhPkMetastore.PKMetaModulerInfo.emptyArray();
            this.pendingModulers = XhPkMetastore.PKMetaModulerInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes modulers (1), sharedModulers (2) and pendingModulers (3) in field order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((this.modulers != null) && (this.modulers.length > 0)) {
                for (int i = 0; i < this.modulers.length; i++) {
                    XhPkMetastore.PKMetaModulerInfo element = this.modulers[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }

            if ((this.sharedModulers != null) && (this.sharedModulers.length > 0)) {
                for (int i = 0; i < this.sharedModulers.length; i++) {
                    XhPkMetastore.PKMetaModulerInfo element = this.sharedModulers[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }

            if ((this.pendingModulers != null) && (this.pendingModulers.length > 0)) {
                for (int i = 0; i < this.pendingModulers.length; i++) {
                    XhPkMetastore.PKMetaModulerInfo element = this.pendingModulers[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }

            super.writeTo(output);
        }

        /**
         * Same three loops in the same order as writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((this.modulers != null) && (this.modulers.length > 0)) {
                for (int i = 0; i < this.modulers.length; i++) {
                    XhPkMetastore.PKMetaModulerInfo element = this.modulers[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }

            if ((this.sharedModulers != null) && (this.sharedModulers.length > 0)) {
                for (int i = 0; i < this.sharedModulers.length; i++) {
                    XhPkMetastore.PKMetaModulerInfo element = this.sharedModulers[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }

            if ((this.pendingModulers != null) && (this.pendingModulers.length > 0)) {
                for (int i = 0; i < this.pendingModulers.length; i++) {
                    XhPkMetastore.PKMetaModulerInfo element = this.pendingModulers[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }

            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tags 10, 18 and 26 map to fields 1, 2 and 3; each grows its own list.
         */
        public PKMetaGetAllModulerRes mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.modulers == null ? 0 : this.modulers.length;
                        XhPkMetastore.PKMetaModulerInfo[] newArray = new XhPkMetastore.PKMetaModulerInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.modulers, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new XhPkMetastore.PKMetaModulerInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new XhPkMetastore.PKMetaModulerInfo();
                        input.readMessage(newArray[i]);
                        this.modulers = newArray;
                        break;
                    // Reuses arrayLength and i from the tag-10 case, which is legal because they
                    // share the switch scope.
                    case 18:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        i = this.sharedModulers == null ? 0 : this.sharedModulers.length;
                        XhPkMetastore.PKMetaModulerInfo[] newArraySM = new XhPkMetastore.PKMetaModulerInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.sharedModulers, 0, newArraySM, 0, i);
                        }
                        for (; i < newArraySM.length - 1; i++) {
                            newArraySM[i] = new XhPkMetastore.PKMetaModulerInfo();
                            input.readMessage(newArraySM[i]);
                            input.readTag();
                        }
                        newArraySM[i] = new XhPkMetastore.PKMetaModulerInfo();
                        input.readMessage(newArraySM[i]);
                        this.sharedModulers = newArraySM;
                        break;
                    case 26:
                        arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        i = this.pendingModulers == null ? 0 : this.pendingModulers.length;
                        XhPkMetastore.PKMetaModulerInfo[] newArrayPM = new XhPkMetastore.PKMetaModulerInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.pendingModulers, 0, newArrayPM, 0, i);
                        }
                        for (; i < newArrayPM.length - 1; i++) {
                            newArrayPM[i] = new XhPkMetastore.PKMetaModulerInfo();
                            input.readMessage(newArrayPM[i]);
                            input.readTag();
                        }
                        newArrayPM[i] = new XhPkMetastore.PKMetaModulerInfo();
                        input.readMessage(newArrayPM[i]);
                        this.pendingModulers = newArrayPM;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Notification at envelope field 400 with one int32, changeId, at field 1.
     */
    public static final class PKMetaModulerChangeNotify
            extends MessageNano {
        /**
         * Field 1, tag 8, bit 0x1; getter only.
         */
        private int changeId;

        public PKMetaModulerChangeNotify() {
            clear();
        }

        /**
         * Reads 0 when absent, the same as a received 0.
         */
        public int getChangeId() {
            return changeId;
        }

        /**
         * Resets the bit and the value.
         */
        public PKMetaModulerChangeNotify clear() {
            setField = 0;
            changeId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Written only after it was parsed.
            if ((setField & 0x1) != 0) {
                output.writeInt32(1, this.changeId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((setField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.changeId);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tag 8 only.
         */
        public PKMetaModulerChangeNotify mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.changeId = input.readInt32();
                        this.setField |= 0x1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Bit 0x1 marks changeId.
         */
        private int setField;
    }

    /**
     * Notification at envelope field 301 with one int32, roomGameId, at field 1.
     */
    public static final class PKMetaRoomGameChangeNotify
            extends MessageNano {
        /**
         * Field 1, tag 8, bit 0x1; getter only.
         */
        private int roomGameId;

        public PKMetaRoomGameChangeNotify() {
            clear();
        }

        /**
         * Returns 0 when absent and when 0 was sent.
         */
        public int getRoomGameId() {
            return roomGameId;
        }

        /**
         * Resets bit and value.
         */
        public PKMetaRoomGameChangeNotify clear() {
            setField = 0;
            roomGameId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Written only when marked present by a parse.
            if ((setField & 0x1) != 0) {
                output.writeInt32(1, this.roomGameId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((setField & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.roomGameId);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Tag 8 only; other tags are skipped.
         */
        public PKMetaRoomGameChangeNotify mergeFields(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.roomGameId = input.readInt32();
                        this.setField |= 0x1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Bit 0x1 marks roomGameId.
         */
        private int setField;
    }
    //=======================================================moduler=======================================================

}
