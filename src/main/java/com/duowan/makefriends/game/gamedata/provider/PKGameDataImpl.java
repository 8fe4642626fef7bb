/*
 * Holds the client's catalogue of PK games and related user data, filled by a chain of server
 * round trips. onServerReady requests the current user's game profile, onGameUserInfos records the
 * first-login time and then requests the full game list, and onMorePkGameFetched rebuilds the
 * download-type map and the shared game list. Every rebuild passes through applyGameList,
 * sortGameList and classifyGamesByMode, which replace allGameList in place, post it to
 * gameListLiveData and split it into per-mode lists. Lookups by game id scan these in-memory
 * lists. The getters hand out the internal lists themselves, so callers see later rebuilds.
 */
package com.duowan.makefriends.game.gamedata.provider;

import android.arch.lifecycle.LiveData;
import android.text.TextUtils;

import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.game.IGameDataCallbacks;
import com.duowan.makefriends.common.provider.game.IGameDataNotify;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameAndPlayers;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.game.bean.GradeInfo;
import com.duowan.makefriends.common.provider.game.bean.PKCoopScoreRankItem;
import com.duowan.makefriends.common.provider.game.bean.WerewolfUserInfo;
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.game.config.PkPref;
import com.duowan.makefriends.game.dispather.MetastoreDispatcher;
import com.duowan.makefriends.game.dispather.PKInfoDispatcher;
import com.duowan.makefriends.game.dispather.XhGameDispatcher;
import com.duowan.makefriends.game.dispather.XhPKInfoLannoVo;
import com.duowan.makefriends.game.pkcode.RegisterWithPKCodeCallback;
import com.duowan.makefriends.game.samescreen.ISameScreen;
import com.duowan.makefriends.game.samescreen.SameScreenCallBack;
import com.duowan.makefriends.game.util.PKUtils;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.silencedut.hub_annotation.HubInject;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.lannovo.ProtoReceiver;

import org.jetbrains.annotations.NotNull;

/**
 * Registered through HubInject as the IPKGameData implementation; it also receives PK-code
 * registration results and game-list callbacks through its two other interfaces.
 */
@HubInject(api = {IPKGameData.class})
public class PKGameDataImpl implements IPKGameData, RegisterWithPKCodeCallback, SameScreenCallBack.GameList {

    protected SLogger logger = SLoggerFactory.getLogger("PKGameDataImpl");

    // Raw games from the last full fetch, in server order; rebuilt by onMorePkGameFetched and
    // prepended to by onGameListsFetched.
    private List<GameEntity> allPkGames = new ArrayList<>();
    // The displayed list, replaced in place on every refresh and handed out directly by getters
    // and the LiveData; as a CopyOnWriteArrayList, readers that iterate it see a snapshot while it
    // is rebuilt.
    private List<GameEntity> allGameList = new CopyOnWriteArrayList<>();
    private SafeLiveData<List<GameEntity>> gameListLiveData = new SafeLiveData<>();
    private MetastoreDispatcher metastoreDispatcher;
    private XhGameDispatcher xhGameDispatcher;
    private List<GameEntity> topGames = new CopyOnWriteArrayList<>();
    // Maps a game id to its download type: 1 for gameType 3 or 4, 0 for gameType 1, and no entry
    // for other types.
    private Map<String, Integer> downloadTypeMap = new HashMap<>();
    // Seconds since the epoch, as compared in updateNeedShowPkCode; it is -1 until the user
    // profile arrives, and while it is negative the full game list is not requested.
    private long firstLoginTime = -1;

    // Per-mode lists filled by classifyGamesByMode from allGameList; each id list skips games
    // whose id is null, so it can be shorter than its entity list.
    private List<GameEntity> pkGameInfoItemList = new ArrayList<>();
    private List<String> pkGameIds = new ArrayList<>();

    private List<GameEntity> mode2GameInfoItemList = new ArrayList<>();
    private List<String> mode2GameIds = new CopyOnWriteArrayList<>();
    private List<GameEntity> nvnGameInfoItemList = new ArrayList<>();
    private List<String> nvnGameIds = new ArrayList<>();
    private List<GameEntity> wildWarGameInfoItemList = new ArrayList<>();
    private List<String> wildWarGameIds = new ArrayList<>();
    private SafeLiveData<WerewolfUserInfo> myWerewolfUserInfo = new SafeLiveData<>();
    private SafeLiveData<Boolean> needShowPkCode = new SafeLiveData<>();
    private ArrayList<GameEntity> voiceRoomGames = new ArrayList<>();


