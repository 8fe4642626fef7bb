/*
 * Result of one PK round, built from the XhPk.PKGameResult protobuf: pk id, draw flag, players
 * with their win flags and scores, game mode, and the co-op success flag, co-op score and rank
 * URL.
 */
package com.duowan.makefriends.game.gamelogic.protodata;

import android.support.annotation.Nullable;

import com.duowan.makefriends.common.protocol.nano.XhPk;

import java.util.ArrayList;
import java.util.List;

public class PGameResultInfo {
    public long pkId;
    public boolean isDraw;
    public List<PGamePlayerInfo> playerList;
    public int gameMode;

    public boolean isCoopSuc;
    public int coopGameScore;
    public String scoreRankUrl;

    /**
     * Returns null only when the message is null. Otherwise playerList is never null, even when
     * the message has no players.
     */
    public static @Nullable PGameResultInfo fromProto(XhPk.PKGameResult pkGameResult) {
        PGameResultInfo gameResultInfo = null;
        if (pkGameResult != null) {
            gameResultInfo = new PGameResultInfo();
            gameResultInfo.pkId = pkGameResult.getPkId();
            gameResultInfo.isDraw = pkGameResult.isDraw();
            // The list is created before players is read, so a message without players gives an
            // empty list rather than null.
            gameResultInfo.playerList = new ArrayList<>();
            if (pkGameResult.players != null) {
                for (XhPk.PKPlayer pkPlayer : pkGameResult.players) {
                    PGamePlayerInfo playerInfo = PGamePlayerInfo.fromProto(pkPlayer);
                    // Null entries are dropped, since PGamePlayerInfo.fromProto returns null for
                    // them. For example, three entries with one null give a list of two.
                    if (playerInfo != null) {
                        gameResultInfo.playerList.add(playerInfo);
                    }
                }
            }
            gameResultInfo.gameMode = pkGameResult.getGameMode();

            gameResultInfo.isCoopSuc = pkGameResult.isCoopSuc();
            gameResultInfo.coopGameScore = pkGameResult.getCoopGameScore();
            gameResultInfo.scoreRankUrl = pkGameResult.getScoreRankUrl();
        }
        return gameResultInfo;
    }

    @Override
    public String toString() {
        // playerList prints through each PGamePlayerInfo's JSON-like toString, giving a nested
        // array, while scoreRankUrl is double-quoted.
        return "{" +
                "\"pkId\":" + pkId +
                ",\"isDraw\":" + isDraw +
                ",\"playerList\":" + playerList +
                ",\"gameMode\":" + gameMode +
                ",\"isCoopSuc\":" + isCoopSuc +
                ",\"coopGameScore\":" + coopGameScore +
                ",\"scoreRankUrl\":\"" + scoreRankUrl + '\"' +
                '}';
    }
}
