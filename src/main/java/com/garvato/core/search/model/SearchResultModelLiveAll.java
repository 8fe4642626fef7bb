/*
 * Whole-site live search entry filled by doHandler. It has no constructor, so resultType keeps the
 * base class's value. The private type field is never written here.
 */
package com.garvato.core.search.model;

import org.json.JSONObject;

/** v3全频道兜底的直播 */
public class SearchResultModelLiveAll extends BaseSearchResultModel {
    public String tpl;
    public long watchCount;
    public String owner_name;
    public String posterurl;//之前版本UI无此字段的
    public String playurl;
    public long publishtime;
    public String resid;
    public String uid;
    public String ssid;
    public String sid;
    public String cid;
    public String channelName;
    public int heat;
    public int source;
    private int type;//0：表示被查询的频道属于分类频道，由分类频道对内部频道进行查询。1：表示被查询的频道属于标准流，由标准流对整个分类内部的频道进行查询。

    /**
     * Reads keys named like the fields (owner_name, posterurl, channelName) and returns this.
     */
    @Override
    public BaseSearchResultModel doHandler(JSONObject json) {
        this.sid = json.optString("sid");
        this.owner_name = json.optString("owner_name");
        this.posterurl = json.optString("posterurl");
        this.resid = json.optString("resid");
        // uid goes through optLong and then String.valueOf, so a missing or zero uid gives "0",
        // while sid and ssid are kept as the raw strings.
        this.uid = String.valueOf(json.optLong("uid"));
        this.ssid = json.optString("ssid");
        this.watchCount = json.optLong("watchCount");
        this.channelName = json.optString("channelName");
        // optInt gives 0 for a value that is not a number, such as "--" in the sample below.
        this.heat = json.optInt("heat");
        this.tpl = json.optString("tpl");
        this.source = json.optInt("source");
        /**
         *  "source": 0,
         *  "sid": "0",
         *  "ssid": "0",
         *  "heat": "--",
         *  "title": "好好面面哦好好面面哦好好面面哦好好面面哦好好面面哦好好面面哦",
         *  "thumb": "images/xg.png",
         *  "nickname": "--",
         *  "channelName": "狼人杀",
         *  "uid": 0,
         *  "tpl": "153",
         *  "yypicid": 16,
         *  "cid": "153"
         */
        return this;
    }
}
