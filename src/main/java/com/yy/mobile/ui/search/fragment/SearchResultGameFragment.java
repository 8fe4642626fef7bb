/*
 * Shows a paged pull-to-refresh list of search results for one numeric type, which setType chooses
 * and the saved state keeps across recreation. onCreateView picks a presenter for type -23 or -25
 * and asks it for the first 20 rows of the current SearchCore keyword; other types get no
 * presenter and send no request. Replies come in through onGetSearchGameResult, which rebuilds the
 * list from the per-type cache and either shows the no-data view or passes everything to the
 * presenter; onShowGameView is the callback that fills the adapter. Scrolling near the end loads
 * more by the offsets in the SearchCore page-info map, and refresh or destroy clears this type's
 * cache and page info.
 */
package com.yy.mobile.ui.search.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.duowan.mobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.search.adapter.SearchGameResultAdapter;
import com.yy.mobile.ui.search.presenter.ISearchGamePresenter;
import com.yy.mobile.ui.search.presenter.SearchAnchorTagPresenter;
import com.yy.mobile.ui.search.presenter.SearchGamePresenter;
import com.yy.mobile.ui.search.view.ISearchGameView;
import com.yy.mobile.ui.widget.EndlessListScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.search.ISearchClient;
import com.garvato.core.search.SearchCore;
import com.garvato.core.search.model.BaseSearchResultModel;
import com.garvato.core.search.model.SearchResultModelFooter;
import com.garvato.core.search.model.gson.SearchTabPageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultGameFragment extends BaseFragment implements ISearchGameView {
    private ISearchGamePresenter gamePresenter;
    private SearchGameResultAdapter gameAdapter;
    private List<BaseSearchResultModel> gameList;
    private EndlessListScrollListener mEndlessListScrollListener;
    private PullToRefreshListView mGameList;
    /**
     * Cached rows per search type, created lazily on the first matching reply; only the entry for
     * type is read and cleared here.
     */
    protected Map<Integer, List<BaseSearchResultModel>> listModeMap;
    private SparseArray<SearchTabPageInfo> searchPageInfos;
    private long start;
    private long numFound;
    /**
     * Page size; the first and refresh requests pass the literal "20", which matches it.
     */
    private final int rows = 20;
    /**
     * Stays -1 until setType or the saved state sets it; with -1 no presenter is chosen.
     */
    private int type = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restoring type before onCreateView runs keeps the same presenter after recreation.
            type = savedInstanceState.getInt("search_game_type", type);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("search_game_type", type);
    }

    public static SearchResultGameFragment newInstance() {
        return new SearchResultGameFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_result_game_fragment, container, false);
        mGameList = (PullToRefreshListView) rootView.findViewById(R.id.search_game_listview);
        setListListener();
        showLoading(rootView);
        // setRefreshListener wraps mEndlessListScrollListener, so it must come after this call or
        // the wrapper would be given null.
        setEndLessListener(rootView);
        setRefreshListener();
        // 根据type选择对应的presenter
        if (type == -23){
            gamePresenter = new SearchGamePresenter(this);
        }else if (type == -25){
            gamePresenter = new SearchAnchorTagPresenter(this);
        }

        // Any type other than -23 or -25 leaves gamePresenter null, so no first request is made
        // here.
        if (gamePresenter != null){
            gamePresenter.onSearchGameData(CoreManager.getCore(SearchCore.class).getSearchKey(), type, "0", "20");
        }
        return rootView;
    }

    private void setListListener() {
        gameAdapter = new SearchGameResultAdapter(getActivity());
        mGameList.setAdapter(gameAdapter);
    }

    private void setEndLessListener(View rootView) {
        mEndlessListScrollListener = new EndlessListScrollListener((StatusLayout) rootView.findViewById(R.id.search_result_game_container));
        mEndlessListScrollListener.setThreshold(3);
        mEndlessListScrollListener.setEndlessListener(new EndlessListScrollListener.EndlessListener() {
            @Override
            public void onLoadData() {
                if (gamePresenter != null) {
                    // The offset start + rows uses the start that shouldLoadData last copied; this
                    // callback does not read the map.
                    gamePresenter.onSearchGameData(CoreManager.getCore(SearchCore.class).getSearchKey(), type, String.valueOf(start + rows), "" + rows);
                }
            }

            @Override
            public boolean shouldLoadData() {
                searchPageInfos = CoreManager.getCore(SearchCore.class).getSearchResultTabPageInfoMap();
                boolean isCanLoad = false;
                if (searchPageInfos.size() > 0 && searchPageInfos.get(type) != null) {
                    start = searchPageInfos.get(type).start;
                    numFound = searchPageInfos.get(type).numFound;
                    // There is no 1000 cap here; e.g. start 40, rows 20, numFound 61 gives 60 < 61
                    // and loads, while numFound 60 stops paging.
                    isCanLoad = start + rows < numFound;
                }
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
    }

    private void setRefreshListener() {
        // The pause wrapper becomes the list's scroll listener, so endless paging is driven
        // through it.
        mGameList.setOnScrollListener(new PauseOnScrollListener(true, true, mEndlessListScrollListener));
        mGameList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clears this type's cached rows and page info before asking again from offset 0,
                // so shouldLoadData returns false until the map has an entry for type again.
                removeModeListData(type);
                removePageInfo();
                if (gamePresenter != null){
                    gamePresenter.onSearchGameData(CoreManager.getCore(SearchCore.class).getSearchKey(), type, "0", "20");
                }
            }
        });
    }


    @CoreEvent(value = ISearchClient.class)
    public void onGetSearchGameResult(int searchType, String searchKey, List<BaseSearchResultModel> list){
        // Replies for other types are ignored, so instances of this fragment with different types
        // can receive the same event.
        if (searchType == type){
            hideStatus();
            mGameList.onRefreshComplete();
            mEndlessListScrollListener.reset();
            if (gameList == null){
                gameList = new ArrayList<>();
            }
            if (listModeMap== null){
                listModeMap = new HashMap<>();
            }
            //清空一些东西
            gameList.clear();
            if (listModeMap.containsKey(searchType) && !CollectionUtils.isEmpty(listModeMap.get(searchType))){
                gameList.addAll(listModeMap.get(searchType));
            }

            if (type == -23){
                // No data for -23 means nothing cached and a reply of at most one item, or of two
                // with the second a footer; since || short-circuits, list.get(1) runs only when
                // the size is 2, so [row, footer] shows no data and [row, row] does not.
                if (gameList.size() <= 0 && list.size() <= 1 ||
                        gameList.size() <= 0 && list.size() <= 2 && list.get(1) instanceof SearchResultModelFooter) {
                    showNoData(R.drawable.icon_no_anchors, R.string.str_no_anchor_mesaage);
                    return;
                }
            }else if (type == -25){
                // For -25 only the count is checked, so a one-item reply with nothing cached shows
                // no data.
                if (gameList.size() <= 0 && list.size() <= 1
                        ) {
                    showNoData(R.drawable.icon_no_anchors, R.string.str_no_anchor_mesaage);
                    return;
                }
            }
            if (gamePresenter != null){
                // The presenter gets the reply, the rebuilt list and the cache map; with no
                // presenter the reply is dropped after the status is hidden.
                gamePresenter.onProcessGameData(list, gameList, listModeMap, searchType);
            }
        }
    }

    @Override
    public void onShowGameView(List<BaseSearchResultModel> list) {
        // View callback that hands the given rows to the adapter.
        gameAdapter.setData(list);
    }

    private void removeModeListData(int searchType) {
        if (listModeMap != null && listModeMap.size() > 0) {
            if (listModeMap.containsKey(searchType)) {
                // Empties the cached list in place and keeps its key, so the next reply finds an
                // empty entry.
                listModeMap.get(searchType).clear();
            }
        }
    }

    private void removePageInfo(){
        SparseArray<SearchTabPageInfo> searchResultTabPageInfoMap = CoreManager.getCore(SearchCore.class).getSearchResultTabPageInfoMap();
        if (!CollectionUtils.isSparseArrayEmpty(searchResultTabPageInfoMap)) {
            // Removes only this type's entry from the map that SearchCore shares with the other
            // tabs.
            searchResultTabPageInfoMap.remove(type);
        }
    }

    public void setType(int type) {
        // Must be called before the view is created, since onCreateView picks the presenter from
        // it.
        this.type = type;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeModeListData(type);
        // Leaves SearchCore without page info or cached rows for this type once the fragment is
        // gone.
        removePageInfo();
    }
}