    private List<GameEntity> singleGameList = new CopyOnWriteArrayList<>();

    // Removes only the first game with a matching id at or after startIndex, so entries before
    // startIndex are never touched and later duplicates stay.
    private static void removeGameById(List<GameEntity> games, String gameId, int startIndex) {
        for (int i = startIndex; i < games.size(); ++i) {
            if (FP.equal(games.get(i).gameId, gameId)) {
                games.remove(i);
                return;
            }
        }
    }

    @Override
    public void onCreate() {
        // The dispatchers are fetched only here, and sendGameUserInfos and sendGetAllPkGameList
        // use them, so onCreate has to run first.
        metastoreDispatcher = MetastoreDispatcher.getInstance();
        xhGameDispatcher = SvcDispatcher.INSTANCE.getDispatcher(XhGameDispatcher.class);
        Transfer.register(this);
    }

    @Override
    public LiveData<List<GameEntity>> takeGames() {
        return gameListLiveData;
    }

    @Override
    public SafeLiveData<WerewolfUserInfo> getMyWerewolfUserInfo() {
        return myWerewolfUserInfo;
    }

    @Override
    public SafeLiveData<Boolean> needShowPkCode() {
        return needShowPkCode;
    }

    @Override
    public void sendGetWinPointInfoReq(long uid, String[] gameIds) {
        PKInfoDispatcher dispatcher = SvcDispatcher.INSTANCE.getDispatcher(PKInfoDispatcher.class);
        dispatcher.sendGetWinPointInfoReq(uid, gameIds);
    }

    @Override
    public void onPKMetaGetSingleGameList(List<GameEntity> singleGameList) {
        // Copies the contents rather than keeping the caller's list; the copy-on-write list lets
        // getSingleGameById iterate while new contents are put in.
        this.singleGameList.clear();
        this.singleGameList.addAll(singleGameList);
    }

    @Override
    public List<GameEntity> getSingleGameList() {
        return singleGameList;
    }

    @Nullable
    @Override
    public GameEntity getSingleGameById(String gameId) {
        if (FP.isEmpty(gameId)) return null;
        for (GameEntity game : singleGameList) {
            if (game != null && gameId.equals(game.gameId)) {
                return game;
            }
        }
        return null;
    }

    @Override
    public void sendPKGetCoopScoreRankReq(Long uid, List<GameAndPlayers> gameAndPlayers) {
        // Builds one proto entry per input item in the same order, unboxing each player id into a
        // primitive array; for example, two games with three and one players give an array of
        // length two whose uids arrays have lengths three and one.
        XhPkInfo.GameAndPlayers[] array = new XhPkInfo.GameAndPlayers[gameAndPlayers.size()];
        for (int i = 0; i < array.length; ++i) {
            GameAndPlayers player = gameAndPlayers.get(i);
            XhPkInfo.GameAndPlayers gameAndPlayer = new XhPkInfo.GameAndPlayers();
            gameAndPlayer.setGameId(player.getGameId());
            List<Long> playerIdsList = player.getPlayerIds();
            long[] playerIds = new long[playerIdsList.size()];
            for (int j = 0; j < playerIdsList.size(); ++j) {
                playerIds[j] = playerIdsList.get(j);
            }
            gameAndPlayer.uids = playerIds;
            array[i] = gameAndPlayer;
        }
        PKInfoDispatcher dispatcher = SvcDispatcher.INSTANCE.getDispatcher(PKInfoDispatcher.class);
        dispatcher.sendPKGetCoopScoreRankReq(uid, array);
    }

    @Override
    public void onPKGetCoopScoreRankRes(XhPkInfo.PKCoopScoreRankItem[] scoreRankItems) {
        // Copies name, rank and score for each item, keeping the server order, then passes the
        // list to IGetCoopScoreRankNotify listeners.
        List<PKCoopScoreRankItem> scoreRankList = new ArrayList<>();
        for (int i = 0; i < scoreRankItems.length; ++i) {
            PKCoopScoreRankItem item = new PKCoopScoreRankItem();
            item.name = scoreRankItems[i].getName();
            item.rank = scoreRankItems[i].getRank();
            item.score = scoreRankItems[i].getScore();
            scoreRankList.add(item);
        }
        Transfer.getNotifier(IGameDataNotify.IGetCoopScoreRankNotify.class).onGetCoopScoreRank(scoreRankList);
    }

