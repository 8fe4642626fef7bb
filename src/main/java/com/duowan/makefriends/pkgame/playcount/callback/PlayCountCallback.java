/*
 * Declares the callback fired when a user's play count for a game reaches a threshold.
 */
package com.duowan.makefriends.pkgame.playcount.callback;

public class PlayCountCallback {

    /**
     * 游戏次数达到阈值的回调
     */
    public interface PlayCountOnThreshold {
        void onThreshold(long uid, long gameId, int playCount);
    }
}
