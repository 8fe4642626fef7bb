/*
 * Defines message classes on the protobuf nano runtime that each write their own fields to a
 * CodedOutputByteBufferNano and rebuild them from a CodedInputByteBufferNano. Envelope is the
 * outer message. It always writes a string and an int32 code. It then writes each non-null one of
 * its thirteen nested message fields as a length-delimited submessage of another class here. The
 * classes with fields track presence in a private hasBits mask, so only fields set by a setter or
 * read from input are written. Reading merges into the receiving instance tag by tag until input
 * ends, and computeSerializedSize mirrors writeTo so cached sizes match the written bytes.
 */
package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holds no members of its own and acts only as a namespace. All fourteen message classes are
 * public static final nested types, reached as ProtoMessages.Envelope, ProtoMessages.StatsDetail
 * and so on. Each one extends MessageNano on its own, with no shared base beyond that.
 */
public interface ProtoMessages {

    /**
     * Outer message with field 1 for name, field 2 for code, field 3 for header and fields 20 to
     * 31 for the other nested messages. readFrom has no case for numbers 4 to 19, so such fields
     * are skipped like any unknown field. Message fields are public and have no presence bits:
     * null means absent, and a non-null instance is written even when all of its own fields are
     * unset.
     */
    public static final class Envelope extends MessageNano {
        /**
         * Zero-length array shared by every emptyArray caller. It is volatile so that, once
         * another thread has stored the array, the unlocked null test in emptyArray sees it fully
         * published.
         */
        private static volatile Envelope[] emptyArrayCache;
        /**
         * Field 3, of a type declared elsewhere. readFrom creates it the first time tag 26 appears
         * and merges any later occurrence into the same object.
         */
        public PkCommon.PKMetaHeader header;
        /**
         * Field 1. Unlike the nested messages it has no absent state: clear resets it to the empty
         * string, and writeTo always sends it.
         */
        public String name;
        /**
         * Field 2. It starts at 1 after clear, and readFrom replaces it only with a value from its
         * accepted list. A caller may still assign any int directly, and writeTo sends whatever is
         * stored.
         */
        public int code;
        /**
         * Field 31, the last one written. Inside readFrom it must be reached as this.tag, because
         * the loop's local variable of the same name hides it.
         */
        public StatsDetail tag;
        public StatsBrief counter;
        public EmptyRequest ping;
        public CounterSet stats;
        public StatsExtended detail;
        public TimePair summary;
        public RecordInfo session;
        public RangeInfo extra;
        public SessionInfo config;
        public SingleValue status;
        public ReportItem profile;
        public FloatStats metrics;

        /**
         * Lets code written against MessageNano, such as the static MessageNano.mergeFrom helper,
         * reach readFrom. readFrom itself returns Envelope, so direct callers get the concrete
         * type without a cast.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        /**
         * Double-checked lazy initialization. The first null test skips the lock once the array
         * exists. The second test, under InternalNano.LAZY_INIT_LOCK, keeps two threads that both
         * saw null from each storing a different array. Every later call returns the same
         * instance, which works because a zero-length array has no elements that could be changed.
         */
        public static Envelope[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new Envelope[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        /**
         * Runs clear so a new Envelope starts from the same defaults a reset one has: empty name,
         * code 1 and every nested message null. parseFrom relies on this to parse into a known
         * starting state.
         */
        public Envelope() {
            clear();
        }

        /**
         * Resets this instance in place and returns it for chaining. Nested messages are dropped
         * by setting the references to null, not by clearing them, so a caller still holding one
         * keeps its contents. Setting cachedSize to -1 marks the size as unknown, so the next
         * getSerializedSize recomputes it instead of reusing the size of the old contents.
         */
        public Envelope clear() {
            name = "";
            code = 1;
            header = null;
            metrics = null;
            profile = null;
            status = null;
            config = null;
            extra = null;
            session = null;
            summary = null;
            detail = null;
            stats = null;
            ping = null;
            counter = null;
            tag = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending number order: name and code every time, then each non-null
         * nested message with a length prefix. writeMessage takes each prefix from the nested
         * message's cached size, so sizes must be current before writing. MessageNano.toByteArray
         * does this by calling getSerializedSize on the whole tree first.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // These two have no default check. With cleared values, field 1 costs 2 bytes (tag 10
            // and length 0) and field 2 costs 2 bytes (tag 16 and the value 1). An Envelope with
            // default name and code and no nested messages therefore serializes to 4 bytes.
            output.writeString(1, name);
            output.writeInt32(2, code);
            // Header is the only nested field numbered below 16. Its tag 26 therefore fits in one
            // varint byte, and an empty header costs 2 bytes: the tag plus a zero length.
            if (header != null) {
                output.writeMessage(3, header);
            }
            // Tags for fields 20 to 31 exceed 127 and take two varint bytes. An empty nested
            // message here therefore costs 3 bytes; for metrics that is tag 162 as two bytes plus
            // a zero length.
            if (metrics != null) {
                output.writeMessage(20, metrics);
            }
            if (profile != null) {
                output.writeMessage(21, profile);
            }
            if (status != null) {
                output.writeMessage(22, status);
            }
            if (config != null) {
                output.writeMessage(23, config);
            }
            if (extra != null) {
                output.writeMessage(24, extra);
            }
            if (session != null) {
                output.writeMessage(25, session);
            }
            if (summary != null) {
                output.writeMessage(26, summary);
            }
            if (detail != null) {
                output.writeMessage(27, detail);
            }
            if (stats != null) {
                output.writeMessage(28, stats);
            }
            // The ping type has no fields, so a non-null ping contributes exactly 3 bytes: the
            // two-byte tag 234 and a zero length. Its presence is all it carries.
            if (ping != null) {
                output.writeMessage(29, ping);
            }
            if (counter != null) {
                output.writeMessage(30, counter);
            }
            if (tag != null) {
                output.writeMessage(31, tag);
            }
            // MessageNano's own writeTo adds nothing here. Fields that readFrom skipped as unknown
            // are therefore not reproduced in the output.
            super.writeTo(output);
        }

        /**
         * Counts exactly the fields writeTo emits, under the same null checks and with the same
         * numbers. If the two methods drift apart, an enclosing message would write a length
         * prefix that disagrees with this message's bytes. Example: defaults give 4 bytes, and
         * adding an empty metrics message makes it 7.
         */
        @Override
        protected int computeSerializedSize() {
            // Starts from the base class total, which is zero for MessageNano, so the sum built
            // below is the whole size.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, name);
            size += CodedOutputByteBufferNano.computeInt32Size(2, code);
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, header);
            }
            if (metrics != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(20, metrics);
            }
            if (profile != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(21, profile);
            }
            if (status != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(22, status);
            }
            if (config != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(23, config);
            }
            if (extra != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(24, extra);
            }
            if (session != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(25, session);
            }
            if (summary != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(26, summary);
            }
            if (detail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(27, detail);
            }
            if (stats != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(28, stats);
            }
            if (ping != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(29, ping);
            }
            if (counter != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(30, counter);
            }
            if (tag != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(31, tag);
            }
            return size;
        }

