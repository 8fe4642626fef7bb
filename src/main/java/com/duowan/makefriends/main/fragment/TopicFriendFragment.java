/*
 * Shows the friend feed list and pages through it with a feed-id cursor. A refresh resets the
 * cursor to 0, a pull-up sends the last received feed id, and the result callback uses a cursor of
 * 0 to decide between replacing and appending rows. A cached first page from JsonPreference is
 * shown while the network query runs. Model callbacks replace single updated items by feed id, and
 * friend, block and unfriend events trigger a full reload. LoadingAnimator switches between
 * loading, content and empty views around the VLListView.
 */
package com.duowan.makefriends.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;
import com.duowan.makefriends.common.VLListFooterCommon;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.topic.Callbacks;
import com.duowan.makefriends.topic.TopicModel;
import com.duowan.makefriends.topic.data.FeedListData;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.vl.VLResHandler;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

// 缘聊-朋友
public class TopicFriendFragment extends BaseFragment implements Callbacks.OnTopicUpdate, Callbacks.OnQueryFriendFeeds,
        Callbacks.onLoginStateChangedListener, RelationCallback.FriendAddedCallback, RelationCallback.AddBlackCallback,
        RelationCallback.RemoveFriendCallback, NativeMapModelCallback.GrownInfoQueriedNotification {
    private LoadingAnimator loadingAnimator;
    private VLListView vlListView;
    private TopicModel topicModel;
    /**
     * 0 means the next query fetches the first page; after each non-empty page it holds the feedId
     * of that page's last item.
     */
    private long maxId; // 用于游标查询

    public static TopicFriendFragment newInstance() {
        return new TopicFriendFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        VLApplication.instance().getModelManager();
        topicModel = VLModelManager.getModel(TopicModel.class);
        // Reuses the hot page's layout; only its LoadingAnimator is looked up here.
        final View rootView = inflater.inflate(R.layout.main_topic_hot_fragment, container, false);
        vlListView = new VLListView(getActivity());
        vlListView.listView().setDivider(null);
        vlListView.listView().setDividerHeight(0);
        vlListView.listView().setSelector(R.drawable.common_empty_list_selector);
        vlListView.listView().setHeaderDividersEnabled(false);
        vlListView.listView().setDrawSelectorOnTop(false);
        vlListView.setBackgroundColor(getResources().getColor(R.color.common_bg_default));
        VLListHeaderCommon vlListHeader = new VLListHeaderCommon(0);
        vlListHeader.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // When offline, the pull only resets the header so its indicator stops; the cursor
                // is left unchanged.
                if (!com.duowan.makefriends.common.util.NetworkUtils.isNetworkAvailable(getActivity())) {
                    resetListViewState(true);
                } else {
                    query(true);
                }
            }
        });
        vlListView.setListHeader(vlListHeader);
        VLListFooterCommon vlListFooterCommon = new VLListFooterCommon();
        vlListFooterCommon.setPullUpRefreshHandler(new VLListFooterCommon.PullUpRefreshHandler() {
            @Override
            public void onPullUpToRefresh() {
                if (!com.duowan.makefriends.common.util.NetworkUtils.isNetworkAvailable(getActivity())) {
                    resetListViewState(false);
                } else {
                    query(false);
                }
            }
        });
        vlListView.setListFooter(vlListFooterCommon);
        loadingAnimator = (LoadingAnimator) rootView.findViewById(R.id.topicListView);
        loadingAnimator.setViewFactory(new CommonViewFactory(getActivity()) {
            @Override
            protected void reload() {
                // Reload is ignored while offline.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    loadingAnimator.showLoading();
                    query(true);
                }
            }

            @Override
            protected View createContentView(Context context) {
                return vlListView;
            }

            @Override
            protected View createEmptyView(Context context) {
                EmptyView emptyView = new EmptyView(context);
                emptyView.changeEmptyTheme(5);
                return emptyView;
            }
        });
        loadingAnimator.showLoading();

        // The cache is rendered first, then query(true) resets the cursor and fetches fresh data
        // that replaces it.
        loadCacheData();
        query(true);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        VLApplication.instance().getModelManager();
        // When getLoginType returns 1, the empty view is shown on every resume, replacing any
        // loaded content.
        if (VLModelManager.getModel(PreLoginModel.class).getLoginType() == 1) {
            loadingAnimator.showEmpty();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VLResHandler.cancelResHandlerByCallee(this);
    }

    private void loadCacheData() {
        JsonPreference.get(JsonPreference.Key.FRIEND_FEED_LIST.name(),
                new TypeToken<FeedListData>() {
                }.getType(), new JsonPreference.JsonFetchListener<FeedListData>() {
            @Override
            public void onJsonFetch(FeedListData json) {
                if (json != null && !FP.empty(json.feedList)) {
                    loadingAnimator.showContent();
                    // Saves and restores the cursor around rendering the cache, so cached rows
                    // never move maxId. The network query then starts from 0.
                    long cursor = maxId;
                    onQueryFeedListSuccess(json, true);
                    maxId = cursor;
                }
            }
        });
        loadingAnimator.showLoading();
    }

    private void query(boolean refresh) {
        // Example: after a page ending at feedId 90, query(false) requests from 90, while
        // query(true) first sets maxId back to 0.
        if (refresh) {
            maxId = 0;
        }
        topicModel.queryFriendFeedList(maxId);
    }

    private void onQueryFeedListSuccess(FeedListData feedListData, boolean refresh) {
        if (feedListData != null && !FP.empty(feedListData.feedList)) {
            loadingAnimator.showContent();
            if (refresh) {
                vlListView.dataClear();
            }
            for (TopicUserInfo topicUserInfo : feedListData.feedList) {
                MsgModel mMsgModel = ((VLActivity) getActivity()).getModel(MsgModel.class);
                // Skips anonymous posts by users who are currently friends, and items with no VL
                // type. The host activity must be a VLActivity for the MsgModel lookup.
                if((topicUserInfo.anonymous() && mMsgModel.isFriend(topicUserInfo.uid)) || topicUserInfo.getVLType() == null ) {
                    continue;
                }
                vlListView.dataAddTail(topicUserInfo.getVLType(), topicUserInfo);
            }
            // A refresh commits with 0 and scrolls back to the top; a load-more commits with 2 and
            // keeps the scroll position.
            if (refresh) {
                vlListView.dataCommit(0);
                vlListView.listView().setSelection(0);
            } else {
                vlListView.dataCommit(2);
            }
            // The cursor comes from the last item of the raw list, including skipped ones.
            // Example: feedIds 105, 98, 90 give maxId 90, and the next pull-up queries from 90.
            maxId = feedListData.feedList.get(feedListData.feedList.size() - 1).feedId;
        } else {
            // An empty load-more keeps the current rows; only an empty refresh shows the empty
            // view.
            if (refresh) {
                loadingAnimator.showEmpty();
            }
        }
        resetListViewState(refresh);
    }

    private void resetListViewState(boolean head) {
        if (head) {
            vlListView.getListHeader().reset();
        } else {
            vlListView.getListFooter().reset();
        }
    }

    @Override
    public void onTopicUpdate(TopicUserInfo topicUserInfo) {
        // Linear scan that stops at the first matching feedId; a match whose update has no VL type
        // is left as it was.
        List<?> topicUserInfos = vlListView.getAllDatas();
        if (topicUserInfos == null || topicUserInfos.size() <= 0) {
            return;
        }
        for (int i = 0; i < topicUserInfos.size(); i++) {
            Object info = topicUserInfos.get(i);
            if (info instanceof TopicUserInfo && ((TopicUserInfo) info).feedId == topicUserInfo.feedId) {
                if (topicUserInfo.getVLType() != null) {
                    vlListView.updateDataItemOfIndex(topicUserInfo.getVLType(), i, topicUserInfo);
                }
                break;
            }
        }
    }

    @Override
    public void onLoginStateChanged() {
        // A login change reloads from the first page, but only when the network is available.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            query(true);
        }
    }

    private void showFail() {
        if (vlListView.getAllDatas().size() == 0) {
            loadingAnimator.showFailure();
        }
    }

    @Override
    public void onQueryFriendFeeds(FeedListData feedListData) {
        // The cursor is still 0 only for a refresh, which tells the handler whether to reset the
        // header or the footer and whether to replace or append rows.
        resetListViewState(maxId == 0);
        onQueryFeedListSuccess(feedListData, maxId == 0);
    }

    @Override
    public void onQueryFriendFeedsFail() {
        resetListViewState(maxId == 0);
        // A failure shows the empty view only when no rows are loaded; existing rows stay visible.
        if (loadingAnimator != null && (vlListView != null) && vlListView.getDataCount() == 0) {
            loadingAnimator.showEmpty();
        }
    }

    @Override
    public void onFriendAdded(long uid) {
        // Relation changes can alter which feeds belong here, so the whole list is reloaded from
        // the first page.
        query(true);
    }

    @Override
    public void onAddBlack(long uid) {
        query(true);
    }

    @Override
    public void onAddBlackFail(long uid) {

    }

    @Override
    public void onRemoveFriendSuccess(long uid) {
        query(true);
    }

    @Override
    public void onRemoveFriendFail() {

    }

    /**
     * Public full refresh, called by TopicFragment when the friend tab is checked.
     */
    public void query() {
        query(true);
    }

    @Override
    public void onGrownInfoQueriedNotification(Types.SUserGrownInfo info) {
        // Redraws the rows so they reflect the newly queried grown info.
        vlListView.notifyDataSetChanged();
    }
}
