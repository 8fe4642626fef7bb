/*
 * Shows the duanpai tab of search results as a pull-to-refresh list that loads more pages while
 * scrolling. onCreate sets the presenter and the search type -5, and every later step keys on that
 * type. onCreateView wires the adapter, endless paging and pull-to-refresh around it, taking
 * paging offsets from the page-info map in SearchCore. Replies pass through handlerSearchResult,
 * which reports a statistics event. onCreate has to run before onCreateView, since the adapter is
 * given the presenter there.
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
 * 搜索结果-短拍列表
 */
public class SearchResultDuanpaiFragment extends AbstractSearchResultFragment {

    public static SearchResultDuanpaiFragment newInstance() {
        return new SearchResultDuanpaiFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so the adapter set up in onCreateView can be given it; the listeners read
        // this field each time they fire.
        presenter = new SearchResultPresenterCompl(this);
        // -5 is both the reply filter and the key into the shared page-info map; the factory opens
        // this fragment for tab id 3, so tab id and search type are different numbers.
        searchType = -5;
    }


    @Override
    protected void handlerSearchResult(int searchType, String searchKey, List<BaseSearchResultModel> list) {
        super.handlerSearchResult(searchType, searchKey, list);

        // Replies for other types or an outdated keyword still reach the base class but are not
        // reported, so only this tab's current search is counted.
        if (searchType == this.searchType && searchKey.equals(getSearchKey())) {
            // An empty list reports code 0003 under 0607, and any other list reports 0002.
            if (CollectionUtils.isEmpty(list)) {
                CoreManager2.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0607", "0003");
            } else {
                CoreManager2.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0607", "0002");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time the tab becomes visible, state 2 resends the empty-result event and state
            // 1 the non-empty one; other states send nothing.
            if (state == 2) {
                CoreManager2.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0607", "0003");
            }

            if (state == 1) {
                CoreManager2.getService(StatisticCore.class).reportEvent(LoginUtil.getUid(), "0607", "0002");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_search_result, container, false);
        list = (PullToRefreshListView) rootView.findViewById(R.id.list_search_result);
        adapter = new DuanpaiAdapter().setPresenter(presenter);
        list.setAdapter(adapter);

        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) rootView.findViewById(R.id.sub_page_container));
        mEndlessListScrollListener.setThreshold(3);
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                if (presenter != null) {
                    // The requested offset is start + rows, using the start that shouldLoadData
                    // last stored; this callback never reads the map itself.
                    presenter.doSearchMore(getSearchKey(), searchType, String.valueOf(start + rows), rows + "");
                }
            }

            @Override
            public boolean shouldLoadData() {
                // Fetched on every check so start and numFound follow the newest reply; if key -5
                // has no entry, loading is refused.
                mSearchTabPageInfo = CoreManager.getCore(SearchCore.class).getSearchResultTabPageInfoMap();

                boolean isCanLoad = false;
                if (mSearchTabPageInfo.size() > 0 && mSearchTabPageInfo.get(-5) != null) {
                    start = mSearchTabPageInfo.get(-5).start;
                    numFound = mSearchTabPageInfo.get(-5).numFound;
                    // 起始位置达到1000后不再加载
                    isCanLoad = start + rows < numFound && start < 1000L;
                }
                // Example: start 300, rows 20, numFound 320 gives 320 < 320, false, so the end is
                // reached; numFound 400 would allow a load while start stays below 1000.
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
        // The endless listener is reached only through this pause wrapper, which replaces any
        // earlier scroll listener on the list.
        list.setOnScrollListener(new PauseOnScrollListener(true, true, mEndlessListScrollListener));
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clears cached rows, search type and page info for -5 before doSearch, so the new
                // search does not meet old paging state for this tab.
                removeModeListData(-5);
                resetSearchType(-5);
                clearPageInfo(searchType);
                if (presenter != null) {
                    presenter.doSearch();
                }
            }
        });
        // The loading state is shown while the view is returned without data.
        showLoading(rootView);
        return rootView;
    }


    /**
     * An empty subclass of BaseSearchResultAdapter; being an inner class, each instance holds this
     * fragment.
     */
    public class DuanpaiAdapter extends BaseSearchResultAdapter {

    }

}
