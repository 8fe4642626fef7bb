/*
 * Association-word search entry tagged resultType -3, with its text in key.
 */
package com.garvato.core.search.model;

//联想词view
public class SearchAssocResultText extends BaseSearchResultModel {
    public String key;

    public SearchAssocResultText() {
        super();
        resultType = -3;
    }
}
