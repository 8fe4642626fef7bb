/*
 * Mobile live search entry tagged resultType 118, filled by doHandler.
 */
package com.garvato.core.search.model;

import org.json.JSONObject;

//历史遗留兜底流，和SearchResultModelMobileReplay对应
public class SearchResultModelMobile extends BaseSearchResultModel {
    public String name;
    public long watchCount;
    public String owner_name;
    public String posterurl;
    public String uid;
    public long hot;
    public long publishtime;
    public String sid;
    public String cid;
    public String ssid;
    public int source;

    public SearchResultModelMobile() {
        super();
        resultType = 118;
    }

    /**
     * uid comes from "liveId" and watchCount from "plays". sid and ssid pass through optLong, so a
     * missing one becomes "0", while cid uses optString and becomes "".
     */
    @Override
    public BaseSearchResultModel doHandler(JSONObject json) {
        this.name = json.optString("title");
        this.owner_name = json.optString("nickname");
        this.posterurl = json.optString("thumb");
        this.uid = String.valueOf(json.optLong("liveId"));
        this.sid = String.valueOf(json.optLong("sid"));
        this.ssid = String.valueOf(json.optLong("ssid"));
        this.watchCount = json.optLong("plays");
        this.cid = json.optString("cid");
        this.source = json.optInt("source");
        return this;
    }
}
