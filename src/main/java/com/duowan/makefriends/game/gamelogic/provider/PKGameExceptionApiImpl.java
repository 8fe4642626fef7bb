/*
 * Watches a PK game for failure conditions and turns each into a numbered exception code, which
 * goes first to the processor logic and then out to every IPKGameExceptionNotify callback. Delayed
 * Runnables posted on the UI thread cover four waits: for the opponent to come online, for a game
 * result, for game loading and for the network to return. Some of these ask the server for game
 * info when they fire and raise an exception only if the reply confirms the problem. Protocol
 * notifications (load failure, player status) and the match, JS and play stage-change callbacks
 * feed the same reporting path. Each timer Runnable is built lazily once and reused, each start
 * cancels its own timer before posting again, and clearException cancels every timer and query.
 */
package com.duowan.makefriends.game.gamelogic.provider;

import android.text.TextUtils;

import com.duowan.makefriends.common.provider.game.bean.PKCallNotify;
import com.duowan.makefriends.common.provider.game.gamelogic.callback.IIMPKGameCallback;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.game.dispather.XhPKLannoVo;
import com.duowan.makefriends.game.gamecore.api.IGameExceptionProtoDelegate;
import com.duowan.makefriends.game.gamelogic.callback.IPKGameExceptionCallback;
import com.duowan.makefriends.game.gamelogic.callback.IPKGameMatchCallback;
import com.duowan.makefriends.game.gamelogic.callback.IPKGamePlayCallback;
import com.duowan.makefriends.game.gamelogic.data.PKGameStage;
import com.duowan.makefriends.game.gamelogic.logic.IPKGameExceptionLogic;
import com.duowan.makefriends.game.gamelogic.logic.IPKGameExceptionProcessorLogic;
import com.duowan.makefriends.game.gamelogic.protodata.PGameInfoResInfo;
import com.duowan.makefriends.game.gamelogic.protodata.PGameLoadFailNotify;
import com.duowan.makefriends.game.gamelogic.protodata.PGamePlayerInfo;
import com.duowan.makefriends.game.gamelogic.protodata.PGamePlayerStatusNotify;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameCallApi;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.silencedut.taskscheduler.TaskScheduler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.lannovo.ProtoDisposable;

import org.jetbrains.annotations.NotNull;

/**
 * 异常处理 API ：负责处理游戏中的异常情况，处理异常 & 触发异常
 * 1. 负责真正的异常处理逻辑，主要是调用 gamelogic 下面其他业务模块来进行异常处理 
 * 2. 负责通过定时器进行异常触发
 *
 */
