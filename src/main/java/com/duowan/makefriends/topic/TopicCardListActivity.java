/*
 * Shows the feed cards for one topic tag, with pull-down refresh and pull-up paging. navigateFrom
 * passes the tag in the intent. onCreate rejects a missing tag, builds the list with its header
 * and footer, wraps it in a LoadingAnimator for loading, empty and failure views, and sends the
 * first query. query asks TopicModel for one page from startIndex. The reply arrives in
 * onQueryFeeds or onQueryFeedsFail, which use startIndex == 0 to tell a refresh from an appended
 * page. Other notifications (topic delete, update or create, friend added, growth info) change or
 * redraw the list in place.
 */
package com.duowan.makefriends.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.VLListFooterCommon;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.CreateDialog;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.main.widget.MainTitleBar;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.topic.data.FeedListData;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.topic.widget.VLTopicType;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.vote.VoteCreateActivity;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class TopicCardListActivity extends MakeFriendsActivity implements Callbacks.OnTopicDelete,Callbacks.OnTopicUpdate,Callbacks.OnTopicCreate
        , RelationCallback.FriendAddedCallback, Callbacks.OnQueryFeeds,NativeMapModelCallback.GrownInfoQueriedNotification {

    /**
     * Static, and assigned again by every onCreate, so all instances share the model fetched last.
     */
    private static TopicModel topicModel;

    private LoadingAnimator loadingAnimator;
    private VLListView vlListView;
    /**
     * Offset of the next page to request: reset to 0 by a refresh and advanced by the size of each
     * page received.
     */
    private int startIndex;
    public static final String TOPIC_TAG_KEY = "topic_tag";
    private TopicUserInfo.Tag tag;
    /**
     * Public static flag: when set, the next onTopicUpdate clears it and leaves the list
     * unchanged.
     */
    public static boolean NOTIFY_BY_MYSELF = false;

    public static void navigateFrom(Context context,TopicUserInfo.Tag tag) {
        Intent intent = new Intent(context, TopicCardListActivity.class);
        intent.putExtra(TOPIC_TAG_KEY,tag);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_card_list_activity);
        topicModel = getModel(TopicModel.class);
        tag = (TopicUserInfo.Tag) getIntent().getSerializableExtra(TOPIC_TAG_KEY);
        // Without a tag or a topic name the screen closes at once, before any query that needs
        // tag.topicId.
        if(tag == null || tag.topicName == null){
            finish();
            return;
        }
        MainTitleBar titleBar = (MainTitleBar) findViewById(R.id.mainTitleBar);
        titleBar.setTitle(tag.topicName);
        titleBar.setLeftBtn(R.drawable.common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightImageBtn(R.drawable.topic_card_create_ic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetworkUtils.isNetworkAvailable(TopicCardListActivity.this)){
                    // login type 1: not logged in yet
                    if(VLApplication.instance().getModel(PreLoginModel.class).getLoginType() == 1){
                        LoginActivity.navigateForm(TopicCardListActivity.this);
                    }else {
                        // Limit entries are checked in order, and the first one equal to the vote
                        // type or the normal type picks the create screen. For example, a limit of
                        // {normal, vote} opens the message screen. A null limit, or one with no
                        // match, falls through to the create dialog; a non-numeric entry makes
                        // parseInt throw.
                        if(tag.limit != null){
                            for(int i = 0; i < tag.limit.length; i++){
                                if(Integer.parseInt(tag.limit[i]) == TopicUserInfo.voteType()){
                                    VoteCreateActivity.navigateFrom(TopicCardListActivity.this,tag);
                                    return;
                                }
                                if(Integer.parseInt(tag.limit[i]) == TopicUserInfo.normalType()){
                                    TopicCreateMessageActivity.navigateFrom(TopicCardListActivity.this,tag);
                                    return;
                                }
                            }
                        }
                        showCreateDialog();
                    }
                }
            }
        });
        vlListView = new VLListView(this);
        vlListView.listView().setDivider(null);
        vlListView.listView().setDividerHeight(0);
        vlListView.listView().setHeaderDividersEnabled(false);
        vlListView.listView().setSelector(R.drawable.common_empty_list_selector);
        VLListHeaderCommon vlListHeader = new VLListHeaderCommon(0);
        vlListHeader.setBackgroundColor(getResources().getColor(R.color.common_bg_default));
        vlListHeader.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                query(true);
            }
        });
        vlListView.setListHeader(vlListHeader);
        VLListFooterCommon vlListFooterCommon = new VLListFooterCommon();
        vlListFooterCommon.setPullUpRefreshHandler(new VLListFooterCommon.PullUpRefreshHandler() {
            @Override
            public void onPullUpToRefresh() {
                query(false);
            }
        });
        vlListView.setListFooter(vlListFooterCommon);
        loadingAnimator = (LoadingAnimator) findViewById(R.id.topicListView);
        loadingAnimator.setViewFactory(new CommonViewFactory(this) {
            @Override
            protected void reload() {
                loadingAnimator.showLoading();
                query(true);
            }

            @Override
            protected View createContentView(Context context) {
                return vlListView;
            }

            @Override
            protected View createEmptyView(Context context) {
                EmptyView emptyView = new EmptyView(context);
                emptyView.changeEmptyTheme(5);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                emptyView.setLayoutParams(lp);
                return emptyView;
            }
        });
        loadingAnimator.showLoading();
        query(true);
        NotificationCenter.INSTANCE.addObserver(this);
    }

    private void showCreateDialog(){
        CreateDialog dialog = new CreateDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("createDialogTag",tag);
        dialog.setArguments(bundle);
        // The dialog is shown only while this activity is resumed; otherwise the request is
        // dropped.
        if(getActivityState() == VLActivity.ActivityState.ActivityResumed){
            dialog.show(getSupportFragmentManager(),"");
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
        VLResHandler.cancelResHandlerByCallee(this);
    }

    private void query(boolean refersh){
        if (refersh) {
            startIndex = 0;
        }
        // Only the request is sent here; the page comes back later through onQueryFeeds or
        // onQueryFeedsFail.
        topicModel.requestFeedListByTopicId2(tag.topicId, startIndex);
    }

    private void onQueryFeedListSuccess(FeedListData feedListData, boolean head) {
        // A null or empty page shows the empty view only if no topic cards are listed yet, and the
        // header or footer spinner is still reset.
        if (feedListData == null || FP.empty(feedListData.feedList)) {
            if (vlListView.getAllDataBySuper(VLTopicType.class).size() == 0) {
                loadingAnimator.showEmpty();
            }
            resetListViewState(head);
            return;
        }
        loadingAnimator.showContent();
        if (head) {
            vlListView.dataClear();
        }
        // anonymous posts of friends are hidden
        for (TopicUserInfo topicUserInfo : feedListData.feedList) {
            // A post is kept unless it is both anonymous and written by a friend; posts with no
            // list type are skipped too.
            if (!topicUserInfo.anonymous() || !getModel(MsgModel.class).isFriend(topicUserInfo.uid)) {
                if (topicUserInfo.getVLType() != null) {
                    vlListView.dataAddTail(topicUserInfo.getVLType(), topicUserInfo);
                }
            }
        }
        if (head) {
            vlListView.dataCommit(0);
        } else {
            vlListView.dataCommit(2);
        }
        resetListViewState(head);
        // The offset grows by the full page size, hidden posts included. For example, 20 posts
        // received with 3 hidden moves startIndex from 0 to 20.
        startIndex += feedListData.feedList.size();
    }

    private void resetListViewState(boolean head) {
        if (head) {
            vlListView.getListHeader().reset();
        } else {
            vlListView.getListFooter().reset();
        }
    }

    @Override
    public void onTopicDelete(long feedId) {
        // Removes only the first card with this feed id, then stops.
        List<TopicUserInfo> topicUserInfos = vlListView.getAllDataBySuper(VLTopicType.class);
        if(topicUserInfos != null && topicUserInfos.size() > 0){
            for(TopicUserInfo topicUserInfo : topicUserInfos){
                if(topicUserInfo.feedId == feedId){
                    if(topicUserInfo.getVLType() != null){
                        vlListView.removeDataItem(topicUserInfo.getVLType(),topicUserInfo);
                        vlListView.dataCommit(2);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onTopicUpdate(TopicUserInfo topicUserInfo) {

        // A flagged update is swallowed once and the flag is reset.
        if (NOTIFY_BY_MYSELF) {
            NOTIFY_BY_MYSELF = false;
            return;
        }

        // Indexes run over all list rows, rows of other kinds included, so i is the position
        // updateDataItemOfIndex expects.
        List<?> topicUserInfos = vlListView.getAllDatas();
        if(topicUserInfos != null && topicUserInfos.size() > 0){
            for(int i = 0; i < topicUserInfos.size(); i++){
                Object info = topicUserInfos.get(i);
                if(info instanceof TopicUserInfo){
                    if(((TopicUserInfo) info).feedId == topicUserInfo.feedId){
                        if(topicUserInfo.getVLType() != null){
                            vlListView.updateDataItemOfIndex(topicUserInfo.getVLType(),i,topicUserInfo);
                        }
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onTopicCreate() {
        if(tag == null){
            finish();
        }
        // Reloads from the first page so the new topic appears.
        query(true);
    }

    @Override
    public void onFriendAdded(long uid) {
        List<TopicUserInfo> topicUserInfos = vlListView.getAllDataBySuper(VLTopicType.class);
        if(topicUserInfos != null && topicUserInfos.size() > 0){
            for(TopicUserInfo topicUserInfo : topicUserInfos){
                // Applies the same rule as page loading: once this user is a friend, their
                // anonymous posts are removed, and the list is committed once after the loop.
                if(topicUserInfo.anonymous() && topicUserInfo.uid == uid){
                    if(topicUserInfo.getVLType() != null){
                        vlListView.removeDataItem(topicUserInfo.getVLType(),topicUserInfo);
                    }
                }
            }
            vlListView.dataCommit(2);
        }
    }

    @Override
    public void onQueryFeeds(FeedListData feedListData) {
        // startIndex is still 0 only when this reply answers a refresh, so the list is replaced
        // instead of extended.
        onQueryFeedListSuccess(feedListData, startIndex == 0);
    }

    @Override
    public void onQueryFeedsFail() {
        // The toast is skipped while paused, and the failure view replaces the list only when it
        // is empty, so cards already loaded stay visible.
        if(!isPaused()){
            ToastUtil.show(this,"获取数据失败");
        }
        resetListViewState(startIndex == 0);
        if(FP.empty(vlListView.getAllDatas())){
            loadingAnimator.showFailure();
        }
    }

    @Override
    public void onGrownInfoQueriedNotification(Types.SUserGrownInfo sUserGrownInfo) {
        // Redraws the visible rows when user growth info arrives.
        vlListView.notifyDataSetChanged();
    }
}
