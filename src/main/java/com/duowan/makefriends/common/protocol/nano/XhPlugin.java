/*
 * Defines protocol-buffer nano message classes and two groups of integer constants whose values
 * the parsers accept for enum-typed fields. XHPluginProto is the envelope: a version number, an
 * optional header, and one slot per request, response or broadcast body, each under its own field
 * number. Every message class uses the same cycle: the constructor calls clear to set defaults,
 * writeTo and computeSerializedSize must agree on exactly which fields are emitted, and mergeFrom
 * reads tags until readTag returns 0. Most scalar fields record presence in a private bitField0_
 * mask, and only fields marked present are written.
 */
package com.duowan.makefriends.common.protocol.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holds no methods of its own, only constant groups and static nested message classes that refer
 * to one another by simple name, so a new message type can be added here without touching the
 * others.
 */
public interface XhPlugin {

    /**
     * Its two values, 0 and 1, are the same set that XHPPluginGetPKPromptReq.mergeFrom accepts for
     * gameType and XHPPluginGetPKPromptRes.mergeFrom accepts for mode; any other number read for
     * those fields is dropped.
     */
    public static interface ETemplateType {
        public static final int kETemplateTypeWerwolf = 0;
        public static final int kETemplateTypePK = 1;
    }

    /**
     * The values are distinct powers of two from 1 to 16, and EmotionConfig.mergeFrom stores
     * category only when it equals one of these five; a combined value such as 3 (1 | 2) matches
     * no case and is discarded rather than stored.
     */
    public static interface EmotionType {
        public static final int kEmotionTypeMood = 1;
        public static final int kEmotionTypeRandom = 2;
        public static final int kEmotionTypeSaveRandom = 4;
        public static final int kEmotionTypeGuestCountRandom = 8;
        public static final int kEmotionTypeAuditCountRandom = 16;
    }

    /**
     * Envelope for every body type: version and header travel with whichever bodies are non-null.
     * Request and response bodies use field numbers 100 to 109 and broadcasts use 1001 to 1003.
     * Nothing limits the message to a single body, so writeTo emits every slot that is set, and a
     * receiver sees all of them.
     */
    public static final class XHPluginProto extends MessageNano {

        /**
         * Has no presence bit; it is written as field 1 on every writeTo, so a receiver always
         * gets a value, 1 unless the caller changed it.
         */
        public int version;
        /**
         * Field 2; written only while non-null, and parsing fills an existing instance instead of
         * replacing it.
         */
        public XhCommon.WerwolfPHeader header;
        /**
         * Request and response slots map to field numbers 100 through 109 in declaration order, so
         * emotionConfigReq is 100, emotionConfigRes 101 and pkPromptRes 109; renumbering any of
         * them breaks compatibility with peers already using these numbers.
         */
        public XHPGetEmotionConfigReq emotionConfigReq;
        public XHPGetEmotionConfigRes emotionConfigRes;
        public XHPSendEmotionReq sendEmotionReq;
        public XHPSendEmotionRes sendEmotionRes;
        public XHPSendEmotionTogetherReq sendEmotionTogetherReq;
        public XHPSendEmotionTogetherRes sendEmotionTogetherRes;
        public XHPPluginSendTopicReq sendTopicReq;
        public XHPPluginSendTopicRes sendTopicRes;
        public XHPPluginGetPKPromptReq pkPromptReq;
        public XHPPluginGetPKPromptRes pkPromptRes;
        /**
         * Broadcast slots use field numbers 1001, 1002 and 1003; their tags need two varint bytes,
         * for example 1001 << 3 | 2 = 8010.
         */
        public XHPSendEmotionBroadcast sendEmotionBroadcast;
        public XHPSendEmotionTogetherBroadcast sendEmotionTogetherBroadcast;
        public XHPPluginTopicMsgBroadcast topicMsgBroadcast;

        /**
         * Delegates to clear so a fresh instance and a cleared one start from identical defaults.
         */
        public XHPluginProto() {
            clear();
        }

        /**
         * Drops every body by nulling its reference instead of clearing it in place, so a
         * sub-message a caller still holds keeps its contents. version resets to 1, not 0, which
         * is then written by the next writeTo.
         */
        public XHPluginProto clear() {
            version = 1;
            header = null;
            emotionConfigReq = null;
            emotionConfigRes = null;
            sendEmotionReq = null;
            sendEmotionRes = null;
            sendEmotionTogetherReq = null;
            sendEmotionTogetherRes = null;
            sendTopicReq = null;
            sendTopicRes = null;
            pkPromptReq = null;
            pkPromptRes = null;
            sendEmotionBroadcast = null;
            sendEmotionTogetherBroadcast = null;
            topicMsgBroadcast = null;
            // A negative cachedSize makes the next getCachedSize recompute the size, so a cleared
            // message never reuses a stale length.
            cachedSize = -1;
            return this;
        }

