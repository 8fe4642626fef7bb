/*
 * Declares the same-screen game service. It covers fetching and caching the game list, sending a
 * picked game to its page or to a recommendation dialog, adding up round results into a match
 * score, and loading punishment config. Callers read the score, round number and last picked game
 * after the matching update calls.
 */
package com.duowan.makefriends.game.samescreen;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.game.samescreen.entity.SameScreenPunishData;

import java.util.List;

public interface ISameScreen extends ICoreApi {

    /**
     * Game id of the extra "more games" entry added after the fetched list; picking it opens a
     * recommendation dialog instead of a game.
     */
    String MORE_GAME = "$";
    String SAME_SCREEN_INTRANCE = "tongpingyouxi_tprk";

    void sendGetSameScreenGameReq();
    boolean isMoreGame(int pos);
    void onSameScreenGameItemClick(BaseSupportActivity activity, String itemData);
    void navigateGame(BaseSupportActivity activity,String itemData);
    boolean inSameScreenGame();
    void setInGameStatus(boolean b);
    List<GameEntity> getSameScreenData();
    void clearGameData();
    void onGetSameScreenGame(List<GameEntity> games);
    void parseSingleResult(String result);
    Pair<Boolean, Boolean> getResultPair();
    Pair<Integer, Integer> getScorePair();
    void setLastGameId(String gameId);
    String getLastGame();
    void sendGetSameScreenPunishConfig(FragmentActivity activity);
    int getGameRound();

    /**
     * Null while no punishment config has been received.
     */
    @Nullable
    List<SameScreenPunishData.PunishItemData> getPunishData();

    GameEntity getSameScreenGameById(String gameId);
}
