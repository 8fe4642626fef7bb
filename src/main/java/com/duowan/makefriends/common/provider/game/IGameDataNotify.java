/*
 * Groups three listener interfaces for game data: one gets the list of cooperative score ranking
 * items, one gets the win point result, and one gets the first login time as a long.
 */
package com.duowan.makefriends.common.provider.game;

import com.duowan.makefriends.common.provider.game.bean.PKCoopScoreRankItem;
import com.duowan.makefriends.common.provider.game.bean.WinPointInfo;

import java.util.List;

public interface IGameDataNotify {
    /**
     * 获取协作分数已经排行榜
     */
    interface IGetCoopScoreRankNotify {
        void onGetCoopScoreRank(List<PKCoopScoreRankItem> coopScoreRankVec);
    }

    /**
     * 获取输赢结果
     */
    interface IGetWinPointInfoNotify {
        void onGetWinPointInfo(WinPointInfo winPointInfo);
    }

    /**
     * 获取第一次登录时间
     */
    interface IFirstLoginTimeFetchCallback {
        void onFirstLoginTimeFetch(long firstLoginTime);
    }
}
