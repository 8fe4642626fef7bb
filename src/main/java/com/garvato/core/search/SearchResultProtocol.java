/*
 * Defines the search and profile-search wire messages and the numeric service ids and message uris
 * they carry. Each message class pairs a service id, returned by getMax, with a message uri,
 * returned by getMin. It either builds a body with PacketBuilder in marshall or parses one with
 * BaseUnpacker in unmarshall, in a fixed field order that both ends must share. registerProtocols
 * hands the message classes to EntProtocolRegistry in one call. Category results are converted
 * from raw string maps into SearchResultMarshall items, whose channel ids are parsed to long on
 * demand.
 */
package com.garvato.core.search;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.ProtocolPacket;
import com.yy.mobile.yyprotocol.core.BaseUnpacker;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.PacketBuilder;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.EntProtocolRegistry;
import com.garvato.core.ent.protos.EntProtocol;
import com.garvato.core.shenqu.ShenquDetailMarshall;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultProtocol {
    /**
     * Passes twelve message classes to EntProtocolRegistry in a single call: the tab, history and
     * hot-words request/response pairs, the recommend request, and the category, subscribe,
     * shenqu, sort and match responses.
     */
    public static void registerProtocols() {
        EntProtocolRegistry.register(SearchRecommendRequest.class, SearchCategoryResponse.class, SearchSubscribeResponse.class,
                SearchShenquResponse.class, SearchSortResponse.class, SearchMatchResponse.class,
                SearchTabRequest.class, SearchTabResponse.class, SearchHistoryRequest.class,
                SearchHistoryResponse.class, SearchHotWordsRequest.class, SearchHotWordsResponse.class);
    }

    /**
     * Service ids that the message classes store in requestUri and return from getMax. The tab and
     * history messages use profileServiceId; every other message here uses searchServiceId.
     */
    public static final class ServiceIds {
        public static final Uint32 searchServiceId = new Uint32(3110);
        public static final Uint32 profileServiceId = new Uint32(3303);
    }

    /**
     * Message uris that the classes store in responseUri and return from getMin. The subscribe,
     * hot words, sort, match, shenqu, tab and history pairs each use two consecutive values with
     * the request first, for example 0x133 (307) and 0x134 (308).
     */
    public static class ProtocolUris {
        /**
         * Used by SearchRecommendRequest (257, 0x101), while categoryUri (258, 0x102) is used by
         * SearchCategoryResponse.
         */
        public static final Uint32 recommendUri = new Uint32(257);
        public final static Uint32 categoryUri = new Uint32(258);
        public final static Uint32 subscribeRequestUri = new Uint32(0x133);
        public final static Uint32 subscribeResponseUri = new Uint32(0x134);
        public final static Uint32 hotWordsRequestUri = new Uint32(0x16b);
        public final static Uint32 hotWordsResponseUri = new Uint32(0x16c);
        public final static Uint32 sortRequestUri = new Uint32(0x135);
        public final static Uint32 sortResponseUri = new Uint32(0x136);
        public final static Uint32 matchRequestUri = new Uint32(0x137);
        public final static Uint32 matchResponseUri = new Uint32(0x138);
        public final static Uint32 shenquRequestUri = new Uint32(0x1c1);
        public final static Uint32 shenquResponseUri = new Uint32(0x1c2);
        public final static Uint32 tabRequestUri = new Uint32(1);
        public final static Uint32 tabResponseUri = new Uint32(2);
        public final static Uint32 historyRequestUri = new Uint32(3);
        public final static Uint32 historyResponseUri = new Uint32(4);
    }

    /**
     * Outgoing history query under the profile service. marshall encodes the fields into the
     * packet body, and unmarshall leaves every field unchanged.
     */
    public static class SearchHistoryRequest implements EntProtocol {
        public static final Uint32 requestUri = ServiceIds.profileServiceId;
        public static final Uint32 responseUri = ProtocolUris.historyRequestUri;

        public String keyword;
        public int pageIndex;
        /**
         * Starts empty rather than null, so marshall can write it without any setup by the caller;
         * keys and values are arbitrary strings.
         */
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket pOs) {
            PacketBuilder os = new PacketBuilder();
            // pageIndex is written first even though keyword is declared first. The body carries
            // no field names, so this write order alone is the wire layout, and swapping lines
            // changes what the peer decodes.
            os.writeInt(pageIndex);
            os.writeString(keyword);
            MarshalContainer.writeStringMap(os, extras);
            pOs.setBody(os.toByteArray());
        }

        @Override
        public void unmarshall(ProtocolPacket o) {
        }

        /**
         * getMax returns the service id and getMin the message uri; every message class in this
         * file keeps this same pairing.
         */
        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }
    }

    /**
     * Incoming history result. unmarshall fills the fields from the body, and marshall writes
     * nothing.
     */
    public static class SearchHistoryResponse implements EntProtocol {
        public static final Uint32 requestUri = ServiceIds.profileServiceId;
        public static final Uint32 responseUri = ProtocolUris.historyResponseUri;

        public int pageIndex;
        public String keyword;
        public int totalCount;
        public String sessionId;
        public String traceId;
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket pOs) {
        }

        @Override
        public void unmarshall(ProtocolPacket o) {
            // Each read advances through the body, so the sequence pageIndex, keyword, totalCount,
            // sessionId, traceId, extras must match the sender's write order exactly, or every
            // later field is misread.
            BaseUnpacker is = new BaseUnpacker(o.getBody());
            pageIndex = is.readInt();
            keyword = is.readString();
            totalCount = is.readInt();
            sessionId = is.readString();
            traceId = is.readString();
            // extras is the final field of the body and is read into the map created with the
            // object.
            MarshalContainer.readStringMap(is, extras);
        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }
    }

    /**
     * Profile-service tab request whose body is tabType as Uint32 followed by extras.
     */
    public static class SearchTabRequest implements EntProtocol {
        public static final Uint32 requestUri = ServiceIds.profileServiceId;
        public static final Uint32 responseUri = ProtocolUris.tabRequestUri;

        /**
         * Defaults to 0, so a request whose tabType is never assigned still marshals a value.
         */
        public Uint32 tabType = new Uint32(0);
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket pOs) {
            PacketBuilder os = new PacketBuilder();
            os.writeUint32(tabType);
            MarshalContainer.writeStringMap(os, extras);
            pOs.setBody(os.toByteArray());
        }

        @Override
        public void unmarshall(ProtocolPacket o) {
        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }
    }

    /**
     * Profile-service tab result. tabId, tabType and tabName stay null until unmarshall has run.
     */
    public static class SearchTabResponse implements EntProtocol {
        public static final Uint32 requestUri = ServiceIds.profileServiceId;
        public static final Uint32 responseUri = ProtocolUris.tabResponseUri;

        public Uint32 tabId;
        public Uint32 tabType;
        public String tabName;
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket pOs) {
        }

        @Override
        public void unmarshall(ProtocolPacket o) {
            BaseUnpacker is = new BaseUnpacker(o.getBody());
            tabId = is.readUint32();
            tabType = is.readUint32();
            tabName = is.readString();
            MarshalContainer.readStringMap(is, extras);
        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }
    }

    /**
     * Search-service shenqu request whose body is appId as a 32-bit int, then offset and limit as
     * Uint32, then extras. With the defaults below, a fresh instance sends appId 10016, offset 0
     * and limit 10.
     */
    public static class SearchShenquRequest implements EntProtocol {
        public static final Uint32 requestUri = ServiceIds.searchServiceId;
        public static final Uint32 responseUri = ProtocolUris.shenquRequestUri;

        public int appId = 10016;
        public Uint32 offset = new Uint32(0);
        public Uint32 limit = new Uint32(10);
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket pOs) {
            PacketBuilder os = new PacketBuilder();
            os.writeInt(appId);
            os.writeUint32(offset);
            os.writeUint32(limit);
            MarshalContainer.writeStringMap(os, extras);
            pOs.setBody(os.toByteArray());
        }

        @Override
        public void unmarshall(ProtocolPacket o) {
        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }
    }

    /**
     * Shenqu result under the search service. unmarshall fills the fields, and marshall writes
     * nothing.
     */
    public static class SearchShenquResponse implements EntProtocol {
        public static final Uint32 requestUri = ServiceIds.searchServiceId;
        public static final Uint32 responseUri = ProtocolUris.shenquResponseUri;

        public Uint32 shenquTotal;
        public List<ShenquDetailMarshall> shenquList = new ArrayList<ShenquDetailMarshall>();
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket pOs) {
        }

        @Override
        public void unmarshall(ProtocolPacket o) {
            // Reads shenquTotal first, then a list whose elements are decoded as
            // ShenquDetailMarshall into shenquList, then extras.
            BaseUnpacker is = new BaseUnpacker(o.getBody());
            shenquTotal = is.readUint32();
            MarshalContainer.readMarshallList(is, shenquList, ShenquDetailMarshall.class);
            MarshalContainer.readStringMap(is, extras);
        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }
    }

    /**
     * Match request with the same body layout as SearchSortRequest: sortType, pageSize, sortKey,
     * then extras. Only the uri returned by getMin tells the two apart.
     */
    public static class SearchMatchRequest implements EntProtocol {
        public static final Uint32 requestUri = ServiceIds.searchServiceId;
        public static final Uint32 responseUri = ProtocolUris.matchRequestUri;

        /**
         * sortType, pageSize and sortKey have no default, so the caller assigns them before
         * marshall.
         */
        public Uint32 sortType;
        public Uint32 pageSize;
        public String sortKey;
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket pOs) {
            PacketBuilder os = new PacketBuilder();
            os.writeUint32(sortType);
            os.writeUint32(pageSize);
            os.writeString(sortKey);
            MarshalContainer.writeStringMap(os, extras);
            pOs.setBody(os.toByteArray());
        }

        @Override
        public void unmarshall(ProtocolPacket o) {
        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }
    }

    /**
     * Match result with the same layout as SearchSortResponse. It reads sortType, pageIndex,
     * pageSize and sortKey, then a list into sortList, then extras.
     */
    public static class SearchMatchResponse implements EntProtocol {
        public static final Uint32 requestUri = ServiceIds.searchServiceId;
        public static final Uint32 responseUri = ProtocolUris.matchResponseUri;

        public Uint32 sortType;
        public Uint32 pageIndex;
        public Uint32 pageSize;
        public String sortKey;
        /**
         * Each element maps a Uint32 key to a map of string pairs, read in one step by
         * readUint32MapList.
         */
        public List<Map<Uint32, Map<String, String>>> sortList = new ArrayList<Map<Uint32, Map<String, String>>>();
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket pOs) {
        }

        @Override
        public void unmarshall(ProtocolPacket o) {
            BaseUnpacker is = new BaseUnpacker(o.getBody());
            sortType = is.readUint32();
            pageIndex = is.readUint32();
            pageSize = is.readUint32();
            sortKey = is.readString();
            MarshalContainer.readUint32MapList(is, sortList);
            MarshalContainer.readStringMap(is, extras);
        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }
    }

    /**
     * Sort request under the search service. Like the match request, it writes sortType and
     * pageSize as Uint32, then sortKey, then extras, and its fields need assigning first.
     */
    public static class SearchSortRequest implements EntProtocol {
        public static final Uint32 requestUri = ServiceIds.searchServiceId;
        public static final Uint32 responseUri = ProtocolUris.sortRequestUri;

        public Uint32 sortType;
        public Uint32 pageSize;
        public String sortKey;
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket pOs) {
            PacketBuilder os = new PacketBuilder();
            os.writeUint32(sortType);
            os.writeUint32(pageSize);
            os.writeString(sortKey);
            MarshalContainer.writeStringMap(os, extras);
            pOs.setBody(os.toByteArray());
        }

        @Override
        public void unmarshall(ProtocolPacket o) {
        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }
    }

    /**
     * Sort result. pageIndex appears in the response though the request sends only pageSize, and
     * it is read between sortType and pageSize.
     */
    public static class SearchSortResponse implements EntProtocol {
        public static final Uint32 requestUri = ServiceIds.searchServiceId;
        public static final Uint32 responseUri = ProtocolUris.sortResponseUri;

        public Uint32 sortType;
        public Uint32 pageIndex;
        public Uint32 pageSize;
        public String sortKey;
        public List<Map<Uint32, Map<String, String>>> sortList = new ArrayList<Map<Uint32, Map<String, String>>>();
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket pOs) {
        }

        @Override
        public void unmarshall(ProtocolPacket o) {
            BaseUnpacker is = new BaseUnpacker(o.getBody());
            sortType = is.readUint32();
            pageIndex = is.readUint32();
            pageSize = is.readUint32();
            sortKey = is.readString();
            // The sort list sits between sortKey and extras in the body, so extras can only be
            // read after the whole list has been consumed.
            MarshalContainer.readUint32MapList(is, sortList);
            MarshalContainer.readStringMap(is, extras);
        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }
    }

    /**
     * Subscribe request whose body is matchKey followed by extras; unmarshall leaves the fields
     * unchanged.
     */
    public static class SearchSubscribeRequest implements EntProtocol {
        public static final Uint32 requestUri = ServiceIds.searchServiceId;
        public static final Uint32 responseUri = ProtocolUris.subscribeRequestUri;

        public String matchKey;
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket pOs) {
            PacketBuilder os = new PacketBuilder();
            os.writeString(matchKey);
            MarshalContainer.writeStringMap(os, extras);
            pOs.setBody(os.toByteArray());
        }

        @Override
        public void unmarshall(ProtocolPacket o) {
        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }
    }

    /**
     * Subscribe result that reads matchKey, then a list of strings into matchList, then extras.
     */
    public static class SearchSubscribeResponse implements EntProtocol {
        public static final Uint32 requestUri = ServiceIds.searchServiceId;
        public static final Uint32 responseUri = ProtocolUris.subscribeResponseUri;

        public String matchKey;
        public List<String> matchList = new ArrayList<String>();
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket pOs) {
        }

        @Override
        public void unmarshall(ProtocolPacket o) {
            BaseUnpacker is = new BaseUnpacker(o.getBody());
            matchKey = is.readString();
            MarshalContainer.readStringList(is, matchList);
            MarshalContainer.readStringMap(is, extras);
        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }
    }

    /**
     * Hot-words request whose body is subscribeId followed by extras.
     */
    public static class SearchHotWordsRequest implements EntProtocol {
        public static final Uint32 requestUri = ServiceIds.searchServiceId;
        public static final Uint32 responseUri = ProtocolUris.hotWordsRequestUri;

        public String subscribeId;
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket pOs) {
            PacketBuilder os = new PacketBuilder();
            os.writeString(subscribeId);
            MarshalContainer.writeStringMap(os, extras);
            pOs.setBody(os.toByteArray());
        }

        @Override
        public void unmarshall(ProtocolPacket o) {
        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }
    }

    /**
     * Hot-words result that reads subscribeId, subscribeName and extras in that order.
     */
    public static class SearchHotWordsResponse implements EntProtocol {
        public static final Uint32 requestUri = ServiceIds.searchServiceId;
        public static final Uint32 responseUri = ProtocolUris.hotWordsResponseUri;

        public String subscribeId;
        public String subscribeName;
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket pOs) {
        }

        @Override
        public void unmarshall(ProtocolPacket o) {
            BaseUnpacker is = new BaseUnpacker(o.getBody());
            subscribeId = is.readString();
            subscribeName = is.readString();
            MarshalContainer.readStringMap(is, extras);
        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }
    }

    /**
     * Recommend request under the search service whose body is keyword followed by extras.
     */
    public static class SearchRecommendRequest implements EntProtocol {
        public static final Uint32 requestUri = ServiceIds.searchServiceId;
        public static final Uint32 responseUri = ProtocolUris.recommendUri;

        public String keyword;
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket pOs) {
            PacketBuilder os = new PacketBuilder();
            os.writeString(keyword);
            MarshalContainer.writeStringMap(os, extras);
            pOs.setBody(os.toByteArray());
        }

        @Override
        public void unmarshall(ProtocolPacket o) {
        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }
    }

    /**
     * Category result under the search service. Its results arrive as a list of string maps and
     * are converted into SearchResultMarshall items using the key constants below.
     */
    public static class SearchCategoryResponse implements EntProtocol {
        /**
         * Map keys looked up in each raw result entry. unmarshall uses topCidKey, subCidKey,
         * titleKey and customIconKey, and each key string must match the sender's map key exactly.
         */
        public static final String topCidKey = "topCid";
        public static final String subCidKey = "subCid";
        public static final String titleKey = "title";
        public static final String systemIconKey = "system_icon";
        public static final String customIconKey = "custiom_icon";
        public static final String searchKeyName = "searchkey";

        public static final Uint32 requestUri = ServiceIds.searchServiceId;
        public static final Uint32 responseUri = ProtocolUris.categoryUri;

        public Uint32 categoryType;
        public String keyword;

        public List<SearchResultMarshall> resultList = new ArrayList<SearchResultMarshall>();
        public Map<String, String> extras = new HashMap<String, String>();

        @Override
        public void marshall(ProtocolPacket pOs) {
        }

        @Override
        public void unmarshall(ProtocolPacket o) {
            BaseUnpacker is = new BaseUnpacker(o.getBody());
            categoryType = is.readUint32();
            keyword = is.readString();

            // Raw entries are decoded into a temporary list and converted one by one; extras
            // follows the list in the body and is read only afterwards.
            List<Map<String, String>> tmp = new ArrayList<Map<String, String>>();
            MarshalContainer.readStringMapList(is, tmp);
            // A key absent from an entry gives a null field. An entry holding only topCid "12" and
            // title "A" yields subCid and icon null, so getSubChid returns 0. Items are added to
            // resultList, so a repeated unmarshall on the same instance appends to earlier
            // results.
            for (Map<String, String> item : tmp) {
                String topCid = item.get(topCidKey);
                String subCid = item.get(subCidKey);
                String title = item.get(titleKey);
                // The icon is taken from customIconKey only.
                String icon = item.get(customIconKey);
                SearchResultMarshall result = new SearchResultMarshall(topCid, subCid, title, icon);
                resultList.add(result);
            }

            MarshalContainer.readStringMap(is, extras);
        }

        @Override
        public Uint32 getMax() {
            return requestUri;
        }

        @Override
        public Uint32 getMin() {
            return responseUri;
        }
    }

    /**
     * One category result held as strings. Its marshall and unmarshall leave it unchanged, so
     * values come from the four-argument constructor or direct field writes; all four fields are
     * Strings.
     */
    public static class SearchResultMarshall implements Marshallable, Serializable {
        public String topCid;
        public String subCid;
        public String title;
        public String icon;

        public SearchResultMarshall() {
        }

        public SearchResultMarshall(String topCid, String subCid, String title, String icon) {
            this.topCid = topCid;
            this.subCid = subCid;
            this.title = title;
            this.icon = icon;
        }

        /**
         * Parses topCid as a decimal long and falls back to 0. Null, empty, non-numeric text such
         * as "abc", and values beyond the long range all end as 0 because any Throwable from
         * parsing is swallowed; "123" gives 123.
         */
        public long getTopChid() {
            long topCid = 0;
            try {
                if (StringUtils2.isNotEmpty(this.topCid)) {
                    topCid = Long.parseLong(this.topCid);
                }
            } catch (Throwable th) {
            }
            return topCid;
        }

        /**
         * Same rule for subCid: "7" gives 7, while " 7" with a leading space fails Long.parseLong
         * and returns 0.
         */
        public long getSubChid() {
            long subCid = 0;
            try {
                if (StringUtils2.isNotEmpty(this.subCid)) {
                    subCid = Long.parseLong(this.subCid);
                }
            } catch (Throwable th) {
            }
            return subCid;
        }

        @Override
        public void marshall(com.yy.mobile.yyprotocol.core.Pack os) {
        }

        @Override
        public void unmarshall(com.yy.mobile.yyprotocol.core.Unpack is) {
        }
    }
}
