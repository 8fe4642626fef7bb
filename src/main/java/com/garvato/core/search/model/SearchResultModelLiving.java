/*
 * Live search entry tagged resultType 11, filled by doHandler.
 */
package com.garvato.core.search.model;

import org.json.JSONObject;

// 直播 变身24
public class SearchResultModelLiving extends BaseSearchResultModel {
  public long tpl;
  public long entLiveSid;
  public long liveId;
  public long entLiveSsid;
  public long hot;
  public long plays;//全频道v3 直播兜底的字段
  public String headurl;
  public String name;
  public String nickname;
  public int source;

  public SearchResultModelLiving() {
    super();
    resultType = 11;
  }

  /**
   * Maps "sid" and "ssid" to the entLive ids, "thumb" to headurl and "title" to name. Absent tpl
   * or hot read as 0 through optLong.
   */
  @Override
  public BaseSearchResultModel doHandler(JSONObject json) {
    this.tpl = json.optLong("tpl");//v3 无此字段
    this.entLiveSid = json.optLong("sid");
    this.entLiveSsid = json.optLong("ssid");
    this.hot = json.optLong("hot");//v3 无此字段
    this.plays = json.optLong("plays");
    this.liveId = json.optLong("liveId");
    this.headurl = json.optString("thumb");
    this.name = json.optString("title");
    this.nickname = json.optString("nickname");
    this.source = json.optInt("source");
    return this;
  }
}
