/*
 * Holds the state of one PK match attempt and turns match-stage notifications into screen status.
 * startGameMatch subscribes it to Transfer for network, foreground/background and animation
 * events, opens a session through IPKGameLogicApi and publishes the game id and name; stage
 * notifications then update the status data the view observes. Success needs both stage 6 and the
 * matching animation finishing, in either order. Errors, cancels and network loss finish the
 * attempt with other codes, going to background stops an unmatched session, and each finish
 * dispatches a type code to IPKMatchFinishCallback listeners and unsubscribes from Transfer.
 */
package com.duowan.makefriends.game.match.viewmodel;

import com.duowan.makefriends.common.provider.audio.IGameAudioService;
import com.duowan.makefriends.common.provider.game.IGameRandomMatch;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.taglog.IPKGameLogApi;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.context.BackgroundCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.net.INetworkChangeCallback;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamelogic.callback.IPKGameMatchCallback;
import com.duowan.makefriends.game.gamelogic.provider.PKGameLogicApiImpl;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.duowan.makefriends.game.match.statics.PKMatchStaticsHelper;
import com.duowan.makefriends.game.match.view.PKMatchViewStatus;
import com.duowan.makefriends.game.util.PKUtils;
import com.duowan.makefriends.pkgame.IPKCallback;

