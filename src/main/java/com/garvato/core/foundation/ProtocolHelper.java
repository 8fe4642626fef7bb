/*
 * Declares the wire messages of one service in the ent protocol: two requests that only encode and
 * two responses that only decode. register hands all four classes to EntProtocolRegistry. Each
 * message answers getMax with the shared service id and getMin with its command id. A request body
 * is a Uint32 collection followed by a string map. Responses read their fields back in a fixed
 * order, and their getters run the Uint32-keyed maps through the static helpers to get Long-keyed
 * copies.
 */
package com.garvato.core.foundation;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.ProtocolPacket;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.PacketBuilder;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.BaseUnpacker;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.EntMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProtocolHelper {

    /**
     * Registers both request classes and both response classes in one call.
     */
    public static void register() {
    	EntProtocolRegistry.register(
    			CacheGetRequest.class, CacheQueryResponse.class, CacheSetRequest.class,
    			PagesResponse.class);
    }

    /**
     * The single service id used by every message in this file.
     */
    public static final class ServiceIds{
        public static final Uint32 SERVICE_ID = new Uint32(7111);

    }

    /**
     * Command ids; each message's getMin returns exactly one of them.
     */
    public static class CmdIds {
        public static final Uint32 CMD_CACHE_GET = new Uint32(1210);
        public static final Uint32 QUERY_RES_URI = new Uint32(1211);
    	public static final Uint32 CMD_PAGE_LIST_GET = new Uint32(1208);
    	public static final Uint32 CMD_PAGE_LIST_RESP = new Uint32(1209);
    }
    
    /**
     * Outgoing request that carries a list of page ids and free-form string parameters. Both start
     * empty, and an empty request still encodes two empty containers.
     */
    public static class CacheGetRequest implements EntMessage {

        public static final Uint32 SERVICE_ID = ServiceIds.SERVICE_ID;
        public static final Uint32 CMD_ID = CmdIds.CMD_CACHE_GET;
        List<Uint32> pageIds = new ArrayList<>();
        Map<String, String> params = new HashMap<>();

        public CacheGetRequest() {

        }

        @Override
        public void marshall(ProtocolPacket packet) {
            PacketBuilder builder = new PacketBuilder();
            // The page ids are written before the map; the receiving side must decode in the same
            // order.
            MarshalContainer.marshalColUint32(builder, pageIds);
            MarshalContainer.marshalMapStringString(builder, params);
            packet.setBody(builder.build());
        }

        /**
         * Left empty because this message is only sent, never decoded.
         */
        @Override
        public void unmarshall(ProtocolPacket packet) {
            
        }

        @Override
        public Uint32 getMax() {
            return SERVICE_ID;
        }

        @Override
        public Uint32 getMin() {
            return CMD_ID;
        }
    }

    /**
     * Same body layout as CacheGetRequest; only the command id differs (CMD_PAGE_LIST_GET).
     */
    public static class CacheSetRequest implements EntMessage {
        public static final Uint32 SERVICE_ID = ServiceIds.SERVICE_ID;
        public static final Uint32 CMD_ID = CmdIds.CMD_PAGE_LIST_GET;

        List<Uint32> pageIds = new ArrayList<>();
        Map<String, String> params = new HashMap<>();

        public CacheSetRequest() {

        }

        @Override
        public void marshall(ProtocolPacket packet) {
            PacketBuilder builder = new PacketBuilder();
            MarshalContainer.marshalColUint32(builder, pageIds);
            MarshalContainer.marshalMapStringString(builder, params);
            packet.setBody(builder.build());
        }

        @Override
        public void unmarshall(ProtocolPacket packet) {

        }

        @Override
        public Uint32 getMax() {
            return SERVICE_ID;
        }

        @Override
        public Uint32 getMin() {
            return CMD_ID;
        }
    }

    /**
     * Incoming answer holding an id, page-id lists keyed by id, page names keyed by id and extra
     * parameters. It is only ever decoded.
     */
    public static class CacheQueryResponse implements EntMessage {

        public static final Uint32 SERVICE_ID = ServiceIds.SERVICE_ID;
        public static final Uint32 QUERY_RES_URI = CmdIds.QUERY_RES_URI;

        Uint32	responseId;
        Map<Uint32, List<Uint32>> pageIdLists = new HashMap<>();
        Map<Uint32, String> pageNames = new HashMap<>();
        Map<String, String> params = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket packet) {

        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
            // Fields are read in wire order: the Uint32 id, the map of id lists, the name map,
            // then the string map. Reordering these lines would misread every field after the
            // change.
            BaseUnpacker unpacker = new BaseUnpacker(packet.getBody());
            responseId = unpacker.popUint32();
            UnmarshalContainer.unmarshalMapUint32ListUint32(unpacker,pageIdLists);
            UnmarshalContainer.unmarshalMapUint32String(unpacker,pageNames);
            UnmarshalContainer.unmarshalMapStringString(unpacker,params);
        }

        /**
         * Each call builds a new Long-keyed copy; keys whose list is null are left out.
         */
        public Map<Long, List<Long>> getPageIdLists() {
            return ProtocolHelper.toLongListMap(pageIdLists);
        }

        public Map<Long, String> getPageNames() {
            return ProtocolHelper.toLongNameMap(pageNames);
        }

        /** The response id of the answer (0 when absent). */
        public long getResult() {
            // Returns 0 before unmarshall has set responseId.
            return responseId == null ? 0 : responseId.longValue();
        }

        /** The extra parameters of the answer. */
        public Map<String, String> getExtendInfo() {
            // Returns the decoded map itself, so changes the caller makes are visible to later
            // callers.
            return params;
        }

        @Override
        public Uint32 getMax() {
            return SERVICE_ID;
        }

        @Override
        public Uint32 getMin() {
            return QUERY_RES_URI;
        }

    }

    /**
     * Incoming page list answer. REQ_URI holds the service id and RESP_URI the command id.
     */
    public static class PagesResponse implements EntMessage {

        public static final Uint32 REQ_URI = ServiceIds.SERVICE_ID;
        public static final Uint32 RESP_URI = CmdIds.CMD_PAGE_LIST_RESP;
        Uint32	responseId;
        String requestName;
        Map<Uint32, PageInfo> pageInfos = new HashMap<>();
        Map<String, String> extras = new HashMap<>();

        @Override
        public void marshall(ProtocolPacket packet) {

        }

        @Override
        public void unmarshall(ProtocolPacket packet) {
            BaseUnpacker unpacker = new BaseUnpacker(packet.getBody());
            responseId = unpacker.popUint32();
            // The id comes first, then the request name, then PageInfo entries decoded through the
            // PageInfo class, then the extras map.
            requestName = unpacker.popString();
            UnmarshalContainer.unmarshalMapUint32Marshallable(unpacker,pageInfos,PageInfo.class);
            UnmarshalContainer.unmarshalMapStringString(unpacker,extras);
        }

        /**
         * Returns a fresh Long-keyed copy; the PageInfo objects themselves are shared, not copied.
         */
        public Map<Long, PageInfo> getPageInfos() {
            return ProtocolHelper.toLongPageMap(pageInfos);
        }

        @Override
        public Uint32 getMax() {
            return REQ_URI;
        }

        @Override
        public Uint32 getMin() {
            return RESP_URI;
        }

    }

    /**
     * Returns null for a null input, otherwise a new list of longValue() in the same order.
     */
    private static List<Long> toLongList(List<Uint32> list) {
        List<Long>	nlist;
        if(list == null)
            nlist = null;
        else{
            nlist = new ArrayList<>();
            for(Uint32 iter:list)
                nlist.add(iter.longValue());
        }
        return nlist;

    }

    /**
     * Copies each entry with its key converted to Long; null values are kept.
     */
    private static Map<Long, String> toLongNameMap(Map<Uint32, String> map) {
        Map<Long, String>	nmap;
        if(map == null)
            nmap = null;
        else{
            nmap = new HashMap<>();
            for(Uint32 iter:map.keySet())
                nmap.put(iter.longValue(), map.get(iter));
        }

        return nmap;

    }

    private static Map<Long, PageInfo> toLongPageMap(Map<Uint32, PageInfo> map) {
        Map<Long, PageInfo>	nmap;
        if(map == null)
            nmap = null;
        else{
            nmap = new HashMap<>();
            for(Uint32 iter:map.keySet())
                nmap.put(iter.longValue(), map.get(iter));
        }

        return nmap;

    }

    /**
     * Converts keys and inner lists. An entry whose list is null is skipped, e.g. {1→[2,3],
     * 4→null} becomes {1L→[2L,3L]}.
     */
    public static Map<Long, List<Long>> toLongListMap(Map<Uint32, List<Uint32>> map) {
        Map<Long, List<Long>> nmap;
        if(map == null)
            nmap = null;
        else{
            nmap = new HashMap<>();
            for(Uint32 iter:map.keySet()){
                if(map.get(iter) != null)
                    nmap.put(iter.longValue(), toLongList(map.get(iter)));
            }
        }

        return nmap;

    }
}