    @Override
    public int getCurGameListSize() {
        return FP.size(allGameList);
    }

    @Override
    public List<GameEntity> getAllGameList() {
        return allGameList;
    }

    @Override
    public List<GameEntity> getPKGameInfoItemList() {
        return pkGameInfoItemList;
    }


    @Override
    public List<GameEntity> getNVNGameInfoItemList() {
        return nvnGameInfoItemList;
    }

    @Override
    public List<GameEntity> getWildWarGameInfoItemList() {
        return wildWarGameInfoItemList;
    }

    @Nullable
    @Override
    public GameEntity getGameInfoItemById(String gameId) {
        // Linear scan of allGameList that returns the first entry whose non-empty id equals
        // gameId; an empty id or an unknown id gives null.
        if (allGameList != null && !TextUtils.isEmpty(gameId)) {
            for (GameEntity gameInfoItem : allGameList) {
                if (gameInfoItem != null && !TextUtils.isEmpty(gameInfoItem.gameId) && gameInfoItem.gameId.equals(gameId)) {
                    return gameInfoItem;
                }
            }
        }
        return null;
    }

    @Override
    public int getGameModeById(String gameId) {
        // Empty and placeholder ids short-circuit to -1, the same value returned for an id not in
        // allGameList.
        if (StringUtils.isEmpty(gameId) || PKUtils.isPlaceholder(gameId)) {
            return -1;
        }
        GameEntity entity = getGameInfoItemById(gameId);
        if (entity != null) {
            return entity.gameMode;
        }
        return -1;
    }

    @Override
    public String getGameNameById(String gameId) {
        if (StringUtils.isEmpty(gameId) || PKUtils.isPlaceholder(gameId)) {
            return "随机游戏";
        }
        GameEntity entity = getGameInfoItemById(gameId);
        if (entity != null) {
            return entity.gameName;
        }
        return "随机游戏";
    }

    @Override
    public long getFirstLoginTime() {
        return firstLoginTime;
    }

    @Override
    public void sendGameUserInfos(long uid) {
        logger.info("sendGameUserInfos uid=%d", uid);
        xhGameDispatcher.sendGetGameUserInfoByUid(uid);
    }

    @Override
    public void onGameUserInfos(List<WerewolfUserInfo> infos) {
        logger.info("sendGameUserInfos res size=%d", infos.size());
        // Acts only on a reply with exactly one entry, belonging to the logged-in user; replies
        // for other users or with several entries are logged and otherwise ignored.
        if (infos.size() == 1 && infos.get(0).uid == Transfer.getImpl(ILogin.class).getMyUid()) {
            myWerewolfUserInfo.setValueSafely(infos.get(0));
            firstLoginTime = infos.get(0).firstLoginTime;
            Transfer.getNotifier(IGameDataNotify.IFirstLoginTimeFetchCallback.class).onFirstLoginTimeFetch(firstLoginTime);
            // The game-list request needs firstLoginTime, which is known only from this point, so
            // the startup chain continues here.
            sendGetAllPkGameList();

            if (firstLoginTime >= 0) {
                updateNeedShowPkCode();
            }
        }
    }

    private void updateNeedShowPkCode() {
        // The prompt shows only during the first 24 hours after first login and only if no PK code
        // has been registered; e.g. firstLoginTime = now - 3600 makes registerOneDay true and
        // posts true unless the preference flag is set, while now - 90000 posts false, and a
        // firstLoginTime of 0 always posts false.
        long now = System.currentTimeMillis() / 1000;
        boolean registerOneDay = firstLoginTime > 0 && (now - firstLoginTime < 24 * 3600);

        if (!registerOneDay || SharedPreferenceHelper.getPreference(PkPref.class).getHasRegisterPKCode()) {
            needShowPkCode.postValueSafely(false);
        } else {
            needShowPkCode.postValueSafely(true);
        }
    }

    @Override
    public void sendGetAllPkGameList() {
        logger.info("sendGetAllPkGameList");
        // Skipped while firstLoginTime is still -1, so a call before onGameUserInfos sends
        // nothing.
        if (firstLoginTime >= 0) {
            metastoreDispatcher.sendPKMetaGetAllGameListReq(firstLoginTime);
        }
    }

