/*
 * Channel search entry tagged resultType 112, whose fields are set directly.
 */
package com.garvato.core.search.model;

public class SearchResultModelChannelShou extends BaseSearchResultModel {
  public long onlineUserNum;//频道在线人数
  public String channelLogo;//频道logo
  public long topSid;
  public String channelId;//频道id
  public String channelName;//频道名
  public String mobileurl;//之前版本UI无此字段

  public SearchResultModelChannelShou() {
    super();
    resultType = 112;
  }
}
