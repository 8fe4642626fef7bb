/*
 * Builds and parses the binary envelope of an ent message. EntHeader's fill methods gather the
 * subchannel, source type, login cookie and ticket from cores in CoreManager2, and fillAppData
 * makes a per-request key. EntEnvelope writes the header, then the body as a length-prefixed byte
 * block, and reads them back in that order. The packet carries no field names, so marshall and
 * unmarshall must keep exactly the same field order and types.
 */
package com.garvato.core.ent.protos;

import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.ent.v2.EntChannelInfo;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.ProtocolPacket;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The envelope that carries one ent message over the svc channel: a header (service/message
 * numbers, channel, login token, the request's appData key) and the message body.
 */
public class PMobcli {
    /** The source type of requests from this client. */
    public static final int SOURCE_TYPE_ANDROID = 1;

    /**
     * Shared by all headers, so two requests made in the same millisecond still get different
     * appData keys.
     */
    private static final AtomicLong appDataSeq = new AtomicLong();

    public static class EntHeader {
        public Uint16 max = new Uint16(0);
        public Uint16 min = new Uint16(0);
        public long sid;
        public long subSid;
        public int sourceType;
        public long timestamp;
        public String authToken = "";
        public String ticket = "";
        /**
         * Null until fillAppData runs.
         */
        public String appData;
        /** Set by the server on pushes that answer no request. */
        public boolean downStream;
        /**
         * Keyed by Uint16; putExtendInfo writes only to extendProps, never to this map.
         */
        public Map<Uint16, String> extendInfo = new HashMap<>();
        public Map<String, String> extendProps = new HashMap<>();

        public void setSid(long sid) {
            this.sid = sid;
        }

        public void fillSubSid() {
            EntChannelInfo info = CoreManager2.getCore(EntChannelInfo.class);
            // With no EntChannelInfo core the subchannel is 0.
            subSid = info == null ? 0 : info.getChannelInfoSubSid();
        }

        public void fillSourceType() {
            sourceType = SOURCE_TYPE_ANDROID;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void fillAuthToken() {
            IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
            String cookie = auth == null ? null : auth.getCookie();
            // A missing auth core or a null cookie gives an empty token.
            authToken = cookie == null ? "" : cookie;
        }

        public void fillTicket() {
            IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
            String t = auth == null ? null : auth.getTicket();
            ticket = t == null ? "" : t;
        }

        /** Gives the request a key of its own, which its reply carries back. */
        public void fillAppData() {
            // The key is the time in ms, a dash and the next counter value. For example, at time
            // 1000 ms with the counter at 4 before the call, the key is "1000-5".
            appData = System.currentTimeMillis() + "-" + appDataSeq.incrementAndGet();
        }

        public String getAppData() {
            return appData;
        }

        public boolean isDownStream() {
            return downStream;
        }

        public void putExtendInfo(String key, int value) {
            // The int is stored as its decimal string; for example, 7 becomes "7".
            extendProps.put(key, String.valueOf(value));
        }

        void marshall(ProtocolPacket p) {
            p.pushUint16(max);
            p.pushUint16(min);
            p.pushInt64(sid);
            p.pushInt64(subSid);
            p.pushInt(sourceType);
            p.pushInt64(timestamp);
            p.pushString(authToken);
            p.pushString(ticket);
            // A null appData goes out as the empty string.
            p.pushString(appData == null ? "" : appData);
            p.pushBool(downStream);
            MarshalContainer.marshalMap(p, extendInfo);
            MarshalContainer.marshalMap(p, extendProps);
        }

        void unmarshall(Unpack u) {
            max = u.popUint16();
            min = u.popUint16();
            sid = u.popInt64().longValue();
            subSid = u.popInt64().longValue();
            sourceType = u.popInt();
            timestamp = u.popInt64().longValue();
            authToken = u.popString();
            ticket = u.popString();
            appData = u.popString();
            // Turns the empty string back into null, so a header without a key reads back as it
            // was before marshalling.
            if (appData.isEmpty()) {
                appData = null;
            }
            downStream = u.popBool();
            // Both maps are read after downStream, in the order marshall writes them.
            MarshalContainer.unmarshalMap(u, extendInfo, Uint16.class, String.class);
            MarshalContainer.unmarshalMap(u, extendProps, String.class, String.class);
        }
    }

    public static class EntEnvelope {
        public EntHeader header = new EntHeader();
        public byte[] body = new byte[0];

        public void marshall(ProtocolPacket packet) {
            header.marshall(packet);
            // The body follows the header with a 32-bit length prefix, so the reader knows where
            // it ends.
            packet.pushBytes32(body);
        }

        public void unmarshall(ProtocolPacket packet) {
            // The header is read first because its fields come before the body block in the
            // packet.
            Unpack u = new Unpack(packet.getBody());
            header.unmarshall(u);
            body = u.popBytes32();
        }
    }
}
