/*
 * Song search entry tagged resultType 110, filled by doHandler.
 */
package com.garvato.core.search.model;

import org.json.JSONObject;

// 神曲
public class SearchResultModelShenqu extends BaseSearchResultModel {
    public long hot;
    public String posterurl;
    public String name;
    public long publishtime;
    public String resid;
    public String owner_name;
    public String playurl;
    public String uid;
    int source;
    public long watchCount;

    public SearchResultModelShenqu() {
        super();
        resultType = 110;
    }

    /**
     * Reads "hot" for hot and "plays" for watchCount.
     */
    @Override
    public BaseSearchResultModel doHandler(JSONObject json) {
        this.hot = json.optLong("hot");
        this.publishtime = json.optLong("time");
        this.name = json.optString("title");
        this.owner_name = json.optString("nickname");
        this.posterurl = json.optString("thumb");
        this.playurl = json.optString("url");
        // String.valueOf of opt gives the text "null" when the key is missing, and a numeric resid
        // keeps its number form, for example 42 becomes "42".
        this.resid = String.valueOf(json.opt("resid"));
        this.watchCount = json.optLong("plays");
        this.source = json.optInt("source");
        return this;
    }
}
