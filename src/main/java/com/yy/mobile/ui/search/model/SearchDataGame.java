/*
 * Extends the base search result model with two public game-mode entries, named left and right,
 * which callers read and write directly.
 */
package com.yy.mobile.ui.search.model;

import com.garvato.core.search.model.BaseSearchResultModel;
import com.garvato.core.search.model.SearchResultGameMode;

public class SearchDataGame extends BaseSearchResultModel {
    public SearchResultGameMode left;
    public SearchResultGameMode right;
}
