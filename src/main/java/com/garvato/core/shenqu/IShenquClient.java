/*
 * Declares the callbacks a client of this module receives for shenqu query results, failures, and
 * player or UI events. Every method except getCurrentTime returns void, so data moves only through
 * the arguments. Many result callbacks have an ...Error twin with the same stem that takes a
 * single EntError. Most list results arrive as List<ShenquDetailMarshall>, with side values in
 * String-to-String maps. No method has a default body, so a concrete implementer must supply every
 * one, including the parameterless event callbacks.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.ProtocolEvent;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ICoreClient;
import com.garvato.core.ent.EntError;

import java.util.List;
import java.util.Map;

/**
 * <p>  Client callback.
 *
 */
public interface IShenquClient extends ICoreClient {
    /**
     * Each ...Error callback here receives only the EntError, with no topic, page or request
     * argument. An implementer that issues several queries cannot tell from this call alone which
     * one failed.
     */
    void onQueryShenquCommentRankError(EntError error);

    void onQueryShenquTabListRankError(EntError error);

    void onQueryShenquTagRankError(EntError error);

    void onQueryShenquAllRankError(EntError error);

    void onQueryShenquInfoError(EntError error);

    void onQueryShenquTanmuError(EntError error);

    void onQueryShenquBarrageError(EntError error);

    void onQueryShenquBarrageConfigError(EntError error);

    void onQueryShenquBottomTanmuError(EntError error);

    /**
     * Receives the URL as a bare string, while onQueryShenquActivityUrl just below also carries
     * the long activity id it belongs to.
     */
    void onQueryActivityJSONStr(String activityUrl);

    void onQueryShenquActivityUrl(long activityId, String activityUrl);

    void onQueryShenquDynamicRankError(EntError error);

    void onQueryShenquRecommendRankError(EntError error);

    void onQueryShenquTimePointRankError(EntError error);

    void onQueryShenquVideoRankListRankError(EntError error);

    void onQueryShenquUserLikedListRankError(EntError error);

    /**
     * onPQueryShenquHotRankError and onQueryShenquHotRankError further down are distinct methods
     * with the same parameter, and both must be implemented. The same holds for
     * onPQueryShenquHotRank and onQueryShenquHotRank.
     */
    void onPQueryShenquHotRankError(EntError error);

    void onQueryShenquDiscoverListRankError(EntError error);

    void onQueryShenquMainPageRankAllRankError(EntError error);

    void onQueryShenquMainPageAllRankError(EntError error);

    void onQueryShenquLeaderBoardAllRankError(EntError error);

    void onQueryShenquLeaderBoardListRankError(EntError error);

    void onQueryShenquTimePointAllRankError(EntError error);

    void onQueryShenquHotRankError(EntError error);

    void onQueryShenquLatestRankError(EntError error);

    void onPGetLatestHundredHotError(EntError error);

    void onQuerySameSongRankError(EntError error);

    void onQueryShenquActivityRankError(EntError error);

    void onContractGroupError(EntError error);

    /**
     * The first int is named pageType here, whereas onQueryShenquFavorList below passes retCode in
     * the same position; both end with a boolean hasMore.
     */
    void onQueryMyFollowList(int pageType, List<ShenquDetailMarshall> shenqulist, boolean hasMore);

    void onQueryShenquFavorList(int retCode, List<ShenquDetailMarshall> userFavorList, boolean hasMore);

    void onQueryShenquFavorCount(int pageType, int count, long uid);

    void onShenquIsFavor(int oldCount, long uid);

    void onQueryShenquPublishedList(long anchorId, long uid, List<ShenquDetailMarshall> userPublishedList, boolean hasMore);

    void onQueryShenquPublishedListError(EntError error);

    /**
     * Extra values in boardExtraInfo arrive as strings, so any numeric entry needs parsing by the
     * receiver. A missing key simply yields null from Map.get.
     */
    void onQueryShenquLeaderBoardListRank(long topicId, List<ShenquDetailMarshall> leaderBoardRankMarshals, Map<String, String> boardExtraInfo, boolean hasMore);

    void onPQueryShenquHotRank(long topicId, List<ShenquDetailMarshall> leaderBoardRankMarshals, boolean hasMore);

    void onQueryShenquHotRank(long topicId, List<ShenquDetailMarshall> hotRankMarshals, boolean hasMore);

    /**
     * newHasMore is an int here, not a boolean as in most list callbacks, so a receiver must
     * compare it against a number rather than test it directly.
     */
    void onPGetLatestHundredHot(int newHasMore, int newPage, int latestFrequencyOfAppearance, boolean isSingleFrequencyOnSquare, List<ShenquDetailMarshall> list, Map<String, String> recommendSongMessage);

    void onQueryShenquLeaderBoardAllRank(long topicId, List<ShenquDetailMarshall> leaderBoardRankMarshals, Map<String, String> userExtraInfo);

