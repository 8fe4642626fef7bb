/*
 * Base for search result tabs: it sends paged search requests for the current key and type, caches
 * the merged results per type, and shows them through the adapter or an empty-state fragment.
 * onDoSearch starts a first page and onDoSearchMorePage a later one, and each arms a 15-second
 * timeout that a matching reply cancels. onGetV3SearchResult prepares dataList from the cache,
 * then handlerSearchResult drops replies whose type or key no longer match and appends the rest.
 * Comparing lastSearchKey with the presenter's key decides whether becoming visible triggers a
 * fresh search.
 */
package com.yy.mobile.ui.search.fragment;

import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.ui.search.adapter.BaseSearchResultAdapter;
import com.yy.mobile.ui.search.presenter.ISearchResultPresenter;
import com.yy.mobile.ui.search.view.ISearchResultView;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.pager.PagerFragment;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.search.ISearchResultClient;
import com.garvato.core.search.SearchCore;
import com.garvato.core.search.model.BaseSearchResultModel;
import com.garvato.core.search.model.gson.SearchTabPageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractSearchResultFragment extends PagerFragment implements ISearchResultView, ISearchResultClient {
    BaseSearchResultAdapter adapter;
    ISearchResultPresenter presenter;
    /**
     * Values of state: searching until a matching reply arrives, then either has-result or
     * no-result.
     */
    public static final int INT_STATE_HAS_RESULT = 1;
    public static final int INT_STATE_NON_RESULT = 2;
    public static final int INT_STATE_SEARCHING = 0;
    /**
     * Sentinel meaning no tab type has been set; onDoSearch does nothing while searchType holds
     * it.
     */
    public static final int INT_TYPE_SEARCH_USELESS = -65535;
    /**
     * Wait time for both the first-page and the more-page timeout tasks.
     */
    public static final int TIME_OUT_MILLIS = 15000;
    private List<BaseSearchResultModel> dataList;
    /**
     * Page size sent as the rows parameter; the next page starts at start + rows.
     */
    protected int rows = 20;
    protected long start;
    protected long numFound;
    String lastSearchKey = "";
    protected String correct;
    /**
     * Offset limit; subclasses stop asking for more pages once start reaches it.
     */
    protected static final int DATA_NUM = 1000;
    /**
     * Accumulated results per search type, with -21 folded into -20; created on the first reply.
     */
    protected Map<Integer, List<BaseSearchResultModel>> listModeMap;
    protected SparseArray<SearchTabPageInfo> mSearchTabPageInfo;
    int searchType = INT_TYPE_SEARCH_USELESS;
    PullToRefreshListView list;
    int state = INT_STATE_SEARCHING;
    protected EndlessListScrollListener mEndlessListScrollListener;

    public String getLastSearchKey() {
        return lastSearchKey;
    }

    public void setLastSearchKey(String lastSearchKey) {
        // Empty keys are ignored, so an empty search never overwrites the last real key.
        if (!CollectionUtils.isStringEmpty(lastSearchKey))
            this.lastSearchKey = lastSearchKey;
        else
            Logger.debug(this, "[mira][searchv3] setLastSearchKey lastSearchKey = " + lastSearchKey);
    }

    void setSearchKey(String searchKey) {
        if (presenter != null) {
            presenter.setSearchKey(searchKey);
        } else
            Logger.debug(this, "[mira][searchv3] setSearchKey presenter = null");
    }

    String getSearchKey() {
        // Falls back to an empty key while no presenter exists.
        String key = "";
        if (presenter != null) {
            key = presenter.getSearchKey();
        } else
            Logger.debug(this, "[mira][searchv3] getSearchKey presenter = null");
        return key;
    }

    @Override
    public void onDoSearch() {
        if (searchType == INT_TYPE_SEARCH_USELESS) {
            Logger.debug(this, "[mira][searchv3] onDoSearch useless searchType!");
        } else {
            // A new search restarts at offset 0 and records its non-empty key, so afterwards
            // isNeedDoSearch returns false for that same key.
            state = INT_STATE_SEARCHING;
            start = 0;

            setLastSearchKey(getSearchKey());
            showLoadingBeforeSearch();

            setCorrectValue();
            Logger.debug(this, "[mira][searchv3] onDoSearch searchType = " + searchType + " searchKey = " + getSearchKey());
            // First-page request with offset "0", rows "20" at the default page size, and correct
            // set just above to "1" or "0".
            CoreManager.getCore(SearchCore.class).reqV5Search(getSearchKey(), searchType, String.valueOf(start), rows + "", correct);
        }
    }

    @Override
    public void onDoSearchMorePage(String searchKey, int searchType, String start, String rows) {
        // Stores the paged type so that handlerSearchResult accepts the reply for it.
        this.searchType = searchType;
        hideEndlessLoading();
        Logger.debug(this, "onDoSearchMorePage searchType = " + searchType + " searchKey = " + getSearchKey());
        // Uses the presenter's current key; start and rows arrive as strings and are passed on as
        // given.
        CoreManager.getCore(SearchCore.class).reqV5Search(getSearchKey(), searchType, start, rows + "", correct);
    }

    Boolean isNeedDoSearch() {
        Logger.debug(this, "lastKey = " + getLastSearchKey() + "  key = " + getSearchKey());
        // True whenever the two keys differ, including after onResearch has planted its
        // placeholder key.
        return !getLastSearchKey().equals(getSearchKey());
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void onResearch(int tabId) {
        Logger.debug(this, "[mira][searchv3]onResearch tabId=" + tabId);
        // A placeholder unlikely to equal any real search key, so the next visibility check sees a
        // change and searches again.
        setLastSearchKey("!@#$%^&*()_+");
        showLoading();
        // Only the visible tab clears its cache and page info and searches at once; a hidden tab
        // searches when it becomes visible.
        if (getUserVisibleHint()) {
            if (presenter != null) {
                Logger.debug(this, "onResearch");
                clearMapData();
                clearPageInfo();
                presenter.doSearch();
            } else
                Logger.debug(this, "[mira][searchv3]onResearch presenter = null");
        }
    }


    Runnable TASK_TIME_OUT = new Runnable() {
        @Override
        public void run() {
            // A hidden fragment keeps re-posting this check every 15 seconds and shows the timeout
            // error only once it is visible.
            if (getUserVisibleHint()) {
                showReload(R.drawable.icon_error, R.string.str_search_timeout);
            } else {
                getHandler().postDelayed(this, TIME_OUT_MILLIS);
            }
        }
    };

    Runnable SEARCH_MORE_TASK_TIME_OUT = new Runnable() {
        @Override
        public void run() {
            // Ends whichever loading indicator is active: the endless-list footer when cached
            // results exist, otherwise the pull-to-refresh header.
            if (hasCache()) {
                if (mEndlessListScrollListener != null) {
                    mEndlessListScrollListener.onLoadComplete();
                }
            } else if (list != null) {
                list.onRefreshComplete();
            }
        }
    };

    public void showLoadingBeforeSearch() {
        Logger.info("[pro]", "SearchResultFragment showLoading..");
        // Removing before posting keeps a single pending timeout, and each call restarts the
        // 15-second window.
        getHandler().removeCallbacks(TASK_TIME_OUT);
        getHandler().postDelayed(TASK_TIME_OUT, TIME_OUT_MILLIS);
    }

    public void hideEndlessLoading() {
        Logger.debug(this, "SearchResultFragment hideEndlessLoading..");
        getHandler().removeCallbacks(SEARCH_MORE_TASK_TIME_OUT);
        getHandler().postDelayed(SEARCH_MORE_TASK_TIME_OUT, TIME_OUT_MILLIS);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return loadingListener;
    }

    View.OnClickListener loadingListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoading();
            // Needs a presenter; the reload click searches again with the current key.
            presenter.doSearch();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible with a key that differs from the last searched one clears the cached
        // list for the current type and searches anew.
        if (isVisibleToUser && isNeedDoSearch()) {
            Logger.debug(this, "setUserVisibleHint");
            removeModeListData(getResultAllSearchType(searchType));
            if (presenter != null) {
                presenter.doSearch();
            }
        }
    }

    @Override
    public void onGetV3SearchResult(int searchType, String searchKey, List<BaseSearchResultModel> resultModels) {

        if (dataList == null) {
            dataList = new ArrayList<>();
        } else {
            dataList.clear();
        }


        if (listModeMap == null) {
            listModeMap = new HashMap<>();
        }
        Logger.debug(this, "listModeMap size ==== " + listModeMap.size());

        // A fresh "all" (-20) reply replaces the cached list instead of appending to it.
        if (searchType == -20 && listModeMap.containsKey(searchType) && !CollectionUtils.isEmpty(listModeMap.get(searchType))) {
            listModeMap.get(searchType).clear();
        }

        // hasCache reads the field searchType, not the argument. After a page request has set it
        // to -21, the -20 cache is found and dataList becomes that cached list itself, so the new
        // page appends to it; otherwise the list scrolls to the top and ends its refresh.
        if (hasCache()) {
            dataList = listModeMap.get(getResultAllSearchType(searchType));
            if (mEndlessListScrollListener != null) {
                mEndlessListScrollListener.onLoadComplete();
            }
        } else if (list != null) {
            ((ListView) list.getRefreshableView()).setSelection(0);
            list.onRefreshComplete();
        }

        // Example: a first "all" page of 20 caches 20 items under -20. A -21 page of 20 then makes
        // dataList the cached 20, grows it to 40, and stores a 40-item copy under -20.
        handlerSearchResult(searchType, searchKey, resultModels);
    }

    protected void handlerSearchResult(int searchType, String searchKey, List<BaseSearchResultModel> resultModels) {
        // Replies for another type or an older key are ignored, and their timeouts stay armed.
        if ((searchType == this.searchType && searchKey.equals(getSearchKey()))) {
            Logger.debug(this, "[pro] handlerSearchResult searchType = " + searchType + " searchKey = " + searchKey + " resultModels = " + resultModels.toString());
            getHandler().removeCallbacks(TASK_TIME_OUT);
            getHandler().removeCallbacks(SEARCH_MORE_TASK_TIME_OUT);
            hideStatus();
            // The view counts as empty only when the reply and the prepared dataList are both
            // empty; an empty later page keeps the accumulated list on screen.
            if (CollectionUtils.isEmpty(resultModels) && dataList.size() <= 0) {
                state = INT_STATE_NON_RESULT;
                if (presenter != null) {
                    presenter.showEmptyView();
                }
            } else {
                state = INT_STATE_HAS_RESULT;
                if (adapter != null) {
                    // The adapter and the cache get a fresh copy, separate from dataList.
                    List<BaseSearchResultModel> list = new ArrayList<>();
                    if (dataList.size() > 0) {
                        dataList.addAll(resultModels);
                        list.addAll(dataList);
                    } else {
                        list.addAll(resultModels);
                    }

                    listModeMap.put(getResultAllSearchType(searchType), list);

                    adapter.setDatas(list);
                    if (this.list != null) {
                    }
                }
            }
        }
    }

    @Override
    public void onShowEmptyView() {
        View view = getView().findViewById(R.id.status_layout);
        // Returns early when the status container is missing or has no usable id, since the
        // replace needs a real container id.
        if (view == null || view.getId() <= 0) {
            Logger.warn(this, "[mira][searchv3]onResearch tabId=");
            return;
        }

        adapter.clearData();
        SearchResultEmptyFragment fragment = SearchResultEmptyFragment.newInstance(getSearchKey());
        getChildFragmentManager().beginTransaction()
                .replace(view.getId(), fragment, "STATUS_TAG")
                .commitAllowingStateLoss();
    }

    @Override
    public int onGetSearchType() {
        return searchType;
    }

    // The paged "all" type (-21) shares the cache of the "all" type (-20).
    private int getResultAllSearchType(int searchType) {
        if (searchType == -21) {
            searchType = -20;
        }
        return searchType;
    }

    protected void removeModeListData(int searchType) {
        // Clears the list in place and keeps its key, so hasCache then reports no cache for that
        // type.
        if (listModeMap != null && listModeMap.containsKey(searchType)) {
            if (listModeMap.size() > 0) {
                listModeMap.get(searchType).clear();
            }
        }
    }

    protected void clearMapData() {
        if (listModeMap != null && listModeMap.size() > 0) {
            listModeMap.clear();
        }
        start = 0;
    }

    /**
     * Removes only this type's paging entry from the core's page info and resets the offset to 0.
     */
    protected void clearPageInfo(int searchType) {
        mSearchTabPageInfo = CoreManager.getCore(SearchCore.class).getSearchResultTabPageInfoMap();

        if (!CollectionUtils.isSparseArrayEmpty(mSearchTabPageInfo)) {
            mSearchTabPageInfo.remove(searchType);
        }
        start = 0;

    }

    /**
     * Clears the page info of every type and resets the offset.
     */
    protected void clearPageInfo() {
        mSearchTabPageInfo = CoreManager.getCore(SearchCore.class).getSearchResultTabPageInfoMap();
        if (!CollectionUtils.isSparseArrayEmpty(mSearchTabPageInfo)) {
            mSearchTabPageInfo.clear();
        }
        start = 0;
    }


    void resetSearchType(int searchType) {
        if (this.searchType != searchType) {
            this.searchType = searchType;
        }
    }

    private boolean hasCache() {
        int allSearchType = getResultAllSearchType(searchType);
        // Requires listModeMap to exist, which onGetV3SearchResult ensures on the first reply.
        return listModeMap.containsKey(allSearchType) && listModeMap.get(allSearchType) != null && listModeMap.get(allSearchType).size() > 0;
    }

    protected void setCorrectValue() {
        // The core's flag becomes the correct request parameter, as "1" or "0".
        boolean isCorrect = CoreManager.getCore(SearchCore.class).getResearchCorrect();
        if (isCorrect) {
            correct = "1";
        } else {
            correct = "0";
        }
    }
}
