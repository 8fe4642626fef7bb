/*
 * Channel search entry tagged resultType 2, filled from JSON by doHandler.
 */
package com.garvato.core.search.model;

import org.json.JSONObject;

//之前版本UI直播总区的频道
 public class SearchResultModelChannel extends BaseSearchResultModel {
    public String tpl;
    public String iconUrl;
    public String entCid;
    public String name;
    public String ssid;
    public String entScid;

    public SearchResultModelChannel() {
        super();
        resultType = 2;
    }

     /**
      * Copies six string keys with optString, so a missing key gives an empty string. Returns
      * this, typed as the subclass, so calls can be chained.
      */
     @Override
     public SearchResultModelChannel doHandler(JSONObject json) {
         this.entCid = json.optString("entCid");
         this.entScid = json.optString("entScid");
         this.iconUrl = json.optString("iconUrl");
         this.name = json.optString("name");
         this.ssid = json.optString("ssid");
         this.tpl = json.optString("tpl");
         return  this;
     }
}
