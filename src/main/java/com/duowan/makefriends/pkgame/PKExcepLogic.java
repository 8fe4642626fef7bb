/*
 * Watches a running PK game for abnormal endings (network loss, reconnection, server heartbeat
 * errors, the opponent dropping, a result that never arrives) and ends the game through PKModel.
 * The single instance registers itself with NotificationCenter when first created, so network,
 * server-connect and native game notifications reach it from then on. Most paths end in
 * onForcePKQuit: result 3 builds a draw from the current model and player state, quits and shows a
 * toast, while other codes go through onQuit. Delayed checks are Runnables posted to a main-thread
 * handler and cancelled by stopCheck, removeExcepTimer or a finish notification.
 */
package com.duowan.makefriends.pkgame;

import android.os.Handler;
import android.text.TextUtils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.supertoast.WerewolfBaseSuperToast;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.guard.GuardActivity;
import com.duowan.makefriends.msg.MsgChatActivity;
import com.duowan.makefriends.pkgame.pk2v2.PKGame2V2Activity;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.spy.SpyActivity;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfActivity;
import com.duowan.makefriends.common.provider.feedback.IAutoUpLoadApi;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKExcepLogic implements NetworkChangeCallbacks, IPKCallback.IPKForceQuitCallback, IWWCallback.IServerConnect,
        NativeMapModelCallback.WWPKGameFinishNotification, NativeMapModelCallback.WWPKGameHeartbeatExceptionNotification,NativeMapModelCallback.WWPKPlayerStatusNotification {

    private final static String TAG = "PKExcepLogic";
    /**
     * Created lazily by getInstance; creating it also registers it as a notification observer.
     */
    private static PKExcepLogic instance;
    private Handler mMainHandler;
    /**
     * Set from outside through setPKGameRealStart; while false, a 1v1 player-status change can
     * force a quit.
     */
    private boolean mPKGameRealStart = false;

    private PKExcepLogic(){
        NotificationCenter.INSTANCE.addObserver(this);
        mMainHandler = VLApplication.instance().getMainHandler();
    }

    /**
     * Double-checked creation under the class lock, so two first calls cannot build two observers.
     */
    public static PKExcepLogic getInstance(){
        if(instance == null){
            synchronized (PKExcepLogic.class){
                if(instance == null){
                    instance = new PKExcepLogic();
                }
            }
        }
        return instance;
    }

    // 查询游戏信息，若对方已离开则退出并提示重新匹配
    private Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            PKModel.instance.sendPKGetGameInfoReq(new IPKCallback.PKGetGameInfoListener() {

                @Override
                public void onPKGetGameInfo(Types.SPKGameInfo info) {
                    // A null info does nothing; fewer than two players is taken to mean the
                    // opponent has left.
                    if(info != null && FP.size(info.players) < 2){
                        PKModel.instance.setOtherLeave();
                        // Read before quit() and only used after it, to decide whether to queue a
                        // rematch.
                        int mImFromType = PKModel.instance.getCurrentImFromType();
                        MFToast.showInfo("对方已经离开，请重新匹配");
                        PKModel.instance.quit();
                        // A rematch is queued only when the IM-from type is not 1 and the game
                        // mode is not 3.
                        if(mImFromType != 1 && PKModel.instance.getGameMode() != 3){
                            PKModel.instance.setPendingMatchingGameId();
                        }
                    }
                }
            });
        }
    };

    /**
     * How long (ms) the last game took to get going; the matching view waits longer after a slow
     * one and then sets it back to its normal 800.
     */
    private int gameCostLongTime;

    public int getGameCostLongTime() {
        return gameCostLongTime;
    }

    public void setGameCostLongTime(int gameCostLongTime) {
        this.gameCostLongTime = gameCostLongTime;
    }

    /**
     * Uploads the client log with the load exception (e.g. "onPKLoadFail") as its event, for the
     * current user.
     */
    public static void uploadLoadExceptionLog(String reason) {
        LogFacade.info("PKExcepLogic", "uploadLoadExceptionLog: %s", reason);
        Transfer.getImpl(IAutoUpLoadApi.class).onAutoupLoad("pk_game_load", reason,
                Transfer.getImpl(ILogin.class).getMyUid(), "");
    }

    public void setPKGameRealStart(boolean realStart){
         mPKGameRealStart = realStart;
    }
    public boolean isPKGameRealStart() {
        return mPKGameRealStart;
    }

    /**
     * A non-positive delay schedules nothing; for example, 5 posts the check to run after 5000 ms.
     */
    public void handleOtherLeave(int sec){
        if(sec > 0){
            TaskScheduler.runOnUIThread(checkRunnable, sec*1000);
        }
    }

    /**
     * Cancels a check that handleOtherLeave posted but that has not yet run.
     */
    public void stopCheck(){
        TaskScheduler.getMainHandler().removeCallbacks(checkRunnable);
    }

    @Override
    public void onConnectSuccess() {
        LogFacade.info(TAG, "onConnectSuccess isInGameWithIm %b", PKModel.instance.isInGameWithIm());
        // Only games started from IM chat are rechecked after the server connection returns.
        if(PKModel.instance.isInGameWithIm()){
            PKModel.instance.sendPKGetGameInfoReq(new IPKCallback.PKGetGameInfoListener() {
                @Override
                public void onPKGetGameInfo(Types.SPKGameInfo info) {
                    if (info != null) {
                        // In mode 1 the opponent counts as online only if there are exactly two
                        // players and each is online; for example, two players with one offline
                        // forces the quit.
                        if (info.gameMode == 1) {
                            boolean isOtherOnline = FP.size(info.players) == 2;
                            if (isOtherOnline){
                                for (Types.SPKPlayer player : info.players) {
                                    if (!player.online) {
                                        isOtherOnline = false;
                                        break;
                                    }
                                }
                            }
                            if (!isOtherOnline || info.gameStatus == 2){
                                onQuit(PKUtils.genFinishInfo(info));
                            }
                        } else {
                            // Other modes quit only when the game status is 2, whatever the
                            // players' online state.
                            if (info.gameStatus == 2){
                                onQuit(PKUtils.genFinishInfo(info));
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onNetWorkStateChanged(boolean isOn) {
        LogFacade.info(TAG, "onNetWorkStateChanged %b, inGameView %b", isOn, isInGameView());
        // Any pending network timer is cancelled first, so at most one is ever waiting.
        removeExcepTimer();
        // When the network comes back and the top screen is not one of the listed game or chat
        // views, the game is quit at once.
        if (isOn && !isNoQuitViewFromNetChange()){
            PKModel.instance.quit();
        }else if (isInGameView()) {
            int sec = 10;
            if (PKModel.instance.isXiaoXiaoLe()){
                sec = 7;
            }
            // The timer is posted only when the network is lost (7 s for xiaoxiaole, otherwise 10
            // s), so regaining it inside a game view just cancels the countdown.
            if (!isOn) mMainHandler.postDelayed(netChangeTimer, sec * 1000);
        }
    }

    public void removeExcepTimer() {
        if (mMainHandler != null){
            mMainHandler.removeCallbacks(netChangeTimer);
        }
    }

    /**
     * 当前界面在网络恢复时是否不需要退出
     */
    private boolean isNoQuitViewFromNetChange(){
        VLActivity topActivity = VLApplication.instance().getCurrentActivity();
        // instanceof is false for a null top activity, so the result then rests on the toast and
        // room checks.
        boolean isPK = topActivity instanceof MsgChatActivity
                || topActivity instanceof PKGameActivity
                || topActivity instanceof PKGame2V2Activity
                || topActivity instanceof PKMatchingActivity;
        boolean isWW = topActivity instanceof WerewolfActivity || topActivity instanceof SpyActivity|| topActivity instanceof GuardActivity;
        return isPK || isWW || WerewolfBaseSuperToast.isTopRushing() || topActivity instanceof RoomChatActivity;
    }

    private boolean isInGameView(){
        VLActivity top = VLApplication.instance().getCurrentActivity();
        return top instanceof PKActivity || top instanceof PKGame2V2Activity;
    }

    private Runnable netChangeTimer = new Runnable() {
        @Override
        public void run() {
            boolean isXiaoXiaoLe = PKModel.instance.isXiaoXiaoLe();
            LogFacade.info(TAG, "netChangeTimer xiaoxiaole = " + isXiaoXiaoLe);
            // Always uses result 3, the draw-and-quit path, with a message chosen by game type.
            onForcePKQuit(3, CommonUtils.getString(isXiaoXiaoLe ? R.string.ww_fd_network_fail_tip : R.string.ww_fd_network_fail));
        }
    };

    @Override
    public void onForcePKQuit(int result, String reason) {
        LogFacade.info(TAG, "onForcePKQuit result "+result);
        // Code 3 records a draw built from the current players, game id, mode and PK id, saves it
        // to the model and the IM message, then marks the quit as forced before quitting.
        if (result == 3) {
            Types.SPKGameResult gameResult = new Types.SPKGameResult();
            gameResult.players = PKPlayerLogic.getInstance().getAllPlayersList();
            gameResult.gameId = PKModel.instance.getGameId();
            gameResult.draw = true;
            gameResult.gameMode = PKModel.instance.getGameMode();
            gameResult.pkId = PKModel.instance.getPKId();
            PKModel.instance.setGameResult(gameResult);
            PKModel.instance.updateImMessage(gameResult);
            MsgChatActivity.mShowPKGameView = true;
            PKModel.instance.setIsForceQuit(true);
            PKModel.instance.quit();
            // An empty reason, as sent by the player-status path, falls back to the generic
            // load-fail text.
            ToastUtil.show(TextUtils.isEmpty(reason) ? CommonUtils.getString(R.string.ww_fd_normal_load_fail_tip) : reason);
            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKGamePanelCallback.class).onPKGamePanelVisibility(true);
        }else{
            // Any code other than 3 is turned into a finish notification and handled as a normal
            // end.
            onQuit(PKUtils.genFinishInfo(result));
        }
    }

    /**
     * The finish notification is handed to the model before quit(), so the result is recorded
     * before the game is torn down.
     */
    private void onQuit(final Types.SPKFinishNotify info) {
        PKModel.instance.onWWPKGameFinishNotification(info);
        PKModel.instance.quit();
    }

    @Override
    public void onWWPKPlayerStatusNotification(Types.SPKPlayerStatusNotify spkPlayerStatusNotify) {
        LogFacade.info(TAG, "onWWPKPlayerStatus gameRealStart:%b, gamemode:%d, xiaoxiaole:%b, notify changeType: %d", mPKGameRealStart, PKModel.instance.getGameMode(), PKModel.instance.isXiaoXiaoLe(), spkPlayerStatusNotify.changeType);
        //游戏尚未真正开始、1v1、不是小小乐，且停留在游戏界面
        if (!mPKGameRealStart && PKModel.instance.getGameMode() == 1 && !PKModel.instance.isXiaoXiaoLe() && spkPlayerStatusNotify.changeType == 2
                && VLApplication.instance().getCurrentActivity() instanceof PKGameActivity) {
            onForcePKQuit(3, "");
        }
    }


    @Override
    public void onWWPKGameHeartbeatExceptionNotification(Types.TRoomResultType tRoomResultType) {
        LogFacade.info(TAG, "[onWWPKGameHeartbeatExceptionNotification] result: %s"
                , tRoomResultType);
        // Only the room-not-exist result forces a quit; other heartbeat results are just logged.
        if (tRoomResultType == Types.TRoomResultType.kRoomResultTypeRoomNotExist){
            onForcePKQuit(3, CommonUtils.getString(R.string.ww_fd_network_fail_tip));
        }
    }


    /**
     * Both timers are created once, on the first noResult call, and reused afterwards.
     */
    private Runnable noResultTimer1;
    private Runnable noResultTimer2;

    public void noResult() {
        // Defaults: query the game info after 3000 ms, and force a draw quit after 5000 ms.
        noResult(3000, 5000);
    }

    /**
     * The first parameter delays the info query and the second delays the forced quit; each call
     * posts both again.
     */
    public void noResult(int time2, int time1) {
        if (noResultTimer1 == null){
            noResultTimer1 = new Runnable() {
                @Override
                public void run() {
                    onForcePKQuit(3, CommonUtils.getString(R.string.ww_fd_netword_error));
                }
            };
            noResultTimer2 = new Runnable() {
                @Override
                public void run() {
                    //先查询一次游戏结果，仍未结束则由另一个计时器强制退出
                    PKModel.instance.sendPKGetGameInfoReq(new IPKCallback.PKGetGameInfoListener() {
                        @Override
                        public void onPKGetGameInfo(Types.SPKGameInfo info) {
                            // A finish is reported only if the server already has a result;
                            // otherwise the later timer forces the quit.
                            if (info != null && info.result != null) {
                                PKModel.instance.onWWPKGameFinishNotification(PKUtils.genFinishInfo(info));
                            }
                        }
                    });
                }
            };
        }
        mMainHandler.postDelayed(noResultTimer2, time2);
        mMainHandler.postDelayed(noResultTimer1, time1);
    }

    @Override
    public void onWWPKGameFinishNotification(Types.SPKFinishNotify spkFinishNotify) {
        // The null check covers the case where noResult was never called; both pending timers are
        // removed, so a real finish stops the forced quit.
        if (mMainHandler != null && noResultTimer1 != null) {
            mMainHandler.removeCallbacks(noResultTimer1);
            mMainHandler.removeCallbacks(noResultTimer2);
        }
    }

}
