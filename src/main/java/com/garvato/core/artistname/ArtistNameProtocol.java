/*
 * Defines the wire messages of the artist-name service: a query request and reply, and a
 * set-property request and reply, all under one service id. Each message reports that id through
 * getMax and its own uri through getMin, which is how ArtistNameCore tells replies apart. Requests
 * only marshall their fields into a payload and replies only unmarshall, so each class works in
 * one direction. registerProtocols hands all four classes to EntProtocolRegistry.
 */
package com.garvato.core.artistname;

import com.yy.mobile.yyprotocol.core.BaseUnpacker;
import com.yy.mobile.yyprotocol.core.PacketBuilder;
import com.yy.mobile.yyprotocol.core.PacketReader;
import com.yy.mobile.yyprotocol.core.PacketWriter;
import com.yy.mobile.yyprotocol.core.ProtocolPacket;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ArtistNameProtocol {

    public static final class ArtistNameService {
        public static final Uint32 serviceId = new Uint32(6001);
    }

    /**
     * Each request uri is paired with the next number as its reply uri: query uses 1 and 2, and
     * set property uses 3 and 4.
     */
    public static class ArtistNameUris {
        public static final Uint32 queryRspUri = new Uint32(2);
        public static final Uint32 queryUri = new Uint32(1);
        public static final Uint32 setPropRspUri = new Uint32(4);
        public static final Uint32 setPropUri = new Uint32(3);
    }

    public static class QueryUserArtistNameInfoRsp implements EntMessage {
        /**
         * Key in the reply's extendInfo whose value ArtistNameCore reads as the style-editable
         * flag.
         */
        public static final String artistStyleEditableKey = "bArtistStyleEditable";
        public static final Uint32 serviceId = ArtistNameService.serviceId;
        public static final Uint32 uri = ArtistNameUris.queryRspUri;
        public String artistName = "";
        public int artistStyle = 0;
        public Uint32 artistNameDate = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap();
        public String guild = "";
        public Uint32 result = new Uint32(0);
        public Vector<String> styleList = new Vector();
        public Uint32 uid = new Uint32(0);

        @Override
        public Uint32 getMax() {
            return serviceId;
        }

        @Override
        public Uint32 getMin() {
            return uri;
        }

        /**
         * Writes nothing, because this reply is only decoded.
         */
        @Override
        public void marshall(ProtocolPacket out) {
        }

        @Override
        public void unmarshall(ProtocolPacket in) {
            // Fields are read in a fixed order that must match the payload layout: result, uid,
            // name, date, style, guild, then the style list and the extend map.
            BaseUnpacker pp = new BaseUnpacker(in.getPayload());
            this.result = pp.readUint32();
            this.uid = pp.readUint32();
            this.artistName = pp.readString();
            this.artistNameDate = pp.readUint32();
            this.artistStyle = pp.readInt();
            this.guild = pp.readString();
            // These helpers read into the collections the fields already hold rather than
            // replacing them.
            PacketReader.readStringList(pp, this.styleList);
            PacketReader.readStringMap(pp, this.extendInfo);
        }
    }

    public static class QueryUserArtistNameInfoReq implements EntMessage {
        public static final Uint32 serviceId = ArtistNameService.serviceId;
        public static final Uint32 uri = ArtistNameUris.queryUri;
        public Map<String, String> extendInfo = new HashMap();

        @Override
        public Uint32 getMax() {
            return serviceId;
        }

        @Override
        public Uint32 getMin() {
            return uri;
        }

        @Override
        public void marshall(ProtocolPacket out) {
            // The payload holds only the extendInfo string map.
            PacketBuilder pb = new PacketBuilder();
            PacketWriter.writeStringMap(pb, this.extendInfo);
            out.setPayload(pb.build());
        }

        @Override
        public void unmarshall(ProtocolPacket in) {
        }
    }

    /**
     * Reply to a set-property request. ArtistNameCore treats a result of zero as success.
     */
    public static class SetUserArtistPropRsp implements EntMessage {
        public static final Uint32 serviceId = ArtistNameService.serviceId;
        public static final Uint32 uri = ArtistNameUris.setPropRspUri;
        public Map<String, String> extendInfo = new HashMap();
        public Uint32 result = new Uint32(0);

        @Override
        public Uint32 getMax() {
            return serviceId;
        }

        @Override
        public Uint32 getMin() {
            return uri;
        }

        @Override
        public void marshall(ProtocolPacket out) {
        }

        @Override
        public void unmarshall(ProtocolPacket in) {
            // Reads the result first, then the extend map that ArtistNameCore searches for a uid.
            BaseUnpacker pp = new BaseUnpacker(in.getPayload());
            this.result = pp.readUint32();
            PacketReader.readStringMap(pp, this.extendInfo);
        }
    }

    public static class SetUserArtistPropReq implements EntMessage {
        public static final Uint32 artistPropType = new Uint32(1001);
        public static final Uint32 extendInfoType = new Uint32(1002);
        public static final Uint32 serviceId = ArtistNameService.serviceId;
        public static final Uint32 uri = ArtistNameUris.setPropUri;
        public Map<Uint32, String> artistProp = new HashMap();
        public Map<String, String> extendInfo = new HashMap();

        @Override
        public Uint32 getMax() {
            return serviceId;
        }

        @Override
        public Uint32 getMin() {
            return uri;
        }

        @Override
        public void marshall(ProtocolPacket out) {
            // artistProp is written before extendInfo, and changing that order would change the
            // payload layout.
            PacketBuilder pb = new PacketBuilder();
            PacketWriter.writeUintMap(pb, this.artistProp);
            PacketWriter.writeStringMap(pb, this.extendInfo);
            out.setPayload(pb.build());
        }

        @Override
        public void unmarshall(ProtocolPacket in) {
        }
    }

    public ArtistNameProtocol() {
    }

    /**
     * Called from the ArtistNameCore constructor. It passes both requests and both replies in one
     * call.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.register(QueryUserArtistNameInfoReq.class, QueryUserArtistNameInfoRsp.class, SetUserArtistPropReq.class, SetUserArtistPropRsp.class);
    }
}
