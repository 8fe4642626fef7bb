package com.duowan.makefriends.core.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Groups the message classes for this protocol. Each class follows the same emptyArray, clear and
 * parse pattern.
 */
public interface NanoMessages {
    /**
     * A message with no declared fields of its own. Parsing consumes and discards whatever fields
     * arrive, so any payload sent under this type is dropped.
     */
    final class EmptyMessageA extends MessageNano {
        /**
         * Built once and shared by every caller of emptyArray. It is volatile so that a thread
         * seeing a non-null value also sees the finished array.
         */
        private static volatile EmptyMessageA[] cachedArray;

        /**
         * Delegates to mergeFields, so parsing driven through the base type and direct calls run
         * the same loop.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static EmptyMessageA[] emptyArray() {
            // The unlocked check keeps later calls from taking the shared lock. The second check,
            // made under the lock, stops two threads that both saw null from each assigning their
            // own array. Sharing one instance works because a zero-length array has no elements to
            // change.
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new EmptyMessageA[0];
                    }
                }
            }
            return cachedArray;
        }

        /**
         * Starts from the state clear() leaves, so a new instance and a cleared one behave the
         * same.
         */
        public EmptyMessageA() {
            clear();
        }

        /**
         * There are no fields to reset; only the size cache is invalidated.
         */
        public EmptyMessageA clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageA mergeFields(CodedInputByteBufferNano input) throws IOException {
            // No known fields: every tag is skipped until the input ends or a field cannot be skipped.
            while (true) {
                int tag = input.c();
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
         * Parses a whole byte array into a new instance. Failures surface as
         * InvalidProtocolBufferNanoException rather than as a general IOException.
         */
        public static EmptyMessageA parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessageA(), data);
        }

