/*
 * Serializable tag entry from live correction results, with type, name, url and source.
 */
package com.garvato.core.search.model;

import java.io.Serializable;

/** 直播纠错流 */
public class TagRecommend implements Serializable {
  public String type;// 直播纠错流返回：tag
  public String name;
  public String url;
  public long source;// 标签来源:1推荐标签2频道标签3分区标签4主播标签7纠错流5官方标签 默认为0，标签来源为5、6和没有返回此字段的都显示为
  // 官方
}
