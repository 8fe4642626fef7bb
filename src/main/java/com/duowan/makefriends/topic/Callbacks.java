/*
 * Collects the callback interfaces for topic and feed requests and events in one place. Most pair
 * a success method, which carries the result data, with a failure method, and some failures carry
 * a message string. OnDelFeed instead has three outcomes. The rest are single-method event
 * notices: login state change, topic update, topic delete and topic create. TopicCardListActivity
 * implements several of them to keep its card list in sync.
 */
package com.duowan.makefriends.topic;

import com.duowan.makefriends.topic.data.CommentListData;
import com.duowan.makefriends.topic.data.FeedListData;
import com.duowan.makefriends.topic.data.HotFeedIds;
import com.duowan.makefriends.topic.data.LikeData;
import com.duowan.makefriends.topic.data.MMDPage;
import com.duowan.makefriends.topic.data.PicListData;
import com.duowan.makefriends.topic.data.PutCommentData;
import com.duowan.makefriends.topic.data.TopicUserInfo;

public interface Callbacks {

    /*************************首页推荐相关*****************/
    public interface OnQueryHome {
        void onQueryHome(MMDPage mmdPage);
        void onQueryHomeFail(String msg);
    }

    /*************************话题相关 ********************/
    public interface OnQueryFriendFeeds {
        void onQueryFriendFeeds(FeedListData feedListData);
        void onQueryFriendFeedsFail();

    }

    public interface OnQueryFeeds {
        void onQueryFeeds(FeedListData feedListData);
        void onQueryFeedsFail();
    }

    public interface OnQueryFeedsById {
        void onQueryFeedsById(FeedListData feedListData);
        void onQueryFeedsByIdFail();
    }

    public interface OnQueryHotFeedsByIds {
        void onQueryHotFeedsByIds(FeedListData feedListData);
        void onQueryHotFeedsByIdsFail();
    }

    public interface OnQueryFeedsByIds {
        void onQueryFeedsByIds(FeedListData feedListData);
        void onQueryFeedsByIdsFail();
    }

    public interface OnQueryFeedsByUid {
        void onQueryFeedsByUid(FeedListData feedListData);
        void onQueryFeedsByUidFail();
    }

    public interface OnQueryHotFeedIds {
        /**
         * The failure method here has the generic name onQueryFail, unlike the per-query names
         * used elsewhere.
         */
        void onQueryHotFeesIds(HotFeedIds hotFeedIds);
        void onQueryFail();
    }

    public interface OnCommitTopic {
        void onCommitTopicSucc();
        void onCommitTopicFail(String msg);
    }

    public interface OnQueryCommentList {
        /**
         * isMore comes with each comment page and tells callers more about that page.
         */
        void onQueryComments(CommentListData commentList, boolean isMore);
        void onQueryCommentsFail();
    }

    public interface OnLike {
        void onLike(LikeData likeData);
        void onLikeFail(String msg);
    }

    /**
     * Package-private, like OnFakeNameUpdate, so only code in this package can implement it; the
     * vote result arrives as an untyped Object.
     */
    interface OnVote {
        void onVote(Object number);
        void onVoteFail(String msg);
    }

    public interface OnPutComment {
        void onPutComment(PutCommentData putCommentData);
        void onPutCommentFail(String msg);
    }

    public interface OnQueryTopicPics {
        void onQueryTopicPicsSucc(PicListData picList);
        void onQueryTopicPicFail();
    }

    public interface OnQueryTopicPicsByType {
        void onQueryTopicPicsByTypeSucc(PicListData picList);
        void onQueryTopicPicByTypeFail();
    }

    public interface onLoginStateChangedListener {
        void onLoginStateChanged();
    }

    interface OnFakeNameUpdate {
        void onFakeNameUpdate(String fakeName);
        void onFakeNameUpdateFail();
    }

    public interface OnTopicUpdate{
        void onTopicUpdate(TopicUserInfo topicUserInfo);
    }

    public interface OnTopicDelete{
        /**
         * Carries the deleted feed's id so listeners can drop that single card.
         */
        void onTopicDelete(long feedId);
    }
    public interface OnTopicCreate{
        void onTopicCreate();
    }

    public interface OnDelComment{
        /**
         * The comment id arrives as an int, while feed ids elsewhere are long.
         */
        void onDelComment(int id);
        void onDelCommentFail();
    }

    public interface OnDelFeed{
        void onDelFeed();
        /**
         * A feed that no longer exists is reported apart from a general failure, so callers can
         * handle the two cases differently.
         */
        void onDelFeedNotExist();
        void onDelFeedFail();
    }
}
