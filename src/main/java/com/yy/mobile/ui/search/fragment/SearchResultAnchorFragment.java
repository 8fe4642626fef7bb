/*
 * Shows the anchor tab of search results as a pull-to-refresh list that loads more pages while
 * scrolling. onCreate sets the presenter and the search type 1, and every later step keys on that
 * type. onCreateView wires the adapter, endless paging and pull-to-refresh around it, and paging
 * reads its offsets from the page-info map held by SearchCore. Replies pass through
 * handlerSearchResult, which also reports a statistics event. onCreate has to run before
 * onCreateView, since the adapter is given the presenter there.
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
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.search.SearchCore;
import com.garvato.core.search.model.BaseSearchResultModel;
import com.garvato.core.statistic.StatisticCore;

import java.util.List;

/**
 * 搜索结果-主播列表
 */
public class SearchResultAnchorFragment extends AbstractSearchResultFragment {

    public static SearchResultAnchorFragment newInstance() {
        return new SearchResultAnchorFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView, which hands it to the adapter; the paging
        // and refresh listeners also read this field when they fire.
        presenter = new SearchResultPresenterCompl(this);
        // Type 1 is both the value replies are filtered on and the key into the shared page-info
        // map; the factory opens this fragment for tab id 2, so tab id and search type are
        // different numbers.
        searchType = 1;
    }


    @Override
    protected void handlerSearchResult(int searchType, String searchKey, List<BaseSearchResultModel> list) {
        super.handlerSearchResult(searchType, searchKey, list);
        // Replies for another type or an older keyword still reach the base class but are not
        // reported, so only this tab's current search is counted.
        if (searchType == this.searchType && searchKey.equals(getSearchKey())) {
            // An empty list reports code 0003 under 0606, and any other list reports 0002.
            if (CollectionUtils.isEmpty(list)) {
                CoreManager2.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0606", "0003");
            } else {
                CoreManager2.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0606", "0002");
            }
        }
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // On becoming visible, state 2 repeats the event sent for an empty result and state 1
            // the one sent for a non-empty result; any other state reports nothing.
            if (state == 2) {
                CoreManager2.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0606", "0003");
            }

            if (state == 1) {
                CoreManager2.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0606", "0002");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_search_result, container, false);
        list = (PullToRefreshListView) rootView.findViewById(R.id.list_search_result);
        adapter = new AnchorAdapter().setPresenter(presenter);
        list.setAdapter(adapter);

        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) rootView.findViewById(R.id.sub_page_container));
        mEndlessListScrollListener.setThreshold(3);
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                if (presenter != null) {
                    // The next page starts at start + rows, where start is whatever shouldLoadData
                    // last copied from the page-info map; this callback does not refresh it.
                    presenter.doSearchMore(getSearchKey(), searchType, String.valueOf(start + rows), rows + "");
                }
            }

            @Override
            public boolean shouldLoadData() {
                // The map is read again on each check so the offsets follow the latest reply; with
                // no entry under key 1 nothing is loaded.
                mSearchTabPageInfo = CoreManager.getCore(SearchCore.class).getSearchResultTabPageInfoMap();
                boolean isCanLoad = false;
                if (mSearchTabPageInfo.size() > 0 && mSearchTabPageInfo.get(1) != null) {
                    start = mSearchTabPageInfo.get(1).start;
                    numFound = mSearchTabPageInfo.get(1).numFound;
                    // 起始位置达到1000后不再加载
                    isCanLoad = start + rows < numFound && start < 1000L;
                }
                // For example start 980, rows 20, numFound 1500: 1000 < 1500 and 980 < 1000, so a
                // page loads; once start is 1000 the second test fails however large numFound is.
                return isCanLoad;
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
        // The pause wrapper becomes the list's only scroll listener, so endless paging is driven
        // through it.
        list.setOnScrollListener(new PauseOnScrollListener(true, true, mEndlessListScrollListener));
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Cached rows, the search type and the page info for type 1 are cleared before
                // doSearch, so the fresh search does not meet stale paging state for this tab.
                removeModeListData(1);
                resetSearchType(1);
                clearPageInfo(searchType);
                if (presenter != null) {
                    presenter.doSearch();
                }
            }
        });
        // The view starts in the loading state and is returned before any result exists.
        showLoading(rootView);
        return rootView;
    }


    /**
     * Adds nothing to BaseSearchResultAdapter; as an inner class each instance keeps a reference
     * to this fragment.
     */
    public class AnchorAdapter extends BaseSearchResultAdapter {

    }

}
