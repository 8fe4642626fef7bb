/*
 * Adds the search-result actions to SearchPresenterCompl by forwarding doSearch, doSearchMore and
 * showEmptyView to the result view. Navigation is inherited.
 */
package com.yy.mobile.ui.search.presenter;

import com.yy.mobile.ui.search.view.ISearchResultView;

public class SearchResultPresenterCompl extends SearchPresenterCompl implements ISearchResultPresenter {
    /**
     * The same object the base class stores as searchView, kept under its result-view type so the
     * result callbacks need no cast.
     */
    ISearchResultView searchResultView;
    public SearchResultPresenterCompl(ISearchResultView searchResultView) {
        super(searchResultView);

        this.searchResultView = searchResultView;
    }

    @Override
    public void doSearch() {
        searchResultView.onDoSearch();

    }

    @Override
    public void doSearchMore(String key, int searchType, String gameId, String pid) {
        searchResultView.onDoSearchMorePage(key, searchType, gameId, pid);
    }

    @Override
    public void showEmptyView() {
        searchResultView.onShowEmptyView();
    }

}
