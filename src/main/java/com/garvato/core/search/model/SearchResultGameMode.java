/*
 * Game search entry whose fields are set directly. It has no constructor and no doHandler, so
 * resultType keeps the base class's value.
 */
package com.garvato.core.search.model;

//老的游戏view
public class SearchResultGameMode extends BaseSearchResultModel {
    public long ssid;// 查询，由于聚合页老接口没有返回，所以没有用到
    public long sid;
    public long subscribe;
    public String name;// 主播名字ue=“&&blue”
    public String stageName;
    public String posterurl;// 海报图
    public String users;// 热度??和老橙一样，不晓得含义
    public long tpl;// 跳转换肤
    public long uid;// 查询，由于聚合页老接口没有返回，所以没有用到
}
