package com.garvato.core.search;

import android.util.SparseArray;

import com.garvato.core.search.model.gson.SearchTabPageInfo;

/**
 * The search of the ym screens: the key being searched, its history, the paged v5 search by
 * result type (answers as ISearchClient/ISearchResultClient events) and the paging per tab.
 */
public interface SearchCore {
    String getSearchKey();

    void setSearchKey(String key);

    void saveSerachKey(String key);

    void getHisSearchKeys();

    void clearHisSearchKeys();

    void getResultTabData(int type);

    int getSearchResultTabIndexById(int type);

    SparseArray<SearchTabPageInfo> getSearchResultTabPageInfoMap();

    boolean getResearchCorrect();

    void setResearchCorrect(boolean correct);

    void doReSearch(int type);

    void goToTab(int tabId);

    void reqV5Search(String key, int searchType, String start, String rows, String correct);

    void reqAssocSearchV5(String key);

    void reqHotLive();

    void reqHotTagSerachKey();

    void reqHotTagShenqu();

    void reqRecommendContent();

    void reqSearchGameTagData(String tagId, int page, String gameId, String topCid);

    void sendClickUidFeedback(String uid, String source);
}
