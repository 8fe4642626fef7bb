/*
 * Runs the client side of a single-player face-dance red-packet game over the PKSingleTransmit
 * request/callback API, as one shared instance. Each send method fires a request, and the matching
 * override with the same name receives the reply. That reply updates cached state (config,
 * remaining count, heartbeat interval, game result) and is forwarded to SingleGameCallback
 * observers through NotificationCenter. Three Runnables on the main handler act as timers: the
 * repeating heartbeat, a network-loss timeout and a game-result timeout. Leaving the game, whether
 * by error, network loss or server force-exit, goes through sendJoinGameReq(false), which also
 * stops the heartbeat.
 */
package com.duowan.makefriends.singlegame.facedancesingle;

import android.os.Handler;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.pkgame.facedance.FaceDanceCallback;
import com.duowan.makefriends.repository.FileHelper;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.singlegame.SingleGameActivity;
import com.duowan.makefriends.singlegame.callback.SingleGameCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;

import nativemap.java.PKSingleTransmit;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.PKSingleTransmitCallback;

public class FaceDanceSingleLogic implements NetworkChangeCallbacks, FaceDanceCallback.GameErrorLister,
        NativeMapModelCallback.QueryInitInfoNotificationCallback,
        NativeMapModelCallback.WWSingleForceExitNotify,
        PKSingleTransmitCallback.SendPKSingleGetRedPacketXXLConfigReqCallback,
        PKSingleTransmitCallback.SendPKSingleGetRedPacketXXLGameCountReqCallback,
        PKSingleTransmitCallback.SendPKSingleGetRedPacketXXLGameResultReqCallback,
        PKSingleTransmitCallback.SendPKSingleHeartbeatReqCallback,
        PKSingleTransmitCallback.SendPKSingleJoinGameReqCallback,
        PKSingleTransmitCallback.SendPKSingleRedPacketXXLStatusReportReqCallback,
        PKSingleTransmitCallback.SendPKSingleStartRedPacketMomentReqCallback {

    static final String TAG = "SingleFaceDanceLogic";
    /**
     * Sent as the game code with every join and leave request in sendJoinGameReq.
     */
    public static final String GAME_CODE = "hongbaoxiaoxiaole";
    public static final String SHARE_DIR_NAME = "singleFacedance";
    public static final String SHARE_IMAGE_NAME = "singleFacedanceShare.jpg";

    /**
     * Both values are in milliseconds: a missing game result forces a quit after 3 s, and a
     * disconnect lasting 5 s forces a quit.
     */
    static final int GAME_RESULT_TIMEOUT_MS = 3000;
    static final int NETWORK_TIMEOUT_MS = 5000;

    /**
     * Every timer in this class is posted on this one handler, so removeCallbacks on the same
     * handler cancels it.
     */
    Handler mainHandler = MakeFriendsApplication.instance().getMainHandler();

    /**
     * Cached from the first OK config reply and null until then; a later non-OK reply leaves it
     * unchanged.
     */
    Types.SRedPacketXXLConfig redPacketConfig;
    /**
     * Holds the count from the last OK count reply, or 0 before any arrives.
     */
    int remainGameCount;
    /**
     * Heartbeat period in seconds, 15 until an OK join reply replaces it; for example, 15 gives a
     * postDelayed of 15 * 1000 = 15000 ms.
     */
    int heartbeatIntervalSec = 15;

    Runnable heartbeatRunnable;
    Runnable netChangeTimeoutRunnable;
    Runnable gameResultTimeoutRunnable;

    /**
     * Null while a result request is pending, and also after a non-OK reply, because
     * sendGameResultReq clears it first.
     */
    Types.SRedPacketXXLGameResult gameResult = null;

    /**
     * Registers with NotificationCenter so that the callback interfaces this class implements can
     * be delivered to it.
     */
    private FaceDanceSingleLogic() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialisation makes that happen once.
     */
    private static class InstanceHolder {
        private static FaceDanceSingleLogic INSTANCE = new FaceDanceSingleLogic();
    }

    public static FaceDanceSingleLogic getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static String getShareDirPath() {
        return FileHelper.getAppFilesDirPath() + File.separator + SHARE_DIR_NAME;
    }

    public static String getShareImagePath() {
        return getShareDirPath() + File.separator + SHARE_IMAGE_NAME;
    }

    public static void deleteShareImage() {
        FileHelper.rm(getShareImagePath());
    }

    /**
     * On the first call this returns null and only starts a fetch; the value arrives later through
     * onRedPacketConfigAck. Each call made while the cache is still null sends another request.
     */
    public Types.SRedPacketXXLConfig getRedPacketConfig() {
        if (redPacketConfig == null) {
            sendRedPacketConfigReq();
        }
        return redPacketConfig;
    }

    public Types.SRedPacketXXLGameResult getGameResult() {
        return gameResult;
    }

    public int getRemainGameCount() {
        return remainGameCount;
    }

    /**
     * The runnable is built once and reused. Removing it before posting keeps a single heartbeat
     * chain, so a second call restarts the chain with an immediate send instead of running two
     * chains.
     */
    public void startHeartbeat() {
        if (heartbeatRunnable == null) {
            heartbeatRunnable = new Runnable() {
                @Override
                public void run() {
                    LogFacade.info(TAG, "sendPKSingleHeartbeatReq");
                    PKSingleTransmit.sendPKSingleHeartbeatReq(FaceDanceSingleLogic.this);
                    // reschedule itself using the interval from the join ack
                    mainHandler.postDelayed(heartbeatRunnable, heartbeatIntervalSec * 1000);
                }
            };
        }
        mainHandler.removeCallbacks(heartbeatRunnable);
        mainHandler.post(heartbeatRunnable);
    }

    /**
     * Only cancels the pending post; the runnable is kept, so startHeartbeat can resume it later.
     */
    public void stopHeartbeat() {
        if (heartbeatRunnable != null) {
            mainHandler.removeCallbacks(heartbeatRunnable);
        }
    }

    /**
     * A game loading error shows the force-quit screen first, then leaves the game, and leaving
     * also stops the heartbeat.
     */
    @Override
    public void onError(String reason) {
        LogFacade.error(TAG, "onError %s", reason);
        NotificationCenter.INSTANCE.getObserver(SingleGameCallback.ForceQuitCallback.class).
                onForceQuit("游戏加载失败");
        sendJoinGameReq(false);
    }

    /**
     * Acts only while SingleGameActivity is showing. A disconnect arms a 5 s timer, and a
     * reconnect before it fires cancels the timer, so a short network drop does not end the game.
     */
    @Override
    public void onNetWorkStateChanged(boolean connect) {
        LogFacade.info(TAG, "onNetWorkStateChanged connect %b", connect);
        if(CommonUtils.activityIsShow(SingleGameActivity.class, MakeFriendsApplication.getApplication())) {
            if (connect) {
                stopNetChangeTimer();
            } else {
                if(netChangeTimeoutRunnable == null) {
                    netChangeTimeoutRunnable = new Runnable() {
                        @Override
                        public void run() {
                            LogFacade.info(TAG, "netChangeTimer timeout");
                            // Cleared before leaving, so the next disconnect builds a fresh
                            // runnable.
                            netChangeTimeoutRunnable = null;
                            sendJoinGameReq(false);
                            NotificationCenter.INSTANCE.getObserver(SingleGameCallback.ForceQuitCallback.class).
                                    onForceQuit(CommonUtils.getString(R.string.ww_fd_network_fail));
                        }
                    };
                }
                mainHandler.postDelayed(netChangeTimeoutRunnable, NETWORK_TIMEOUT_MS);
            }
        }
    }

    /**
     * Only cancels the pending timer; the runnable is kept for the next disconnect.
     */
    public void stopNetChangeTimer() {
        if (mainHandler != null && netChangeTimeoutRunnable != null) {
            mainHandler.removeCallbacks(netChangeTimeoutRunnable);
        }
    }

    @Override
    public void onQueryInitInfoNotification() {
    }

    /**
     * The reply arrives in sendPKSingleGetRedPacketXXLConfigReq below, which fills
     * redPacketConfig.
     */
    public void sendRedPacketConfigReq() {
        LogFacade.info(TAG, "sendPKSingleGetRedPacketXXLConfigReq");
        PKSingleTransmit.sendPKSingleGetRedPacketXXLConfigReq(this);
    }

    @Override
    public void sendPKSingleGetRedPacketXXLConfigReq(Types.TRoomResultType result, Types.SRedPacketXXLConfig sRedPacketXXLConfig) {
        LogFacade.info(TAG, "sendPKSingleGetRedPacketXXLConfigReq result %s", JsonHelper.toJson(sRedPacketXXLConfig));
        // A non-OK reply is only logged: the cache keeps its old value and no observer is told.
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            this.redPacketConfig = sRedPacketXXLConfig;
            NotificationCenter.INSTANCE.getObserver(SingleGameCallback.class).
                    onRedPacketConfigAck(sRedPacketXXLConfig);
        }
    }

    @Override
    public void sendPKSingleGetRedPacketXXLGameCountReq(Types.TRoomResultType result, int remainCount) {
        LogFacade.info(TAG, "sendPKSingleGetRedPacketXXLGameCountReq remainCount %d", remainCount);
        // As with the config, a non-OK reply leaves remainGameCount unchanged and no observer is
        // notified.
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            remainGameCount = remainCount;
            NotificationCenter.INSTANCE.getObserver(SingleGameCallback.JoinGameCallback.class).
                    onRemainGameCountAck(remainCount);
        }
    }

    public void sendGameCountReq() {
        LogFacade.info(TAG, "sendPKSingleGetRedPacketXXLGameCountReq");
        PKSingleTransmit.sendPKSingleGetRedPacketXXLGameCountReq(this);
    }

    /**
     * Clears the last result so that getGameResult returns null while waiting, and stops the
     * heartbeat because the round is over. A new timeout is only armed when none is pending, so
     * repeated calls share one 3 s timer.
     */
    public void sendGameResultReq() {
        gameResult = null;
        stopHeartbeat();
        LogFacade.info(TAG, "sendPKSingleGetRedPacketGameResultReq");
        PKSingleTransmit.sendPKSingleGetRedPacketXXLGameResultReq(this);

        if (gameResultTimeoutRunnable == null) {
            gameResultTimeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    gameResultTimeoutRunnable = null;
                    LogFacade.info(TAG, "sendPKSingleGetRedPacketGameResultReq timeout");
                    NotificationCenter.INSTANCE.getObserver(SingleGameCallback.ForceQuitCallback.class).
                            onForceQuit(CommonUtils.getString(R.string.ww_pk_single_get_result_timeout));
                }
            };
            mainHandler.postDelayed(gameResultTimeoutRunnable, GAME_RESULT_TIMEOUT_MS);
        }
    }

    @Override
    public void sendPKSingleGetRedPacketXXLGameResultReq(Types.TRoomResultType result, Types.SRedPacketXXLGameResult gameResult) {
        LogFacade.info(TAG, "sendPKSingleGetRedPacketXXLGameResultReq result %s  gameResult %s ", result, JsonHelper.toJson(gameResult));
        // On a non-OK reply this.gameResult stays null, yet observers below still receive the
        // result code together with that null.
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            this.gameResult = gameResult;
        }
        // Cancelling the timer here stops a forced quit from firing after the result has already
        // arrived.
        if (gameResultTimeoutRunnable != null) {
            mainHandler.removeCallbacks(gameResultTimeoutRunnable);
            gameResultTimeoutRunnable = null;
        }
        NotificationCenter.INSTANCE.getObserver(SingleGameCallback.GameResultCallback.class).
                onGameResultAck(result, this.gameResult);
    }

    public void sendJoinGameReq(boolean isJoin) {
        LogFacade.info(TAG, "sendPKSingleJoinGameReq  %b", isJoin);
        // Leaving stops the heartbeat before the request is sent. Joining does not start it, so
        // startHeartbeat must be called on its own.
        if (!isJoin) {
            stopHeartbeat();
        }
        PKSingleTransmit.sendPKSingleJoinGameReq(isJoin, GAME_CODE, this);
    }

    @Override
    public void sendPKSingleJoinGameReq(Types.TRoomResultType result, boolean isJoin, int heartbeatInterval) {
        LogFacade.info(TAG, "sendPKSingleJoinGameReq result %s  %b  %d", result, isJoin, heartbeatInterval);
        // The interval changes only on an OK reply, but FaceThemeConfigCallback is notified for
        // every result.
        if(result == Types.TRoomResultType.kRoomResultTypeOk) {
            this.heartbeatIntervalSec = heartbeatInterval;
        }
        NotificationCenter.INSTANCE.getObserver(SingleGameCallback.FaceThemeConfigCallback.class).
                onPKSingleJoinGame(result, isJoin);
    }

    /**
     * Heartbeat replies are only logged; a failed heartbeat changes no state.
     */
    @Override
    public void sendPKSingleHeartbeatReq(Types.TRoomResultType result) {
        LogFacade.info(TAG, "sendPKSingleJoinGameReq result %s", result);
    }

    /**
     * The index is passed to the server as given; the reply below is only logged.
     */
    public void sendStartRedPacketMomentReq(int index) {
        LogFacade.info(TAG, "sendPKSingleStartRedPacketMomentReq  %d", index);
        PKSingleTransmit.sendPKSingleStartRedPacketMomentReq(index, this);
    }

    @Override
    public void sendPKSingleStartRedPacketMomentReq(Types.TRoomResultType result) {
        LogFacade.info(TAG, "sendPKSingleStartRedPacketMomentReq result %s", result);
    }

    public void sendRedPacketStatusReport(Types.SRedPacketXXLStatus status) {
        LogFacade.info(TAG, "sendPKSingleRedPacketXXLStatusReportReq  %s", JsonHelper.toJson(status));
        PKSingleTransmit.sendPKSingleRedPacketXXLStatusReportReq(status, this);
    }

    /**
     * The server's matchCount reaches HongbaoTimeListener only when the result is OK.
     */
    @Override
    public void sendPKSingleRedPacketXXLStatusReportReq(Types.TRoomResultType result, int matchCount) {
        LogFacade.info(TAG, "sendPKSingleRedPacketXXLStatusReportReq result %s , %d", result, matchCount);
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            NotificationCenter.INSTANCE.getObserver(SingleGameCallback.HongbaoTimeListener.class).
                    onMatchHongbao(matchCount);
        }
    }

    /**
     * A server-side force exit follows the same order as onError: leave the game, then show the
     * force-quit screen.
     */
    @Override
    public void onWWSingleForceExitNotify(Types.SForceExit notify) {
        LogFacade.info(TAG, "onWWSingleForceExitNotify notify %s", JsonHelper.toJson(notify));
        sendJoinGameReq(false);
        NotificationCenter.INSTANCE.getObserver(SingleGameCallback.ForceQuitCallback.class).
                onForceQuit("强制退出游戏");
    }
}
