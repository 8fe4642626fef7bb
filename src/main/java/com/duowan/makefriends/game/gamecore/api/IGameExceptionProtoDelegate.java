/*
 * Callbacks a game session implements to receive heartbeat results, player status notices and
 * load-failure notices from the game protocol.
 */
package com.duowan.makefriends.game.gamecore.api;

import com.duowan.makefriends.game.gamelogic.protodata.PGameLoadFailNotify;
import com.duowan.makefriends.game.gamelogic.protodata.PGamePlayerStatusNotify;

public interface IGameExceptionProtoDelegate {
    void onGameHeartbeatRes(int errCode);
    void onGamePlayerStatusNotify(PGamePlayerStatusNotify notify);

    void onGameLoadFailNotify(PGameLoadFailNotify loadFailNotify);
}
