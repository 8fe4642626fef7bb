/*
 * Declares the same-screen game service. It fetches the game list and the punishment config, and
 * it records each round's result into a score pair and a result pair. It also tracks whether a
 * game is running and which game was chosen last, and it launches a game by id. MORE_GAME is the
 * id of an extra list entry that opens a recommendation dialog instead of a game.
 */
package com.duowan.makefriends.pkgame.samescreen;

import android.support.v4.util.Pair;

import com.duowan.makefriends.SmallGameBaseApi;
import com.duowan.makefriends.pkgame.samescreen.entity.SameScreenPunishData;

import java.util.List;

import javax.annotation.Nullable;

import nativemap.java.Types;

public interface ISameScreen extends SmallGameBaseApi {
    String SAME_SCREEN_INTRANCE = "tongpingyouxi_tprk";
    String MORE_GAME = "$";

    void sendGetSameScreenGameReq();

    void parseSingleResult(String resultJson);

    Pair<Boolean, Boolean> getResultPair();

    Pair<Integer, Integer> getScorePair();

    boolean isMoreGame(int position);

    void navigateGame(String gameId);

    boolean inSameScreenGame();

    void setInGameStatus(boolean inGame);

    List<Types.SMetaGameInfo> getSameScreenData();

    Types.SMetaGameInfo getSameScreenGameById(String gameId);

    boolean onSameScreenGameItemClick(String gameId);

    String getLastGame();

    void setLastGameId(String lastGameId);

    void sendGetSameScreenPunishConfig();

    int getGameRound();

    @Nullable
    List<SameScreenPunishData.PunishItemData> getPunishData();

    void clearGameData();
}
