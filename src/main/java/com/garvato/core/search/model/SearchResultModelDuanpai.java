/*
 * Short-video search entry tagged resultType 116, filled from JSON by doHandler.
 */
package com.garvato.core.search.model;

import org.json.JSONObject;

public class SearchResultModelDuanpai extends BaseSearchResultModel {
     public long hot;
     public String posterurl;
     public String name;
     public long publishtime;
     public String resid;
     public String owner_name;
     public String playurl;
     public String uid;
     public String duration;
     public long watchCount;

    public SearchResultModelDuanpai() {
         super();
         resultType = 116;
    }

    /**
     * JSON keys differ from field names: hot comes from "plays", name from "title", owner_name
     * from "nickname" and posterurl from "thumb". resid and uid are read as longs and then turned
     * into text, so a missing key gives "0" rather than an empty string.
     */
    @Override
    public BaseSearchResultModel doHandler(JSONObject json) {
        this.hot = json.optLong("plays");
        this.publishtime = json.optLong("time");
        this.name = json.optString("title");
        this.owner_name = json.optString("nickname");
        this.posterurl = json.optString("thumb");
        this.playurl = json.optString("url");
        this.resid = String.valueOf(json.optLong("resid"));
        this.uid = String.valueOf(json.optLong("owneruid"));
        this.watchCount = json.optLong("watchCount");
        return this;
    }
}
