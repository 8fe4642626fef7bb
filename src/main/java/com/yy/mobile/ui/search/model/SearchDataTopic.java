/*
 * Topic search item in which all seven fields are public Strings, the counts included.
 */
package com.yy.mobile.ui.search.model;

public class SearchDataTopic implements SearchData{
    public String id;
    public String name;
    public String description;
    public String mobileurl;
    public String work_count;
    public String watchCount;
    public String topic_icon;
}
