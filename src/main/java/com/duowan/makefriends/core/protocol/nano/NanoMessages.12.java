package com.duowan.makefriends.core.protocol.nano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Generated-style nano protobuf message classes share this interface as a namespace; each nested
 * class parses its own wire form and keeps no unknown fields.
 */
public interface NanoMessages {
	/**
	 * Message with no declared fields: parsing consumes and drops every field it meets, so the
	 * result after parsing is always equal to a freshly built instance.
	 */
	final class EmptyMessage5 extends MessageNano {

		/**
		 * volatile is needed for the double-checked lazy init below, so a thread that sees a
		 * non-null reference also sees a fully built array.
		 */
		private static volatile EmptyMessage5[] cachedEmptyArray;

		/**
		 * Returns one shared zero-length array, built once on first use and handed out on every
		 * later call.
		 */
		public static EmptyMessage5[] getArray() {
			if (cachedEmptyArray == null) {
				// Locks on the library-wide lazy-init lock, not on this class, so every nano
				// message in the process serializes its first-time array creation on the same
				// monitor.
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					// Checked again under the lock because another thread may have created the
					// array between the first check and acquiring the lock.
					if (cachedEmptyArray == null) {
						cachedEmptyArray = new EmptyMessage5[0];
					}
				}
			}
			return cachedEmptyArray;
		}

		/**
		 * Routes construction through clear() so a new instance and a reset instance start from
		 * the same state.
		 */
		public EmptyMessage5() {
			clear();
		}

		/**
		 * Resets to the default state and returns this for chaining; with no fields, the only
		 * state is the cached size.
		 */
		public EmptyMessage5 clear() {
			// -1 marks the serialized size as not yet computed, so the next size query recomputes
			// it instead of using a stale value.
			cachedSize = -1;
			return this;
		}

