/*
 * Search entry tagged resultType 124, used for either an anchor or a live category. It has no
 * doHandler, so its fields are filled directly.
 */
package com.garvato.core.search.model;

public class SearchResultModeAnchorData extends BaseSearchResultModel {
    public String category;//直播分类
    public String word;//主播名字
    public int tagType;// 0：普通标签，1：粗颗粒标签，2：细颗粒标签
    public long numFound;// 直播间公会总数
    public String img;//主播头像或者分类icon
    public int type;// type==0，直播分类，type==1，主播

    public SearchResultModeAnchorData() {
        super();
        resultType = 124;
    }
}
