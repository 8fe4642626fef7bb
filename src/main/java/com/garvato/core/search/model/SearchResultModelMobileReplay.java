/*
 * Mobile live replay search entry tagged resultType 119, filled by doHandler.
 */
package com.garvato.core.search.model;

import org.json.JSONObject;

//移动直播回放兜底流
public class SearchResultModelMobileReplay extends BaseSearchResultModel {
     public long hot;
     public String posterurl;
     public String name;
     public long publishtime;
     public String resid;
     public String owner_name;
     public String playurl;
     public String uid;
     public long watchCount;
     public int source;
     public String cid;

    public SearchResultModelMobileReplay() {
         super();
         resultType = 119;
    }

    /**
     * hot is read from "plays", resid as a string from "recordId", and uid from "liveId" turned
     * into text. A missing liveId therefore gives "0" and a missing recordId gives "". watchCount
     * has its own "watchCount" key.
     */
    @Override
    public BaseSearchResultModel doHandler(JSONObject json) {
        this.hot = json.optLong("plays");
        this.publishtime = json.optLong("time");
        this.name = json.optString("title");
        this.owner_name = json.optString("nickname");
        this.posterurl = json.optString("thumb");
        this.resid = json.optString("recordId");
        this.playurl = json.optString("url");
        this.uid = String.valueOf(json.optLong("liveId"));
        this.watchCount = json.optLong("watchCount");
        this.source = json.optInt("source");
        return this;
    }
}
