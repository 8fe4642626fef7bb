/*
 * Holds the state of a same-screen match and the game list shown to the player. The list arrives
 * in the sendGetGameByModeReq callback after sendGetSameScreenGameReq and gets a MORE_GAME entry
 * appended. Clicks go through onSameScreenGameItemClick, which cancels a download, queues one, or
 * launches the game via navigateGame. Each round's JSON result updates the score pair, the round
 * counter and the result pair, then notifies GameStatus observers; clearGameData resets those
 * three for a new match. The punishment config is fetched on its own request, and its icons are
 * loaded ahead of use.
 */
package com.duowan.makefriends.pkgame.samescreen;

import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.util.DisplayMetrics;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.config.AppConfigManager;
import com.duowan.makefriends.pkgame.PKGameAudioManager;
import com.duowan.makefriends.pkgame.pkmetastone.IPKMetaStoneCallback;
import com.duowan.makefriends.pkgame.pkmetastone.PKMetaStoneModel;
import com.duowan.makefriends.pkgame.samescreen.costomview.RecommendGameDialog;
import com.duowan.makefriends.pkgame.samescreen.entity.SameScreenPunishData;
import com.duowan.makefriends.pkgame.samescreen.entity.SingleGameResult;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.scheduler.exception.ErrorBundle;
import com.duowan.makefriends.vl.VLActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageNonViewAware;
import com.silencedut.hub_annotation.HubInject;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.PkMetaStoreTransmit;
import nativemap.java.Types;
import nativemap.java.callback.PkMetaStoreTransmitCallback;

@HubInject(api = {ISameScreen.class})
public class SameScreenImpl implements ISameScreen, PkMetaStoreTransmitCallback.SendGetGameByModeReqCallback {

    private static final String TAG = "SameScreenImpl";
    // Rounds won as (first player, second player), counted from result.winner.
    private Pair<Integer, Integer> mScorePair;
    // Holds (match finished, first player won the match).
    private Pair<Boolean, Boolean> mWinPair;
    private boolean mInGame;
    // Starts at 1 and is incremented for every parsed result, so it reads as the number of the
    // next round.
    private int mGameRound = 1;
    // Holds the server list plus a trailing MORE_GAME entry; it is cleared on every list response.
    private List<Types.SMetaGameInfo> mUISameScreenGameData = new ArrayList<>();
    // Stays the MORE_GAME id until a list arrives or a game is chosen.
    private String mLastGameId = MORE_GAME;
    private List<SameScreenPunishData.PunishItemData> mPunishData;

    @Override
    public void onCreate() {
        NotificationCenter.INSTANCE.addObserver(this);
        mScorePair = new Pair<>(0, 0);
        mWinPair = new Pair<>(false, false);
    }

    @Override
    public void sendGetSameScreenGameReq() {
        LogFacade.info(TAG, "sendGetGameByModeReq same screen");
        // Requests the games for mode 5; the reply arrives in sendGetGameByModeReq below.
        PkMetaStoreTransmit.sendGetGameByModeReq(5, this);
    }

    @Override
    public void parseSingleResult(String resultJson) {
        LogFacade.info(TAG, "parseSingleResult %s", resultJson);
        PKStaticsHelper.reportSameScreenEvent("end_game").report();

        try {
            // The counter advances before parsing, so a malformed result still counts as a round.
            mGameRound++;
            SingleGameResult singleGameResult = JsonHelper.fromJson(resultJson, SingleGameResult.class);
            SingleGameResult.ResultBean result = singleGameResult.result;

            // Only resulttype 0 changes the score. Other types leave both pairs as they were, so
            // the sound below reflects the earlier state.
            if (result.resulttype == 0) {
                boolean isWin = false;
                // A winner of 0 gives the point to the first player; any other value gives it to
                // the second.
                if (result.winner == 0) {
                    isWin = true;
                }
                if (isWin) {
                    mScorePair = new Pair<>(mScorePair.first + 1, mScorePair.second);
                } else {
                    mScorePair = new Pair<>(mScorePair.first, mScorePair.second + 1);
                }

                // First to 3 wins the match. For example, from (2,1) a win by player 0 gives (3,1)
                // and a result pair of (true, true), while a win by the other player gives (2,2)
                // and (false, false).
                boolean isFinished = mScorePair.first >= 3 || mScorePair.second >= 3;
                mWinPair = new Pair<>(isFinished, mScorePair.first == 3 ? true : false);
            }

            if (mWinPair.first) {
                PKGameAudioManager.getInstance().play("samescreenGameOver");
            } else {
                PKGameAudioManager.getInstance().play("samescreenRoundOver");
            }
            // SameScreenGameActivity closes itself on this call, even when the match is not
            // finished.
            NotificationCenter.INSTANCE.getObserver(SameScreenCallBack.GameStatus.class).onFinish();
        } catch (Exception error) {
            LogFacade.info(TAG, "parseSingleResult error %s", error);
        }
    }

