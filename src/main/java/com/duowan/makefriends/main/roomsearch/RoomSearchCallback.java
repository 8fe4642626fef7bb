/*
 * Groups the search feature's listener contracts: hot keyword and keyword search outcomes
 * broadcast by the model to the presenter, plus tag taps and pull-up or retry requests from the
 * screen's widgets to the activity.
 */
package com.duowan.makefriends.main.roomsearch;

import java.util.List;

import nativemap.java.Types;

public interface RoomSearchCallback {

    public interface RoomSearchHotKeywordsCallback {
        void onRoomSearchHotKeywords(List<String> keywords);
    }

    public interface RoomSearchByKeywordCallback {
        void onRoomSearchResult(List<Types.SSearchRoomResult> roomList);
        void onRoomSearchError(Types.TRoomResultType resultType);
        void onServiceNotReady();
    }

    public interface RoomSearchRecommendItemClickListener {
        void onRoomSearchRecommendItemClick(String keyword);
    }

    public interface RoomSearchResultCallback {
        void loadMore();
        void reload();
    }
}
