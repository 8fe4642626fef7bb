/*
 * Public-field search item implementing SearchData. topCid and subCid are set to 0 explicitly,
 * which is also the default for a long field.
 */
package com.yy.mobile.ui.search.model;

public class SearchDataMatch implements SearchData{

    public String title;
    public String url;
    public String channelLogo;
    public String filterWord;
    public boolean isLiving;
    public int onlineCount;
    public long topAsid;
    public long topCid = 0;
    public long subCid = 0;
    public int type;
    public int viewType;
}
