/*
 * Implements the same-screen game service as one stateful object registered with Transfer. A
 * fetched game list is cached with a "more games" entry at the end. Item clicks may queue a
 * download, then navigateGame opens the matching game page or, for that extra entry, a
 * recommendation dialog. Each round result string updates a score where the first side to reach 3
 * wins, so a match lasts at most five rounds. The match flags, score and round counter persist
 * until clearGameData resets them, while punishment items arrive asynchronously from remote
 * config.
 */
package com.duowan.makefriends.game.samescreen;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.provider.audio.IGameAudioService;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload;
import com.duowan.makefriends.common.provider.http.bossconfig.IBossConfig;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.game.dispather.MetastoreDispatcher;
import com.duowan.makefriends.game.samescreen.costomview.RecommendGameDialog;
import com.duowan.makefriends.game.samescreen.entity.SameScreenPunishData;
import com.duowan.makefriends.game.samescreen.entity.SingleGameResult;
import com.duowan.makefriends.game.samescreen.fragment.SameScreenGameFragment;
import com.duowan.makefriends.game.statics.PKGameStatics;
import com.silencedut.hub_annotation.HubInject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@HubInject(api = {ISameScreen.class})
public class SameScreenImpl implements ISameScreen {

    // Cached games plus the "more games" entry at the end; copy-on-write, so each loop here
    // iterates over a snapshot even if the list is refilled at the same time.
    private List<GameEntity> sameScreenGames = new CopyOnWriteArrayList<>();

    private boolean inGame;

    // first is true once the match is decided; second is true when winner 0 took the match. Both
    // stay false until a round brings either side to 3 wins.
    private Pair<Boolean, Boolean> result = new Pair<>(false, false);
    // first: rounds won by winner 0, second: rounds won by the other side
    private Pair<Integer, Integer> resultPair = new Pair<>(0, 0);

    // Starts as the "more games" id, so before any list arrives the last game points at that
    // entry.
    private String lastGameId = MORE_GAME;

    // Number of the round about to be played: starts at 1 and grows by one for each result string
    // received.
    private int roundCount = 1;
    private List<SameScreenPunishData.PunishItemData> punishData;

    @Override
    public void onCreate() {
        Transfer.subscribe(this);
    }

    @Override
    public void sendGetSameScreenGameReq() {
        SLog.info("SameScreenImpl", "sendGetGameByModeReq same screen");
        MetastoreDispatcher.getInstance().sendGetSameScreenGameList();
    }

    @Override
    public void onGetSameScreenGame(List<GameEntity> data) {
        SLog.info("SameScreenImpl", "onGetSameScreenGame data:%s", data);
        // The old list is dropped first, so a null or empty response leaves the cache empty, sends
        // no GameList callback and keeps the previous lastGameId.
        sameScreenGames.clear();
        if (data != null && data.size() > 0) {
            GameEntity gameEntity = new GameEntity();
            gameEntity.gameId = MORE_GAME;
            gameEntity.gameName = "更多游戏";

            sameScreenGames.addAll(data);
            // The extra entry goes last, so positions 0..n-1 match the received data and position
            // n is the "more games" item.
            sameScreenGames.add(gameEntity);

            // The first real game becomes the default last game for a newly received list.
            lastGameId = data.get(0).gameId;
            // This sets gameType 1 on the extra entry and on the received objects themselves,
            // because addAll stores the same references.
            for (GameEntity sameScreenGame : sameScreenGames) {
                sameScreenGame.gameType = 1;
            }

            // Listeners get the received list without the "more games" entry.
            Transfer.getDispatcher(SameScreenCallBack.GameList.class).onGameListsFetched(data);
        }

    }

    @Override
    public void parseSingleResult(String result) {
        SLog.info("SameScreenImpl", "parseSingleResult %s", result);
        PKGameStatics.report("end_game");
        try {
            // Advanced before parsing, so a string that fails to parse still counts as a played
            // round.
            roundCount++;
            SingleGameResult.ResultBean ls = JsonHelper.fromJson(result, SingleGameResult.class).result;
            // Only resulttype 0 changes the score; other types leave both pairs as they were but
            // still play a sound and fire onFinish.
            if (ls.resulttype == 0) {
                boolean win = ls.winner == 0;

                if (win) {
                    resultPair = new Pair<>(resultPair.first + 1, resultPair.second);
                } else {
                    resultPair = new Pair<>(resultPair.first, resultPair.second + 1);
                }

                // Example: at 2-2, winner 0 gives 3-2 and result (true, true); winner 1 gives 2-3
                // and result (true, false).
                this.result = new Pair<>(resultPair.first >= 3 || resultPair.second >= 3, resultPair.first == 3);
            }
            // A decided match plays the game-over sound, otherwise the select-game sound for the
            // next round.
            if (this.result.first) {
                Transfer.getImpl(IGameAudioService.class).play("samescreenGameOver");
            } else {
                Transfer.getImpl(IGameAudioService.class).play("samescreenSelectGame");
            }
            Transfer.getDispatcher(SameScreenCallBack.GameStatus.class).onFinish();
        } catch (Exception e) {
            // Parse or playback failures are only logged, and onFinish is not sent in that case.
            SLog.info("SameScreenImpl", "parseSingleResult error %s", e);
        }
    }

    @Override
    public Pair<Boolean, Boolean> getResultPair() {
        return result;
    }

    @Override
    public Pair<Integer, Integer> getScorePair() {
        return resultPair;
    }