    @Override
    public Pair<Boolean, Boolean> getResultPair() {
        return mWinPair;
    }

    @Override
    public Pair<Integer, Integer> getScorePair() {
        return mScorePair;
    }

    @Override
    public boolean isMoreGame(int position) {
        // Throws for a position outside the list; it is true only for the appended MORE_GAME
        // entry.
        return mUISameScreenGameData.get(position) != null && MORE_GAME.equals(mUISameScreenGameData.get(position).gameId);
    }

    @Override
    public void navigateGame(String gameId) {
        // Recorded before any check, so the last game changes even when nothing is launched.
        setLastGameId(gameId);
        if (gameId.equals(MORE_GAME)) {
            PKStaticsHelper.reportSameScreenEvent("select_game_more_click").report();
            // The MORE_GAME id opens the recommendation dialog instead of a game.
            RecommendGameDialog.showDialog(null);
        } else {
            try {
                // Launches only if the id is in the current list and the foreground activity is
                // resumed; otherwise it returns without starting anything.
                for (Types.SMetaGameInfo gameInfo : mUISameScreenGameData) {
                    if (gameInfo.gameId.equals(gameId)) {
                        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
                        if (activity == null || activity.getActivityState() != VLActivity.ActivityState.ActivityResumed) {
                            LogFacade.error("RecommendGameDialog", "show RecommendGameDialog while current activity is null or not resumed");
                            return;
                        }
                        PKGameAudioManager.getInstance().play("samescreenSelectGame");
                        SameScreenGameActivity.navigateFrom(activity, gameId);
                    }
                }
            } catch (Exception e) {
                LogFacade.exception(TAG, "navigateGame error %s", e);
            }
        }
    }

    @Override
    public boolean inSameScreenGame() {
        return mInGame;
    }

    @Override
    public void setInGameStatus(boolean inGame) {
        mInGame = inGame;
    }

    @Override
    public List<Types.SMetaGameInfo> getSameScreenData() {
        return mUISameScreenGameData;
    }

    @Override
    public boolean onSameScreenGameItemClick(String gameId) {
        // Returns false only when the click cancelled a running download of this same game.
        boolean isGameClick = false;
        LogFacade.debug(TAG, "onSameScreenGameItemClick gameId: %s", gameId);
        PKStaticsHelper.reportSameScreenEvent("select_game_click").report();
        String gameIdTemp = PKMetaStoneModel.getInstance().getDownloadingGameId();
        if (!StringUtils.isNullOrEmpty(gameIdTemp) && gameIdTemp.equals(gameId)) {
            LogFacade.debug(TAG, "onSameScreenGameItemClick cancel download");
            PKMetaStoneModel.getInstance().cancelHandDownloadTask(gameId);
            NotificationCenter.INSTANCE.getObserver(IPKMetaStoneCallback.DownloadFileCancelCallback.class).onDownloadCnacel(gameId);
        } else {
            // A game that still needs downloading is queued; otherwise GameClick observers are
            // told and the game is launched.
            boolean isNeedToDownload = PKMetaStoneModel.getInstance().checkNeedToDownload(gameId);
            if (isNeedToDownload) {
                LogFacade.debug(TAG, "onSameScreenGameItemClick start download");
                PKMetaStoneModel.getInstance().addToDownloadHandQueue(gameId, "");
                isGameClick = true;
            } else {
                NotificationCenter.INSTANCE.getObserver(SameScreenCallBack.GameClick.class).onGameClicked();
                navigateGame(gameId);
                isGameClick = true;
            }
        }

        return isGameClick;
    }

    @Override
    public String getLastGame() {
        return mLastGameId;
    }

