/*
 * Two listeners, one for play stage changes and one for js stage changes, each given the old and
 * the new stage.
 */
package com.duowan.makefriends.game.gamelogic.callback;

public interface IPKGamePlayCallback {

    interface IPKGamePlayStageChangeNotify {

        void onPKGamePlayStageChangeNotify(int oldStage, int newStage);
    }

    interface IPKGameJsStageChangeNotify {

        void onPKGameJsStageChangeNotify(int oldStage, int newStage);
    }
}
