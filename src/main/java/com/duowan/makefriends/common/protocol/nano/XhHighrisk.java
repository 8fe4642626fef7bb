/*
 * Defines the protobuf-nano message classes for one protocol. An envelope carries a type number,
 * an optional header and up to three payloads, and the payload messages are defined alongside it.
 * Each class follows the same cycle: the constructor calls clear to set defaults,
 * computeSerializedSize and writeTo emit the fields that are present, and readFields, reached
 * through mergeFrom, loops over wire tags until the input ends. The sealing response and the
 * notify payload both nest a punishment record, which tracks field presence with bits rather than
 * with null. clear also resets the inherited cachedSize, so a size computed for earlier content is
 * not reused after a reset.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Acts only as a namespace: every message class is a static nested class, reached as
 * XhHighrisk.PXHHighRiskNotyfy and so on, and the interface itself declares no methods.
 */
public interface XhHighrisk {

    /**
     * Notify payload holding one optional punishment record in field 1; the envelope places it at
     * field 1002. With punishInfo null, writeTo emits only what the base class writes, so an empty
     * instance serializes to zero bytes.
     */
    public static final class PXHHighRiskNotyfy extends MessageNano {
        /**
         * Null means absent. readFields creates the record the first time field 1 appears and
         * merges any later occurrence into that same object.
         */
        public PXHHighRiskPunishInfo punishInfo;

        /**
         * Delegates to readFields so the parsing lives in one typed method. Nothing is cleared
         * first, so fields already set survive unless the input overwrites them, which gives merge
         * semantics rather than replace.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return readFields(input);
        }

        public PXHHighRiskNotyfy() {
            // Running clear here means a new instance starts with exactly the defaults a reset one
            // has, including cachedSize of -1.
            clear();
        }

        /**
         * Resets every field and returns this for chaining. Reusing an instance for a second parse
         * needs clear first, because readFields only overwrites or merges and never removes a
         * nested record it already holds.
         */
        public PXHHighRiskNotyfy clear() {
            punishInfo = null;
            // Marks the size as not yet computed, so the next size query recomputes it instead of
            // returning the size of the content that was just dropped.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Omitted entirely when null; there is no empty placeholder on the wire, so a reader
            // cannot tell an absent record from one that was never sent.
            if (punishInfo != null) {
                // writeMessage emits tag 10, then the record's length as a varint, then the
                // record's bytes, so the length must match what computeSerializedSize reported for
                // the record.
                output.writeMessage(1, punishInfo);
            }
            // The base-class call comes last and adds whatever MessageNano itself writes after
            // this class's own fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base-class size and adds one term per present field; the terms here
            // mirror writeTo branch for branch, and the two must stay in step because the
            // enclosing message's length prefix comes from this number.
            int size = super.computeSerializedSize();
            if (punishInfo != null) {
                // computeMessageSize counts the tag, the varint length prefix and the nested size.
                // Example: a record with only duration 5 set has a body of 2 bytes (tag 8, varint
                // 5), so this adds 1 + 1 + 2 = 4 bytes.
                size += CodedOutputByteBufferNano.computeMessageSize(1, punishInfo);
            }
            return size;
        }

