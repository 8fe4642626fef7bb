/*
 * Defines the wire messages for three JSONP services, each a request/response class pair
 * identified by a service id and a subtype. Every message carries a JSON header string and a JSON
 * body string. The generic pairs write both as two packed strings and read them back with
 * EntJSONPUnpacker. The transcode pair folds the body into the header on the way out and reads the
 * whole payload as one JSON text on the way in. registerProtocols hands each pair to
 * EntProtocolRegistry, and EntJSONPManager looks the response classes up by their id pairs.
 */
package com.garvato.core.jsonp;

import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.valid.EmptyCheckUtil;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.ProtocolPacket;
import com.yy.mobile.yyprotocol.core.PacketBuilder;
import com.garvato.core.ent.EntProtocolRegistry;

import org.json.JSONObject;

public class EntJSONPMessages {
    /**
     * Passes each request class together with the response class that shares its service id, one
     * call per service.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.register(PJSONPRequest3430.class, PJSONPResponse3430.class);
        EntProtocolRegistry.register(PJSONPRequest3460.class, PJSONPResponse3460.class);
        EntProtocolRegistry.register(MobTranscodeJSONPReq.class, MobTranscodeJSONPRsp.class);
    }

    /**
     * Every request subtype is 1 and every response subtype is 2, so the subtype alone tells a
     * request from a reply, and the service id picks the service.
     */
    public static final class JSONPSubTypes {
        public static final Uint32 requestSubTypeA = new Uint32(0x01);
        public static final Uint32 responseSubTypeA = new Uint32(0x02);
        public static final Uint32 requestSubTypeB = new Uint32(0x01);
        public static final Uint32 responseSubTypeB = new Uint32(0x02);
        public static final Uint32 requestSubTypeC = new Uint32(0x01);
        public static final Uint32 responseSubTypeC = new Uint32(0x02);
    }

    /**
     * Each id is shared by one request class and one response class below.
     */
    public static final class JSONPServiceIds {
        public static final Uint32 serviceIdA = new Uint32(3430);
        public static final Uint32 serviceIdB = new Uint32(3460);
        public static final Uint32 serviceIdC = new Uint32(3680);//转码类型
    }

    /**
     * Message for service 3430. getMax reports the service id and getMin the subtype; both come
     * from the constants above rather than from packet data, so unmarshall never changes them.
     * Header and body start as empty strings, so toString and marshall see no null unless a setter
     * stores one.
     */
    public static class PJSONPRequest3430 implements IEntJSONPMessage {
        private Uint32 serviceId = JSONPServiceIds.serviceIdA;
        private Uint32 subType = JSONPSubTypes.requestSubTypeA;
        String jsonHeader = "";
        String jsonBody = "";

        @Override
        public Uint32 getMax() {
            return serviceId;
        }

        @Override
        public Uint32 getMin() {
            return subType;
        }

        /**
         * Writes the header first and then the body, each through writeString, and replaces the
         * packet's data with the built bytes.
         */
        @Override
        public void marshall(ProtocolPacket packet) {
            PacketBuilder builder = new PacketBuilder();
            builder.writeString(jsonHeader);
            builder.writeString(jsonBody);
            packet.setData(builder.toByteArray());
        }

        /**
         * Reads the header with readString because it sits first, then takes every remaining byte,
         * decoded as UTF-8, as the body.
         */
        @Override
        public void unmarshall(ProtocolPacket packet) {
            EntJSONPUnpacker unpacker = new EntJSONPUnpacker(packet.getData());
            jsonHeader = unpacker.readString();
            jsonBody = unpacker.readJsonBody();
        }

        @Override
        public String toString() {
            return "PJSONPRequest{" +
                    "jsonHeader=" + jsonHeader +
                    ", jsonBody=" + jsonBody +
                    '}';
        }

        @Override
        public String getJsonHeader() {
            return jsonHeader;
        }

        @Override
        public String getJsonBody() {
            return jsonBody;
        }

        @Override
        public void setJsonHeader(String jsonHeader) {
            this.jsonHeader = jsonHeader;
        }

        @Override
        public void setJsonBody(String jsonBody) {
            this.jsonBody = jsonBody;
        }
    }

    /**
     * Reply for service 3430. Its ids are public static constants, so code can read the pair
     * without an instance. It uses the same header-then-body encoding as the request.
     */
    public static class PJSONPResponse3430 implements IEntJSONPMessage {
        public static final Uint32 serviceId = JSONPServiceIds.serviceIdA;
        public static final Uint32 subType = JSONPSubTypes.responseSubTypeA;
        String jsonHeader = "";
        String jsonBody = "";

