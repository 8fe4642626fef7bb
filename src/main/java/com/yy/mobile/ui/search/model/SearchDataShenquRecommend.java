/*
 * Search item with three text lines, a snapshot url, a url and a long resource id, and no logic.
 */
package com.yy.mobile.ui.search.model;

public class SearchDataShenquRecommend implements SearchData {
    public String text1;
    public String text2;
    public String text3;
    public String snapshoturl;
    public String url;
    public long resId;
    public Boolean isHideSeperator = false;
}