public class PKGameExceptionApiImpl implements IGameExceptionProtoDelegate, IPKGameMatchCallback.IGameMatchStageChangeNotify, IPKGamePlayCallback.IPKGameJsStageChangeNotify, IPKGamePlayCallback.IPKGamePlayStageChangeNotify,
        IPKGameExceptionLogic {
    private static final String TAG = "PKGameExceptionApiImpl";

    private IPKGameLogicApi gameLogicApi;
    private ILogin loginApi = Transfer.getImpl(ILogin.class);
    private IPKGameExceptionProcessorLogic processorLogic;

    /**
     * Delays in milliseconds: the server result check fires once at 3 s, the fallback that fakes a
     * result fires at 5 s unless a confirmed result cancels it first, and the offline wait lasts
     * 15 s.
     */
    public static final int RESULT_CHECK_TIMEOUT_DELAY = 3000;
    public static final int RESULT_FAKE_TIMEOUT_DELAY = 5000;
    public static final int CONNECT_FAKE_TIMEOUT_DELAY = 15000;

    public PKGameExceptionApiImpl(@NotNull IPKGameLogicApi logicApi, IPKGameExceptionProcessorLogic processorLogic) {
        gameLogicApi = logicApi;
        this.processorLogic = processorLogic;

        Transfer.subscribe(this);
    }

    /**
     * Holds the reusable opponent-online Runnable and the handle of the game-info query it sends,
     * so that stopping can cancel a query that is still in flight.
     */
    private Runnable otherOnlineTimer;
    private ProtoDisposable otherOnlineDisposable;

    @Override
    public void startOtherOnlineTimer(long delay) {
        // Restarting replaces any pending run and cancels an unanswered query, so at most one
        // check is outstanding.
        stopOtherOnlineTimer();
        SLog.c(TAG, "[startOtherOnlineTimer] timeout: %d", delay);

        // A delay of zero or less only cancels the timer and posts nothing.
        if (delay > 0) {
            if (otherOnlineTimer == null) {
                otherOnlineTimer = new Runnable() {
                    @Override
                    public void run() {
                        SLog.e(TAG, "[otherOnlineTimeoutRunnable]");
                        otherOnlineDisposable = XhPKLannoVo.getInstance().sendPKGetGameInfoReq(new Function2<Integer, PGameInfoResInfo, Unit>() {
                            @Override
                            public Unit invoke(final Integer result, final PGameInfoResInfo resInfo) {
                                final long myUid = Transfer.getImpl(ILogin.class).getMyUid();
                                // Stays false when the request fails or returns null, so a failed
                                // query never raises the timeout.
                                boolean isOtherGaming = false;
                                if (result == 0 && resInfo != null) {
                                    // 找不到对方的信息，或对方状态为否时，都视为超时
                                    isOtherGaming = true;
                                    if (!FP.empty(resInfo.playerList)) {
                                        for (PGamePlayerInfo info : resInfo.playerList) {
                                            // Null entries, the local user and non-positive uids
                                            // are skipped; only the first remaining player
                                            // decides, and later entries are ignored.
                                            if (info != null && info.uid != myUid && info.uid > 0) {
                                                isOtherGaming = !info.isOnline;
                                                break;
                                            }
                                        }
                                    }
                                }

                                if (isOtherGaming) {
                                    onOtherOnlineTimeout();
                                }
                                return null;
                            }
                        });
                    }
                };
            }

            TaskScheduler.runOnUIThread(otherOnlineTimer, delay);
        }
    }

    @Override
    public void stopOtherOnlineTimer() {
        SLog.c(TAG, "[stopOtherOnlineTimer]");

        // The query handle is set only after this Runnable has run, so it can only be non-null
        // when the Runnable exists.
        if (otherOnlineTimer != null) {
            TaskScheduler.removeUICallback(otherOnlineTimer);

            if (otherOnlineDisposable != null) {
                otherOnlineDisposable.dispose();
                otherOnlineDisposable = null;
            }
        }
    }

    private Runnable resultNotifyTimer;
    private Runnable resultNotifyFallbackTimer;
    private ProtoDisposable resultNotifyDisposable;

    @Override
    public void startResultNotifyTimer() {
        stopResultNotifyTimer();
        SLog.c(TAG, "[startResultNotifyTimer]");

        if (resultNotifyTimer == null) {
            resultNotifyTimer = new Runnable() {
                @Override
                public void run() {
                    // Runs once at 3 s; there is no repeat, so a slow or failed reply leaves the 5
                    // s fallback to fire.
                    resultNotifyDisposable = XhPKLannoVo.getInstance().sendPKGetGameInfoReq(new Function2<Integer, PGameInfoResInfo, Unit>() {
                        @Override
                        public Unit invoke(final Integer result, final PGameInfoResInfo resInfo) {
                            SLog.c(TAG, "[startResultNotifyTimer-onProto] result: %d, info: %s", result, resInfo);

                            // Only a successful reply that carries a result with gameStatus 2 is
                            // accepted; the timers are stopped before the result is handed on so
                            // that the fallback cannot also report code 7.
                            if (result == 0 && resInfo != null && resInfo.gameResult != null
                                    && resInfo.gameStatus == 2) {
                                stopResultNotifyTimer();
                                processorLogic.onGameResultByExceptionChecker(resInfo.gameResult);
                            }
                            return null;
                        }
                    });
                }
            };
        }

        TaskScheduler.runOnUIThread(resultNotifyTimer, RESULT_CHECK_TIMEOUT_DELAY);

        if (resultNotifyFallbackTimer == null) {
            resultNotifyFallbackTimer = new Runnable() {
                @Override
                public void run() {
                    onResultNotifyTimeout();
                }
            };
        }

        // Posted on every start, whether or not the 3 s check will succeed; only
        // stopResultNotifyTimer prevents it.
        TaskScheduler.runOnUIThread(resultNotifyFallbackTimer, RESULT_FAKE_TIMEOUT_DELAY);
    }

    @Override
    public void stopResultNotifyTimer() {
        SLog.c(TAG, "[stopResultNotifyTimer]");
        if (resultNotifyTimer != null) {
            TaskScheduler.removeUICallback(resultNotifyTimer);
        }
        if (resultNotifyFallbackTimer != null) {
            TaskScheduler.removeUICallback(resultNotifyFallbackTimer);
        }

        // This can also run from inside the reply callback at the accepted-result step, which
        // disposes the request whose reply is being handled.
        if (resultNotifyDisposable != null) {
            resultNotifyDisposable.dispose();
            resultNotifyDisposable = null;
        }
    }

    private Runnable gameLoadTimer;

    @Override
    public void startGameLoadTimer(long timeout) {
        stopGameLoadTimer();
        SLog.c(TAG, "[startGameLoadTimer] timeout: %d", timeout);

        // A timeout of zero or less only cancels a pending load timer.
        if (timeout > 0) {
            if (gameLoadTimer == null) {
                gameLoadTimer = new Runnable() {
                    @Override
                    public void run() {
                        SLog.c(TAG, "[startGameLoadTimer-run]");
                        // The server is told about the local load failure before the local user is
                        // reported as the one who timed out.
                        XhPKLannoVo.getInstance().sendPKGameLoadFailReq();
                        onGameLoadTimeout(loginApi.getMyUid());
                    }
                };
            }
            TaskScheduler.runOnUIThread(gameLoadTimer, timeout);
        }
    }

    @Override
    public void stopGameLoadTimer() {
        SLog.c(TAG, "[stopGameLoadTimer]");
        if (gameLoadTimer != null) {
            TaskScheduler.removeUICallback(gameLoadTimer);
        }
    }

    /**
     * Heartbeat results are ignored here.
     */
    @Override
    public void onGameHeartbeatRes(int protoResult) {
    }

    @Override
    public void onGameLoadFailNotify(PGameLoadFailNotify notify) {
        String gameId = gameLogicApi.getGameDataProvider().getGameId();
        long otherUid = gameLogicApi.getGameDataProvider().getTargetUid();
        SLog.c(TAG, "[onGameLoadFailNotify] notify: %s, gameId: %s, other: %d", notify, gameId, otherUid);

        // Acts only on a failure for the current game id by the current positive opponent uid; any
        // other notification, such as one for the local user, is logged and dropped.
        if (notify != null && TextUtils.equals(gameId, notify.gameId) && notify.uid == otherUid && notify.uid > 0) {
            onGameLoadTimeout(notify.uid);
        }
    }

    @Override
    public void onGamePlayerStatusNotify(PGamePlayerStatusNotify notify) {
        SLog.c(TAG, "PGamePlayerStatusNotify:%s", notify);
        // Status 2 from any player sends a PKCallNotify with action 7 to both the call API and the
        // call-change observers, but the offline check runs only when that player is the current
        // opponent.
        if (notify.status != null && notify.status.playerStatus == 2) {
            PKCallNotify callNotify = new PKCallNotify();//game over ,reset pk call statue
            callNotify.action = 7;
            Transfer.getImpl(IPKGameCallApi.class).onPKCallNotify(callNotify);
            Transfer.getCallback(IIMPKGameCallback.CallChangeNotifyCallback.class).onCallChangeNotify(callNotify);
            if (notify.player != null && notify.player.uid == gameLogicApi.getGameDataProvider().getTargetUid()) {
                onOtherOffline();
            }
        }
    }

    @Override
    public void onNetworkChange(boolean isOnline) {
        // Losing the network starts the 15 s wait and regaining it cancels the wait; repeated
        // offline events restart the wait from zero.
        if (isOnline) {
            stopNetworkConnectTimer();
        } else {
            startNetworkConnectTimer();
        }
    }

    private Runnable networkConnectTimer;

    private void startNetworkConnectTimer() {
        stopNetworkConnectTimer();
        SLog.c(TAG, "[startNetworkConnectTimer]");
        if (networkConnectTimer == null) {
            networkConnectTimer = new Runnable() {
                @Override
                public void run() {
                    // Connectivity is checked again when the timer fires, so a missed online event
                    // cannot raise a false timeout.
                    boolean isConnected = NetworkUtils.isNetworkAvailable();
                    SLog.e(TAG, "[startNetworkConnectTimer-run] Available: %b", isConnected);
                    if (!isConnected) {
                        onNetworkReconnectTimeout();
                    }
                }
            };
        }

        TaskScheduler.runOnUIThread(networkConnectTimer, CONNECT_FAKE_TIMEOUT_DELAY);
    }

    private void stopNetworkConnectTimer() {
        SLog.c(TAG, "[stopNetworkConnectTimer]");
        if (networkConnectTimer != null) {
            TaskScheduler.removeUICallback(networkConnectTimer);
        }
    }

    private ProtoDisposable reconnectDisposable;

    private void disableReconnectChecker() {
        SLog.c(TAG, "[disableReconnectChecker]");
        // The handle is kept after disposal; the isDisposed check avoids disposing the same query
        // twice.
        if (reconnectDisposable != null && !reconnectDisposable.isDisposed()) {
            reconnectDisposable.dispose();
        }
    }

    @Override
    public void checkGameInfoAfterReconnect() {
        SLog.c(TAG, "[checkGameInfoAfterReconnect]");
        // Any earlier reconnect query is cancelled so only the latest reply is acted on.
        disableReconnectChecker();

        reconnectDisposable = XhPKLannoVo.getInstance().sendPKGetGameInfoReq(new Function2<Integer, PGameInfoResInfo, Unit>() {
            @Override
            public Unit invoke(Integer result, PGameInfoResInfo resInfo) {
                SLog.c(TAG, "[checkGameInfoAfterReconnect-onProto] result: %d, resInfo: %s", result, resInfo);

                // Uses the same acceptance rule as the 3 s result check: success, a result, and
                // gameStatus 2.
                if (result == 0 && resInfo != null && resInfo.gameResult != null && resInfo.gameStatus == 2) {
                    processorLogic.onGameResultByExceptionChecker(resInfo.gameResult);
                }
                return null;
            }
        });
    }

    private void onResultNotifyTimeout() {
        // A result with (0, 0) is faked before exception 7 is reported, and the processor hears
        // the code before the broadcast goes out.
        processorLogic.fakeExceptionGameResult(0,0);
        processorLogic.onPKGameLogicException(7);
        Transfer.getCallback(IPKGameExceptionCallback.IPKGameExceptionNotify.class).onPKGameExceptionNotify(7);
    }

    private void onGameLoadTimeout(long uid) {
        int playStage = gameLogicApi.getGameDataProvider().getPlayStage();
        SLog.c(TAG, "[onGameLoadTimeout] playStage: %d, timeoutUser: %d", playStage, uid);

        // Also cancels the local timer when the timeout comes from an opponent notification, so it
        // cannot report a second time.
        stopGameLoadTimer();

        // 已进入 play 阶段，就忽略超时异常
        if (!PKGameStage.isPlayEntered(playStage)) {
            // The timed-out uid becomes the target uid, even when it is the local user's own uid.
            gameLogicApi.getGameDataProvider().setTargetUid(uid);

            // Own uid gives 6 and any other uid gives 13; e.g. an opponent failure notify for uid
            // 1002 while the local uid is 1001 yields 13.
            int exception = uid == Transfer.getImpl(ILogin.class).getMyUid() ? 6 : 13;

            // Unlike the other faked results, this one passes the local uid as its first argument.
            processorLogic.fakeExceptionGameResult(loginApi.getMyUid(),0);
            processorLogic.onPKGameLogicException(exception);
            Transfer.getCallback(IPKGameExceptionCallback.IPKGameExceptionNotify.class).onPKGameExceptionNotify(exception);
        }
    }

    private void onOtherOffline() {
        int jsStage = gameLogicApi.getGameDataProvider().getJsStage();
        int oldJsStage = gameLogicApi.getGameDataProvider().getLastJsStage();
        SLog.c(TAG, "[onOtherOffline] jsStage: %d, oldJsStage: %d", jsStage, oldJsStage);

        // Code 14 is raised only when PKGameStage does not consider the link ready for the current
        // and previous JS stages.
        if (!PKGameStage.isLinkReady(jsStage, oldJsStage)) {
            processorLogic.onPKGameLogicException(14);
            Transfer.getCallback(IPKGameExceptionCallback.IPKGameExceptionNotify.class).onPKGameExceptionNotify(14);
        }
    }

    private void onOtherOnlineTimeout() {
        SLog.c(TAG, "[onOtherOnlineTimeout]");
        // Reports code 5 without faking a game result.
        processorLogic.onPKGameLogicException(5);
        Transfer.getCallback(IPKGameExceptionCallback.IPKGameExceptionNotify.class).onPKGameExceptionNotify(5);
    }

    private void onNetworkReconnectTimeout() {
        SLog.e(TAG, "[onNetworkReconnectTimeout]");
        // Like the result timeout, a (0, 0) result is faked before code 9 is reported.
        processorLogic.fakeExceptionGameResult(0,0);
        processorLogic.onPKGameLogicException(9);
        Transfer.getCallback(IPKGameExceptionCallback.IPKGameExceptionNotify.class).onPKGameExceptionNotify(9);
    }

    @Override
    public void clearException() {
        // Cancels every timer and in-flight game-info query owned here; exceptions already
        // reported are not withdrawn.
        if (otherOnlineDisposable != null && !otherOnlineDisposable.isDisposed()) {
            otherOnlineDisposable.dispose();
        }

        stopOtherOnlineTimer();
        stopGameLoadTimer();
        stopResultNotifyTimer();
        stopNetworkConnectTimer();
        disableReconnectChecker();
    }

    @Override
    public void onPKGameJsStageChangeNotify(int oldStage, int newStage) {
        int matchStage = gameLogicApi.getGameDataProvider().getMatchStage();
        int playStage = gameLogicApi.getGameDataProvider().getPlayStage();
        SLog.c(TAG, "[onPKGameJsStageChangeNotify] lastStage: %d, curStage: %d, matchStage: %d, playStage: %d", oldStage, newStage, matchStage, playStage);

        // JS stage -1 fakes a (0, 0) result and reports 11, while stage 3 reports 12 without a
        // faked result. Both are skipped only when the play stage is both out of range and
        // entered, as judged by PKGameStage.
        switch (newStage) {
            case -1: {
                // JS 阶段失效时，若 play 阶段未完成则视为异常
                if (!PKGameStage.isStageOutOfRange(playStage) || !PKGameStage.isPlayEntered(playStage)) {
                    processorLogic.fakeExceptionGameResult(0,0);
                    onPKGameLogicExceptionNotify(11);
                }
                break;
            }
            case 3:
                if (!PKGameStage.isStageOutOfRange(playStage) || !PKGameStage.isPlayEntered(playStage)) {
                    onPKGameLogicExceptionNotify(12);
                }
                break;
        }
    }

    @Override
    public void onPKGamePlayStageChangeNotify(int oldStage, int newStage) {
        int matchStage = gameLogicApi.getGameDataProvider().getMatchStage();
        int jsStage = gameLogicApi.getGameDataProvider().getJsStage();
        SLog.c(TAG, "[onPKGamePlayStageChangeNotify] lastStage: %d, curStage: %d, matchStage: %d, jsStage: %d", oldStage, newStage, matchStage, jsStage);

        switch (newStage) {
            // Play stage -1 reports code 10 with no faked result; every other stage is ignored.
            case -1:
                onPKGameLogicExceptionNotify(10);
                break;
        }
    }

    @Override
    public void onGameMatchStageChangeNotify(int lastStage, int curStage) {
        SLog.c(TAG, "[onGameMatchStageChangeNotify] lastStage: %d, curStage: %d", lastStage, curStage);

        switch (curStage) {
            // Only match stage -2 is handled and reports code 8.
            case -2: {
                onPKGameLogicExceptionNotify(8);
                break;
            }
        }
    }

    /**
     * Used by the stage callbacks and follows the same order as the inline reports: processor
     * first, then the broadcast.
     */
    private void onPKGameLogicExceptionNotify(int reason) {
        processorLogic.onPKGameLogicException(reason);
        Transfer.getCallback(IPKGameExceptionCallback.IPKGameExceptionNotify.class).onPKGameExceptionNotify(reason);
    }
}