    @Override
    public boolean isMoreGame(int pos) {
        // pos must lie within the cached list; get throws for any index outside it, including
        // every pos while the list is empty.
        return sameScreenGames.get(pos) != null && MORE_GAME.equals(sameScreenGames.get(pos).gameId);
    }

    @Override
    public void navigateGame(BaseSupportActivity currentActivity, String gameId) {
        // Recorded before branching, so picking "more games" also sets lastGameId to that entry's
        // id.
        setLastGameId(gameId);
        // Precondition: gameId is non-null, since this check runs outside the try block.
        if (gameId.equals(MORE_GAME)) {
            PKGameStatics.report("select_game_more_click");
            // A null entity makes the dialog show its game-list layout instead of one game's
            // details.
            RecommendGameDialog.showDialog(currentActivity, null);
            return;
        }

        try {
            // Each entry whose id matches launches its page; an id not in the cache does nothing.
            for (GameEntity sameScreenGame : sameScreenGames) {
                if (sameScreenGame.gameId.equals(gameId)) {
                    // The page launches only while the activity is resumed; otherwise the method
                    // logs and returns without navigating.
                    if (currentActivity != null && currentActivity.isResumed()) {
                        SameScreenGameFragment.launch(currentActivity, sameScreenGame.gameUrl, gameId);
                        Transfer.getImpl(IGameAudioService.class).play("samescreenSelectGame");

                    } else {
                        SLog.warn("RecommendGameDialog", "show RecommendGameDialog while current activity is null or not resumed");
                        return;
                    }
                }
            }
        } catch (Exception e) {
            SLog.error("SameScreenImpl", "navigateGame error %s", e);
        }
    }


    @Override
    public boolean inSameScreenGame() {
        return inGame;
    }

    @Override
    public void setInGameStatus(boolean b) {
        inGame = b;
    }

    @Override
    public List<GameEntity> getSameScreenData() {
        // Returns the live cached list, including the "more games" entry at the end.
        return sameScreenGames;
    }

    @Override
    public void onSameScreenGameItemClick(BaseSupportActivity currentActivity, String itemData) {
        SLog.debug("SameScreenImpl", "onSameScreenGameItemClick gameId: %s", itemData);
        PKGameStatics.report("select_game_click");
        // When a download is needed and there is no network, the click is dropped completely: no
        // GameClick callback and no navigation.
        if (Transfer.getImpl(IDownload.class).checkNeedToDownload(itemData)) {
            if (!NetworkUtils.isNetworkAvailable())
                return;
            SLog.info("SameScreenImpl", "onSameScreenGameItemClick start download");
            // With a network, the download is queued and navigation still goes ahead at once.
            Transfer.getImpl(IDownload.class).addToDownloadHandQueue(itemData);
        }
        Transfer.getDispatcher(SameScreenCallBack.GameClick.class).onGameClicked();
        navigateGame(currentActivity, itemData);
    }

    @Override
    public String getLastGame() {
        return lastGameId;
    }

    @Override
    public void setLastGameId(String gameId) {
        lastGameId = gameId;
    }

    @SuppressLint("CheckResult")
    @Override
    public void sendGetSameScreenPunishConfig(FragmentActivity fragmentActivity) {
        // The config arrives asynchronously. punishData keeps its current value until a response
        // with a non-null punish list replaces it, and errors are only logged.
        Transfer.getImpl(IBossConfig.class)
                .getConfig("sameScreenPunish", SameScreenPunishData.class)
                .subscribe(new SafeConsumer<SameScreenPunishData>() {
                    @Override
                    public void safeAccept(SameScreenPunishData sameScreenPunishData) throws Exception {
                        SLog.info("SameScreenImpl","sendGetSameScreenPunishConfig success");
                        if (sameScreenPunishData != null &&
                                sameScreenPunishData.punish != null) {
                            SLog.info("SameScreenImpl", "sendGetSameScreenPunishConfig success,data size:%d", sameScreenPunishData.punish.size());
                            punishData = sameScreenPunishData.punish;
                        }
                    }
                }, new SafeConsumer<Throwable>() {
                    @Override
                    public void safeAccept(Throwable throwable) throws Exception {
                        SLog.error("SameScreenImpl", "sendGetSameScreenPunishConfig fail, reason:%s", throwable);
                    }
                });
    }

    @Override
    public int getGameRound() {
        return roundCount;
    }

    @Override
    public List<SameScreenPunishData.PunishItemData> getPunishData() {
        return punishData;
    }

    @Nullable
    @Override
    public GameEntity getSameScreenGameById(String configId) {
        // Null or empty ids return null without scanning.
        if (FP.empty(configId)) {
            return null;
        }
        if (FP.empty(sameScreenGames)) {
            SLog.debug("SameScreenImpl", "same screen game data is null");
            return null;
        }

        // Null entries are skipped; the "$" id matches the "more games" entry itself.
        for (GameEntity sameScreenGame : sameScreenGames) {
            if (sameScreenGame == null) {
                continue;
            }
            if (configId.equals(sameScreenGame.gameId)) {
                return sameScreenGame;
            }
        }
        return null;
    }

    @Override
    public void clearGameData() {
        // Resets only the match state; the cached list, lastGameId, inGame and punishData are
        // kept.
        resultPair = new Pair<>(0, 0);
        result = new Pair<>(false, false);
        roundCount = 1;
    }
}
