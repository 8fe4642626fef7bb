/*
 * Observer interfaces that RankModel notifies through NotificationCenter.getObserver. The outer
 * one covers paged refresh, load-more, own-rank and cache results, and the nested ones cover the
 * one-shot rank queries and the reward mission.
 */
package com.duowan.makefriends.rank;

import com.duowan.makefriends.main.data.MainRankUser;

import java.util.List;

import nativemap.java.Types.SBoardUserInfo;
import nativemap.java.Types.TBoardType;
import nativemap.java.Types.TRoomResultType;
import nativemap.java.Types.TTimeType;

public interface RankModelCallback {
    // 刷新榜单成功
    void onRefreshRankListSuccessful(TBoardType rankType, TTimeType timeType, List<SBoardUserInfo> topThree, List<SBoardUserInfo> others);

    void onRefreshRankListFailure(TBoardType rankType, TTimeType timeType);

    // 加载更多成功
    void onLoadMoreRankListSuccessful(TBoardType rankType, TTimeType timeType, List<SBoardUserInfo> others, boolean hasMore);

    /**
     * Sent when the load-more timeout expires, or when a load-more reply carries a null list.
     */
    void onLoadMoreRankListFailure(TBoardType rankType, TTimeType timeType);

    // 查询我的排名成功
    void onQueryMyRankSuccessful(TBoardType rankType, TTimeType timeType, SBoardUserInfo boardUserInfo);

    // 查询我的排名失败
    void onQueryMyRankFailure(TBoardType rankType, TTimeType timeType);

    /**
     * otherInfos is either null or [own-rank list, top-three list, remaining list]; timeType comes
     * before rankType in this signature.
     */
    void onLoadCache(List<Object> otherInfos, TTimeType timeType, TBoardType rankType);

    public interface QueryMyRank {

        void onQueryMyRank(TBoardType rankType, TTimeType timeType, SBoardUserInfo result);

        /**
         * Receives the raw result code from the one-shot query, unlike onQueryMyRankFailure.
         */
        void onQueryMyRankFail(TBoardType rankType, TTimeType timeType, TRoomResultType resultType);
    }

    public interface RewardTaskListener {
        void onCompleteMissionSuccess();
    }

    public interface QueryRankList {
        /**
         * users holds up to three entries with base info attached, from the home query or the
         * first page of the weekly money board.
         */
        void onQueryRankList(TBoardType rankType, TTimeType timeType, List<MainRankUser> users);
        void onQueryRankEmpty(TBoardType rankType, TTimeType timeType);
    }

}