        @Override
        public Uint32 getMax() {
            return serviceId;
        }

        @Override
        public Uint32 getMin() {
            return subType;
        }

        @Override
        public void marshall(ProtocolPacket packet) {
            PacketBuilder builder = new PacketBuilder();
            builder.writeString(jsonHeader);
            builder.writeString(jsonBody);
            packet.setData(builder.toByteArray());
        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
            EntJSONPUnpacker unpacker = new EntJSONPUnpacker(packet.getData());
            jsonHeader = unpacker.readString();
            jsonBody = unpacker.readJsonBody();
        }

        @Override
        public String toString() {
            return "PJSONPResponse{" +
                    "jsonHeader=" + jsonHeader +
                    ", jsonBody=" + jsonBody +
                    '}';
        }

        @Override
        public String getJsonHeader() {
            return jsonHeader;
        }

        @Override
        public String getJsonBody() {
            return jsonBody;
        }

        @Override
        public void setJsonHeader(String jsonHeader) {
            this.jsonHeader = jsonHeader;
        }

        @Override
        public void setJsonBody(String jsonBody) {
            this.jsonBody = jsonBody;
        }
    }

    /**
     * Request for service 3460, encoded the same way as PJSONPRequest3430; EntJSONPManager maps
     * ReqSubscriptionList, ReqArtistList and ReqIncreaseGift all onto this class.
     */
    public static class PJSONPRequest3460 implements IEntJSONPMessage {
        private Uint32 serviceId = JSONPServiceIds.serviceIdB;
        private Uint32 subType = JSONPSubTypes.requestSubTypeB;
        String jsonHeader = "";
        String jsonBody = "";

        @Override
        public Uint32 getMax() {
            return serviceId;
        }

        @Override
        public Uint32 getMin() {
            return subType;
        }

        @Override
        public void marshall(ProtocolPacket packet) {
            PacketBuilder builder = new PacketBuilder();
            builder.writeString(jsonHeader);
            builder.writeString(jsonBody);
            packet.setData(builder.toByteArray());
        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
            EntJSONPUnpacker unpacker = new EntJSONPUnpacker(packet.getData());
            jsonHeader = unpacker.readString();
            jsonBody = unpacker.readJsonBody();
        }

        @Override
        public String toString() {
            return "PJSONPRequest{" +
                    "jsonHeader=" + jsonHeader +
                    ", jsonBody=" + jsonBody +
                    '}';
        }

        @Override
        public String getJsonHeader() {
            return jsonHeader;
        }

        @Override
        public String getJsonBody() {
            return jsonBody;
        }

        @Override
        public void setJsonHeader(String jsonHeader) {
            this.jsonHeader = jsonHeader;
        }


        @Override
        public void setJsonBody(String jsonBody) {
            this.jsonBody = jsonBody;
        }
    }

    /**
     * Reply for service 3460, matching the pair (3460, 2) that EntJSONPManager.isSupportJSONP
     * recognises.
     */
    public static class PJSONPResponse3460 implements IEntJSONPMessage {
        public static final Uint32 serviceId = JSONPServiceIds.serviceIdB;
        public static final Uint32 subType = JSONPSubTypes.responseSubTypeB;
        String jsonHeader = "";
        String jsonBody = "";

        @Override
        public Uint32 getMax() {
            return serviceId;
        }

        @Override
        public Uint32 getMin() {
            return subType;
        }

        @Override
        public void marshall(ProtocolPacket packet) {
            PacketBuilder builder = new PacketBuilder();
            builder.writeString(jsonHeader);
            builder.writeString(jsonBody);
            packet.setData(builder.toByteArray());
        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
            EntJSONPUnpacker unpacker = new EntJSONPUnpacker(packet.getData());
            jsonHeader = unpacker.readString();
            jsonBody = unpacker.readJsonBody();
        }

        @Override
        public String toString() {
            return "PJSONPResponse{" +
                    "jsonHeader=" + jsonHeader +
                    ", jsonBody=" + jsonBody +
                    '}';
        }

        @Override
        public String getJsonHeader() {
            return jsonHeader;
        }

        @Override
        public String getJsonBody() {
            return jsonBody;
        }

        @Override
        public void setJsonHeader(String jsonHeader) {
            this.jsonHeader = jsonHeader;
        }

