/*
 * Listener for game start, game finish and total game count updates.
 */
package com.duowan.makefriends.common.provider.toast.last3days.timer.callback;

public interface GamePlayStageCallback {
    void onGameStart();
    void onGameFinished();
    void onUpdateGameTotalCount(int totalCount);
}
