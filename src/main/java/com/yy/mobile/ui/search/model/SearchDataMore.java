/*
 * Search item whose only data is an int tab value.
 */
package com.yy.mobile.ui.search.model;

public class SearchDataMore implements SearchData{

    public int tab;
}
