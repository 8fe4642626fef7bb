/*
 * Receives match notifications: a matched-user notify tagged with a strategy position, and a
 * confirmation carrying the match rand and the confirmed uids.
 */
package com.duowan.makefriends.game.gamelogic.logic;

import com.duowan.makefriends.game.gamelogic.protodata.PGameMatchNotify;

import java.util.List;

public interface IPKGameMatchProtoDelegate {
    void onGameUserMatchNotify(int matchStrategyPosition, PGameMatchNotify notify);
    void onGameUserMatchConfirmNotify(long matchRand, List<Long> uidList);
}
