/*
 * Game info response: the pk id, the player list, the game status, the result, whether the call is
 * connected, the game id and the mode.
 */
package com.duowan.makefriends.game.gamelogic.protodata;

import java.util.List;

public class PGameInfoResInfo {
    public long pkId;
    public List<PGamePlayerInfo> playerList;
    public int gameStatus;

    public PGameResultInfo gameResult;
    public boolean isCallConnected;
    public String gameId;
    public int gameMode;

    @Override
    public String toString() {
        // The player list and the result print through their own toString methods, so each nested
        // player appears in PGamePlayerInfo's JSON-like form.
        return "PGameInfoResInfo{" +
                "pkId=" + pkId +
                ", playerList=" + playerList +
                ", gameStatus=" + gameStatus +
                ", gameResult=" + gameResult +
                ", isCallConnected=" + isCallConnected +
                ", gameId='" + gameId + '\'' +
                ", gameMode=" + gameMode +
                '}';
    }
}
