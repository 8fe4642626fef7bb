/*
 * Extends ISearchPresenter with running a search, loading another page and showing the empty
 * state. It redeclares three inherited methods unchanged.
 */
package com.yy.mobile.ui.search.presenter;

import android.app.Activity;

public interface ISearchResultPresenter extends ISearchPresenter{
    String getSearchKey();

    void setSearchKey(String key);

    void doSearch();

    void showEmptyView();

    void doSearchMore(String key, int searchType, String gameId, String pid);

    Activity getActivity();
}
