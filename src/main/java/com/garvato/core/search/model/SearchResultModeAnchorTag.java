/*
 * Anchor search entry whose public fields are assigned directly. It sets no resultType, so it
 * keeps whatever the base class gives it.
 */
package com.garvato.core.search.model;

public class SearchResultModeAnchorTag extends BaseSearchResultModel {
    public long auth_state;
    public String name;// 主播名字
    public long ssid;// 查询，由于聚合页老接口没有返回，所以没有用到
    public long sid;
    public long subscribe;
    public long tpl;// 跳转换肤
    public long uid;// 由于聚合页老接口没有返回，所以没有用到
    public long liveOn;
    public String posterurl;// 海报图
    public String stageName;// 频道名，暂时没用到
    public String users;// 热度
}
