/*
 * The "all" search tab fixes its type to -20, creates its presenter and starts a search in
 * onCreate, before any view exists. Its view wires pull-to-refresh, which drops the -20 cache and
 * page info and searches again. It also wires endless scrolling, which switches to type -21 and
 * requests the next page. The base class merges paged replies into the -20 cache, and statistics
 * events are reported for results and whenever the tab becomes visible.
 */
package com.yy.mobile.ui.search.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.ui.search.adapter.BaseSearchResultAdapter;
import com.yy.mobile.ui.search.presenter.SearchResultPresenterCompl;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.search.SearchCore;
import com.garvato.core.search.model.BaseSearchResultModel;
import com.garvato.core.search.model.SearchResultModelEmpty;
import com.garvato.core.statistic.StatisticCore;

import java.util.List;

/**
 * 综合Fragment
 */
public class SearchResultAllFragment extends AbstractSearchResultFragment {

    public static SearchResultAllFragment newInstance() {
        return new SearchResultAllFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before doSearch, since the base onDoSearch ignores the unset sentinel type.
        searchType = -20;
        presenter = new SearchResultPresenterCompl(this);
        presenter.doSearch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_search_result, container, false);
        list = (PullToRefreshListView) view.findViewById(R.id.list_search_result);
        adapter = new AllAdapter().setPresenter(presenter);
        list.setAdapter(adapter);
        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) view.findViewById(R.id.sub_page_container));
        mEndlessListScrollListener.setThreshold(3);
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                // Switches to the paged type so that handlerSearchResult accepts the reply and
                // appends it to the -20 cache.
                resetSearchType(-21);
                if (presenter != null) {
                    CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "50305", "0005");
                    // Asks for the page after the current one: with start 20 and rows 20 the
                    // offset sent is "40".
                    presenter.doSearchMore(getSearchKey(), searchType, String.valueOf(start + rows), rows + "");
                }
            }

            @Override
            public boolean shouldLoadData() {
                // Refreshes start and numFound from the core's page info for the "all" type.
                mSearchTabPageInfo = CoreManager.getCore(SearchCore.class).
                        getSearchResultTabPageInfoMap();
                boolean bool = false;

                if (mSearchTabPageInfo.size() > 0 && mSearchTabPageInfo.get(-20) != null) {
                    start = mSearchTabPageInfo.get(-20).start;
                    numFound = mSearchTabPageInfo.get(-20).numFound;
                    // Loads more only while another page remains and the offset is under 1000.
                    // Example: start 40 with numFound 55 gives 60 < 55, false; start 980 with
                    // numFound 5000 gives true; start 1000 gives false.
                    bool = (start + rows) < numFound && start < DATA_NUM;
                }
                return bool;
            }
        });

        mEndlessListScrollListener.addOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        list.setOnScrollListener(new PauseOnScrollListener(true, true, mEndlessListScrollListener));
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // A refresh empties the cached "all" list, returns to type -20 and drops its page
                // info, so the search starts over at offset 0.
                removeModeListData(-20);
                resetSearchType(-20);
                clearPageInfo(searchType);
                if (presenter != null) {
                    presenter.doSearch();
                }
            }
        });
        showLoading(view);
        return view;
    }

    @Override
    protected void handlerSearchResult(int searchType, String searchKey, List<BaseSearchResultModel> resultModels) {
        super.handlerSearchResult(searchType, searchKey, resultModels);
        // Same staleness check as the base class; the event sent depends on whether the reply is
        // empty or begins with the empty marker model.
        if ((searchType == this.searchType && searchKey.equals(getSearchKey()))) {
            if (CollectionUtils.isEmpty(resultModels) || resultModels.get(0) instanceof SearchResultModelEmpty) {
                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0604", "0001");
            } else {
                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0603", "0012");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The reset to -20 runs after the base class, which may already have called
        // presenter.doSearch while the type was still -21.
        if (isVisibleToUser) {
            resetSearchType(-20);
        }
        if (isVisibleToUser) {
            // Re-reports the last outcome each time the tab becomes visible; nothing is sent while
            // a search is still running.
            if (state == INT_STATE_NON_RESULT) {
                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0604", "0001");
            }
            if (state == INT_STATE_HAS_RESULT) {
                CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0603", "0012");
            }
        }
    }


    public class AllAdapter extends BaseSearchResultAdapter {
    }

    @Override
    public void onResearch(int tabId) {
        Logger.debug(this, "[mira][searchv3]onResearch tabId=" + tabId);
        setLastSearchKey("!@#$%^&*()_+");
        showLoading();
        if (getUserVisibleHint()) {
            if (presenter != null) {
                Logger.debug(this, "onResearch");
                clearMapData();
                clearPageInfo();
                // Maps -21 to -20, so the restarted search uses the first-page type.
                setSearchAllType(-21);
                presenter.doSearch();
                // Scrolls back to the top for the new result set.
                if (list != null) {
                    ((ListView) list.getRefreshableView()).setSelection(0);
                }
            } else
                Logger.debug(this, "[mira][searchv3]onResearch presenter = null");
        }
    }

    // Maps the paged "all" type (-21) back to the "all" type (-20).
    void setSearchAllType(int type) {
        if (type == -21) {
            searchType = -20;
        }
    }
}
