/*
 * Separator row in search results, tagged resultType -10000.
 */
package com.garvato.core.search.model;

//间隔符view
public class SearchResultModelSeparator extends BaseSearchResultModel {
    public SearchResultModelSeparator() {
         super();
         resultType = -10000;
    }
}
