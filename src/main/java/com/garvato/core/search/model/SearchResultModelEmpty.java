package com.garvato.core.search.model;

public class SearchResultModelEmpty extends BaseSearchResultModel {

    public SearchResultModelEmpty() {
        super();
        // -10010 tags this placeholder. The separator model uses -10000.
        resultType = -10010;
    }
}
