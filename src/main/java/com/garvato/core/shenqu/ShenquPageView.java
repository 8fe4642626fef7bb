/*
 * Declares a core API for the short-video pages. It covers request methods for videos, lists,
 * comments, users, follows, search and reports, plus a few state accessors, UI entry points that
 * take Android views and a FragmentManager, and page lifecycle hooks. Every method named query,
 * search or report returns void, so any result must reach callers by some route outside this
 * interface. The level constants appear both as ints and as equal decimal strings.
 */
package com.garvato.core.shenqu;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvato.core.CoreApi;

/**
 * 神曲-API
 */
public interface ShenquPageView extends CoreApi {

    /**
     * minLevel and maxLevel must match the text of sq_para_tab_minLevel and sq_para_tab_maxLevel;
     * changing only one form makes them disagree.
     */
    public static final int minLevel = 15;
    public static final int maxLevel = 127;
    /**
     * specifiedLevel lies between minLevel and maxLevel, and no string form of it is declared
     * here.
     */
    public static final int specifiedLevel = 115;

    /**
     * The two constants that share a trailing number hold identical text.
     */
    public static final String sqlevel000_347184 = "Android_3.11.0";
    public static final String sqlevel105_347184 = "Android_3.11.0";

    public static final String sqlevel000_348232 = "Android_3.12.0";
    public static final String sqlevel105_348232 = "Android_3.12.0";

    public static final String sq_para_tab = "include_sq";

    public static final String sq_para_tab_minLevel = "15";
    public static final String sq_para_tab_maxLevel = "127";

    /** Stops the page's playback and loading while the app is away. */
    void pausePage();

    void queryVideoDetail(long resId);

    void likeVideo(long resId);

    void unlikeVideo(long resId);

    void shareVideo(long resId);

    /**
     * Like most list queries here, this takes page and pageSize, and the interface does not fix
     * whether page counts from 0 or 1.
     */
    void queryUserVideoList(long uid, int page, int pageSize);

    void queryVideoOfUser(long uid, long resId);

    void queryHotVideoList(int page, int pageSize);

    void queryTabList();

    void deleteVideo(long resId);

    void reportVideo(long resId);

    /**
     * Takes both a numeric tagId and a tagName, whereas queryTagVideoListByName selects by name
     * plus an int type.
     */
    void queryTagVideoList(int tagId, int page, int pageSize, String tagName);

    void queryNewestVideoList(int page, int pageSize);

    void queryRankVideoList(int page, int pageSize);

    void queryRecommendVideoList(int page, int pageSize);

    void queryVideoWatchCount(long resId);

    void queryVideoByUrl(String url);

    void sendComment(long resId, String content);

    void queryFollowVideoList(int page, int pageSize);

    void querySeriesVideoList(int page, int pageSize);

    void queryVideoComments(long resId, int page, int pageSize);

    void queryTopicList();

    void queryBannerList();

    void queryVideoFavorCount(long resId);

    void queryHomePage();

    void queryHotTagList();

    void queryActivityList();

    void queryLocalVideoList(int page, int pageSize);

    void queryDiscoverPage();

    void queryMusicList();

    void queryUserConfig();

    void queryCategoryVideoList(int category, int page, int pageSize);

    void searchVideo(int type, String keyword, int sort, int page, int pageSize);

    void queryChallengeList(int page, int pageSize);

    void queryFansList(long uid, int page, int pageSize);

    void followUser(long uid);

    void reportStatistic(String key, String value);

    void unfollowUser(long uid);

    long getCurrentResId();

    /**
     * Reads the flag that setAutoPlay writes.
     */
    boolean isAutoPlay();

    void setAutoPlay(boolean autoPlay);

    /**
     * Reads the key that setLastSearchKey writes.
     */
    String getLastSearchKey();

    void setLastSearchKey(String searchKey);

    void queryFollowList(long uid, int page, int pageSize);

    void updateVideoDesc(long resId, String desc);

    void submitVideoComment(long resId, long replyUid, int type, String content, String nickName, boolean isReply);