        /**
         * Merges input into this instance rather than replacing it. Scalars are overwritten by
         * their last occurrence, and nested messages are created only when null and otherwise
         * merged into. Fields missing from the input keep their current values. Each tag is the
         * field number shifted left by three plus the wire type, for example 10 = (1 << 3) | 2 for
         * the length-delimited name.
         */
        public Envelope readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at the end of input, and case 0 turns that into a normal
                // return. A message cut off partway through a field instead makes the read methods
                // throw.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2. A repeated name replaces the earlier
                    // one, so the last occurrence in the input wins.
                    case 10:
                        name = input.readString();
                        break;
                    // Tag 16 is (2 << 3) | 0, a varint. The value is read before the check, so an
                    // unaccepted code is still consumed and the next readTag starts at the right
                    // place. Both exits use continue, which leaves the inner switch and goes
                    // straight to the next pass of the loop.
                    case 16:
                    {
                        // Only known codes are taken; any other value leaves the code unchanged.
                        int value = input.readInt32();
                        // Example: a value of 17001 is stored in code. A value of 2, or any
                        // negative number, is not in the list and leaves code as it was, which is
                        // 1 on a fresh instance.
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
                            case 75101:
                            case 75301:
                            case 75302:
                            case 75303:
                            case 75304:
                            case 75305:
                            case 75306:
                            case 75307:
                            case 75308:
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
                                // Only values from the list above reach this assignment. A code
                                // missing from the list never shows up in code after parsing, even
                                // though it was present on the wire.
                                code = value;
                                continue;
                            // Skipping the assignment is the whole effect of an unaccepted code.
                            // No exception is raised, and parsing goes on with the next tag.
                            default:
                                continue;
                        }
                    }
                    // Tag 26 is (3 << 3) | 2. readMessage reads the length prefix and merges
                    // exactly that many bytes into header before the outer loop continues.
                    case 26:
                        if (header == null) {
                            header = new PkCommon.PKMetaHeader();
                        }
                        input.readMessage(header);
                        break;
                    // Tag 162 is (20 << 3) | 2. Here and in every nested case below, an existing
                    // instance is reused. Two occurrences of field 20 are therefore merged into
                    // one FloatStats rather than the second replacing the first.
                    case 162:
                        if (metrics == null) {
                            metrics = new FloatStats();
                        }
                        input.readMessage(metrics);
                        break;
                    // Tag 170 is (21 << 3) | 2, read into a ReportItem. Fields that ReportItem
                    // does not list, such as 12 or 13, are skipped inside the nested read without
                    // disturbing the outer loop.
                    case 170:
                        if (profile == null) {
                            profile = new ReportItem();
                        }
                        input.readMessage(profile);
                        break;
                    // Tag 178 is (22 << 3) | 2. One occurrence of a SingleValue holding 1 is 5
                    // bytes on the wire: two tag bytes, a length of 2, then tag 8 and the value.
                    case 178:
                        if (status == null) {
                            status = new SingleValue();
                        }
                        input.readMessage(status);
                        break;
                    // Tag 186 is (23 << 3) | 2, read into a SessionInfo, the largest nested type
                    // here with thirteen fields.
                    case 186:
                        if (config == null) {
                            config = new SessionInfo();
                        }
                        input.readMessage(config);
                        break;
                    // Tag 194 is (24 << 3) | 2 for RangeInfo. A field 24 sent as a varint would
                    // have tag 192 and would reach the default case instead.
                    case 194:
                        if (extra == null) {
                            extra = new RangeInfo();
                        }
                        input.readMessage(extra);
                        break;
                    // Tag 202 is (25 << 3) | 2, read into a RecordInfo.
                    case 202:
                        if (session == null) {
                            session = new RecordInfo();
                        }
                        input.readMessage(session);
                        break;
                    // Tag 210 is (26 << 3) | 2, read into a TimePair.
                    case 210:
                        if (summary == null) {
                            summary = new TimePair();
                        }
                        input.readMessage(summary);
                        break;
                    // Tags 218 and 250 are fields 27 and 31. Both hold classes with the same
                    // eleven-field layout, yet each is read into its own type: StatsExtended here
                    // and StatsDetail at 250.
                    case 218:
                        if (detail == null) {
                            detail = new StatsExtended();
                        }
                        input.readMessage(detail);
                        break;
                    // Tag 226 is (28 << 3) | 2, read into a CounterSet.
                    case 226:
                        if (stats == null) {
                            stats = new CounterSet();
                        }
                        input.readMessage(stats);
                        break;
                    // Tag 234 is field 29. Reading it only skips whatever the body holds, but
                    // creating the object when it is null is enough for writeTo to send ping
                    // again.
                    case 234:
                        if (ping == null) {
                            ping = new EmptyRequest();
                        }
                        input.readMessage(ping);
                        break;
                    // Tag 242 is (30 << 3) | 2 for the StatsBrief field. A length prefix larger
                    // than the bytes left makes readMessage throw rather than read past the end.
                    case 242:
                        if (counter == null) {
                            counter = new StatsBrief();
                        }
                        input.readMessage(counter);
                        break;
                    // The this. prefix is required: the local int tag from readTag hides the field
                    // here, and without the prefix the null check and readMessage would refer to
                    // the int. Tag 250 is (31 << 3) | 2.
                    case 250:
                        if (this.tag == null) {
                            this.tag = new StatsDetail();
                        }
                        input.readMessage(this.tag);
                        break;
                    // Every other tag goes to parseUnknownField. It skips one value of the tag's
                    // wire type and returns false only for an end-group tag, which ends the read
                    // there. For example, tag 24 (field 3 sent as a varint) is skipped rather than
                    // read into header. Skipped data is not kept.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole array into a fresh instance. The static MessageNano.mergeFrom wraps the
         * bytes, calls mergeFrom above and reports malformed or truncated data as
         * InvalidProtocolBufferNanoException.
         */
        public static Envelope parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Envelope(), data);
        }

        /**
         * Reads from a stream the caller has positioned. Parsing runs to end of input or an
         * end-group tag, so the caller must limit the stream if more data follows this message.
         */
        public static Envelope parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Envelope().readFrom(input);
        }
    }

    /**
     * Message with eleven optional fields numbered 1 to 11: int64 at 1 to 5, 10 and 11, bytes at 6
     * and 9, a string at 7 and a bool at 8. Field n uses bit 1 << (n - 1) of hasBits, for example
     * 0x400 for field 11. writeTo, computeSerializedSize and readFrom all test or set the same
     * bits. Envelope holds one as field 31.
     */
    public static final class StatsDetail extends MessageNano {
        private static volatile StatsDetail[] emptyArrayCache;
        // Presence bits, one per optional field.
        private int hasBits;
        /**
         * Values have no presence of their own: 0 here can mean unset or explicitly set to 0. Only
         * the matching bit in hasBits tells the two apart.
         */
        private long longField1;
        private long longField2;
        private long longField3;
        private long longField4;
        private long longField5;
        /**
         * Never null. clear and clearBytesField6 store WireFormatNano.EMPTY_BYTES and the setter
         * rejects null, so writeTo and the getter can use it without a null check.
         */
        private byte[] bytesField6;
        private String stringField7;
        private boolean boolField8;
        private byte[] bytesField9;
        private long longField10;
        private long longField11;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static StatsDetail[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new StatsDetail[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getLongField1() {
            return longField1;
        }

        /**
         * Sets the bit even for 0, so a field explicitly set to 0 is still written.
         * setLongField1(0) adds 2 bytes: tag 8, then a single zero byte.
         */
        public StatsDetail setLongField1(long value) {
            longField1 = value;
            hasBits |= 0x1;
            return this;
        }

        /**
         * True after setLongField1 or a tag 8 read by readFrom. False again after clearLongField1
         * or clear.
         */
        public boolean hasLongField1() {
            return (hasBits & 0x1) != 0;
        }

        /**
         * Resets the value and the bit together. Clearing only the bit would hide the field from
         * writeTo while the getter still returned the old number.
         */
        public StatsDetail clearLongField1() {
            longField1 = 0L;
            hasBits &= ~0x1;
            return this;
        }

        public long getLongField2() {
            return longField2;
        }

        public StatsDetail setLongField2(long value) {
            longField2 = value;
            hasBits |= 0x2;
            return this;
        }

        public boolean hasLongField2() {
            return (hasBits & 0x2) != 0;
        }

        public StatsDetail clearLongField2() {
            longField2 = 0L;
            hasBits &= ~0x2;
            return this;
        }

        public long getLongField3() {
            return longField3;
        }

        public StatsDetail setLongField3(long value) {
            longField3 = value;
            hasBits |= 0x4;
            return this;
        }

        public boolean hasLongField3() {
            return (hasBits & 0x4) != 0;
        }

        public StatsDetail clearLongField3() {
            longField3 = 0L;
            hasBits &= ~0x4;
            return this;
        }

        public long getLongField4() {
            return longField4;
        }

        public StatsDetail setLongField4(long value) {
            longField4 = value;
            hasBits |= 0x8;
            return this;
        }

        public boolean hasLongField4() {
            return (hasBits & 0x8) != 0;
        }

        public StatsDetail clearLongField4() {
            longField4 = 0L;
            hasBits &= ~0x8;
            return this;
        }

        public long getLongField5() {
            return longField5;
        }

        public StatsDetail setLongField5(long value) {
            longField5 = value;
            hasBits |= 0x10;
            return this;
        }

        public boolean hasLongField5() {
            return (hasBits & 0x10) != 0;
        }

        public StatsDetail clearLongField5() {
            longField5 = 0L;
            hasBits &= ~0x10;
            return this;
        }

        public byte[] getBytesField6() {
            return bytesField6;
        }

        /**
         * Throws NullPointerException before touching state, so a rejected call leaves both the
         * field and hasBits as they were. The array is stored as given and the getter returns that
         * same array, so later changes the caller makes to it show up in what writeTo sends.
         */
        public StatsDetail setBytesField6(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bytesField6 = value;
            hasBits |= 0x20;
            return this;
        }

        public boolean hasBytesField6() {
            return (hasBits & 0x20) != 0;
        }

        /**
         * Uses the shared EMPTY_BYTES array rather than null, so getBytesField6 keeps returning a
         * non-null array after clearing.
         */
        public StatsDetail clearBytesField6() {
            bytesField6 = WireFormatNano.EMPTY_BYTES;
            hasBits &= ~0x20;
            return this;
        }

        public String getStringField7() {
            return stringField7;
        }

        /**
         * Null is rejected just as for the byte fields. writeString encodes the value as UTF-8
         * after a length prefix. Setting "abc" therefore makes field 7 cost 5 bytes: tag 58,
         * length 3 and three bytes.
         */
        public StatsDetail setStringField7(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            stringField7 = value;
            hasBits |= 0x40;
            return this;
        }

        public boolean hasStringField7() {
            return (hasBits & 0x40) != 0;
        }

        public StatsDetail clearStringField7() {
            stringField7 = "";
            hasBits &= ~0x40;
            return this;
        }

        public boolean getBoolField8() {
            return boolField8;
        }

        /**
         * Marks presence for false as well as true. Either value makes field 8 cost 2 bytes: tag
         * 64 and a single 0 or 1 byte.
         */
        public StatsDetail setBoolField8(boolean value) {
            boolField8 = value;
            hasBits |= 0x80;
            return this;
        }

        public boolean hasBoolField8() {
            return (hasBits & 0x80) != 0;
        }

        public StatsDetail clearBoolField8() {
            boolField8 = false;
            hasBits &= ~0x80;
            return this;
        }

        public byte[] getBytesField9() {
            return bytesField9;
        }

        /**
         * Same null rule and shared-reference behavior as setBytesField6, on bit 0x100. An empty
         * array set here is still present and costs 2 bytes: tag 74 and a zero length.
         */
        public StatsDetail setBytesField9(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bytesField9 = value;
            hasBits |= 0x100;
            return this;
        }

        public boolean hasBytesField9() {
            return (hasBits & 0x100) != 0;
        }

        public StatsDetail clearBytesField9() {
            bytesField9 = WireFormatNano.EMPTY_BYTES;
            hasBits &= ~0x100;
            return this;
        }

        public long getLongField10() {
            return longField10;
        }

        public StatsDetail setLongField10(long value) {
            longField10 = value;
            hasBits |= 0x200;
            return this;
        }

        public boolean hasLongField10() {
            return (hasBits & 0x200) != 0;
        }

        public StatsDetail clearLongField10() {
            longField10 = 0L;
            hasBits &= ~0x200;
            return this;
        }

        public long getLongField11() {
            return longField11;
        }

        /**
         * Bit 0x400 is the highest one this class uses, so only the eleven low bits of hasBits
         * ever change.
         */
        public StatsDetail setLongField11(long value) {
            longField11 = value;
            hasBits |= 0x400;
            return this;
        }

        public boolean hasLongField11() {
            return (hasBits & 0x400) != 0;
        }

        public StatsDetail clearLongField11() {
            longField11 = 0L;
            hasBits &= ~0x400;
            return this;
        }

        /**
         * Delegates to clear. A new instance therefore reports every field absent and writes zero
         * bytes until something is set or read.
         */
        public StatsDetail() {
            clear();
        }

        /**
         * Zeroing hasBits makes every field read as absent. Resetting the values as well makes the
         * getters return defaults, and cachedSize = -1 discards any size computed for the old
         * contents.
         */
        public StatsDetail clear() {
            hasBits = 0;
            longField1 = 0L;
            longField2 = 0L;
            longField3 = 0L;
            longField4 = 0L;
            longField5 = 0L;
            bytesField6 = WireFormatNano.EMPTY_BYTES;
            stringField7 = "";
            boolField8 = false;
            bytesField9 = WireFormatNano.EMPTY_BYTES;
            longField10 = 0L;
            longField11 = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes present fields only, in field number order. An instance with hasBits 0 writes
         * nothing. As Envelope's field 31 it still appears as a two-byte tag and a zero length,
         * because Envelope checks for null, not for emptiness.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeInt64(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeInt64(2, longField2);
            }
            if ((hasBits & 0x4) != 0) {
                output.writeInt64(3, longField3);
            }
            if ((hasBits & 0x8) != 0) {
                output.writeInt64(4, longField4);
            }
            if ((hasBits & 0x10) != 0) {
                output.writeInt64(5, longField5);
            }
            if ((hasBits & 0x20) != 0) {
                output.writeBytes(6, bytesField6);
            }
            if ((hasBits & 0x40) != 0) {
                output.writeString(7, stringField7);
            }
            if ((hasBits & 0x80) != 0) {
                output.writeBool(8, boolField8);
            }
            if ((hasBits & 0x100) != 0) {
                output.writeBytes(9, bytesField9);
            }
            if ((hasBits & 0x200) != 0) {
                output.writeInt64(10, longField10);
            }
            if ((hasBits & 0x400) != 0) {
                output.writeInt64(11, longField11);
            }
            super.writeTo(output);
        }

        /**
         * Example: with only longField1 = 300 and boolField8 = true set, the size is 3 + 2 = 5
         * bytes. That is tag 8 plus the two-byte varint for 300, then tag 64 plus one byte. A
         * negative int64 is sign-extended to ten varint bytes, so longField1 = -1 alone costs 11.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, longField2);
            }
            if ((hasBits & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, longField3);
            }
            if ((hasBits & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, longField4);
            }
            if ((hasBits & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, longField5);
            }
            if ((hasBits & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, bytesField6);
            }
            if ((hasBits & 0x40) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(7, stringField7);
            }
            if ((hasBits & 0x80) != 0) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(8, boolField8);
            }
            if ((hasBits & 0x100) != 0) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(9, bytesField9);
            }
            if ((hasBits & 0x200) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, longField10);
            }
            if ((hasBits & 0x400) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(11, longField11);
            }
            return size;
        }

        /**
         * Each case stores the value and sets its bit together, so a field read from input behaves
         * like one set by its setter. Varint fields use tag n << 3 (8 up to 88). Length-delimited
         * fields use (n << 3) | 2, giving 50, 58 and 74 for fields 6, 7 and 9.
         */
        public StatsDetail readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        longField1 = input.readInt64();
                        hasBits |= 0x1;
                        break;
                    case 16:
                        longField2 = input.readInt64();
                        hasBits |= 0x2;
                        break;
                    case 24:
                        longField3 = input.readInt64();
                        hasBits |= 0x4;
                        break;
                    case 32:
                        longField4 = input.readInt64();
                        hasBits |= 0x8;
                        break;
                    case 40:
                        longField5 = input.readInt64();
                        hasBits |= 0x10;
                        break;
                    case 50:
                        bytesField6 = input.readBytes();
                        hasBits |= 0x20;
                        break;
                    case 58:
                        stringField7 = input.readString();
                        hasBits |= 0x40;
                        break;
                    case 64:
                        boolField8 = input.readBool();
                        hasBits |= 0x80;
                        break;
                    case 74:
                        bytesField9 = input.readBytes();
                        hasBits |= 0x100;
                        break;
                    case 80:
                        longField10 = input.readInt64();
                        hasBits |= 0x200;
                        break;
                    case 88:
                        longField11 = input.readInt64();
                        hasBits |= 0x400;
                        break;
                    // A tag this class does not list is skipped and parsing carries on, so later
                    // known fields are still read. Reading stops early only on an end-group tag,
                    // keeping whatever was read up to that point.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Starts from a fresh, fully cleared instance, so hasBits afterwards reflects exactly the
         * fields present in the data.
         */
        public static StatsDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StatsDetail(), data);
        }

        public static StatsDetail parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StatsDetail().readFrom(input);
        }
    }

    /**
     * Two optional int64 fields, numbers 1 and 2, with bits 0x1 and 0x2; Envelope holds one as
     * field 30. Unset fields are omitted, so an instance with only field 2 set to 5 serializes to
     * 2 bytes: 16, then 5.
     */
    public static final class StatsBrief extends MessageNano {
        private static volatile StatsBrief[] emptyArrayCache;
        private int hasBits;
        private long longField1;
        private long longField2;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static StatsBrief[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new StatsBrief[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getLongField1() {
            return longField1;
        }

        /**
         * Returns this for chaining. new StatsBrief().setLongField1(1).setLongField2(2) leaves
         * hasBits at 0x3 and serializes to 4 bytes.
         */
        public StatsBrief setLongField1(long value) {
            longField1 = value;
            hasBits |= 0x1;
            return this;
        }

        public boolean hasLongField1() {
            return (hasBits & 0x1) != 0;
        }

        /**
         * Afterwards getLongField1 returns 0 and hasLongField1 returns false, and the field is
         * left out of both writeTo and computeSerializedSize.
         */
        public StatsBrief clearLongField1() {
            longField1 = 0L;
            hasBits &= ~0x1;
            return this;
        }

        public long getLongField2() {
            return longField2;
        }

        public StatsBrief setLongField2(long value) {
            longField2 = value;
            hasBits |= 0x2;
            return this;
        }

        public boolean hasLongField2() {
            return (hasBits & 0x2) != 0;
        }

        public StatsBrief clearLongField2() {
            longField2 = 0L;
            hasBits &= ~0x2;
            return this;
        }

        public StatsBrief() {
            clear();
        }

        /**
         * Called by the constructor, and usable to reuse an instance. cachedSize = -1 stops a size
         * cached for the earlier values from being reused.
         */
        public StatsBrief clear() {
            hasBits = 0;
            longField1 = 0L;
            longField2 = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Tests the same two bits as computeSerializedSize below, which keeps the written bytes
         * and the computed size equal.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeInt64(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeInt64(2, longField2);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, longField2);
            }
            return size;
        }

        /**
         * Tags 8 and 16 are fields 1 and 2 as varints. A repeated tag overwrites the earlier
         * value: input carrying field 1 as 4 and then 9 leaves 9.
         */
        public StatsBrief readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        longField1 = input.readInt64();
                        hasBits |= 0x1;
                        break;
                    case 16:
                        longField2 = input.readInt64();
                        hasBits |= 0x2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static StatsBrief parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StatsBrief(), data);
        }

        /**
         * Parses to end of input or an end-group tag. Because the instance is fresh, fields
         * missing from the input stay absent.
         */
        public static StatsBrief parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StatsBrief().readFrom(input);
        }
    }

    /**
     * Message with no fields. It inherits writeTo and computeSerializedSize from MessageNano,
     * which write and count nothing, so it always serializes to zero bytes. As Envelope's field
     * 29, only its presence carries meaning.
     */
    public static final class EmptyRequest extends MessageNano {
        private static volatile EmptyRequest[] emptyArrayCache;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static EmptyRequest[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new EmptyRequest[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public EmptyRequest() {
            clear();
        }

        /**
         * There are no fields to reset, so clearing only marks the cached size as unknown.
         */
        public EmptyRequest clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Reads tags until readTag returns 0 or parseUnknownField meets an end-group tag. Every
         * field in between is consumed and dropped, so the stream still ends up past the whole
         * message.
         */
        public EmptyRequest readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Gives an empty instance for any well-formed input. Malformed data still throws, because
         * the skipped fields are decoded far enough to find where they end.
         */
        public static EmptyRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyRequest(), data);
        }

        public static EmptyRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyRequest().readFrom(input);
        }
    }

    /**
     * Three optional int64 fields numbered 1 to 3, with bits 0x1, 0x2 and 0x4; Envelope holds one
     * as field 28. Example: fields 1 and 3 set to 1 and 200 give hasBits 0x5 and a size of 2 + 3 =
     * 5 bytes, since 200 needs two varint bytes.
     */
    public static final class CounterSet extends MessageNano {
        private static volatile CounterSet[] emptyArrayCache;
        private int hasBits;
        private long longField1;
        private long longField2;
        private long longField3;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static CounterSet[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new CounterSet[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getLongField1() {
            return longField1;
        }

        public CounterSet setLongField1(long value) {
            longField1 = value;
            hasBits |= 0x1;
            return this;
        }

        public boolean hasLongField1() {
            return (hasBits & 0x1) != 0;
        }

        public CounterSet clearLongField1() {
            longField1 = 0L;
            hasBits &= ~0x1;
            return this;
        }

        public long getLongField2() {
            return longField2;
        }

        public CounterSet setLongField2(long value) {
            longField2 = value;
            hasBits |= 0x2;
            return this;
        }

        public boolean hasLongField2() {
            return (hasBits & 0x2) != 0;
        }

        public CounterSet clearLongField2() {
            longField2 = 0L;
            hasBits &= ~0x2;
            return this;
        }

        public long getLongField3() {
            return longField3;
        }

        /**
         * Field 3 uses bit 0x4. The bit stays set until clearLongField3 or clear, whatever value
         * is stored.
         */
        public CounterSet setLongField3(long value) {
            longField3 = value;
            hasBits |= 0x4;
            return this;
        }

        public boolean hasLongField3() {
            return (hasBits & 0x4) != 0;
        }

        public CounterSet clearLongField3() {
            longField3 = 0L;
            hasBits &= ~0x4;
            return this;
        }

        public CounterSet() {
            clear();
        }

        /**
         * Zeroes hasBits and all three values, then discards the cached size, so a reused instance
         * writes nothing until set again.
         */
        public CounterSet clear() {
            hasBits = 0;
            longField1 = 0L;
            longField2 = 0L;
            longField3 = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Emits at most three fields, in the order 1, 2, 3. Each present field costs one tag byte
         * plus 1 to 10 value bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeInt64(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeInt64(2, longField2);
            }
            if ((hasBits & 0x4) != 0) {
                output.writeInt64(3, longField3);
            }
            super.writeTo(output);
        }

        /**
         * With all three fields set to 0 the result is 6 bytes. With all three set to -1 it is 33,
         * as each negative value takes ten varint bytes after its tag.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, longField2);
            }
            if ((hasBits & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, longField3);
            }
            return size;
        }

        /**
         * Tag 24 is (3 << 3) | 0 for field 3. A field 3 sent as length-delimited, tag 26, is
         * skipped rather than read.
         */
        public CounterSet readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        longField1 = input.readInt64();
                        hasBits |= 0x1;
                        break;
                    case 16:
                        longField2 = input.readInt64();
                        hasBits |= 0x2;
                        break;
                    case 24:
                        longField3 = input.readInt64();
                        hasBits |= 0x4;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static CounterSet parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CounterSet(), data);
        }

        public static CounterSet parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CounterSet().readFrom(input);
        }
    }

    /**
     * Same field numbers, types, tags and bits as StatsDetail, but a separate class. Envelope
     * holds this one as field 27 and StatsDetail as field 31, and a change to either layout does
     * not carry over to the other.
     */
    public static final class StatsExtended extends MessageNano {
        private static volatile StatsExtended[] emptyArrayCache;
        private int hasBits;
        private long longField1;
        private long longField2;
        private long longField3;
        private long longField4;
        private long longField5;
        private byte[] bytesField6;
        private String stringField7;
        private boolean boolField8;
        private byte[] bytesField9;
        private long longField10;
        private long longField11;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static StatsExtended[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new StatsExtended[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getLongField1() {
            return longField1;
        }

        public StatsExtended setLongField1(long value) {
            longField1 = value;
            hasBits |= 0x1;
            return this;
        }

        public boolean hasLongField1() {
            return (hasBits & 0x1) != 0;
        }

        public StatsExtended clearLongField1() {
            longField1 = 0L;
            hasBits &= ~0x1;
            return this;
        }

        public long getLongField2() {
            return longField2;
        }

        public StatsExtended setLongField2(long value) {
            longField2 = value;
            hasBits |= 0x2;
            return this;
        }

        public boolean hasLongField2() {
            return (hasBits & 0x2) != 0;
        }

        public StatsExtended clearLongField2() {
            longField2 = 0L;
            hasBits &= ~0x2;
            return this;
        }

        public long getLongField3() {
            return longField3;
        }

        public StatsExtended setLongField3(long value) {
            longField3 = value;
            hasBits |= 0x4;
            return this;
        }

        public boolean hasLongField3() {
            return (hasBits & 0x4) != 0;
        }

        public StatsExtended clearLongField3() {
            longField3 = 0L;
            hasBits &= ~0x4;
            return this;
        }

        public long getLongField4() {
            return longField4;
        }

        public StatsExtended setLongField4(long value) {
            longField4 = value;
            hasBits |= 0x8;
            return this;
        }

        public boolean hasLongField4() {
            return (hasBits & 0x8) != 0;
        }

        public StatsExtended clearLongField4() {
            longField4 = 0L;
            hasBits &= ~0x8;
            return this;
        }

        public long getLongField5() {
            return longField5;
        }

        public StatsExtended setLongField5(long value) {
            longField5 = value;
            hasBits |= 0x10;
            return this;
        }

        public boolean hasLongField5() {
            return (hasBits & 0x10) != 0;
        }

        public StatsExtended clearLongField5() {
            longField5 = 0L;
            hasBits &= ~0x10;
            return this;
        }

        public byte[] getBytesField6() {
            return bytesField6;
        }

        /**
         * Null throws before any change. A non-null array, even an empty one, sets bit 0x20 and is
         * written as tag 50, a length and the bytes.
         */
        public StatsExtended setBytesField6(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bytesField6 = value;
            hasBits |= 0x20;
            return this;
        }

        public boolean hasBytesField6() {
            return (hasBits & 0x20) != 0;
        }

        public StatsExtended clearBytesField6() {
            bytesField6 = WireFormatNano.EMPTY_BYTES;
            hasBits &= ~0x20;
            return this;
        }

        public String getStringField7() {
            return stringField7;
        }

        /**
         * Sets bit 0x40. An empty string set here is still present and is written as tag 58 and a
         * zero length, while a cleared one is omitted.
         */
        public StatsExtended setStringField7(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            stringField7 = value;
            hasBits |= 0x40;
            return this;
        }

        public boolean hasStringField7() {
            return (hasBits & 0x40) != 0;
        }

        public StatsExtended clearStringField7() {
            stringField7 = "";
            hasBits &= ~0x40;
            return this;
        }

        public boolean getBoolField8() {
            return boolField8;
        }

        public StatsExtended setBoolField8(boolean value) {
            boolField8 = value;
            hasBits |= 0x80;
            return this;
        }

        public boolean hasBoolField8() {
            return (hasBits & 0x80) != 0;
        }

        public StatsExtended clearBoolField8() {
            boolField8 = false;
            hasBits &= ~0x80;
            return this;
        }

        public byte[] getBytesField9() {
            return bytesField9;
        }

        /**
         * Shares the array with the caller, as the other byte setters do. Bit 0x100 marks it
         * present.
         */
        public StatsExtended setBytesField9(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bytesField9 = value;
            hasBits |= 0x100;
            return this;
        }

        public boolean hasBytesField9() {
            return (hasBits & 0x100) != 0;
        }

        public StatsExtended clearBytesField9() {
            bytesField9 = WireFormatNano.EMPTY_BYTES;
            hasBits &= ~0x100;
            return this;
        }

        public long getLongField10() {
            return longField10;
        }

        public StatsExtended setLongField10(long value) {
            longField10 = value;
            hasBits |= 0x200;
            return this;
        }

        public boolean hasLongField10() {
            return (hasBits & 0x200) != 0;
        }

        public StatsExtended clearLongField10() {
            longField10 = 0L;
            hasBits &= ~0x200;
            return this;
        }

        public long getLongField11() {
            return longField11;
        }

        public StatsExtended setLongField11(long value) {
            longField11 = value;
            hasBits |= 0x400;
            return this;
        }

        public boolean hasLongField11() {
            return (hasBits & 0x400) != 0;
        }

        public StatsExtended clearLongField11() {
            longField11 = 0L;
            hasBits &= ~0x400;
            return this;
        }

        public StatsExtended() {
            clear();
        }

        /**
         * Resets all eleven fields and hasBits, so the instance writes nothing until a setter or
         * readFrom runs again.
         */
        public StatsExtended clear() {
            hasBits = 0;
            longField1 = 0L;
            longField2 = 0L;
            longField3 = 0L;
            longField4 = 0L;
            longField5 = 0L;
            bytesField6 = WireFormatNano.EMPTY_BYTES;
            stringField7 = "";
            boolField8 = false;
            bytesField9 = WireFormatNano.EMPTY_BYTES;
            longField10 = 0L;
            longField11 = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Order and conditions match computeSerializedSize below field for field. Both walk bits
         * 0x1 to 0x400 in field order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeInt64(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeInt64(2, longField2);
            }
            if ((hasBits & 0x4) != 0) {
                output.writeInt64(3, longField3);
            }
            if ((hasBits & 0x8) != 0) {
                output.writeInt64(4, longField4);
            }
            if ((hasBits & 0x10) != 0) {
                output.writeInt64(5, longField5);
            }
            if ((hasBits & 0x20) != 0) {
                output.writeBytes(6, bytesField6);
            }
            if ((hasBits & 0x40) != 0) {
                output.writeString(7, stringField7);
            }
            if ((hasBits & 0x80) != 0) {
                output.writeBool(8, boolField8);
            }
            if ((hasBits & 0x100) != 0) {
                output.writeBytes(9, bytesField9);
            }
            if ((hasBits & 0x200) != 0) {
                output.writeInt64(10, longField10);
            }
            if ((hasBits & 0x400) != 0) {
                output.writeInt64(11, longField11);
            }
            super.writeTo(output);
        }

        /**
         * Example: with only stringField7 = "hi" and longField10 = 1 set, the size is 4 + 2 = 6
         * bytes. That is tag 58, length 2 and two bytes, then tag 80 and one byte.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, longField2);
            }
            if ((hasBits & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, longField3);
            }
            if ((hasBits & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, longField4);
            }
            if ((hasBits & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, longField5);
            }
            if ((hasBits & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, bytesField6);
            }
            if ((hasBits & 0x40) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(7, stringField7);
            }
            if ((hasBits & 0x80) != 0) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(8, boolField8);
            }
            if ((hasBits & 0x100) != 0) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(9, bytesField9);
            }
            if ((hasBits & 0x200) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, longField10);
            }
            if ((hasBits & 0x400) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(11, longField11);
            }
            return size;
        }

        /**
         * Starts from the current state, so reading into an instance that already has fields set
         * keeps those the input does not contain. Use a fresh instance, or clear first, for a
         * clean parse. Tag 80 is field 10 and tag 88 is field 11.
         */
        public StatsExtended readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        longField1 = input.readInt64();
                        hasBits |= 0x1;
                        break;
                    case 16:
                        longField2 = input.readInt64();
                        hasBits |= 0x2;
                        break;
                    case 24:
                        longField3 = input.readInt64();
                        hasBits |= 0x4;
                        break;
                    case 32:
                        longField4 = input.readInt64();
                        hasBits |= 0x8;
                        break;
                    case 40:
                        longField5 = input.readInt64();
                        hasBits |= 0x10;
                        break;
                    case 50:
                        bytesField6 = input.readBytes();
                        hasBits |= 0x20;
                        break;
                    case 58:
                        stringField7 = input.readString();
                        hasBits |= 0x40;
                        break;
                    case 64:
                        boolField8 = input.readBool();
                        hasBits |= 0x80;
                        break;
                    case 74:
                        bytesField9 = input.readBytes();
                        hasBits |= 0x100;
                        break;
                    case 80:
                        longField10 = input.readInt64();
                        hasBits |= 0x200;
                        break;
                    case 88:
                        longField11 = input.readInt64();
                        hasBits |= 0x400;
                        break;
                    // As in the other classes, an end-group tag returns early and keeps the fields
                    // read so far.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static StatsExtended parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StatsExtended(), data);
        }

        public static StatsExtended parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StatsExtended().readFrom(input);
        }
    }

    /**
     * Two optional int64 fields with bits 0x1 and 0x2, laid out like StatsBrief and RangeInfo;
     * Envelope holds one as field 26.
     */
    public static final class TimePair extends MessageNano {
        private static volatile TimePair[] emptyArrayCache;
        private int hasBits;
        private long longField1;
        private long longField2;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static TimePair[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new TimePair[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getLongField1() {
            return longField1;
        }

        public TimePair setLongField1(long value) {
            longField1 = value;
            hasBits |= 0x1;
            return this;
        }

        public boolean hasLongField1() {
            return (hasBits & 0x1) != 0;
        }

        public TimePair clearLongField1() {
            longField1 = 0L;
            hasBits &= ~0x1;
            return this;
        }

        public long getLongField2() {
            return longField2;
        }

        /**
         * Bit 0x2 marks field 2. Larger values cost more bytes: 2^35 needs a 6-byte varint, so the
         * field then takes 7 bytes with its tag.
         */
        public TimePair setLongField2(long value) {
            longField2 = value;
            hasBits |= 0x2;
            return this;
        }

        public boolean hasLongField2() {
            return (hasBits & 0x2) != 0;
        }

        public TimePair clearLongField2() {
            longField2 = 0L;
            hasBits &= ~0x2;
            return this;
        }

        public TimePair() {
            clear();
        }

        /**
         * Discards both values, their bits and the cached size in one call.
         */
        public TimePair clear() {
            hasBits = 0;
            longField1 = 0L;
            longField2 = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Field 1 is written before field 2, whichever was set first.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeInt64(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeInt64(2, longField2);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, longField2);
            }
            return size;
        }

        /**
         * Tags 8 and 16. A value read this way sets the same bit the setter would, so
         * hasLongField1 reports true even when the value read is 0.
         */
        public TimePair readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        longField1 = input.readInt64();
                        hasBits |= 0x1;
                        break;
                    case 16:
                        longField2 = input.readInt64();
                        hasBits |= 0x2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static TimePair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TimePair(), data);
        }

        public static TimePair parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TimePair().readFrom(input);
        }
    }

    /**
     * Nine optional fields: int64 at 1 to 5 and 9, bytes at 6 and 8, and a string at 7. Bits run
     * from 0x1 to 0x100 in field order. Envelope holds one as field 25. The layout matches
     * StatsDetail up to field 7 and differs from field 8 on.
     */
    public static final class RecordInfo extends MessageNano {
        private static volatile RecordInfo[] emptyArrayCache;
        private int hasBits;
        private long longField1;
        private long longField2;
        private long longField3;
        private long longField4;
        private long longField5;
        private byte[] bytesField6;
        private String stringField7;
        /**
         * Never null, as with bytesField6: both start as EMPTY_BYTES and their setters reject
         * null.
         */
        private byte[] bytesField8;
        private long longField9;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static RecordInfo[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new RecordInfo[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getLongField1() {
            return longField1;
        }

        public RecordInfo setLongField1(long value) {
            longField1 = value;
            hasBits |= 0x1;
            return this;
        }

        public boolean hasLongField1() {
            return (hasBits & 0x1) != 0;
        }

        public RecordInfo clearLongField1() {
            longField1 = 0L;
            hasBits &= ~0x1;
            return this;
        }

        public long getLongField2() {
            return longField2;
        }

        public RecordInfo setLongField2(long value) {
            longField2 = value;
            hasBits |= 0x2;
            return this;
        }

        public boolean hasLongField2() {
            return (hasBits & 0x2) != 0;
        }

        public RecordInfo clearLongField2() {
            longField2 = 0L;
            hasBits &= ~0x2;
            return this;
        }

        public long getLongField3() {
            return longField3;
        }

        public RecordInfo setLongField3(long value) {
            longField3 = value;
            hasBits |= 0x4;
            return this;
        }

        public boolean hasLongField3() {
            return (hasBits & 0x4) != 0;
        }

        public RecordInfo clearLongField3() {
            longField3 = 0L;
            hasBits &= ~0x4;
            return this;
        }

        public long getLongField4() {
            return longField4;
        }

        public RecordInfo setLongField4(long value) {
            longField4 = value;
            hasBits |= 0x8;
            return this;
        }

        public boolean hasLongField4() {
            return (hasBits & 0x8) != 0;
        }

        public RecordInfo clearLongField4() {
            longField4 = 0L;
            hasBits &= ~0x8;
            return this;
        }

        public long getLongField5() {
            return longField5;
        }

        public RecordInfo setLongField5(long value) {
            longField5 = value;
            hasBits |= 0x10;
            return this;
        }

        public boolean hasLongField5() {
            return (hasBits & 0x10) != 0;
        }

        public RecordInfo clearLongField5() {
            longField5 = 0L;
            hasBits &= ~0x10;
            return this;
        }

        public byte[] getBytesField6() {
            return bytesField6;
        }

        public RecordInfo setBytesField6(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bytesField6 = value;
            hasBits |= 0x20;
            return this;
        }

        public boolean hasBytesField6() {
            return (hasBits & 0x20) != 0;
        }

        public RecordInfo clearBytesField6() {
            bytesField6 = WireFormatNano.EMPTY_BYTES;
            hasBits &= ~0x20;
            return this;
        }

        public String getStringField7() {
            return stringField7;
        }

        public RecordInfo setStringField7(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            stringField7 = value;
            hasBits |= 0x40;
            return this;
        }

        public boolean hasStringField7() {
            return (hasBits & 0x40) != 0;
        }

        public RecordInfo clearStringField7() {
            stringField7 = "";
            hasBits &= ~0x40;
            return this;
        }

        public byte[] getBytesField8() {
            return bytesField8;
        }

        /**
         * Field 8 here is bytes on bit 0x80, written with tag 66 = (8 << 3) | 2.
         */
        public RecordInfo setBytesField8(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bytesField8 = value;
            hasBits |= 0x80;
            return this;
        }

        public boolean hasBytesField8() {
            return (hasBits & 0x80) != 0;
        }

        public RecordInfo clearBytesField8() {
            bytesField8 = WireFormatNano.EMPTY_BYTES;
            hasBits &= ~0x80;
            return this;
        }

        public long getLongField9() {
            return longField9;
        }

        /**
         * Field 9 is an int64 on bit 0x100, the highest bit this class uses.
         */
        public RecordInfo setLongField9(long value) {
            longField9 = value;
            hasBits |= 0x100;
            return this;
        }

        public boolean hasLongField9() {
            return (hasBits & 0x100) != 0;
        }

        public RecordInfo clearLongField9() {
            longField9 = 0L;
            hasBits &= ~0x100;
            return this;
        }

        public RecordInfo() {
            clear();
        }

        /**
         * Resets all nine fields and their bits together, so has methods and getters agree
         * afterwards.
         */
        public RecordInfo clear() {
            hasBits = 0;
            longField1 = 0L;
            longField2 = 0L;
            longField3 = 0L;
            longField4 = 0L;
            longField5 = 0L;
            bytesField6 = WireFormatNano.EMPTY_BYTES;
            stringField7 = "";
            bytesField8 = WireFormatNano.EMPTY_BYTES;
            longField9 = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 9 in order when their bits are set. The two byte fields go out as
         * their length followed by the array contents.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeInt64(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeInt64(2, longField2);
            }
            if ((hasBits & 0x4) != 0) {
                output.writeInt64(3, longField3);
            }
            if ((hasBits & 0x8) != 0) {
                output.writeInt64(4, longField4);
            }
            if ((hasBits & 0x10) != 0) {
                output.writeInt64(5, longField5);
            }
            if ((hasBits & 0x20) != 0) {
                output.writeBytes(6, bytesField6);
            }
            if ((hasBits & 0x40) != 0) {
                output.writeString(7, stringField7);
            }
            if ((hasBits & 0x80) != 0) {
                output.writeBytes(8, bytesField8);
            }
            if ((hasBits & 0x100) != 0) {
                output.writeInt64(9, longField9);
            }
            super.writeTo(output);
        }

        /**
         * Example: with a 3-byte bytesField8 and longField9 = 7 set, the size is 5 + 2 = 7 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, longField2);
            }
            if ((hasBits & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, longField3);
            }
            if ((hasBits & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, longField4);
            }
            if ((hasBits & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, longField5);
            }
            if ((hasBits & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, bytesField6);
            }
            if ((hasBits & 0x40) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(7, stringField7);
            }
            if ((hasBits & 0x80) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, bytesField8);
            }
            if ((hasBits & 0x100) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, longField9);
            }
            return size;
        }

        /**
         * From field 8 on, the tags differ from StatsDetail: 66 for bytes field 8 and 72 for int64
         * field 9. A bool sent as field 8, tag 64, does not match and is skipped by the default
         * case.
         */
        public RecordInfo readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        longField1 = input.readInt64();
                        hasBits |= 0x1;
                        break;
                    case 16:
                        longField2 = input.readInt64();
                        hasBits |= 0x2;
                        break;
                    case 24:
                        longField3 = input.readInt64();
                        hasBits |= 0x4;
                        break;
                    case 32:
                        longField4 = input.readInt64();
                        hasBits |= 0x8;
                        break;
                    case 40:
                        longField5 = input.readInt64();
                        hasBits |= 0x10;
                        break;
                    case 50:
                        bytesField6 = input.readBytes();
                        hasBits |= 0x20;
                        break;
                    case 58:
                        stringField7 = input.readString();
                        hasBits |= 0x40;
                        break;
                    case 66:
                        bytesField8 = input.readBytes();
                        hasBits |= 0x80;
                        break;
                    case 72:
                        longField9 = input.readInt64();
                        hasBits |= 0x100;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RecordInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RecordInfo(), data);
        }

        public static RecordInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RecordInfo().readFrom(input);
        }
    }

    /**
     * Two optional int64 fields with bits 0x1 and 0x2; Envelope holds one as field 24. Unlike
     * Envelope's own name and code, an unset field here adds nothing to the size.
     */
    public static final class RangeInfo extends MessageNano {
        private static volatile RangeInfo[] emptyArrayCache;
        private int hasBits;
        private long longField1;
        private long longField2;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static RangeInfo[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new RangeInfo[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getLongField1() {
            return longField1;
        }

        public RangeInfo setLongField1(long value) {
            longField1 = value;
            hasBits |= 0x1;
            return this;
        }

        public boolean hasLongField1() {
            return (hasBits & 0x1) != 0;
        }

        public RangeInfo clearLongField1() {
            longField1 = 0L;
            hasBits &= ~0x1;
            return this;
        }

        public long getLongField2() {
            return longField2;
        }

        public RangeInfo setLongField2(long value) {
            longField2 = value;
            hasBits |= 0x2;
            return this;
        }

        public boolean hasLongField2() {
            return (hasBits & 0x2) != 0;
        }

        public RangeInfo clearLongField2() {
            longField2 = 0L;
            hasBits &= ~0x2;
            return this;
        }

        public RangeInfo() {
            clear();
        }

        /**
         * Zeroes both fields and their bits, and marks the cached size unknown.
         */
        public RangeInfo clear() {
            hasBits = 0;
            longField1 = 0L;
            longField2 = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeInt64(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeInt64(2, longField2);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, longField2);
            }
            return size;
        }

        /**
         * Tags 8 and 16 fill fields 1 and 2. Anything else is skipped, including a
         * length-delimited field 1 with tag 10.
         */
        public RangeInfo readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        longField1 = input.readInt64();
                        hasBits |= 0x1;
                        break;
                    case 16:
                        longField2 = input.readInt64();
                        hasBits |= 0x2;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RangeInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RangeInfo(), data);
        }

        public static RangeInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RangeInfo().readFrom(input);
        }
    }

    /**
     * Thirteen optional fields: int64 at 1 to 6, 12 and 13, bytes at 7 and 11, bools at 8 and 9,
     * and a string at 10. Bits run from 0x1 to 0x1000 in field order. Envelope holds one as field
     * 23. Fields 1 to 11 have the same numbers and types as ReportItem.
     */
    public static final class SessionInfo extends MessageNano {
        private static volatile SessionInfo[] emptyArrayCache;
        private int hasBits;
        private long longField1;
        private long longField2;
        private long longField3;
        private long longField4;
        private long longField5;
        private long longField6;
        /**
         * Never null after construction, since EMPTY_BYTES is the cleared value and the setter
         * rejects null. bytesField11 follows the same rule.
         */
        private byte[] bytesField7;
        private boolean boolField8;
        private boolean boolField9;
        private String stringField10;
        private byte[] bytesField11;
        private long longField12;
        private long longField13;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static SessionInfo[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new SessionInfo[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getLongField1() {
            return longField1;
        }

        public SessionInfo setLongField1(long value) {
            longField1 = value;
            hasBits |= 0x1;
            return this;
        }

        public boolean hasLongField1() {
            return (hasBits & 0x1) != 0;
        }

        public SessionInfo clearLongField1() {
            longField1 = 0L;
            hasBits &= ~0x1;
            return this;
        }

        public long getLongField2() {
            return longField2;
        }

        public SessionInfo setLongField2(long value) {
            longField2 = value;
            hasBits |= 0x2;
            return this;
        }

        public boolean hasLongField2() {
            return (hasBits & 0x2) != 0;
        }

        public SessionInfo clearLongField2() {
            longField2 = 0L;
            hasBits &= ~0x2;
            return this;
        }

        public long getLongField3() {
            return longField3;
        }

        public SessionInfo setLongField3(long value) {
            longField3 = value;
            hasBits |= 0x4;
            return this;
        }

        public boolean hasLongField3() {
            return (hasBits & 0x4) != 0;
        }

        public SessionInfo clearLongField3() {
            longField3 = 0L;
            hasBits &= ~0x4;
            return this;
        }

        public long getLongField4() {
            return longField4;
        }

        public SessionInfo setLongField4(long value) {
            longField4 = value;
            hasBits |= 0x8;
            return this;
        }

        public boolean hasLongField4() {
            return (hasBits & 0x8) != 0;
        }

        public SessionInfo clearLongField4() {
            longField4 = 0L;
            hasBits &= ~0x8;
            return this;
        }

        public long getLongField5() {
            return longField5;
        }

        public SessionInfo setLongField5(long value) {
            longField5 = value;
            hasBits |= 0x10;
            return this;
        }

        public boolean hasLongField5() {
            return (hasBits & 0x10) != 0;
        }

        public SessionInfo clearLongField5() {
            longField5 = 0L;
            hasBits &= ~0x10;
            return this;
        }

        public long getLongField6() {
            return longField6;
        }

        public SessionInfo setLongField6(long value) {
            longField6 = value;
            hasBits |= 0x20;
            return this;
        }

        public boolean hasLongField6() {
            return (hasBits & 0x20) != 0;
        }

        public SessionInfo clearLongField6() {
            longField6 = 0L;
            hasBits &= ~0x20;
            return this;
        }

        public byte[] getBytesField7() {
            return bytesField7;
        }

        /**
         * Field 7 here is bytes, not a string as in StatsDetail. Its tag 58 is the same, but the
         * contents are read back with readBytes and are not decoded as UTF-8.
         */
        public SessionInfo setBytesField7(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bytesField7 = value;
            hasBits |= 0x40;
            return this;
        }

        public boolean hasBytesField7() {
            return (hasBits & 0x40) != 0;
        }

        public SessionInfo clearBytesField7() {
            bytesField7 = WireFormatNano.EMPTY_BYTES;
            hasBits &= ~0x40;
            return this;
        }

        public boolean getBoolField8() {
            return boolField8;
        }

        public SessionInfo setBoolField8(boolean value) {
            boolField8 = value;
            hasBits |= 0x80;
            return this;
        }

        public boolean hasBoolField8() {
            return (hasBits & 0x80) != 0;
        }

        public SessionInfo clearBoolField8() {
            boolField8 = false;
            hasBits &= ~0x80;
            return this;
        }

        public boolean getBoolField9() {
            return boolField9;
        }

        /**
         * Bit 0x100. Field 9 is a bool written with tag 72, followed by one byte of 0 or 1.
         */
        public SessionInfo setBoolField9(boolean value) {
            boolField9 = value;
            hasBits |= 0x100;
            return this;
        }

        public boolean hasBoolField9() {
            return (hasBits & 0x100) != 0;
        }

        public SessionInfo clearBoolField9() {
            boolField9 = false;
            hasBits &= ~0x100;
            return this;
        }

        public String getStringField10() {
            return stringField10;
        }

        /**
         * Null throws. A set string is written as tag 82 followed by its UTF-8 length and bytes.
         */
        public SessionInfo setStringField10(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            stringField10 = value;
            hasBits |= 0x200;
            return this;
        }

        public boolean hasStringField10() {
            return (hasBits & 0x200) != 0;
        }

        public SessionInfo clearStringField10() {
            stringField10 = "";
            hasBits &= ~0x200;
            return this;
        }

        public byte[] getBytesField11() {
            return bytesField11;
        }

        public SessionInfo setBytesField11(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bytesField11 = value;
            hasBits |= 0x400;
            return this;
        }

        public boolean hasBytesField11() {
            return (hasBits & 0x400) != 0;
        }

        public SessionInfo clearBytesField11() {
            bytesField11 = WireFormatNano.EMPTY_BYTES;
            hasBits &= ~0x400;
            return this;
        }

        public long getLongField12() {
            return longField12;
        }

        public SessionInfo setLongField12(long value) {
            longField12 = value;
            hasBits |= 0x800;
            return this;
        }

        public boolean hasLongField12() {
            return (hasBits & 0x800) != 0;
        }

        public SessionInfo clearLongField12() {
            longField12 = 0L;
            hasBits &= ~0x800;
            return this;
        }

        public long getLongField13() {
            return longField13;
        }

        /**
         * Bit 0x1000 is the highest one used, so only the thirteen low bits of hasBits ever
         * change.
         */
        public SessionInfo setLongField13(long value) {
            longField13 = value;
            hasBits |= 0x1000;
            return this;
        }

        public boolean hasLongField13() {
            return (hasBits & 0x1000) != 0;
        }

        public SessionInfo clearLongField13() {
            longField13 = 0L;
            hasBits &= ~0x1000;
            return this;
        }

        public SessionInfo() {
            clear();
        }

        /**
         * Resets all thirteen fields and hasBits, and marks the cached size unknown.
         */
        public SessionInfo clear() {
            hasBits = 0;
            longField1 = 0L;
            longField2 = 0L;
            longField3 = 0L;
            longField4 = 0L;
            longField5 = 0L;
            longField6 = 0L;
            bytesField7 = WireFormatNano.EMPTY_BYTES;
            boolField8 = false;
            boolField9 = false;
            stringField10 = "";
            bytesField11 = WireFormatNano.EMPTY_BYTES;
            longField12 = 0L;
            longField13 = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes present fields in number order. Fields 12 and 13 come last even when they were
         * set first.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeInt64(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeInt64(2, longField2);
            }
            if ((hasBits & 0x4) != 0) {
                output.writeInt64(3, longField3);
            }
            if ((hasBits & 0x8) != 0) {
                output.writeInt64(4, longField4);
            }
            if ((hasBits & 0x10) != 0) {
                output.writeInt64(5, longField5);
            }
            if ((hasBits & 0x20) != 0) {
                output.writeInt64(6, longField6);
            }
            if ((hasBits & 0x40) != 0) {
                output.writeBytes(7, bytesField7);
            }
            if ((hasBits & 0x80) != 0) {
                output.writeBool(8, boolField8);
            }
            if ((hasBits & 0x100) != 0) {
                output.writeBool(9, boolField9);
            }
            if ((hasBits & 0x200) != 0) {
                output.writeString(10, stringField10);
            }
            if ((hasBits & 0x400) != 0) {
                output.writeBytes(11, bytesField11);
            }
            if ((hasBits & 0x800) != 0) {
                output.writeInt64(12, longField12);
            }
            if ((hasBits & 0x1000) != 0) {
                output.writeInt64(13, longField13);
            }
            super.writeTo(output);
        }

        /**
         * Example: all thirteen fields set to zero, false or empty still cost 2 bytes each (one
         * tag byte plus one byte of value or zero length), for 26 bytes in total.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, longField2);
            }
            if ((hasBits & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, longField3);
            }
            if ((hasBits & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, longField4);
            }
            if ((hasBits & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, longField5);
            }
            if ((hasBits & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, longField6);
            }
            if ((hasBits & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, bytesField7);
            }
            if ((hasBits & 0x80) != 0) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(8, boolField8);
            }
            if ((hasBits & 0x100) != 0) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(9, boolField9);
            }
            if ((hasBits & 0x200) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(10, stringField10);
            }
            if ((hasBits & 0x400) != 0) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(11, bytesField11);
            }
            if ((hasBits & 0x800) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(12, longField12);
            }
            if ((hasBits & 0x1000) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(13, longField13);
            }
            return size;
        }

        /**
         * Tags: 48 for int64 field 6, 58 for bytes field 7, 64 and 72 for bools 8 and 9, 82 for
         * string 10, 90 for bytes 11, and 96 and 104 for int64 fields 12 and 13. readBool treats
         * any nonzero varint as true.
         */
        public SessionInfo readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        longField1 = input.readInt64();
                        hasBits |= 0x1;
                        break;
                    case 16:
                        longField2 = input.readInt64();
                        hasBits |= 0x2;
                        break;
                    case 24:
                        longField3 = input.readInt64();
                        hasBits |= 0x4;
                        break;
                    case 32:
                        longField4 = input.readInt64();
                        hasBits |= 0x8;
                        break;
                    case 40:
                        longField5 = input.readInt64();
                        hasBits |= 0x10;
                        break;
                    case 48:
                        longField6 = input.readInt64();
                        hasBits |= 0x20;
                        break;
                    case 58:
                        bytesField7 = input.readBytes();
                        hasBits |= 0x40;
                        break;
                    case 64:
                        boolField8 = input.readBool();
                        hasBits |= 0x80;
                        break;
                    case 72:
                        boolField9 = input.readBool();
                        hasBits |= 0x100;
                        break;
                    case 82:
                        stringField10 = input.readString();
                        hasBits |= 0x200;
                        break;
                    case 90:
                        bytesField11 = input.readBytes();
                        hasBits |= 0x400;
                        break;
                    case 96:
                        longField12 = input.readInt64();
                        hasBits |= 0x800;
                        break;
                    case 104:
                        longField13 = input.readInt64();
                        hasBits |= 0x1000;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SessionInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SessionInfo(), data);
        }

        public static SessionInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SessionInfo().readFrom(input);
        }
    }

    /**
     * One optional int64 field with bit 0x1; Envelope holds one as field 22. Unset it is zero
     * bytes, and set to 1 it is 2 bytes. Inside an Envelope the field then costs 5 bytes, with its
     * two-byte tag and one-byte length.
     */
    public static final class SingleValue extends MessageNano {
        private static volatile SingleValue[] emptyArrayCache;
        private int hasBits;
        private long longField1;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static SingleValue[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new SingleValue[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getLongField1() {
            return longField1;
        }

        /**
         * Setting 0 still marks the field present, so it is written as tag 8 and a zero byte.
         */
        public SingleValue setLongField1(long value) {
            longField1 = value;
            hasBits |= 0x1;
            return this;
        }

        public boolean hasLongField1() {
            return (hasBits & 0x1) != 0;
        }

        public SingleValue clearLongField1() {
            longField1 = 0L;
            hasBits &= ~0x1;
            return this;
        }

        public SingleValue() {
            clear();
        }

        /**
         * Clears the value, the bit and the cached size.
         */
        public SingleValue clear() {
            hasBits = 0;
            longField1 = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeInt64(1, longField1);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, longField1);
            }
            return size;
        }

        /**
         * Only tag 8 is recognized. Any other field is skipped, so data written with more fields
         * parses down to field 1 alone.
         */
        public SingleValue readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        longField1 = input.readInt64();
                        hasBits |= 0x1;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SingleValue parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SingleValue(), data);
        }

        public static SingleValue parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SingleValue().readFrom(input);
        }
    }

    /**
     * Eleven optional fields with the same numbers, types, tags and bits as SessionInfo's fields 1
     * to 11, and no fields 12 or 13; Envelope holds one as field 21. Data carrying tags 96 or 104
     * is skipped here.
     */
    public static final class ReportItem extends MessageNano {
        private static volatile ReportItem[] emptyArrayCache;
        private int hasBits;
        private long longField1;
        private long longField2;
        private long longField3;
        private long longField4;
        private long longField5;
        private long longField6;
        /**
         * Never null: it starts as EMPTY_BYTES, and its setter rejects null, as does the setter
         * for bytesField11.
         */
        private byte[] bytesField7;
        private boolean boolField8;
        private boolean boolField9;
        private String stringField10;
        private byte[] bytesField11;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static ReportItem[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new ReportItem[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getLongField1() {
            return longField1;
        }

        public ReportItem setLongField1(long value) {
            longField1 = value;
            hasBits |= 0x1;
            return this;
        }

        public boolean hasLongField1() {
            return (hasBits & 0x1) != 0;
        }

        public ReportItem clearLongField1() {
            longField1 = 0L;
            hasBits &= ~0x1;
            return this;
        }

        public long getLongField2() {
            return longField2;
        }

        public ReportItem setLongField2(long value) {
            longField2 = value;
            hasBits |= 0x2;
            return this;
        }

        public boolean hasLongField2() {
            return (hasBits & 0x2) != 0;
        }

        public ReportItem clearLongField2() {
            longField2 = 0L;
            hasBits &= ~0x2;
            return this;
        }

        public long getLongField3() {
            return longField3;
        }

        public ReportItem setLongField3(long value) {
            longField3 = value;
            hasBits |= 0x4;
            return this;
        }

        public boolean hasLongField3() {
            return (hasBits & 0x4) != 0;
        }

        public ReportItem clearLongField3() {
            longField3 = 0L;
            hasBits &= ~0x4;
            return this;
        }

        public long getLongField4() {
            return longField4;
        }

        public ReportItem setLongField4(long value) {
            longField4 = value;
            hasBits |= 0x8;
            return this;
        }

        public boolean hasLongField4() {
            return (hasBits & 0x8) != 0;
        }

        public ReportItem clearLongField4() {
            longField4 = 0L;
            hasBits &= ~0x8;
            return this;
        }

        public long getLongField5() {
            return longField5;
        }

        public ReportItem setLongField5(long value) {
            longField5 = value;
            hasBits |= 0x10;
            return this;
        }

        public boolean hasLongField5() {
            return (hasBits & 0x10) != 0;
        }

        public ReportItem clearLongField5() {
            longField5 = 0L;
            hasBits &= ~0x10;
            return this;
        }

        public long getLongField6() {
            return longField6;
        }

        public ReportItem setLongField6(long value) {
            longField6 = value;
            hasBits |= 0x20;
            return this;
        }

        public boolean hasLongField6() {
            return (hasBits & 0x20) != 0;
        }

        public ReportItem clearLongField6() {
            longField6 = 0L;
            hasBits &= ~0x20;
            return this;
        }

        public byte[] getBytesField7() {
            return bytesField7;
        }

        /**
         * Stores the caller's array without copying it and sets bit 0x40. An empty array counts as
         * present and costs 2 bytes.
         */
        public ReportItem setBytesField7(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bytesField7 = value;
            hasBits |= 0x40;
            return this;
        }

        public boolean hasBytesField7() {
            return (hasBits & 0x40) != 0;
        }

        public ReportItem clearBytesField7() {
            bytesField7 = WireFormatNano.EMPTY_BYTES;
            hasBits &= ~0x40;
            return this;
        }

        public boolean getBoolField8() {
            return boolField8;
        }

        public ReportItem setBoolField8(boolean value) {
            boolField8 = value;
            hasBits |= 0x80;
            return this;
        }

        public boolean hasBoolField8() {
            return (hasBits & 0x80) != 0;
        }

        public ReportItem clearBoolField8() {
            boolField8 = false;
            hasBits &= ~0x80;
            return this;
        }

        public boolean getBoolField9() {
            return boolField9;
        }

        public ReportItem setBoolField9(boolean value) {
            boolField9 = value;
            hasBits |= 0x100;
            return this;
        }

        public boolean hasBoolField9() {
            return (hasBits & 0x100) != 0;
        }

        public ReportItem clearBoolField9() {
            boolField9 = false;
            hasBits &= ~0x100;
            return this;
        }

        public String getStringField10() {
            return stringField10;
        }

        /**
         * Null throws. Bit 0x200 marks the string present, even when it is empty.
         */
        public ReportItem setStringField10(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            stringField10 = value;
            hasBits |= 0x200;
            return this;
        }

        public boolean hasStringField10() {
            return (hasBits & 0x200) != 0;
        }

        public ReportItem clearStringField10() {
            stringField10 = "";
            hasBits &= ~0x200;
            return this;
        }

        public byte[] getBytesField11() {
            return bytesField11;
        }

        public ReportItem setBytesField11(byte[] value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bytesField11 = value;
            hasBits |= 0x400;
            return this;
        }

        public boolean hasBytesField11() {
            return (hasBits & 0x400) != 0;
        }

        public ReportItem clearBytesField11() {
            bytesField11 = WireFormatNano.EMPTY_BYTES;
            hasBits &= ~0x400;
            return this;
        }

        public ReportItem() {
            clear();
        }

        /**
         * Resets all eleven fields and hasBits, so a reused instance writes nothing until set
         * again.
         */
        public ReportItem clear() {
            hasBits = 0;
            longField1 = 0L;
            longField2 = 0L;
            longField3 = 0L;
            longField4 = 0L;
            longField5 = 0L;
            longField6 = 0L;
            bytesField7 = WireFormatNano.EMPTY_BYTES;
            boolField8 = false;
            boolField9 = false;
            stringField10 = "";
            bytesField11 = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        /**
         * Mirrors SessionInfo's writeTo for fields 1 to 11, so both classes produce identical
         * bytes for the same values in those fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeInt64(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeInt64(2, longField2);
            }
            if ((hasBits & 0x4) != 0) {
                output.writeInt64(3, longField3);
            }
            if ((hasBits & 0x8) != 0) {
                output.writeInt64(4, longField4);
            }
            if ((hasBits & 0x10) != 0) {
                output.writeInt64(5, longField5);
            }
            if ((hasBits & 0x20) != 0) {
                output.writeInt64(6, longField6);
            }
            if ((hasBits & 0x40) != 0) {
                output.writeBytes(7, bytesField7);
            }
            if ((hasBits & 0x80) != 0) {
                output.writeBool(8, boolField8);
            }
            if ((hasBits & 0x100) != 0) {
                output.writeBool(9, boolField9);
            }
            if ((hasBits & 0x200) != 0) {
                output.writeString(10, stringField10);
            }
            if ((hasBits & 0x400) != 0) {
                output.writeBytes(11, bytesField11);
            }
            super.writeTo(output);
        }

        /**
         * Example: longField6 = 1 and boolField9 = true give 2 + 2 = 4 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, longField2);
            }
            if ((hasBits & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, longField3);
            }
            if ((hasBits & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, longField4);
            }
            if ((hasBits & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, longField5);
            }
            if ((hasBits & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, longField6);
            }
            if ((hasBits & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, bytesField7);
            }
            if ((hasBits & 0x80) != 0) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(8, boolField8);
            }
            if ((hasBits & 0x100) != 0) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(9, boolField9);
            }
            if ((hasBits & 0x200) != 0) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(10, stringField10);
            }
            if ((hasBits & 0x400) != 0) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(11, bytesField11);
            }
            return size;
        }

        /**
         * Each case sets the same bit its setter would. Fields read earlier in the stream stay set
         * unless a later tag for the same field overwrites them.
         */
        public ReportItem readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        longField1 = input.readInt64();
                        hasBits |= 0x1;
                        break;
                    case 16:
                        longField2 = input.readInt64();
                        hasBits |= 0x2;
                        break;
                    case 24:
                        longField3 = input.readInt64();
                        hasBits |= 0x4;
                        break;
                    case 32:
                        longField4 = input.readInt64();
                        hasBits |= 0x8;
                        break;
                    case 40:
                        longField5 = input.readInt64();
                        hasBits |= 0x10;
                        break;
                    case 48:
                        longField6 = input.readInt64();
                        hasBits |= 0x20;
                        break;
                    case 58:
                        bytesField7 = input.readBytes();
                        hasBits |= 0x40;
                        break;
                    case 64:
                        boolField8 = input.readBool();
                        hasBits |= 0x80;
                        break;
                    case 72:
                        boolField9 = input.readBool();
                        hasBits |= 0x100;
                        break;
                    case 82:
                        stringField10 = input.readString();
                        hasBits |= 0x200;
                        break;
                    case 90:
                        bytesField11 = input.readBytes();
                        hasBits |= 0x400;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ReportItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ReportItem(), data);
        }

        public static ReportItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ReportItem().readFrom(input);
        }
    }

    /**
     * Four optional int64 fields numbered 1 to 4 and two optional floats at 5 and 6, with bits 0x1
     * to 0x20; Envelope holds one as field 20. Floats use wire type 5, four fixed little-endian
     * bytes, so each present float costs 5 bytes whatever its value.
     */
    public static final class FloatStats extends MessageNano {
        private static volatile FloatStats[] emptyArrayCache;
        private int hasBits;
        private long longField1;
        private long longField2;
        private long longField3;
        private long longField4;
        private float floatField5;
        private float floatField6;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static FloatStats[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new FloatStats[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getLongField1() {
            return longField1;
        }

        public FloatStats setLongField1(long value) {
            longField1 = value;
            hasBits |= 0x1;
            return this;
        }

        public boolean hasLongField1() {
            return (hasBits & 0x1) != 0;
        }

        public FloatStats clearLongField1() {
            longField1 = 0L;
            hasBits &= ~0x1;
            return this;
        }

        public long getLongField2() {
            return longField2;
        }

        public FloatStats setLongField2(long value) {
            longField2 = value;
            hasBits |= 0x2;
            return this;
        }

        public boolean hasLongField2() {
            return (hasBits & 0x2) != 0;
        }

        public FloatStats clearLongField2() {
            longField2 = 0L;
            hasBits &= ~0x2;
            return this;
        }

        public long getLongField3() {
            return longField3;
        }

        public FloatStats setLongField3(long value) {
            longField3 = value;
            hasBits |= 0x4;
            return this;
        }

        public boolean hasLongField3() {
            return (hasBits & 0x4) != 0;
        }

        public FloatStats clearLongField3() {
            longField3 = 0L;
            hasBits &= ~0x4;
            return this;
        }

        public long getLongField4() {
            return longField4;
        }

        public FloatStats setLongField4(long value) {
            longField4 = value;
            hasBits |= 0x8;
            return this;
        }

        public boolean hasLongField4() {
            return (hasBits & 0x8) != 0;
        }

        public FloatStats clearLongField4() {
            longField4 = 0L;
            hasBits &= ~0x8;
            return this;
        }

        public float getFloatField5() {
            return floatField5;
        }

        /**
         * Accepts any float, including NaN and infinities, which writeFloat stores as four IEEE
         * 754 bytes. Bit 0x10 marks it present.
         */
        public FloatStats setFloatField5(float value) {
            floatField5 = value;
            hasBits |= 0x10;
            return this;
        }

        public boolean hasFloatField5() {
            return (hasBits & 0x10) != 0;
        }

        public FloatStats clearFloatField5() {
            floatField5 = 0f;
            hasBits &= ~0x10;
            return this;
        }

        public float getFloatField6() {
            return floatField6;
        }

        public FloatStats setFloatField6(float value) {
            floatField6 = value;
            hasBits |= 0x20;
            return this;
        }

        public boolean hasFloatField6() {
            return (hasBits & 0x20) != 0;
        }

        /**
         * Resets to 0f, the same value clear uses.
         */
        public FloatStats clearFloatField6() {
            floatField6 = 0f;
            hasBits &= ~0x20;
            return this;
        }

        public FloatStats() {
            clear();
        }

        /**
         * Zeroes the four longs and two floats, then clears every bit and the cached size.
         */
        public FloatStats clear() {
            hasBits = 0;
            longField1 = 0L;
            longField2 = 0L;
            longField3 = 0L;
            longField4 = 0L;
            floatField5 = 0.0f;
            floatField6 = 0.0f;
            cachedSize = -1;
            return this;
        }

        /**
         * The float fields are written last, after fields 1 to 4, with fixed-width encoding.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeInt64(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeInt64(2, longField2);
            }
            if ((hasBits & 0x4) != 0) {
                output.writeInt64(3, longField3);
            }
            if ((hasBits & 0x8) != 0) {
                output.writeInt64(4, longField4);
            }
            if ((hasBits & 0x10) != 0) {
                output.writeFloat(5, floatField5);
            }
            if ((hasBits & 0x20) != 0) {
                output.writeFloat(6, floatField6);
            }
            super.writeTo(output);
        }

        /**
         * Example: longField1 = 1 and floatField5 = 2.5f give 2 + 5 = 7 bytes. A float costs the
         * same 5 bytes whether it is 0 or very large.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, longField2);
            }
            if ((hasBits & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, longField3);
            }
            if ((hasBits & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, longField4);
            }
            if ((hasBits & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(5, floatField5);
            }
            if ((hasBits & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeFloatSize(6, floatField6);
            }
            return size;
        }

        /**
         * Tags 45 = (5 << 3) | 5 and 53 = (6 << 3) | 5 select the fixed 32-bit wire type. A float
         * field sent as a varint would arrive as tag 40 and be skipped.
         */
        public FloatStats readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        longField1 = input.readInt64();
                        hasBits |= 0x1;
                        break;
                    case 16:
                        longField2 = input.readInt64();
                        hasBits |= 0x2;
                        break;
                    case 24:
                        longField3 = input.readInt64();
                        hasBits |= 0x4;
                        break;
                    case 32:
                        longField4 = input.readInt64();
                        hasBits |= 0x8;
                        break;
                    case 45:
                        floatField5 = input.readFloat();
                        hasBits |= 0x10;
                        break;
                    case 53:
                        floatField6 = input.readFloat();
                        hasBits |= 0x20;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static FloatStats parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FloatStats(), data);
        }

        public static FloatStats parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FloatStats().readFrom(input);
        }
    }

    /**
     * Seven optional int64 fields numbered 1 to 7, with bits 0x1 to 0x40. None of Envelope's
     * fields has this type, so Envelope.readFrom never creates one.
     */
    public static final class SevenCounter extends MessageNano {
        private static volatile SevenCounter[] emptyArrayCache;
        private int hasBits;
        private long longField1;
        private long longField2;
        private long longField3;
        private long longField4;
        private long longField5;
        private long longField6;
        private long longField7;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFrom(input);
        }

        public static SevenCounter[] emptyArray() {
            if (emptyArrayCache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (emptyArrayCache == null) {
                        emptyArrayCache = new SevenCounter[0];
                    }
                }
            }
            return emptyArrayCache;
        }

        public long getLongField1() {
            return longField1;
        }

        public SevenCounter setLongField1(long value) {
            longField1 = value;
            hasBits |= 0x1;
            return this;
        }

        public boolean hasLongField1() {
            return (hasBits & 0x1) != 0;
        }

        public SevenCounter clearLongField1() {
            longField1 = 0L;
            hasBits &= ~0x1;
            return this;
        }

        public long getLongField2() {
            return longField2;
        }

        public SevenCounter setLongField2(long value) {
            longField2 = value;
            hasBits |= 0x2;
            return this;
        }

        public boolean hasLongField2() {
            return (hasBits & 0x2) != 0;
        }

        public SevenCounter clearLongField2() {
            longField2 = 0L;
            hasBits &= ~0x2;
            return this;
        }

        public long getLongField3() {
            return longField3;
        }

        public SevenCounter setLongField3(long value) {
            longField3 = value;
            hasBits |= 0x4;
            return this;
        }

        public boolean hasLongField3() {
            return (hasBits & 0x4) != 0;
        }

        public SevenCounter clearLongField3() {
            longField3 = 0L;
            hasBits &= ~0x4;
            return this;
        }

        public long getLongField4() {
            return longField4;
        }

        public SevenCounter setLongField4(long value) {
            longField4 = value;
            hasBits |= 0x8;
            return this;
        }

        public boolean hasLongField4() {
            return (hasBits & 0x8) != 0;
        }

        public SevenCounter clearLongField4() {
            longField4 = 0L;
            hasBits &= ~0x8;
            return this;
        }

        public long getLongField5() {
            return longField5;
        }

        public SevenCounter setLongField5(long value) {
            longField5 = value;
            hasBits |= 0x10;
            return this;
        }

        public boolean hasLongField5() {
            return (hasBits & 0x10) != 0;
        }

        public SevenCounter clearLongField5() {
            longField5 = 0L;
            hasBits &= ~0x10;
            return this;
        }

        public long getLongField6() {
            return longField6;
        }

        public SevenCounter setLongField6(long value) {
            longField6 = value;
            hasBits |= 0x20;
            return this;
        }

        public boolean hasLongField6() {
            return (hasBits & 0x20) != 0;
        }

        public SevenCounter clearLongField6() {
            longField6 = 0L;
            hasBits &= ~0x20;
            return this;
        }

        public long getLongField7() {
            return longField7;
        }

        /**
         * Bit 0x40 is the highest this class uses. Field 7 is written with tag 56.
         */
        public SevenCounter setLongField7(long value) {
            longField7 = value;
            hasBits |= 0x40;
            return this;
        }

        public boolean hasLongField7() {
            return (hasBits & 0x40) != 0;
        }

        public SevenCounter clearLongField7() {
            longField7 = 0L;
            hasBits &= ~0x40;
            return this;
        }

        public SevenCounter() {
            clear();
        }

        /**
         * Zeroes all seven fields and their bits, and marks the cached size unknown.
         */
        public SevenCounter clear() {
            hasBits = 0;
            longField1 = 0L;
            longField2 = 0L;
            longField3 = 0L;
            longField4 = 0L;
            longField5 = 0L;
            longField6 = 0L;
            longField7 = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 7 in order when their bits are set. Each costs one tag byte plus 1 to
         * 10 value bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if ((hasBits & 0x1) != 0) {
                output.writeInt64(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                output.writeInt64(2, longField2);
            }
            if ((hasBits & 0x4) != 0) {
                output.writeInt64(3, longField3);
            }
            if ((hasBits & 0x8) != 0) {
                output.writeInt64(4, longField4);
            }
            if ((hasBits & 0x10) != 0) {
                output.writeInt64(5, longField5);
            }
            if ((hasBits & 0x20) != 0) {
                output.writeInt64(6, longField6);
            }
            if ((hasBits & 0x40) != 0) {
                output.writeInt64(7, longField7);
            }
            super.writeTo(output);
        }

        /**
         * With all seven fields set to 0 the result is 14 bytes. With all set to -1 it is 77, as
         * each negative value takes ten varint bytes after its tag.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, longField1);
            }
            if ((hasBits & 0x2) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, longField2);
            }
            if ((hasBits & 0x4) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, longField3);
            }
            if ((hasBits & 0x8) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, longField4);
            }
            if ((hasBits & 0x10) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, longField5);
            }
            if ((hasBits & 0x20) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, longField6);
            }
            if ((hasBits & 0x40) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, longField7);
            }
            return size;
        }

        /**
         * Tags 8 through 56 are field numbers 1 to 7 shifted left by three with wire type 0. A
         * repeated tag overwrites the earlier value.
         */
        public SevenCounter readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        longField1 = input.readInt64();
                        hasBits |= 0x1;
                        break;
                    case 16:
                        longField2 = input.readInt64();
                        hasBits |= 0x2;
                        break;
                    case 24:
                        longField3 = input.readInt64();
                        hasBits |= 0x4;
                        break;
                    case 32:
                        longField4 = input.readInt64();
                        hasBits |= 0x8;
                        break;
                    case 40:
                        longField5 = input.readInt64();
                        hasBits |= 0x10;
                        break;
                    case 48:
                        longField6 = input.readInt64();
                        hasBits |= 0x20;
                        break;
                    case 56:
                        longField7 = input.readInt64();
                        hasBits |= 0x40;
                        break;
                    default:
                        // An unknown tag is skipped and parsing goes on. Only an end-group tag
                        // stops the read early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses into a fresh instance, so hasBits afterwards records exactly the fields present
         * in the data.
         */
        public static SevenCounter parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SevenCounter(), data);
        }

        public static SevenCounter parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SevenCounter().readFrom(input);
        }
    }
}
