/*
 * Adds callbacks for starting a search, loading another result page and showing an empty view to
 * the basic search view contract.
 */
package com.yy.mobile.ui.search.view;

public interface ISearchResultView extends ISearchView {

    void onDoSearch();

    void onDoSearchMorePage(String key, int type, String key1, String key2);

    void onShowEmptyView();
}
