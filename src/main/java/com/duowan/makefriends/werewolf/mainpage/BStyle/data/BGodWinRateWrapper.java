/*
 * Caches one user's play and win counts per game type so win rates can be read without a new
 * query. set stores the counts, and the getters return 0 for any game type with no stored counts.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle.data;

import android.util.SparseArray;

import com.yy.mobile.util.log.LogFacade;

/**
 * 神榜胜率缓存类
 */
public class BGodWinRateWrapper {
    long mUid;
    // key: gameType, value: WinRateBean
    SparseArray<WinRateBean> winRateList;

    public BGodWinRateWrapper (long uid) {
        mUid = uid;
        winRateList = new SparseArray<>();
    }

    public boolean hasWinRate (int gameType) {
        return winRateList != null && winRateList.get(gameType) != null;
    }

    public float getWinRate(int gameType) {
        if (hasWinRate(gameType)) {
            WinRateBean bean = winRateList.get(gameType);
            // Example: 3 wins out of 4 plays gives 0.75; a play count of 0 returns 0 instead of
            // dividing by zero.
            return bean.playCount == 0 ? 0 : (float) bean.winCount / bean.playCount;
        } else {
            LogFacade.error(this, "[getWinRate] do not have date for uid: %d, gameType: %d", mUid, gameType);
            return 0;
        }
    }

    public int getPlayCount(int gameType) {
        return winRateList.get(gameType) == null ? 0 : winRateList.get(gameType).playCount;
    }

    /**
     * An existing entry is updated in place, so a bean is created only on the first set for a game
     * type.
     */
    public void set(int gameType, int playCount, int winCount) {
        WinRateBean bean = winRateList.get(gameType);
        if (bean == null) {
            bean = new WinRateBean(playCount, winCount);
            winRateList.put(gameType, bean);
        } else {
            bean.playCount = playCount;
            bean.winCount = winCount;
        }
    }

    public static class WinRateBean {
        int playCount;
        int winCount;

        public WinRateBean(int playCount, int winCount) {
            this.playCount = playCount;
            this.winCount = winCount;
        }
    }
}
