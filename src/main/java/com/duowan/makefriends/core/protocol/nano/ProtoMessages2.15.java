package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.a;
import com.google.protobuf.nano.g;
import com.google.protobuf.nano.k;
import com.google.protobuf.nano.n;

import java.io.IOException;

/**
 * Classes nested in an interface are implicitly public and static, so each message type here is
 * created without any outer instance.
 */
public interface ProtoMessages2 {

    /**
     * A message with no fields of its own. mergeFrom keeps nothing it reads, so a parsed instance
     * ends in the same state as a freshly constructed one.
     */
    final class EmptyRequest2 extends k {
        /**
         * volatile is what lets the unlocked check in getCache see a fully built array. Without
         * it, a thread could read the reference before the array it points to is visible.
         */
        private static volatile EmptyRequest2[] cache;

        /**
         * Delegates to mergeFrom so that parsing through the k type runs this class's own loop.
         */
        @Override
        public k io(a input) throws IOException {
            return mergeFrom(input);
        }

        /**
         * Lazily creates one shared zero-length array. A length-0 array has no slots to change, so
         * every caller can be handed the same instance.
         */
        public static EmptyRequest2[] getCache() {
            // The first check runs without the lock, so once cache is set no later call takes the
            // monitor.
            if (cache == null) {
                // EmptyReply synchronizes on the same g.hk monitor, so the first calls of both
                // classes are serialized against each other as well.
                synchronized (g.hk) {
                    // The second check is needed because another thread may have set cache while
                    // this one waited for the lock. Without it two arrays could be built, and
                    // callers would not all get the same instance.
                    if (cache == null) {
                        cache = new EmptyRequest2[0];
                    }
                }
            }
            return cache;
        }

        /**
         * The constructor runs resetFields, so a new instance starts in exactly the state that
         * resetFields produces.
         */
        public EmptyRequest2() {
            resetFields();
        }

        /**
         * Returns this so the call can be chained. The class declares no fields, so il is the only
         * value it sets.
         */
        public EmptyRequest2 resetFields() {
            il = -1;
            return this;
        }

        /**
         * Reads until it sees tag 0 or n.js returns false. The same instance comes back either
         * way, so the return value does not show which of the two ended parsing.
         */
        public EmptyRequest2 mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    // Protobuf field numbers start at 1, so a tag of 0 can never belong to a
                    // field. Here it ends the loop.
                    case 0:
                        return this;
                    // This message declares no fields, so every nonzero tag lands here.
                    default:
                        // A false result stops parsing at once. Whatever was read before that
                        // point is kept, which here is nothing.
                        if (!n.js(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * A new instance is passed in each time, so no state from an earlier parse can carry into
         * the result.
         */
        public static EmptyRequest2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return k.ir(new EmptyRequest2(), data);
        }

        /**
         * Unlike the byte[] overload, this one declares the broader IOException. It also parses
         * into a fresh instance on every call.
         */
        public static EmptyRequest2 parseFrom(a input) throws IOException {
            return new EmptyRequest2().mergeFrom(input);
        }
    }

    /**
     * Same shape as EmptyRequest2: no fields, and every nonzero tag goes to n.js.
     */
    final class EmptyReply extends k {
        /**
         * volatile for the same reason as in EmptyRequest2: it gives safe publication for the
         * double-checked getCache.
         */
        private static volatile EmptyReply[] cache;

        @Override
        public k io(a input) throws IOException {
            return mergeFrom(input);
        }

        /**
         * Returns one shared zero-length array. After the first call the lock is never taken
         * again.
         */
        public static EmptyReply[] getCache() {
            if (cache == null) {
                // This is the same monitor EmptyRequest2 uses, so first-time initialization of the
                // two classes cannot run concurrently.
                synchronized (g.hk) {
                    // The re-check under the lock keeps a thread that waited from replacing an
                    // array another thread already published.
                    if (cache == null) {
                        cache = new EmptyReply[0];
                    }
                }
            }
            return cache;
        }

        /**
         * A new instance begins in the state that resetFields sets.
         */
        public EmptyReply() {
            resetFields();
        }

        public EmptyReply resetFields() {
            il = -1;
            return this;
        }

