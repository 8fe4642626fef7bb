/*
 * Handles tag-based game search. It forwards page requests to SearchCore, and when a page arrives
 * it puts any header rows first, caches the combined list per page in the caller's map and hands
 * it to the view. Unlike SearchGamePresenter it keeps rows as they come, with no pairing and no
 * footer handling.
 */
package com.yy.mobile.ui.search.presenter;

import com.yy.mobile.ui.search.view.ISearchGameView;
import com.yy.mobile.util.EmptyUtils;
import com.garvato.core.CoreManager;
import com.garvato.core.search.SearchCore;
import com.garvato.core.search.model.BaseSearchResultModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchAnchorTagPresenter implements ISearchGamePresenter {

	ISearchGameView searchGameView;
	public SearchAnchorTagPresenter(ISearchGameView searchGameView) {
		this.searchGameView = searchGameView;
	}
	@Override
	public void onProcessGameData(List<BaseSearchResultModel> adapterData, List<BaseSearchResultModel> headerModel,
			Map<Integer, List<BaseSearchResultModel>> srcResultMap, int pager) {
		// An empty page, as EmptyUtils judges it, leaves srcResultMap and the view untouched.
		if (!EmptyUtils.isEmpty(adapterData)) {
			// The list is copied, so later changes to adapterData do not alter the rows sent to
			// the view.
			List<BaseSearchResultModel> gameData = new ArrayList<BaseSearchResultModel>();
			gameData.addAll(adapterData);
			
			List<BaseSearchResultModel> resultTotalData = new ArrayList<BaseSearchResultModel>();
			if (!EmptyUtils.isEmpty(headerModel)) {
				resultTotalData.addAll(headerModel);
				resultTotalData.addAll(gameData);
			}else {
				resultTotalData.addAll(gameData);
			}
			
			// Replaces any list already stored for this page number.
			srcResultMap.put(pager, resultTotalData);
			searchGameView.onShowGameView(resultTotalData);
		}
	}

	@Override
	public void onSearchGameData(String tagId, int page, String gameId, String topCid) {
		// Forwards the four arguments unchanged to SearchCore; nothing is cached or shown here.
		CoreManager.getCore(SearchCore.class).reqSearchGameTagData(tagId, page, gameId, topCid);
	}

}
