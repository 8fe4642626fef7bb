/*
 * Fetches leaderboard pages and the current user's rank for the charm and money boards from the
 * native billboard model, and passes the results to observers through NotificationCenter. Refresh
 * and load-more calls start a timeout for each kind of request and then send the query. This
 * object is the shared response callback: each reply either cancels its timeout or is dropped
 * because that timeout already fired. Paging state lives in per-board, per-period offsets, which
 * replies advance and refresh resets to zero. A few one-shot queries use their own anonymous
 * callbacks and skip the timeouts, and a JSON preference cache stores and restores a rank list.
 */
package com.duowan.makefriends.rank;

import android.content.Context;
import android.util.SparseArray;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.main.data.MainRankUser;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.callback.PersonCallBack.UserCharmScoreCalbck;
import com.duowan.makefriends.rank.RankModelCallback.QueryMyRank;
import com.duowan.makefriends.rank.RankModelCallback.QueryRankList;
import com.duowan.makefriends.rank.RankModelCallback.RewardTaskListener;
import com.duowan.makefriends.vl.VLModel;
import com.google.gson.reflect.TypeToken;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomBillboardModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types.SBoardUserInfo;
import nativemap.java.Types.TBoardType;
import nativemap.java.Types.TRoomResultType;
import nativemap.java.Types.TTimeType;
import nativemap.java.callback.SmallRoomBillboardModelCallback;
import nativemap.java.callback.SmallRoomUserModelCallback;

