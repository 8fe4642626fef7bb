/*
 * Defines one request/response pair for fetching a list of live-push entries over the Uint32-based
 * YY protocol. Both messages share service id 3110. The request uses URI 231 and the response uses
 * URI 232. The request only packs itself, and the response only unpacks itself. Each response
 * entry arrives as a string map, from which LivePushListInfo copies named fields.
 * registerProtocols must run before the pair is handed to EntProtocolRegistry.
 */
package com.garvato.core.livepush;

import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.PackHelper;
import com.yy.mobile.yyprotocol.core.ProtocolPacket;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yy.mobile.yyprotocol.core.UnpackHelper;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.EntProtocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivePushResultProtocol {
    /**
     * Passes the request class and its response class to the registry together as one pair.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.register(LivePushListReq.class, LivePushListRes.class);
    }

    public static final class LivePushServiceIds {
        /**
         * Shared by both the request and the response through their SERVICE_ID constants.
         */
        public static final Uint32 serviceId = new Uint32(3110);
    }

    public static class LivePushUris {
        public static final Uint32 listReqUri = new Uint32(231);
        public static final Uint32 listResUri = new Uint32(232);
    }

    public static class LivePushListReq implements EntProtocol {
        public static final Uint32 SERVICE_ID = LivePushServiceIds.serviceId;
        public static final Uint32 URI = LivePushUris.listReqUri;
        /**
         * Both default to 0 and are sent right after fromUid.
         */
        public Uint32 extraUint1 = new Uint32(0);
        public Uint32 extraUint2 = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();
        public Uint32 fromUid = new Uint32(0);

        /**
         * Wire order is fromUid, extraUint1, extraUint2, then the string map. The receiver must
         * read the fields in exactly this sequence.
         */
        public void marshall(ProtocolPacket marshaller) {
            Pack ms = new Pack();
            ms.pushUint32(this.fromUid);
            ms.pushUint32(this.extraUint1);
            ms.pushUint32(this.extraUint2);
            PackHelper.pushStringMap(ms, this.extendInfo);
            marshaller.setBytes(ms.toByteArray());
        }

        public void unmarshall(ProtocolPacket unmarshaller) {
        }

        /**
         * Together with getMin, this gives the pair (3110, 231) that identifies this message.
         */
        public Uint32 getMax() {
            return SERVICE_ID;
        }

        public Uint32 getMin() {
            return URI;
        }

        public String toString() {
            return "LivePushResultProtocol[ LivePushListReq fromUid = " + this.fromUid + ", extendInfo = " + this.extendInfo + "]";
        }
    }

    public static class LivePushListRes implements EntProtocol {
        public static final Uint32 SERVICE_ID = LivePushServiceIds.serviceId;
        public static final Uint32 URI = LivePushUris.listResUri;
        public List<LivePushListInfo> livePushList = new ArrayList<>();
        public Uint32 resultCode = new Uint32(0);
        public Uint32 pageNum = new Uint32(0);
        public Uint32 pageSize = new Uint32(0);
        public Uint32 totalNum = new Uint32(0);
        public Uint32 flags = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<>();

        /**
         * Reads five Uint32 header values in a fixed order, then the entry list, then a trailing
         * map. Reordering any pop shifts every later value, so the order must match the sender's
         * layout.
         */
        public void unmarshall(ProtocolPacket unmarshaller) {
            Unpack ums = new Unpack(unmarshaller.getBytes());
            this.resultCode = ums.popUint32();
            this.pageNum = ums.popUint32();
            this.pageSize = ums.popUint32();
            this.totalNum = ums.popUint32();
            this.flags = ums.popUint32();
            // Each element is decoded by LivePushListInfo.unmarshall, which reads a single string
            // map.
            UnpackHelper.popMarshallableList(ums, this.livePushList, LivePushListInfo.class);
            UnpackHelper.popStringMap(ums, this.extendInfo);
        }

        public void marshall(ProtocolPacket marshaller) {
        }

        /**
         * The response is identified by (3110, 232), while the request is identified by (3110,
         * 231).
         */
        public Uint32 getMax() {
            return SERVICE_ID;
        }

        public Uint32 getMin() {
            return URI;
        }
    }

    /**
     * On the wire an entry is just one string map. The named fields are convenience copies taken
     * from it during unmarshall.
     */
    public static class LivePushListInfo implements Marshallable, Serializable {
        public String anchorAuthV = "";
        public String anchorId = "";
        public String anchorName = "";
        public String anchorStName = "";
        public String cover;
        public Map<String, String> extendInfo = new HashMap<>();
        public String liveBegTime = "";
        public String livecover = "";
        public String livetime = "";
        public String livetype = "";
        public String livingUsers = "";
        public String subCid = "";
        public String templateid = "";
        public String title = "";
        public String topCid = "";

        /**
         * Writes only extendInfo. A named field changed after decoding is not sent unless the
         * matching map key is also changed.
         */
        public void marshall(Pack ms) {
            PackHelper.pushStringMap(ms, this.extendInfo);
        }

        /**
         * Map.get returns null for an absent key. If the map has no "title" key, title becomes
         * null instead of keeping its "" default. cover starts null either way.
         */
        public void unmarshall(Unpack ums) {
            UnpackHelper.popStringMap(ums, this.extendInfo);
            this.anchorId = this.extendInfo.get("anchorId");
            this.topCid = this.extendInfo.get("topCid");
            this.subCid = this.extendInfo.get("subCid");
            this.livecover = this.extendInfo.get("livecover");
            this.anchorName = this.extendInfo.get("anchorName");
            this.livetime = this.extendInfo.get("livetime");
            this.liveBegTime = this.extendInfo.get("liveBegTime");
            this.livingUsers = this.extendInfo.get("livingUsers");
            this.livetype = this.extendInfo.get("livetype");
            this.title = this.extendInfo.get("title");
            this.anchorStName = this.extendInfo.get("anchorStName");
            this.templateid = this.extendInfo.get("templateid");
            // The map key here is "anchorV", not "anchorAuthV".
            this.anchorAuthV = this.extendInfo.get("anchorV");
            this.cover = this.extendInfo.get("cover");
        }
    }
}