    /**
     * Takes eleven arguments in fixed order, six of them int (pageIndex, totalCount, pageSize,
     * columnNum, lastPageSize, requestType). Swapping two of these in a caller or implementation
     * still compiles, so argument order must be checked by hand.
     */
    void onQueryShenquDiscoverListRank(int pageIndex, int totalCount, String type, int pageSize, int columnNum, int lastPageSize, boolean isHasMoreOneColumn, String dataScrollId, int requestType, List<ShenquDetailMarshall> discoverRankMarshals, Map<String, String> explorerExtraInfo);

    /**
     * dataList holds Uint32 objects from the imported protocol core package, not Java int values.
     */
    void onQueryShenquMainPageRankAllRank(int pageType, List<ShenquDetailMarshall> leaderBoardRankMarshals, List<Uint32> dataList, Map<String, String> boardExtraInfo);

    /**
     * tabPageInfo is the only Map<Integer, Integer> among these callbacks; every other map
     * argument is String to String.
     */
    void onQueryShenquMainPageAllRank(long topicId, List<ShenquDetailMarshall> leaderBoardRankMarshals, Map<String, String> boardExtraInfo, Map<Integer, Integer> tabPageInfo);

    void onQueryShenquUserLikedListRank(int totalCount, int recordCount, int pageNum, boolean hasMore, List<ShenquDetailMarshall> userLikedRankMarshals, Map<String, String> extraInfo);

    /**
     * onTopicManagerList and onTopicReportList both start with int totalCount and String
     * topicIdList. After that they differ: posUid is long here and int in onTopicReportList, so
     * one handler signature cannot serve both.
     */
    void onTopicManagerList(int totalCount, String topicIdList, Map<String, String> userIdList, long posUid, long requestTime, int sendCount);

    void onTopicReportList(int totalCount, String topicIdList, int posUid, long userId, Map<String, String> requestTime);

    void onTopicReportError(EntError error);

    void onQueryShenquVideoRankListRank(int totalCount, int recordCount, int pageNum, boolean hasMore, List<ShenquDetailMarshall> videoRankListRankMarshals, Map<String, String> extraInfo);

    void onQueryShenquDynamicRank(long topicId, List<ShenquDetailMarshall> leaderBoardRankMarshals, boolean hasMore);

    void onQueryShenquRecommendRank(long topicId, List<ShenquDetailMarshall> leaderBoardRankMarshals, boolean hasMore);

    /**
     * newHasMore is again an int, paired with a separate boolean isOld.
     */
    void onQueryShenquLatestRank(int newHasMore, List<ShenquDetailMarshall> shenquLatestList, boolean isOld);

    void onTopicManagerError(EntError error);

    void onQueryShenquTimePointAllRank(long topicId, List<ShenquDetailMarshall> leaderBoardRankMarshals, Map<String, String> userExtraInfo);

    void onQuerySameSongRank(int totalCount, int pageNum, List<ShenquDetailMarshall> sameSongRankMarshals, Map<String, String> extraInfo, boolean hasMore);

    void onQueryShenquActivityRank(long topicId, List<ShenquDetailMarshall> sameSongRankMarshals, boolean hasMore);

    void onTopicAdminList(int totalCount, String topicIdList, int posUid, long userId, long inviteCode, Map<String, String> extra);

    void onTopicAdminReqError(EntError error);

    void onTopicImageList(int totalCount, String topicIdList, long userId, Map<String, String> imageList);

    void onTopicImageReqError(EntError error);

    void onContractGroupList(int applyStatus, String totalCount, int posUid, long userId, long inviteCode, Map<String, String> groupList);

    void onAddShenquComment(int retCode, boolean isFirstComment, boolean isUgc, Map<String, String> commentInfoMap);

    void onAddshenquWatchRecord(long userId);

    void onAddCompleteWatchList(int listSize, int rate, Map<String, String> map);

    void onAddCompleteWatchListError(EntError error);

    void onQueryShenquCommentCount(int uid, long shenquId, int commentCount);

    void onDelShenquComment(int result);

    void onShenquCommentAddLike(int size,long uid,long otherUid,Map<String, String> map);

    void onQueryAnchorArtisticWorksRsp(int retCode, long uid, int followCode, String jsonExt, List<ShenquDetailMarshall> vectorValueList, Map<String,String> extra);

    void onQueryVideoTopicFollowRank(int type, String  topicId, boolean isSuccess, Map<String, String> extraInfo);

    void onQueryVideoTopicIsFollowRank(int type, String  topicId, boolean isSuccess, Map<String, String> extraInfo);

    void onQueryTinyVideoTopicListError(EntError error);

