/*
 * Search item of nine public String fields. Unlike SearchDataDuanpaiRelative it uses lowercase
 * playurl, posterurl and publishtime, and has type in place of duration.
 */
package com.yy.mobile.ui.search.model;

public class SearchDataShenquRelative implements SearchData {

    public String resid;

    public String uid;

    public String name;

    public String owner_name;

    public String playurl;

    public String posterurl;

    public String hot;

    public String publishtime;

    public String type;
}
