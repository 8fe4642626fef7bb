/*
 * Runnable that logs a confirm timeout and moves the game logic's match stage to -2; matchApi must
 * be set before run is called.
 */
package com.duowan.makefriends.game.gamelogic.provider;

import com.duowan.makefriends.framework.slog.SLog;

class ConfirmTimeoutTask implements Runnable {
    PKGameMatchApiImpl matchApi;

    @Override
    public void run() {
        SLog.error(PKGameMatchApiImpl.TAG, "[startConfirmTimer] confirm timeout");
        matchApi.gameLogicApi.changeGameMatchStage(-2);
    }
}
