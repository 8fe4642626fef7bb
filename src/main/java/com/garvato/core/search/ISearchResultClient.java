/*
 * Search result callback: a request id and key with parsed result models, and a re-search total.
 */
package com.garvato.core.search;

import com.garvato.core.ICoreClient;
import com.garvato.core.search.model.BaseSearchResultModel;

import java.util.List;

public interface ISearchResultClient extends ICoreClient {
    public void onGetV3SearchResult(int reqId, String reqKey, List<BaseSearchResultModel> result);
    public void onResearch(int total);

}
