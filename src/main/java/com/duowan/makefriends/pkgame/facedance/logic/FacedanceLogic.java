/*
 * Singleton that runs one face-dance PK round. It takes callbacks from the local game engine and
 * from the native PK layer. It reports the local player's status to the server, passes the
 * opponent's combo, double-score and score changes on to observers, and builds the player's
 * FacedanceGameResult. After sendGameReadyReq a 10 s watchdog forces a quit if no start notify
 * arrives. If the local game ends before the server end notify, a 7 s watchdog waits for that
 * notify. curGameResult is filled in pieces by the end notify, the local end callback and the chat
 * message. It is then saved to the database and to resultCache, keyed by target uid and message
 * id.
 */
package com.duowan.makefriends.pkgame.facedance.logic;

import android.app.Application;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.IntRange;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.AssetUtils;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.msg.bean.PKGameMessage;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKExcepLogic;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.facedance.FaceDanceCallback;
import com.duowan.makefriends.pkgame.facedance.db.FacedanceGameResult;
import com.duowan.makefriends.repository.DBManager;
import com.duowan.makefriends.repository.FileHelper;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.PkTransmit;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.PkTransmitCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The constructor registers the instance with NotificationCenter, so every callback interface
 * listed here is delivered to this one object.
 */
public class FacedanceLogic implements IPKCallback.IPKGameResultPKGameMessageCallback, FaceDanceCallback.ComboListener,
        FaceDanceCallback.DoubleListener, FaceDanceCallback.GameErrorLister, FaceDanceCallback.GameStageListener,
        FaceDanceCallback.IFacedanceResultQueryCallback, FaceDanceCallback.PropEventListener,
        FaceDanceCallback.ScoreListener, NativeMapModelCallback.QueryInitInfoNotificationCallback,
        NativeMapModelCallback.WWPKGameEndNotification, NativeMapModelCallback.WWPKGameGameStartNotification,
        NativeMapModelCallback.WWPKGamePlayerGameStatusNotification, PkTransmitCallback.SendGameReadyReqCallback,
        PkTransmitCallback.SendPlayerGameStatusReqCallback {

    private static final String TAG = "FacedanceLogic";

    /**
     * Holder idiom: the instance is created when getInstance first touches InstanceHolder, and JVM
     * class initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        private static FacedanceLogic instance = new FacedanceLogic();
    }

    public static final String FACEDANCE_ASSET_FILE = "facedance.zip";     // assets中的压缩包
    public static final String FACEDANCE_GAME_HOLDER = "facedance";        // 解压后的文件目录
    public static final String FACEDANCE_GAME_FILE = "/facedance/facedance.ofgame";   // 游戏的接口文件
    public static final String FACEDANCE_BEAUTY_FILE = "beauty.ofeffect";  // 美颜文件，非高端机需要
    public static final int FACEDANCE_GAME_FILE_SUM = 127;               // 解压后文件个数

    /**
     * The outer key is the opponent uid and the inner key is the chat message id; saveGameResult
     * and onQueryFacedanceResult create inner maps lazily.
     */
    private LongSparseArray<LongSparseArray<FacedanceGameResult>> resultCache = new LongSparseArray<>(); // 保存对战结果到内存，包括自己和对方
    /**
     * onGameStart resets this to null; after that, whichever of setGameResultForNotify,
     * setGameResultForLocal and setGameResultForMsg runs first creates it, and the others fill the
     * same object.
     */
    private FacedanceGameResult curGameResult; // 收到notify之后会立马记录本地一份，保证无论如何都有一个结果
    /**
     * A non-null value marks the round as finished (see isFaceDanceFinish); both the server start
     * notify and the engine start clear it.
     */
    private Types.SPKGameEndNotify mGameEndNotify;  // 游戏完成的回调

    /**
     * The pending 10 s start watchdog, or null when none is scheduled.
     */
    private Runnable mStartNotifyRunnable;
    /**
     * The pending 7 s end-notify watchdog, or null when none is scheduled.
     */
    private Runnable mGameEndNotifyRunnable;

    /**
     * Stays true until fetchFacedanceResultShareConfig parses a response; a failed fetch or parse
     * keeps the previous value.
     */
    private boolean resultShareEnable = true;

    private FacedanceLogic() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public static FacedanceLogic getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 给服务器发送收到游戏的消息
     */
    public void sendGameReadyReq() {
        PkTransmit.sendGameReadyReq(this);
        // Arms the start watchdog right after the request, so a missing start notify leads to a
        // forced quit after 10 s.
        postStartNotifyRunnable();
    }
    @Override
    public void sendGameReadyReq(Types.TRoomResultType trt) {
        // Only logs the result; a failed ready request is not retried here, and the start watchdog
        // still runs.
        LogFacade.debug(this, "[sendGameReadyReq] result: %s", trt);
    }


    /**
     * 开始心跳
     */
    public void startFaceDancePlayerHeartbeat(int idInterval) {
        if (PKModel.instance.isXiaoXiaoLe()) {
        }
    }

    /**
     * 心跳结束
     */
    public void stopFaceDancePlayerHeartbeat() {
    }
    /**
     * 从小小乐上报心跳信息
     */
    public void reportGameStatus(PlayerGameStatusWrapper playerGameStatus) {
        LogFacade.debug(this, "[reportGameStatus] from game, status: %s", LogUtil.jsonForDebug(playerGameStatus));
        // All three parts are required: gameStatus is what gets sent, and ext is serialised into
        // it.
        if (playerGameStatus == null || playerGameStatus.gameStatus == null || playerGameStatus.ext == null) {
            return;
        }

        // A fresh uptime-based seqId lets each report be told apart; the opponent-status handler
        // in this class skips a report whose seqId equals the last one it saw.
        playerGameStatus.ext.seqId = SystemClock.uptimeMillis();
        // ext travels as a JSON string inside gameStatus, the same form PlayerGameStatusExt.getExt
        // parses back.
        playerGameStatus.gameStatus.ext = JsonHelper.toJson(playerGameStatus.ext);
        PkTransmit.sendPlayerGameStatusReq(playerGameStatus.gameStatus, this);
    }

    @Override
    public void sendPlayerGameStatusReq(Types.TRoomResultType trt) {
        LogFacade.info(this, "[sendPlayerGameStatusReq] result: %s", trt);
    }

    @Override
    public void onWWPKGameGameStartNotification(Types.SPKGameStartNotify info) {
        LogFacade.info(this, "[onWWPKGameGameStartNotification] info: %s", JsonHelper.toJson(info));
        // The start has arrived, so the 10 s watchdog is cancelled, and clearing mGameEndNotify
        // marks the new round as unfinished.
        removeStartNotifyRunnable();
        mGameEndNotify = null;
        NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.IFacedanceGameStartNotify.class).onFacedanceGameStart();
    }

    @Override
    public void onWWPKGameEndNotification(Types.SPKGameEndNotify info) {
        LogFacade.info(this, "[onWWPKGameEndNotification] info: %s", LogUtil.jsonForDebug(info));
        // Cancels the 7 s wait and stores the notify before recording the score from it, so the
        // observer called next sees isFaceDanceFinish true and curGameResult filled.
        removeGameEndNotifyRunnable();
        mGameEndNotify = info;
        setGameResultForNotify(info);
        NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKNativeGameFinishNotify.class).onNativeGameFinish(mGameEndNotify);
    }

    /**
     * The last opponent status seen; each new notify is compared against it so that observers fire
     * only on changes.
     */
    private PlayerGameStatusWrapper oldOtherWrapper;
    @Override
    public void onWWPKGamePlayerGameStatusNotification(Types.SPKPlayerGameStatusNotify info) {
        LogFacade.info(this, "[onWWPKGamePlayerGameStatusNotification] info: %s", LogUtil.jsonForDebug(info));
        if (info == null || info.playerGameStatus == null) {
            return;
        }
        PlayerGameStatusWrapper otherStatus = null;
        // Takes the first non-null entry whose uid is not the local user as the opponent; with no
        // such entry nothing fires and oldOtherWrapper is kept.
        for (Types.SPKPlayerGameStatus playerGameStatus : info.playerGameStatus) {
            if (playerGameStatus != null && playerGameStatus.uid != NativeMapModel.myUid()) {
                otherStatus = PlayerGameStatusWrapper.newInstance(playerGameStatus);
                break;
            }
        }

        if (otherStatus != null) {
            // A report is handled when there is no earlier one, or when its seqId is positive and
            // differs from the previous one. A missing ext gives seqId -1, so such a report is
            // skipped once an earlier status exists. Example: previous 1200, new 1200 is skipped,
            // while new 1350 is handled.
            if (oldOtherWrapper == null || (otherStatus.getSeqId() > 0 && otherStatus.getSeqId() != oldOtherWrapper.getSeqId())) {
                // combo
                if (otherStatus.isComboStop() && otherStatus.getCombo() > 5) {
                    NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.IFacedanceOtherComboNotify.class).onOtherCombo(otherStatus.getCombo());
                }

                // 双倍得分
                LogFacade.debug(this, "[doubleScoreLogic] other: %s, oldOther: %s", LogUtil.jsonForDebug(otherStatus), LogUtil.jsonForDebug(oldOtherWrapper));
                // Fires only at the edges of 100. Example: 80 to 100 fires true, 100 to 100 fires
                // nothing, and 100 to 40 fires false. The first report fires once, true or false.
                if (otherStatus.getDoubleScoreProgress() == 100 && (oldOtherWrapper == null || oldOtherWrapper.getDoubleScoreProgress() != 100)) {
                    NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.IFacedanceOtherDoubleScore.class).onOtherDoubleScore(true);
                } else if (otherStatus.getDoubleScoreProgress() != 100 && (oldOtherWrapper == null || oldOtherWrapper.getDoubleScoreProgress() == 100)) {
                    NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.IFacedanceOtherDoubleScore.class).onOtherDoubleScore(false);
                }

                // 得分变化
                if (oldOtherWrapper == null || otherStatus.getScore() != oldOtherWrapper.getScore()) {
                    NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.IFacedanceOtherScoreChangeCallback.class).onOtherScoreChange(otherStatus.getScore());
                }
            }
            // Stored even when the report was skipped, so the next comparison uses the latest
            // status.
            oldOtherWrapper = otherStatus;
        }
    }


    @Override
    public void onGamePrepare() {
        // Engine preparation triggers the ready request and its 10 s start watchdog.
        sendGameReadyReq();
    }

    @Override
    public void onGameStart(int gameTime) {
        LogFacade.debug(this, "[onGameStart] gameTime: %d", gameTime);
        // The engine start also clears the end notify and drops the previous round's result, so
        // the pieces recorded afterwards build a new FacedanceGameResult.
        mGameEndNotify = null;
        curGameResult = null;
    }

    @Override
    public void onGameLevelGap(int nextLevelGap) {
        LogFacade.debug(this, "[onGameLevelGap] level: %d", nextLevelGap);
    }

    @Override
    public void onMatchProp(int propType, int value) {
        LogFacade.debug(this, "[onMatchProp] prop: %d", propType);
    }

    @Override
    public void onComboChange(int maxCombo) {
        LogFacade.debug(this, "[onComboChange] combo: %d", maxCombo);
    }

    @Override
    public void onComboEnd(int maxCombo) {
        LogFacade.debug(this, "[onComboEnd] combo: %d", maxCombo);
    }

    @Override
    public void onScoreChange(int totalScore) {
        LogFacade.debug(this, "[onScoreChange] score: %d", totalScore);
    }

    @Override
    public void onDoubleProgressChange(int progress) {
        LogFacade.debug(this, "[onDoubleProgressChange] progress: %d, isFinish: %b", progress, mGameEndNotify != null);
    }

    @Override
    public void onGameEnd(float matchRate, int bestFaceType, int worstFaceType) {
        LogFacade.info(this, "[onGameEnd], isNetworkAvailable: %b, nullGameEndNotify: %b", NetworkUtils.isNetworkAvailable(), mGameEndNotify == null);
        // Hands the case to PKExcepLogic.noResult only while PKModel reports no finish notify.
        if (!PKModel.instance.hasFinishNotify()) {
            PKExcepLogic.getInstance().noResult(5000, 10000);
        }

        // If the server end notify already arrived, the local match data is not recorded and no
        // wait is needed. Otherwise the local values are stored first. Then, with no network, the
        // player is forced out at once; with a network, the 7 s watchdog waits for the notify.
        if (mGameEndNotify == null) {
            setGameResultForLocal(matchRate, bestFaceType, worstFaceType);

            if (!NetworkUtils.isNetworkAvailable()) {
                NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKForceQuitCallback.class).onForcePKQuit(3, CommonUtils.getString(R.string.ww_fd_network_fail_tip));
            } else {
                postGameEndNotifyRunnable();
            }
        }
    }

    @Override
    public void onError(String msg) {
        LogFacade.error(this, "[onError] msg: %s", msg);
        // Any engine error ends the PK through the force-quit observer.
        NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKForceQuitCallback.class).onForcePKQuit(3, "游戏加载失败");
    }

    /**
     * 根据得分创建一个等级
     *
     * @param score 得分
     * @return 等级
     */
    public static int getScoreLevel(int score) {
        // Thresholds: below 200 gives 0, 200–499 gives 1, 500–599 gives 2, and 600 or more gives
        // 3. For example, 450 gives 1 and 600 gives 3; negative scores fall in level 0.
        int scoreLevel;
        if (score < 200) {
            scoreLevel = 0;
        } else if (score < 500) {
            scoreLevel = 1;
        } else if (score < 600) {
            scoreLevel = 2;
        } else {
            scoreLevel = 3;
        }
        return scoreLevel;
    }
    @Override
    public void onQueryInitInfoNotification() {
        // Delays the asset check by 2 s, running it through TaskScheduler.executeDelayed rather
        // than inside the notification call.
        TaskScheduler.executeDelayed(new Runnable() {
            @Override
            public void run() {
                copyGameAssets(false);
            }
        }, 2000);
    }

    /**
     * With force false, unpacking runs only when the unpacked directory does not hold exactly
     * FACEDANCE_GAME_FILE_SUM entries, and a missing directory counts as 0. With force true it
     * always runs.
     */
    public static void copyGameAssets(boolean force) {
        long start = System.currentTimeMillis();
        Application context = MakeFriendsApplication.getApplication();

        if (!force) {
            // 当游戏文件不为127个时，则需要刷新资源
            File facedanceFiles = new File(FileHelper.getAppFilesDirPath() + "/" + FACEDANCE_GAME_HOLDER);
            String[] list = facedanceFiles.list();
            int listSum = list != null ? list.length : 0;
            // Counts only direct entries of the directory, so either 126 or 128 entries triggers a
            // fresh extract.
            force = (listSum != FACEDANCE_GAME_FILE_SUM);
        }

        if (force) {
            String appFilesDirPath = FileHelper.getAppFilesDirPath();
            File facedanceFiles = new File(appFilesDirPath + "/" + FACEDANCE_GAME_HOLDER);
            // Deletes the old directory first, so stale files cannot remain and change the next
            // count.
            FileHelper.rm(facedanceFiles);
            FileHelper.makeDir(facedanceFiles);
            AssetUtils.copyOneFileFromAssets(context, FACEDANCE_ASSET_FILE, appFilesDirPath + "/" + FACEDANCE_GAME_HOLDER + "/" + FACEDANCE_ASSET_FILE);
            FileHelper.unZip(appFilesDirPath + "/" + FACEDANCE_GAME_HOLDER + "/" + FACEDANCE_ASSET_FILE, appFilesDirPath + "/" + FACEDANCE_GAME_HOLDER + "/");
            File facedanceZip = new File(appFilesDirPath + "/" + FACEDANCE_GAME_HOLDER + "/" + FACEDANCE_ASSET_FILE);
            // Deletes the zip after unpacking, leaving only its contents in the directory.
            facedanceZip.delete();
            // 当不是高端机时，额外拷贝美颜文件
            if (!isHighEndPhone()) {
                AssetUtils.copyOneFileFromAssets(context, FACEDANCE_BEAUTY_FILE, appFilesDirPath + "/" + FACEDANCE_GAME_HOLDER + "/" + FACEDANCE_BEAUTY_FILE);
            }
        }
        long dur = System.currentTimeMillis() - start;
        LogFacade.debug(TAG, "load duration : " + dur);
    }

    /**
     * 判断是否是高端机
     * @return true 高端机；false 非高端机（需要控制一些功能，如美颜）
     */
    public static boolean isHighEndPhone() {
        // dpi > 320
        int dpi = DimensionUtil.getDpi(MakeFriendsApplication.getApplication());
        // API >= 5.0
        return (dpi > 320) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * 获取用户总人脸的图片路径，以绝对路径返回
     * @param index 索引
     * @return 表情路径
     */
    public static String getLocalFacePath(@IntRange(from = 0, to = 11) int index) {
        // Builds the file name from index + 1 inside the unpacked game directory, so index 0 maps
        // to the file numbered 1 and index 11 to the one numbered 12.
        return FileHelper.getAppFilesDirPath() + File.separator + FACEDANCE_GAME_HOLDER + File.separator + String.format("face[0] (%d).png", index + 1);
    }

    public boolean isFaceDanceFinish() {
        return mGameEndNotify != null;
    }

    // 超过10秒没有收到start消息，直接退出
    private void postStartNotifyRunnable() {
        // Removing any earlier watchdog first keeps at most one pending, so repeated ready
        // requests restart the 10 s timer instead of stacking.
        removeStartNotifyRunnable();
        mStartNotifyRunnable = new Runnable() {
            @Override
            public void run() {
                LogFacade.error(TAG, "[postStartNotifyRunnable] notify too late, force quit");
                NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKForceQuitCallback.class).onForcePKQuit(3, "");
                // Clears the field after firing, so a later removeStartNotifyRunnable has nothing
                // to cancel.
                mStartNotifyRunnable = null;
            }
        };

        // Posted to the UI thread with a 10000 ms delay; onWWPKGameGameStartNotification cancels
        // it.
        TaskScheduler.runOnUIThread(mStartNotifyRunnable, 10000);
    }

    public void removeStartNotifyRunnable() {
        if (mStartNotifyRunnable != null) {
            TaskScheduler.removeUICallback(mStartNotifyRunnable);
            mStartNotifyRunnable = null;
        }
    }

    // 7秒内没有收到notify消息，则退出
    private void postGameEndNotifyRunnable() {
        removeGameEndNotifyRunnable();
        mGameEndNotifyRunnable = new Runnable() {
            @Override
            public void run() {
                LogFacade.error(TAG, "[postGameEndNotifyRunnable] notify too late, force quit, gameEndNotify: %s", mGameEndNotify);
                // Forces the quit only if no end notify has been stored by the time the 7 s pass.
                if (mGameEndNotify == null) {
                    NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKForceQuitCallback.class).onForcePKQuit(3, CommonUtils.getString(R.string.ww_fd_network_fail_tip));
                }
                mGameEndNotifyRunnable = null;
            }
        };

        // Cancelled by onWWPKGameEndNotification through removeGameEndNotifyRunnable.
        TaskScheduler.runOnUIThread(mGameEndNotifyRunnable, 7000);
    }

    public void removeGameEndNotifyRunnable() {
        LogFacade.debug(this, "[removeGameEndNotifyRunnable] runnable: %s", mGameEndNotifyRunnable);
        if (mGameEndNotifyRunnable != null) {
            TaskScheduler.removeUICallback(mGameEndNotifyRunnable);
            mGameEndNotifyRunnable = null;
        }
    }

    /**
     * 查询配对的对方的游戏结果
     * @param targetUid 配对对方的uid
     */
    public void queryGameResult(long targetUid) {
        LogFacade.info(this, "[queryGameResult] targetUid: %d", targetUid);
        // A non-positive uid is ignored. The loop checks only the outer key, so any cached entry
        // for that opponent skips the database query.
        if (targetUid > 0) {
            for (int i = 0; i < resultCache.size(); i++) {
                if (resultCache.keyAt(i) == targetUid) {
                    LogFacade.info(this, "[queryGameResult] find in cache");
                    return;
                }
            }
            DBManager.instance().getFacedanceGameResultRepository().queryGameResult(targetUid);
        }
    }

    @Override
    public void onQueryFacedanceResult(List<FacedanceGameResult> results) {
        // Results with a null or non-positive target uid are dropped, and a later result with the
        // same uid and msgId replaces the earlier one.
        if (results != null) {
            for (FacedanceGameResult result : results) {
                if (result != null && result.getTargetUid() > 0) {
                    if (resultCache.get(result.getTargetUid()) == null) {
                        resultCache.put(result.getTargetUid(), new LongSparseArray<FacedanceGameResult>());
                    }
                    resultCache.get(result.getTargetUid()).put(result.getMsgId(), result);
                }
            }
        }
    }

    @Override
    public void onGameResultPKGameMessage(PKGameMessage message) {
        // The round's chat message supplies the opponent uid and message id, after which the
        // result is saved.
        setGameResultForMsg(message);
    }

    /**
     * 获取聊天消息中的游戏结果
     * @return 游戏结果
     */
    public FacedanceGameResult getGameResult(long targetUid, long msgId) {
        LogFacade.info(this, "[getGameResult] targetUid: %d, msgId: %d", targetUid, msgId);
        // Returns null when either the opponent uid or the message id is missing from the cache.
        return resultCache.get(targetUid) != null ? resultCache.get(targetUid).get(msgId) : null;
    }

    public void saveGameResult(FacedanceGameResult result) {
        LogFacade.debug(this, "[saveGameResult] result: %s", LogUtil.jsonForDebug(result));
        // A result without a positive target uid is neither written to the database nor cached, so
        // the target must be set first, as setGameResultForMsg does.
        if (result != null && result.getTargetUid() > 0) {
            // 保存到数据库和内存
            DBManager.instance().getFacedanceGameResultRepository().saveGameResult(result);
            if (resultCache.get(result.getTargetUid()) == null) {
                resultCache.put(result.getTargetUid(), new LongSparseArray<FacedanceGameResult>());
            }
            resultCache.get(result.getTargetUid()).put(result.getMsgId(), result);
        }
    }

    /**
     * 记录notify回调的数据
     * @param notify 回调数据
     */
    private void setGameResultForNotify(Types.SPKGameEndNotify notify) {
        if (notify != null && notify.playerGameStatus != null) {
            PlayerGameStatusWrapper myStatusWrapper = null;
            for (Types.SPKPlayerGameStatus gameStatus : notify.playerGameStatus) {
                // Only the local user's entry is used; if it is absent, curGameResult is left
                // unchanged.
                if (gameStatus != null && gameStatus.uid == NativeMapModel.myUid()) {
                    myStatusWrapper = PlayerGameStatusWrapper.newInstance(gameStatus);
                    break;
                }
            }

            if (myStatusWrapper != null) {
                if (curGameResult == null) {
                    curGameResult = new FacedanceGameResult();
                }

                curGameResult.setScore(myStatusWrapper.getScore());
                curGameResult.setMaxCombo(myStatusWrapper.getMaxCombo());
                // The level comes from the server score via getScoreLevel; for example, 520 gives
                // 2.
                curGameResult.setLevel(getScoreLevel(myStatusWrapper.getScore()));
                curGameResult.setGameFinish(true);
            }
        }
    }

    /**
     * 记录游戏结束相似度计算的时候记录的数据
     * @param matchRate 相似度
     * @param bestFaceType 最佳匹配表情
     * @param worstFaceType 最烂匹配表情
     */
    private void setGameResultForLocal(float matchRate, int bestFaceType, int worstFaceType) {
        // Creates the result when the end notify has not done so yet, so the local fields survive
        // either arrival order.
        if (curGameResult == null) {
            curGameResult = new FacedanceGameResult();
        }

        curGameResult.setMatchRate(matchRate);
        curGameResult.setBestFaceType(bestFaceType);
        curGameResult.setWorstFaceType(worstFaceType);
    }

    /**
     * 记录表情对战消息类型中的数据
     * @param message 消息体
     */
    private void setGameResultForMsg(PKGameMessage message) {
        LogFacade.debug(this, "[setGameResultForMsg] msg: %s, PKId: %s, curResult: %s", LogUtil.jsonForDebug(message), PKModel.instance.getMatchPKId(), LogUtil.jsonForDebug(curGameResult));
        // Only a message whose PKId equals the current match id is used, so messages from other or
        // earlier rounds do not overwrite the current result.
        if (message != null && !TextUtils.isEmpty(message.PKId) && message.PKId.equals(PKModel.instance.getMatchPKId())) {
            if (curGameResult == null) {
                curGameResult = new FacedanceGameResult();
            }

            curGameResult.setTargetUid(message.getUid());
            curGameResult.setMsgId(message.getMsgId());
            // The cache stores this same curGameResult reference, so later changes to
            // curGameResult within the round also appear in the cached entry.
            saveGameResult(curGameResult);
        }
    }

    public void fetchFacedanceResultShareConfig() {
        // The fetch is asynchronous, and resultShareEnable changes only when the response parses
        // and holds a boolean shareEnable.
        HttpClient.getAsync(HttpConfigUrlProvider.getFacedanceResultShareConfig(), new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                LogFacade.exception(TAG, "[fetchFacedanceResultShareConfig]", e);
            }

            @Override
            public void onSucceed(Call call, Response response, String result) {
                LogFacade.info(TAG, "[fetchFacedanceResultShareConfig] result: %s", result);
                try {
                    JSONObject jObj = new JSONObject(result);
                    // getBoolean throws for a missing key or a value that is neither a boolean nor
                    // the string true or false, and the catch then keeps the old value.
                    resultShareEnable = jObj.getBoolean("shareEnable");
                } catch (Exception e) {
                    LogFacade.exception(TAG, "[fetchFacedanceResultShareConfig]", e);
                }
            }
        });
    }

    public boolean isShareEnable() {
        return resultShareEnable;
    }

}
