/*
 * Contract for presenters that request game search pages and turn a returned page into display
 * rows.
 */
package com.yy.mobile.ui.search.presenter;

import com.garvato.core.search.model.BaseSearchResultModel;

import java.util.List;
import java.util.Map;

public interface ISearchGamePresenter {
	
	/**
	 * Builds the rows for one page from adapterData plus optional headerModel and records them in
	 * srcResultMap under key.
	 */
	void onProcessGameData(List<BaseSearchResultModel> adapterData, List<BaseSearchResultModel> headerModel, Map<Integer, List<BaseSearchResultModel>> srcResultMap, int key);
	
	public void onSearchGameData(String key, int searchType, String gameId, String pid);
}