        /**
         * Emits fields in ascending field-number order. The length prefix of each nested message
         * comes from that message's getCachedSize, which recomputes only when the cached value is
         * negative, so if a sub-message is changed after its size was cached, getSerializedSize
         * must be called again on this root before writing so that the prefixes match.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Unconditional: unlike the bodies, version is emitted even when it still holds the
            // default 1.
            output.writeInt32(1, version);
            if (header != null) {
                output.writeMessage(2, header);
            }
            // Each body is written only when non-null; an empty but non-null body still costs its
            // tag plus a one-byte zero length.
            if (emotionConfigReq != null) {
                output.writeMessage(100, emotionConfigReq);
            }
            if (emotionConfigRes != null) {
                output.writeMessage(101, emotionConfigRes);
            }
            if (sendEmotionReq != null) {
                output.writeMessage(102, sendEmotionReq);
            }
            if (sendEmotionRes != null) {
                output.writeMessage(103, sendEmotionRes);
            }
            if (sendEmotionTogetherReq != null) {
                output.writeMessage(104, sendEmotionTogetherReq);
            }
            if (sendEmotionTogetherRes != null) {
                output.writeMessage(105, sendEmotionTogetherRes);
            }
            if (sendTopicReq != null) {
                output.writeMessage(106, sendTopicReq);
            }
            if (sendTopicRes != null) {
                output.writeMessage(107, sendTopicRes);
            }
            if (pkPromptReq != null) {
                output.writeMessage(108, pkPromptReq);
            }
            if (pkPromptRes != null) {
                output.writeMessage(109, pkPromptRes);
            }
            if (sendEmotionBroadcast != null) {
                output.writeMessage(1001, sendEmotionBroadcast);
            }
            if (sendEmotionTogetherBroadcast != null) {
                output.writeMessage(1002, sendEmotionTogetherBroadcast);
            }
            if (topicMsgBroadcast != null) {
                output.writeMessage(1003, topicMsgBroadcast);
            }
            // The base-class hook runs after all declared fields, keeping its output last in the
            // byte stream.
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo condition by condition; computeMessageSize adds the tag, the nested
         * message's varint length prefix and its body size. A field added to writeTo without a
         * matching branch here makes any length prefix that a parent writes for this message
         * disagree with the bytes actually produced.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: version 1 costs 2 bytes, one for tag 8 (1 << 3 | 0) and one for the value;
            // a value at or above 128 needs a second value byte.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(1, version);
            if (header != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(2, header);
            }
            if (emotionConfigReq != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(100, emotionConfigReq);
            }
            if (emotionConfigRes != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(101, emotionConfigRes);
            }
            if (sendEmotionReq != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(102, sendEmotionReq);
            }
            if (sendEmotionRes != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(103, sendEmotionRes);
            }
            if (sendEmotionTogetherReq != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(104, sendEmotionTogetherReq);
            }
            if (sendEmotionTogetherRes != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(105, sendEmotionTogetherRes);
            }
            if (sendTopicReq != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(106, sendTopicReq);
            }
            if (sendTopicRes != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(107, sendTopicRes);
            }
            if (pkPromptReq != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(108, pkPromptReq);
            }
            if (pkPromptRes != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(109, pkPromptRes);
            }
            if (sendEmotionBroadcast != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1001, sendEmotionBroadcast);
            }
            if (sendEmotionTogetherBroadcast != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1002, sendEmotionTogetherBroadcast);
            }
            if (topicMsgBroadcast != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1003, topicMsgBroadcast);
            }
            return size;
        }

        /**
         * Merges into the current state rather than replacing it: a body already present is filled
         * in further instead of reallocated. Callers wanting a clean result should call clear
         * first or use parseFrom. The loop ends only on tag 0 or an end-group tag, so reading
         * stops at the end of the buffer or the limit pushed by an enclosing readMessage.
         */
        @Override
        public XHPluginProto mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // A tag is the field number shifted left by three bits, ORed with the wire type;
                // readTag yields 0 when no bytes remain before the current limit.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Catches every tag not listed below, whatever its position in the switch.
                    // parseUnknownField skips the field's bytes and returns false only for an
                    // end-group tag, which ends this message; skipped fields are not stored, so
                    // they are lost if this object is written again.
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0).
                    case 8: {
                        // The value is read before it is filtered, so an unaccepted number still
                        // consumes its bytes and parsing resumes at the next tag.
                        int value = input.readInt32();
                        // Only known URI values are taken; others are skipped
                        switch (value) {
                            case 1:
                            case 17001: case 17003: case 17005: case 17007:
                            case 17100: case 17101:
                            case 17300: case 17301: case 17302:
                            case 17306: case 17307: case 17308: case 17309: case 17310: case 17311: case 17312:
                            case 17320: case 17321: case 17322: case 17323:
                            case 17330: case 17331:
                            case 17333:
                            case 17335: case 17336:
                            case 17345:
                            case 17351:
                            case 17401: case 17402: case 17403: case 17404: case 17405: case 17406: case 17407: case 17408:
                            case 17430: case 17431: case 17432:
                            case 17501: case 17502: case 17503: case 17504: case 17505: case 17506: case 17507: case 17508:
                            case 17509: case 17510: case 17511:
                            case 17520: case 17521: case 17522: case 17523: case 17524: case 17525: case 17526: case 17527:
                            case 17528:
                            case 17551: case 17552: case 17553:
                            case 17555:
                            case 17560: case 17561:
                            case 17601: case 17602: case 17603: case 17604: case 17605:
                            case 17607:
                            case 17651: case 17652: case 17653: case 17654: case 17655:
                            case 17657:
                            case 17700: case 17701: case 17702: case 17703: case 17704: case 17705: case 17706:
                            case 17899: case 17900: case 17901: case 17902: case 17903: case 17904: case 17905: case 17906:
                            case 17907:
                            case 17999:
                            case 18200: case 18201: case 18202: case 18203: case 18204: case 18205: case 18206:
                            case 18208: case 18209:
                            case 18211: case 18212: case 18213: case 18214: case 18215: case 18216: case 18217: case 18218:
                            case 18219: case 18220: case 18221: case 18222: case 18223: case 18224: case 18225: case 18226:
                            case 18227: case 18228: case 18229: case 18230: case 18231: case 18232: case 18233:
                            case 19001: case 19002: case 19003: case 19004: case 19005: case 19006: case 19007: case 19008:
                            case 19009: case 19010: case 19011: case 19012: case 19013: case 19014: case 19015: case 19016:
                            case 19017: case 19018: case 19019: case 19020: case 19021: case 19022: case 19023: case 19024:
                            case 19025: case 19026: case 19027: case 19028: case 19029: case 19030: case 19031: case 19032:
                            case 19033: case 19034: case 19035: case 19036: case 19037: case 19038: case 19039: case 19040:
                            case 19041: case 19042: case 19043: case 19044: case 19045: case 19046: case 19047:
                            case 19101: case 19102:
                            case 19111: case 19112: case 19113: case 19114: case 19115: case 19116: case 19117: case 19118:
                            case 19119: case 19120:
                            case 19131: case 19132: case 19133: case 19134: case 19135:
                            case 19201: case 19202: case 19203: case 19204: case 19205: case 19206: case 19207: case 19208:
                            case 19209: case 19210:
                            case 19213: case 19214: case 19215: case 19216: case 19217: case 19218: case 19219: case 19220:
                            case 19221: case 19222: case 19223: case 19224: case 19225:
                            case 19316: case 19317:
                            case 19322: case 19323:
                            case 19340: case 19341:
                            case 19350: case 19351:
                            case 19360: case 19361: case 19362: case 19363:
                            case 21000: case 21001: case 21002: case 21003: case 21004: case 21005: case 21006: case 21007:
                            case 21008: case 21009: case 21010: case 21011:
                            case 22000: case 22001: case 22002: case 22003: case 22004: case 22005: case 22006: case 22007:
                            case 22008: case 22009:
                            case 23000: case 23001: case 23002: case 23003: case 23004: case 23005: case 23006: case 23007:
                            case 23008: case 23009:
                            case 23011: case 23013: case 23015: case 23017:
                            case 23019: case 23020: case 23021: case 23022: case 23023: case 23024: case 23025:
                            case 24000: case 24001: case 24002: case 24003: case 24004: case 24005: case 24006: case 24007:
                            case 24008: case 24009: case 24010: case 24011: case 24012:
                            case 25049: case 25050: case 25051: case 25052: case 25053: case 25054: case 25055: case 25056:
                            case 25057: case 25058: case 25059:
                            case 26000: case 26001: case 26002: case 26003: case 26004: case 26005: case 26006: case 26007:
                            case 26008: case 26009: case 26010: case 26011: case 26012: case 26013: case 26014: case 26015:
                            case 26016: case 26017:
                            case 26100: case 26101: case 26102: case 26103: case 26104: case 26105: case 26106: case 26107:
                            case 26108: case 26109: case 26110: case 26111: case 26112: case 26113: case 26114: case 26115:
                            case 26116:
                            case 26118: case 26119: case 26120: case 26121: case 26122: case 26123: case 26124: case 26125:
                            case 26126: case 26127: case 26128: case 26129: case 26130:
                            case 27000: case 27001: case 27002: case 27003: case 27004: case 27005: case 27006:
                            case 27008: case 27009: case 27010: case 27011: case 27012: case 27013: case 27014: case 27015:
                            case 27016: case 27017: case 27018: case 27019: case 27020: case 27021: case 27022: case 27023:
                            case 27024: case 27025: case 27026: case 27027: case 27028: case 27029: case 27030: case 27031:
                            case 27032: case 27033: case 27034: case 27035: case 27036: case 27037: case 27038:
                            case 28000: case 28001: case 28002: case 28003: case 28004: case 28005: case 28006: case 28007:
                            case 28008: case 28009: case 28010: case 28011: case 28012: case 28013: case 28014: case 28015:
                            case 28016: case 28017: case 28018: case 28019:
                            case 28030: case 28031: case 28032: case 28033: case 28034: case 28035: case 28036: case 28037:
                            case 28038:
                            case 28200: case 28201: case 28202: case 28203: case 28204: case 28205: case 28206: case 28207:
                            case 28208: case 28209: case 28210: case 28211: case 28212: case 28213:
                            case 28300: case 28301: case 28302: case 28303: case 28304: case 28305: case 28306: case 28307:
                            case 28308: case 28309:
                            case 28500: case 28501: case 28502: case 28503: case 28504: case 28505: case 28506: case 28507:
                            case 28508: case 28509: case 28510: case 28511: case 28512: case 28513: case 28514: case 28515:
                            case 28516: case 28517: case 28518: case 28519: case 28520:
                            case 37001: case 37002: case 37003:
                            case 37101: case 37102:
                            case 37201: case 37202:
                            case 37301: case 37302:
                            case 37308: case 37309: case 37310: case 37311:
                            case 37401:
                            case 37501: case 37502: case 37503: case 37504:
                            case 37601: case 37602: case 37603: case 37604: case 37605:
                            case 37701: case 37702: case 37703:
                            case 37801: case 37802:
                            case 37901: case 37902: case 37903: case 37904: case 37905: case 37906: case 37907: case 37908:
                            case 38101: case 38102: case 38103:
                            case 38201: case 38202: case 38203:
                            case 38301:
                            case 38401: case 38402: case 38403:
                            case 38501: case 38502: case 38503: case 38504: case 38505: case 38506:
                            case 38601: case 38602:
                            case 38701: case 38702:
                            case 38801: case 38802: case 38803:
                            case 47001: case 47002:
                            case 47011: case 47021: case 47031: case 47041:
                            case 47101: case 47102: case 47103: case 47104:
                            case 47201: case 47202:
                            case 47211: case 47212:
                            case 47301: case 47302: case 47303: case 47304:
                            case 47401: case 47402: case 47403: case 47404: case 47405:
                            case 47501: case 47502:
                            case 47601: case 47602:
                            case 47701: case 47702:
                            case 48001: case 48002:
                            case 48101: case 48102: case 48103: case 48104:
                            case 48201: case 48202: case 48203:
                            case 48301: case 48302: case 48303: case 48304:
                            case 48401: case 48402: case 48403:
                            case 48501: case 48502:
                            case 48511: case 48512:
                            case 48521: case 48522: case 48523:
                            case 50001: case 50002: case 50003: case 50004: case 50005: case 50006: case 50007: case 50008:
                            case 50009: case 50010: case 50011: case 50012: case 50013: case 50014: case 50015: case 50016:
                            case 50017: case 50018: case 50019: case 50020: case 50021: case 50022: case 50023: case 50024:
                            case 50025: case 50026:
                            case 50100: case 50101: case 50102: case 50103: case 50104: case 50105: case 50106: case 50107:
                            case 50108:
                            case 50110: case 50111: case 50112: case 50113: case 50114: case 50115: case 50116: case 50117:
                            case 50118: case 50119: case 50120: case 50121: case 50122: case 50123: case 50124: case 50125:
                            case 50126: case 50127: case 50128: case 50129:
                            case 50200: case 50201: case 50202: case 50203: case 50204: case 50205: case 50206: case 50207:
                            case 50208: case 50209: case 50210: case 50211: case 50212: case 50213: case 50214: case 50215:
                            case 50216: case 50217:
                            case 50300: case 50301: case 50302: case 50303: case 50304: case 50305: case 50306: case 50307:
                            case 50308: case 50309: case 50310: case 50311: case 50312: case 50313: case 50314: case 50315:
                            case 50316: case 50317: case 50318: case 50319: case 50320: case 50321: case 50322:
                            case 50400: case 50401: case 50402: case 50403: case 50404: case 50405: case 50406:
                            case 50500: case 50501: case 50502: case 50503: case 50504:
                            case 50600: case 50601: case 50602: case 50603: case 50604: case 50605: case 50606: case 50607:
                            case 50608: case 50609: case 50610: case 50611: case 50612: case 50613: case 50614: case 50615:
                            case 51300: case 51301: case 51302: case 51303: case 51304: case 51305: case 51306: case 51307:
                            case 51308:
                            case 60001:
                            case 70001: case 70002: case 70003: case 70004: case 70005: case 70006: case 70007: case 70008:
                            case 70009: case 70010: case 70011: case 70012: case 70013: case 70014:
                            case 70017: case 70018: case 70019: case 70020: case 70021: case 70022: case 70023: case 70024:
                            case 70025: case 70026:
                            case 70101: case 70102: case 70103: case 70104: case 70105: case 70106: case 70107:
                            case 72001: case 72002: case 72003: case 72004: case 72005: case 72006: case 72007: case 72008:
                            case 72009: case 72010: case 72011: case 72012: case 72013: case 72014: case 72015: case 72016:
                            case 72017: case 72018: case 72019: case 72020: case 72021: case 72022: case 72023: case 72024:
                            case 72025: case 72026: case 72027: case 72028: case 72029: case 72030: case 72031: case 72032:
                            case 72033: case 72034: case 72035: case 72036: case 72037: case 72038: case 72039: case 72040:
                            case 72041: case 72042: case 72043: case 72044: case 72045: case 72046: case 72047: case 72048:
                            case 72049: case 72050: case 72051: case 72052: case 72053: case 72054: case 72055: case 72056:
                            case 72057: case 72058: case 72059: case 72060: case 72061: case 72062: case 72063: case 72064:
                            case 72065: case 72066: case 72067: case 72068: case 72069: case 72070: case 72071: case 72072:
                            case 72073: case 72074: case 72075: case 72076: case 72077: case 72078: case 72079: case 72080:
                            case 72081: case 72082: case 72083: case 72084: case 72085: case 72086: case 72087: case 72088:
                            case 72089: case 72090: case 72091: case 72092:
                            case 72099: case 72100: case 72101: case 72102: case 72103: case 72104: case 72105: case 72106:
                            case 72107: case 72108: case 72109: case 72110: case 72111: case 72112: case 72113: case 72114:
                            case 72115: case 72116: case 72117: case 72118: case 72119: case 72120: case 72121: case 72122:
                            case 72123:
                            case 73001: case 73002: case 73003: case 73004: case 73005: case 73006: case 73007: case 73008:
                            case 73009: case 73010: case 73011: case 73012: case 73013: case 73014: case 73015: case 73016:
                            case 73017: case 73018:
                            case 74001: case 74002: case 74003: case 74004: case 74005: case 74006: case 74007: case 74008:
                            case 74009: case 74010: case 74011: case 74012: case 74013: case 74014: case 74015: case 74016:
                            case 74017: case 74018: case 74019: case 74020: case 74021: case 74022: case 74023: case 74024:
                            case 74025: case 74026: case 74027: case 74028: case 74029: case 74030: case 74031: case 74032:
                            case 74100: case 74101: case 74102: case 74103: case 74104: case 74105:
                            case 74108: case 74109: case 74110: case 74111: case 74112: case 74113: case 74114: case 74115:
                            case 74116: case 74117:
                            case 75001: case 75002: case 75003: case 75004: case 75005: case 75006:
                            case 75031: case 75032:
                            case 75101: case 75102:
                            case 75201: case 75202:
                            case 75301: case 75302: case 75303: case 75304: case 75305: case 75306: case 75307: case 75308:
                            case 75309: case 75310:
                            case 75401:
                            case 76001: case 76002:
                            case 76101: case 76102:
                            case 76201:
                            case 76301: case 76302: case 76303: case 76304: case 76305: case 76306: case 76307: case 76308:
                            case 76309: case 76310: case 76311: case 76312: case 76313: case 76314: case 76315: case 76316:
                            case 76317: case 76318: case 76319: case 76320: case 76321: case 76322: case 76323: case 76324:
                            case 76325: case 76326: case 76327: case 76328: case 76329: case 76330: case 76331: case 76332:
                            case 76333: case 76334:
                            case 76401: case 76402: case 76403: case 76404:
                            case 77001: case 77002: case 77003:
                            case 78001: case 78002: case 78003:
                            case 79001: case 79002: case 79003: case 79004:
                            case 79007: case 79008: case 79009: case 79010: case 79011: case 79012: case 79013: case 79014:
                            case 79019: case 79020: case 79021: case 79022: case 79023: case 79024: case 79025: case 79026:
                            case 79027: case 79028: case 79029: case 79030:
                            case 80001:
                            case 80101: case 80102:
                            case 80201: case 80202: case 80203: case 80204:
                            case 81001: case 81002: case 81003: case 81004: case 81005: case 81006:
                            case 82001: case 82002: case 82003: case 82004: case 82005: case 82006: case 82007: case 82008:
                            case 82009: case 82010: case 82011: case 82012: case 82013: case 82014: case 82015: case 82016:
                            case 82017:
                            case 83001: case 83002: case 83003: case 83004: case 83005: case 83006: case 83007: case 83008:
                            case 83009: case 83010: case 83011: case 83012: case 83013: case 83014: case 83015: case 83016:
                            case 83017: case 83018:
                            case 83301:
                            case 84001: case 84002: case 84003: case 84004: case 84005: case 84006: case 84007: case 84008:
                            case 84009: case 84010: case 84011: case 84012: case 84013: case 84014: case 84015: case 84016:
                            case 84017: case 84018: case 84019: case 84020:
                            case 85001: case 85002: case 85003: case 85004: case 85005: case 85006: case 85007: case 85008:
                            case 85009: case 85010: case 85011: case 85012: case 85013: case 85014:
                            case 85101: case 85102:
                            case 86001:
                            case 87001: case 87002:
                                // Reached only by falling through from a listed case; any other
                                // value leaves version as it was, which is 1 right after clear.
                                this.version = value;
                                break;
                        }
                        break;
                    }
                    // Tag 18 is field 2, length-delimited (2 << 3 | 2). Reusing an existing header
                    // means a second occurrence of field 2 merges into the first instead of
                    // replacing it.
                    case 18: {
                        if (this.header == null) {
                            this.header = new XhCommon.WerwolfPHeader();
                        }
                        // readMessage reads the length prefix, limits input to that many bytes
                        // while the nested mergeFrom runs, then restores the outer limit, so a
                        // nested parse cannot read past its own record.
                        input.readMessage(this.header);
                        break;
                    }
                    // Tags 802 to 874 step by 8 because each next field number adds 8 to the tag:
                    // 100 << 3 | 2 = 802, 101 gives 810, up to 109 giving 874.
                    case 802: {
                        if (this.emotionConfigReq == null) {
                            this.emotionConfigReq = new XHPGetEmotionConfigReq();
                        }
                        input.readMessage(this.emotionConfigReq);
                        break;
                    }
                    case 810: {
                        if (this.emotionConfigRes == null) {
                            this.emotionConfigRes = new XHPGetEmotionConfigRes();
                        }
                        input.readMessage(this.emotionConfigRes);
                        break;
                    }
                    case 818: {
                        if (this.sendEmotionReq == null) {
                            this.sendEmotionReq = new XHPSendEmotionReq();
                        }
                        input.readMessage(this.sendEmotionReq);
                        break;
                    }
                    case 826: {
                        if (this.sendEmotionRes == null) {
                            this.sendEmotionRes = new XHPSendEmotionRes();
                        }
                        input.readMessage(this.sendEmotionRes);
                        break;
                    }
                    case 834: {
                        if (this.sendEmotionTogetherReq == null) {
                            this.sendEmotionTogetherReq = new XHPSendEmotionTogetherReq();
                        }
                        input.readMessage(this.sendEmotionTogetherReq);
                        break;
                    }
                    case 842: {
                        if (this.sendEmotionTogetherRes == null) {
                            this.sendEmotionTogetherRes = new XHPSendEmotionTogetherRes();
                        }
                        input.readMessage(this.sendEmotionTogetherRes);
                        break;
                    }
                    case 850: {
                        if (this.sendTopicReq == null) {
                            this.sendTopicReq = new XHPPluginSendTopicReq();
                        }
                        input.readMessage(this.sendTopicReq);
                        break;
                    }
                    case 858: {
                        if (this.sendTopicRes == null) {
                            this.sendTopicRes = new XHPPluginSendTopicRes();
                        }
                        input.readMessage(this.sendTopicRes);
                        break;
                    }
                    case 866: {
                        if (this.pkPromptReq == null) {
                            this.pkPromptReq = new XHPPluginGetPKPromptReq();
                        }
                        input.readMessage(this.pkPromptReq);
                        break;
                    }
                    case 874: {
                        if (this.pkPromptRes == null) {
                            this.pkPromptRes = new XHPPluginGetPKPromptRes();
                        }
                        input.readMessage(this.pkPromptRes);
                        break;
                    }
                    // Tags 8010, 8018 and 8026 are fields 1001 to 1003 with wire type 2, for
                    // example 1003 << 3 | 2 = 8026.
                    case 8010: {
                        if (this.sendEmotionBroadcast == null) {
                            this.sendEmotionBroadcast = new XHPSendEmotionBroadcast();
                        }
                        input.readMessage(this.sendEmotionBroadcast);
                        break;
                    }
                    case 8018: {
                        if (this.sendEmotionTogetherBroadcast == null) {
                            this.sendEmotionTogetherBroadcast = new XHPSendEmotionTogetherBroadcast();
                        }
                        input.readMessage(this.sendEmotionTogetherBroadcast);
                        break;
                    }
                    case 8026: {
                        if (this.topicMsgBroadcast == null) {
                            this.topicMsgBroadcast = new XHPPluginTopicMsgBroadcast();
                        }
                        input.readMessage(this.topicMsgBroadcast);
                        break;
                    }
                }
            }
        }

        /**
         * Parses into a fresh instance, so nothing is merged with earlier state;
         * MessageNano.mergeFrom wraps the bytes in an input buffer and reports malformed or
         * truncated data as InvalidProtocolBufferNanoException.
         */
        public static XHPluginProto parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano
                    .mergeFrom(new XHPluginProto(), data);
        }
    }  // XHPluginProto

    /**
     * Carries one Emotion as field 1; an instance whose emotion is null serializes to zero bytes,
     * since that is its only field.
     */
    public static final class XHPSendEmotionReq extends MessageNano {

        /**
         * Public and set directly; left null by clear, which makes writeTo skip it.
         */
        public Emotion emotion;

        public XHPSendEmotionReq() {
            clear();
        }

        public XHPSendEmotionReq clear() {
            emotion = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Skipping null here and in computeSerializedSize keeps the two methods in agreement
            // on the byte count.
            if (emotion != null) {
                output.writeMessage(1, emotion);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (emotion != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, emotion);
            }
            return size;
        }

        @Override
        public XHPSendEmotionReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited (1 << 3 | 2); repeated occurrences merge
                    // into the same Emotion instead of replacing it.
                    case 10: {
                        if (this.emotion == null) {
                            this.emotion = new Emotion();
                        }
                        input.readMessage(this.emotion);
                        break;
                    }
                }
            }
        }
    }  // XHPSendEmotionReq

    /**
     * Same wire shape as XHPSendEmotionReq, a single Emotion as field 1, so bytes produced by
     * either class parse into the other with the same result.
     */
    public static final class XHPSendEmotionRes extends MessageNano {

        /**
         * Null until set or parsed; writeTo emits nothing for it while null.
         */
        public Emotion emotion;

        public XHPSendEmotionRes() {
            clear();
        }

        public XHPSendEmotionRes clear() {
            emotion = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (emotion != null) {
                output.writeMessage(1, emotion);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (emotion != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, emotion);
            }
            return size;
        }

        /**
         * Reads only tag 10; any other field is skipped and not kept.
         */
        @Override
        public XHPSendEmotionRes mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (this.emotion == null) {
                            this.emotion = new Emotion();
                        }
                        input.readMessage(this.emotion);
                        break;
                    }
                }
            }
        }
    }  // XHPSendEmotionRes

    /**
     * Field numbers are 1, 5, 6 and 7, not consecutive, giving tags 8, 40, 48 (or 50 when packed)
     * and 56. emotionId, level and timestamp record presence in bitField0_ as 0x1, 0x2 and 0x4;
     * values has no bit and is written whenever it holds at least one element.
     */
    public static final class Emotion extends MessageNano {

        /**
         * Unsigned on the wire but held in a Java int, so a wire value above Integer.MAX_VALUE
         * reads back negative.
         */
        private int emotionId;
        /**
         * Has a getter but no setter, so bit 0x2 is set only when mergeFrom reads tag 40; an
         * Emotion built locally never writes field 5.
         */
        private int level;
        /**
         * Repeated uint32 field 6; clear points it at the library's shared empty array, and each
         * parse replaces the array with a longer copy instead of growing it in place.
         */
        public int[] values;
        /**
         * Unsigned 64-bit on the wire; Java long keeps the bits, so values above Long.MAX_VALUE
         * read back negative.
         */
        private long timestamp;

        /**
         * Getters ignore this mask and return the stored value, 0 when unset, so a getter alone
         * cannot distinguish an unset field from an explicit zero.
         */
        private int bitField0_;

        public Emotion() {
            clear();
        }

        /**
         * Returns 0 both when field 1 was never set and when it was set to 0.
         */
        public int getEmotionId() {
            return emotionId;
        }

        /**
         * Setting bit 0x1 together with the value is what makes writeTo emit field 1, even when
         * the value is 0. Returns this so calls can be chained.
         */
        public Emotion setEmotionId(int value) {
            emotionId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public int getLevel() {
            return level;
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Marks bit 0x4 so field 7 is written; chaining works as in setEmotionId.
         */
        public Emotion setTimestamp(long value) {
            timestamp = value;
            bitField0_ |= 0x4;
            return this;
        }

        /**
         * Zeroes the mask first so no scalar counts as present; values gets the shared empty array
         * rather than null, so readers can loop over it without a null check.
         */
        public Emotion clear() {
            bitField0_ = 0;
            emotionId = 0;
            level = 0;
            values = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;
            timestamp = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeUInt32(1, emotionId);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeUInt32(5, level);
            }
            // Unpacked encoding: every element gets its own tag 48. mergeFrom also accepts the
            // packed form, so both encodings read back to the same array.
            if (values != null && values.length > 0) {
                for (int i = 0; i < values.length; i++) {
                    output.writeUInt32(6, values[i]);
                }
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeUInt64(7, timestamp);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(1, emotionId);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(5, level);
            }
            if (values != null && values.length > 0) {
                // dataSize sums the varint bytes of the elements alone; the tags are added after
                // the loop.
                int dataSize = 0;
                for (int i = 0; i < values.length; i++) {
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeUInt32SizeNoTag(values[i]);
                }
                size += dataSize;
                // One tag byte per element, because tag 48 fits in a single varint byte. Example:
                // values {1, 300} give 1 + 2 data bytes plus 2 tag bytes, 5 in all.
                size += 1 * values.length;
            }
            if ((bitField0_ & 0x4) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(7, timestamp);
            }
            return size;
        }

        @Override
        public Emotion mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8 is field 1; an unsigned 32-bit value outside the signed range is
                    // stored as a negative int.
                    case 8: {
                        this.emotionId = input.readUInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    // Tag 40 is field 5 (5 << 3 | 0); this branch is the only place that sets bit
                    // 0x2.
                    case 40: {
                        this.level = input.readUInt32();
                        bitField0_ |= 0x2;
                        break;
                    }
                    // Unpacked run. getRepeatedFieldArrayLength counts the tag already consumed
                    // plus every immediately following tag 48, then rewinds, so the count is
                    // exact. Example: with 2 existing elements and 3 consecutive tags, the new
                    // array has length 5 and filling starts at index 2.
                    case 48: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 48);
                        // Starting i at the old length appends after existing elements, so two
                        // separate runs of field 6 concatenate instead of overwriting.
                        int i = this.values == null ? 0 : this.values.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.values, 0, newArray, 0, i);
                        }
                        // Each pass reads a value and then consumes the next tag, which the count
                        // guarantees is another 48. The last element is read outside the loop,
                        // leaving the tag after the run for the outer readTag.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt32();
                        this.values = newArray;
                        break;
                    }
                    // Packed form: a single length-prefixed block of varints under tag 50 (6 << 3
                    // | 2). The first pass only counts values inside the pushed limit;
                    // rewindToPosition then returns to the block start so the second pass fills an
                    // array of exact size.
                    case 50: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // Example: a 3-byte block 01 AC 02 holds two varints, 1 and 300, so
                        // arrayLength ends at 2.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.values == null ? 0 : this.values.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.values, 0, newArray, 0, i);
                        }
                        // No tag sits between packed values, unlike the unpacked loop, so every
                        // element is read in a plain loop.
                        for (; i < newArray.length; ++i) {
                            newArray[i] = input.readUInt32();
                        }
                        this.values = newArray;
                        // Restores the enclosing limit; without it, reads after this block would
                        // stop at the block's end.
                        input.popLimit(limit);
                        break;
                    }
                    // Tag 56 is field 7 (7 << 3 | 0).
                    case 56: {
                        this.timestamp = input.readUInt64();
                        bitField0_ |= 0x4;
                        break;
                    }
                }
            }
        }
    }  // Emotion

    /**
     * Carries count (field 1), configs (field 2, repeated messages) and codes (field 3, repeated
     * uint32). Nothing ties count to configs.length; they are encoded and decoded independently.
     */
    public static final class XHPGetEmotionConfigRes extends MessageNano {

        /**
         * Private with only a getter, so bit 0x1 is set only by parsing, and a locally built
         * response never writes field 1.
         */
        private int count;
        /**
         * Public array the caller fills directly; starts as the shared empty EmotionConfig array
         * after clear.
         */
        public EmotionConfig[] configs;
        /**
         * Repeated uint32; written unpacked, read in both packed and unpacked form.
         */
        public int[] codes;

        private int bitField0_;

        public XHPGetEmotionConfigRes() {
            clear();
        }

        public int getCount() {
            return count;
        }

        public XHPGetEmotionConfigRes clear() {
            bitField0_ = 0;
            count = 0;
            // Uses the shared zero-length array so repeated clears do not allocate.
            configs = EmotionConfig.emptyArray();
            codes = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeUInt32(1, count);
            }
            // Null entries are skipped, so the number of field-2 records written can be smaller
            // than configs.length; computeSerializedSize skips the same entries to stay in step.
            if (configs != null && configs.length > 0) {
                for (int i = 0; i < configs.length; i++) {
                    EmotionConfig element = configs[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // One tag 24 per element, in array order.
            if (codes != null && codes.length > 0) {
                for (int i = 0; i < codes.length; i++) {
                    output.writeUInt32(3, codes[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(1, count);
            }
            // computeMessageSize covers each element's tag, length prefix and body; null elements
            // add nothing.
            if (configs != null && configs.length > 0) {
                for (int i = 0; i < configs.length; i++) {
                    EmotionConfig element = configs[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            // Tag 24 takes one byte, so the tag bytes total codes.length; example: codes {7, 128}
            // cost 1 + 2 data bytes plus 2 tag bytes, 5 in all.
            if (codes != null && codes.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < codes.length; i++) {
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeUInt32SizeNoTag(codes[i]);
                }
                size += dataSize;
                size += 1 * codes.length;
            }
            return size;
        }

        @Override
        public XHPGetEmotionConfigRes mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 8, field 1 as varint.
                    case 8: {
                        this.count = input.readUInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    // Same run-counting pattern as the scalar arrays, but each element is a new
                    // EmotionConfig parsed with readMessage. Earlier entries are kept, so separate
                    // runs of field 2 are appended in order.
                    case 18: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = this.configs == null ? 0 : this.configs.length;
                        EmotionConfig[] newArray = new EmotionConfig[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.configs, 0, newArray, 0, i);
                        }
                        // The tag read after each message is the next field-2 tag that the count
                        // already saw; the last message is parsed outside the loop so the
                        // following tag is left for the outer loop.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new EmotionConfig();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new EmotionConfig();
                        input.readMessage(newArray[i]);
                        this.configs = newArray;
                        break;
                    }
                    // Unpacked codes: tag 24 is field 3 with varint wire type.
                    case 24: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 24);
                        int i = this.codes == null ? 0 : this.codes.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.codes, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt32();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt32();
                        this.codes = newArray;
                        break;
                    }
                    // Packed codes: tag 26 is field 3 length-delimited; counts first, rewinds,
                    // then reads into an exact-size array, as for Emotion.values.
                    case 26: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.codes == null ? 0 : this.codes.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.codes, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; ++i) {
                            newArray[i] = input.readUInt32();
                        }
                        this.codes = newArray;
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        }
    }  // XHPGetEmotionConfigRes

    /**
     * Holds one optional uint64 uid as field 1. Until setUid is called, the message encodes to
     * zero bytes.
     */
    public static final class XHPGetEmotionConfigReq extends MessageNano {

        /**
         * Private with a setter but no getter, so code receiving a parsed request can only
         * re-serialize this value.
         */
        private long uid;

        private int bitField0_;

        public XHPGetEmotionConfigReq() {
            clear();
        }

        /**
         * Sets bit 0x1 so that even uid 0 is written; returns this for chaining.
         */
        public XHPGetEmotionConfigReq setUid(long value) {
            uid = value;
            bitField0_ |= 0x1;
            return this;
        }

        /**
         * Clearing the mask means a cleared request writes nothing until setUid is called again.
         */
        public XHPGetEmotionConfigReq clear() {
            bitField0_ = 0;
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Field 1 is emitted as an unsigned varint; a negative long is taken as a large unsigned
         * value and needs the full 10 bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeUInt64(1, uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(1, uid);
            }
            return size;
        }

        /**
         * Only tag 8 is recognized; other fields are skipped and not stored.
         */
        @Override
        public XHPGetEmotionConfigReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.uid = input.readUInt64();
                        bitField0_ |= 0x1;
                        break;
                    }
                }
            }
        }
    }  // XHPGetEmotionConfigReq

    /**
     * Twenty fields numbered 1 to 20 in declaration order, with presence bits 0x1 to 0x80000, each
     * bit double the one before. None has a setter, so only mergeFrom marks fields present, and
     * writeTo re-emits what was parsed, except skipped fields and a rejected category.
     */
    public static final class EmotionConfig extends MessageNano {

        /**
         * volatile makes the double-checked initialization in emptyArray publish the array
         * correctly to other threads.
         */
        private static volatile EmotionConfig[] _emptyArray;

        /**
         * Fields type through extra follow wire field order 1 to 20; getters exist for most, but
         * updateTime and extra have none and can only be re-serialized.
         */
        private int type;
        private int category;
        private int sortOrder;
        private java.lang.String name;
        private java.lang.String iconUrl;
        private java.lang.String previewUrl;
        private int minLevel;
        private int maxLevel;
        private int price;
        private int quantity;
        private int duration;
        private int rarity;
        private int weight;
        private int cooldown;
        private int limit;
        private java.lang.String description;
        private long startTime;
        private long endTime;
        private long updateTime;
        private java.lang.String extra;

        /**
         * Bit n marks field n + 1: for example 0x8 is field 4 (name) and 0x8000 is field 16
         * (description).
         */
        private int bitField0_;

        public EmotionConfig() {
            clear();
        }

        /**
         * Double-checked lazy initialization: the unsynchronized read avoids locking once the
         * array exists, and the second check inside the library's shared lock keeps two threads
         * from each creating one. One zero-length array can be shared by every cleared message
         * because it has no elements to change.
         */
        public static EmotionConfig[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmotionConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Each getter returns the stored value whether or not its presence bit is set: numbers
         * come back as 0 and strings as empty strings, never null, when the field was not parsed.
         */
        public int getType() {
            return type;
        }

        /**
         * Returns 1, the clear default, when field 2 was never accepted.
         */
        public int getCategory() {
            return category;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public java.lang.String getName() {
            return name;
        }

        public java.lang.String getIconUrl() {
            return iconUrl;
        }

        public java.lang.String getPreviewUrl() {
            return previewUrl;
        }

        public int getMinLevel() {
            return minLevel;
        }

        public int getMaxLevel() {
            return maxLevel;
        }

        public int getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getDuration() {
            return duration;
        }

        public int getRarity() {
            return rarity;
        }

        public int getWeight() {
            return weight;
        }

        public int getCooldown() {
            return cooldown;
        }

        public int getLimit() {
            return limit;
        }

        public java.lang.String getDescription() {
            return description;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        /**
         * Strings reset to empty rather than null, so writeTo and getters never meet a null
         * string.
         */
        public EmotionConfig clear() {
            bitField0_ = 0;
            type = 0;
            // category defaults to 1, not 0, so getCategory reports 1 for an instance that never
            // received field 2; its bit stays clear, so this default is not written.
            category = 1;
            sortOrder = 0;
            name = "";
            iconUrl = "";
            previewUrl = "";
            minLevel = 0;
            maxLevel = 0;
            price = 0;
            quantity = 0;
            duration = 0;
            rarity = 0;
            weight = 0;
            cooldown = 0;
            limit = 0;
            description = "";
            startTime = 0L;
            endTime = 0L;
            updateTime = 0L;
            extra = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Every field, strings included, is gated by its bit alone; a string marked present but
         * empty is still written as a tag plus a zero length.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeUInt32(1, type);
            }
            if ((bitField0_ & 0x2) != 0) {
                // category uses signed int32 encoding, unlike the uint32 fields around it; for the
                // accepted values 1 to 16 both encodings take one byte.
                output.writeInt32(2, category);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeUInt32(3, sortOrder);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeString(4, name);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeString(5, iconUrl);
            }
            if ((bitField0_ & 0x20) != 0) {
                output.writeString(6, previewUrl);
            }
            if ((bitField0_ & 0x40) != 0) {
                output.writeUInt32(7, minLevel);
            }
            if ((bitField0_ & 0x80) != 0) {
                output.writeUInt32(8, maxLevel);
            }
            if ((bitField0_ & 0x100) != 0) {
                output.writeUInt32(9, price);
            }
            if ((bitField0_ & 0x200) != 0) {
                output.writeUInt32(10, quantity);
            }
            if ((bitField0_ & 0x400) != 0) {
                output.writeUInt32(11, duration);
            }
            if ((bitField0_ & 0x800) != 0) {
                output.writeUInt32(12, rarity);
            }
            if ((bitField0_ & 0x1000) != 0) {
                output.writeUInt32(13, weight);
            }
            if ((bitField0_ & 0x2000) != 0) {
                output.writeUInt32(14, cooldown);
            }
            if ((bitField0_ & 0x4000) != 0) {
                output.writeUInt32(15, limit);
            }
            if ((bitField0_ & 0x8000) != 0) {
                // From field 16 on, tags exceed 127 and take two bytes, for example 16 << 3 | 2 =
                // 130; computeStringSize accounts for this on its own.
                output.writeString(16, description);
            }
            if ((bitField0_ & 0x10000) != 0) {
                output.writeUInt64(17, startTime);
            }
            if ((bitField0_ & 0x20000) != 0) {
                output.writeUInt64(18, endTime);
            }
            if ((bitField0_ & 0x40000) != 0) {
                output.writeUInt64(19, updateTime);
            }
            if ((bitField0_ & 0x80000) != 0) {
                output.writeString(20, extra);
            }
            super.writeTo(output);
        }

        /**
         * Each branch matches a branch in writeTo with the same bit and field number; changing the
         * type of one side alone, such as int32 against uint32, makes the computed size differ
         * from the bytes written.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(1, type);
            }
            // int32 sizing matches the writeInt32 call; a negative category would take 10 bytes
            // here and in writeTo alike.
            if ((bitField0_ & 0x2) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(2, category);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(3, sortOrder);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(4, name);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(5, iconUrl);
            }
            if ((bitField0_ & 0x20) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(6, previewUrl);
            }
            if ((bitField0_ & 0x40) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(7, minLevel);
            }
            if ((bitField0_ & 0x80) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(8, maxLevel);
            }
            if ((bitField0_ & 0x100) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(9, price);
            }
            if ((bitField0_ & 0x200) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(10, quantity);
            }
            if ((bitField0_ & 0x400) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(11, duration);
            }
            if ((bitField0_ & 0x800) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(12, rarity);
            }
            if ((bitField0_ & 0x1000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(13, weight);
            }
            if ((bitField0_ & 0x2000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(14, cooldown);
            }
            if ((bitField0_ & 0x4000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt32Size(15, limit);
            }
            if ((bitField0_ & 0x8000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(16, description);
            }
            if ((bitField0_ & 0x10000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(17, startTime);
            }
            if ((bitField0_ & 0x20000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(18, endTime);
            }
            if ((bitField0_ & 0x40000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(19, updateTime);
            }
            if ((bitField0_ & 0x80000) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(20, extra);
            }
            return size;
        }

        /**
         * Tags run 8, 16, 24 and upward in steps of 8 for varint fields, and end in 2 for string
         * fields, for example 34 = 4 << 3 | 2 for name.
         */
        @Override
        public EmotionConfig mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.type = input.readUInt32();
                        bitField0_ |= 0x1;
                        break;
                    }
                    // Tag 16 is field 2. The value is read and then kept only if it is one of the
                    // five EmotionType values; any other value is dropped, leaving category and
                    // its bit as they were.
                    case 16: {
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 4:
                            case 8:
                            case 16:
                                // Only an accepted value sets bit 0x2, so a rejected value is also
                                // never re-emitted by writeTo.
                                this.category = value;
                                bitField0_ |= 0x2;
                                break;
                        }
                        break;
                    }
                    case 24: {
                        this.sortOrder = input.readUInt32();
                        bitField0_ |= 0x4;
                        break;
                    }
                    case 34: {
                        this.name = input.readString();
                        bitField0_ |= 0x8;
                        break;
                    }
                    case 42: {
                        this.iconUrl = input.readString();
                        bitField0_ |= 0x10;
                        break;
                    }
                    case 50: {
                        this.previewUrl = input.readString();
                        bitField0_ |= 0x20;
                        break;
                    }
                    case 56: {
                        this.minLevel = input.readUInt32();
                        bitField0_ |= 0x40;
                        break;
                    }
                    case 64: {
                        this.maxLevel = input.readUInt32();
                        bitField0_ |= 0x80;
                        break;
                    }
                    case 72: {
                        this.price = input.readUInt32();
                        bitField0_ |= 0x100;
                        break;
                    }
                    case 80: {
                        this.quantity = input.readUInt32();
                        bitField0_ |= 0x200;
                        break;
                    }
                    case 88: {
                        this.duration = input.readUInt32();
                        bitField0_ |= 0x400;
                        break;
                    }
                    case 96: {
                        this.rarity = input.readUInt32();
                        bitField0_ |= 0x800;
                        break;
                    }
                    case 104: {
                        this.weight = input.readUInt32();
                        bitField0_ |= 0x1000;
                        break;
                    }
                    case 112: {
                        this.cooldown = input.readUInt32();
                        bitField0_ |= 0x2000;
                        break;
                    }
                    case 120: {
                        this.limit = input.readUInt32();
                        bitField0_ |= 0x4000;
                        break;
                    }
                    // Tag 130 is the first two-byte tag in this message, field 16
                    // length-delimited.
                    case 130: {
                        this.description = input.readString();
                        bitField0_ |= 0x8000;
                        break;
                    }
                    case 136: {
                        this.startTime = input.readUInt64();
                        bitField0_ |= 0x10000;
                        break;
                    }
                    case 144: {
                        this.endTime = input.readUInt64();
                        bitField0_ |= 0x20000;
                        break;
                    }
                    case 152: {
                        this.updateTime = input.readUInt64();
                        bitField0_ |= 0x40000;
                        break;
                    }
                    // Tag 162 is field 20 (20 << 3 | 2), the last field of this message.
                    case 162: {
                        this.extra = input.readString();
                        bitField0_ |= 0x80000;
                        break;
                    }
                }
            }
        }
    }  // EmotionConfig

    /**
     * Carries topicId (field 1) and a list of XHPPluginUserInfo records (field 2).
     */
    public static final class XHPPluginSendTopicReq extends MessageNano {

        /**
         * Private with no setter or getter, so only mergeFrom sets it, and a locally built request
         * writes only its users.
         */
        private long topicId;
        /**
         * Public array filled directly by the caller; clear resets it to the shared empty array.
         */
        public XHPPluginUserInfo[] users;

        private int bitField0_;

        public XHPPluginSendTopicReq() {
            clear();
        }

        public XHPPluginSendTopicReq clear() {
            bitField0_ = 0;
            topicId = 0L;
            users = XHPPluginUserInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeUInt64(1, topicId);
            }
            // Null entries are skipped, as in computeSerializedSize, so the two stay in agreement.
            if (users != null && users.length > 0) {
                for (int i = 0; i < users.length; i++) {
                    XHPPluginUserInfo element = users[i];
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
            if ((bitField0_ & 0x1) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(1, topicId);
            }
            if (users != null && users.length > 0) {
                for (int i = 0; i < users.length; i++) {
                    XHPPluginUserInfo element = users[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public XHPPluginSendTopicReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.topicId = input.readUInt64();
                        bitField0_ |= 0x1;
                        break;
                    }
                    // Appends parsed users after any already present, reading the counted run of
                    // field-2 messages.
                    case 18: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = this.users == null ? 0 : this.users.length;
                        XHPPluginUserInfo[] newArray = new XHPPluginUserInfo[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.users, 0, newArray, 0, i);
                        }
                        // Each parse creates a new XHPPluginUserInfo; existing entries are copied
                        // by reference, not re-parsed.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new XHPPluginUserInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new XHPPluginUserInfo();
                        input.readMessage(newArray[i]);
                        this.users = newArray;
                        break;
                    }
                }
            }
        }
    }  // XHPPluginSendTopicReq

    /**
     * Has no fields. It overrides neither writeTo nor computeSerializedSize, so it relies on the
     * base class and contributes no field bytes of its own.
     */
    public static final class XHPPluginSendTopicRes extends MessageNano {

        public XHPPluginSendTopicRes() {
            clear();
        }

        /**
         * Only the cached size needs resetting, since there is no field state.
         */
        public XHPPluginSendTopicRes clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Skips every field until end of input; any body a peer sends here is discarded.
         */
        @Override
        public XHPPluginSendTopicRes mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
    }  // XHPPluginSendTopicRes

    /**
     * Carries an Emotion as field 1 and a uid as field 2.
     */
    public static final class XHPSendEmotionBroadcast extends MessageNano {

        public Emotion emotion;
        /**
         * Readable through getUid but with no setter, so bit 0x1 and field 2 are set only by
         * parsing.
         */
        private long uid;

        private int bitField0_;

        public XHPSendEmotionBroadcast() {
            clear();
        }

        /**
         * Returns 0 when field 2 was absent, the same as an explicit 0.
         */
        public long getUid() {
            return uid;
        }

        public XHPSendEmotionBroadcast clear() {
            bitField0_ = 0;
            emotion = null;
            uid = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * emotion is gated on null and uid on its bit, the two presence mechanisms used in this
         * message.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (emotion != null) {
                output.writeMessage(1, emotion);
            }
            if ((bitField0_ & 0x1) != 0) {
                output.writeUInt64(2, uid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (emotion != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, emotion);
            }
            if ((bitField0_ & 0x1) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(2, uid);
            }
            return size;
        }

        /**
         * Tag 10 is the Emotion message and tag 16 the uid varint (2 << 3 | 0).
         */
        @Override
        public XHPSendEmotionBroadcast mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (this.emotion == null) {
                            this.emotion = new Emotion();
                        }
                        input.readMessage(this.emotion);
                        break;
                    }
                    // Marks bit 0x1 so a parsed uid survives a re-serialization.
                    case 16: {
                        this.uid = input.readUInt64();
                        bitField0_ |= 0x1;
                        break;
                    }
                }
            }
        }
    }  // XHPSendEmotionBroadcast

    /**
     * Carries an Emotion (field 1) and a list of unsigned 64-bit uids (field 2). uids is written
     * unpacked and accepted in both packed and unpacked form.
     */
    public static final class XHPSendEmotionTogetherReq extends MessageNano {

        public Emotion emotion;
        /**
         * Public array filled directly; clear resets it to the library's shared empty long array.
         */
        public long[] uids;

        public XHPSendEmotionTogetherReq() {
            clear();
        }

        public XHPSendEmotionTogetherReq clear() {
            emotion = null;
            // Shared empty array instead of null, so writeTo's length check and any caller loop
            // work without a null test.
            uids = com.google.protobuf.nano.WireFormatNano.EMPTY_LONG_ARRAY;
            cachedSize = -1;
            return this;
        }

        /**
         * Each uid gets its own tag 16; a negative long is sent as a large unsigned value.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (emotion != null) {
                output.writeMessage(1, emotion);
            }
            // Ids are written in array order; duplicates are kept and sent as they are.
            if (uids != null && uids.length > 0) {
                for (int i = 0; i < uids.length; i++) {
                    output.writeUInt64(2, uids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (emotion != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, emotion);
            }
            if (uids != null && uids.length > 0) {
                // dataSize holds only the varint bytes of the ids; the tag bytes are added after
                // the loop.
                int dataSize = 0;
                for (int i = 0; i < uids.length; i++) {
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(uids[i]);
                }
                size += dataSize;
                // Tag 16 fits in one byte; example: uids {5, 200} cost 1 + 2 data bytes plus 2 tag
                // bytes, 5 in all.
                size += 1 * uids.length;
            }
            return size;
        }

        /**
         * Tag 16 is the unpacked form of field 2 and tag 18 the packed form; both append to any
         * uids already present.
         */
        @Override
        public XHPSendEmotionTogetherReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (this.emotion == null) {
                            this.emotion = new Emotion();
                        }
                        input.readMessage(this.emotion);
                        break;
                    }
                    // Counts the run of tag 16, copies existing ids, then reads the new ones,
                    // consuming the tag between elements but not the one after the last.
                    case 16: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 16);
                        int i = this.uids == null ? 0 : this.uids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.uids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                        }
                        newArray[i] = input.readUInt64();
                        this.uids = newArray;
                        break;
                    }
                    // Counts the varints inside the length-delimited block, rewinds to its start,
                    // then reads them into an exact-size array before popping the limit.
                    case 18: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(startPos);
                        int i = this.uids == null ? 0 : this.uids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.uids, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; ++i) {
                            newArray[i] = input.readUInt64();
                        }
                        this.uids = newArray;
                        input.popLimit(limit);
                        break;
                    }
                }
            }
        }
    }  // XHPSendEmotionTogetherReq

    /**
     * Same wire shape as XHPSendEmotionReq and XHPSendEmotionRes: a single Emotion as field 1.
     */
    public static final class XHPSendEmotionTogetherRes extends MessageNano {

        public Emotion emotion;

        public XHPSendEmotionTogetherRes() {
            clear();
        }

        public XHPSendEmotionTogetherRes clear() {
            emotion = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (emotion != null) {
                output.writeMessage(1, emotion);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (emotion != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, emotion);
            }
            return size;
        }

        /**
         * Only tag 10 is read; a repeated field 1 merges into the same Emotion.
         */
        @Override
        public XHPSendEmotionTogetherRes mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (this.emotion == null) {
                            this.emotion = new Emotion();
                        }
                        input.readMessage(this.emotion);
                        break;
                    }
                }
            }
        }
    }  // XHPSendEmotionTogetherRes

    /**
     * Pairs a uid (field 1) with an Emotion (field 2), used as the element type of
     * XHPSendEmotionTogetherBroadcast.emotions.
     */
    public static final class EmotionsWithUid extends MessageNano {

        private static volatile EmotionsWithUid[] _emptyArray;

        /**
         * Private with no accessors, so it is set only by mergeFrom and read back only by
         * serializing.
         */
        private long uid;
        public Emotion emotion;

        private int bitField0_;

        public EmotionsWithUid() {
            clear();
        }

        /**
         * Same double-checked lazy initialization as EmotionConfig.emptyArray, giving cleared
         * broadcasts one shared zero-length array.
         */
        public static EmotionsWithUid[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmotionsWithUid[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets the mask and drops the Emotion reference without clearing it, so a caller still
         * holding it keeps its contents.
         */
        public EmotionsWithUid clear() {
            bitField0_ = 0;
            uid = 0L;
            emotion = null;
            cachedSize = -1;
            return this;
        }

        /**
         * uid is written first as field 1, then the Emotion as field 2; order follows field
         * numbers.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeUInt64(1, uid);
            }
            if (emotion != null) {
                output.writeMessage(2, emotion);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(1, uid);
            }
            if (emotion != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(2, emotion);
            }
            return size;
        }

        /**
         * Tag 8 is uid and tag 18 the Emotion; an earlier Emotion is merged into, not replaced.
         */
        @Override
        public EmotionsWithUid mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.uid = input.readUInt64();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 18: {
                        if (this.emotion == null) {
                            this.emotion = new Emotion();
                        }
                        input.readMessage(this.emotion);
                        break;
                    }
                }
            }
        }
    }  // EmotionsWithUid

    /**
     * Holds a list of EmotionsWithUid records under field 1, one per uid and Emotion pair.
     */
    public static final class XHPSendEmotionTogetherBroadcast extends MessageNano {

        /**
         * Public array; null elements are skipped both when writing and when sizing.
         */
        public EmotionsWithUid[] emotions;

        public XHPSendEmotionTogetherBroadcast() {
            clear();
        }

        public XHPSendEmotionTogetherBroadcast clear() {
            // Starts from the shared empty EmotionsWithUid array so a cleared broadcast writes
            // nothing.
            emotions = EmotionsWithUid.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-null element becomes one field-1 record; order in the array is kept on the
         * wire.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (emotions != null && emotions.length > 0) {
                for (int i = 0; i < emotions.length; i++) {
                    EmotionsWithUid element = emotions[i];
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
            if (emotions != null && emotions.length > 0) {
                for (int i = 0; i < emotions.length; i++) {
                    EmotionsWithUid element = emotions[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public XHPSendEmotionTogetherBroadcast mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Counts the run of tag 10 records and parses each into a new EmotionsWithUid
                    // appended after existing entries.
                    case 10: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.emotions == null ? 0 : this.emotions.length;
                        EmotionsWithUid[] newArray = new EmotionsWithUid[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.emotions, 0, newArray, 0, i);
                        }
                        // Consumes the tag between records; the final record is parsed after the
                        // loop so the next outer tag is left for readTag.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new EmotionsWithUid();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new EmotionsWithUid();
                        input.readMessage(newArray[i]);
                        this.emotions = newArray;
                        break;
                    }
                }
            }
        }
    }  // XHPSendEmotionTogetherBroadcast

    /**
     * Three unsigned 64-bit fields, numbered 1 to 3, with presence bits 0x1, 0x2 and 0x4.
     */
    public static final class XHPPluginUserInfo extends MessageNano {

        private static volatile XHPPluginUserInfo[] _emptyArray;

        /**
         * All three fields are private with neither getters nor setters, so an instance can be
         * filled only by mergeFrom and read back only by serializing it.
         */
        private long userId;
        private long roomId;
        private long seatId;

        private int bitField0_;

        public XHPPluginUserInfo() {
            clear();
        }

        /**
         * Shared zero-length array used as the default for XHPPluginSendTopicReq.users.
         */
        public static XHPPluginUserInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new XHPPluginUserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Clearing the mask means a cleared record serializes to zero bytes.
         */
        public XHPPluginUserInfo clear() {
            bitField0_ = 0;
            userId = 0L;
            roomId = 0L;
            seatId = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Each field is written only when its bit is set, so a record that held only one field on
         * parse writes only that one.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeUInt64(1, userId);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeUInt64(2, roomId);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeUInt64(3, seatId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(1, userId);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(2, roomId);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(3, seatId);
            }
            return size;
        }

        /**
         * Tags 8, 16 and 24 are fields 1 to 3 with varint wire type.
         */
        @Override
        public XHPPluginUserInfo mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.userId = input.readUInt64();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 16: {
                        this.roomId = input.readUInt64();
                        bitField0_ |= 0x2;
                        break;
                    }
                    case 24: {
                        this.seatId = input.readUInt64();
                        bitField0_ |= 0x4;
                        break;
                    }
                }
            }
        }
    }  // XHPPluginUserInfo

    /**
     * Carries a single string as field 1, with presence tracked by bit 0x1.
     */
    public static final class XHPPluginTopicMsgBroadcast extends MessageNano {

        /**
         * Private with no accessors, so it is filled only by parsing and read only by serializing.
         */
        private java.lang.String message;

        private int bitField0_;

        public XHPPluginTopicMsgBroadcast() {
            clear();
        }

        /**
         * Resets to an empty string with the bit cleared, so nothing is written until the field is
         * parsed again.
         */
        public XHPPluginTopicMsgBroadcast clear() {
            bitField0_ = 0;
            message = "";
            cachedSize = -1;
            return this;
        }

        /**
         * A parsed empty string keeps its bit set and is written back as a tag plus zero length.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeString(1, message);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, message);
            }
            return size;
        }

        /**
         * Tag 10 is field 1 length-delimited; a later occurrence overwrites the earlier string.
         */
        @Override
        public XHPPluginTopicMsgBroadcast mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.message = input.readString();
                        bitField0_ |= 0x1;
                        break;
                    }
                }
            }
        }
    }  // XHPPluginTopicMsgBroadcast

    /**
     * Six optional fields, numbered 1 to 6 with bits 0x1 to 0x20, each set through a chainable
     * setter; a field is written only after its setter ran.
     */
    public static final class XHPPluginGetPKPromptReq extends MessageNano {

        /**
         * All fields are private and have setters but no getters, so code receiving a parsed
         * request can only re-serialize the values.
         */
        private long userId;
        private long partnerId;
        private long matchId;
        /**
         * Encoded as signed int32 field 4; mergeFrom keeps only 0 and 1, the ETemplateType values.
         */
        private int gameType;
        private long roundId;
        private long seed;

        private int bitField0_;

        public XHPPluginGetPKPromptReq() {
            clear();
        }

        /**
         * Each setter stores the value, marks its bit and returns this, so a request can be built
         * in one chained expression.
         */
        public XHPPluginGetPKPromptReq setUserId(long value) {
            userId = value;
            bitField0_ |= 0x1;
            return this;
        }

        public XHPPluginGetPKPromptReq setPartnerId(long value) {
            partnerId = value;
            bitField0_ |= 0x2;
            return this;
        }

        public XHPPluginGetPKPromptReq setMatchId(long value) {
            matchId = value;
            bitField0_ |= 0x4;
            return this;
        }

        /**
         * Accepts any int, but a value other than 0 or 1 written here is dropped when this class
         * parses it back.
         */
        public XHPPluginGetPKPromptReq setGameType(int value) {
            gameType = value;
            bitField0_ |= 0x8;
            return this;
        }

        public XHPPluginGetPKPromptReq setRoundId(long value) {
            roundId = value;
            bitField0_ |= 0x10;
            return this;
        }

        public XHPPluginGetPKPromptReq setSeed(long value) {
            seed = value;
            bitField0_ |= 0x20;
            return this;
        }

        /**
         * Clearing the mask means a cleared request serializes to zero bytes.
         */
        public XHPPluginGetPKPromptReq clear() {
            bitField0_ = 0;
            userId = 0L;
            partnerId = 0L;
            matchId = 0L;
            gameType = 0;
            roundId = 0L;
            seed = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields are emitted in field-number order 1 to 6, each only when its bit is set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeUInt64(1, userId);
            }
            if ((bitField0_ & 0x2) != 0) {
                output.writeUInt64(2, partnerId);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeUInt64(3, matchId);
            }
            // int32 encoding: a negative value takes 10 bytes, while 0 and 1 take one.
            if ((bitField0_ & 0x8) != 0) {
                output.writeInt32(4, gameType);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeUInt64(5, roundId);
            }
            if ((bitField0_ & 0x20) != 0) {
                output.writeUInt64(6, seed);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(1, userId);
            }
            if ((bitField0_ & 0x2) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(2, partnerId);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(3, matchId);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(4, gameType);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(5, roundId);
            }
            if ((bitField0_ & 0x20) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(6, seed);
            }
            return size;
        }

        /**
         * Varint fields use tags 8 to 48 in steps of 8; only tag 32 filters its value.
         */
        @Override
        public XHPPluginGetPKPromptReq mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.userId = input.readUInt64();
                        bitField0_ |= 0x1;
                        break;
                    }
                    case 16: {
                        this.partnerId = input.readUInt64();
                        bitField0_ |= 0x2;
                        break;
                    }
                    case 24: {
                        this.matchId = input.readUInt64();
                        bitField0_ |= 0x4;
                        break;
                    }
                    // Reads the value, then keeps it only if it is 0 or 1; any other value is
                    // consumed and ignored, leaving gameType and bit 0x8 unchanged.
                    case 32: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                this.gameType = value;
                                bitField0_ |= 0x8;
                                break;
                        }
                        break;
                    }
                    case 40: {
                        this.roundId = input.readUInt64();
                        bitField0_ |= 0x10;
                        break;
                    }
                    case 48: {
                        this.seed = input.readUInt64();
                        bitField0_ |= 0x20;
                        break;
                    }
                }
            }
        }
    }  // XHPPluginGetPKPromptReq

    /**
     * Eight fields numbered 1 to 8. Presence bits skip the repeated field: enabled is 0x1, count
     * 0x2, mode 0x4, title 0x8, subtitle 0x10, hint 0x20 and expireTime 0x40, so a bit does not
     * map directly to a field number.
     */
    public static final class XHPPluginGetPKPromptRes extends MessageNano {

        /**
         * Field 1 as a boolean varint; written only when parsed, since there is no setter.
         */
        private boolean enabled;
        /**
         * Repeated string field 2, public and without a presence bit; written whenever non-empty.
         */
        public String[] values;
        /**
         * Unsigned 64-bit field 3 with no accessor, kept only for re-serialization.
         */
        private long count;
        private int mode;
        private java.lang.String title;
        private java.lang.String subtitle;
        private java.lang.String hint;
        private long expireTime;

        /**
         * Bits are assigned in declaration order among the non-repeated fields only.
         */
        private int bitField0_;

        public XHPPluginGetPKPromptRes() {
            clear();
        }

        /**
         * Returns false both when field 1 is absent and when it was sent as false.
         */
        public boolean getEnabled() {
            return enabled;
        }

        public java.lang.String getTitle() {
            return title;
        }

        public java.lang.String getSubtitle() {
            return subtitle;
        }

        public java.lang.String getHint() {
            return hint;
        }

        public long getExpireTime() {
            return expireTime;
        }

        /**
         * Strings reset to empty and values to the shared empty string array, so none of them is
         * null after clear.
         */
        public XHPPluginGetPKPromptRes clear() {
            bitField0_ = 0;
            enabled = false;
            // Shared empty array; parsing replaces it with a new array rather than writing into
            // it.
            values = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
            count = 0L;
            mode = 0;
            title = "";
            subtitle = "";
            hint = "";
            expireTime = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in field-number order 1 to 8; the repeated strings sit between
         * enabled and count.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if ((bitField0_ & 0x1) != 0) {
                output.writeBool(1, enabled);
            }
            // Null elements are skipped; each non-null string gets its own tag 18.
            if (values != null && values.length > 0) {
                for (int i = 0; i < values.length; i++) {
                    String element = values[i];
                    if (element != null) {
                        output.writeString(2, element);
                    }
                }
            }
            // count takes bit 0x2 although it is field 3, because values has no bit.
            if ((bitField0_ & 0x2) != 0) {
                output.writeUInt64(3, count);
            }
            if ((bitField0_ & 0x4) != 0) {
                output.writeInt32(4, mode);
            }
            if ((bitField0_ & 0x8) != 0) {
                output.writeString(5, title);
            }
            if ((bitField0_ & 0x10) != 0) {
                output.writeString(6, subtitle);
            }
            if ((bitField0_ & 0x20) != 0) {
                output.writeString(7, hint);
            }
            if ((bitField0_ & 0x40) != 0) {
                output.writeUInt64(8, expireTime);
            }
            super.writeTo(output);
        }

        /**
         * Each branch matches writeTo, including the skipping of null strings.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(1, enabled);
            }
            if (values != null && values.length > 0) {
                int dataSize = 0;
                // dataCount counts only non-null elements so the tag bytes match what writeTo
                // emits. Example: {"ab", null, "c"} gives data 3 + 2 = 5 bytes plus 2 tag bytes, 7
                // in all.
                int dataCount = 0;
                for (int i = 0; i < values.length; i++) {
                    String element = values[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // One byte per tag because tag 18 is below 128.
                size += 1 * dataCount;
            }
            if ((bitField0_ & 0x2) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(3, count);
            }
            if ((bitField0_ & 0x4) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(4, mode);
            }
            if ((bitField0_ & 0x8) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(5, title);
            }
            if ((bitField0_ & 0x10) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(6, subtitle);
            }
            if ((bitField0_ & 0x20) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(7, hint);
            }
            if ((bitField0_ & 0x40) != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(8, expireTime);
            }
            return size;
        }

        /**
         * Varint fields use tags 8, 24, 32 and 64; string fields use 18, 42, 50 and 58.
         */
        @Override
        public XHPPluginGetPKPromptRes mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.enabled = input.readBool();
                        bitField0_ |= 0x1;
                        break;
                    }
                    // Appends the counted run of strings after any already present, consuming the
                    // tag between elements but not the one after the last.
                    case 18: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = this.values == null ? 0 : this.values.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.values, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.values = newArray;
                        break;
                    }
                    case 24: {
                        this.count = input.readUInt64();
                        bitField0_ |= 0x2;
                        break;
                    }
                    // mode keeps only 0 or 1; other values are read and dropped, leaving mode and
                    // bit 0x4 as they were.
                    case 32: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                this.mode = value;
                                bitField0_ |= 0x4;
                                break;
                        }
                        break;
                    }
                    case 42: {
                        this.title = input.readString();
                        bitField0_ |= 0x8;
                        break;
                    }
                    case 50: {
                        this.subtitle = input.readString();
                        bitField0_ |= 0x10;
                        break;
                    }
                    case 58: {
                        this.hint = input.readString();
                        bitField0_ |= 0x20;
                        break;
                    }
                    case 64: {
                        this.expireTime = input.readUInt64();
                        bitField0_ |= 0x40;
                        break;
                    }
                }
            }
        }
    }  // XHPPluginGetPKPromptRes

    /**
     * Carries one signed 64-bit value as field 1, with presence in bit 0x1.
     */
    public static final class XHPPluginGetSystemTimeRes extends MessageNano {

        /**
         * Private with no accessors, so it is set only by parsing and read only by serializing.
         */
        private long time;

        private int bitField0_;

        public XHPPluginGetSystemTimeRes() {
            clear();
        }

        public XHPPluginGetSystemTimeRes clear() {
            bitField0_ = 0;
            time = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Uses signed int64 encoding, unlike the unsigned uint64 fields elsewhere; a negative time
         * takes 10 bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Gated by bit 0x1, so a cleared instance writes nothing.
            if ((bitField0_ & 0x1) != 0) {
                output.writeInt64(1, time);
            }
            super.writeTo(output);
        }

        /**
         * computeInt64Size matches the writeInt64 call in writeTo, keeping size and output in
         * agreement.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if ((bitField0_ & 0x1) != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, time);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 as varint, read with readInt64 to match the signed encoding used when
         * writing.
         */
        @Override
        public XHPPluginGetSystemTimeRes mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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
                    // Marks bit 0x1 so the parsed time is written back if this object is
                    // serialized again.
                    case 8: {
                        this.time = input.readInt64();
                        bitField0_ |= 0x1;
                        break;
                    }
                }
            }
        }
    }  // XHPPluginGetSystemTimeRes

    /**
     * Has no fields; like XHPPluginSendTopicRes it writes no field bytes of its own.
     */
    public static final class XHPPluginGetSystemTimeReq extends MessageNano {

        public XHPPluginGetSystemTimeReq() {
            clear();
        }

        /**
         * Only the cached size needs resetting, since there is no field state.
         */
        public XHPPluginGetSystemTimeReq clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * Skips every field until end of input; any content a peer sends is discarded.
         */
        @Override
        public XHPPluginGetSystemTimeReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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
    }  // XHPPluginGetSystemTimeReq
}
