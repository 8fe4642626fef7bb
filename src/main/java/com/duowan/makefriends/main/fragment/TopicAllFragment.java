/*
 * Shows a paged feed of topic posts with pull-down refresh and pull-up paging, backed by a cached
 * copy of the last home page and feed list. A refresh first asks TopicModel for the home page
 * (feed ids, hot topics and operation topics) through requestHomeTopicList2. onQueryHome stores
 * that MMDPage and calls query(true), which requests up to ten feeds by id starting at startIndex.
 * onQueryFeedsByIds then hands the feeds to onQueryFeedListSuccess, which filters and renders them
 * and advances startIndex. The sex and city filter, mmdPage and startIndex are shared by every
 * path, and the remaining callbacks edit rows already in the list.
 */
package com.duowan.makefriends.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.BaseFragment;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.VLListFooterCommon;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.main.data.TagList;
import com.duowan.makefriends.main.data.Topic;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.main.widget.VLMainTopicHotType;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.topic.Callbacks;
import com.duowan.makefriends.topic.TopicModel;
import com.duowan.makefriends.topic.data.FeedListData;
import com.duowan.makefriends.topic.data.MMDPage;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.topic.widget.VLTopicOperationType;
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

public class TopicAllFragment extends BaseFragment
        implements Callbacks.OnTopicCreate, Callbacks.OnTopicDelete, Callbacks.OnTopicUpdate,
        RelationCallback.FriendAddedCallback, Callbacks.OnQueryHome, Callbacks.OnQueryFeedsByIds,
        Callbacks.onLoginStateChangedListener, NativeMapModelCallback.GrownInfoQueriedNotification {


    private VLListView vlListView;
    private LoadingAnimator loadingAnimator;
    /**
     * Offset into mmdPage.feedIdList of the next page to request. It is 0 before the first page,
     * and onQueryFeedsByIds uses that value to treat a result as a refresh rather than a
     * load-more.
     */
    private int startIndex;
    private TopicModel topicModel;
    /**
     * Latest home page, either from cache or from onQueryHome; null means no page ids are known
     * yet.
     */
    private MMDPage mmdPage;
    /**
     * First feed kept from the most recently rendered page, returned by getTopicInfo.
     */
    private TopicUserInfo topicUserInfo;
    private int sex = 2;//查询话题的性别，全部
    /**
     * Together with sex, this is the filter reused by every later queryFeedIds() call until
     * queryFeedIds(int, int) changes it.
     */
    private int city = 0;

    public static TopicAllFragment instance(){
        return new TopicAllFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        VLApplication.instance().getModelManager();
        topicModel = VLModelManager.getModel(TopicModel.class);

        View layout = inflater.inflate(R.layout.main_topic_hot_fragment, container, false);
        vlListView = new VLListView(getActivity());
        vlListView.listView().setDivider(null);
        vlListView.listView().setDividerHeight(0);
        vlListView.listView().setSelector(R.drawable.common_empty_list_selector);
        vlListView.listView().setHeaderDividersEnabled(false);
        vlListView.listView().setDrawSelectorOnTop(false);
        vlListView.setBackgroundColor(getResources().getColor(R.color.common_bg_default));


        VLListHeaderCommon header = new VLListHeaderCommon(0);
        header.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // Without a network, the header is reset straight away so the pull-down indicator
                // does not wait for a callback that will never come.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    resetListViewState(true);
                    return;
                }

                // A pull-down refetches the whole home page, so new ids replace mmdPage before
                // paging restarts at 0.
                queryFeedIds();
            }
        });
        vlListView.setListHeader(header);

        VLListFooterCommon footer = new VLListFooterCommon();
        footer.setPullUpRefreshHandler(new VLListFooterCommon.PullUpRefreshHandler() {
            @Override
            public void onPullUpToRefresh() {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    resetListViewState(false);
                    return;
                }

                // Pull-up pages through the ids already held in mmdPage and does not refetch the
                // home page.
                query(false);
            }
        });
        vlListView.setListFooter(footer);

        loadingAnimator = (LoadingAnimator) layout.findViewById(R.id.topicListView);
        loadingAnimator.setViewFactory(new CommonViewFactory(getActivity()) {
            @Override
            protected void reload() {
                // The retry does nothing while offline, so the failure view stays visible.
                if (NetworkUtils.isNetworkAvailable(getActivity())){
                    loadingAnimator.showLoading();
                    queryFeedIds();
                }
            }

            @Override
            protected View createContentView(Context context) {
                // The list view becomes the content the animator swaps in once showContent is
                // called.
                return vlListView;
            }
        });
        loadingAnimator.showLoading();

        loadCacheData();

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the home page only when neither the cache nor an earlier response supplied one.
        if (mmdPage == null) {
            queryFeedIds();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending VLResHandler callbacks registered with this fragment as callee, since
        // their target views are gone after this point.
        VLResHandler.cancelResHandlerByCallee(this);
    }

    /**
     * Cached feeds are rendered as a refresh and switch to the content view, so something is on
     * screen before the network answers; a fresh home page request follows regardless.
     */
    private void loadCacheData(){
        JsonPreference.get(JsonPreference.Key.MMDPAGE.name(), new TypeToken<MMDPage>(){}.getType(), new JsonPreference.JsonFetchListener<MMDPage>() {
            @Override
            public void onJsonFetch(MMDPage json) {
                mmdPage = json;
            }
        });
        JsonPreference.get(JsonPreference.Key.HOME_FEED_LIST.name(), new TypeToken<FeedListData>(){}.getType(), new JsonPreference.JsonFetchListener<FeedListData>() {
            @Override
            public void onJsonFetch(FeedListData json) {
                if (json != null && !FP.empty(json.feedList)) {
                    onQueryFeedListSuccess(json, true);
                    loadingAnimator.showContent();
                }
            }
        });

        loadingAnimator.showLoading();
        queryFeedIds();
    }

    /**
     * Picks the next slice of feed ids from mmdPage and requests those feeds; with refresh true it
     * restarts at the first id.
     */
    private void query(boolean refresh) {
        StatisticsLogic.getInstance().reportEvent("v3_Getlist_Dongtai");

        if (refresh) {
            startIndex = 0;
        }
        // No page yet, so the home page is fetched and the chain comes back through onQueryHome.
        if(mmdPage == null) {
            queryFeedIds();
        } else if(mmdPage.feedIdList.size() == 0) {
            // An empty id list still goes through rendering, so operation topics can show, or the
            // failure view if there is nothing at all.
            onQueryFeedListSuccess(null, refresh);
        } else if (startIndex < mmdPage.feedIdList.size()) {
            List<Long> feedIdList = new ArrayList<Long>();
            // A page holds at most ten ids; for 25 ids and startIndex 20, end is clamped from 30
            // to 25 and ids 20 to 24 are requested.
            int end = startIndex + 10;
            if (startIndex + 10 >= mmdPage.feedIdList.size()) {
                end = mmdPage.feedIdList.size();
            }
            for (int i = startIndex; i < end; i++) {
                feedIdList.add(mmdPage.feedIdList.get(i));
            }

            topicModel.requestFeedListByFeedIds2(feedIdList, true);
        } else {
            // All ids are already shown, so only the header or footer indicator is stopped.
            resetListViewState(refresh);
        }
    }

    private void queryFeedIds() {
        queryFeedIds(sex, city);
    }

    /**
     * Stores the filter before requesting, so later refreshes, retries and onTopicCreate use the
     * same sex and city.
     */
    public void queryFeedIds(int sex, int city) {
        this.sex = sex;
        this.city = city;

        topicModel.requestHomeTopicList2(sex, city);
    }

    private void onQueryFeedListSuccess(FeedListData feedListData, boolean refresh) {
        // Nothing to show: no feeds in this result and no operation topics. The failure view
        // appears only when the list holds no rows at all, so a load-more that comes back empty
        // leaves earlier rows in place.
        if ((feedListData == null || feedListData.feedList == null || feedListData.feedList.size() <= 0) && (mmdPage == null || mmdPage.topicList == null || mmdPage.topicList.size() <= 0)) {
            if ((vlListView.getAllDataBySuper(VLTopicType.class).size() == 0) && vlListView.getAllData(VLTopicOperationType.class).size() == 0) {
                loadingAnimator.showFailure();
            }
            resetListViewState(refresh);
            return;
        }

        loadingAnimator.showContent();
        if (refresh) {
            vlListView.dataClear();

            // On refresh, the hot topic row is rebuilt first so it sits above every feed. Its tag
            // list ends with one extra default-constructed Tag after the hot topics.
            if(mmdPage != null && !FP.empty(mmdPage.hotTopicList)) {
                List<TopicUserInfo.Tag> tags = new ArrayList<>();
                for (Topic topic : mmdPage.hotTopicList) {
                    tags.add(TopicUserInfo.Tag.fromTopic(topic));
                }
                tags.add(new TopicUserInfo.Tag());
                TagList tagList = new TagList();
                tagList.tags = tags;
                vlListView.dataAddTail(VLMainTopicHotType.class, tagList);
            }
        }



        List<TopicUserInfo> feedList = new ArrayList<>();
        if(feedListData != null && feedListData.feedList != null && feedListData.feedList.size() > 0) {
            for (TopicUserInfo topicUserInfo : feedListData.feedList) {
                // Anonymous posts by friends are skipped; onFriendAdded drops them in the same way
                // when a friendship forms later.
                MsgModel mMsgModel = ((VLActivity) getActivity()).getModel(MsgModel.class);
                if(topicUserInfo.anonymous() && mMsgModel.isFriend(topicUserInfo.uid)) {
                    continue;
                }

                // Type 2 posts are kept only when both vote() and voteResult() are present.
                if (topicUserInfo.type == 2) {
                    if (topicUserInfo.vote() == null) {
                        continue;
                    }
                }

                if (topicUserInfo.type == 2) {
                    if (topicUserInfo.voteResult() == null) {
                        continue;
                    }
                }

                // Rows with no VL type cannot be drawn, so they are left out of both the list and
                // feedList.
                if(topicUserInfo.getVLType() == null){
                    continue;
                }

                feedList.add(topicUserInfo);
                vlListView.dataAddTail(topicUserInfo.getVLType(), topicUserInfo);
            }
            if (!feedList.isEmpty()) {
                topicUserInfo = feedList.get(0);
            }
        }

        // Operation topics are placed by position among feed rows, and only those that fall within
        // the range just added are inserted.
        if (mmdPage != null && mmdPage.topicList != null) {
            int index = 0;
            if (!refresh) {
                // After the append, the VLTopicType count includes this page, so subtracting it
                // gives the count before; with 10 earlier and 10 new feeds, index is 10.
                index = vlListView.getAllDataBySuper(VLTopicType.class).size() - feedList.size();
            }
            for (Topic topic : mmdPage.topicList) {
                int newFeedSize = feedList.size();
                // && binds tighter than ||. On refresh, positions up to the new feed count
                // qualify; on load-more, positions in (index, index+newFeedSize] do, so in the
                // example above only 11 to 20 are inserted here.
                if (refresh && topic.position <= index + newFeedSize || !refresh && topic.position > index && topic.position <= index + newFeedSize) {
                    int pos = topic.position;
                    // Positions below 1 are clamped to 0, so the insert index is never negative.
                    if(pos - 1 < 0) {
                        pos = 0;
                    }
                    vlListView.dataInsertAtPos(pos, VLTopicOperationType.class, topic);
                }
            }
        }

        if (refresh) {//第一页
            // Resetting before the += 10 below leaves startIndex at 10 after a non-empty first
            // page, matching the ids query(true) requested.
            startIndex = 0;

            vlListView.dataCommit(0);
            resetListViewState(true);
            vlListView.listView().setSelection(0);
        } else {//加载更多
            vlListView.dataCommit(2);
            resetListViewState(false);
        }

        // startIndex advances only when the response held feeds, even if every one of them was
        // filtered out.
        if (feedListData != null && feedListData.feedList != null && feedListData.feedList.size() > 0) {
            startIndex += 10;
        }
    }

    /**
     * true stops the pull-down header, false stops the pull-up footer.
     */
    private void resetListViewState(boolean head) {
        if (head) {
            vlListView.getListHeader().reset();
        } else {
            vlListView.getListFooter().reset();
        }
    }

    @Override
    public void onTopicCreate() {
        Types.SPersonBaseInfo sPersonBaseInfo = ((VLActivity) getActivity()).getModel(PersonModel.class).getMyPersonBaseInfo();
        // Refreshes when the profile is unknown, when the filter is 2 (all), or when the filter
        // matches the user's sex, with 0 paired to EFemale and 1 to EMale. Otherwise the new post
        // would not appear under the current filter anyway.
        if (sPersonBaseInfo == null || sex == 2 || (sPersonBaseInfo.sex == Types.TSex.EFemale && sex == 0) || (sPersonBaseInfo.sex == Types.TSex.EMale && sex == 1)) {
            queryFeedIds();
        }
    }

    @Override
    public void onTopicDelete(long feedId) {
        // Only the first row with a matching feedId is removed, and the commit happens only when a
        // row was actually removed.
        List<TopicUserInfo> feedList = vlListView.getAllDataBySuper(VLTopicType.class);
        if (feedList == null || feedList.size() <= 0) {
            return;
        }

        for (TopicUserInfo topicUserInfo : feedList) {
            if (topicUserInfo.feedId == feedId) {
                if(topicUserInfo.getVLType() != null) {
                    vlListView.removeDataItem(topicUserInfo.getVLType(), topicUserInfo);
                    vlListView.dataCommit(2);
                }
                break;
            }
        }
    }

    @Override
    public void onTopicUpdate(TopicUserInfo topicInfo) {
        // Searches every row, hot row and operation topics included, so i is the row's index in
        // the full list that updateDataItemOfIndex expects.
        List<?> feedList = vlListView.getAllDatas();
        if (feedList == null || feedList.size() <= 0) {
            return;
        }

        for (int i = 0; i < feedList.size(); i++) {
            Object obj = feedList.get(i);
            if (obj instanceof TopicUserInfo && ((TopicUserInfo) obj).feedId == topicInfo.feedId) {
                if(topicInfo.getVLType() != null){
                    vlListView.updateDataItemOfIndex(topicInfo.getVLType(), i, topicInfo);
                }

                break;
            }
        }
    }

    @Override
    public void onFriendAdded(long uid) {
        List<TopicUserInfo> feedList = vlListView.getAllDataBySuper(VLTopicType.class);

        if (feedList == null || feedList.size() <= 0) {
            return;
        }

        for (TopicUserInfo topicUserInfo : feedList) {
            // All anonymous rows by this uid are removed, and the list is committed once after the
            // loop even if nothing matched.
            if (topicUserInfo.anonymous() && topicUserInfo.uid == uid) {
                if(topicUserInfo.getVLType() != null) {
                    vlListView.removeDataItem(topicUserInfo.getVLType(), topicUserInfo);
                }
            }
        }

        vlListView.dataCommit(2);
    }

    @Override
    public void onLoginStateChanged() {
        if(NetworkUtils.isNetworkAvailable(getActivity())){
            queryFeedIds();
        }
    }

    private void showFail() {
        // The failure view is shown only when the list has no feed and no operation topic rows, so
        // a failed refresh keeps existing content.
        if ((vlListView.getAllDataBySuper(VLTopicType.class).size() == 0)
                && vlListView.getAllData(VLTopicOperationType.class).size() == 0) {
            loadingAnimator.showFailure();
        }
    }

    @Override
    public void onQueryHome(MMDPage mmdPage) {
        this.mmdPage = mmdPage;
        // A new home page always restarts paging from its first id.
        query(true);
    }

    @Override
    public void onQueryHomeFail(String msg) {
        resetListViewState(true);
        showFail();
        // Toasts are skipped while the fragment is paused; if the server message is empty, a fixed
        // text is used instead.
        if(!pause()) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(msg);
            } else {
                ToastUtil.show("获取主页数据失败");
            }
        }
    }

    @Override
    public void onQueryFeedsByIds(FeedListData feedListData) {
        // startIndex is 0 only before a first page has been rendered, so this decides between
        // header and footer and between replacing and appending rows.
        resetListViewState(startIndex == 0);
        onQueryFeedListSuccess(feedListData, startIndex == 0);
    }

    @Override
    public void onQueryFeedsByIdsFail() {
        resetListViewState(startIndex == 0);
        showFail();
        if(!pause()) {
            ToastUtil.show("获取主页列表失败");
        }
    }

    /**
     * Returns null until a page has kept at least one feed.
     */
    public TopicUserInfo getTopicInfo() {
        return topicUserInfo;
    }

    public void scrollToTop() {
        vlListView.scrollToFirst();
    }

    @Override
    public void onGrownInfoQueriedNotification(Types.SUserGrownInfo sUserGrownInfo){
        // Only redraws the existing rows; no data is refetched.
        vlListView.notifyDataSetChanged();
    }

}