    /**
     * Has fourteen parameters, the longest list in this interface. Unlike the other video lists it
     * carries List<TinyVideoInfo>, and its hasMore is an int.
     */
    void onQueryTinyVideoTopicList(int type, long videoId, String whyRecommend, String dataScrollId, String extend, int pageType, int requestType, int lastPageSize, int hasMore, List<TinyVideoInfo> videoList, int requestId, String recommendJson, int columnNum, Map<String, String> recommendMap);

    void onHideVideoComment();

    void onSendVideoComment(String comment);

    void onPAddShenquWatchTimePercent(int RetCode);

    /**
     * selfRunningStart and selfRunningEnd, like the other parameterless callbacks below, carry no
     * data, so any context must come from the implementer's own state.
     */
    void selfRunningStart();

    void selfRunningEnd();

    void showDismiss();

    void hideDismiss();

    void onQueryVideoTotalLikeError(EntError error);

    void onQueryVideoTotalLikeCount(int count, int retCode, int videoId, Map<String, String> hasLike);

    void onQueryAnchorComposition(int totalCount, int recordCount, long lastPageSize, Map<String, String> userInfos, List<ShenquDetailMarshall> hasMore);

    void onQueryAnchorCompositionError(EntError error);

    void onAddShenquFavor(int count, long requestType);

    void onCancelShenquFavor(int requestType, long userId);

    void onQueryShenquInfo(int userId, ShenquDetailMarshall shenquInfoMarshalls, Map<String, String> anchorsInfo);

    void onAddShenquShare(int pageIndex, Map<String, String> pageExtraInfo, boolean isHasMore, boolean dataScrollId);

    void onQueryShareRecommend(int retCode, Map<String, String> recommendInfo, Map<String, String> extraInfo);

    /**
     * Each list element is its own String-to-String map rather than a marshalled object, and
     * extraInfo is passed once for the whole call.
     */
    void onQueryShareRecommendList(int retCode, List<Map<String, String>> recommendList, Map<String, String> extraInfo);

    void onReqTinyVideoMasterUserList(int count, List<Map<String, String>> userList, Map<String, String> pageExtraInfo, boolean hasMore);

    void onReqTinyVideoMasterUserListError(EntError error);

    void onQueryVideoGroupMemberError(EntError error);

    void onQueryVideoGroupIsFollowError(EntError error);

    void onQueryVideoGroupFollowError(EntError error);

    void onQueryAnthorShenquList(long anchorId, int pageIndex, List<ShenquDetailMarshall> shenquDetailMarshalls);

    void onAddLike(int likeCount);

    void onQueryShenquTagRank(int startIndex, List<ShenquDetailMarshall> songSourceMarshallList, boolean hasMore, Map<String,String> contextMap);

    /**
     * responseReportError, next, is the only error callback here that takes no EntError.
     */
    void responseReportCode(String topicIdList, String channelList);

    void responseReportError();

    void clickToShare();

    void checkShenquMyFollowReqError(EntError entError);

    /**
     * Delivers List<Map<String, String>> where the neighbouring rank callbacks deliver
     * List<ShenquDetailMarshall>. Its startIndex is long, while onQueryShenquTagRank uses int.
     */
    void onQueryShenquTabListRank(long startIndex, List<Map<String, String>> songSourceMarshallList, Map<String,String> contextMap);

    void onCheckShenquMyFollow(int retCode, boolean isMyFollow, Map<String,String> context);

    void onQueryShenquAllRank(long anchorUid, List<ShenquDetailMarshall> songSourceMarshallList, Map<String,String> contextMap);

    void onQueryShenquTimePointRank(long anchorUid, List<ShenquDetailMarshall> songSourceMarshallList, Map<String,String> songSpu, boolean isHotSongMarshallList);

    void startShenquBannerActivity(String url,String name);

    void onQueryAnchorDetailPageListError(EntError error);

    void onQueryNewAnchorDetailPageListError(EntError error);

    void onQueryAnchorDetailPage(int startIndex, int versionCode, long unDarkFrameArea, Map<String,String> songSpu, List<ShenquDetailMarshall> isHotSongMarshallList);

    void onQueryNewAnchorDetailPage(int startIndex, int isLast, long n, int line, int viewPosition, long uid, Map<String,String> likeInfo, List<ShenquDetailMarshall> audienceExtell);

    void onQueryShenquSameSongPlay(long sameSongCount, List<ShenquDetailMarshall> songSourceMarshallList);

    void clickToPlay();

    void clickToPause();

    void handlerUserComment(String value, int index);

    void onChangeSongAndInfo(long keyCode,String value);

    /**
     * Hands over a raw ProtocolEvent from the imported protocol core package together with an int
     * result, so any decoding of the event is left to the implementer.
     */
    void onChangeDetail(ProtocolEvent event, int result);

    /**
     * The only method that returns a value: here the implementer supplies an int to its caller
     * instead of receiving data.
     */
    int getCurrentTime();
}
