/*
 * Contract the room search screen implements so the presenter can show results, failures, extra
 * pages and hot keywords, or reset it to idle.
 */
package com.duowan.makefriends.main.roomsearch;

import java.util.List;

import nativemap.java.Types;

public interface IRoomSearchView {
    void showSearchResult(List<RoomSearchResult> results);
    void showSearchFailure(Types.TRoomResultType resultType);
    void showMoreData(List<RoomSearchResult> results);
    void showHotKeywords(List<String> keywords);
    void changeToInitStatus();
}