    @Override
    public void onMorePkGameFetched(List<GameEntity> gameInfoItems) {
        logger.info("onMorePkGameFetched %d", gameInfoItems.size());
        // The raw list and the download-type map are cleared first, so each fetch replaces the
        // previous one rather than adding to it.
        clearPkGameLists();


        allPkGames.addAll(gameInfoItems);
        for (int i = 0; i < gameInfoItems.size(); i++) {
            GameEntity entity = gameInfoItems.get(i);
            // A game with gameType 3 maps to 1 and one with gameType 1 maps to 0; other types get
            // no entry, so getDownloadTypeMap().get(id) returns null for them.
            if (entity.gameType == 3 || entity.gameType == 4) {
                downloadTypeMap.put(entity.gameId, 1);
            } else if (entity.gameType == 1) {
                downloadTypeMap.put(entity.gameId, 0);
            }
        }
        List<GameEntity> gameInfoItemList = new ArrayList<>();
        gameInfoItemList.addAll(allPkGames);
        refreshGameList(gameInfoItemList);

        // IDownload is told the list is ready only when at least one game was fetched.
        if (allPkGames != null && allPkGames.size() > 0) {
            Transfer.getImpl(IDownload.class).onPKMetaGetAllGameListReady();
        }
    }

    @Override
    public List<GameEntity> getAllGameInfos() {
        return allPkGames;
    }

    @Override
    public Map<String, Integer> getDownloadTypeMap() {
        return downloadTypeMap;
    }

    public void refreshGameList(List<GameEntity> gameList) {
        // An empty list empties allGameList; a null list keeps its contents, which are still
        // re-sorted and re-posted.
        applyGameList(gameList);

        if (FP.isEmpty(gameList)) return;
    }

    private void applyGameList(List<GameEntity> list) {
        if (list != null) {
            allGameList.clear();
            allGameList.addAll(list);
        }
        sortGameList();

        // Observers receive the allGameList instance itself, not a copy.
        gameListLiveData.postValueSafely(allGameList);

        logger.info("sendPKGetAllGameListReq, size: %d", allGameList.size());
    }

    public boolean isTopGame(String gameId) {
        for (GameEntity entity : topGames) {
            if (FP.equal(entity.gameId, gameId)) {
                return true;
            }
        }
        return false;
    }

    public void sortGameList() {
        int pinnedCount = getPinnedCount();
        List<GameEntity> tmpGames = new ArrayList<>();
        tmpGames.addAll(allGameList);

        Collections.sort(tmpGames, new Comparator<GameEntity>() {
            @Override
            public int compare(GameEntity o1, GameEntity o2) {
                return 0;
            }
        });

        topGames.clear();
        for (int i = 0; i < tmpGames.size() && topGames.size() < 4; ++i) {
            GameEntity game = tmpGames.get(i);
        }

        // tmpGames is rebuilt from topGames, minus any top game already inside the pinned prefix
        // of allGameList.
        tmpGames.clear();
        tmpGames.addAll(topGames);
        for (int i = 0; i < pinnedCount && i < allGameList.size(); ++i) {
            GameEntity game = allGameList.get(i);
            if (isTopGame(game.gameId)) {
                removeGameById(tmpGames, game.gameId, 0);
            }
        }

        // Each remaining top game is removed from allGameList past the pinned prefix, and the
        // whole set is reinserted at index pinnedCount, so top games sit right after the pinned
        // ones without duplicates.
        for (int i = 0; i < tmpGames.size(); ++i) {
            GameEntity game = tmpGames.get(i);
            removeGameById(allGameList, game.gameId, pinnedCount);
        }

        allGameList.addAll(pinnedCount, tmpGames);
        classifyGamesByMode();
    }

    public int getPinnedCount() {
        return 0;
    }

    // Mode 1 goes to the PK list, 2 to the mode-2 list, 3 to the NVN list and 8 to the wild-war
    // list; a game of any other mode lands in none of them.
    private void classifyGamesByMode() {
        pkGameInfoItemList.clear();
        mode2GameInfoItemList.clear();
        nvnGameInfoItemList.clear();
        wildWarGameInfoItemList.clear();
        wildWarGameIds.clear();
        pkGameIds.clear();
        mode2GameIds.clear();
        nvnGameIds.clear();
        for (GameEntity game : allGameList) {
            if (game.gameMode == 1) {
                pkGameInfoItemList.add(game);
                if (game.gameId != null) pkGameIds.add(game.gameId);
            } else if (game.gameMode == 2) {
                mode2GameInfoItemList.add(game);
                if (game.gameId != null) mode2GameIds.add(game.gameId);
            } else if (game.gameMode == 3) {
                nvnGameInfoItemList.add(game);
                if (game.gameId != null) nvnGameIds.add(game.gameId);
            } else if (game.gameMode == 8) {
                wildWarGameInfoItemList.add(game);
                if (game.gameId != null) wildWarGameIds.add(game.gameId);
            }
        }
    }

