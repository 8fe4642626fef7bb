/*
 * Defines the request and reply pair used to fetch server time over the ent channel, on service 96
 * with request code 304 and reply code 305. ShareInfoCoreImpl calls registerProtocols in its
 * constructor, sends TimestampRequest from refreshConfig, and in onReceive matches getMax and
 * getMin against these codes before casting to TimestampResponse.
 */
package com.garvato.core.share;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.ProtocolPacket;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketBuilder;
import com.yy.mobile.yyprotocol.core.Unmarshaller;
import com.yy.mobile.yyprotocol.core.BaseUnpacker;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class ShareProtocols {

    public static void registerProtocols() {
        // Registers the request and reply classes together with EntProtocolRegistry.
        EntProtocolRegistry.register(TimestampRequest.class, TimestampResponse.class);
    }

    public static final class ShareServiceCode {
        public static final Uint32 serviceCode = new Uint32(96);
    }

    public static class ShareMessageCode {
        public static final Uint32 requestCode = new Uint32(304);
        public static final Uint32 responseCode = new Uint32(305);
    }

    /**
     * Outgoing message; only marshall does work, since this type is never decoded here.
     */
    public static class TimestampRequest implements EntMessage {

        public static final Uint32 serviceId = ShareServiceCode.serviceCode;
        public static final Uint32 requestCode = ShareMessageCode.requestCode;

        public Map<String, String> params = new HashMap<String, String>();

        @Override
        public Uint32 getMax() {
            return serviceId;
        }

        @Override
        public Uint32 getMin() {
            return requestCode;
        }

        @Override
        public void marshall(ProtocolPacket protocolPacket) {
            PacketBuilder packetBuilder = new PacketBuilder();
            // The packet content is just the params map, which stays empty unless a caller fills
            // it before sending.
            Marshaller.marshalMap(packetBuilder, params);
            protocolPacket.setContent(packetBuilder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket protocolPacket) {

        }
    }

    /**
     * Incoming reply; only unmarshall does work, since this type is never encoded here.
     */
    public static class TimestampResponse implements EntMessage {
        public static final Uint32 serviceId = ShareServiceCode.serviceCode;
        public static final Uint32 responseCode = ShareMessageCode.responseCode;

        public Int64 serverTimestamp;
        public Map<String, String> values = new HashMap<String, String>();

        @Override
        public Uint32 getMax() {
            return serviceId;
        }

        @Override
        public Uint32 getMin() {
            return responseCode;
        }

        @Override
        public void marshall(ProtocolPacket protocolPacket) {
        }

        @Override
        public void unmarshall(ProtocolPacket protocolPacket) {
            BaseUnpacker baseUnpacker = new BaseUnpacker(protocolPacket.getContent());
            // Pops the 64-bit server time first and the map after it; this order must match the
            // packet layout.
            serverTimestamp = baseUnpacker.popInt64();
            Unmarshaller.unmarshalMap(baseUnpacker, values);
        }
    }
}
