/*
 * Shows a paged list of hot topic feeds. It first asks TopicModel for an ordered list of hot feed
 * ids for the current sex and city filter, then fetches feed details for ten ids at a time and
 * appends them to a pull-to-refresh list. Pull-down, reload and login changes restart from the ids
 * query, while pull-up asks for the next slice at startIndex, which onQueryFeedListSuccess
 * advances after each page. Cached ids and a cached feed list are read from JsonPreference when
 * the view is created, so rows can show before any network reply. Callbacks for topic create,
 * delete and update, friend additions and grown-info notifications then patch or reload the rows.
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
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.topic.Callbacks;
import com.duowan.makefriends.topic.TopicModel;
import com.duowan.makefriends.topic.data.FeedListData;
import com.duowan.makefriends.topic.data.HotFeedIds;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.topic.widget.VLTopicType;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.vl.VLResHandler;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class TopicHotFragment extends BaseFragment implements Callbacks.OnTopicCreate, Callbacks.OnTopicDelete, Callbacks.OnTopicUpdate, RelationCallback.FriendAddedCallback, Callbacks.OnQueryHotFeedIds, Callbacks.OnQueryHotFeedsByIds, Callbacks.onLoginStateChangedListener,
        NativeMapModelCallback.GrownInfoQueriedNotification {

    private VLListView vlListView;
    /**
     * Offset into hotFeedIds.hotFeedIds of the next page to request. A head query resets it to 0,
     * and each successful page adds 10.
     */
    private int startIndex;
    /**
     * A null value means no id list is known yet, so query() fetches ids before it fetches any
     * feeds.
     */
    private HotFeedIds hotFeedIds;
    private LoadingAnimator loadingAnimator;

    private TopicModel topicModel;
    /**
     * sex and city are the filter sent with every ids request, and later refreshes reuse the last
     * values. When sex is 2, onTopicCreate refreshes whatever the user's own sex is.
     */
    private int sex = 2;
    private int city = 0;

    public static TopicHotFragment newInstance() {
        TopicHotFragment fragment = new TopicHotFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        VLApplication.instance().getModelManager();
        topicModel = VLModelManager.getModel(TopicModel.class);
        View rootView = inflater.inflate(R.layout.main_topic_hot_fragment, container, false);
        vlListView = new VLListView(getActivity());
        vlListView.listView().setDivider(null);
        vlListView.listView().setDividerHeight(0);
        vlListView.listView().setSelector(R.drawable.common_empty_list_selector);
        vlListView.listView().setHeaderDividersEnabled(false);
        vlListView.listView().setDrawSelectorOnTop(false);
        vlListView.setBackgroundColor(getResources().getColor(R.color.common_bg_default));
        // When the device is offline, pull-down only resets the header so its refresh state ends
        // without a request.
        VLListHeaderCommon vlListHeader = new VLListHeaderCommon(0);
        vlListHeader.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    resetListViewState(true);
                } else {
                    queryFeedIds();
                }
            }
        });
        vlListView.setListHeader(vlListHeader);
        VLListFooterCommon vlListFooterCommon = new VLListFooterCommon();
        // Pull-up loads the next slice of ids, or when offline just resets the footer.
        vlListFooterCommon.setPullUpRefreshHandler(new VLListFooterCommon.PullUpRefreshHandler() {
            @Override
            public void onPullUpToRefresh() {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    resetListViewState(false);
                } else {
                    query(false);
                }
            }
        });
        vlListView.setListFooter(vlListFooterCommon);

        // loadingAnimator switches between the loading, content, empty and failure views. Its
        // content view is vlListView.
        loadingAnimator = (LoadingAnimator) rootView.findViewById(R.id.topicListView);
        loadingAnimator.setViewFactory(new CommonViewFactory(getActivity()) {
            @Override
            protected void reload() {
                // Reload does nothing while offline, so the failure or empty view stays.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    loadingAnimator.showLoading();
                    queryFeedIds();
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
        // Loading is shown first so that a non-empty cache can switch to content, and the network
        // ids query then runs whatever the cache held.
        loadingAnimator.showLoading();
        loadCacheData();
        queryFeedIds();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels this fragment's pending result handlers so late replies do not reach views that
        // are gone.
        VLResHandler.cancelResHandlerByCallee(this);
    }

    /**
     * The cached ids are kept only when they are non-empty. An empty cache leaves hotFeedIds null,
     * so the next query() asks for ids again.
     */
    private void loadCacheData() {
        JsonPreference.get(JsonPreference.Key.HOT_FEED_IDS.name(), new TypeToken<HotFeedIds>() {
        }.getType(), new JsonPreference.JsonFetchListener<HotFeedIds>() {
            @Override
            public void onJsonFetch(HotFeedIds json) {
                if (json != null && !FP.empty(json.hotFeedIds)) {
                    hotFeedIds = json;
                }
            }
        });

        JsonPreference.get(JsonPreference.Key.HOT_FEED_LIST.name(), new TypeToken<FeedListData>() {
        }.getType(), new JsonPreference.JsonFetchListener<FeedListData>() {
            @Override
            public void onJsonFetch(FeedListData json) {
                if (json != null && !FP.empty(json.feedList)) {
                    // A cached list is shown as a head page, which clears the list and sets
                    // startIndex to 10.
                    onQueryFeedListSuccess(json, true);
                    loadingAnimator.showContent();
                } else {
                    loadingAnimator.showLoading();
                }
            }
        });
    }

    private void query(boolean head) {
        if (head) {
            startIndex = 0;
        }

        // onQueryHotFeesIds later calls query(true) once the ids arrive.
        if (hotFeedIds == null) {
            queryFeedIds();
            return;
        }
        // An empty id list is treated as an empty page, so it goes through the same empty-view and
        // reset path.
        if (hotFeedIds.hotFeedIds.size() == 0) {
            onQueryFeedListSuccess(null, head);
            return;
        }

        if (startIndex < hotFeedIds.hotFeedIds.size()) {
            // Request the next page of up to 10 feeds
            List<Long> feedIdList = new ArrayList<Long>();
            // The slice is capped at the list end. With 23 ids and startIndex 20, end becomes 23
            // and ids 20 to 22 are requested. The next call has startIndex 30, which is not below
            // 23, so it only resets the footer.
            int end = startIndex + 10;
            if (startIndex + 10 >= hotFeedIds.hotFeedIds.size()) {
                end = hotFeedIds.hotFeedIds.size();
            }
            for (int i = startIndex; i < end; i++) {
                feedIdList.add(hotFeedIds.hotFeedIds.get(i));
            }
            // The reply comes back through onQueryHotFeedsByIds or onQueryHotFeedsByIdsFail.
            topicModel.requestFeedListByFeedIds2(feedIdList, true, true);
        } else {
            resetListViewState(head);
        }
    }

    private void queryFeedIds() {
        queryFeedIds(sex, city);
    }

    /**
     * Stores the filter so that pull-down, reload and login refreshes repeat it.
     */
    public void queryFeedIds(int sex, int city) {
        this.sex = sex;
        this.city = city;
        topicModel.requestHotFeedIds(sex, city);
    }

    private void onQueryFeedListSuccess(FeedListData feedListData, boolean head) {
        // An empty reply shows the empty view only when the list has no rows, so rows already
        // loaded stay visible when paging runs out.
        if (feedListData == null || FP.empty(feedListData.feedList)) {
            if (vlListView.getAllDatas().size() == 0) {
                loadingAnimator.showEmpty();
            }
            resetListViewState(head);
            return;
        }
        loadingAnimator.showContent();
        // A head page replaces every row instead of appending.
        if (head) {
            vlListView.dataClear();
        }
        List<TopicUserInfo> topicUserInfos = new ArrayList<TopicUserInfo>();
        for (TopicUserInfo topicUserInfo : feedListData.feedList) {
            MsgModel mMsgModel = ((VLActivity) getActivity()).getModel(MsgModel.class);
            // Anonymous posts by friends are hidden
            if ((!topicUserInfo.anonymous() || !mMsgModel.isFriend(topicUserInfo.uid)) && topicUserInfo.getVLType() != null) {
                topicUserInfos.add(topicUserInfo);
                vlListView.dataAddTail(topicUserInfo.getVLType(), topicUserInfo);
            }

        }

        // A head page scrolls back to the top, while a later page keeps the current scroll
        // position.
        if (head) {
            startIndex = 0;
            vlListView.dataCommit(0);
            resetListViewState(true);
            vlListView.listView().setSelection(0);
        } else {
            vlListView.dataCommit(2);
            resetListViewState(false);
        }
        // startIndex counts ids, not rows, so it moves by 10 even when filtering dropped some
        // posts. For example, 10 ids with 3 hidden still move startIndex from 0 to 10.
        startIndex += 10;
    }

    private void resetListViewState(boolean head) {
        if (head) {
            // Ends the refresh state of the header for head loads and of the footer for paging
            // loads.
            vlListView.getListHeader().reset();
        } else {
            vlListView.getListFooter().reset();
        }
    }

    @Override
    public void onTopicCreate() {
        Types.SPersonBaseInfo mSPersonBaseInfo = ((VLActivity) getActivity()).getModel(PersonModel.class).getMyPersonBaseInfo();
        // Refetches ids only when the filter could include the user's own post: the filter is 2,
        // the user's sex is unknown, or the user's sex matches the filter (female with 0, male
        // with 1).
        if (mSPersonBaseInfo == null || sex == 2
                || mSPersonBaseInfo.sex == Types.TSex.EFemale && sex == 0
                || mSPersonBaseInfo.sex == Types.TSex.EMale && sex == 1) {
            queryFeedIds();
        }
    }

    @Override
    public void onTopicDelete(long feedId) {
        // Only the first row whose feedId matches is removed.
        List<TopicUserInfo> topicUserInfos = vlListView.getAllDataBySuper(VLTopicType.class);
        if (topicUserInfos == null || topicUserInfos.size() <= 0) {
            return;
        }
        for (TopicUserInfo topicUserInfo : topicUserInfos) {
            if (topicUserInfo.feedId == feedId) {
                if (topicUserInfo.getVLType() != null) {
                    vlListView.removeDataItem(topicUserInfo.getVLType(), topicUserInfo);
                    vlListView.dataCommit(2);
                }
                break;
            }
        }
    }

    @Override
    public void onTopicUpdate(TopicUserInfo topicUserInfo) {

        // The index i counts every row in the list, including non-topic rows, so it can be passed
        // straight to updateDataItemOfIndex.
        List<?> topicUserInfos = vlListView.getAllDatas();
        if (topicUserInfos == null || topicUserInfos.size() <= 0) {
            return;
        }
        for (int i = 0; i < topicUserInfos.size(); i++) {
            Object info = topicUserInfos.get(i);
            if ((info instanceof TopicUserInfo) && ((TopicUserInfo) info).feedId == topicUserInfo.feedId) {
                if (topicUserInfo.getVLType() != null) {
                    vlListView.updateDataItemOfIndex(topicUserInfo.getVLType(), i, topicUserInfo);
                }
                break;
            }
        }

    }

    @Override
    public void onQueryHotFeesIds(HotFeedIds hotFeedIds) {
        // The reply is stored even when it is null or empty, so a later query() with a null value
        // fetches ids again.
        this.hotFeedIds = hotFeedIds;
        if (hotFeedIds == null || FP.empty(hotFeedIds.hotFeedIds)) {
            loadingAnimator.showEmpty();
            resetListViewState(true);
        } else
            query(true);
    }

    @Override
    public void onQueryFail() {
        // Failure only resets the header, and showFail replaces the list with the failure view
        // only when no rows exist.
        resetListViewState(true);
        showFail();
    }

    private void showFail() {
        if (vlListView.getAllDatas().size() == 0) {
            loadingAnimator.showFailure();
        }
    }

    @Override
    public void onQueryHotFeedsByIds(FeedListData feedListData) {
        // startIndex equals 0 only before the first page of a run, because every successful page
        // moves it to at least 10. That makes a reply at 0 a head page.
        resetListViewState(startIndex == 0);
        onQueryFeedListSuccess(feedListData, startIndex == 0);
    }

    @Override
    public void onQueryHotFeedsByIdsFail() {
        resetListViewState(startIndex == 0);
        showFail();
    }

    @Override
    public void onFriendAdded(long uid) {
        // Every anonymous row by the new friend is removed, not just the first. The list is
        // committed once after the loop.
        List<TopicUserInfo> topicUserInfos = vlListView.getAllDataBySuper(VLTopicType.class);
        if (topicUserInfos == null || topicUserInfos.size() <= 0) {
            return;
        }

        for (TopicUserInfo topicUserInfo : topicUserInfos) {
            if (topicUserInfo.anonymous() && topicUserInfo.uid == uid) {
                if (topicUserInfo.getVLType() != null) {
                    vlListView.removeDataItem(topicUserInfo.getVLType(), topicUserInfo);
                }
            }
        }
        vlListView.dataCommit(2);
    }

    @Override
    public void onLoginStateChanged() {
        // A login change refetches ids only when the network is available.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            queryFeedIds();
        }
    }

    @Override
    public void onGrownInfoQueriedNotification(Types.SUserGrownInfo grownInfo) {
        // Redraws existing rows without a new query.
        vlListView.notifyDataSetChanged();
    }
}
