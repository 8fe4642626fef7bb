/*
 * Connects the search screen to the app-wide RoomSearchModel: view actions become model calls, and
 * the model's broadcast outcomes become view updates. register adds the presenter as a
 * NotificationCenter observer. unregister removes it and drops the view, so it must be called when
 * the screen goes away. mLastKeyword remembers the current search so reload and loadMore can
 * repeat it.
 */
package com.duowan.makefriends.main.roomsearch;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.FP;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nativemap.java.Types;

public class RoomSearchPresenter implements RoomSearchCallback.RoomSearchByKeywordCallback, RoomSearchCallback.RoomSearchHotKeywordsCallback {
    private static final String TAG = "RoomSearchPresenter";
    IRoomSearchView mRoomSearchView;
    RoomSearchModel mRoomSearchModel;
    /**
     * Starts empty, so reload and loadMore do nothing until a search has been made.
     */
    String mLastKeyword = "";

    private RoomSearchPresenter() {
    }

    /**
     * A null view is only logged; the presenter is still created and registered as an observer.
     */
    public static RoomSearchPresenter register(IRoomSearchView roomSearchView) {
        if (roomSearchView == null) {
            LogFacade.error(TAG, "register RoomSearchPresenter with null view");
        }
        RoomSearchPresenter presenter = new RoomSearchPresenter();
        presenter.mRoomSearchView = roomSearchView;
        presenter.mRoomSearchModel = MakeFriendsApplication.instance().getModel(RoomSearchModel.class);
        NotificationCenter.INSTANCE.addObserver(presenter);
        return presenter;
    }

    public void unregister() {
        this.mRoomSearchView = null;
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    public void searchRoom(String keyword) {
        if (FP.empty(keyword)) {
            MFToast.showWarning(MakeFriendsApplication.getApplication(), R.string.ww_room_search_empty_keyword);
            return;
        }
        mLastKeyword = keyword;
        // Resetting the offset makes this a first-page search, so its result replaces the list.
        mRoomSearchModel.clearOffset();
        mRoomSearchModel.searchRoom(mLastKeyword);
    }

    public void reload() {
        if (FP.empty(mLastKeyword)) {
            LogFacade.warn(TAG, "[reload], empty keyword");
            return;
        }
        // A reload is a new search for the same keyword from offset 0.
        searchRoom(mLastKeyword);
    }

    public void loadMore() {
        if (FP.empty(mLastKeyword)) {
            LogFacade.warn(TAG, "[loadMore], empty keyword");
            return;
        }
        // Unlike searchRoom, this keeps the offset, so the model fetches the page after those
        // already shown.
        mRoomSearchModel.searchRoom(mLastKeyword);
    }

    /**
     * Null room entries are skipped. The model's first-page flag decides between replacing the
     * list and ending a pull-up with the new page.
     */
    @Override
    public void onRoomSearchResult(List<Types.SSearchRoomResult> roomList) {
        List<RoomSearchResult> data = new ArrayList<>();
        if (!FP.empty(roomList)) {
            for (Types.SSearchRoomResult room : roomList) {
                if (room != null) {
                    data.add(new RoomSearchResult(room));
                }
            }
        }
        if (mRoomSearchModel.isFirstPage()) {
            mRoomSearchView.showSearchResult(data);
        } else {
            mRoomSearchView.showMoreData(data);
        }
    }

    /**
     * A first-page failure, including a timeout that arrives with a null type, shows the failure
     * view. A later-page failure shows a toast and passes an empty page to end the pull-up.
     */
    @Override
    public void onRoomSearchError(Types.TRoomResultType resultType) {
        if (mRoomSearchModel.isFirstPage()) {
            mRoomSearchView.showSearchFailure(resultType);
        } else {
            MFToast.showError(MakeFriendsApplication.getApplication(), R.string.ww_main_load_failed);
            mRoomSearchView.showMoreData(Collections.<RoomSearchResult>emptyList());
        }
    }

    /**
     * Warns and returns to the idle panel, which undoes the loading state the activity set before
     * the request.
     */
    @Override
    public void onServiceNotReady() {
        MFToast.showWarning(MakeFriendsApplication.getApplication(), R.string.ww_service_not_ready);
        mRoomSearchView.changeToInitStatus();
    }

    public List<String> getHotKeywords() {
        return mRoomSearchModel.queryHotKeywords();
    }

    @Override
    public void onRoomSearchHotKeywords(List<String> keywords) {
        mRoomSearchView.showHotKeywords(keywords);
    }
}
