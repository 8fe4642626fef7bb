/*
 * Holds one related-anchor search item. Every field is a public String, so ids, the live flag and
 * hot counts are kept as unparsed text.
 */
package com.yy.mobile.ui.search.model;

public class SearchDataAnchorRelative implements SearchData {
    public String sCid;
    public String name;
    public String uid;
    public String type;
    public String headidx;
    public String headurl;
    public String liveOn;
    public String entLiveSsid;
    public String entLiveSid;
    public String poster1url;
    public String poster2url;
    public String shenqu1;
    public String shenqu1url;
    public String shenqu1hot;
    public String shenqu2;
    public String shenqu2url;
    public String shenqu2hot;
}