    public boolean isSupportedGameMode(int mode) {
        // Modes 4, 5 and 6 are reported unsupported; every other value, including unknown ones,
        // counts as supported.
        if (mode == 4 || mode == 6 || mode == 5) {
            return false;
        }
        return true;
    }

    private void clearPkGameLists() {
        allPkGames.clear();
        downloadTypeMap.clear();
    }

    @Override
    public void onServerReady() {
        ILogin login = Transfer.getImpl(ILogin.class);
        // Nothing is requested until the service reports ready; this call then starts the chain of
        // profile request followed by game-list request.
        if (!login.isSvcReady()) {
            return;
        }

        sendGameUserInfos(Transfer.getImpl(ILogin.class).getMyUid());
    }

    @Override
    public void sendGetGradeReq(long uid) {
        // The reply is cast to PKInfoProto and its gradeRes is converted to GradeInfo, which goes
        // to GameGetGradeCallback listeners rather than being returned.
        XhPKInfoLannoVo.getInstance().requestGrade(uid, new ProtoReceiver() {
            @Override
            public void onProto(Object o) {
                XhPkInfo.PKInfoProto proto = (XhPkInfo.PKInfoProto) o;
                GradeInfo gradeInfo = GradeInfo.fromGradeRes(proto.gradeRes);
                Transfer.getNotifier(IGameDataCallbacks.GameGetGradeCallback.class).onGameGetGradeCallback(gradeInfo);
            }
        });
    }

    @Override
    public void onGameListsFetched(List<GameEntity> gameList) {
        // Inserts at the front of allPkGames only; allGameList and the LiveData change on the next
        // refresh, and the next onMorePkGameFetched clears these entries.
        getAllGameInfos().addAll(0, gameList);
    }

    @Override
    public void onRegisterWithPKCode(int errCode, String errorMsg, String bindCode) {
        // Codes 0 and 6003 both set the registered flag; every reply, whatever its code,
        // re-evaluates whether the prompt is shown.
        if (errCode == 0 || errCode == 6003) {
            SharedPreferenceHelper.getPreference(PkPref.class).setHasRegisterPKCode(true);
        }
        updateNeedShowPkCode();
    }

    @Override
    public boolean isMultiPeopleGame(String gameId) {
        GameEntity gameById = getGameInfoItemById(gameId);
        return gameById != null && gameById.isMultiPeopleGame();
    }

    @Override
    public void onGetVoiceRoomGames(@NotNull ArrayList<GameEntity> gameList) {
        // Keeps the caller's list reference, so later changes the caller makes to it are seen by
        // getVoiceRoomGameById.
        this.voiceRoomGames = gameList;
    }

    @Override
    public GameEntity getGameEntityByGameid(String gameId) {
        // The lookup order is allGameList, then same-screen games, then single games through the
        // IPKGameData implementation, then voice-room games; the first hit wins, and a complete
        // miss is logged at debug level and returns null.
        GameEntity entity = getGameInfoItemById(gameId);
        if (entity == null) {
            entity = Transfer.getImpl(ISameScreen.class).getSameScreenGameById(gameId);
            if (entity == null){
                entity = Transfer.getImpl(IPKGameData.class).getSingleGameById(gameId);
                if (entity == null){
                    entity = getVoiceRoomGameById(gameId);
                }

                if (entity == null) {
                    logger.debug("getGameEntity() GameEntity == null: gameId = [" + gameId + "]");
                }
            }
        }
        return entity;
    }

    private GameEntity getVoiceRoomGameById(String gameId) {
        // Returns the first voice-room game whose id equals gameId, or null when the list is empty
        // or has no match.
        if (!FP.isEmpty(voiceRoomGames)) {
            for (GameEntity entity : voiceRoomGames) {
                if (entity.gameId.equals(gameId)) {
                    return entity;
                }
            }
        }
        return null;
    }
}
