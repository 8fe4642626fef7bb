/*
 * Callbacks for in-game protocol events: player status changes and the notice that a game has
 * finished.
 */
package com.duowan.makefriends.game.gamecore.api;

import com.duowan.makefriends.game.gamelogic.protodata.PGameFinishNotify;
import com.duowan.makefriends.game.gamelogic.protodata.PGamePlayerStatusNotify;

public interface IGamePlayProtoDelegate {
    void onGamePlayerStatusNotify(PGamePlayerStatusNotify notify);
    void onGameFinishNotify(PGameFinishNotify notify);
}
