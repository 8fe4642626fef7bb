/*
 * Query-correction result whose fields are set directly, with no resultType of its own.
 */
package com.garvato.core.search.model;

public class SearchResultModeKey extends BaseSearchResultModel {
    // "correct": 1,
    // "correctWord": "中心",
    // "status": 0
    public long correct;
    public long status;
    public String correctWord;
    public long QTime;
}