		/**
		 * Reads tags until the input ends or an end-group tag appears; every field, known or not,
		 * is skipped, so input with any number of fields still yields an empty message.
		 */
		@Override
		public EmptyMessage5 mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				// A tag of 0 means the input is exhausted, which is the normal end of a top-level
				// message.
				case 0:
					return this;
				default: {
					// parseUnknownField skips the field's payload and returns false only on an
					// end-group tag, which ends this message when it is nested as a group.
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				}
			}
		}

		/**
		 * Malformed or truncated bytes surface as InvalidProtocolBufferNanoException, not as a
		 * partly filled message.
		 */
		public static EmptyMessage5 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new EmptyMessage5(), data);
		}

		/**
		 * Reads from the stream's current position up to its end or to an end-group tag, so the
		 * caller controls where the message stops.
		 */
		public static EmptyMessage5 parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
			return new EmptyMessage5().mergeFrom(input);
		}

	}

	/**
	 * Same empty-message pattern as EmptyMessage5; only the name of the cached-array accessor
	 * differs.
	 */
	final class EmptyMessage2 extends MessageNano {

		private static volatile EmptyMessage2[] cachedEmptyArray;

		/**
		 * Lazily builds and shares one zero-length array, with the same double-checked locking and
		 * volatile reasoning as in EmptyMessage5.
		 */
		public static EmptyMessage2[] emptyArray() {
			if (cachedEmptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (cachedEmptyArray == null) {
						cachedEmptyArray = new EmptyMessage2[0];
					}
				}
			}
			return cachedEmptyArray;
		}

		public EmptyMessage2() {
			clear();
		}

		public EmptyMessage2 clear() {
			cachedSize = -1;
			return this;
		}

		@Override
		public EmptyMessage2 mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

		public static EmptyMessage2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new EmptyMessage2(), data);
		}

		public static EmptyMessage2 parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
			return new EmptyMessage2().mergeFrom(input);
		}

	}

	/**
	 * Same empty-message pattern as EmptyMessage5, with the accessor named getEmptyArray.
	 */
	final class EmptyMessage3 extends MessageNano {

		private static volatile EmptyMessage3[] cachedEmptyArray;

		public static EmptyMessage3[] getEmptyArray() {
			if (cachedEmptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (cachedEmptyArray == null) {
						cachedEmptyArray = new EmptyMessage3[0];
					}
				}
			}
			return cachedEmptyArray;
		}

		public EmptyMessage3() {
			clear();
		}

		public EmptyMessage3 clear() {
			cachedSize = -1;
			return this;
		}

		@Override
		public EmptyMessage3 mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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

		public static EmptyMessage3 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new EmptyMessage3(), data);
		}

		public static EmptyMessage3 parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
			return new EmptyMessage3().mergeFrom(input);
		}

	}

	/**
	 * Envelope message: field 1 holds a kind code, fields 2 to 4 hold a header, a timestamp and a
	 * sequence, and fields 100 to 493 each hold an optional sub-message, one of them repeated.
	 */
	final class CompositeMessage extends MessageNano {

		public int kind;
		public PkCommon.PKMetaHeader header;
		public long timestamp;
		public int sequence;
		public MediaFrame field100;
		public ChannelInfo2 field101;
		public BoolFlag field102;
		public BoolIntPair levelState;
		public TimestampList sectionJ;
		public ConfigInfo config;
		public EmptyResult emptyMarker;
		public NoticeInfo notice;
		public EmptyMessage emptyPayload;
		public EmptyMessageE field130;
		public EmptyAck field131;
		public NumberMessage field140;
		public EmptyMessageC field141;
		public StatusInfo field150;
		public NamedValue field151;
		public ValueMessage field160;
		public ScoreMessage field161;
		public QuadIntMessage field170;
		public EmptyResponse field171;
		public Header2 field300;
		public ItemList field305;
		public EntryList field310;
		public TimedCounter field311;
		public UserProfile[] field320;
		public EmptyRequest field400;
		public EmptyMessage4 field401;
		public ModeMessage field410;
		public PageRequest field411;
		public ToggleMessage field420;
		public StateMessage field421;
		public LevelState field422;
		public ToggleMessageC field430;
		public ToggleMessageB field431;
		public ToggleMessageA field432;
		public CountFlag field440;
		public EmptyRequest2 field441;
		public NameMessage field442;
		public EmptyMessage3 field450;
		public NumberTextMessage field451;
		public EmptyMessage2 field452;
		public CounterInfo field453;
		public Field460Message field460;
		public Field461Message field461;
		public MetricsBatch field462;
		public FlagMessage field470;
		public EmptyMessage5 field471;
		public NumberPayloadFlagMessage field480;
		public Field481Message field481;
		public Field482Message field482;
		public ListMessage field490;
		public NumberArrayMessage field491;
		public Field492Message field492;
		public Field493Message field493;

		/**
		 * Merges into the current state, not replacing it: sub-messages already present are merged
		 * into, the repeated field is appended to, and scalars take the last value read.
		 */
		public CompositeMessage mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				// Java matches switch cases by value, so placing default ahead of the numbered
				// cases does not change which branch a tag takes.
				default: {
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				// Tag 8 is field 1 with varint wire type ((1 << 3) | 0).
				case 8: {
					int value = input.k();
					// Only codes in this list are stored; any other value is read and dropped,
					// leaving kind at whatever it held before, which is 0 on a new instance.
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
						// Values that fall through to here all share this one assignment; adding a
						// new accepted code means adding a case label above this line.
						kind = value;
						break;
					// Dropping unlisted codes silently means a sender's newer codes are not seen
					// here; kind does not become the raw value.
					default:
						break;
					}
					break;
				}
				// Tag 18 is field 2, length-delimited ((2 << 3) | 2), the wire type every embedded
				// message below uses.
				case 18: {
					// The header is created only on first sight; a second field-2 occurrence
					// merges into the same object, as protobuf requires for a singular embedded
					// message.
					if (header == null) {
						header = new PkCommon.PKMetaHeader();
					}
					input.readMessage(header);
					break;
				}
				// Tag 24 is field 3 as a varint; if it appears more than once, the last value
				// wins.
				case 24: {
					timestamp = input.i();
					break;
				}
				// Tag 32 is field 4 as a varint; if it appears more than once, the last value
				// wins.
				case 32: {
					sequence = input.k();
					break;
				}
				// Sub-message tags follow (field << 3) | 2; here 100 * 8 + 2 = 802, and the
				// remaining cases use the same formula, for example 493 * 8 + 2 = 3946.
				case 802: {
					if (field100 == null) {
						field100 = new MediaFrame();
					}
					input.readMessage(field100);
					break;
				}
				case 810: {
					if (field101 == null) {
						field101 = new ChannelInfo2();
					}
					input.readMessage(field101);
					break;
				}
				case 818: {
					if (field102 == null) {
						field102 = new BoolFlag();
					}
					input.readMessage(field102);
					break;
				}
				case 826: {
					if (levelState == null) {
						levelState = new BoolIntPair();
					}
					input.readMessage(levelState);
					break;
				}
				case 842: {
					if (sectionJ == null) {
						sectionJ = new TimestampList();
					}
					input.readMessage(sectionJ);
					break;
				}
				case 882: {
					if (config == null) {
						config = new ConfigInfo();
					}
					input.readMessage(config);
					break;
				}
				case 890: {
					if (emptyMarker == null) {
						emptyMarker = new EmptyResult();
					}
					input.readMessage(emptyMarker);
					break;
				}
				case 962: {
					if (notice == null) {
						notice = new NoticeInfo();
					}
					input.readMessage(notice);
					break;
				}
				case 970: {
					if (emptyPayload == null) {
						emptyPayload = new EmptyMessage();
					}
					input.readMessage(emptyPayload);
					break;
				}
				case 1042: {
					if (field130 == null) {
						field130 = new EmptyMessageE();
					}
					input.readMessage(field130);
					break;
				}
				case 1050: {
					if (field131 == null) {
						field131 = new EmptyAck();
					}
					input.readMessage(field131);
					break;
				}
				case 1122: {
					if (field140 == null) {
						field140 = new NumberMessage();
					}
					input.readMessage(field140);
					break;
				}
				case 1130: {
					if (field141 == null) {
						field141 = new EmptyMessageC();
					}
					input.readMessage(field141);
					break;
				}
				case 1202: {
					if (field150 == null) {
						field150 = new StatusInfo();
					}
					input.readMessage(field150);
					break;
				}
				case 1210: {
					if (field151 == null) {
						field151 = new NamedValue();
					}
					input.readMessage(field151);
					break;
				}
				case 1282: {
					if (field160 == null) {
						field160 = new ValueMessage();
					}
					input.readMessage(field160);
					break;
				}
				case 1290: {
					if (field161 == null) {
						field161 = new ScoreMessage();
					}
					input.readMessage(field161);
					break;
				}
				case 1362: {
					if (field170 == null) {
						field170 = new QuadIntMessage();
					}
					input.readMessage(field170);
					break;
				}
				case 1370: {
					if (field171 == null) {
						field171 = new EmptyResponse();
					}
					input.readMessage(field171);
					break;
				}
				case 2402: {
					if (field300 == null) {
						field300 = new Header2();
					}
					input.readMessage(field300);
					break;
				}
				case 2442: {
					if (field305 == null) {
						field305 = new ItemList();
					}
					input.readMessage(field305);
					break;
				}
				case 2482: {
					if (field310 == null) {
						field310 = new EntryList();
					}
					input.readMessage(field310);
					break;
				}
				case 2490: {
					if (field311 == null) {
						field311 = new TimedCounter();
					}
					input.readMessage(field311);
					break;
				}
				// Field 320 is the only repeated field here (320 * 8 + 2 = 2562); each element
				// arrives as its own length-delimited entry with this same tag.
				case 2562: {
					// Counts how many entries with tag 2562 sit back to back, starting from the
					// one whose tag was just read, so the result is at least 1.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 2562);
					// Elements from earlier runs of this tag are kept; new ones are appended after
					// them.
					int i = field320 == null ? 0 : field320.length;
					// Example: 2 existing elements and a run of 3 new entries give an array of 5,
					// with indexes 0 and 1 copied and 2 to 4 read from the input.
					UserProfile newArray[] = new UserProfile[i + arrayLength];
					if (i != 0) {
						System.arraycopy(field320, 0, newArray, 0, i);
					}
					// Each element except the last is followed by reading the next tag, which the
					// count above guarantees is another 2562. The last element skips that read so
					// the outer loop reads the tag that follows the run.
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new UserProfile();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					// Last one without readTag.
					newArray[i] = new UserProfile();
					input.readMessage(newArray[i]);
					// The field is swapped to the new array only after every element has been
					// read, so an exception midway leaves the previous array in place.
					field320 = newArray;
					break;
				}
				// Each of the following cases creates its target on first sight and merges into it
				// on repeats, like the header case.
				case 3202: {
					if (field400 == null) {
						field400 = new EmptyRequest();
					}
					input.readMessage(field400);
					break;
				}
				case 3210: {
					if (field401 == null) {
						field401 = new EmptyMessage4();
					}
					input.readMessage(field401);
					break;
				}
				case 3282: {
					if (field410 == null) {
						field410 = new ModeMessage();
					}
					input.readMessage(field410);
					break;
				}
				case 3290: {
					if (field411 == null) {
						field411 = new PageRequest();
					}
					input.readMessage(field411);
					break;
				}
				case 3362: {
					if (field420 == null) {
						field420 = new ToggleMessage();
					}
					input.readMessage(field420);
					break;
				}
				case 3370: {
					if (field421 == null) {
						field421 = new StateMessage();
					}
					input.readMessage(field421);
					break;
				}
				case 3378: {
					if (field422 == null) {
						field422 = new LevelState();
					}
					input.readMessage(field422);
					break;
				}
				case 3442: {
					if (field430 == null) {
						field430 = new ToggleMessageC();
					}
					input.readMessage(field430);
					break;
				}
				case 3450: {
					if (field431 == null) {
						field431 = new ToggleMessageB();
					}
					input.readMessage(field431);
					break;
				}
				case 3458: {
					if (field432 == null) {
						field432 = new ToggleMessageA();
					}
					input.readMessage(field432);
					break;
				}
				case 3522: {
					if (field440 == null) {
						field440 = new CountFlag();
					}
					input.readMessage(field440);
					break;
				}
				case 3530: {
					if (field441 == null) {
						field441 = new EmptyRequest2();
					}
					input.readMessage(field441);
					break;
				}
				case 3538: {
					if (field442 == null) {
						field442 = new NameMessage();
					}
					input.readMessage(field442);
					break;
				}
				case 3602: {
					if (field450 == null) {
						field450 = new EmptyMessage3();
					}
					input.readMessage(field450);
					break;
				}
				case 3610: {
					if (field451 == null) {
						field451 = new NumberTextMessage();
					}
					input.readMessage(field451);
					break;
				}
				case 3618: {
					if (field452 == null) {
						field452 = new EmptyMessage2();
					}
					input.readMessage(field452);
					break;
				}
				case 3626: {
					if (field453 == null) {
						field453 = new CounterInfo();
					}
					input.readMessage(field453);
					break;
				}
				case 3682: {
					if (field460 == null) {
						field460 = new Field460Message();
					}
					input.readMessage(field460);
					break;
				}
				case 3690: {
					if (field461 == null) {
						field461 = new Field461Message();
					}
					input.readMessage(field461);
					break;
				}
				case 3698: {
					if (field462 == null) {
						field462 = new MetricsBatch();
					}
					input.readMessage(field462);
					break;
				}
				case 3762: {
					if (field470 == null) {
						field470 = new FlagMessage();
					}
					input.readMessage(field470);
					break;
				}
				case 3770: {
					if (field471 == null) {
						field471 = new EmptyMessage5();
					}
					input.readMessage(field471);
					break;
				}
				case 3842: {
					if (field480 == null) {
						field480 = new NumberPayloadFlagMessage();
					}
					input.readMessage(field480);
					break;
				}
				case 3850: {
					if (field481 == null) {
						field481 = new Field481Message();
					}
					input.readMessage(field481);
					break;
				}
				case 3858: {
					if (field482 == null) {
						field482 = new Field482Message();
					}
					input.readMessage(field482);
					break;
				}
				case 3922: {
					if (field490 == null) {
						field490 = new ListMessage();
					}
					input.readMessage(field490);
					break;
				}
				case 3930: {
					if (field491 == null) {
						field491 = new NumberArrayMessage();
					}
					input.readMessage(field491);
					break;
				}
				case 3938: {
					if (field492 == null) {
						field492 = new Field492Message();
					}
					input.readMessage(field492);
					break;
				}
				case 3946: {
					if (field493 == null) {
						field493 = new Field493Message();
					}
					input.readMessage(field493);
					break;
				}
				}
			}
		}

	}

}
