/*
 * Shows the result list for search type -9 in a pull-to-refresh list whose rows come from a
 * BaseSearchResultAdapter subclass bound to a SearchResultPresenterCompl. onCreate sets the
 * presenter and searchType. onCreateView then wires two things: an endless-scroll listener that
 * pages further results using start and numFound from SearchCore's tab page info map, and a
 * pull-to-refresh handler that discards this type's data and searches again. A result delivery for
 * this type and the current key sends a statistic event chosen by whether results are present.
 * Becoming visible with state 1 or 2 sends the matching event again.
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
 * <p>
 * 实况结果列表
 */
public class SearchResultLiveFragment extends AbstractSearchResultFragment {

    public static SearchResultLiveFragment newInstance() {
        return new SearchResultLiveFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment as its view, and the searchType set here is what result
        // filtering, paging and refresh read below.
        this.presenter = new SearchResultPresenterCompl(this);
        this.searchType = -9;
    }

    @Override
    protected void handlerSearchResult(int searchType, String searchKey, List<BaseSearchResultModel> resultModels) {
        // The base handler runs for every delivery, before the filter below, so only the statistic
        // part is limited to this type and the current search key.
        super.handlerSearchResult(searchType, searchKey, resultModels);

        if (searchType != this.searchType || !searchKey.equals(getSearchKey())) {
            return;
        }
        // An empty list sends event 50306/0001 and any results send 50301/0002.
        if (CollectionUtils.isEmpty(resultModels)) {

            CoreManager2.getCore(StatisticCore.class).onEvent(LoginUtil.getUid(),
                    "50306", "0001");
        } else {
            CoreManager2.getCore(StatisticCore.class).onEvent(LoginUtil.getUid(),
                    "50301", "0002");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // State 2 repeats the empty-result event and state 1 the non-empty one, and any other
            // state sends nothing.
            if (state == 2) {
                CoreManager2.getCore(StatisticCore.class).onEvent(LoginUtil.getUid(),
                        "50306", "0001");
            }
            if (state == 1) {
                CoreManager2.getCore(StatisticCore.class).onEvent(LoginUtil.getUid(),
                        "50301", "0002");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_search_result, container, false);

        list = (PullToRefreshListView) view.findViewById(R.id.list_search_result);
        // The value setPresenter returns is what gets stored and set on the list, so it must be
        // the adapter itself.
        adapter = new MobileLivingAdapter().setPresenter(presenter);
        list.setAdapter(adapter);
        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) view.findViewById(R.id.sub_page_container));
        mEndlessListScrollListener.setThreshold(3);
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                if (presenter != null) {
                    // Asks for the next page at offset start + rows with page size rows, both
                    // passed as strings, and start is the field that shouldLoadData refreshes.
                    presenter.doSearchMore(getSearchKey(), searchType, String.valueOf(start + rows), rows + "");
                }
            }

            @Override
            public boolean shouldLoadData() {
                // Re-read from SearchCore on every check, so paging follows what the core last
                // recorded for this tab.
                mSearchTabPageInfo = CoreManager.getCore(SearchCore.class).getSearchResultTabPageInfoMap();
                boolean isHaveData = false;
                // With no entry for type -9 the check answers false and no further page is
                // requested.
                if (mSearchTabPageInfo.size() > 0 && mSearchTabPageInfo.get(-9) != null) {
                    start = mSearchTabPageInfo.get(-9).start;
                    numFound = mSearchTabPageInfo.get(-9).numFound;
                    // For example, with rows 20, start 40 and numFound 100, 60 < 100 so it loads,
                    // while start 1000 stops paging whatever numFound is.
                    isHaveData = (start + rows < numFound && start < 1000L);
                }
                return isHaveData;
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
        // setOnScrollListener keeps a single listener, so the endless listener only gets scroll
        // events through this wrapper.
        list.setOnScrollListener(new PauseOnScrollListener(true, true, mEndlessListScrollListener));
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新删除当前所有页面数据
                removeModeListData(-9);
                // Stored rows and paging for this type are discarded before doSearch, so the new
                // search starts without the previous pages.
                resetSearchType(-9);
                clearPageInfo(searchType);
                if (presenter != null) {
                    presenter.doSearch();
                }
            }
        });
        // The view starts in the loading status, and no search is started from here.
        showLoading(view);
        return view;
    }

    /**
     * Adds nothing to BaseSearchResultAdapter, so live rows are built and bound entirely by the
     * base adapter.
     */
    public class MobileLivingAdapter extends BaseSearchResultAdapter {
    }
}