        /**
         * Reads tags until the input ends or an end-group tag appears. Each tag is the field
         * number shifted left three bits ORed with the wire type, so 10 is field 1 with wire type
         * 2, length-delimited.
         */
        public PXHHighRiskNotyfy readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 once the input, or the current length limit set by an
                // enclosing readMessage, is used up, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Placing default before the numbered cases changes nothing; Java tries every
                    // case label first and uses default only when none of them matches the tag.
                    default: {
                        // Skips a field this class does not know. The skipped bytes are not
                        // stored, so writeTo does not emit them again. A false return signals an
                        // end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Reusing an existing record means a repeated field 1 merges into the
                        // earlier one: a later duration replaces the old one, while a reason
                        // absent from the second copy keeps the first copy's value.
                        if (punishInfo == null) {
                            punishInfo = new PXHHighRiskPunishInfo();
                        }
                        // readMessage reads the length prefix, limits reading to that many bytes,
                        // and lets the record's own mergeFrom consume them, so a nested parse
                        // cannot run past its own bytes.
                        input.readMessage(punishInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Response payload with three int64 fields and an optional punishment record; the envelope
     * places it at field 1001. Unlike the punishment record, the three numbers have no presence
     * tracking, so a value of 0 cannot be told apart from a value that was never sent.
     */
    public static final class PXHHighRiskRunAwaySealRes extends MessageNano {
        /**
         * Field 1, a plain int64 with default 0; writeTo always emits it.
         */
        public long uid;
        /**
         * Field 2. No relation between startTime and endTime is checked anywhere in this class;
         * both are stored exactly as read or assigned.
         */
        public long startTime;
        /**
         * Field 3, handled the same way as startTime.
         */
        public long endTime;
        /**
         * Field 4 and the only optional member here; null is the one state in which writeTo leaves
         * it out.
         */
        public PXHHighRiskPunishInfo punishInfo;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Merges into the current state through readFields; call clear first to parse into a
            // fresh message.
            return readFields(input);
        }

        public PXHHighRiskRunAwaySealRes() {
            // Brings a new instance to the same defaults as clear: three zeros, no record and an
            // uncomputed size.
            clear();
        }

        /**
         * Resets all four fields and the cached size, and returns this so calls can be chained.
         */
        public PXHHighRiskRunAwaySealRes clear() {
            uid = 0L;
            startTime = 0L;
            endTime = 0L;
            // Dropping the reference rather than clearing the record means any other holder of the
            // old record keeps its contents.
            punishInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written even when 0. A zero uid costs 2 bytes (tag 8 and varint 0), while a negative
            // uid costs 11, because a negative int64 is encoded as a ten-byte varint.
            output.writeInt64(1, uid);
            output.writeInt64(2, startTime);
            output.writeInt64(3, endTime);
            // Only this field is conditional; omitting it when null keeps the output free of an
            // empty nested record.
            if (punishInfo != null) {
                output.writeMessage(4, punishInfo);
            }
            // Base-class output follows this class's fields, matching the order used in the other
            // messages.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Begins with the base-class size and then adds the same fields in the same order
            // writeTo writes them.
            int size = super.computeSerializedSize();
            // Always counted, since writeTo always writes it. Example: uid 1, startTime 0, endTime
            // 0 and no punishInfo give 2 + 2 + 2 = 6 bytes in total.
            size += CodedOutputByteBufferNano.computeInt64Size(1, uid);
            size += CodedOutputByteBufferNano.computeInt64Size(2, startTime);
            size += CodedOutputByteBufferNano.computeInt64Size(3, endTime);
            // Mirrors the null check in writeTo; adding the record's size when writeTo skips it
            // would make the enclosing length prefix too large.
            if (punishInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, punishInfo);
            }
            return size;
        }

        /**
         * Tags 8, 16 and 24 are fields 1, 2 and 3 with wire type 0 (varint), and 34 is field 4
         * with wire type 2 (length-delimited).
         */
        public PXHHighRiskRunAwaySealRes readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A return of 0 means the bytes assigned to this message are exhausted, and case 0
                // then returns the filled instance.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped and lost; false comes back only for an
                        // end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // A later occurrence of the same field overwrites the earlier value; the
                        // last one read wins.
                        uid = input.readInt64();
                        break;
                    }
                    case 16: {
                        // Same last-one-wins rule as uid.
                        startTime = input.readInt64();
                        break;
                    }
                    case 24: {
                        // Same last-one-wins rule as uid.
                        endTime = input.readInt64();
                        break;
                    }
                    case 34: {
                        // An existing record is reused so that a repeated field 4 merges into it
                        // rather than replacing it.
                        if (punishInfo == null) {
                            punishInfo = new PXHHighRiskPunishInfo();
                        }
                        // Reads the length prefix and parses exactly that many bytes into the
                        // record.
                        input.readMessage(punishInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Punishment record with an int64 duration and a string reason. Both are private behind
     * accessors, so each setter also records presence in hasBits. clear empties both bits, so a
     * fresh record serializes to nothing until a setter or readFields marks a field.
     */
    public static final class PXHHighRiskPunishInfo extends MessageNano {
        /**
         * Presence bits: 0x1 means duration was read or set, 0x2 means reason was read or set. writeTo and
         * computeSerializedSize test these bits, not the values, so a received duration of 0 is
         * still written back out.
         */
        private int hasBits;
        /**
         * Backing value for field 1. getDuration cannot reveal whether the field was set;
         * hasDuration answers that.
         */
        private long duration;
        /**
         * Backing value for field 2; its presence is tracked by bit 0x2, not by its contents.
         */
        private String reason;

        /**
         * Returns the stored value whether or not the field is present, so after clear it returns
         * 0 even though hasDuration is false.
         */
        public long getDuration() {
            return duration;
        }

        /**
         * Stores the value and sets bit 0x1, so writeTo emits field 1 even for 0. Returning this
         * allows chains such as new PXHHighRiskPunishInfo().setDuration(60).setReason(text).
         */
        public PXHHighRiskPunishInfo setDuration(long value) {
            duration = value;
            hasBits |= 0x1;
            return this;
        }

        /**
         * True once setDuration or readFields has touched field 1. No method clears a single bit,
         * so only clear turns it off again.
         */
        public boolean hasDuration() {
            return (hasBits & 0x1) != 0;
        }

        /**
         * Returns the stored string whether or not hasReason is true.
         */
        public String getReason() {
            return reason;
        }

        /**
         * Stores the value as given and sets bit 0x2, so writeTo emits field 2 with whatever value
         * is stored.
         */
        public PXHHighRiskPunishInfo setReason(String value) {
            reason = value;
            hasBits |= 0x2;
            return this;
        }

        /**
         * True once setReason or readFields has touched field 2; only clear resets it.
         */
        public boolean hasReason() {
            return (hasBits & 0x2) != 0;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Merges into the current record: bits already set stay set even if the new input
            // lacks those fields.
            return readFields(input);
        }

        public PXHHighRiskPunishInfo() {
            // Leaves a new record with both presence bits off, so it writes nothing until a field
            // is set.
            clear();
        }

        /**
         * Resets both values and both presence bits together, keeping the rule that a bit is set
         * only after a setter or a parse has run since the last clear.
         */
        public PXHHighRiskPunishInfo clear() {
            // Clearing the bits is what actually removes the fields from the output; resetting the
            // values alone would still leave them written.
            hasBits = 0;
            duration = 0L;
            reason = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Presence decides, not value. With only bit 0x1 set and duration 0, the output is tag
            // 8 followed by varint 0.
            if ((hasBits & 0x1) != 0) {
                output.writeInt64(1, duration);
            }
            // With only bit 0x2 set, the output is tag 18, the UTF-8 byte length of reason, then
            // those bytes.
            if (((hasBits & 0x2) != 0)) {
                output.writeString(2, reason);
            }
            // Base-class output follows both fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds the same two conditional terms writeTo writes, so the size and the bytes always
            // agree for the same bits.
            int size = super.computeSerializedSize();
            if ((hasBits & 0x1) != 0) {
                // Example: duration 300 needs a two-byte varint, so this adds 1 + 2 = 3 bytes.
                size += CodedOutputByteBufferNano.computeInt64Size(1, duration);
            }
            if (((hasBits & 0x2) != 0)) {
                // computeStringSize counts UTF-8 bytes, not chars. A reason of 3 ASCII letters
                // adds 1 + 1 + 3 = 5 bytes, and non-ASCII characters add more per char.
                size += CodedOutputByteBufferNano.computeStringSize(2, reason);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 as a varint and 18 is field 2 as length-delimited. Each read also sets
         * the matching bit.
         */
        public PXHHighRiskPunishInfo readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Skipped fields are not kept; false ends the message on an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        duration = input.readInt64();
                        // Setting the bit on read lets a parsed record write the field back out,
                        // even when the received duration was 0.
                        hasBits |= 0x1;
                        break;
                    }
                    case 18: {
                        // readString decodes the length-prefixed bytes as UTF-8.
                        reason = input.readString();
                        // Same presence rule as duration, so a received empty reason still counts
                        // as present and is written back.
                        hasBits |= 0x2;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Request payload with no fields; the envelope places it at field 1000. It defines neither
     * writeTo nor computeSerializedSize, so it relies on the base class. Nested in the envelope it
     * still costs 3 bytes: two tag bytes for field 1000 and a length byte of 0.
     */
    public static final class PXHHighRiskRunAwaySealReq extends MessageNano {
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Merges through readFields, which here only consumes input.
            return readFields(input);
        }

        public PXHHighRiskRunAwaySealReq() {
            // Brings a new instance to an uncomputed cached size; it has no other state.
            clear();
        }

        /**
         * Only the cached size needs resetting because the class holds no fields.
         */
        public PXHHighRiskRunAwaySealReq clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Every field is unknown here, so the loop just skips input until the end or an end-group
         * tag. Any content a sender puts inside this payload is discarded.
         */
        public PXHHighRiskRunAwaySealReq readFields(CodedInputByteBufferNano input) throws IOException {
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
     * Envelope message: field 1 is a type number, field 2 an optional header, and fields 1000,
     * 1001 and 1002 hold the request, response and notify payloads. Nothing here ties msgType to
     * the payload that is set, or stops more than one payload from being set at once, so readers
     * check each payload for null.
     */
    public static final class XHHighRiskProto extends MessageNano {
        /**
         * Defaults to 1 and is always written; readFields only changes it to a value from its
         * fixed list of accepted numbers.
         */
        public int msgType;
        /**
         * Header message type from XhCommon, written as field 2; null means absent.
         */
        public XhCommon.WerwolfPHeader header;
        /**
         * Field 1000. Being empty, its presence alone is what carries meaning.
         */
        public PXHHighRiskRunAwaySealReq runAwaySealReq;
        /**
         * Field 1001, the response payload with uid, times and an optional record.
         */
        public PXHHighRiskRunAwaySealRes runAwaySealRes;
        /**
         * Field 1002, the notify payload wrapping one optional record.
         */
        public PXHHighRiskNotyfy notify;

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Merges into the current envelope, so payloads already present are kept or merged
            // into, not replaced.
            return readFields(input);
        }

        public XHHighRiskProto() {
            // Starts the envelope at msgType 1 with no header and no payloads.
            clear();
        }

        public XHHighRiskProto clear() {
            // 1 is also in the accepted list in readFields, so a default envelope written out and
            // read back keeps msgType 1.
            msgType = 1;
            // Payloads and header are dropped by reference, not cleared, so any objects shared
            // elsewhere keep their contents.
            header = null;
            runAwaySealReq = null;
            runAwaySealRes = null;
            notify = null;
            // Resetting the cached size matters here because this envelope's size depends on all
            // four nested messages.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written unconditionally, so even a default envelope takes 2 bytes: tag 8 and varint
            // 1.
            output.writeInt32(1, msgType);
            // Omitted when null, like each payload below.
            if (header != null) {
                output.writeMessage(2, header);
            }
            if (runAwaySealReq != null) {
                // Field numbers above 15 need tags of two bytes or more; field 1000 encodes as tag
                // 8002, a two-byte varint.
                output.writeMessage(1000, runAwaySealReq);
            }
            if (runAwaySealRes != null) {
                output.writeMessage(1001, runAwaySealRes);
            }
            if (notify != null) {
                output.writeMessage(1002, notify);
            }
            // Base-class output comes after the payloads.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field by field; a mismatch would give an enclosing length prefix
            // that does not match the bytes actually written.
            int size = super.computeSerializedSize();
            // Always counted, since writeTo always writes it; msgType 17001 needs a three-byte
            // varint, so this term becomes 4.
            size += CodedOutputByteBufferNano.computeInt32Size(1, msgType);
            if (header != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, header);
            }
            if (runAwaySealReq != null) {
                // Each payload adds 2 tag bytes, its length prefix and its body. An empty request
                // adds 3, so a default envelope with only runAwaySealReq set is 2 + 3 = 5 bytes.
                size += CodedOutputByteBufferNano.computeMessageSize(1000, runAwaySealReq);
            }
            if (runAwaySealRes != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1001, runAwaySealRes);
            }
            if (notify != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1002, notify);
            }
            return size;
        }

        /**
         * Tag 8 is msgType, 18 the header, and 8002, 8010 and 8018 are fields 1000, 1001 and 1002,
         * each with wire type 2 (length-delimited).
         */
        public XHHighRiskProto readFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields, including payload fields this class does not list, are
                        // skipped and not kept.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Field 1 as a varint. The value is checked against the accepted list before
                    // it is stored.
                    case 8: {
                        // Reads the varint as a 32-bit int; the check below runs on that int.
                        int value = input.readInt32();
                        // unknown message types are ignored
                        switch (value) {
                            // Every label falls through to the one shared body at the end of the
                            // list, so accepting one more type means adding one more case label.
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
                            case 86001:
                            case 87001:
                            case 87002: {
                                // Only values from the list above reach this line. Any other value
                                // leaves msgType as it was, which is 1 for a freshly cleared
                                // envelope: reading 17001 stores 17001, while reading 2 keeps the
                                // old value.
                                msgType = value;
                                break;
                            }
                        }
                        // Ends case 8; without it, control would fall into case 18 and try to
                        // parse a header from the bytes that follow.
                        break;
                    }
                    // Field 2 as length-delimited bytes.
                    case 18: {
                        // An existing header is reused, so a repeated field 2 merges into it.
                        if (header == null) {
                            header = new XhCommon.WerwolfPHeader();
                        }
                        // Parses exactly the header's length-prefixed bytes through the header's
                        // own mergeFrom.
                        input.readMessage(header);
                        break;
                    }
                    // 1000 << 3 | 2 = 8002, field 1000 with wire type 2.
                    case 8002: {
                        // An existing request instance is reused; since the request keeps no
                        // fields, the merge only consumes its bytes.
                        if (runAwaySealReq == null) {
                            runAwaySealReq = new PXHHighRiskRunAwaySealReq();
                        }
                        input.readMessage(runAwaySealReq);
                        break;
                    }
                    // 1001 << 3 | 2 = 8010, field 1001 with wire type 2.
                    case 8010: {
                        // An existing response instance is reused, so a repeated field 1001 merges
                        // into it: later int64 values win and its record merges in turn.
                        if (runAwaySealRes == null) {
                            runAwaySealRes = new PXHHighRiskRunAwaySealRes();
                        }
                        input.readMessage(runAwaySealRes);
                        break;
                    }
                    // 1002 << 3 | 2 = 8018, field 1002 with wire type 2.
                    case 8018: {
                        // An existing notify instance is reused, so a repeated field 1002 merges
                        // its record into the one already held.
                        if (notify == null) {
                            notify = new PXHHighRiskNotyfy();
                        }
                        // Parses the notify payload's bytes, which in turn parse its nested
                        // punishment record.
                        input.readMessage(notify);
                        break;
                    }
                }
            }
        }
    }
}
