/*
 * Shows the Shenqu result list for search type 110 in a pull-to-refresh list backed by a
 * BaseSearchResultAdapter subclass and a SearchResultPresenterCompl. onCreate fixes the presenter
 * and type. onCreateView installs endless paging driven by SearchCore's page info for type 110,
 * plus a refresh that clears this type's data and searches anew. Results for this type and the
 * current key trigger a statistic event that depends on whether the list is empty. Becoming
 * visible with state 1 or 2 resends the matching event.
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
 * 神曲资源搜索结果fragment
 */
public class SearchResultShenquFragment extends AbstractSearchResultFragment {

    public static SearchResultShenquFragment newInstance() {
        return new SearchResultShenquFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The searchType set here is used by the result filter, by onLoadData and by clearPageInfo
        // in the refresh handler.
        this.presenter = new SearchResultPresenterCompl(this);
        this.searchType = 110;
    }

    @Override
    protected void handlerSearchResult(int searchType, String searchKey, List<BaseSearchResultModel> resultModels) {
        // Called first and unconditionally, so the base handling happens even for deliveries this
        // override then ignores.
        super.handlerSearchResult(searchType, searchKey, resultModels);

        if (searchType != this.searchType || !searchKey.equals(getSearchKey())) {
            return;
        }
        // Empty results report 50307/0001, while non-empty results report 0609/0002.
        if (CollectionUtils.isEmpty(resultModels)) {

            CoreManager2.getCore(StatisticCore.class).onEvent(LoginUtil.getUid(),
                    "50307", "0001");
        } else {
            CoreManager2.getCore(StatisticCore.class).onEvent(LoginUtil.getUid(),
                    "0609", "0002");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The same event pairs are sent on becoming visible: state 2 matches the empty case
            // and state 1 the non-empty case.
            if (state == 2) {
                CoreManager2.getCore(StatisticCore.class).onEvent(LoginUtil.getUid(),
                        "50307", "0001");
            }
            if (state == 1) {
                CoreManager2.getCore(StatisticCore.class).onEvent(LoginUtil.getUid(),
                        "0609", "0002");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_search_result, container, false);

        list = (PullToRefreshListView) view.findViewById(R.id.list_search_result);
        // setPresenter must return the adapter, since its return value is what the list is given.
        adapter = new ShenquAdapter().setPresenter(presenter);
        list.setAdapter(adapter);
        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) view.findViewById(R.id.sub_page_container));
        mEndlessListScrollListener.setThreshold(3);
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                if (presenter != null) {
                    // The offset sent is start + rows, using start as last copied from SearchCore
                    // in shouldLoadData.
                    presenter.doSearchMore(getSearchKey(), searchType, String.valueOf(start + rows), rows + "");
                }
            }

            @Override
            public boolean shouldLoadData() {
                // Overwrites the fragment's map field each time, so start and numFound below
                // reflect the core's latest record.
                mSearchTabPageInfo = CoreManager.getCore(SearchCore.class).getSearchResultTabPageInfoMap();
                boolean isHaveData = false;
                // Missing or empty page info for type 110 means no more pages are loaded.
                if (mSearchTabPageInfo.size() > 0 && mSearchTabPageInfo.get(110) != null) {
                    start = mSearchTabPageInfo.get(110).start;
                    numFound = mSearchTabPageInfo.get(110).numFound;
                    // Both limits must hold, for example rows 20, start 960 and numFound 2000
                    // gives 980 < 2000 and 960 < 1000, so it loads, and any start of 1000 or more
                    // ends paging.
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
        // The endless listener is handed to PauseOnScrollListener, because the list holds only one
        // scroll listener.
        list.setOnScrollListener(new PauseOnScrollListener(true, true, mEndlessListScrollListener));
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新删除当前所有页面数据
                removeModeListData(110);
                // Clearing data, type and page info happens before doSearch, so the refreshed
                // search does not resume from the old offset.
                resetSearchType(110);
                clearPageInfo(searchType);
                if (presenter != null) {
                    presenter.doSearch();
                }
            }
        });
        // Only the loading status is shown here, and the first search is not triggered in this
        // method.
        showLoading(view);
        return view;
    }

    /**
     * An empty subclass, so every row is handled by BaseSearchResultAdapter.
     */
    public class ShenquAdapter extends BaseSearchResultAdapter {
    }


}
