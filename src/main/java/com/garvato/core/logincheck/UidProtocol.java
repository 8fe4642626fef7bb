/*
 * Defines a single uid message on URI 0x0c26 with type 0x132 and registers it with
 * EntProtocolRegistry. Unlike the login-day pair, the same class both marshals and unmarshals, so
 * its write and read orders must match.
 */
package com.garvato.core.logincheck;

import com.yy.mobile.yyprotocol.core.BaseUnpacker;
import com.yy.mobile.yyprotocol.core.MapMarshaller;
import com.yy.mobile.yyprotocol.core.MapUnmarshaller;
import com.yy.mobile.yyprotocol.core.PacketBuilder;
import com.yy.mobile.yyprotocol.core.ProtocolPacket;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取当前用户
 */
public class UidProtocol {


    public static void registerProtocols() {
        EntProtocolRegistry.register(Uid.class);
    }

    /**
     * 获取当前用户
     */
    public final static class UidServiceUris {
        public static final Uint32 URI = new Uint32(0x0c26);
    }

    public static class UidTypes {
        public static final Uint32 UID_RESP_TYPE = new Uint32(0x132);
    }


    public static class Uid implements EntMessage {

        public static final Uint32 URI = UidServiceUris.URI;
        public static final Uint32 RESP_TYPE = UidTypes.UID_RESP_TYPE;

        public Uint32 uid;
        /**
         * Initialized at declaration, so unmarshall fills this existing map.
         */
        public Map<String, String> extras = new HashMap<String, String>();


        public Uid() {
            // Starts at 0 so uid is not null before unmarshalling.
            uid = new Uint32(0);
        }

        @Override
        public Uint32 getMax() {
            return URI;
        }

        @Override
        public Uint32 getMin() {
            return RESP_TYPE;
        }

        @Override
        public void marshall(ProtocolPacket out) {
            // Writes the uid as a uint32 and then the extras map; unmarshall reads the same two
            // items in the same order.
            PacketBuilder pb = new PacketBuilder();
            pb.writeUint32(uid);
            MapMarshaller.writeStringMap(pb, extras);
            out.setBody(pb.build());
        }

        @Override
        public void unmarshall(ProtocolPacket in) {
            BaseUnpacker up = new BaseUnpacker(in.getBody());
            uid = up.readUint32();
            MapUnmarshaller.readStringMap(up, extras);
        }
    }

}