        @Override
        public void setJsonBody(String jsonBody) {
            this.jsonBody = jsonBody;
        }
    }

    /**
     * Transcode request for service 3680, which differs from the generic requests: the body never
     * travels on its own but is nested inside the header as its data field, and the packet carries
     * only that header string.
     */
    public static class MobTranscodeJSONPReq implements IEntJSONPMessage {
        private Uint32 serviceId = JSONPServiceIds.serviceIdC;
        private Uint32 subType = JSONPSubTypes.requestSubTypeC;
        String jsonHeader = "";
        String jsonBody = "";

        @Override
        public Uint32 getMax() {
            return serviceId;
        }

        @Override
        public Uint32 getMin() {
            return subType;
        }

        @Override
        public void marshall(ProtocolPacket packet) {
            // jsonBody已合并进jsonHeader，只写jsonHeader
            PacketBuilder builder = new PacketBuilder();
            builder.writeString(jsonHeader);
            packet.setData(builder.toByteArray());
        }

        /**
         * Left empty, so decoding a packet into this class keeps whatever header and body it
         * already had.
         */
        @Override
        public void unmarshall(ProtocolPacket packet) {
        }

        @Override
        public String toString() {
            return "MobTranscodeJSONPReq{" +
                    "jsonHeader=" + jsonHeader +
                    ", jsonBody=" + jsonBody +
                    '}';
        }

        @Override
        public String getJsonHeader() {
            return jsonHeader;
        }

        @Override
        public String getJsonBody() {
            return jsonBody;
        }

        @Override
        public void setJsonHeader(String jsonHeader) {
            this.jsonHeader = jsonHeader;
        }

        /**
         * Order matters: the header must be set before the body, because only a non-empty header
         * can receive it. For example, header {"uri":"/mobtranscode/isAllowMicMob"} and body
         * {"uid":1} leave the header holding both the uri and data {"uid":1}. A second call
         * replaces the data field rather than adding another, and jsonBody itself keeps the raw
         * value passed in.
         */
        @Override
        public void setJsonBody(String jsonBody) {
            this.jsonBody = jsonBody;
            // 把jsonBody放入jsonHeader的data字段
            if (!EmptyCheckUtil.isEmpty(this.jsonHeader) && !EmptyCheckUtil.isEmpty(this.jsonBody)) {
                // If either string is not a JSON object, parsing throws and the error is logged.
                // The header then stays as it was, while jsonBody still holds the new value.
                try {
                    JSONObject obj = new JSONObject(this.jsonHeader);
                    obj.put("data", new JSONObject(this.jsonBody));
                    this.jsonHeader = obj.toString();
                } catch (Exception e) {
                    LogFacade.error(this, e);
                }
            }
        }
    }


    /**
     * Transcode reply for (3680, 2). Unlike the generic replies, it has no separate header and
     * body on the wire, so after unmarshall the whole JSON text sits in jsonHeader and jsonBody
     * stays empty unless set by hand.
     */
    public static class MobTranscodeJSONPRsp implements IEntJSONPMessage {
        public static final Uint32 serviceId = JSONPServiceIds.serviceIdC;
        public static final Uint32 subType = JSONPSubTypes.responseSubTypeC;
        String jsonHeader = "";
        String jsonBody = "";

        @Override
        public Uint32 getMax() {
            return serviceId;
        }

        @Override
        public Uint32 getMin() {
            return subType;
        }

        /**
         * Leaves the packet untouched, so marshalling this reply produces no data.
         */
        @Override
        public void marshall(ProtocolPacket packet) {
        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
            // Reads every byte from offset 0 as UTF-8, with no length prefix expected.
            EntJSONPUnpacker unpacker = new EntJSONPUnpacker(packet.getData());
            // 整个包体作为json读入jsonHeader
            jsonHeader = unpacker.readJsonBody();
        }

        @Override
        public String toString() {
            return "MobTranscodeJSONPRsp{" +
                    "jsonHeader=" + jsonHeader +
                    ", jsonBody=" + jsonBody +
                    '}';
        }

        @Override
        public String getJsonHeader() {
            return jsonHeader;
        }

        @Override
        public String getJsonBody() {
            return jsonBody;
        }

        @Override
        public void setJsonHeader(String jsonHeader) {
            this.jsonHeader = jsonHeader;
        }

        @Override
        public void setJsonBody(String jsonBody) {
            this.jsonBody = jsonBody;
        }


    }
}
