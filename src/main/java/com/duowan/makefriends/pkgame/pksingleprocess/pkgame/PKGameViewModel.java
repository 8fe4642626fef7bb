/*
 * Turns pk game notifications into screen events and passes screen actions back to the game logic.
 * Each implemented callback computes its payload and posts it on its PKGameViewLiveData, while
 * methods such as startJoinGame, forceQuit and notifyGameVisible forward to IPKGameLogicApi.
 * onCreate loads the room template for the current game id, which isCustomRoom later reads. Own
 * and 1v1 opponent uids come from PKGamePresenter.instance, whereas getTargetUid, getRoomId and
 * the game id come from the logic API's game data provider.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.pkgame;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.game.IGameViewCallback;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotion;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig;
import com.duowan.makefriends.common.provider.game.match.IAutoMatch;
import com.duowan.makefriends.common.provider.gift.callback.IGiftCallback;
import com.duowan.makefriends.common.provider.gift.data.GiftInfo;
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift;
import com.duowan.makefriends.common.provider.home.IOrientation;
import com.duowan.makefriends.common.provider.login.callback.SvcCallback;
import com.duowan.makefriends.common.provider.taglog.IPKGameLogApi;
import com.duowan.makefriends.common.provider.toast.last3days.timer.callback.GamePlayStageCallback;
import com.duowan.makefriends.emotion.EmotionPluginCallback;
import com.duowan.makefriends.emotion.IEmotion;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.net.INetworkChangeCallback;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamelink.IGameVoice;
import com.duowan.makefriends.game.gamelogic.callback.IPKGameExceptionCallback;
import com.duowan.makefriends.game.gamelogic.callback.IPKGamePlayCallback;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKLivingModel;
import com.duowan.makefriends.pkgame.pksingleprocess.volume.PKGameLinkAndLinkAndVolumePresenter;
import com.duowan.makefriends.pkgame.volume.IPKVolumeCallbacks;
import com.duowan.makefriends.werewolf.user.data.MagicEmotion;
import com.silencedut.taskscheduler.TaskScheduler;

public class PKGameViewModel extends BaseViewModel implements IGiftCallback.SendGiftNotification,
                                                              SvcCallback, EmotionPluginCallback.WerewolfSendEmotionNotification, INetworkChangeCallback,
                                                              IPKGameExceptionCallback.IPKGameExceptionNotify, IPKGamePlayCallback.IPKGamePlayStageChangeNotify,
                                                              IPKCallback.IGamePreludeCallback, IPKCallback.IPKGameH5VersionInfoCallback,
                                                              IPKCallback.IPKGameJSLoadingCallback, IPKCallback.PKGameInfoArriveCallback,
                                                              PKLivingModel.OnLivingAttackedCallback, PKLivingModel.OnLivingGiftCallback ,
                                                              IPKVolumeCallbacks.VolumeViewTouchCallback {
    /**
     * Resolved once during class initialization, so the IPKGameLogApi implementation must be
     * obtainable before the first instance is built.
     */
    private static final String logTag = Transfer.getImpl(IPKGameLogApi.class).getLogTag("PKGameViewModel");
    private PKGameViewLiveData liveData = new PKGameViewLiveData();

    public PKGameViewLiveData getLiveData() {
        return liveData;
    }

    /**
     * Looked up once at construction, and most forwarding methods call through it; isGameInResult
     * and getGameDataId fetch the API again via Transfer.
     */
    private IPKGameLogicApi gameLogicApi = Transfer.getImpl(IPKGameLogicApi.class);

    /**
     * Stays at the default whenever loadRoomTemplate finds no game entity, which makes
     * isCustomRoom return false.
     */
    private GameEntity.EPKRoomTemplate roomTemplate = GameEntity.EPKRoomTemplate.PKMetaRoomTemplateDefault;

    @Override
    public void onCreate() {
        loadRoomTemplate();
        Transfer.getImpl(IGameVoice.class);
    }

    /**
     * Reads the game id from the data provider, finds its GameEntity and copies the entity's room
     * template; a missing entity is only logged.
     */
    private void loadRoomTemplate() {
        String gameId = gameLogicApi.getGameDataProvider().getGameId();
        GameEntity infoItem = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId);
        if (infoItem == null) {
            SLog.info(logTag, "initGameRoomTemplate infoItem is null");
            return;
        }
        SLog.info(logTag, "initGameRoomTemplate :%s", infoItem.roomTemplate);
        roomTemplate = infoItem.roomTemplate;
    }

    @Override
    public void onVolumeViewTouch() {
        if (getLiveData() != null) {
            // Posts null because the touch itself is the event, so observers get no payload.
            liveData.getVolumeTouch().postValueSafely(null);
        }

    }

    @Override
    public void onSendGift(long fromUid, long toUid, GiftInfo giftInfo, ReceiveGift receiveGift, int retCode) {
        if (getLiveData() != null) {
            // receiveGift must be non-null here, because computeAnimType reads its channel and
            // uids without a check.
            int animType = computeAnimType(giftInfo, receiveGift);
            liveData.getGiftEvent().postValueSafely(new Object[]{fromUid, toUid, giftInfo, receiveGift, animType});
        }
    }


    /**
     * Builds a GameAnimType mask only for usedChannel 44 or 45 with a non-null giftInfo; anything
     * else yields 0. Example: on channel 45 the local user receives propsId 250032, giving
     * TO_MY|MO_ANIM = 0x04|0x08 = 0x0C. If the same user also sent it, FROM_MY adds 0x02, for
     * 0x0E. A received gift with another propsId sets no TO_MY bit.
     */
    private int computeAnimType(GiftInfo giftInfo, ReceiveGift receiveGift) {
        int animType = 0;
        if (receiveGift.usedChannel == 45 || receiveGift.usedChannel == 44) {
            if (receiveGift.toUid == PKGamePresenter.instance.getMyUid() && giftInfo != null) {
                if (giftInfo.propsId == 250032) {
                    animType |= GameAnimType.combineAnims(GameAnimType.TO_MY, GameAnimType.MO_ANIM);
                } else if (giftInfo.propsId == 250033) {
                    animType |= GameAnimType.combineAnims(GameAnimType.TO_MY, GameAnimType.DOU_ANIM);
                }
            }

            if (receiveGift.fromUid == PKGamePresenter.instance.getMyUid() && giftInfo != null) {
                // With no extra targets, combineAnims returns FROM_MY's flag alone, 0x02.
                animType |= GameAnimType.combineAnims(GameAnimType.FROM_MY);
            }
        }
        return animType;
    }

    @Override
    public void onPKGameH5VersionInfo() {
    }

    @Override
    public void onPKGameInfoArrive() {
        Log.d("PKGameCallbackPresenter", "onPKGameInfoArrive");
        if (getLiveData() != null) {
            long myUid = getMyUid();
            long opponentUid = getOpponentUid();
            // Array order is own uid, then opponent uid; the callback itself carries no values.
            liveData.getPlayerUids().postValueSafely(new Long[]{myUid, opponentUid});
        }
    }

    /**
     * Uses PKGamePresenter's 1v1 target, a separate source from getTargetUid, which reads the game
     * data provider.
     */
    private long getOpponentUid() {
        return PKGamePresenter.instance.get1V1TargetUid();
    }

    private long getMyUid() {
        return PKGamePresenter.instance.getMyUid();
    }
    @Override
    public void onLivingGiftCallback(long senderUid) {
        if (getLiveData() != null) {
            liveData.getLivingGiftUid().postValueSafely(senderUid);
        }
    }
    @Override
    public void onLivingAttacked() {
        if (getLiveData() != null) {
            liveData.getLivingAttacked().postValueSafely(null);
        }
    }

    public void startGameLoadTimer(){
        gameLogicApi.startGameLoadTimer();
    }

    public void startJoinGame() {
        gameLogicApi.startJoinGame();
    }


    @Override
    public void onWerewolfSendEmotionNotification(RoomEmotion emotion) {
        if (getLiveData() != null) {
            // The emotion's roomId is passed as the key for the pk emotion config lookup.
            RoomEmotionConfig config = getEmotionConfig(emotion.roomId);
            // True only when the local user sent the emotion, compared against PKGamePresenter's
            // own uid.
            boolean isLastFightState = emotion.senderUid == getMyUid();
            liveData.getEmotionEvent().postValueSafely(new Object[]{emotion, config, isLastFightState});
        }
    }

    private RoomEmotionConfig getEmotionConfig(long gameInfoType) {
        IEmotion emotion = Transfer.getImpl(IEmotion.class);
        return emotion.getPkEmotionConfig(gameInfoType);
    }

    @Override
    public void onPKGameExceptionNotify(int exitType) {
        SLog.info(logTag, "onPKGameExceptionNotify exitType: %d", exitType);

        switch (exitType) {
            case 6:// 加载游戏超时
                ToastUtil.show(R.string.game_load_timeout_tip);
                break;
            case 7:// 结算超时
                ToastUtil.show(R.string.game_result_timeout_tip);
                break;
            case 14:
                ToastUtil.show(R.string.game_other_join_timeout);
                break;
            case 9:
                ToastUtil.show(R.string.game_result_timeout_tip);
                break;

        }

        liveData.getExitType().postValueSafely(exitType);
    }

    @Override
    public void onPreludeEnd() {
        if (getLiveData() != null) {
            liveData.getPreludeEnd().postValueSafely(null);
        }
    }

    @Override
    public void onPKGamePlayStageChangeNotify(int oldStage, int newStage) {
        if (newStage == 10) {
            liveData.getExitType().postValueSafely(1);
        }

        if (newStage == 7) {
            Transfer.getDispatcher(GamePlayStageCallback.class).onGameStart();
        } else if (newStage == 10 || newStage == 9) {
            Transfer.getDispatcher(GamePlayStageCallback.class).onGameFinished();
        }

    }

    /**
     * Clears the logic layer's game stage when the screen leaves; unlike forceQuit, it does not
     * call forceQuiteGame.
     */
    public void onGameUIQuit(){
        SLog.info(logTag, "[onGameUIQuit]");
        gameLogicApi.clearGameStage();
    }

    public void forceQuit() {
        // The quit result is updated before the forced quit is issued.
        gameLogicApi.updateIMPKResultForQuit();
        gameLogicApi.forceQuiteGame();
    }

    public void initPKVolume(String gameDataId) {
        if (!FP.isEqual(gameDataId, "-1024")) {
            TaskScheduler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        // Runs for every gameDataId, including the "-1024" value checked above.
        PKGameLinkAndLinkAndVolumePresenter.instance.initVolume();
    }

    public void checkPendingMatch(IFragmentSupport fragmentSupport) {
        // Deferred to the main handler, so the pending-match check runs on the main thread after
        // the current task; fragmentSupport is captured for that later run.
        TaskScheduler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                Transfer.getImpl(IAutoMatch.class).checkPendingMatchGame(fragmentSupport);
            }
        });
    }

    public boolean isGameInResult(){
        // Stage 10 is the same value that makes onPKGamePlayStageChangeNotify post exit type 1 and
        // dispatch onGameFinished.
        return Transfer.getImpl(IPKGameLogicApi.class).getGameDataProvider().getPlayStage() == 10;
    }

    public MagicEmotion getMagicEmotion(long emotionId) {
        return Transfer.getImpl(IEmotion.class).getMagicEmotionById(emotionId);
    }

    public long getGameDataId() {
        return Transfer.getImpl(IPKGameLogicApi.class).getGameDataProvider().getPkId();
    }

    public String getBackgroundImgUrl(String gameId) {
        // Returns null for a null or empty gameId, or when no GameEntity matches it.
        if (!TextUtils.isEmpty(gameId)) {
            GameEntity infoItem = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId);
            if (infoItem != null) {
                return infoItem.backgroundImgUrl;
            }
        }
        return null;
    }

    /**
     * The opponent of the current pk game (the game data provider's target uid).
     */
    public long getTargetUid() {
        return gameLogicApi.getGameDataProvider().getTargetUid();
    }

    public String getRoomId() {
        return gameLogicApi.getGameDataProvider().getRoomId();
    }

    public boolean isCustomRoom() {
        // True only after loadRoomTemplate found an entity whose template is
        // PKMetaRoomTemplateCustom.
        return roomTemplate == GameEntity.EPKRoomTemplate.PKMetaRoomTemplateCustom;
    }

    @Override
    public void onNetworkStateChange(final boolean connect) {
        SLog.info(logTag, "[onNetworkStateChange] connect: %b", connect);
        // The flag is forwarded unchanged, and the logic API decides how to react to a connect or
        // disconnect.
        gameLogicApi.onNetworkChange(connect);
    }

    @Override
    public void onSvcReady() {
        SLog.info(logTag, "[onSvcReady]");
        gameLogicApi.checkGameInfoAfterReconnect();
    }

    /**
     * Built on the first getGameRect call and reused afterward, so it keeps the orientation and
     * screen size seen at that moment.
     */
    private Rect gameBounds;

    public void notifyGameVisible() {
        SLog.info(logTag, "onGameVisible");

        // The stage change to 5 is requested before the visibility dispatch, so onGameViewVisible
        // listeners run after the logic API has been asked to change stage.
        gameLogicApi.changeGamePlayStage(5);
        Transfer.getDispatcher(IGameViewCallback.IGameViewVisibleCallback.class).onGameViewVisible();
    }

    public Rect getGameRect() {
        // Insets 60dp at both top and bottom, and in landscape games the screen height and width
        // swap roles. Example: on a portrait 1080x1920 px screen where dipToPx(60f) returns 180,
        // the rect is left 0, top 180, right 1080, bottom 1740.
        if (gameBounds == null) {
            gameBounds = new Rect();
            gameBounds.left = 0;
            gameBounds.top = DimensionUtil.dipToPx(60f);
            gameBounds.right = Transfer.getImpl(IOrientation.class).isLandScapeGame() ? DimensionUtil.getScreenHeight(AppContext.instance.getApplicationContext()) : DimensionUtil.getScreenWidth(AppContext.instance.getApplicationContext());
            gameBounds.bottom = (Transfer.getImpl(IOrientation.class).isLandScapeGame() ? DimensionUtil.getScreenWidth(
                    AppContext.instance.getApplicationContext()) : DimensionUtil.getScreenHeight(AppContext.instance.getApplicationContext())) - DimensionUtil.dipToPx(60f);
        }
        return gameBounds;
    }

    @Override
    public void onPKLoading(String extent) {
        // Uses setValueSafely, unlike the postValueSafely calls used for every other event here.
        liveData.getLoading().setValueSafely(extent);
    }

    public String getGameDataString() {
        // Returns the string game id, the same key loadRoomTemplate uses, not the numeric pk id
        // from getGameDataId.
        return gameLogicApi.getGameDataProvider().getGameId();
    }
}
