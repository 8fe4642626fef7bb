/*
 * Coordinates one PK game session around a single PKGameDataProvider, which holds the match stage
 * (phase), play stage (matchStatus), JS stage (round), result data and per-round flags. onCreate
 * builds the match, play, IM PK and exception sub-logics and passes each one this object. Most
 * public calls are forwarded to one of those sub-logics. The three stage-change entry points share
 * one pattern: capture the old value, store the new one, run side effects for particular values,
 * then dispatch a change notification. Each returns early while the provider reports
 * isStageReset(). clearGame swaps in a new provider and runs before a new session is populated and
 * after login.
 */
package com.duowan.makefriends.game.gamelogic.provider;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.game.gamelogic.IGameFlowDownloadControlApi;
import com.duowan.makefriends.common.provider.game.gamelogic.callback.IGameStageCallback;
import com.duowan.makefriends.common.provider.game.gamelogic.data.PGameIMJoinInfo;
import com.duowan.makefriends.common.provider.game.gamepath.GamePathNode;
import com.duowan.makefriends.common.provider.game.gamepath.IGamePathApi;
import com.duowan.makefriends.common.provider.game.match.IAutoMatch;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.pistachio.api.IPTask;
import com.duowan.makefriends.common.provider.taglog.IPKGameLogApi;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamecore.api.IGameExceptionProtoDelegate;
import com.duowan.makefriends.game.gamecore.api.IGamePlayProtoDelegate;
import com.duowan.makefriends.game.gamegrade.IGameRank;
import com.duowan.makefriends.game.gamegrade.callback.IRequestRankCallback;
import com.duowan.makefriends.game.gamelogic.callback.IPKGameMatchCallback;
import com.duowan.makefriends.game.gamelogic.callback.IPKGamePlayCallback;
import com.duowan.makefriends.game.gamelogic.data.PKGameStage;
import com.duowan.makefriends.game.gamelogic.logic.IPKGameExceptionLogic;
import com.duowan.makefriends.game.gamelogic.logic.IPKGameExceptionProcessorLogic;
import com.duowan.makefriends.game.gamelogic.logic.IPKGameIMPKLogic;
import com.duowan.makefriends.game.gamelogic.logic.IPKGameIMPKProtoDelegate;
import com.duowan.makefriends.game.gamelogic.logic.IPKGameMatchLogic;
import com.duowan.makefriends.game.gamelogic.logic.IPKGameMatchProtoDelegate;
import com.duowan.makefriends.game.gamelogic.logic.IPKGamePlayLogic;
import com.duowan.makefriends.game.gamelogic.protodata.PGameFinishNotify;
import com.duowan.makefriends.game.gamelogic.protodata.PGamePlayerInfo;
import com.duowan.makefriends.game.gamelogic.protodata.PGameResultInfo;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.duowan.makefriends.game.gameresult.api.IPKGameResultApi;
import com.duowan.makefriends.game.impk.PKGameTransitionDialog;
import com.duowan.makefriends.game.samescreen.ISameScreen;
import com.duowan.makefriends.game.statics.PKGameStatics;
import com.duowan.makefriends.sdkp.login.LoginApiCallback;
import com.duowan.makefriends.sdkp.login.domain.LoginEvent;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Besides the logic API, this class handles the win-point and grade-summary notifications for the
 * current PK, exception-driven quits through the exception processor interface, and login success.
 */