        /**
         * Reads from a stream the caller already holds and stops where mergeFields returns, so the
         * stream may still contain data afterwards.
         */
        public static EmptyMessageA parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessageA().mergeFields(input);
        }
    }

    /**
     * Same shape as EmptyMessageA: no declared fields, and parsing discards everything it reads.
     */
    final class EmptyMessageC extends MessageNano {
        private static volatile EmptyMessageC[] cachedArray;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static EmptyMessageC[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new EmptyMessageC[0];
                    }
                }
            }
            return cachedArray;
        }

        public EmptyMessageC() {
            clear();
        }

        public EmptyMessageC clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageC mergeFields(CodedInputByteBufferNano input) throws IOException {
            // No known fields: every tag is skipped until the input ends or a field cannot be skipped.
            while (true) {
                int tag = input.c();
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

        public static EmptyMessageC parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessageC(), data);
        }

        public static EmptyMessageC parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessageC().mergeFields(input);
        }
    }

    /**
     * Same shape as EmptyMessageA: no declared fields, and parsing discards everything it reads.
     */
    final class EmptyAck extends MessageNano {
        private static volatile EmptyAck[] cachedArray;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static EmptyAck[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new EmptyAck[0];
                    }
                }
            }
            return cachedArray;
        }

        public EmptyAck() {
            clear();
        }

        public EmptyAck clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyAck mergeFields(CodedInputByteBufferNano input) throws IOException {
            // No known fields: every tag is skipped until the input ends or a field cannot be skipped.
            while (true) {
                int tag = input.c();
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

        public static EmptyAck parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyAck(), data);
        }

        public static EmptyAck parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyAck().mergeFields(input);
        }
    }

    /**
     * Same shape as EmptyMessageA: no declared fields, and parsing discards everything it reads.
     */
    final class EmptyMessageE extends MessageNano {
        private static volatile EmptyMessageE[] cachedArray;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static EmptyMessageE[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new EmptyMessageE[0];
                    }
                }
            }
            return cachedArray;
        }

        public EmptyMessageE() {
            clear();
        }

        public EmptyMessageE clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageE mergeFields(CodedInputByteBufferNano input) throws IOException {
            // No known fields: every tag is skipped until the input ends or a field cannot be skipped.
            while (true) {
                int tag = input.c();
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

        public static EmptyMessageE parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessageE(), data);
        }

        public static EmptyMessageE parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessageE().mergeFields(input);
        }
    }

    /**
     * Same shape as EmptyMessageA: no declared fields, and parsing discards everything it reads.
     */
    final class EmptyMessageB extends MessageNano {
        private static volatile EmptyMessageB[] cachedArray;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        public static EmptyMessageB[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new EmptyMessageB[0];
                    }
                }
            }
            return cachedArray;
        }

        public EmptyMessageB() {
            clear();
        }

        public EmptyMessageB clear() {
            cachedSize = -1;
            return this;
        }

        public EmptyMessageB mergeFields(CodedInputByteBufferNano input) throws IOException {
            // No known fields: every tag is skipped until the input ends or a field cannot be skipped.
            while (true) {
                int tag = input.c();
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

        public static EmptyMessageB parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmptyMessageB(), data);
        }

        public static EmptyMessageB parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmptyMessageB().mergeFields(input);
        }
    }

    /**
     * An envelope with a header, a kind, a timestamp and a sequence, plus any number of optional
     * payload fields. Nothing in this class limits how many payloads are set at once; each
     * non-null one is encoded.
     */
    final class CompositeMessage extends MessageNano {
        private static volatile CompositeMessage[] cachedArray;
        public PkCommon.PKMetaHeader header;
        public int kind;
        public MediaFrame field100;
        public ChannelInfo2 field101;
        public BoolFlag field102;
        public EmptyMessageB field130;
        public EmptyMessageE field131;
        public Field140Message field140;
        public EmptyAck field141;
        public Field150Message field150;
        public EmptyMessageC field151;
        public Field160Message field160;
        public EmptyMessageA field161;
        public QuadIntMessage field170;
        public EmptyResponse field171;
        public SessionState field300;
        public IntArrayMessage field305;
        public EntryList field310;
        public TimedCounter field311;
        /**
         * This is a repeated field. After clear() it is never null, but it may hold null slots,
         * which are skipped on output and in the size.
         */
        public UserProfile[] field320;
        public EmptyRequest field400;
        public EmptyMessage4 field401;
        public ModeMessage field410;
        public PageRequest field411;
        public ToggleMessage field420;
        public Field421Message field421;
        public LevelState field422;
        public ToggleMessageC field430;
        public ToggleMessageB field431;
        public ToggleMessageA field432;
        public CountFlag field440;
        public EmptyRequest2 field441;
        public NameMessage field442;
        public EmptyMessage3 field450;
        public ItemList field451;
        public EmptyMessage2 field452;
        public RouteList field453;
        public CounterInfo field460;
        public NamedValue field461;
        public StatusInfo field462;
        public BytesWrapper field470;
        public EmptyMessage5 field471;
        public MetricsBatch field480;
        public NumberPayloadFlagMessage field481;
        public NumberMessage field482;
        public PayloadNumbersMessage field490;
        public FlagMessage field491;
        public NumberArrayMessage field492;
        public NumberTextMessage field493;

        /**
         * Both are serialized on every write, including when they are 0.
         */
        public long timestamp;
        public int sequence;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return mergeFields(input);
        }

        /**
         * Same lazy, double-checked pattern as the other emptyArray methods. The returned array is
         * shared, so callers receive one and the same instance each time.
         */
        public static CompositeMessage[] emptyArray() {
            if (cachedArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cachedArray == null) {
                        cachedArray = new CompositeMessage[0];
                    }
                }
            }
            return cachedArray;
        }

        /**
         * Applies the defaults from clear(), including kind = 1 and an empty field320.
         */
        public CompositeMessage() {
            clear();
        }

        /**
         * Resets every field to its default, so a cleared instance encodes the same as a new one.
         * Returns this so calls can be chained.
         */
        public CompositeMessage clear() {
            // kind starts at 1, not 0. A freshly built or cleared message therefore already
            // carries 1 in field 1 unless a caller sets another value.
            kind = 1;
            header = null;
            timestamp = 0L;
            sequence = 0;
            field100 = null;
            field101 = null;
            field102 = null;
            levelState = null;
            sectionJ = null;
            config = null;
            emptyMarker = null;
            notice = null;
            emptyPayload = null;
            field130 = null;
            field131 = null;
            field140 = null;
            field141 = null;
            field150 = null;
            field151 = null;
            field160 = null;
            field161 = null;
            field170 = null;
            field171 = null;
            field300 = null;
            field305 = null;
            field310 = null;
            field311 = null;
            // The repeated field resets to the shared empty array rather than to null. writeTo and
            // computeSerializedSize still test for null, so a caller assigning null does not break
            // encoding.
            field320 = UserProfile.emptyArray();
            field400 = null;
            field401 = null;
            field410 = null;
            field411 = null;
            field420 = null;
            field421 = null;
            field422 = null;
            field430 = null;
            field431 = null;
            field432 = null;
            field440 = null;
            field441 = null;
            field442 = null;
            field450 = null;
            field451 = null;
            field452 = null;
            field453 = null;
            field460 = null;
            field461 = null;
            field462 = null;
            field470 = null;
            field471 = null;
            field480 = null;
            field481 = null;
            field482 = null;
            field490 = null;
            field491 = null;
            field492 = null;
            field493 = null;
            // -1 marks the cached size as stale, so the next size request recomputes it from the
            // reset fields above.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // kind, timestamp and sequence are written with no default-value check, so they appear
            // in every encoding, even when they hold 0. computeSerializedSize counts all three
            // unconditionally for the same reason.
            output.ba(1, kind);
            if (header != null) {
                output.bg(2, header);
            }
            output.ay(3, timestamp);
            output.ba(4, sequence);
            // Optional message fields are emitted only when non-null, so an unset field
            // contributes nothing here or to the computed size. Fields go out in ascending
            // field-number order, and computeSerializedSize mirrors that order branch for branch.
            if (field100 != null) {
                output.bg(100, field100);
            }
            if (field101 != null) {
                output.bg(101, field101);
            }
            if (field102 != null) {
                output.bg(102, field102);
            }
            if (levelState != null) {
                output.bg(103, levelState);
            }
            if (sectionJ != null) {
                output.bg(105, sectionJ);
            }
            if (config != null) {
                output.bg(110, config);
            }
            if (emptyMarker != null) {
                output.bg(111, emptyMarker);
            }
            if (notice != null) {
                output.bg(120, notice);
            }
            if (emptyPayload != null) {
                output.bg(121, emptyPayload);
            }
            if (field130 != null) {
                output.bg(130, field130);
            }
            if (field131 != null) {
                output.bg(131, field131);
            }
            if (field140 != null) {
                output.bg(140, field140);
            }
            if (field141 != null) {
                output.bg(141, field141);
            }
            if (field150 != null) {
                output.bg(150, field150);
            }
            if (field151 != null) {
                output.bg(151, field151);
            }
            if (field160 != null) {
                output.bg(160, field160);
            }
            if (field161 != null) {
                output.bg(161, field161);
            }
            if (field170 != null) {
                output.bg(170, field170);
            }
            if (field171 != null) {
                output.bg(171, field171);
            }
            if (field300 != null) {
                output.bg(300, field300);
            }
            if (field305 != null) {
                output.bg(305, field305);
            }
            if (field310 != null) {
                output.bg(310, field310);
            }
            if (field311 != null) {
                output.bg(311, field311);
            }
            // Each non-null element is written as its own occurrence of field 320, in array order.
            // Null slots are skipped rather than failing, and an empty array writes nothing.
            if (field320 != null && field320.length > 0) {
                for (int i = 0; i < field320.length; i++) {
                    UserProfile item = field320[i];
                    if (item != null) {
                        output.bg(320, item);
                    }
                }
            }
            if (field400 != null) {
                output.bg(400, field400);
            }
            if (field401 != null) {
                output.bg(401, field401);
            }
            if (field410 != null) {
                output.bg(410, field410);
            }
            if (field411 != null) {
                output.bg(411, field411);
            }
            if (field420 != null) {
                output.bg(420, field420);
            }
            if (field421 != null) {
                output.bg(421, field421);
            }
            if (field422 != null) {
                output.bg(422, field422);
            }
            if (field430 != null) {
                output.bg(430, field430);
            }
            if (field431 != null) {
                output.bg(431, field431);
            }
            if (field432 != null) {
                output.bg(432, field432);
            }
            if (field440 != null) {
                output.bg(440, field440);
            }
            if (field441 != null) {
                output.bg(441, field441);
            }
            if (field442 != null) {
                output.bg(442, field442);
            }
            if (field450 != null) {
                output.bg(450, field450);
            }
            if (field451 != null) {
                output.bg(451, field451);
            }
            if (field452 != null) {
                output.bg(452, field452);
            }
            if (field453 != null) {
                output.bg(453, field453);
            }
            if (field460 != null) {
                output.bg(460, field460);
            }
            if (field461 != null) {
                output.bg(461, field461);
            }
            if (field462 != null) {
                output.bg(462, field462);
            }
            if (field470 != null) {
                output.bg(470, field470);
            }
            if (field471 != null) {
                output.bg(471, field471);
            }
            if (field480 != null) {
                output.bg(480, field480);
            }
            if (field481 != null) {
                output.bg(481, field481);
            }
            if (field482 != null) {
                output.bg(482, field482);
            }
            if (field490 != null) {
                output.bg(490, field490);
            }
            if (field491 != null) {
                output.bg(491, field491);
            }
            if (field492 != null) {
                output.bg(492, field492);
            }
            if (field493 != null) {
                output.bg(493, field493);
            }
            // The base-class output comes after all declared fields, so anything it adds follows
            // field 493.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Every branch in this method must match one in writeTo, with the same field number
            // and the same null or empty test. If the two drift apart, the size cached by
            // MessageNano will disagree with the bytes actually written. The base-class amount is
            // counted here, just as writeTo ends by calling the base writeTo.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.ck(1, kind);
            if (header != null) {
                size += CodedOutputByteBufferNano.cq(2, header);
            }
            size += CodedOutputByteBufferNano.ci(3, timestamp);
            size += CodedOutputByteBufferNano.ck(4, sequence);
            if (field100 != null) {
                size += CodedOutputByteBufferNano.cq(100, field100);
            }
            if (field101 != null) {
                size += CodedOutputByteBufferNano.cq(101, field101);
            }
            if (field102 != null) {
                size += CodedOutputByteBufferNano.cq(102, field102);
            }
            if (levelState != null) {
                size += CodedOutputByteBufferNano.cq(103, levelState);
            }
            if (sectionJ != null) {
                size += CodedOutputByteBufferNano.cq(105, sectionJ);
            }
            if (config != null) {
                size += CodedOutputByteBufferNano.cq(110, config);
            }
            if (emptyMarker != null) {
                size += CodedOutputByteBufferNano.cq(111, emptyMarker);
            }
            if (notice != null) {
                size += CodedOutputByteBufferNano.cq(120, notice);
            }
            if (emptyPayload != null) {
                size += CodedOutputByteBufferNano.cq(121, emptyPayload);
            }
            if (field130 != null) {
                size += CodedOutputByteBufferNano.cq(130, field130);
            }
            if (field131 != null) {
                size += CodedOutputByteBufferNano.cq(131, field131);
            }
            if (field140 != null) {
                size += CodedOutputByteBufferNano.cq(140, field140);
            }
            if (field141 != null) {
                size += CodedOutputByteBufferNano.cq(141, field141);
            }
            if (field150 != null) {
                size += CodedOutputByteBufferNano.cq(150, field150);
            }
            if (field151 != null) {
                size += CodedOutputByteBufferNano.cq(151, field151);
            }
            if (field160 != null) {
                size += CodedOutputByteBufferNano.cq(160, field160);
            }
            if (field161 != null) {
                size += CodedOutputByteBufferNano.cq(161, field161);
            }
            if (field170 != null) {
                size += CodedOutputByteBufferNano.cq(170, field170);
            }
            if (field171 != null) {
                size += CodedOutputByteBufferNano.cq(171, field171);
            }
            if (field300 != null) {
                size += CodedOutputByteBufferNano.cq(300, field300);
            }
            if (field305 != null) {
                size += CodedOutputByteBufferNano.cq(305, field305);
            }
            if (field310 != null) {
                size += CodedOutputByteBufferNano.cq(310, field310);
            }
            if (field311 != null) {
                size += CodedOutputByteBufferNano.cq(311, field311);
            }
            // This must skip exactly the null elements that writeTo skips, or the cached size will
            // be off by their encoded length.
            if (field320 != null && field320.length > 0) {
                for (int i = 0; i < field320.length; i++) {
                    UserProfile item = field320[i];
                    if (item != null) {
                        size += CodedOutputByteBufferNano.cq(320, item);
                    }
                }
            }
            if (field400 != null) {
                size += CodedOutputByteBufferNano.cq(400, field400);
            }
            if (field401 != null) {
                size += CodedOutputByteBufferNano.cq(401, field401);
            }
            if (field410 != null) {
                size += CodedOutputByteBufferNano.cq(410, field410);
            }
            if (field411 != null) {
                size += CodedOutputByteBufferNano.cq(411, field411);
            }
            if (field420 != null) {
                size += CodedOutputByteBufferNano.cq(420, field420);
            }
            if (field421 != null) {
                size += CodedOutputByteBufferNano.cq(421, field421);
            }
            if (field422 != null) {
                size += CodedOutputByteBufferNano.cq(422, field422);
            }
            if (field430 != null) {
                size += CodedOutputByteBufferNano.cq(430, field430);
            }
            if (field431 != null) {
                size += CodedOutputByteBufferNano.cq(431, field431);
            }
            if (field432 != null) {
                size += CodedOutputByteBufferNano.cq(432, field432);
            }
            if (field440 != null) {
                size += CodedOutputByteBufferNano.cq(440, field440);
            }
            if (field441 != null) {
                size += CodedOutputByteBufferNano.cq(441, field441);
            }
            if (field442 != null) {
                size += CodedOutputByteBufferNano.cq(442, field442);
            }
            if (field450 != null) {
                size += CodedOutputByteBufferNano.cq(450, field450);
            }
            if (field451 != null) {
                size += CodedOutputByteBufferNano.cq(451, field451);
            }
            if (field452 != null) {
                size += CodedOutputByteBufferNano.cq(452, field452);
            }
            if (field453 != null) {
                size += CodedOutputByteBufferNano.cq(453, field453);
            }
            if (field460 != null) {
                size += CodedOutputByteBufferNano.cq(460, field460);
            }
            if (field461 != null) {
                size += CodedOutputByteBufferNano.cq(461, field461);
            }
            if (field462 != null) {
                size += CodedOutputByteBufferNano.cq(462, field462);
            }
            if (field470 != null) {
                size += CodedOutputByteBufferNano.cq(470, field470);
            }
            if (field471 != null) {
                size += CodedOutputByteBufferNano.cq(471, field471);
            }
            if (field480 != null) {
                size += CodedOutputByteBufferNano.cq(480, field480);
            }
            if (field481 != null) {
                size += CodedOutputByteBufferNano.cq(481, field481);
            }
            if (field482 != null) {
                size += CodedOutputByteBufferNano.cq(482, field482);
            }
            if (field490 != null) {
                size += CodedOutputByteBufferNano.cq(490, field490);
            }
            if (field491 != null) {
                size += CodedOutputByteBufferNano.cq(491, field491);
            }
            if (field492 != null) {
                size += CodedOutputByteBufferNano.cq(492, field492);
            }
            if (field493 != null) {
                size += CodedOutputByteBufferNano.cq(493, field493);
            }
            return size;
        }
    }
}