public class RankModel extends VLModel implements TimeoutHandler.OnTimeoutListener,
        SmallRoomBillboardModelCallback.SendQueryBoardReqCallback,
        SmallRoomBillboardModelCallback.SendQueryUserRankReqCallback {

    /**
     * Written into rank when the server answers not-in-board, so observers can tell an unranked
     * user from a ranked one.
     */
    public static final int RANK_NOT_IN_BOARD = -1;
    /**
     * Number of entries requested per page by the paged query; the home-page variant asks for 3
     * instead.
     */
    public static final int pageSize = 10;

    /**
     * Next start index for each board and period. Only the charm and money fields are read,
     * through the getters at the end, and any board other than charm uses the money fields.
     */
    private int weeklyOffset = 0;
    private int totallyOffset = 0;
    private int charmWeeklyOffset = 0;
    private int charmTotallyOffset = 0;
    private int monyeWeeklyOffset = 0;
    private int monyeTotallyOffset = 0;

    private TimeoutHandler timeoutHandler = new TimeoutHandler();
    /**
     * Timeout ids: -1 means none is pending, and -2 means the timeout fired, so a late reply must
     * be ignored. startRankTimeout replaces either value with a fresh id.
     */
    private int weeklyRefreshTimeoutId = -1;
    private int weeklyLoadMoreTimeoutId = -1;
    private int totallyRefreshTimeoutId = -1;
    private int totallyLoadMoreTimeoutId = -1;
    private int weeklyQueryMyRankTimeoutId = -1;
    private int totallyQueryMyRankTimeoutId = -1;
    /**
     * Board and period for each pending timeout id, so onTimeout can tell observers which list
     * failed. An entry is removed when its timeout is replaced, cancelled or fires.
     */
    private SparseArray<TBoardType> timeoutRankType = new SparseArray<TBoardType>();
    private SparseArray<TTimeType> timeoutTimeType = new SparseArray<TTimeType>();

    private boolean isRun = false;

    private static final String TAG = "RankModel";

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    // 普通请求
    public void queryRankList(TBoardType rankType, TTimeType timeType, int StartIndex) {
        // A negative index sends nothing, so a timeout the caller already started will still
        // expire and report failure.
        if (StartIndex < 0) {
            return;
        }
        // Replies arrive in sendQueryBoardReq on this object. That method tells refresh from
        // load-more by the stored offset, not by StartIndex.
        SmallRoomBillboardModel.sendQueryBoardReq(rankType, timeType, StartIndex, pageSize, this);
    }

    /**
     * Fetches the weekly top 3 of a board for the home entry, using its own callback and no
     * timeout or offset tracking.
     */
    public void queryRankList(final TBoardType rankType) {
        SmallRoomBillboardModel.sendQueryBoardReq(rankType, TTimeType.ETimeTypeWeek, 0, 3, new SmallRoomBillboardModelCallback.SendQueryBoardReqCallback() {
            @Override
            public void sendQueryBoardReq(TRoomResultType result, TBoardType rankType, TTimeType timeType, List<SBoardUserInfo> users) {
                // Passes the callback to removeCallback on the first reply, so it handles a single
                // response.
                NativeMapModel.removeCallback(this);
                if (users != null && users.size() > 0) {
                    List<MainRankUser> mainRankUsers = new ArrayList<>();
                    for (SBoardUserInfo boardUserInfo : users) {
                        MainRankUser mainRankUser = new MainRankUser();
                        // Pairs each entry with the base info that PersonModel returns for its
                        // uid.
                        mainRankUser.baseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(boardUserInfo.uid);
                        mainRankUser.boardUserInfo = boardUserInfo;
                        mainRankUsers.add(mainRankUser);
                    }
                    NotificationCenter.INSTANCE.getObserver(QueryRankList.class).onQueryRankList(rankType, timeType, mainRankUsers);
                } else {
                    NotificationCenter.INSTANCE.getObserver(QueryRankList.class).onQueryRankEmpty(rankType, timeType);
                }
            }
        });
    }

    /**
     * Replies go to sendQueryUserRankReq, the same handler that queryCharmScore uses.
     */
    public void queryMyRankInfo(TBoardType rankType, TTimeType timeType) {
        SmallRoomBillboardModel.sendQueryUserRankReq(rankType, timeType, NativeMapModel.myUid(), this);
    }

    /**
     * Asks for the current user's all-time rank with a one-shot callback. Unlike the two-argument
     * form, it reports raw result codes through QueryMyRank and starts no timeout.
     */
    public void queryMyRankInfo(final TBoardType rankType) {
        SmallRoomBillboardModel.sendQueryUserRankReq(rankType, TTimeType.ETimeTypeAll, NativeMapModel.myUid(), new SmallRoomBillboardModelCallback.SendQueryUserRankReqCallback() {
            @Override
            public void sendQueryUserRankReq(TRoomResultType result, TBoardType rankType, TTimeType timeType, SBoardUserInfo boardUserInfo) {
                NativeMapModel.removeCallback(this);
                if (result == TRoomResultType.kRoomResultTypeOk) {
                    NotificationCenter.INSTANCE.getObserver(QueryMyRank.class).onQueryMyRank(rankType, timeType, boardUserInfo);
                } else {
                    NotificationCenter.INSTANCE.getObserver(QueryMyRank.class).onQueryMyRankFail(rankType, timeType, result);
                }
            }
        });
    }

    /**
     * Starts the list and my-rank timeouts before the queries are sent. Any pending timeout of the
     * same kind is cancelled and replaced.
     */
    public void refreshRankList(TBoardType rankType, TTimeType timeType) {
        if (timeType == TTimeType.ETimeTypeAll) {
            totallyRefreshTimeoutId = startRankTimeout(totallyRefreshTimeoutId, rankType, timeType);
            totallyQueryMyRankTimeoutId = startRankTimeout(totallyQueryMyRankTimeoutId, rankType, timeType);
        } else {
            weeklyRefreshTimeoutId = startRankTimeout(weeklyRefreshTimeoutId, rankType, timeType);
            weeklyQueryMyRankTimeoutId = startRankTimeout(weeklyQueryMyRankTimeoutId, rankType, timeType);
        }
        // The offset goes back to 0 before the request, which makes sendQueryBoardReq treat the
        // reply as a refresh.
        if (timeType == TTimeType.ETimeTypeAll) {
            setTotallyOffset(rankType, 0);
        } else {
            setWeeklyOffsetOffset(rankType, 0);
        }
        queryMyRankInfo(rankType, timeType);
        queryRankList(rankType, timeType, 0);
    }

    /**
     * Sends from the current offset; for example, after a refresh that returned 10 entries, the
     * next page starts at 10. Only one load-more timeout per period is tracked, so a second call
     * replaces the first.
     */
    public void loadMoreRankList(TBoardType rankType, TTimeType timeType) {
        if (timeType == TTimeType.ETimeTypeAll) {
            totallyLoadMoreTimeoutId = startRankTimeout(totallyLoadMoreTimeoutId, rankType, timeType);
        } else {
            weeklyLoadMoreTimeoutId = startRankTimeout(weeklyLoadMoreTimeoutId, rankType, timeType);
        }
        queryRankList(rankType, timeType, timeType == TTimeType.ETimeTypeAll ? (getTotallyOffset(rankType)) : (getWeeklyOffset(rankType)));
    }

    /**
     * Returns without saving if the top list or either type is null. The key is the board name
     * followed by the period name, which is the key getRankListCache reads.
     */
    public void saveRankListCache(Context context, TBoardType rankType, TTimeType timeType,
                                  List<SBoardUserInfo> toplist, List<SBoardUserInfo> othersList, SBoardUserInfo myRank) {
        if (toplist == null || rankType == null || timeType == null) {
            LogFacade.info(this, "save rank cache fail");
            return;
        }
        // Builds one flat list so that a single JSON value holds the whole board, with myRank at
        // index 0.
        List<SBoardUserInfo> cache = new LinkedList<>();
        cache.add(0, myRank);
        cache.addAll(othersList);
        cache.addAll(toplist);
        JsonPreference.save(rankType.name() + timeType.name(), cache);
    }

    /**
     * Asks for any user's all-time charm rank; sendQueryUserRankReq turns the reply into a charm
     * score event for that uid.
     */
    public void queryCharmScore(long uid) {
        SmallRoomBillboardModel.sendQueryUserRankReq(TBoardType.EBoardTypeCharm, TTimeType.ETimeTypeAll, uid, this);
    }

    /**
     * Reads the cached list asynchronously and answers through onLoadCache. It passes null when
     * parameters are missing or the cache cannot be split.
     */
    public void getRankListCache(Context context, final TBoardType rankType, final TTimeType timeType) {
        if (context == null || rankType == null || timeType == null) {
            LogFacade.error("RankBug", "[getRankListCache] null param");
            NotificationCenter.INSTANCE.getObserver(RankModelCallback.class).onLoadCache(null, timeType, rankType);
            return;
        }

        JsonPreference.get(rankType.name() + timeType.name(), new TypeToken<LinkedList<SBoardUserInfo>>() {
        }.getType(), new JsonPreference.JsonFetchListener<LinkedList<SBoardUserInfo>>() {
            @Override
            public void onJsonFetch(LinkedList<SBoardUserInfo> cacheList) {
                // result layout: [myRank, topThreeList, restList], or null when the cache is incomplete
                List<Object> cacheResult = null;
                List<Object> myRankList = new ArrayList<>();
                if (FP.empty(cacheList)) {
                    LogFacade.debug(TAG, "null cache for empty cacheList");
                } else {
                    // The first entry is taken as the user's own rank. If it is null, the whole
                    // result stays null even when the rest of the list is valid.
                    SBoardUserInfo myRank = cacheList.pop();
                    if (myRank == null) {
                        LogFacade.error(TAG, "null myRank");
                        myRankList = null;
                    } else {
                        myRankList.add(myRank);
                    }

                    // At least three entries must follow the own-rank entry to form the top three;
                    // for example, a cache of 12 yields [myRank, 3 top users, a list of the other
                    // 8].
                    if (cacheList.size() >= 3) {
                        List<SBoardUserInfo> tmpTopList = new ArrayList<>();
                        for (int i = 0; i < 3; i++) {
                            SBoardUserInfo cacheUser = cacheList.pop();
                            if (cacheUser != null) {
                                tmpTopList.add(cacheUser);
                            } else {
                                LogFacade.error(TAG, "null top user info for cache");
                                break;
                            }
                        }
                        // A null among the first three stops the loop early, which leaves fewer
                        // than three and keeps cacheResult null.
                        if (tmpTopList.size() == 3) {
                            cacheResult = myRankList;
                            if (cacheResult != null) {
                                cacheResult.add(tmpTopList);
                            }
                        }
                    } else {
                        LogFacade.error(TAG, "cache size < 3");
                    }
                    // Whatever remains of cacheList after the pops becomes the last element,
                    // possibly an empty list.
                    if (cacheResult != null) {
                        cacheResult.add(cacheList);
                    }
                }
                LogFacade.verbose("RankBug", "get cache success, rank: %s, time: %s", rankType.name(), timeType.name());
                NotificationCenter.INSTANCE.getObserver(RankModelCallback.class).onLoadCache(cacheResult, timeType, rankType);
            }
        });
    }

    /**
     * Finds which pending request expired by comparing the id with the stored ids, checking
     * my-rank first, then refresh, then load-more. It sets that field to -2 so the late reply is
     * dropped, notifies the matching failure with the board and period saved at start, then
     * removes the id's mapping.
     */
    @Override
    public void onTimeout(int timeoutId) {
        if (timeoutId == weeklyQueryMyRankTimeoutId || timeoutId == totallyQueryMyRankTimeoutId) {
            if (timeoutId == weeklyQueryMyRankTimeoutId) {
                weeklyQueryMyRankTimeoutId = -2;
                LogFacade.info(this, "wqm time out");
            } else {
                totallyQueryMyRankTimeoutId = -2;
                LogFacade.info(this, "tqm time out");
            }
            NotificationCenter.INSTANCE.getObserver(RankModelCallback.class).onQueryMyRankFailure(timeoutRankType.get(timeoutId), timeoutTimeType.get(timeoutId));
        } else if (timeoutId == weeklyRefreshTimeoutId || timeoutId == totallyRefreshTimeoutId) {
            if (timeoutId == weeklyRefreshTimeoutId) {
                weeklyRefreshTimeoutId = -2;
                LogFacade.info(this, "wr time out");
            } else {
                totallyRefreshTimeoutId = -2;
                LogFacade.info(this, "tr time out");
            }
            NotificationCenter.INSTANCE.getObserver(RankModelCallback.class).onRefreshRankListFailure(timeoutRankType.get(timeoutId), timeoutTimeType.get(timeoutId));
        } else if (timeoutId == weeklyLoadMoreTimeoutId || timeoutId == totallyLoadMoreTimeoutId) {
            if (timeoutId == weeklyLoadMoreTimeoutId) {
                weeklyLoadMoreTimeoutId = -2;
                LogFacade.info(this, "wl time out");
            } else {
                totallyLoadMoreTimeoutId = -2;
                LogFacade.info(this, "tl time out");
            }
            NotificationCenter.INSTANCE.getObserver(RankModelCallback.class).onLoadMoreRankListFailure(timeoutRankType.get(timeoutId), timeoutTimeType.get(timeoutId));
        }
        timeoutRankType.remove(timeoutId);
        timeoutTimeType.remove(timeoutId);
    }

    /**
     * Cancels the previous id and removes its mapping before starting a new timeout, so each field
     * tracks at most one live timeout. The caller must store the returned id.
     */
    private int startRankTimeout(int rawTimeoutId, TBoardType rankType, TTimeType timeType) {
        timeoutHandler.cancelTimeout(rawTimeoutId);
        timeoutRankType.remove(rawTimeoutId);
        timeoutTimeType.remove(rawTimeoutId);
        int newTimeoutId = timeoutHandler.startTimeout(this);
        timeoutRankType.put(newTimeoutId, rankType);
        timeoutTimeType.put(newTimeoutId, timeType);
        return newTimeoutId;
    }

    /**
     * Returns -1 so the caller can reset its field to the no-pending state in one assignment.
     */
    private int cancelRankTimeout(int rawTimeoutId) {
        timeoutHandler.cancelTimeout(rawTimeoutId);
        timeoutRankType.remove(rawTimeoutId);
        timeoutTimeType.remove(rawTimeoutId);
        return -1;
    }

    /**
     * Handles replies for both queryMyRankInfo(rankType, timeType) and queryCharmScore, which
     * share this callback.
     */
    @Override
    public void sendQueryUserRankReq(TRoomResultType result, TBoardType rankType, TTimeType timeType, SBoardUserInfo boardUserInfo) {
        // The current user's all-time charm rank is also published to QueryMyRank observers.
        if (result == TRoomResultType.kRoomResultTypeOk && rankType == TBoardType.EBoardTypeCharm
                && timeType == TTimeType.ETimeTypeAll && boardUserInfo != null && boardUserInfo.uid == NativeMapModel.myUid()) {
            NotificationCenter.INSTANCE.getObserver(QueryMyRank.class).onQueryMyRank(rankType, timeType, boardUserInfo);
        }
        // Any user's all-time charm reply, including not-in-board, produces a charm score event;
        // the score is narrowed to int.
        if ((result == TRoomResultType.kRoomResultTypeOk || result == TRoomResultType.kRoomResultTypeNotInBoard)
                && timeType == TTimeType.ETimeTypeAll && rankType == TBoardType.EBoardTypeCharm && boardUserInfo != null) {
            NotificationCenter.INSTANCE.getObserver(UserCharmScoreCalbck.class).onCharmScore(boardUserInfo.uid, (int) boardUserInfo.score);
        }
        // Replies about other users, which come from queryCharmScore, end here and never touch the
        // my-rank timeouts. A null entry continues on to the failure path.
        if (boardUserInfo != null && boardUserInfo.uid != NativeMapModel.myUid()) {
            return;
        }

        // A -2 id means the timeout already reported failure, so this late reply is ignored.
        if ((timeType == TTimeType.ETimeTypeWeek && weeklyQueryMyRankTimeoutId == -2)
                || (timeType == TTimeType.ETimeTypeAll && totallyQueryMyRankTimeoutId == -2)) {
            return;
        }

        if (timeType == TTimeType.ETimeTypeAll) {
            totallyQueryMyRankTimeoutId = cancelRankTimeout(totallyQueryMyRankTimeoutId);
        } else {
            weeklyQueryMyRankTimeoutId = cancelRankTimeout(weeklyQueryMyRankTimeoutId);
        }

        // Failure covers a null or other result code, or a null entry.
        if (result == null || (result != TRoomResultType.kRoomResultTypeOk && result != TRoomResultType.kRoomResultTypeNotInBoard) || boardUserInfo == null || boardUserInfo.uid != NativeMapModel.myUid()) {
            NotificationCenter.INSTANCE.getObserver(RankModelCallback.class).onQueryMyRankFailure(rankType, timeType);
            return;
        }

        // Not-in-board is treated as success, with the rank set to -1.
        if (result == TRoomResultType.kRoomResultTypeNotInBoard) {
            boardUserInfo.rank = RANK_NOT_IN_BOARD;
        }
        NotificationCenter.INSTANCE.getObserver(RankModelCallback.class).onQueryMyRankSuccessful(rankType, timeType, boardUserInfo);
    }

    /**
     * Handles replies for every paged board query. The offset stored when the reply arrives
     * decides its kind: 0 means refresh and anything above 0 means load-more.
     */
    @Override
    public void sendQueryBoardReq(TRoomResultType result, TBoardType rankType, TTimeType timeType, List<SBoardUserInfo> boardUserInfos) {
        int offset;
        if (timeType == TTimeType.ETimeTypeAll) {
            offset = getTotallyOffset(rankType);
        } else {
            offset = getWeeklyOffset(rankType);
        }
        // 查询第一页
        if (offset == 0 && rankType == TBoardType.EBoardTypeMoney && timeType == TTimeType.ETimeTypeWeek) {
            List<SBoardUserInfo> temp = new ArrayList<>();
            if (boardUserInfos != null && boardUserInfos.size() > 0) {
                for (int i = 0, size = Math.min(boardUserInfos.size(), 3); i < size; i++) {
                    temp.add(boardUserInfos.get(i));
                }
            }
            if (temp.size() > 0) {
                List<MainRankUser> mainRankUsers = new ArrayList<>();
                for (SBoardUserInfo boardUserInfo : temp) {
                    MainRankUser mainRankUser = new MainRankUser();
                    mainRankUser.baseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(boardUserInfo.uid);
                    mainRankUser.boardUserInfo = boardUserInfo;
                    mainRankUsers.add(mainRankUser);
                }
                NotificationCenter.INSTANCE.getObserver(QueryRankList.class).onQueryRankList(rankType, timeType, mainRankUsers);
            } else {
                NotificationCenter.INSTANCE.getObserver(QueryRankList.class).onQueryRankEmpty(rankType, timeType);
            }

        }

        if (offset == 0) {
            if ((timeType == TTimeType.ETimeTypeWeek && weeklyRefreshTimeoutId == -2)
                    || (timeType == TTimeType.ETimeTypeAll && totallyRefreshTimeoutId == -2)) {
                return;
            }
            if (timeType == TTimeType.ETimeTypeAll) {
                totallyRefreshTimeoutId = cancelRankTimeout(totallyRefreshTimeoutId);
            } else {
                weeklyRefreshTimeoutId = cancelRankTimeout(weeklyRefreshTimeoutId);
            }

            // The timeout is cancelled before the result is checked, so a failed reply reports
            // once through onRefreshRankListFailure instead of waiting for the timeout.
            if (result != TRoomResultType.kRoomResultTypeOk) {
                LogFacade.error(TAG, "[sendQueryBoardReq] refresh fail, rank: %s, time: %s, result: %s", rankType.name(), timeType.name(), result.name());
                NotificationCenter.INSTANCE.getObserver(RankModelCallback.class).onRefreshRankListFailure(rankType, timeType);
                return;
            }
            if (boardUserInfos == null) {
                boardUserInfos = new ArrayList<SBoardUserInfo>();
            }
            // Moves up to three leading entries out of the received list, so that others holds
            // only the rest; for example, 10 entries give 3 top and 7 others.
            List<SBoardUserInfo> topThree = new ArrayList<>();
            for (int i = 0; i < 3 && boardUserInfos.size() > 0; i++) {
                topThree.add(boardUserInfos.get(0));
                boardUserInfos.remove(0);
            }
            LogFacade.info(TAG, "[sendQueryBoardReq] rank: %s, time: %s, topThree: %d, rest: %d",
                    rankType.name(), timeType.name(), topThree.size(), boardUserInfos.size());
            NotificationCenter.INSTANCE.getObserver(RankModelCallback.class).onRefreshRankListSuccessful(rankType, timeType, topThree, boardUserInfos);
            // The offset advances by the full count only when three top entries arrived; for
            // example, 10 entries move it from 0 to 10. With 2 entries it stays at 0, so the next
            // reply is again treated as a refresh.
            if (topThree.size() == 3) {
                updateOffset(rankType, timeType, boardUserInfos.size() + topThree.size());
            }
        } else if (offset > 0) {
            if ((timeType == TTimeType.ETimeTypeWeek && weeklyLoadMoreTimeoutId == -2)
                    || (timeType == TTimeType.ETimeTypeAll && totallyLoadMoreTimeoutId == -2)) {
                return;
            }

            if (timeType == TTimeType.ETimeTypeAll) {
                totallyLoadMoreTimeoutId = cancelRankTimeout(totallyLoadMoreTimeoutId);
            } else {
                weeklyLoadMoreTimeoutId = cancelRankTimeout(weeklyLoadMoreTimeoutId);
            }
            // A null list counts as a failure here; the result code is not checked on this path.
            if (boardUserInfos == null) {
                LogFacade.error(this, "sendQueryBoardReq loadFailure RankType:%s TimeType:%s result==null", rankType.name(), timeType.name());
                NotificationCenter.INSTANCE.getObserver(RankModelCallback.class).onLoadMoreRankListFailure(rankType, timeType);
            } else {
                LogFacade.info(this, "sendQueryBoardReq loadSuccess RankType:%s TimeType:%s result.size():%d", rankType.name(), timeType.name(), boardUserInfos.size());
                // hasMore is false only for an empty page. The offset then grows by the page size,
                // for example from 10 to 20, and stays unchanged after an empty page.
                NotificationCenter.INSTANCE.getObserver(RankModelCallback.class).onLoadMoreRankListSuccessful(rankType, timeType, boardUserInfos, boardUserInfos.size() != 0);
                updateOffset(rankType, timeType, boardUserInfos.size());
            }
        }
    }

    /**
     * Adds result to the offset for the given board and period; the third argument is a count of
     * entries, not a result code.
     */
    private void updateOffset(TBoardType rankType, TTimeType timeType, int result) {
        if (timeType == TTimeType.ETimeTypeAll) {
            setTotallyOffset(rankType, getTotallyOffset(rankType) + result);
        } else {
            setWeeklyOffsetOffset(rankType, getWeeklyOffset(rankType) + result);
        }
    }

    // 排行榜奖励任务
    public void sendCompleteMission(int missionId) {
        // Shows a toast for either outcome, and only success notifies RewardTaskListener
        // observers.
        SmallRoomUserModel.sendCompleteMission(missionId, new SmallRoomUserModelCallback.SendCompleteMissionCallback() {
            @Override
            public void sendCompleteMission(TRoomResultType result) {
                if (TRoomResultType.kRoomResultTypeOk == result) {
                    ToastUtil.show(R.string.ww_reward_task_get_success);
                    NotificationCenter.INSTANCE.getObserver(RewardTaskListener.class).onCompleteMissionSuccess();
                } else {
                    ToastUtil.show(R.string.ww_reward_task_get_fail);
                }
            }
        });
    }

    /**
     * Boards other than charm map to the money offsets.
     */
    private int getTotallyOffset(TBoardType type) {
        return type == TBoardType.EBoardTypeCharm ? charmTotallyOffset : monyeTotallyOffset;
    }

    private int getWeeklyOffset(TBoardType type) {
        return type == TBoardType.EBoardTypeCharm ? charmWeeklyOffset : monyeWeeklyOffset;
    }

    private void setTotallyOffset(TBoardType type, int offset) {
        if (type == TBoardType.EBoardTypeCharm) {
            charmTotallyOffset = offset;
        } else {
            monyeTotallyOffset = offset;
        }
    }

    private void setWeeklyOffsetOffset(TBoardType type, int offset) {
        if (type == TBoardType.EBoardTypeCharm) {
            charmWeeklyOffset = offset;
        } else {
            monyeWeeklyOffset = offset;
        }
    }

}
