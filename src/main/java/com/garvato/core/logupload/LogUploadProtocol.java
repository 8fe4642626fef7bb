package com.garvato.core.logupload;

import com.yy.mobile.yyprotocol.core.BaseUnpacker;
import com.yy.mobile.yyprotocol.core.MarshalHelper;
import com.yy.mobile.yyprotocol.core.PacketBuilder;
import com.yy.mobile.yyprotocol.core.ProtocolPacket;
import com.yy.mobile.yyprotocol.core.UnmarshalHelper;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

/**
 * Messages of the log-collect service (ent protocol): the server's notify that logs are wanted
 * and its ack, the collect-status query and the report of an uploaded log (url and params). Each
 * request writes its fields then a string map; each response reads a result code, its fields,
 * then a string map. The service and method numbers are not given anywhere else in the code;
 * requests use odd method ids and their answers the next even one.
 */
public class LogUploadProtocol {

    /** Registers the message classes with the ent protocol mapper. */
    public static void init() {
        EntProtocolRegistry.register(LogCollectNotify.class, LogCollectStatusReq.class, LogCollectStatusRsp.class,
                LogCollectUploadReq.class, LogCollectUploadRsp.class, LogCollectNotifyAckReq.class,
                LogCollectNotifyAckRsp.class);
    }

    /** A request's content: its string fields in order, then its string map. */
    private static void marshal(ProtocolPacket packet, Map<String, String> map, String... fields) {
        PacketBuilder builder = new PacketBuilder();
        for (String field : fields) {
            builder.pushString(field);
        }
        MarshalHelper.marshalStringMap(builder, map);
        packet.setContent(builder.build());
    }

    public static final class LogCollectService {
        public static final Uint32 SERVICE_ID = new Uint32(3130);
    }

    /** Base: service id and method id. */
    abstract static class LogCollectMessage implements EntProtocol {
        @Override
        public Uint32 getMax() {
            return LogCollectService.SERVICE_ID;
        }

        @Override
        public void marshall(ProtocolPacket packet) {
        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
        }
    }

    /** Base of the answers that hold a result code then a string map. */
    abstract static class ResultMessage extends LogCollectMessage {
        public Uint32 result = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void unmarshall(ProtocolPacket packet) {
            BaseUnpacker unpacker = new BaseUnpacker(packet.getContent());
            result = unpacker.popUint32();
            UnmarshalHelper.unmarshalStringMap(unpacker, extendInfo);
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{result=" + result + ", extendInfo=" + extendInfo + "}";
        }
    }

    /** Server notify: collect logs (session id, time range ... in the map). */
    public static class LogCollectNotify extends LogCollectMessage {
        public static final Uint32 METHOD_ID = new Uint32(2);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMin() {
            return METHOD_ID;
        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
            BaseUnpacker unpacker = new BaseUnpacker(packet.getContent());
            UnmarshalHelper.unmarshalStringMap(unpacker, extendInfo);
        }

        @Override
        public String toString() {
            return "LogCollectNotify{extendInfo=" + extendInfo + "}";
        }
    }

    public static class LogCollectStatusReq extends LogCollectMessage {
        public static final Uint32 METHOD_ID = new Uint32(3);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMin() {
            return METHOD_ID;
        }

        @Override
        public void marshall(ProtocolPacket packet) {
            marshal(packet, extendInfo);
        }
    }

    public static class LogCollectStatusRsp extends LogCollectMessage {
        public static final Uint32 METHOD_ID = new Uint32(4);
        public Uint32 result = new Uint32(0);
        public String content = "";
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMin() {
            return METHOD_ID;
        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
            BaseUnpacker unpacker = new BaseUnpacker(packet.getContent());
            result = unpacker.popUint32();
            content = unpacker.popString();
            UnmarshalHelper.unmarshalStringMap(unpacker, extendInfo);
        }

        @Override
        public String toString() {
            return "LogCollectStatusRsp{result=" + result + ", content=" + content + ", extendInfo=" + extendInfo + "}";
        }
    }

    /** Report of an uploaded log: its url, and the session id and status in params. */
    public static class LogCollectUploadReq extends LogCollectMessage {
        public static final Uint32 METHOD_ID = new Uint32(5);
        public String url = "";
        public Map<String, String> params = new HashMap<String, String>();

        @Override
        public Uint32 getMin() {
            return METHOD_ID;
        }

        @Override
        public void marshall(ProtocolPacket packet) {
            marshal(packet, params, url);
        }

        @Override
        public String toString() {
            return "LogCollectUploadReq{url=" + url + ", params=" + params + "}";
        }
    }

    public static class LogCollectUploadRsp extends ResultMessage {
        public static final Uint32 METHOD_ID = new Uint32(6);

        @Override
        public Uint32 getMin() {
            return METHOD_ID;
        }
    }

    /** Ack of a collect notify, by session id. */
    public static class LogCollectNotifyAckReq extends LogCollectMessage {
        public static final Uint32 METHOD_ID = new Uint32(7);
        public String sessionId = "";
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public Uint32 getMin() {
            return METHOD_ID;
        }

        @Override
        public void marshall(ProtocolPacket packet) {
            marshal(packet, extendInfo, sessionId);
        }
    }

    public static class LogCollectNotifyAckRsp extends ResultMessage {
        public static final Uint32 METHOD_ID = new Uint32(8);

        @Override
        public Uint32 getMin() {
            return METHOD_ID;
        }
    }
}
