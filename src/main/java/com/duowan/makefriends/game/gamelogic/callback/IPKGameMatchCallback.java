/*
 * Listener told of each match stage change, with old and new stage.
 */
package com.duowan.makefriends.game.gamelogic.callback;

public interface IPKGameMatchCallback {

    interface IGameMatchStageChangeNotify {

        void onGameMatchStageChangeNotify(int oldStage, int newStage);
    }
}
