/*
 * Declares the PK game data service: the game catalog, lookups by game id, grade and user-info
 * requests, and cooperative score ranks. Most network work comes in pairs: a send… method starts a
 * request and an on… method takes the reply, for example sendGameUserInfos with onGameUserInfos
 * and sendPKGetCoopScoreRankReq with onPKGetCoopScoreRankRes. Observers read state through
 * takeGames, getMyWerewolfUserInfo and needShowPkCode. IPKGameData_ImplHelper supplies
 * PKGameDataImpl as the implementation.
 */
package com.duowan.makefriends.common.provider.game;

import android.arch.lifecycle.LiveData;

import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.game.bean.GameAndPlayers;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.game.bean.WerewolfUserInfo;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface IPKGameData extends ICoreApi {
    void onServerReady();

    void sendGetAllPkGameList();

    /**
     * GameEntity.isMultiPeopleGame treats modes 3 and 8 as multi-person games.
     */
    int getGameModeById(String gameId);

    String getGameNameById(String gameId);

    void onPKMetaGetSingleGameList(List<GameEntity> singleGameList);

    List<GameEntity> getAllGameList();

    /**
     * The game id is a long here, while the lookups take String ids, and the player uids are
     * passed as strings.
     */
    void sendGetWinPointInfoReq(long singleGameId, String[] uids);

    boolean isMultiPeopleGame(String gameId);

    GameEntity getGameEntityByGameid(String gameId);

    List<GameEntity> getSingleGameList();

    Map<String, Integer> getDownloadTypeMap();

    List<GameEntity> getPKGameInfoItemList();

    List<GameEntity> getNVNGameInfoItemList();

    List<GameEntity> getWildWarGameInfoItemList();

    List<GameEntity> getAllGameInfos();

    GameEntity getGameInfoItemById(String gameId);

    int getCurGameListSize();

    void onMorePkGameFetched(List<GameEntity> list);

    void sendGetGradeReq(long uid);

    void sendGameUserInfos(long uid);

    void onGameUserInfos(List<WerewolfUserInfo> list);

    SafeLiveData<WerewolfUserInfo> getMyWerewolfUserInfo();

    void sendPKGetCoopScoreRankReq(Long gameId, List<GameAndPlayers> players);

    void onPKGetCoopScoreRankRes(XhPkInfo.PKCoopScoreRankItem[] rankList);

    GameEntity getSingleGameById(String moduleName);

    void onGetVoiceRoomGames(@NotNull ArrayList<GameEntity> h5GameItems);

    /**
     * 获取游戏列表
     */
    LiveData<List<GameEntity>> takeGames();

    /**
     * 是否要显示pk码
     */
    SafeLiveData<Boolean> needShowPkCode();

    /**
     * 获取第一次登录时间
     */
    long getFirstLoginTime();
}