        /**
         * Stops on tag 0 or when n.js returns false. In both cases no field is stored, because
         * there are none.
         */
        public EmptyReply mergeFrom(a input) throws IOException {
            while (true) {
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Any tag reaching this point is unknown to EmptyReply, and a false result
                        // ends the loop.
                        if (!n.js(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * The fresh instance means repeated calls never share state with each other.
         */
        public static EmptyReply parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return k.ir(new EmptyReply(), data);
        }

        /**
         * This overload declares IOException rather than only the invalid-buffer exception.
         */
        public static EmptyReply parseFrom(a input) throws IOException {
            return new EmptyReply().mergeFrom(input);
        }
    }

    /**
     * A message whose member named fieldN is read from wire field number N. For message-typed
     * members the tag is N * 8 + 2 (wire type 2). For example, field5018 is read from 5018 * 8 + 2
     * = 40146.
     */
    final class ExtendedMessage extends k {
        /**
         * Holds only a value from the accepted list in mergeFrom2. Until one is read it keeps the
         * Java int default of 0, and 0 is not in that list.
         */
        public int kind;
        /**
         * Read from tag 18 = (2 << 3) | 2, field 2, length-delimited.
         */
        public PkCommon.PKMetaHeader header;
        /**
         * Read from tag 24 = (3 << 3) | 0, field 3, varint. When the field occurs more than once
         * the last occurrence wins.
         */
        public long timeoutMs;
        /**
         * Read from tag 32 = (4 << 3) | 0, field 4, varint. When repeated, the last occurrence
         * wins.
         */
        public long field4;
        public MediaHeader field21;
        public UserInfo2 field23;
        public FlaggedRecordMessage field24;
        public ExtendedRecordMessage field25;
        public ItemBatch field27;
        public BoolValueMessage field100;
        public EmptyMessageE field101;
        public CountHolder field102;
        public ObjectRef field103;
        public BooleanPairMessage field104;
        public LongTripleBlobMessage field105;
        public StringMessage field106;
        public BytesWithIds field140;
        public FlagMessage field141;
        public TimestampSeries field142;
        public LabeledValue field143;
        public ItemListMessage field151;
        public PayloadMessage field152;
        public CounterMessage field153;
        public TimestampMessage field155;
        public BytesMessage field156;
        public EnabledMessage field157;
        public StatusMessage field159;
        public LongListMessage field201;
        public LongArrayData field301;
        public SingleTimestampData field306;
        public EmptyData field307;
        public TimedRangeData field309;
        public Window2 field351;
        public Ack field352;
        public Heartbeat field353;
        public BoolLongData field371;
        public SingleLongData field372;
        public MixedValueData field373;
        public LongPairData field375;
        public Limits field377;
        public Flag field379;
        public Quota field380;
        public Range field381;
        public MetricSnapshot field501;
        public Span field502;
        public EmptyMessageB field503;
        public BoolMessageC field600;
        public BoolMessageB field601;
        public LongMessageG field602;
        public LongMessageF field603;
        public LongMessageE field606;
        public LongMessageD field607;
        public LongMessageC field608;
        public EmptyMessageA field609;
        public FlagAndLongMessage field701;
        public LongMessageB field702;
        public LongMessageA field703;
        public BoolMessageA field751;
        public CountValue field752;
        public LongValue field753;
        public EmptyAck field800;
        public EmptyRequest3 field801;
        public BoolToggleMessage field802;
        public BoolOptionMessage field803;
        public BoolStateMessage field805;
        public TwoLongMessage field807;
        public SequenceNumber field900;
        public SyncTime field901;
        public StatsBatch field902;
        public TimeRange field903;
        public TickCounter field904;
        public LogEntry field905;
        public TimingStats field907;
        public SpanStats field990;
        public ProgressInfo field991;
        public ChunkInfo field1000;
        public EmptyRequest field1001;
        public EmptyMessage field1002;
        public BoolFlagMessage field1003;
        public EmptyResponse field5000;
        public StreamStats field5001;
        public MarkMessage field5002;
        public MarkerMessage field5003;
        public TagMessage field5004;
        public QueryPage field5006;
        public ResultInfo field5007;
        public ReplyCode field5009;
        /**
         * The only repeated member. It stays null until tag 40082 is seen, and each later
         * occurrence appends to it rather than replacing it.
         */
        public ExtraItem[] field5010;
        public TimedPayload field5011;
        public TimeInfo field5012;
        public SessionReport field5013;
        public IdList field5014;
        public Payload field5015;
        public EmptyReply field5016;
        public EmptyRequest2 field5017;
        public Settings2 field5018;

        /**
         * Merges input into the current state instead of clearing it first. Message members are
         * created on first sight and merged into on later occurrences. Scalar members are
         * overwritten. Unknown tags go to n.js.
         */
        public ExtendedMessage mergeFrom2(a input) throws IOException {
            while (true) {
                // Tags follow the protobuf layout field_number << 3 | wire_type. For example, 170
                // = 21 << 3 | 2 is field 21, length-delimited.
                int tag = input.c();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 = (1 << 3) | 0: field 1 as a varint, stored in kind.
                    case 8:
                        // Only known enum values are stored; others are ignored.
                        int value = input.k();
                        // Any value that should be accepted needs its own case in this list. A
                        // value with no case is dropped, and nothing else records that it was
                        // seen.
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
                                // This is the only place kind is assigned. So it only ever holds 0
                                // or one of the listed values.
                                kind = value;
                                break;
                            // An unlisted value leaves kind unchanged rather than resetting it. A
                            // valid value read earlier in the same input, or in an earlier merge,
                            // stays in place.
                            default:
                                break;
                        }
                        break;
                    // 18 = (2 << 3) | 2, field 2, length-delimited.
                    case 18:
                        // The instance is created only when it is null. If the tag occurs again,
                        // the new data is merged into the existing header rather than replacing
                        // it. The same rule holds for every message member below.
                        if (header == null) {
                            header = new PkCommon.PKMetaHeader();
                        }
                        input.q(header);
                        break;
                    // 24 = (3 << 3) | 0. Each occurrence overwrites the previous value.
                    case 24:
                        timeoutMs = input.i();
                        break;
                    // 32 = (4 << 3) | 0. Each occurrence overwrites the previous value.
                    case 32:
                        field4 = input.j();
                        break;
                    // 170 = 21 * 8 + 2. From here on, each case is a message member whose tag is
                    // its field number times 8 plus 2.
                    case 170:
                        if (field21 == null) {
                            field21 = new MediaHeader();
                        }
                        input.q(field21);
                        break;
                    case 186:
                        if (field23 == null) {
                            field23 = new UserInfo2();
                        }
                        input.q(field23);
                        break;
                    case 194:
                        if (field24 == null) {
                            field24 = new FlaggedRecordMessage();
                        }
                        input.q(field24);
                        break;
                    case 202:
                        if (field25 == null) {
                            field25 = new ExtendedRecordMessage();
                        }
                        input.q(field25);
                        break;
                    case 218:
                        if (field27 == null) {
                            field27 = new ItemBatch();
                        }
                        input.q(field27);
                        break;
                    // 802 = 100 * 8 + 2, the first of the field-100 range.
                    case 802:
                        if (field100 == null) {
                            field100 = new BoolValueMessage();
                        }
                        input.q(field100);
                        break;
                    case 810:
                        if (field101 == null) {
                            field101 = new EmptyMessageE();
                        }
                        input.q(field101);
                        break;
                    case 818:
                        if (field102 == null) {
                            field102 = new CountHolder();
                        }
                        input.q(field102);
                        break;
                    case 826:
                        if (field103 == null) {
                            field103 = new ObjectRef();
                        }
                        input.q(field103);
                        break;
                    case 834:
                        if (field104 == null) {
                            field104 = new BooleanPairMessage();
                        }
                        input.q(field104);
                        break;
                    case 842:
                        if (field105 == null) {
                            field105 = new LongTripleBlobMessage();
                        }
                        input.q(field105);
                        break;
                    case 850:
                        if (field106 == null) {
                            field106 = new StringMessage();
                        }
                        input.q(field106);
                        break;
                    case 1122:
                        if (field140 == null) {
                            field140 = new BytesWithIds();
                        }
                        input.q(field140);
                        break;
                    case 1130:
                        if (field141 == null) {
                            field141 = new FlagMessage();
                        }
                        input.q(field141);
                        break;
                    case 1138:
                        if (field142 == null) {
                            field142 = new TimestampSeries();
                        }
                        input.q(field142);
                        break;
                    case 1146:
                        if (field143 == null) {
                            field143 = new LabeledValue();
                        }
                        input.q(field143);
                        break;
                    case 1210:
                        if (field151 == null) {
                            field151 = new ItemListMessage();
                        }
                        input.q(field151);
                        break;
                    case 1218:
                        if (field152 == null) {
                            field152 = new PayloadMessage();
                        }
                        input.q(field152);
                        break;
                    case 1226:
                        if (field153 == null) {
                            field153 = new CounterMessage();
                        }
                        input.q(field153);
                        break;
                    case 1242:
                        if (field155 == null) {
                            field155 = new TimestampMessage();
                        }
                        input.q(field155);
                        break;
                    case 1250:
                        if (field156 == null) {
                            field156 = new BytesMessage();
                        }
                        input.q(field156);
                        break;
                    case 1258:
                        if (field157 == null) {
                            field157 = new EnabledMessage();
                        }
                        input.q(field157);
                        break;
                    case 1274:
                        if (field159 == null) {
                            field159 = new StatusMessage();
                        }
                        input.q(field159);
                        break;
                    case 1610:
                        if (field201 == null) {
                            field201 = new LongListMessage();
                        }
                        input.q(field201);
                        break;
                    case 2410:
                        if (field301 == null) {
                            field301 = new LongArrayData();
                        }
                        input.q(field301);
                        break;
                    case 2450:
                        if (field306 == null) {
                            field306 = new SingleTimestampData();
                        }
                        input.q(field306);
                        break;
                    case 2458:
                        if (field307 == null) {
                            field307 = new EmptyData();
                        }
                        input.q(field307);
                        break;
                    case 2474:
                        if (field309 == null) {
                            field309 = new TimedRangeData();
                        }
                        input.q(field309);
                        break;
                    case 2810:
                        if (field351 == null) {
                            field351 = new Window2();
                        }
                        input.q(field351);
                        break;
                    case 2818:
                        if (field352 == null) {
                            field352 = new Ack();
                        }
                        input.q(field352);
                        break;
                    case 2826:
                        if (field353 == null) {
                            field353 = new Heartbeat();
                        }
                        input.q(field353);
                        break;
                    case 2970:
                        if (field371 == null) {
                            field371 = new BoolLongData();
                        }
                        input.q(field371);
                        break;
                    case 2978:
                        if (field372 == null) {
                            field372 = new SingleLongData();
                        }
                        input.q(field372);
                        break;
                    case 2986:
                        if (field373 == null) {
                            field373 = new MixedValueData();
                        }
                        input.q(field373);
                        break;
                    case 3002:
                        if (field375 == null) {
                            field375 = new LongPairData();
                        }
                        input.q(field375);
                        break;
                    case 3018:
                        if (field377 == null) {
                            field377 = new Limits();
                        }
                        input.q(field377);
                        break;
                    case 3034:
                        if (field379 == null) {
                            field379 = new Flag();
                        }
                        input.q(field379);
                        break;
                    case 3042:
                        if (field380 == null) {
                            field380 = new Quota();
                        }
                        input.q(field380);
                        break;
                    case 3050:
                        if (field381 == null) {
                            field381 = new Range();
                        }
                        input.q(field381);
                        break;
                    case 4010:
                        if (field501 == null) {
                            field501 = new MetricSnapshot();
                        }
                        input.q(field501);
                        break;
                    case 4018:
                        if (field502 == null) {
                            field502 = new Span();
                        }
                        input.q(field502);
                        break;
                    case 4026:
                        if (field503 == null) {
                            field503 = new EmptyMessageB();
                        }
                        input.q(field503);
                        break;
                    case 4802:
                        if (field600 == null) {
                            field600 = new BoolMessageC();
                        }
                        input.q(field600);
                        break;
                    case 4810:
                        if (field601 == null) {
                            field601 = new BoolMessageB();
                        }
                        input.q(field601);
                        break;
                    case 4818:
                        if (field602 == null) {
                            field602 = new LongMessageG();
                        }
                        input.q(field602);
                        break;
                    case 4826:
                        if (field603 == null) {
                            field603 = new LongMessageF();
                        }
                        input.q(field603);
                        break;
                    case 4850:
                        if (field606 == null) {
                            field606 = new LongMessageE();
                        }
                        input.q(field606);
                        break;
                    case 4858:
                        if (field607 == null) {
                            field607 = new LongMessageD();
                        }
                        input.q(field607);
                        break;
                    case 4866:
                        if (field608 == null) {
                            field608 = new LongMessageC();
                        }
                        input.q(field608);
                        break;
                    case 4874:
                        if (field609 == null) {
                            field609 = new EmptyMessageA();
                        }
                        input.q(field609);
                        break;
                    case 5610:
                        if (field701 == null) {
                            field701 = new FlagAndLongMessage();
                        }
                        input.q(field701);
                        break;
                    case 5618:
                        if (field702 == null) {
                            field702 = new LongMessageB();
                        }
                        input.q(field702);
                        break;
                    case 5626:
                        if (field703 == null) {
                            field703 = new LongMessageA();
                        }
                        input.q(field703);
                        break;
                    case 6010:
                        if (field751 == null) {
                            field751 = new BoolMessageA();
                        }
                        input.q(field751);
                        break;
                    case 6018:
                        if (field752 == null) {
                            field752 = new CountValue();
                        }
                        input.q(field752);
                        break;
                    case 6026:
                        if (field753 == null) {
                            field753 = new LongValue();
                        }
                        input.q(field753);
                        break;
                    case 6402:
                        if (field800 == null) {
                            field800 = new EmptyAck();
                        }
                        input.q(field800);
                        break;
                    case 6410:
                        if (field801 == null) {
                            field801 = new EmptyRequest3();
                        }
                        input.q(field801);
                        break;
                    case 6418:
                        if (field802 == null) {
                            field802 = new BoolToggleMessage();
                        }
                        input.q(field802);
                        break;
                    case 6426:
                        if (field803 == null) {
                            field803 = new BoolOptionMessage();
                        }
                        input.q(field803);
                        break;
                    case 6442:
                        if (field805 == null) {
                            field805 = new BoolStateMessage();
                        }
                        input.q(field805);
                        break;
                    case 6458:
                        if (field807 == null) {
                            field807 = new TwoLongMessage();
                        }
                        input.q(field807);
                        break;
                    case 7202:
                        if (field900 == null) {
                            field900 = new SequenceNumber();
                        }
                        input.q(field900);
                        break;
                    case 7210:
                        if (field901 == null) {
                            field901 = new SyncTime();
                        }
                        input.q(field901);
                        break;
                    case 7218:
                        if (field902 == null) {
                            field902 = new StatsBatch();
                        }
                        input.q(field902);
                        break;
                    case 7226:
                        if (field903 == null) {
                            field903 = new TimeRange();
                        }
                        input.q(field903);
                        break;
                    case 7234:
                        if (field904 == null) {
                            field904 = new TickCounter();
                        }
                        input.q(field904);
                        break;
                    case 7242:
                        if (field905 == null) {
                            field905 = new LogEntry();
                        }
                        input.q(field905);
                        break;
                    case 7258:
                        if (field907 == null) {
                            field907 = new TimingStats();
                        }
                        input.q(field907);
                        break;
                    case 7922:
                        if (field990 == null) {
                            field990 = new SpanStats();
                        }
                        input.q(field990);
                        break;
                    case 7930:
                        if (field991 == null) {
                            field991 = new ProgressInfo();
                        }
                        input.q(field991);
                        break;
                    case 8002:
                        if (field1000 == null) {
                            field1000 = new ChunkInfo();
                        }
                        input.q(field1000);
                        break;
                    case 8010:
                        if (field1001 == null) {
                            field1001 = new EmptyRequest();
                        }
                        input.q(field1001);
                        break;
                    case 8018:
                        if (field1002 == null) {
                            field1002 = new EmptyMessage();
                        }
                        input.q(field1002);
                        break;
                    case 8026:
                        if (field1003 == null) {
                            field1003 = new BoolFlagMessage();
                        }
                        input.q(field1003);
                        break;
                    // 40002 = 5000 * 8 + 2. The field-5000 range runs from here to 40146.
                    case 40002:
                        if (field5000 == null) {
                            field5000 = new EmptyResponse();
                        }
                        input.q(field5000);
                        break;
                    case 40010:
                        if (field5001 == null) {
                            field5001 = new StreamStats();
                        }
                        input.q(field5001);
                        break;
                    case 40018:
                        if (field5002 == null) {
                            field5002 = new MarkMessage();
                        }
                        input.q(field5002);
                        break;
                    case 40026:
                        if (field5003 == null) {
                            field5003 = new MarkerMessage();
                        }
                        input.q(field5003);
                        break;
                    case 40034:
                        if (field5004 == null) {
                            field5004 = new TagMessage();
                        }
                        input.q(field5004);
                        break;
                    case 40050:
                        if (field5006 == null) {
                            field5006 = new QueryPage();
                        }
                        input.q(field5006);
                        break;
                    case 40058:
                        if (field5007 == null) {
                            field5007 = new ResultInfo();
                        }
                        input.q(field5007);
                        break;
                    case 40074:
                        if (field5009 == null) {
                            field5009 = new ReplyCode();
                        }
                        input.q(field5009);
                        break;
                    // 40082 = 5010 * 8 + 2, the repeated ExtraItem field.
                    case 40082:
                        // Repeated field: append the new entries to the existing array.
                        int arrayLength = n.jt(input, 40082);
                        int extraItemsLength;
                        // A null array counts as empty, so the first occurrence starts copying at
                        // index 0.
                        if (field5010 == null) {
                            extraItemsLength = 0;
                        } else {
                            extraItemsLength = field5010.length;
                        }
                        // Worked example: with 2 existing items and arrayLength 3, the new array
                        // has 5 slots. Slots 0 and 1 are copied, and slots 2, 3 and 4 are parsed.
                        ExtraItem[] newExtraItems = new ExtraItem[arrayLength + extraItemsLength];
                        // The copy is skipped when there is nothing to keep, for example on the
                        // first occurrence.
                        if (extraItemsLength != 0) {
                            System.arraycopy(field5010, 0, newExtraItems, 0, extraItemsLength);
                        }
                        // Fills every new slot except the last, with one input.c() call after each
                        // entry. In the 5-slot example, this loop fills slots 2 and 3.
                        for (int i = extraItemsLength; i < newExtraItems.length - 1; i++) {
                            newExtraItems[i] = new ExtraItem();
                            input.q(newExtraItems[i]);
                            // This extra call happens only between entries, never after the last
                            // one.
                            input.c();
                        }
                        // The last slot is handled outside the loop, with no trailing input.c()
                        // call. The next such call is the outer loop's own call at the top of the
                        // while.
                        newExtraItems[newExtraItems.length - 1] = new ExtraItem();
                        input.q(newExtraItems[newExtraItems.length - 1]);
                        // field5010 is replaced with a new array, and the old array is not
                        // modified. Any reference taken before this merge still sees only the old
                        // entries.
                        field5010 = newExtraItems;
                        break;
                    case 40090:
                        if (field5011 == null) {
                            field5011 = new TimedPayload();
                        }
                        input.q(field5011);
                        break;
                    case 40098:
                        if (field5012 == null) {
                            field5012 = new TimeInfo();
                        }
                        input.q(field5012);
                        break;
                    case 40106:
                        if (field5013 == null) {
                            field5013 = new SessionReport();
                        }
                        input.q(field5013);
                        break;
                    case 40114:
                        if (field5014 == null) {
                            field5014 = new IdList();
                        }
                        input.q(field5014);
                        break;
                    case 40122:
                        if (field5015 == null) {
                            field5015 = new Payload();
                        }
                        input.q(field5015);
                        break;
                    case 40130:
                        if (field5016 == null) {
                            field5016 = new EmptyReply();
                        }
                        input.q(field5016);
                        break;
                    case 40138:
                        if (field5017 == null) {
                            field5017 = new EmptyRequest2();
                        }
                        input.q(field5017);
                        break;
                    case 40146:
                        if (field5018 == null) {
                            field5018 = new Settings2();
                        }
                        input.q(field5018);
                        break;
                    // Tags with no case here, including any other wire type for a known field
                    // number, go to n.js.
                    default:
                        // A false result ends parsing. Everything merged up to this point is kept
                        // in the returned instance.
                        if (!n.js(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
