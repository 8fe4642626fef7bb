package com.garvato.core.search.model.gson;

/** Paging of one search result tab: the offset of the next page and the number of hits found. */
public class SearchTabPageInfo {
    public long start;
    public long numFound;
}
