/*
 * Section-title search item whose two flags start false, one as a primitive and one as a boxed
 * Boolean.
 */
package com.yy.mobile.ui.search.model;

public class SearchDataTitle implements SearchData{
    public String title;

    public boolean isHideSeperator = false;
    public Boolean isHideBottomMargin = false;
}
