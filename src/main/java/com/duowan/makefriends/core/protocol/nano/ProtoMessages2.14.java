package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.k;

import java.io.IOException;

public interface ProtoMessages2 {

    /**
     * One outgoing message with three scalar fields, a header, many optional sub-messages and one
     * repeated field. Each field is written under a fixed tag in ascending tag order. writeTo and
     * computeSerializedSize list the fields in the same order with the same null rules, so any
     * field added, removed or retagged must change both methods together.
     */
    final class ExtendedMessage extends k {
        /**
         * writeTo passes this on every call with no zero check, so the value 0 still reaches the
         * output call under tag 1.
         */
        public int kind;
        public CommonMessages.PKMetaHeader header;
        /**
         * timeoutMs and pollIntervalMs are both long, yet they go through different calls: ay/ci
         * for tag 3 and az/cj for tag 4. Each field must keep its own pair in both methods.
         * Swapping one side only would make the counted size differ from the written bytes.
         */
        public long timeoutMs;
        public long pollIntervalMs;
        /**
         * For every sub-message field from here on, null means the tag is left out of both the
         * output and the size. A non-null instance is always passed on, even one whose own fields
         * all hold defaults.
         */
        public Tag21Message field21;
        public Tag23Message field23;
        public FlaggedRecordMessage field24;
        public EnabledMessage field25;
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
        public Tag157Message field157;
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
        public Tag600Message field600;
        public BoolMessageB field601;
        public LongSeries field602;
        public LongValue field603;
        public LongMessageE field606;
        public LongMessageD field607;
        public LongMessageC field608;
        public EmptyMessageA field609;
        public Tag701Message field701;
        public Tag702Message field702;
        public Tag703Message field703;
        public BoolMessageA field751;
        public CountValue field752;
        public Tag753Message field753;
        public Tag800Message field800;
        public Tag801Message field801;
        public BoolToggleMessage field802;
        public BoolOptionMessage field803;
        public BoolStateMessage field805;
        public TwoLongMessage field807;
        public Tag900Message field900;
        public Tag901Message field901;
        public StatsBatch field902;
        public TimeRange field903;
        public TickCounter field904;
        public LogEntry field905;
        public TimingStats field907;
        public PairData field990;
        public TripleData field991;
        public ChunkInfo field1000;
        public EmptyRequest field1001;
        public EmptyMessage field1002;
        public BoolFlagMessage field1003;
        public EmptyResponse field5000;
        public Tag5001Message field5001;
        public Tag5002Message field5002;
        public Tag5003Message field5003;
        public Tag5004Message field5004;
        public Tag5006Message field5006;
        public ValueHolder field5007;
        public BoolData field5009;
        // repeated field, tag 5010
        public ItemEntry[] extraItems;
        public Tag5011Message field5011;
        public Tag5012Message field5012;
        public Tag5013Message field5013;
        public Tag5014Message field5014;
        public Payload field5015;
        public Tag5016Message field5016;
        public EmptyRequest2 field5017;
        public Tag5018Message field5018;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written unconditionally, like tags 3 and 4, so these three are passed on every call
            // whether or not they were set.
            output.ba(1, this.kind);
            // The header is the only message field below tag 21. Its null check matches the one in
            // computeSerializedSize.
            if (this.header != null) {
                output.bg(2, this.header);
            }
            // The call here must stay paired with the ci/cj call used for the same tag in
            // computeSerializedSize.
            output.ay(3, this.timeoutMs);
            output.az(4, this.pollIntervalMs);
            if (this.field21 != null) {
                output.bg(21, this.field21);
            }
            if (this.field23 != null) {
                output.bg(23, this.field23);
            }
            if (this.field24 != null) {
                output.bg(24, this.field24);
            }
            if (this.field25 != null) {
                output.bg(25, this.field25);
            }
            if (this.field27 != null) {
                output.bg(27, this.field27);
            }
            if (this.field100 != null) {
                output.bg(100, this.field100);
            }
            if (this.field101 != null) {
                output.bg(101, this.field101);
            }
            if (this.field102 != null) {
                output.bg(102, this.field102);
            }
            if (this.field103 != null) {
                output.bg(103, this.field103);
            }
            if (this.field104 != null) {
                output.bg(104, this.field104);
            }
            if (this.field105 != null) {
                output.bg(105, this.field105);
            }
            if (this.field106 != null) {
                output.bg(106, this.field106);
            }
            if (this.field140 != null) {
                output.bg(140, this.field140);
            }
            if (this.field141 != null) {
                output.bg(141, this.field141);
            }
            if (this.field142 != null) {
                output.bg(142, this.field142);
            }
            if (this.field143 != null) {
                output.bg(143, this.field143);
            }
            if (this.field151 != null) {
                output.bg(151, this.field151);
            }
            if (this.field152 != null) {
                output.bg(152, this.field152);
            }
            if (this.field153 != null) {
                output.bg(153, this.field153);
            }
            if (this.field155 != null) {
                output.bg(155, this.field155);
            }
            if (this.field156 != null) {
                output.bg(156, this.field156);
            }
            if (this.field157 != null) {
                output.bg(157, this.field157);
            }
            if (this.field159 != null) {
                output.bg(159, this.field159);
            }
            if (this.field201 != null) {
                output.bg(201, this.field201);
            }
            if (this.field301 != null) {
                output.bg(301, this.field301);
            }
            if (this.field306 != null) {
                output.bg(306, this.field306);
            }
            if (this.field307 != null) {
                output.bg(307, this.field307);
            }
            if (this.field309 != null) {
                output.bg(309, this.field309);
            }
            if (this.field351 != null) {
                output.bg(351, this.field351);
            }
            if (this.field352 != null) {
                output.bg(352, this.field352);
            }
            if (this.field353 != null) {
                output.bg(353, this.field353);
            }
            if (this.field371 != null) {
                output.bg(371, this.field371);
            }
            if (this.field372 != null) {
                output.bg(372, this.field372);
            }
            if (this.field373 != null) {
                output.bg(373, this.field373);
            }
            if (this.field375 != null) {
                output.bg(375, this.field375);
            }
            if (this.field377 != null) {
                output.bg(377, this.field377);
            }
            if (this.field379 != null) {
                output.bg(379, this.field379);
            }
            if (this.field380 != null) {
                output.bg(380, this.field380);
            }
            if (this.field381 != null) {
                output.bg(381, this.field381);
            }
            if (this.field501 != null) {
                output.bg(501, this.field501);
            }
            if (this.field502 != null) {
                output.bg(502, this.field502);
            }
            if (this.field503 != null) {
                output.bg(503, this.field503);
            }
            if (this.field600 != null) {
                output.bg(600, this.field600);
            }
            if (this.field601 != null) {
                output.bg(601, this.field601);
            }
            if (this.field602 != null) {
                output.bg(602, this.field602);
            }
            if (this.field603 != null) {
                output.bg(603, this.field603);
            }
            if (this.field606 != null) {
                output.bg(606, this.field606);
            }
            if (this.field607 != null) {
                output.bg(607, this.field607);
            }
            if (this.field608 != null) {
                output.bg(608, this.field608);
            }
            if (this.field609 != null) {
                output.bg(609, this.field609);
            }
            if (this.field701 != null) {
                output.bg(701, this.field701);
            }
            if (this.field702 != null) {
                output.bg(702, this.field702);
            }
            if (this.field703 != null) {
                output.bg(703, this.field703);
            }
            if (this.field751 != null) {
                output.bg(751, this.field751);
            }
            if (this.field752 != null) {
                output.bg(752, this.field752);
            }
            if (this.field753 != null) {
                output.bg(753, this.field753);
            }
            if (this.field800 != null) {
                output.bg(800, this.field800);
            }
            if (this.field801 != null) {
                output.bg(801, this.field801);
            }
            if (this.field802 != null) {
                output.bg(802, this.field802);
            }
            if (this.field803 != null) {
                output.bg(803, this.field803);
            }
            if (this.field805 != null) {
                output.bg(805, this.field805);
            }
            if (this.field807 != null) {
                output.bg(807, this.field807);
            }
            if (this.field900 != null) {
                output.bg(900, this.field900);
            }
            if (this.field901 != null) {
                output.bg(901, this.field901);
            }
            if (this.field902 != null) {
                output.bg(902, this.field902);
            }
            if (this.field903 != null) {
                output.bg(903, this.field903);
            }
            if (this.field904 != null) {
                output.bg(904, this.field904);
            }
            if (this.field905 != null) {
                output.bg(905, this.field905);
            }
            if (this.field907 != null) {
                output.bg(907, this.field907);
            }
            if (this.field990 != null) {
                output.bg(990, this.field990);
            }
            if (this.field991 != null) {
                output.bg(991, this.field991);
            }
            if (this.field1000 != null) {
                output.bg(1000, this.field1000);
            }
            if (this.field1001 != null) {
                output.bg(1001, this.field1001);
            }
            if (this.field1002 != null) {
                output.bg(1002, this.field1002);
            }
            if (this.field1003 != null) {
                output.bg(1003, this.field1003);
            }
            // The tags from 5000 up are the largest here. A protobuf key is the field number
            // shifted left by three plus the wire type, so a larger tag can need a longer key.
            // That length is counted per field in computeSerializedSize.
            if (this.field5000 != null) {
                output.bg(5000, this.field5000);
            }
            if (this.field5001 != null) {
                output.bg(5001, this.field5001);
            }
            if (this.field5002 != null) {
                output.bg(5002, this.field5002);
            }
            if (this.field5003 != null) {
                output.bg(5003, this.field5003);
            }
            if (this.field5004 != null) {
                output.bg(5004, this.field5004);
            }
            if (this.field5006 != null) {
                output.bg(5006, this.field5006);
            }
            if (this.field5007 != null) {
                output.bg(5007, this.field5007);
            }
            if (this.field5009 != null) {
                output.bg(5009, this.field5009);
            }
            // Each non-null element of extraItems is written as a separate entry under tag 5010. A
            // null array, an empty array and null elements all produce nothing for this tag. For
            // example, an array of three with one null slot writes two entries.
            if (this.extraItems != null && this.extraItems.length > 0) {
                // Slots are visited in array order, so the entries appear in the output in that
                // order.
                for (int i = 0; i < this.extraItems.length; i++) {
                    ItemEntry element = this.extraItems[i];
                    // Null slots are skipped rather than failing. The same skip in
                    // computeSerializedSize keeps both methods counting the same elements.
                    if (element != null) {
                        output.bg(5010, element);
                    }
                }
            }
            if (this.field5011 != null) {
                output.bg(5011, this.field5011);
            }
            if (this.field5012 != null) {
                output.bg(5012, this.field5012);
            }
            if (this.field5013 != null) {
                output.bg(5013, this.field5013);
            }
            if (this.field5014 != null) {
                output.bg(5014, this.field5014);
            }
            if (this.field5015 != null) {
                output.bg(5015, this.field5015);
            }
            if (this.field5016 != null) {
                output.bg(5016, this.field5016);
            }
            if (this.field5017 != null) {
                output.bg(5017, this.field5017);
            }
            if (this.field5018 != null) {
                output.bg(5018, this.field5018);
            }
            // The superclass output comes after every tag above, so its bytes follow tag 5018. Its
            // size is included in computeSerializedSize through the super call at the start.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The superclass size is counted first, while writeTo emits that part last. Addition
            // does not depend on order, so only the set of fields and their tags must match.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.ck(1, this.kind);
            // Counted only when the header is non-null, matching the check in writeTo.
            if (this.header != null) {
                size += CodedOutputByteBufferNano.cq(2, this.header);
            }
            // Tags 3 and 4 are added unconditionally, just as writeTo always emits them. Here size
            // becomes total, and the rest of the method adds to total.
            int total = size + CodedOutputByteBufferNano.ci(3, this.timeoutMs) + CodedOutputByteBufferNano.cj(4, this.pollIntervalMs);
            // From here on, every block adds a field's size only when that field is non-null. This
            // is the same rule writeTo uses before calling bg.
            if (this.field21 != null) {
                total += CodedOutputByteBufferNano.cq(21, this.field21);
            }
            if (this.field23 != null) {
                total += CodedOutputByteBufferNano.cq(23, this.field23);
            }
            if (this.field24 != null) {
                total += CodedOutputByteBufferNano.cq(24, this.field24);
            }
            if (this.field25 != null) {
                total += CodedOutputByteBufferNano.cq(25, this.field25);
            }
            if (this.field27 != null) {
                total += CodedOutputByteBufferNano.cq(27, this.field27);
            }
            if (this.field100 != null) {
                total += CodedOutputByteBufferNano.cq(100, this.field100);
            }
            if (this.field101 != null) {
                total += CodedOutputByteBufferNano.cq(101, this.field101);
            }
            if (this.field102 != null) {
                total += CodedOutputByteBufferNano.cq(102, this.field102);
            }
            if (this.field103 != null) {
                total += CodedOutputByteBufferNano.cq(103, this.field103);
            }
            if (this.field104 != null) {
                total += CodedOutputByteBufferNano.cq(104, this.field104);
            }
            if (this.field105 != null) {
                total += CodedOutputByteBufferNano.cq(105, this.field105);
            }
            if (this.field106 != null) {
                total += CodedOutputByteBufferNano.cq(106, this.field106);
            }
            if (this.field140 != null) {
                total += CodedOutputByteBufferNano.cq(140, this.field140);
            }
            if (this.field141 != null) {
                total += CodedOutputByteBufferNano.cq(141, this.field141);
            }
            if (this.field142 != null) {
                total += CodedOutputByteBufferNano.cq(142, this.field142);
            }
            if (this.field143 != null) {
                total += CodedOutputByteBufferNano.cq(143, this.field143);
            }
            if (this.field151 != null) {
                total += CodedOutputByteBufferNano.cq(151, this.field151);
            }
            if (this.field152 != null) {
                total += CodedOutputByteBufferNano.cq(152, this.field152);
            }
            if (this.field153 != null) {
                total += CodedOutputByteBufferNano.cq(153, this.field153);
            }
            if (this.field155 != null) {
                total += CodedOutputByteBufferNano.cq(155, this.field155);
            }
            if (this.field156 != null) {
                total += CodedOutputByteBufferNano.cq(156, this.field156);
            }
            if (this.field157 != null) {
                total += CodedOutputByteBufferNano.cq(157, this.field157);
            }
            if (this.field159 != null) {
                total += CodedOutputByteBufferNano.cq(159, this.field159);
            }
            if (this.field201 != null) {
                total += CodedOutputByteBufferNano.cq(201, this.field201);
            }
            if (this.field301 != null) {
                total += CodedOutputByteBufferNano.cq(301, this.field301);
            }
            if (this.field306 != null) {
                total += CodedOutputByteBufferNano.cq(306, this.field306);
            }
            if (this.field307 != null) {
                total += CodedOutputByteBufferNano.cq(307, this.field307);
            }
            if (this.field309 != null) {
                total += CodedOutputByteBufferNano.cq(309, this.field309);
            }
            if (this.field351 != null) {
                total += CodedOutputByteBufferNano.cq(351, this.field351);
            }
            if (this.field352 != null) {
                total += CodedOutputByteBufferNano.cq(352, this.field352);
            }
            if (this.field353 != null) {
                total += CodedOutputByteBufferNano.cq(353, this.field353);
            }
            if (this.field371 != null) {
                total += CodedOutputByteBufferNano.cq(371, this.field371);
            }
            if (this.field372 != null) {
                total += CodedOutputByteBufferNano.cq(372, this.field372);
            }
            if (this.field373 != null) {
                total += CodedOutputByteBufferNano.cq(373, this.field373);
            }
            if (this.field375 != null) {
                total += CodedOutputByteBufferNano.cq(375, this.field375);
            }
            if (this.field377 != null) {
                total += CodedOutputByteBufferNano.cq(377, this.field377);
            }
            if (this.field379 != null) {
                total += CodedOutputByteBufferNano.cq(379, this.field379);
            }
            if (this.field380 != null) {
                total += CodedOutputByteBufferNano.cq(380, this.field380);
            }
            if (this.field381 != null) {
                total += CodedOutputByteBufferNano.cq(381, this.field381);
            }
            if (this.field501 != null) {
                total += CodedOutputByteBufferNano.cq(501, this.field501);
            }
            if (this.field502 != null) {
                total += CodedOutputByteBufferNano.cq(502, this.field502);
            }
            if (this.field503 != null) {
                total += CodedOutputByteBufferNano.cq(503, this.field503);
            }
            if (this.field600 != null) {
                total += CodedOutputByteBufferNano.cq(600, this.field600);
            }
            if (this.field601 != null) {
                total += CodedOutputByteBufferNano.cq(601, this.field601);
            }
            if (this.field602 != null) {
                total += CodedOutputByteBufferNano.cq(602, this.field602);
            }
            if (this.field603 != null) {
                total += CodedOutputByteBufferNano.cq(603, this.field603);
            }
            if (this.field606 != null) {
                total += CodedOutputByteBufferNano.cq(606, this.field606);
            }
            if (this.field607 != null) {
                total += CodedOutputByteBufferNano.cq(607, this.field607);
            }
            if (this.field608 != null) {
                total += CodedOutputByteBufferNano.cq(608, this.field608);
            }
            if (this.field609 != null) {
                total += CodedOutputByteBufferNano.cq(609, this.field609);
            }
            if (this.field701 != null) {
                total += CodedOutputByteBufferNano.cq(701, this.field701);
            }
            if (this.field702 != null) {
                total += CodedOutputByteBufferNano.cq(702, this.field702);
            }
            if (this.field703 != null) {
                total += CodedOutputByteBufferNano.cq(703, this.field703);
            }
            if (this.field751 != null) {
                total += CodedOutputByteBufferNano.cq(751, this.field751);
            }
            if (this.field752 != null) {
                total += CodedOutputByteBufferNano.cq(752, this.field752);
            }
            if (this.field753 != null) {
                total += CodedOutputByteBufferNano.cq(753, this.field753);
            }
            if (this.field800 != null) {
                total += CodedOutputByteBufferNano.cq(800, this.field800);
            }
            if (this.field801 != null) {
                total += CodedOutputByteBufferNano.cq(801, this.field801);
            }
            if (this.field802 != null) {
                total += CodedOutputByteBufferNano.cq(802, this.field802);
            }
            if (this.field803 != null) {
                total += CodedOutputByteBufferNano.cq(803, this.field803);
            }
            if (this.field805 != null) {
                total += CodedOutputByteBufferNano.cq(805, this.field805);
            }
            if (this.field807 != null) {
                total += CodedOutputByteBufferNano.cq(807, this.field807);
            }
            if (this.field900 != null) {
                total += CodedOutputByteBufferNano.cq(900, this.field900);
            }
            if (this.field901 != null) {
                total += CodedOutputByteBufferNano.cq(901, this.field901);
            }
            if (this.field902 != null) {
                total += CodedOutputByteBufferNano.cq(902, this.field902);
            }
            if (this.field903 != null) {
                total += CodedOutputByteBufferNano.cq(903, this.field903);
            }
            if (this.field904 != null) {
                total += CodedOutputByteBufferNano.cq(904, this.field904);
            }
            if (this.field905 != null) {
                total += CodedOutputByteBufferNano.cq(905, this.field905);
            }
            if (this.field907 != null) {
                total += CodedOutputByteBufferNano.cq(907, this.field907);
            }
            if (this.field990 != null) {
                total += CodedOutputByteBufferNano.cq(990, this.field990);
            }
            if (this.field991 != null) {
                total += CodedOutputByteBufferNano.cq(991, this.field991);
            }
            if (this.field1000 != null) {
                total += CodedOutputByteBufferNano.cq(1000, this.field1000);
            }
            if (this.field1001 != null) {
                total += CodedOutputByteBufferNano.cq(1001, this.field1001);
            }
            if (this.field1002 != null) {
                total += CodedOutputByteBufferNano.cq(1002, this.field1002);
            }
            if (this.field1003 != null) {
                total += CodedOutputByteBufferNano.cq(1003, this.field1003);
            }
            if (this.field5000 != null) {
                total += CodedOutputByteBufferNano.cq(5000, this.field5000);
            }
            if (this.field5001 != null) {
                total += CodedOutputByteBufferNano.cq(5001, this.field5001);
            }
            if (this.field5002 != null) {
                total += CodedOutputByteBufferNano.cq(5002, this.field5002);
            }
            if (this.field5003 != null) {
                total += CodedOutputByteBufferNano.cq(5003, this.field5003);
            }
            if (this.field5004 != null) {
                total += CodedOutputByteBufferNano.cq(5004, this.field5004);
            }
            if (this.field5006 != null) {
                total += CodedOutputByteBufferNano.cq(5006, this.field5006);
            }
            if (this.field5007 != null) {
                total += CodedOutputByteBufferNano.cq(5007, this.field5007);
            }
            if (this.field5009 != null) {
                total += CodedOutputByteBufferNano.cq(5009, this.field5009);
            }
            // Uses the same skip rules as writeTo. A null or empty array adds nothing, and each
            // non-null element adds its own tagged size. Three slots with one null count two
            // entries, each with its own key.
            if (this.extraItems != null && this.extraItems.length > 0) {
                for (int i = 0; i < this.extraItems.length; i++) {
                    ItemEntry element = this.extraItems[i];
                    // Without this check, a null slot would be counted here even though writeTo
                    // skips it, and the total would overstate the output.
                    if (element != null) {
                        total += CodedOutputByteBufferNano.cq(5010, element);
                    }
                }
            }
            if (this.field5011 != null) {
                total += CodedOutputByteBufferNano.cq(5011, this.field5011);
            }
            if (this.field5012 != null) {
                total += CodedOutputByteBufferNano.cq(5012, this.field5012);
            }
            if (this.field5013 != null) {
                total += CodedOutputByteBufferNano.cq(5013, this.field5013);
            }
            if (this.field5014 != null) {
                total += CodedOutputByteBufferNano.cq(5014, this.field5014);
            }
            if (this.field5015 != null) {
                total += CodedOutputByteBufferNano.cq(5015, this.field5015);
            }
            if (this.field5016 != null) {
                total += CodedOutputByteBufferNano.cq(5016, this.field5016);
            }
            if (this.field5017 != null) {
                total += CodedOutputByteBufferNano.cq(5017, this.field5017);
            }
            // Returning the sum at this point gives the same result as adding to total and falling
            // through to the final return.
            if (this.field5018 != null) {
                return total + CodedOutputByteBufferNano.cq(5018, this.field5018);
            }
            // Reached when field5018 is null, so the last tag contributes nothing.
            return total;
        }
    }

}