public class PKMatchViewModel extends BaseViewModel implements BackgroundCallback,
        INetworkChangeCallback, IPKGameMatchCallback.IGameMatchStageChangeNotify, IPKCallback.IPKMatchingAnimationDoneCallback,
        IPKCallback.IPKUserMatchingCallback {

    /**
     * Evaluated once, when the class is initialised, through Transfer.
     */
    public static final String LOG_TAG = Transfer.getImpl(IPKGameLogApi.class).getLogTag("PKMatchViewModel");
    public static final SLogger logger = SLoggerFactory.getLogger("PKMatchViewModel");

    private  IPKGameLogicApi gameLogicApi;
    private  IPKGameData gameDataApi;

    private SafeLiveData<String> gameIdLiveData;
    private SafeLiveData<String> gameNameLiveData;
    private SafeLiveData<PKMatchViewStatus> statusLiveData;
    private SafeLiveData<GameEntity> gameEntityLiveData;

    private boolean matchSuccess = false;
    private boolean cancelled = false;
    /**
     * Zero until startGameMatch stores the logic layer's session; stopGameMatch passes whatever
     * value is held.
     */
    private long sessionId;
    private boolean readyToExit = false;

    /**
     * Set by getErrorMsg when the failed stage was 4 or 5; while true, canExit returns false.
     */
    private boolean timedOut = false;

    /**
     * Paired with matchSuccess in exitIfReady; each flag is set by a different event.
     */
    private boolean animationDone = false;

    @Override
    protected void onCreate() {
        gameIdLiveData = new SafeLiveData<>();
        gameNameLiveData = new SafeLiveData<>();
        statusLiveData = new SafeLiveData<>();
        // Status starts from a default object, so observers get a value at once and the
        // read-then-mutate steps below usually reuse an instance.
        statusLiveData.setValue(PKMatchViewStatus.createDefault());
        gameEntityLiveData = new SafeLiveData<>();
        gameLogicApi = Transfer.getImpl(IPKGameLogicApi.class);
        gameDataApi = Transfer.getImpl(IPKGameData.class);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public void setGameId(String gameId) {
        this.gameIdLiveData.setValue(gameId);
    }

    public void startGameMatch(String gameId, int gameMode, int gameFromType) {
        // Subscribing here rather than in onCreate means callbacks arrive only once a match has
        // started; finishMatch removes the subscription.
        Transfer.subscribe(this);   // 监听网络变化和前后台切换
        logger.info("startGameMatch gameId: %s, matchGameMode: %d, gameFromType; %d", gameId == null ? "null" : gameId, gameMode, gameFromType);
        String matchGameId;
        // A placeholder id is replaced by a random game id before the request.
        if (PKUtils.isPlaceholder(gameId)) {
            matchGameId = Transfer.getImpl(IGameRandomMatch.class).getRandomGameId();
        } else {
            matchGameId = gameId;
        }
        // A known game's own mode overrides the caller's value: the view passes matchingType 1,
        // but an entry with gameMode 2 makes the request use 2.
        if (!PKUtils.isPlaceholder(matchGameId)) {
            GameEntity item = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(matchGameId);
            if (item != null) {
                gameMode = item.gameMode;
            }
        }
        sessionId = gameLogicApi.startGameMatch(matchGameId, gameMode, gameFromType);
        // A -1 session reports finish type 1 at once; the lines after this still run.
        if (sessionId == -1) {
            logger.info("match session error, finish");
            finishMatch(1);
        }
        // Published id is the caller's, which may still be the placeholder; stage 3 later
        // publishes the matched game id.
        gameIdLiveData.setValue(gameId);
        gameNameLiveData.setValue(gameDataApi.getGameNameById(gameId));
        Transfer.getDispatcher(IPKCallback.IPKMatchingStarCallback.class).onPKMatchingStar();
    }

    //end match
    public void stopGameMatch() {
        logger.info("stopGameMatch, session: %d", sessionId);
        gameLogicApi.stopMatch(sessionId);
    }

    @Override
    public void onGameMatchStageChangeNotify(int last, int current) {
        logger.info("last stage: %s, current stage: %s", last, current);
        switch (current) {
            case -2: // error stage
                String tip = getErrorMsg(last, current);
                // The status object is reused and mutated, so fields from earlier updates, such as
                // tips, targetUid or detail, stay in it.
                PKMatchViewStatus status1 = statusLiveData.getValue();
                if (status1 == null) {
                    status1 = new PKMatchViewStatus();
                }
                status1.status = -1;
                status1.detail = tip;
                statusLiveData.setValue(status1);
                exitWithFailure();
                break;
            case 1:
                PKMatchStaticsHelper.prepare();
                break;
            case 3: // game starts
                // startGame publishes status 3, which the view turns into onGotoGame, before this
                // branch overwrites it with status 2 plus the opponent's uid and tips.
                startGame();
                gameIdLiveData.setValue(PKGameLogicApiImpl.getSharedGameDataProvider().getGameId());
                gameNameLiveData.setValue(gameDataApi.getGameNameById(PKGameLogicApiImpl.getSharedGameDataProvider().getGameId()));
                PKMatchViewStatus status = statusLiveData.getValue();
                if (status == null) {
                    status = new PKMatchViewStatus();
                }
                status.status = 2;
                status.tips = PKGameLogicApiImpl.getSharedGameDataProvider().getTips();
                status.targetUid = PKGameLogicApiImpl.getSharedGameDataProvider().getTargetUid();
                logger.info("targetUid: %d, tips: %s", status.targetUid, status.tips);
                statusLiveData.setValue(status);
                PKMatchStaticsHelper.release();
                Transfer.getImpl(IGameAudioService.class).play("pkMatchingSuccessVoice");
                break;
            case 6:
                matchSuccess = true;
                exitIfReady();
                break;
            default:
                break;
        }
    }

    /**
     * Maps the stage that failed to a message. Example: last 4 with current -2 returns the
     * time-out string and sets timedOut, while last -1 or -2 returns null, so the view shows no
     * text; any current other than -2 also returns null.
     */
    private String getErrorMsg(int last, int current) {
        logger.info("getErrorMsg last stage: %d, current stage: %d", last, current);
        String msg = null;
        if (current != -2) {
            return null;
        }
        String defaultTip = getStringRes(R.string.game_matching_error);
        switch (last) {
            case -2:
            case -1:
                break;
            case 1:
            case 2:
                msg = getStringRes(R.string.game_matching_error);
                break;
            case 3:
                msg = getStringRes(R.string.game_matching_error);
                break;
            case 4:
                msg = getStringRes(R.string.game_matching_time_out);
                timedOut = true;
                break;
            case 5:
                msg = getStringRes(R.string.game_matching_time_out);
                timedOut = true;
                break;
            case 6:
                msg = getStringRes(R.string.game_matching_error);
                break;
            default:
                msg = defaultTip;
                break;
        }
        return msg;
    }

    public SafeLiveData<String> getGameNameLiveData() {
        // An empty name is looked up from the current game id, so setGameId must run first to get
        // a result.
        if (StringUtils.isEmpty(gameNameLiveData.getValue())) {
            gameNameLiveData.setValue(gameDataApi.getGameNameById(gameIdLiveData.getValue()));
        }
        return gameNameLiveData;
    }


    public SafeLiveData<PKMatchViewStatus> getStatusLiveData() {
        return statusLiveData;
    }


    /**
     * Same lazy fill as the name: a missing entity is looked up by the current game id.
     */
    public SafeLiveData<GameEntity> getGameEntityLiveData() {
        if (gameEntityLiveData.getValue() == null) {
            gameEntityLiveData.setValue(gameDataApi.getGameInfoItemById(this.gameIdLiveData.getValue()));
        }
        return gameEntityLiveData;
    }

    @Override
    public void onMatchOpenCameraFail() {
        PKMatchViewStatus status = statusLiveData.getValue();
        if (status == null) {
            status = new PKMatchViewStatus();
        }
        status.status = -1;
        status.detail = getStringRes(R.string.game_join_open_camera_fail);
        // CameraPreviewView reports this from its GL thread, where setValue would throw.
        statusLiveData.safeSetValue(status);
    }

    public boolean isMatchSuccess() {
        return matchSuccess;
    }

    /**
     * Returning to the foreground finishes with type 2, the same code exitIfReady uses.
     */
    @Override
    public void onBack2foreground() {
        finishMatch(2);
    }

    @Override
    public void onFore2background() {
        onAppBackground(true);
    }

    public void onAppBackground(boolean inBackground) {
        logger.info("onAppBackground: %b", inBackground);
        // Only unmatched sessions are stopped; once stage 6 has set matchSuccess, going to
        // background leaves the match running.
        if (inBackground && !isMatchSuccess()) {
            stopGameMatch();
        }
    }

    @Override
    public void onNetworkStateChange(boolean connected) {
        logger.info("onNetworkStateChange connect: %b", connected);
        // Losing the network is handled as a cancel: stop the session, then finish with type 0.
        if (!connected) {
            onCancelClick(false);
        }
    }

    @Override
    public void onPKUserMatching(final boolean isMatching, String roomDesc, String roomNotice) {

    }

    /**
     * Returns true only with matchSuccess, readyToExit and no time-out; any other outcome also
     * sets cancelled.
     */
    public boolean canExit() {
        if (!matchSuccess || !readyToExit || timedOut) {
            cancelled = true;
            return false;
        }
        return true;
    }

    /**
     * Stops the session, then reports finish type 0; the view's cancel button and network loss
     * both come here.
     */
    public void onCancelClick(boolean byUser) {
        logger.info("clickCancel");
        cancelled = true;
        stopGameMatch();
        finishMatch(0);
    }

    public void exitWithFailure() {
        finishMatch(1);
    }

    /**
     * Called from both stage 6 and the animation callback; the call that finds both flags set
     * finishes with type 2.
     */
    public void exitIfReady() {
        logger.info("normalExit is animation done: %b, match success: %b", animationDone, matchSuccess);
        if (animationDone && matchSuccess) {
            finishMatch(2);
        }
    }

    private void startGame() {
        logger.info("startGame game id: %s, game url: %s", PKGameLogicApiImpl.getSharedGameDataProvider().getGameId(),
                PKGameLogicApiImpl.getSharedGameDataProvider().getGameUrl());

        PKMatchViewStatus status = statusLiveData.getValue();
        if (status == null) {
            status = new PKMatchViewStatus();
        }
        status.status = 3;
        statusLiveData.setValue(status);
    }

    private void notifyPreludeEnd() {
        logger.info("gotoGame onPreludeEnd");
        Transfer.getDispatcher(IPKCallback.IGamePreludeCallback.class).onPreludeEnd();
    }

    /**
     * Type codes seen here: 0 from onCancelClick, 1 from exitWithFailure or a -1 session, 2 from
     * exitIfReady or onBack2foreground. Unsubscribing ends network, background and animation
     * callbacks for this model.
     */
    public void finishMatch(int type) {
        logger.info("finish, tyoe: %d", type);
        Transfer.getDispatcher(IPKCallback.IPKMatchFinishCallback.class).onPKMatchingFinish(type);
        Transfer.unsubscribe(this);
    }

    @Override
    public void onPKMatchingAnimationDone() {
        logger.info("onPKMatchingAnimationDone");
        animationDone = true;
        notifyPreludeEnd();
        exitIfReady();
    }

    private String getStringRes(int resId) {
        // Strings are resolved through the application context held by AppContext.
        return AppContext.instance.getContext().getString(resId);
    }
}
