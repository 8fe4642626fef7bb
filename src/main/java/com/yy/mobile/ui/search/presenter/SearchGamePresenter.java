/*
 * Turns a page of game search results into two-per-row display items and shows them.
 * onSearchGameData asks SearchCore for a page. onProcessGameData then strips a trailing footer,
 * pairs the remaining game models into SearchDataGame rows and re-appends the footer. It then puts
 * the header rows first, caches the list under the page number in srcResultMap and passes it to
 * the view. The caller's adapterData list is changed, because its footer is removed.
 */
package com.yy.mobile.ui.search.presenter;

import com.yy.mobile.ui.search.model.SearchDataGame;
import com.yy.mobile.ui.search.view.ISearchGameView;
import com.yy.mobile.util.EmptyUtils;
import com.garvato.core.CoreManager;
import com.garvato.core.search.SearchCore;
import com.garvato.core.search.model.BaseSearchResultModel;
import com.garvato.core.search.model.SearchResultGameMode;
import com.garvato.core.search.model.SearchResultModelFooter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchGamePresenter implements ISearchGamePresenter {
    ISearchGameView searchGameView;

    public SearchGamePresenter(ISearchGameView searchGameView) {
        this.searchGameView = searchGameView;
    }

    @Override
    public void onProcessGameData(List<BaseSearchResultModel> adapterData, List<BaseSearchResultModel> headerModel,
                                  Map<Integer, List<BaseSearchResultModel>> srcResultMap, int pager) {
        if (!EmptyUtils.isEmpty(adapterData)) {
            // a footer at the end of the data is moved below the paired game rows
            SearchResultModelFooter footerModel = null;
            if (adapterData.get(adapterData.size() - 1) instanceof SearchResultModelFooter) {
                footerModel = (SearchResultModelFooter) adapterData.get(adapterData.size() - 1);
                // Removes from the caller's own list, so adapterData no longer holds the footer
                // after this call.
                adapterData.remove(adapterData.size() - 1);
            }
            List<BaseSearchResultModel> gameData = new ArrayList<BaseSearchResultModel>();
            // Packs rows two per line. An odd count leaves the last row alone on its line with
            // no right item. If only a footer was present, the list is empty and no pairs are
            // built.
            for (int i = 0; i < adapterData.size(); i = i + 2) {
                SearchDataGame mData = new SearchDataGame();
                // Every element other than a trailing footer must be a SearchResultGameMode, or
                // these casts throw ClassCastException.
                mData.left = (SearchResultGameMode) adapterData.get(i);
                // Example: five games give i = 0, 2, 4 and rows (g0,g1), (g2,g3), (g4,null).
                mData.right = i + 1 < adapterData.size() ? (SearchResultGameMode) adapterData.get(i + 1) : null;
                gameData.add(mData);
            }
            if (footerModel != null) {
                // Appended after the pairs so the footer stays the last row.
                gameData.add(footerModel);
            }
            List<BaseSearchResultModel> resultTotalData = new ArrayList<BaseSearchResultModel>();
            if (!EmptyUtils.isEmpty(headerModel)) {
                resultTotalData.addAll(headerModel);
                resultTotalData.addAll(gameData);
            } else {
                resultTotalData.addAll(gameData);
            }

            // Overwrites any list previously stored for this page.
            srcResultMap.put(pager, resultTotalData);
            searchGameView.onShowGameView(resultTotalData);
        }
    }

    @Override
    public void onSearchGameData(String tagId, int page, String gameId, String topCid) {
        // The same SearchCore call as in SearchAnchorTagPresenter, with the arguments passed
        // unchanged.
        CoreManager.getCore(SearchCore.class).reqSearchGameTagData(tagId, page, gameId, topCid);
    }

}
