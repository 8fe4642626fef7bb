/*
 * Shows room search results in a list that can swap between loading, empty and content states. It
 * adds more pages on pull-up and redraws its rows when user info arrives. init builds the list
 * once and installs a view factory whose content view is that list and whose empty view is made
 * lazily. From that factory, reload asks the callback to search again and shows loading. setData
 * replaces the rows for a fresh search, while endPullUpToRefresh appends a further page, skipping
 * rooms already shown with the same sid and ssid. onPullUpToRefresh asks the callback for the next
 * page. The view listens to the notification center only while it is attached to a window.
 */
package com.duowan.makefriends.main.roomsearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.VLListFooterCommon;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.vl.VLListView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class RoomSearchResultView extends LoadingAnimator implements VLListFooterCommon.PullUpRefreshHandler, NativeMapModelCallback.UserBaseInfoFetchedNotification {
    private static final String TAG = "RoomSearchResultView";

    VLListView mListView;
    RoomSearchCallback.RoomSearchResultCallback mCallback;
    EmptyView mEmptyView;

    public RoomSearchResultView(Context context) {
        super(context);
        init();
    }

    public RoomSearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    void init() {
        Context context = getContext();
        // The list must exist before setViewFactory runs, because createContentView hands back
        // mListView as it is.
        initListView(context);
        setViewFactory(new CommonViewFactory(context) {
            @Override
            protected void reload() {
                if (mCallback != null) {
                    mCallback.reload();
                }
                // The loading state is shown after the reload request is sent, whether or not a
                // callback was set.
                showLoading();
            }

            @Override
            protected View createContentView(Context context) {
                return mListView;
            }

            @Override
            protected View createEmptyView(Context context) {
                // The empty view is built on first use and the same instance is returned on every
                // later call.
                if (mEmptyView == null) {
                    mEmptyView = new EmptyView(context);
                    mEmptyView.setTip(R.string.ww_room_search_empty_result);
                }
                return mEmptyView;
            }
        });
    }

    public void setCallback(RoomSearchCallback.RoomSearchResultCallback callback) {
        mCallback = callback;
    }

    @SuppressWarnings("unchecked")
    void initListView(Context context) {
        if (context == null) {
            LogFacade.error(TAG, "[initListView], null context");
            return;
        }

        // A second call returns early and skips registerType, so the list, its footer and the row
        // type are each set up once.
        if (mListView == null) {
            mListView = VLListView.generateCommonListView(context);

            VLListFooterCommon footer = new VLListFooterCommon();
            // The footer forwards the pull-up gesture to onPullUpToRefresh.
            footer.setPullUpRefreshHandler(this);
            mListView.setListFooter(footer);
        } else {
            return; // already init
        }

        mListView.registerType(VLRoomSearchType.class);
    }

    public void endPullUpToRefresh(List<RoomSearchResult> results) {
        if (mListView == null) {
            LogFacade.error(TAG, "[endPullUpToRefresh], null ListView");
            return;
        }

        // The footer is reset first, so the load-more state ends even when the page is empty or
        // everything in it is a repeat.
        if (mListView.getListFooter() != null) {
            mListView.getListFooter().reset();
        }

        if (!FP.empty(results)) {
            LogFacade.info(TAG, "hotfix");
            // Each incoming result is checked against every row already shown and added only if no
            // row has the same sid and ssid. Example: rows (1,2) and (1,3) with incoming (1,3) and
            // (4,5) append only (4,5). An incoming null counts as a repeat once any non-null row
            // is present.
            List<RoomSearchResult> currentData = mListView.getAllData(VLRoomSearchType.class);
            if (!FP.empty(currentData)) {

                for (RoomSearchResult res : results) {
                    boolean isRepeat = false;
                    for (RoomSearchResult currentRes : currentData) {
                        // Null rows already in the list are passed over and never match.
                        if (currentRes == null) {
                            continue;

                        }

                        if (res == null) {
                            isRepeat = true;
                            break;
                        } else if (res.getRoomId().sid == currentRes.getRoomId().sid && res.getRoomId().ssid == currentRes.getRoomId().ssid) {
                            isRepeat = true;
                            if (res.getRoomId() != null) {
                                LogFacade.debug(TAG, "skip repeat, sid: %d, ssid: %d, vid: %d",
                                        res.getRoomId().sid, res.getRoomId().ssid, res.getRoomId().vid);
                            }
                            break;
                        }
                    }

                    if (!isRepeat) {
                        mListView.dataAddTail(VLRoomSearchType.class, res);
                    }
                }
            }

            // The list is committed once, after all appends, rather than once per row.
            mListView.dataCommit(3);
        }
        
        // Content stays visible after a load-more even when it brought no results.
        showContent();
    }

    public void setData(List<RoomSearchResult> results) {
        // A null or empty result switches to the empty view and leaves the old rows in the list
        // untouched.
        if (FP.empty(results)) {
            showEmpty();
        } else {
            if (mListView != null) {
                // The old rows are cleared first, so a new search replaces the list instead of
                // extending it.
                mListView.dataClear();
                mListView.datasAddTail(VLRoomSearchType.class, results);

                mListView.dataCommit(0);
            }

            showContent();
        }
    }

    @Override
    public void onPullUpToRefresh() {
        // 不用loading, 显示"加载更多"那个loading
        mCallback.loadMore();
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        // todo: 判断当前list是否需要刷新.
        if (mListView != null && info != null)
            mListView.notifyDataSetChangedDelay();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Adding the observer on attach and removing it on detach means notifications only reach
        // the view while it is in a window.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        NotificationCenter.INSTANCE.removeObserver(this);
    }
}
