/*
 * Defines the login-day request and response messages and registers them with EntProtocolRegistry.
 * Both share URI 0x0c29 and are told apart by type 1 for the request and 2 for the response. The
 * request only marshals, writing its string map as the body. The response only unmarshals, reading
 * three counters followed by a string map.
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
 * 获取登陆天数
 */

public class LoginDayProtocol {

    /**
     * LoginDayCore calls this from its constructor, before any request is sent.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.register(LoginDayReq.class, LoginDayResp.class);

    }

    public static final class LoginDayServiceUris {
        public static final Uint32 LOGIN_DAY_URI = new Uint32(0x0c29);
    }

    public static class LoginDayTypes {
        public final static Uint32 REQ_TYPE = new Uint32(1);
        public final static Uint32 RESP_TYPE = new Uint32(2);
    }

    public static class LoginDayReq implements EntMessage {
        public final static Uint32 URI = LoginDayServiceUris.LOGIN_DAY_URI;
        public final static Uint32 REQ_TYPE = LoginDayTypes.REQ_TYPE;

        /**
         * The constructor leaves this empty, so the body is just an empty string map unless
         * callers add entries.
         */
        public Map<String, String> params;

        public LoginDayReq() {
            params = new HashMap<String, String>();
        }

        @Override
        public Uint32 getMax() {
            return URI;
        }

        @Override
        public Uint32 getMin() {
            return REQ_TYPE;
        }
        @Override
        public void marshall(ProtocolPacket out) {
            PacketBuilder pb = new PacketBuilder();
            MapMarshaller.writeStringMap(pb, params);
            out.setBody(pb.build());
        }

        @Override
        public void unmarshall(ProtocolPacket in) {

        }
    }

    public static class LoginDayResp implements EntMessage {
        public final static Uint32 URI = LoginDayServiceUris.LOGIN_DAY_URI;
        public final static Uint32 RESP_TYPE = LoginDayTypes.RESP_TYPE;


        public Uint32 loginDays;
        public Uint32 continuousDays;
        public Uint32 lastLoginTime;

        public Map<String, String> extras;

        /**
         * Defaults of 0 and an empty map keep every field non-null even if the response is read
         * before or without unmarshalling.
         */
        public LoginDayResp() {
            loginDays = new Uint32(0);
            continuousDays = new Uint32(0);
            lastLoginTime = new Uint32(0);


            extras = new HashMap<String, String>();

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
        }

        @Override
        public void unmarshall(ProtocolPacket in) {
            // Reads loginDays, continuousDays and lastLoginTime as consecutive uint32 values, then
            // the string map; this order must match the body the server sends.
            BaseUnpacker up = new BaseUnpacker(in.getBody());
            loginDays = up.readUint32();
            continuousDays = up.readUint32();
            lastLoginTime = up.readUint32();
            MapUnmarshaller.readStringMap(up, extras);
        }
    }
}
