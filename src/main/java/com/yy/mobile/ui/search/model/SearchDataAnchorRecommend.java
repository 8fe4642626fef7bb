/*
 * Holds one anchor-recommendation search item as public, mutable fields. It implements SearchData
 * and has no logic.
 */
package com.yy.mobile.ui.search.model;

public class SearchDataAnchorRecommend implements SearchData {
    public int nameStyle;
    public int liveType;
    public String thumb;
    public String text1;
    public String text2;
    public int users;
    public int specificRecommend;
    /**
     * Boxed Boolean that starts as false. If it is set to null, unboxing it throws
     * NullPointerException.
     */
    public Boolean isHideSeperator = false;
    public long sid;
    public long ssid;
    public long liveId;
    public long start;
    public long liveTime;
}