    void updateFollowState(long uid, long resId, boolean follow);

    void queryLikeUserList(long resId, int page, int pageSize);

    void queryUserInfo(long uid);

    void queryUserVideoListByTag(long uid, int page, int pageSize, String tag);

    /**
     * Unlike the other comment queries, this takes a commentId and a context string as well as
     * page and pageSize.
     */
    void queryReplyList(long resId, long commentId, String context, int page, int pageSize);

    void queryRelatedVideoList(long uid, long resId, int page, int pageSize);

    void queryFavorVideoList(long uid, int page, int pageSize);

    /**
     * This takes an int commentId, while deleteReply and queryReplyList take a long one, so
     * callers pass ids of different widths.
     */
    void deleteComment(long resId, int commentId);

    void queryUnreadCount();

    void favorVideo(long resId);

    void unfavorVideo(long resId);

    void deleteReply(long resId, long commentId);

    void queryMessageList(int page, int pageSize);

    void voteVideo(long resId, int count);

    void uploadVideoInfo(String title, String desc, String url, String snapshotUrl, String tags);

    void queryTopicVideoList(int topicId, int type, String topicName, int page, int pageSize);

    void queryLiveVideoList(int page, int pageSize);

    void clearCache();

    void queryVideoShareCount(long resId);

    void queryHistoryVideoList(long uid, int page, int pageSize);

    /**
     * Returns a string derived from uid, page and pageSize, and leaves the format to the
     * implementation.
     */
    String buildRequestKey(long uid, int page, int pageSize);

    void querySquareVideoList(int page, int pageSize);

    /**
     * Returns a plain Object, so callers must cast to whatever type the implementation caches.
     */
    Object getCachedData();

    void resetState();

    void queryUserLikedVideoList(long uid, int page, int pageSize);

    void queryUserSharedVideoList(long uid, int page, int pageSize);

    void queryMusicVideoList(String songName, int type, int page, int pageSize);

    void queryTagVideoListByName(String tagName, int type, int page, int pageSize);

    void queryMusicInfo(String songId);

    void queryTopicInfo(String topicId);

    void searchUser(String keyword, int page);

    void searchVideoByKeyword(String keyword, int page, int pageSize);

    void searchTopic(String keyword, int page, int pageSize);

    void queryCoStarVideoList(long resId, int page, int pageSize);

    void queryChannelVideoList(int page, int pageSize);

    void queryRankList(int rankType, int page, int pageSize);

    void queryAnchorList(int page, int pageSize);

    void queryConfig(int type);

    void reportEvent(int type, String data);

    void queryOwnerInfo(long uid);

    void queryVideoStatus(long resId);

    void queryVideoInChannel(long topSid, long subSid);

    void queryUserVideoCount(long uid);

    void shareToThirdParty(String platform, long resId, String title, String content, String url);

    void reportVideoWithReason(long resId, String reason, long uid);

    void queryVideoByVid(String vid);

    void queryGiftList(long resId, long uid, int type);

    void setCurrentSourceType(int sourceType);

    void queryVideoTags(long resId);

    /**
     * Takes a ShenquDetailMarshall record together with a Context, a TextView and a BaseAdapter.
     */
    void showVideoDesc(Context context, ShenquDetailMarshall marshall, TextView textView, BaseAdapter adapter);

    void openVideoUrl(String url);

    /**
     * showCoStarPanel and hideCoStarPanel take identical parameter lists: a FragmentManager, a
     * LinearLayout container and a resId.
     */
    void showCoStarPanel(FragmentManager fragmentManager, LinearLayout container, long resId);

    void hideCoStarPanel(FragmentManager fragmentManager, LinearLayout container, long resId);

    void showShareDialog(FragmentManager fragmentManager, String title, String content, String url, String imageUrl, String from);

    /**
     * Along with pausePage and onPageDestroy, this is one of the page lifecycle hooks, and the
     * interface itself does not enforce their order.
     */
    void onPageResume();

    void onPageDestroy();

    void showTipDialog(FragmentManager fragmentManager, int type, String message);
}