@HubInject(api = IPKGameLogicApi.class)
public class PKGameLogicApiImpl implements IRequestRankCallback.IGradeSummaryNotify,
        IRequestRankCallback.IWinPointChangeNotify,
        IPKGameExceptionProcessorLogic, IPKGameLogicApi, LoginApiCallback.LoginSuccess {
    /**
     * Resolved once, when the class is initialised, through the IPKGameLogApi implementation, so
     * that implementation must be obtainable at that point.
     */
    private static final String logTag = Transfer.getImpl(IPKGameLogApi.class).getLogTag("PKGameLogicApiImpl");

    /**
     * Each logic/proto-delegate pair below is one object seen through two interfaces, and all of
     * them are assigned in onCreate. Until onCreate runs, the forwarding methods would dereference
     * null.
     */
    private IPKGameMatchLogic matchLogic;
    private IPKGameMatchProtoDelegate matchProtoDelegate;

    private IPKGamePlayLogic playLogic;
    private IGamePlayProtoDelegate playProtoDelegate;

    private IPKGameIMPKLogic imPKLogic;
    private IPKGameIMPKProtoDelegate imPKProtoDelegate;

    /**
     * Starts null and is created lazily by getGameDataProvider or replaced by clearGame. Code that
     * keeps an old reference across clearGame sees a discarded provider.
     */
    private PKGameDataProvider gameDataProvider;
    private IGameRank gameRank;
    private IPKGameExceptionLogic exceptionLogic;
    private IGameExceptionProtoDelegate exceptionProtoDelegate;

    /**
     * Goes through Transfer rather than this instance, so static callers get the provider of
     * whichever IPKGameLogicApi implementation is registered.
     */
    public static PKGameDataProvider getSharedGameDataProvider() {
        return Transfer.getImpl(IPKGameLogicApi.class).getGameDataProvider();
    }

    @Override
    public void onCreate() {
        Transfer.subscribe(this);
        // Each sub-logic is constructed with this coordinator, so it can reach the shared provider
        // and the stage-change methods.
        PKGameMatchApiImpl matchApi = new PKGameMatchApiImpl(this);
        matchLogic = matchApi;
        matchProtoDelegate = matchApi;
        PKGamePlayApiImpl playApi = new PKGamePlayApiImpl(this);
        playLogic = playApi;
        playProtoDelegate = playApi;
        PKGameIMPKApiImpl imPKApi = new PKGameIMPKApiImpl(this);
        imPKLogic = imPKApi;
        imPKProtoDelegate = imPKApi;
        gameRank = Transfer.getImpl(IGameRank.class);
        // Both constructor arguments are this object, which implements both IPKGameLogicApi and
        // IPKGameExceptionProcessorLogic.
        PKGameExceptionApiImpl exceptionApi = new PKGameExceptionApiImpl(this, this);
        exceptionLogic = exceptionApi;
        exceptionProtoDelegate = exceptionApi;

        PKGameStatics.getInstance().init();
    }

    @Override
    public IPKGameMatchProtoDelegate getMatchProtoDelegate() {
        return matchProtoDelegate;
    }

    @Override
    public IGamePlayProtoDelegate getPlayProtoDelegate() {
        return playProtoDelegate;
    }

    @Override
    public IPKGameIMPKProtoDelegate getIMPKProtoDelegate() {
        return imPKProtoDelegate;
    }

    @Override
    public IGameExceptionProtoDelegate getExceptionProtoDelegate() {
        return exceptionProtoDelegate;
    }

    @Override
    public void sendIMPK(String gameId, long uid, int mode) {
        imPKLogic.sendIMPK(gameId, uid, mode);
    }

    @Override
    public void answerIMPK(String sessionKey, long opponentUid, boolean isAgree, boolean isOpponentGoodFriend) {
        imPKLogic.answerIMPK(sessionKey, opponentUid, isAgree, isOpponentGoodFriend);
    }

    @Override
    public void cancelIMPK(String sessionKey, long opponentId) {
        imPKLogic.cancelIMPK(sessionKey, opponentId);
    }

    @Override
    public long startGameMatch(String gameId, int uiGameType, int from) {
        SLog.i(logTag, "[startGameMatch] gameId: %s, matchGameMode: %d, gameFromType: %d", gameId, uiGameType, from);
        return matchLogic.startGameMatch(gameId, uiGameType, from);
    }

    @Override
    public void stopMatch(long matchReqId) {
        matchLogic.stopGameMatch(matchReqId);
    }

    @Override
    public void forceQuiteGame() {
        SLog.i(logTag, "[forceQuiteGame]");
        playLogic.quitGame();
    }

    @Override
    public void joinAudioChannel(long sid, long subSid, boolean isJoinSide) {
        playLogic.joinAudioChannel(sid, subSid, isJoinSide);
    }

    @Override
    public void quitLinkMic() {
        // getGameDataProvider never returns null; it creates an empty provider if needed, so this
        // reads that provider's default status.
        int curPlayStage = getGameDataProvider().getMatchStatus();
        boolean canQuit = PKGameStage.isIdleOrEnded(curPlayStage);

        SLog.i(logTag, "[quitLinkMic] playStage: %d, canQuit: %b", curPlayStage, canQuit);

        // Outside the idle or ended play stages the request is only logged, so the mic link stays
        // up during an active game.
        if (canQuit) {
            playLogic.quitGameInner();
        }
    }

    @Override
    public void openMic() {
        playLogic.openAudioMic();
    }

    @Override
    public void closeMic() {
        playLogic.closeAudioMic();
    }

    @Override
    public void updateIMPKResultForQuit() {
        imPKLogic.updateIMPKResultForQuit();
    }

    @Override
    public void getGameExtraInfo(String sessionKey, String token) {
        playLogic.getGameExtraInfo(sessionKey, token);
    }

    @Override
    public void startGameLoadTimer() {
        // The load timeout comes from the current provider, so the join data should be set before
        // the timer starts.
        exceptionLogic.startGameLoadTimer(getGameDataProvider().getJoinTimeoutMillis());
    }

    @Override
    public void startJoinGame() {
        // Reads the field directly instead of calling getGameDataProvider, so a missing provider
        // makes this a logged no-op and does not create an empty provider to join with.
        if (gameDataProvider != null) {
            playLogic.joinChannel(gameDataProvider.getJoinResourceUid(), gameDataProvider.getJoinResourceToken());
        } else {
            SLog.e(logTag, "[startJoinGame] null provider");
        }
    }

    /**
     * Returns true only when the game id is known and PKGameStage.isStageInactive accepts the
     * current match and play stages. Each refusal also shows a toast, so calling this as a plain
     * check still produces UI.
     */
    @Override
    public boolean canJoinGameFromIM(String gameId) {
        SLog.i(logTag, "[canJoinGameFromIM] gameId: %s", gameId);

        boolean isCanJoin = false;

        GameEntity gameEntity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId);
        if (gameEntity != null) {
            int matchStage = getGameDataProvider().getPhase();
            int playStage = getGameDataProvider().getMatchStatus();

            SLog.i(logTag, "[canJoinGameFromIM] matchStage: %d, playStage: %d", matchStage, playStage);

            if (PKGameStage.isStageInactive(matchStage, playStage)) {
                isCanJoin = true;
            } else {
                SLog.e(logTag, "[canJoinGameFromIM] wrong stage");
                ToastUtil.showCenteredToast("游戏中，请稍后再试");
            }
        } else {
            SLog.e(logTag, "[canJoinGameFromIM] null game for id: %s", gameId);
            ToastUtil.showCenteredResToast(R.string.game_not_found_tip);
        }

        return isCanJoin;
    }

    @Override
    public boolean joinGameFromIM(IFragmentSupport fragmentSupport, PGameIMJoinInfo joinInfo, boolean showTransitionPage) {
        SLog.i(logTag, "[joinGameFromIM], support: %s, joinInfo", fragmentSupport, joinInfo);

        boolean isJoinSuccess = false;

        // The join info is deactivated before any other check. One PGameIMJoinInfo can therefore
        // trigger at most one attempt, even if that attempt is refused because of the stage.
        if (joinInfo != null && joinInfo.isActive()) {
            joinInfo.deactivate();
            if (fragmentSupport != null && canJoinGameFromIM(joinInfo.gameId)) {
                SLog.i(logTag, "[joinGameFromIM] let`s go");
                // canJoinGameFromIM just returned true for the same id, and that requires a
                // non-null entity from this same lookup, so gameEntity is dereferenced without a
                // check.
                GameEntity gameEntity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(joinInfo.gameId);
                // Must run before the fields below are set: clearGame replaces the provider, and
                // the provider fetched on the next line is the new one.
                clearGame();

                PKGameDataProvider pkGameData = getGameDataProvider();
                pkGameData.setGameId(joinInfo.gameId);
                pkGameData.setPlayMode(gameEntity.gameMode);
                pkGameData.setSessionKey(gameEntity.gameChannel);
                pkGameData.setPkId(joinInfo.pkId);
                // The start-time field receives the opponent uid. fakeExceptionGameResult later
                // reads it back as the other player's uid.
                pkGameData.setStartTime(joinInfo.targetUid);
                pkGameData.setGameJoinResource(joinInfo.joinResource);
                // Status 12 applies on the face-to-face path. Otherwise 13 applies when the target
                // is a friend and 14 when not, so a friend met face to face still gets 12.
                pkGameData.setGameStatus(Transfer.getImpl(IGamePathApi.class).isFaceToFacePath() ? 12 :
                        (Transfer.getImpl(IFriend.class).isFriend(joinInfo.targetUid) ? 13 : 14));

                // Path node type 2 is recorded before navigating into game play.
                Transfer.getImpl(IGamePathApi.class).appendGamePath(GamePathNode.ofNodeType(2));
                Transfer.getImpl(IGame.class).toGamePlay(fragmentSupport,
                        joinInfo.gameId, joinInfo.joinResource.gameUrl, false);

                // The transition dialog is only shown on request, attached to the same fragment
                // host that navigation used.
                if (showTransitionPage) {
                    PKGameTransitionDialog.showDialog(fragmentSupport.getSupportFragment(),
                            joinInfo.gameId, joinInfo.targetUid);
                }

                isJoinSuccess = true;
            }
        }

        return isJoinSuccess;
    }

    @Override
    public void changeGameMatchStage(int matchStage) {
        SLog.i(logTag, "[changeGameMatchStage] stage: %d", matchStage);

        // Stage 1 clears the game before the null and reset checks. The checks below then run
        // against the new provider, which is never null at that point.
        if (matchStage == 1) {
            clearGame();
        }

        if (gameDataProvider != null) {
            if (gameDataProvider.isStageReset()) {
                SLog.e(logTag, "[changeGameMatchStage] reject stage change");
                return;
            }

            int lastStage = gameDataProvider.getPhase();
            gameDataProvider.setPhase(matchStage);

            SLog.i(logTag, "[changeGameMatchStage] lastStage: %d, curStage: %d", lastStage, matchStage);

            // lastStage is captured before the clear, so the notification still reports the old
            // stage. Example: from 6 to -1, the old provider gets phase -1, the game quits, a new
            // provider replaces it, and listeners receive (6, -1).
            if (matchStage == -1) {
                playLogic.quitGame();
                clearGame();
            }

            Transfer.getDispatcher(IPKGameMatchCallback.IGameMatchStageChangeNotify.class)
                    .onGameMatchStageChangeNotify(lastStage, matchStage);
        } else {
            SLog.e(logTag, "[changeGameMatchStage] null provider");
        }
    }

    @Override
    public void changeGamePlayStage(int playStage) {
        SLog.i(logTag, "[changeGamePlayStage] playStage: %d", playStage);

        if (gameDataProvider != null) {
            if (gameDataProvider.isStageReset()) {
                SLog.e(logTag, "[changeGamePlayStage] reject stage change");
                return;
            }

            int lastStage = gameDataProvider.getMatchStatus();
            gameDataProvider.setMatchStatus(playStage);

            SLog.i(logTag, "[changeGamePlayStage] lastStage: %d, curStage: %d", lastStage, playStage);

            // Only play stages 7, 9, 8, 10 and 4 have side effects here. Every value still goes
            // through the notification and the download check below.
            switch (playStage) {
                case 7: {
                    // Stage 7 is set by changeGameJsStageInner when JS stage 4 first arrives; at
                    // that point any pending auto-match game id is dropped.
                    Transfer.getImpl(IAutoMatch.class).clearPendingMatchGameId();
                    break;
                }
                case 9: {
                    clearGameException();
                    break;
                }
                case 8: {
                    // Stage 8 only starts the result-notify timer. Stages 9 and 10 clear the
                    // exception logic, which is where that timer is presumably stopped.
                    exceptionLogic.startResultNotifyTimer();
                    break;
                }
                // Stage 10 is the normal finish. It refreshes most-played games, records the PK
                // result, updates the IM PK result, tells finish listeners, and finally clears
                // exception tracking.
                case 10: {
                    Transfer.getImpl(IGameRank.class).sendPKGetMostPlayGameReq();
                    Transfer.getImpl(IPKGameResultApi.class).updatePKGameResultRecord();
                    imPKLogic.updateIMPKResult();
                    Transfer.getDispatcher(IGameStageCallback.IGameNormalFinishCallback.class)
                            .onGameNormalFinish();

                    clearGameException();
                    break;
                }
                case 4: {
                    String gameId = getGameDataProvider().getGameId();
                    // A negative cache value means no win points are known for this game, so a
                    // fetch for this one id is requested. The result arrives asynchronously.
                    int winPoint = gameRank.getWinPointCache(gameId);
                    if (winPoint < 0) {
                        // 如果没有拿到积分，重新拉一次
                        gameRank.requestWinPointInfo(new String[]{gameId});
                    }

                    exceptionLogic.startOtherOnlineTimer(getGameDataProvider().getLinkMicTimeoutMillis());

                    // The play count is recorded with the opponent uid, which is stored as the
                    // start time, and the current pkId.
                    Transfer.getImpl(IPKGameResultApi.class).addPlayCountRecord(gameDataProvider.getStartTime(),
                            gameDataProvider.getPkId());
                    break;
                }
                default:
                    break;

            }

            Transfer.getDispatcher(IPKGamePlayCallback.IPKGamePlayStageChangeNotify.class)
                    .onPKGamePlayStageChangeNotify(lastStage, playStage);

            // Runs after listeners are notified, so download control follows the stage already
            // stored on the provider.
            checkStartAutoDownload(playStage);
        } else {
            SLog.e(logTag, "[changeGamePlayStage] null provider");
        }
    }

    private void checkStartAutoDownload(int curPlayStage) {
        // Play stage 1 switches game-flow downloading off. Stages 9 and 10 switch it back on, but
        // only on the match path. All other stages leave the setting unchanged.
        if (curPlayStage == 1) {
            SLog.i(logTag, "[checkStartAutoDownload] close download");
            Transfer.getImpl(IGameFlowDownloadControlApi.class).onGameFlowDownloadControl(false);
        } else if (curPlayStage == 10
                || curPlayStage == 9) {
            if (Transfer.getImpl(IGamePathApi.class).isMatchPath()) {
                SLog.i(logTag, "[checkStartAutoDownload] open download");
                Transfer.getImpl(IGameFlowDownloadControlApi.class).onGameFlowDownloadControl(true);
            }
        }
    }

    @Override
    public void changeGameJsStage(int jsStage, String playerUid) {
        // The same-screen check happens on the calling thread, before any thread hop.
        if (Transfer.getImpl(ISameScreen.class).inSameScreenGame()) {
            SLog.i(logTag, "[changeGameJsStage] is same screen game, discard");
            return;
        }

        // 这块有可能不在主线程
        if (TaskScheduler.isMainThread()) {
            changeGameJsStageInner(jsStage, playerUid);
        } else {
            // Off the main thread, the work is posted to the UI thread and this method returns
            // before the stage is applied. The reset check also runs only when the posted task
            // executes.
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    changeGameJsStageInner(jsStage, playerUid);
                }
            });
        }
    }

    private void changeGameJsStageInner(int jsStage, String playerUid) {
        SLog.i(logTag, "[changeGameJsStageInner] jsStage: %d, value: %s", jsStage, playerUid);

        if (gameDataProvider != null) {
            if (gameDataProvider.isStageReset()) {
                SLog.e(logTag, "[changeGameJsStageInner] reject stage change");
                return;
            }

            // The JS stage is stored as the provider's round. lastStage is the value before this
            // call.
            int lastStage = gameDataProvider.getRound();
            gameDataProvider.setRound(jsStage);

            SLog.i(logTag, "[changeGameJsStageInner] lastStage: %d, jsStage: %d", lastStage, jsStage);

            switch (jsStage) {
                case 4: {
                    // The round-finished flag makes stage 4 handling happen once per provider. A
                    // repeated JS stage 4 only updates the round and sends the notification.
                    if (!gameDataProvider.isRoundFinished()) {
                        // This nested call dispatches the play-stage notification (to 7) before
                        // the JS-stage notification below is sent.
                        changeGamePlayStage(7);
                        gameDataProvider.markRoundFinished();

                        // Only when the match stage is 6 does this fake an IM PK message and
                        // append path node type 1.
                        if (getGameDataProvider().getPhase() == 6) {
                            imPKLogic.fakePKMsg();
                            Transfer.getImpl(IGamePathApi.class).appendGamePath(GamePathNode.ofNodeType(1));
                        }

                        // The game has started, so the load and other-online timers started at
                        // stages 4 and 7 are no longer needed.
                        exceptionLogic.stopGameLoadTimer();
                        exceptionLogic.stopOtherOnlineTimer();

                        playLogic.updateGameInfo();

                        Transfer.getImpl(IPTask.class).sendDeductAdmissionFees(gameDataProvider.getGameId());
                    }
                    break;
                }
                case 5: {
                    // The link-mic-ready flag makes the result report happen at most once per
                    // provider. A second JS stage 5 is logged and discarded, but still notified.
                    if (!gameDataProvider.isLinkMicReady()) {
                        gameDataProvider.markLinkMicReady();
                        playLogic.reportGameResult(playerUid);
                    } else {
                        SLog.i(logTag, "[changeGameJsStageInner] finish again, discard");
                    }
                    break;
                }
                default:
                    break;
            }

            Transfer.getDispatcher(IPKGamePlayCallback.IPKGameJsStageChangeNotify.class)
                    .onPKGameJsStageChangeNotify(lastStage, jsStage);
        } else {
            SLog.e(logTag, "[changeGameJsStageInner] null provider");
        }
    }

    private void clearGameException() {
        exceptionLogic.clearException();
    }

    @Override
    public void fakeExceptionGameResult(long winnerUid, int pkScore) {
        SLog.i(logTag, "[fakeExceptionGameResult] winner: %d, score: %d", winnerUid, pkScore);

        // Runs only when no result exists yet, so a real result already stored is never
        // overwritten.
        if (getGameDataProvider().getGameResult() == null) {
            PGameResultInfo fakeResult = new PGameResultInfo();
            fakeResult.pkId = getGameDataProvider().getPkId();
            // winnerUid 0 means a draw. Then neither player's win flag becomes true unless one of
            // the uids is itself 0.
            fakeResult.isDraw = winnerUid == 0;
            fakeResult.playerList = new ArrayList<>();

            // An existing player info object is reused and its win flag is overwritten in place. A
            // placeholder carrying only the uid is created when none exists.
            PGamePlayerInfo other = getGameDataProvider().getPlayerInfo(getGameDataProvider().getStartTime());
            if (other == null) {
                other = new PGamePlayerInfo();
                other.uid = getGameDataProvider().getStartTime();
            }

            // Example: with winnerUid equal to my uid, other.win is false and self.win is true.
            // The list order is always opponent first, then self.
            other.win = winnerUid == getGameDataProvider().getStartTime();
            fakeResult.playerList.add(other);

            PGamePlayerInfo self = getGameDataProvider().getPlayerInfo(Transfer.getImpl(ILogin.class).getMyUid());
            if (self == null) {
                self = new PGamePlayerInfo();
                self.uid = Transfer.getImpl(ILogin.class).getMyUid();
            }

            self.win = winnerUid == Transfer.getImpl(ILogin.class).getMyUid();
            fakeResult.playerList.add(self);

            fakeResult.gameMode = getGameDataProvider().getPlayMode();
            fakeResult.coopGameScore = pkScore;

            int curJsStage = getGameDataProvider().getRound();
            int preJsStage = getGameDataProvider().getPreviousRound();

            SLog.i(logTag, "[fakeExceptionGameResult] fakeResult: %s, jsStage: %d, oldJsStage: %d",
                    fakeResult, curJsStage, preJsStage);

            getGameDataProvider().setGameResult(fakeResult);
            // When PKGameStage.isLinkReady rejects the current and previous JS stages, the result
            // is also marked as shown.
            if (!PKGameStage.isLinkReady(curJsStage, preJsStage)) {
                getGameDataProvider().markResultShown();
            }
        }
    }

    @Override
    public void onPKGameLogicException(int exceptionState) {
        SLog.i(logTag, "[onPKGameLogicException] type: %d", exceptionState);

        // A stage reset blocks exception handling as well, so neither the IM PK result nor the
        // game quit happens.
        if (getGameDataProvider().isStageReset()) {
            SLog.i(logTag, "[onPKGameLogicException] reject change");
            return;
        }

        // States 6, 7, 9, 11 and 13 update the IM PK result normally. Every other state records it
        // as a quit.
        switch (exceptionState) {
            case 6:
            case 7:
            case 9:
            case 11:
            case 13: {
                imPKLogic.updateIMPKResult();
                break;
            }
            default:
                updateIMPKResultForQuit();
        }

        // The game is always quit after the result update, and the exception state is then passed
        // on to auto-match.
        playLogic.quitGame();

        Transfer.getImpl(IAutoMatch.class).trySetPendingGameId(exceptionState);
    }

    @Override
    public void onGameResultByExceptionChecker(@NotNull PGameResultInfo resultInfo) {
        // The checker's result is wrapped as a finish notify for the current game and mode, then
        // fed through the same play proto delegate path as a finish notification from the
        // protocol.
        PGameFinishNotify finishNotify = new PGameFinishNotify();
        finishNotify.gameId = getGameDataProvider().getGameId();
        finishNotify.gameMode = getGameDataProvider().getPlayMode();
        finishNotify.gameResult = resultInfo;

        getPlayProtoDelegate().onGameFinishNotify(finishNotify);
    }

    @Override
    public void onNetworkChange(boolean isConnected) {
        exceptionLogic.onNetworkChange(isConnected);
    }

    @Override
    public void checkGameInfoAfterReconnect() {
        exceptionLogic.checkGameInfoAfterReconnect();
    }

    @Override
    @NotNull
    public PKGameDataProvider getGameDataProvider() {
        // A null provider here is logged as an error, yet an empty one is still created, so
        // callers always get a non-null object.
        if (gameDataProvider == null) {
            gameDataProvider = new PKGameDataProvider();

            SLog.e(logTag, "[getGameDataProvider] null provider, maybe wrong state");
        }

        return gameDataProvider;
    }

    @Override
    public void clearGame() {
        // The sub-logics are cleared and the play session quit first. The provider is replaced
        // last, so during those calls they can still reach the old game's provider.
        matchLogic.clearGame();
        playLogic.clearGame();
        playLogic.quitGameInner();
        exceptionLogic.clearException();

        // All per-game data and flags held by the old provider are discarded with it.
        gameDataProvider = new PKGameDataProvider();
    }

    @Override
    public void clearGameStage() {
        // These values are read only to be logged before the reset.
        int matchStage = getGameDataProvider().getPhase();
        int jsStage = getGameDataProvider().getRound();
        int playStage = getGameDataProvider().getMatchStatus();

        SLog.i(logTag, "[clearGameStage] matchStage: %d, jsStage: %d, playStage: %d",
                matchStage, jsStage, playStage);

        // The three stage-change methods and onPKGameLogicException check isStageReset() on this
        // provider. A later clearGame replaces the provider entirely.
        getGameDataProvider().resetStage();
    }

    @Override
    public void onLoginSuccess(@NotNull LoginEvent loginEvent) {
        // Clearing on login keeps game state from a previous session out of the new one.
        clearGame();
    }

    @Override
    public void onWinPointChangeNotify(XhPkInfo.PKWinPointNotify winPointNotify) {
        SLog.i(logTag, "[onWinPointChangeNotify] curPKId: %d, PKId: %d", getGameDataProvider().getPkId(), winPointNotify.getPkId());

        // Notifications for any other pkId are ignored, so a late notify from an earlier PK cannot
        // overwrite the current game's win points.
        if (winPointNotify.getPkId() == getGameDataProvider().getPkId()) {
            getGameDataProvider().setWinPointNotify(winPointNotify);
        }
    }

    @Override
    public void onGradeSummaryNotify(XhPkInfo.PKGameSummaryNotify gradeSummaryNotify) {
        SLog.i(logTag, "[onGradeSummaryNotify] curPKId: %d, PKId: %d", getGameDataProvider().getPkId(),
                gradeSummaryNotify == null ? 0L : gradeSummaryNotify.getPkId());

        // A null notify is logged with pkId 0 and then ignored. Otherwise the summary is stored
        // only when it matches the current pkId.
        if (gradeSummaryNotify != null && gradeSummaryNotify.getPkId() == getGameDataProvider().getPkId()) {
            getGameDataProvider().setUserGradeSummary(gradeSummaryNotify.gradeSummary);
        }
    }
}
