/*
 * Has the same fields as SearchResultModelChannelShou but is tagged 1121, so lists can tell the
 * two apart.
 */
package com.garvato.core.search.model;

public class SearchResultModelChannelShouExplicit extends BaseSearchResultModel {
  public long onlineUserNum;//频道在线人数
  public String channelLogo;//频道logo
  public long topSid;
  public String channelId;//频道id
  public String channelName;//频道名
  public String mobileurl;

  public SearchResultModelChannelShouExplicit() {
    super();
    resultType = 1121;
  }
}
