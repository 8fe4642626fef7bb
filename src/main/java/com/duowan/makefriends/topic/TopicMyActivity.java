/*
 * Shows one user's feed of topic and vote posts as a paged list, capped at a maximum item count.
 * onCreate builds the list, its pull-down header and pull-up footer, and then asks TopicModel for
 * the first page. The answer comes back through onQueryFeedsByUid or onQueryFeedsByUidFail. maxId
 * is the paging cursor: 0 means the list is reloaded from the start, and any other value appends
 * the next page. mRequestTopicing and mPendingQueries gate the answers, and the footer switches
 * between loading and limit mode once the cap is reached.
 */
package com.duowan.makefriends.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.VLListFooterText;
import com.duowan.makefriends.topic.data.FeedListData;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.topic.widget.VLTopicPersonType;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.vote.VLVotePersonType;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class TopicMyActivity extends MakeFriendsActivity implements Callbacks.OnQueryFeedsByUid,
        Callbacks.OnTopicDelete, Callbacks.OnTopicUpdate, Callbacks.OnTopicCreate, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private static final String INTENT_PARAM_UID = "uid";
    private static final String INTENT_PARAM_SHOWMAXMOODCOUNT = "showmaxmoodcount";

    private static final String TAG = "MakeFriends.TopicMyActivity";
    /**
     * While this shared flag is set, the next onTopicUpdate is skipped once and the flag is
     * cleared.
     */
    public static boolean NOTIFY_BY_MYSELF = false;

    private LoadingAnimator loadingAnimator;
    private VLListFooterText mVlListFooterText;
    private VLListView mListTopic;
    /**
     * Paging cursor: 0 asks for the first page, otherwise it holds the feedId of the last raw item
     * of the previous answer.
     */
    private long maxId = 0;
    private long mUid = 0;
    /**
     * Upper bound on list items. Integer.MAX_VALUE means there is no cap.
     */
    private int mShowMaxMoodCount = Integer.MAX_VALUE;
    private PersonModel mPersonModel;

    /**
     * True from queryTopic until the answer to the latest request is handled. Answers that arrive
     * while it is false are ignored.
     */
    private boolean mRequestTopicing = false;
    /**
     * Count of requests still waiting for an answer. Each answer decrements it, and only the one
     * that brings it to 0 is applied.
     */
    private int mPendingQueries = 0;
    private MFTitle mTitle;

    /**
     * Does nothing without a network. A maxMoodCount of -1 is stored as Integer.MAX_VALUE, so the
     * list is uncapped.
     */
    public static void navigateFrom(Context from, long uid, int maxMoodCount) {
        if (!NetworkUtils.isNetworkAvailable(from)) {
            return;
        }

        Intent intent = new Intent(from, TopicMyActivity.class);
        intent.putExtra(INTENT_PARAM_UID, uid);
        intent.putExtra(INTENT_PARAM_SHOWMAXMOODCOUNT, (maxMoodCount == -1 ? Integer.MAX_VALUE : maxMoodCount));
        from.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras keep the field defaults: uid 0 and an unlimited cap.
        mUid = getIntent().getLongExtra(INTENT_PARAM_UID, mUid);
        mShowMaxMoodCount = getIntent().getIntExtra(INTENT_PARAM_SHOWMAXMOODCOUNT, mShowMaxMoodCount);
        mPersonModel = getModel(PersonModel.class);

        setContentView(R.layout.topic_my_activity);
        loadingAnimator = (LoadingAnimator) findViewById(R.id.loading_animator);

        mListTopic = new VLListView(this);
        mListTopic.listView().setDivider(null);
        mListTopic.listView().setDividerHeight(0);
        mListTopic.listView().setHeaderDividersEnabled(false);
        VLListHeaderCommon vlListHeader = new VLListHeaderCommon(0);
        vlListHeader.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // Offline, the header spinner is only stopped. Online, the list reloads from the
                // first page.
                if (!NetworkUtils.isNetworkAvailable(TopicMyActivity.this)) {
                    resetLoading(true);
                } else {
                    queryTopic(true);
                }
            }
        });
        mListTopic.setListHeader(vlListHeader);

        mVlListFooterText = new VLListFooterText();
        mVlListFooterText.setPullUpRefreshHandler(new VLListFooterText.PullUpRefreshHandler() {
            @Override
            public void onPullUpToRefresh() {
                if (!NetworkUtils.isNetworkAvailable(TopicMyActivity.this)) {
                    resetLoading(false);
                } else {
                    // In limit mode the cap has been reached, so pulling up fetches nothing more.
                    // The footer keeps its current state.
                    if (mVlListFooterText.getShowMode() == VLListFooterText.ShowMode.LoadingMode) {
                        queryTopic(false);
                    }
                }
            }
        });
        mListTopic.setListFooter(mVlListFooterText);
        loadingAnimator.setViewFactory(new CommonViewFactory(this) {
            @Override
            protected void reload() {
                if (NetworkUtils.isNetworkAvailable(TopicMyActivity.this)) {
                    loadingAnimator.showLoading();
                    queryTopic(true);
                }
            }

            @Override
            protected View createContentView(Context context) {
                return mListTopic;
            }

            @Override
            protected View createEmptyView(Context context) {
                EmptyView emptyView = new EmptyView(context);
                // The empty view theme depends on whether the page belongs to the current user.
                emptyView.changeEmptyTheme(mPersonModel.isMySelf(mUid) ? 4: 5);
                return emptyView;
            }
        });

        mTitle = (MFTitle) findViewById(R.id.mf_title);
        String nickName = "";
        // For other users the nickname comes from cached base info and may be empty.
        // onUserBaseInfoFetchedNotification fixes the title once the info arrives.
        if (mPersonModel.isMySelf(mUid)) {
            nickName = "我";
        } else {
            Types.SPersonBaseInfo baseInfo = mPersonModel.getPersonBaseInfo(mUid);
            if (baseInfo != null) {
                nickName = baseInfo.nickname;
            }
        }
        mTitle.setTitle(getString(R.string.topic_my_topic_title, nickName));
        mTitle.setLeftBtn(R.drawable.common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The footer mode is set before the first query, while the list is still empty, so it
        // starts in loading mode.
        loadingAnimator.showLoading();
        setMoodMaxShowCount(mShowMaxMoodCount);
        queryTopic(true);
    }

    /**
     * Maps a feed item's type to its list row class: 1 gives a topic row and 2 gives a vote row.
     * Any other type, or a null item, gives null, and callers skip such items.
     */
    private Class getVLType(TopicUserInfo topicUserInfo) {
        Class vlType = null;
        if (topicUserInfo != null) {
            switch (topicUserInfo.type) {
                case 1:
                    vlType = VLTopicPersonType.class;
                    break;
                case 2:
                    vlType = VLVotePersonType.class;
                    break;
            }
        }
        return vlType;
    }

    /**
     * Passing true resets the cursor so the answer replaces the list. Passing false asks for the
     * page after maxId.
     */
    private void queryTopic(boolean isClearData) {
        mRequestTopicing = true;
        mPendingQueries++;
        if(isClearData) {
            maxId = 0;
        }

        getModel(TopicModel.class).requestFeedListByUid2(mUid, maxId);
    }

    /**
     * Stops the spinner of the header (first page) or the footer (later page) that started the
     * request.
     */
    private void resetLoading(boolean isHeader) {
        if (isHeader) {
            mListTopic.getListHeader().reset();
        } else {
            mListTopic.getListFooter().reset();
        }
    }

    /**
     * True when viewing someone other than the current user. In that case anonymous posts are
     * filtered out.
     */
    private boolean isClearAnonymous(){
        return getModel(PersonModel.class).myUid() != mUid;
    }

    /**
     * Copies, in order, at most maxSize non-anonymous items from oldList into newList. For
     * example, old [A anonymous, B, C] with maxSize 1 gives [B].
     */
    private static void clearTopicAnonymous(List<TopicUserInfo> newList, List<TopicUserInfo> oldList, int maxSize) {
        int addSize = 0;
        for (int i=0; i<oldList.size() && addSize < maxSize; i++) {
            TopicUserInfo user = oldList.get(i);
            if (!user.anonymous()) {
                newList.add(user);
                addSize++;
            }
        }
    }

    @Override
    public void onQueryFeedsByUid(FeedListData feedListData) {
        // Answers are ignored when nothing is pending. With overlapping requests only the answer
        // to the latest request is used; earlier answers are dropped.
        if (mRequestTopicing == false) {
            return;
        }
        // Example: two overlapping requests make the count 2. The first answer lowers it to 1 and
        // returns, and the second lowers it to 0 and is applied.
        if (--mPendingQueries > 0) {
            return;
        }
        mRequestTopicing = false;
        // At this point maxId still belongs to the request just answered, so 0 means the header
        // spinner is the one to reset.
        resetLoading(maxId == 0);

        // 有数据
        if(feedListData != null && !FP.empty(feedListData.feedList)) {
            List<TopicUserInfo> resultFeedList = feedListData.feedList;
            //非个人，则剔除不是自己发的匿名动态
            if (isClearAnonymous()) {
                resultFeedList = new ArrayList<TopicUserInfo>();
                clearTopicAnonymous(resultFeedList, feedListData.feedList, mShowMaxMoodCount);
            }
            // Every item was anonymous. On the first page this shows the empty view, and on later
            // pages a no-more toast.
            if (resultFeedList.isEmpty()) {
                if (maxId == 0) {
                    mListTopic.dataClear();
                    loadingAnimator.showEmpty();
                } else {
                    loadingAnimator.showContent();
                    if (!isPaused()) {
                        ToastUtil.show(this, R.string.person_mood_tip_no_more);
                    }
                }
            } else {
                if (maxId == 0) {
                    mListTopic.dataClear();
                }
                // Free slots under the cap. For example, a cap of 20 with 15 items shown and 10
                // returned adds only 5. On a first page the list was just cleared, so the whole
                // cap is free.
                int addsize = mShowMaxMoodCount - (maxId == 0 ? 0 : mListTopic.getDataCount());
                for (int i = 0; i < addsize && i < resultFeedList.size(); i ++) {
                    if (getVLType(resultFeedList.get(i)) != null) {
                        mListTopic.dataAddTail(getVLType(resultFeedList.get(i)), resultFeedList.get(i));
                    }
                }

                loadingAnimator.showContent();
            }

            if (maxId == 0) {
                mListTopic.dataCommit(0);
            } else {
                mListTopic.dataCommit(2);
            }
            // The cursor comes from the last item of the unfiltered answer, so dropped anonymous
            // posts are still paged past.
            maxId = feedListData.feedList.get(feedListData.feedList.size() - 1).feedId;

        } else {
            // 没有数据
            if (maxId == 0) {
                mListTopic.dataClear();
                loadingAnimator.showEmpty();
            } else {
                // A later page can arrive empty while the list holds nothing, for example after
                // deletions. The empty view is shown in that case.
                if (FP.empty(mListTopic.getAllDatas())) {
                    loadingAnimator.showEmpty();
                } else {
                    loadingAnimator.showContent();
                    if (!isPaused()) {
                        ToastUtil.show(this,R.string.person_mood_tip_no_more);
                    }
                }
            }
        }

        // Below the cap the footer allows further pull-up loading. At the cap it switches to limit
        // mode with the max-count tip.
        if (mListTopic.getDataCount() < mShowMaxMoodCount) {
            mVlListFooterText.setShowMode(VLListFooterText.ShowMode.LoadingMode);
        } else {
            mVlListFooterText.setTextTip_onLimitMode(R.string.person_mood_tip_max_mood);
            mVlListFooterText.setShowMode(VLListFooterText.ShowMode.LimitMode);
        }
    }

    @Override
    public void onQueryFeedsByUidFail() {
        if (mRequestTopicing == false) {
            return;
        }
        if (--mPendingQueries > 0) {
            return;
        }
        mRequestTopicing = false;
        if (!isPaused()) {
            ToastUtil.show(this, "获取个人动态失败");
        }
        resetLoading(maxId == 0);
        // Items already shown stay visible. The failure view replaces the list only when it holds
        // nothing.
        if (FP.empty(mListTopic.getAllDatas())) {
            loadingAnimator.showFailure();
        }
    }

    @Override
    public void onTopicCreate() {
        queryTopic(true);
    }

    @Override
    public void onTopicDelete(long feedId) {
        // Removes the first item whose feedId matches and that maps to a row type, then commits.
        // If the list ends up empty it reloads from the first page.
        List<TopicUserInfo> topicUserInfos = mListTopic.getAllDatas();
        if(!FP.empty(topicUserInfos)) {
            for (TopicUserInfo topicUserInfo : topicUserInfos) {
                if(topicUserInfo.feedId == feedId){
                    if (getVLType(topicUserInfo) != null) {
                        mListTopic.removeDataItem(getVLType(topicUserInfo), topicUserInfo);
                        mListTopic.dataCommit(2);
                        break;
                    }
                }
            }
        }
        if(FP.empty(mListTopic.getAllDatas())){
            queryTopic(true);
        }

    }

    @Override
    public void onTopicUpdate(TopicUserInfo topicUserInfo) {
        if(NOTIFY_BY_MYSELF) {
            NOTIFY_BY_MYSELF = false;
        } else {
            // Replaces, in place, the first row whose feedId matches the updated item. The row
            // type is taken from the new item.
            List<?> list = mListTopic.getAllDatas();
            if(list != null && list.size() > 0){
                for (int i = 0; i < list.size(); i++) {
                    Object object = list.get(i);
                    if(object instanceof TopicUserInfo) {
                        TopicUserInfo data = (TopicUserInfo)object;
                        if(data.feedId == topicUserInfo.feedId && getVLType(topicUserInfo) != null){
                            mListTopic.updateDataItemOfIndex(getVLType(topicUserInfo), i, topicUserInfo);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        // Ignores info for other users, and calls made before onCreate has set the title.
        if(personBaseInfo != null && personBaseInfo.uid == mUid && mTitle != null){
            mTitle.setTitle(getString(R.string.topic_my_topic_title, personBaseInfo.nickname), R.color.white);
        }
    }

    /**
     * A data count at or below the new cap keeps the footer in loading mode, and a count above it
     * shows the limit tip. The null check covers calls made before onCreate builds the footer.
     */
    public void setMoodMaxShowCount(int count) {
        mShowMaxMoodCount = count;
        if(mVlListFooterText != null){
            if (mListTopic.getDataCount() <= mShowMaxMoodCount) {
                mVlListFooterText.setShowMode(VLListFooterText.ShowMode.LoadingMode);
            } else {
                mVlListFooterText.setTextTip_onLimitMode(R.string.person_mood_tip_max_mood);
                mVlListFooterText.setShowMode(VLListFooterText.ShowMode.LimitMode);
            }
        }
    }

}
