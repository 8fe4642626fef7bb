/*
 * Holds one SearchDataDuanpaiRelative search item as nine public String fields, with counts and
 * times kept as text and no logic.
 */
package com.yy.mobile.ui.search.model;

public class SearchDataDuanpaiRelative implements SearchData {

    public String resid;

    public String uid;

    public String name;

    public String owner_name;

    public String playUrl;

    public String posterUrl;

    public String hot;

    public String publishTime;

    public String duration;
}
