/*
 * Pairs a game id with its players' ids. IPKGameData.sendPKGetCoopScoreRankReq takes a list of
 * these. Both fields stay null until they are set.
 */
package com.duowan.makefriends.common.provider.game.bean;

import java.util.List;

public class GameAndPlayers {
    private String gameId;
    private List<Long> playerIds;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public List<Long> getPlayerIds() {
        return playerIds;
    }

    public void setPlayerIds(List<Long> playerIds) {
        this.playerIds = playerIds;
    }
}