    @Override
    public void setLastGameId(String lastGameId) {
        mLastGameId = lastGameId;
    }

    @Override
    public void sendGetSameScreenPunishConfig() {
        // A reply without a punish list leaves mPunishData unchanged, possibly null.
        AppConfigManager.queryAndSaveCache("sameScreenPunish", new TaskCallback.Callback<SameScreenPunishData>() {
            @Override
            public void onSuccess(SameScreenPunishData data) {
                LogFacade.info(TAG, "sendGetSameScreenPunishConfig success");
                if (data != null && data.punish != null) {
                    LogFacade.debug(TAG, "sendGetSameScreenPunishConfig info: %s", LogUtil.jsonForDebug(data));
                    LogFacade.info(TAG, "sendGetSameScreenPunishConfig success,data size:%d", data.punish.size());
                    mPunishData = data.punish;
                    preparePunishIcon();
                }
            }

            @Override
            public void onError(ErrorBundle error) {
                LogFacade.exception(TAG, "sendGetSameScreenPunishConfig fail, reason:%s", error.getException(), error.getErrorMessage());
            }
        });
    }

    @Override
    public int getGameRound() {
        return mGameRound;
    }

    @Override
    public List<SameScreenPunishData.PunishItemData> getPunishData() {
        return mPunishData;
    }

    @Override
    public void sendGetGameByModeReq(Types.TRoomResultType result, List<Types.SMetaGameInfo> data) {
        LogFacade.info(TAG, "sendGetGameByModeReq result:%s,data:%s", result, JsonHelper.toJson(data));
        // Cleared first, so a null or empty reply leaves the list empty and sends no GameList
        // notification.
        mUISameScreenGameData.clear();
        if (data != null && data.size() > 0) {

            // For example, data [A, B] gives the list [A, B, MORE_GAME] and sets the last game to
            // A.
            Types.SMetaGameInfo gameInfo = new Types.SMetaGameInfo();
            gameInfo.gameId = MORE_GAME;
            gameInfo.gameName = "更多游戏";
            mUISameScreenGameData.addAll(data);
            mUISameScreenGameData.add(gameInfo);
            mLastGameId = data.get(0).gameId;
            // gameType 1 is set on every entry, the MORE_GAME one included.
            for (Types.SMetaGameInfo games : mUISameScreenGameData) {
                games.gameType = 1;
            }
            // Observers receive the server list without the MORE_GAME entry.
            NotificationCenter.INSTANCE.getObserver(SameScreenCallBack.GameList.class).onGameListsFetched(data);
        }
    }

    @Nullable
    @Override
    public Types.SMetaGameInfo getSameScreenGameById(String gameId) {
        // A null or empty id gives null. Otherwise a linear search runs over the UI list, so
        // MORE_GAME finds its own entry.
        if (StringUtils.isNullOrEmpty(gameId)) {
            return null;
        }

        if (!FP.empty(mUISameScreenGameData)) {
            for (Types.SMetaGameInfo game : mUISameScreenGameData) {
                if (game != null && gameId.equals(game.gameId)) {
                    return game;
                }
            }
        } else {
            LogFacade.debug(TAG, "same screen game data is null");
        }
        return null;
    }

    // True when the id is in the current list, MORE_GAME included once a list has arrived.
    public boolean isSameScreenGame(String gameId) {
        return getSameScreenGameById(gameId) != null;
    }

    private void preparePunishIcon() {
        if (mPunishData != null) {
            for (SameScreenPunishData.PunishItemData item : mPunishData) {
                DisplayMetrics dm = MakeFriendsApplication.getApplication().getResources().getDisplayMetrics();
                // Each icon is requested at full screen size with crop scaling and no target view,
                // so it is only loaded, not shown.
                ImageNonViewAware imageAware = new ImageNonViewAware(new ImageSize(dm.widthPixels, dm.heightPixels), ViewScaleType.CROP);
                ImageLoader.getInstance().displayImage(item.iconUrl, imageAware, Image.getPhotoDisImgOpt());
                LogFacade.debug(TAG, "preparePunishIcon");
            }
        }
    }

    @Override
    public void clearGameData() {
        // Resets the score, the result and the round for a new match; the game list, last game id
        // and punish data are kept.
        mScorePair = new Pair<>(0, 0);
        mWinPair = new Pair<>(false, false);
        mGameRound = 1;
    }
}
