/*
 * Navigation and search-state contract used by the search screens. It covers moving to tabs,
 * profiles, channels, live rooms, replays and videos, reading or setting the current search key,
 * and reporting the search type and Activity.
 */
package com.yy.mobile.ui.search.presenter;

import android.app.Activity;

public interface ISearchPresenter {
    void goToTab(int tabId);

    void goToAnchorInfo(long uid);

    String getSearchKey();

    void setSearchKey(String key);

    void goToChannel(long sid, long ssid);

    void goToMobileLive(long uid, long sid, long ssid, boolean isLiving, String thumbnailUrl);

    void goToMobileLiveReplayWithTitle(String replayId, long uid, String vid, String pic_url, String title);

    void goToDuanpai(long resid, String url, boolean isNew,String snapshoturl);

    void goToShenqu(String id,String url,String snapshoturl);

    void goToTieba(String tiebaUrl);

    void toGameVoiceChannel(long uid, long ownerid, String shenqu, String logo, String title);

    /**
     * Supplies the Activity that navigation calls use as their context.
     */
    Activity getActivity();

    int getSearchType();

    void goToUserInfo(long uid);

}
