/*
 * Runs a single-player face-matching game against a native engine, with a red-packet phase.
 * initGame stores the engine handles and queues levels built from the level configs. It arms the
 * controller only when the red-packet config exists. Each processEvent call advances a stage
 * machine (0 intro, 1 playing, 2 gap, 3 finished), sends due faces to the engine while playing,
 * and checks combo expiry, the idle hint and the five-seconds-left sound. onEvent takes matched
 * faces back from the engine and updates score, hit counts, combo and red-packet money. Once the
 * score reaches the config's limit, later faces are sent as red-packet faces, and status reports
 * go to FaceDanceSingleLogic on the UI thread.
 */
package com.duowan.makefriends.singlegame.facedancesingle;

import android.opengl.GLSurfaceView;

import com.duowan.makefriends.pkgame.PKGameAudioManager;
import com.duowan.makefriends.pkgame.facedance.CameraRendererFaceDance;
import com.duowan.makefriends.pkgame.facedance.FaceDanceCallback;
import com.duowan.makefriends.pkgame.facedance.data.FaceDanceLevel;
import com.duowan.makefriends.pkgame.facedance.data.FaceDanceLevelConfig;
import com.duowan.makefriends.pkgame.facedance.data.FaceDanceScreenShotData;
import com.duowan.makefriends.pkgame.facedance.data.FaceData;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.singlegame.callback.SingleGameCallback;
import com.duowan.makefriends.singlegame.statics.StaticsWrapper;
import com.elbedex.ElbeDex;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Random;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class FaceDanceSingleController implements FaceDanceCallback.FaceGameController {

    public static final String TAG = "FaceDanceSingleController";

    static final int ONE_SECOND_MS = 1000;
    /**
     * Subtracted from the total play time to get the moment for the five-seconds sound, e.g. 62
     * total seconds gives 62000 - 5500 = 56500 ms after the countdown starts.
     */
    static final int COUNTDOWN_MS = 5500;

    /**
     * Both engine handles are passed back on every ElbeDex.sendGameEvent call.
     */
    int mElbeDexContext;
    int mElbeDexGame;
    /**
     * Filled once by loadLevels and consumed with poll at the end of each gap, so its size tells
     * updateStage whether another level remains.
     */
    LinkedList<FaceDanceLevel> levels = new LinkedList<>();
    FaceDanceLevel currentLevel;

    long gameStartTime;
    long stageStartTime;
    // 0: 开局提示, 1: 游戏中, 2: 关卡间隔, 3: 游戏结束
    int stage;
    /**
     * Written on the view's thread through post and read in reportGameStatus, hence volatile.
     */
    volatile long uid;
    CameraRendererFaceDance renderer;
    int totalSeconds;

    // stats data
    long lastComboTime; // 上次更新连击的时间
    long lastFaceEventTime; // 上次更新脸部表情的时间
    int maxCombo;
    boolean comboReported; // 本次连击是否已经报给客户端
    int combo = 0;
    int score;
    int levelGapCount;

    int totalFaceCount = 0;
    int faceCount;
    int secondaryFaceCount;
    int totalHitCount;
    boolean strategyHinted = false;
    int hitRatePercent;
    int totalSpeedUpSum;
    int totalSlowDownSum;
    long countdownStartTime;
    String extra = "";

    /**
     * Both arrays are indexed by face type 0..11; the sums come from the level configs and the hit
     * counts come from onEvent.
     */
    int[] faceDetailSum = new int[12];
    int[] faceHitCount = new int[12];
    int bestFaceType = -1; // 最佳脸，命中率最高
    int worstFaceType = -1; // 最差脸，错过率最高
    int speedItemCount;
    int slowItemCount;

    // 红包相关代码
    int[] faceTypes = {0, 3, 4, 5, 6, 7, 8, 9}; // 红包时可能出现的脸型
    /**
     * Indexed by the face type of a matched red-packet face; the largest entry in faceTypes is 9,
     * which fits these ten slots.
     */
    int[] hongbaoScores = {2, 0, 0, 4, 4, 2, 4, 4, 8, 8}; // 脸型对应的得分, 2, 0, 0, 4, 4, 2, 4, 4, 8, 8

    int hongbaoMoney;
    boolean hongbaoTriggered = false;
    /**
     * Read at construction; when null, initGame leaves ready false and the game never runs.
     */
    Types.SRedPacketXXLConfig xxlConfig = FaceDanceSingleLogic.getInstance().getRedPacketConfig();
    private Random random = new Random();

    /**
     * 五秒提醒声音在离结束还有5.5秒时播放
     */
    int fiveTimeLeftThreshold;
    boolean fiveTimeLeftPlayed = false;

    /**
     * processEvent does nothing until this is set at the end of a successful initGame.
     */
    boolean ready;

    /**
     * The uid is fetched through the view's post, so it may still be 0 on the first ticks. The
     * level queue and stage 0 are set up before the config check, so they exist even when the game
     * is not armed.
     */
    @Override
    public void initGame(int elbeDexContext, int elbeDexGame, GLSurfaceView glSurfaceView) {
        LogFacade.info(TAG, " initGame mElbeDexContext = %d, mElbeDexGame = %d", elbeDexContext, elbeDexGame);
        this.mElbeDexContext = elbeDexContext;
        this.mElbeDexGame = elbeDexGame;
        this.gameStartTime = System.currentTimeMillis();
        this.renderer = (CameraRendererFaceDance) glSurfaceView;
        stageStartTime = gameStartTime;
        glSurfaceView.post(new Runnable() {
            @Override
            public void run() {
                uid = NativeMapModel.myUid();
            }
        });
        // 准备level数据
        prepareLevels();
        changeStage(0, gameStartTime);
        // Without the red-packet config, scoreLimit and score cannot be read, so error observers
        // are told and the method returns before ready is set.
        if (xxlConfig == null) {
            LogFacade.info(TAG, " initGame xxlConfig == null");
            NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.GameErrorLister.class).onError("FaceDanceSingleController xxlConfig == null");
            return;
        }
        ready = true;

    }

    private void prepareLevels() {
        loadLevels();
    }

    /**
     * Every level is built with the same seed 1. Totals for faces, speed-up, slow-down and
     * per-type appearance counts are summed across all levels here. A null config list leaves the
     * queue empty.
     */
    private void loadLevels() {
        ArrayList<FaceDanceLevelConfig> faceDanceLevelConfigs = FaceDanceLevelConfig.getFaceDanceLevelConfigs();
        int seed = 1;
        if (faceDanceLevelConfigs != null) {
            for (FaceDanceLevelConfig faceDanceLevelConfig : faceDanceLevelConfigs) {
                FaceDanceLevel level = faceDanceLevelConfig.createFaceDanceLevel(seed);
                levels.add(level);
                totalFaceCount += level.faceList.size();
                totalSpeedUpSum += level.speedUpSum;
                totalSlowDownSum += level.slowDownSum;
                for (int i = 0; i < 12; i++) {
                    faceDetailSum[i] += level.faceDetailArray[i];
                }
            }
        }
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public void processEvent() {
        if (!ready) {
            return;
        }
        long now = System.currentTimeMillis();
        // The stage is updated first, so a level that starts on this tick already gets its due
        // faces dispatched.
        updateStage(now);
        if (stage == 1) {
            // dispatch wolf events
            dispatchFaces(now);
        }
        checkCombo(now);
        checkStrategyHint(now);
        checkFiveTimeLeft(now);
    }

    @Override
    public void onGamePrepare() {
        NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.IFacedanceGameStartNotify.class).onFacedanceGameStart();
        StaticsWrapper.event("start_game").report();
    }

    private void checkFiveTimeLeft(long now) {
        // In stage 0, countdownStartTime and fiveTimeLeftThreshold are still 0, so without this
        // check the sound would play at once.
        if (stage == 0) {
            return;
        }
        if (fiveTimeLeftPlayed) {
            return;
        }
        // Fires only once per game; the sound is played on the UI thread.
        if (now - countdownStartTime >= fiveTimeLeftThreshold) {
            fiveTimeLeftPlayed = true;
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    PKGameAudioManager.getInstance().play("fiveTimeLeft");
                }
            });
        }
    }

    /**
     * 检查是否需要提示
     */
    private void checkStrategyHint(long now) {
        // Shows the hint once, after more than 7 s without a hit. lastComboTime is reset on hits
        // and on entering stages 1 and 2, and clearStrategyHint re-arms the hint.
        if (!strategyHinted && stage != 3) {
            if (lastComboTime != 0 && now - lastComboTime > 7000) {
                strategyHinted = true;
                NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.GameStrategyListener.class).onGameStrategyEvent(strategyHinted);
            }
        }

    }

    private void clearStrategyHint() {
        if (strategyHinted) {
            strategyHinted = false;
            NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.GameStrategyListener.class).onGameStrategyEvent(strategyHinted);
        }
    }

    /**
     * A combo ends after more than one second without a hit. maxCombo is updated before combo
     * resets, and combo1 keeps the previous maximum for the log check. Only combos of 2 or more
     * notify onComboEnd.
     */
    private void checkCombo(final long now) {
        if (combo > 0 && now - lastComboTime > ONE_SECOND_MS) {
            int combo1 = maxCombo;
            if (combo > maxCombo) {
                maxCombo = combo;
            }
            // 通知连击结束
            if (combo > 1) {
                NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.ComboListener.class).onComboEnd(combo);
            }
            comboReported = true;
            if (combo > 5 || combo > combo1) {
                LogFacade.debug(this, "[checkCombo] report game status");
            }
            LogFacade.info(TAG, " checkCombo combo " + combo );
            combo = 0;
        }
    }

    private void checkHongbaoTime() {
        // One-shot: the first time the running score reaches the limit, the score at that moment
        // is reported. For example, with a limit of 100 and a score of 104, the report is 104.
        // From then on, dispatchFaces sends red-packet faces.
        if (!hongbaoTriggered && score >= xxlConfig.scoreLimit) {
            hongbaoTriggered = true;
            reportRedPacket(score);
            // 通知红包时刻到来
            NotificationCenter.INSTANCE.getObserver(SingleGameCallback.HongbaoTimeListener.class).onHongbaoTime();
            StaticsWrapper.event("start_redbag_time").report();
        }
    }

    boolean screenShotTaken = false;

    private void takeScreenShot() {
        // At most one screenshot, and only during the red-packet phase; it is triggered by hitting
        // a red-packet face of type 0.
        if (!screenShotTaken && hongbaoTriggered) {
            screenShotTaken = true;
            renderer.screenShot(new FaceDanceScreenShotData());
        }
    }

    private void updateStage(long now) {
        switch (stage) {
            case 1:
                // A level ends when its own elapsed time reaches levelTotalTime; the queue size
                // decides between a gap and the end of the game.
                if (now - currentLevel.startTime >= currentLevel.levelTotalTime) {
                    // next level
                    if (levels.size() > 0) {
                        changeStage(2, now);
                    } else {
                        // game finished
                        changeStage(3, now);
                    }
                }
                break;
            case 2:
                // The gap lasts 1250 ms before the next level is polled; computeTotalSeconds adds
                // the same gap.
                if (now - stageStartTime >= ONE_SECOND_MS + ONE_SECOND_MS / 4) {
                    currentLevel = levels.poll();
                    if (currentLevel != null) {
                        changeStage(1, now);
                    }
                }
                break;
            case 0:
                // The intro lasts 4000 ms from gameStartTime.
                if (now - gameStartTime >= 4 * ONE_SECOND_MS) {
                    changeStage(2, now);
                    countdownStartTime = now;
                    // No level has been polled yet, so every level is counted in the total.
                    totalSeconds = computeTotalSeconds();
                    fiveTimeLeftThreshold = totalSeconds * 1000 - COUNTDOWN_MS;
                    NotificationCenter.INSTANCE.getObserver(SingleGameCallback.GameStageListener.class).onGameStart(totalSeconds);
                }
                break;
            case 3:
                break;
        }
    }

    private void changeStage(int newStage, long now) {
        LogFacade.info(TAG, " changeStage " + newStage);
        // stage is set before the switch so that reportGameStatus in case 3 sees stage 3 and marks
        // the report finished.
        stage = newStage;
        stageStartTime = now;
        switch (newStage) {
            case 1:
                // Level timing and face offsets in dispatchFaces are measured from this moment;
                // resetting lastComboTime keeps the idle hint from firing at once.
                currentLevel.startTime = now;
                lastComboTime = now;
                lastFaceEventTime = now;
                break;
            case 2:
                // 清除所有的脸
                ElbeDex.sendGameEvent(mElbeDexContext, mElbeDexGame, 9, new ElbeDex.WolfFaceGameEventDataIn());
                currentLevel = null;
                levelGapCount++;
                NotificationCenter.INSTANCE.getObserver(SingleGameCallback.GameStageListener.class).onGameLevelGap(levelGapCount);
                lastComboTime = now;
                clearStrategyHint();
                break;
            case 3:
                ElbeDex.sendGameEvent(mElbeDexContext, mElbeDexGame, 9, new ElbeDex.WolfFaceGameEventDataIn());
                clearStrategyHint();
                onStageEnd();
                NotificationCenter.INSTANCE.getObserver(SingleGameCallback.GameStageListener.class).onGameEnd();
                StaticsWrapper.event("end_redbag_time").put("red_bag_money", "" + hongbaoMoney).report();
                if (!screenShotTaken) {
                    StaticsWrapper.event("use_default_photo").report();
                }
                // Sends the final status with no packet price, which also schedules the game
                // result request.
                reportGameStatus(0);
                break;
        }
    }

    private void computeFaceStats() {
        // Rounded percentage, e.g. 45 hits of 60 faces gives 75.
        hitRatePercent = (int) Math.rint(totalHitCount * 1.0f / totalFaceCount * 100);
        // 最差最好脸
        float max = -1f; // 命中率最高
        // Only face types that appeared at least 5 times are ranked, so rare types cannot win on
        // small samples.
        int minDetailCount = 5; // 基数
        int resultIndex = -1; // 命中率最高的型
        // Starts above 1 so that the first ranked type, whose ratio is at most 1, always sets the
        // worst type.
        float min = 1 + 0.1f; // 错过率最高
        int inverseResultIndex = -1; // 错过率最高的型
        for (int i = 0; i < 12; i++) {
            if (faceDetailSum[i] >= minDetailCount) {
                // 该脸命中率最高
                float f = faceHitCount[i] * 1.0f / faceDetailSum[i];
                if (f > max) {
                    max = f;
                    resultIndex = i;
                } else if (f == max) {
                    // 如果相等, 取出现时间长的
                    if (faceDetailSum[resultIndex] < faceDetailSum[i]) {
                        resultIndex = i;
                    }
                }

                // 该脸错过率最高
                if (f < min) {
                    min = f;
                    inverseResultIndex = i;
                } else if (f == min) {
                    // 如果相等, 取出现时间长的
                    if (faceDetailSum[inverseResultIndex] < faceDetailSum[i]) {
                        inverseResultIndex = i;
                    }
                }
            }
        }
        // 最好的命中率
        bestFaceType = resultIndex;
        // 最差的命中率
        worstFaceType = inverseResultIndex;
    }

    private void onStageEnd() {
    }

    /**
     * Sums each level's time plus a 1250 ms gap and truncates to seconds, e.g. two 30000 ms levels
     * give 62500 ms, which becomes 62.
     */
    private int computeTotalSeconds() {
        int totalTime = 0;
        for (FaceDanceLevel level : levels) {
            totalTime += level.levelTotalTime;
            // 补齐间隔
            totalTime += ONE_SECOND_MS + ONE_SECOND_MS / 4;
        }
        return totalTime / ONE_SECOND_MS;
    }

    /**
     * Faces are taken in list order. Each due face is removed, so i stays put, and the loop stops
     * at the first face whose showTime is still ahead. For example, at offset 2500 with faces at
     * 1000, 2000 and 3000, the first two are sent.
     */
    private void dispatchFaces(long now) {
        int offsetInLevel = (int) (now - currentLevel.startTime);
        for (int i = 0; i < currentLevel.faceList.size();) {
            FaceData faceData = currentLevel.faceList.get(i);
            if (faceData.showTime <= offsetInLevel) {
                currentLevel.faceList.remove(i);// 移除
                ElbeDex.WolfFaceGameEventDataIn faceGameEventDataIn = new ElbeDex.WolfFaceGameEventDataIn();
                faceGameEventDataIn.faceType = faceData.faceType;
                faceGameEventDataIn.position = randomPosition();
                faceGameEventDataIn.moveSpeed = currentLevel.getMoveSpeed(now);
                faceGameEventDataIn.faceScore = xxlConfig.score;
                faceGameEventDataIn.itemType = faceData.prop;
                // 设置红包样式脸，脸型从红包脸型表中随机产生
                if (hongbaoTriggered) {
                    faceGameEventDataIn.faceType = faceTypes[random.nextInt(faceTypes.length)];
                    faceGameEventDataIn.faceStyle = 1;
                    faceGameEventDataIn.itemType = 0;
                    faceGameEventDataIn.faceId = "Hongbao";
                }

                ElbeDex.sendGameEvent(mElbeDexContext, mElbeDexGame, 0, faceGameEventDataIn);
            } else {
                return;
            }
        }
    }

    /**
     * 随机产生脸的x坐标
     * @return 0.2, 0.4, 0.6, 0.8 四个位置之一
     */
    public static float randomPosition() {
        // The int cast of random times 4 gives 0 to 3, so the result is 0.2 to 0.8 in steps of
        // 0.2.
        return 0.2f + 0.2f * (int)(Math.random() * 4);
    }


    @Override
    public void onEvent(final int eventId, ElbeDex.WolfFaceGameEventData wolfFaceGameEventData) {

        if(wolfFaceGameEventData.matchFaces == null || wolfFaceGameEventData.matchFaces.length == 0){
            LogFacade.info(TAG, " onEvent " + eventId + " wolfFaceGameEventData.matchFaces == null");
        }else{
            LogFacade.info(TAG, " onEvent " + eventId + " WolfFaceGameEventData "  + JsonHelper.toJson(wolfFaceGameEventData));
        }

        switch (eventId) {
            // Event 0 carries the faces the player matched; event 1 only counts secondary faces
            // and stamps the time.
            case 0:
                final long now = System.currentTimeMillis();
                // This local score is the red-packet money from this batch, while this.score is
                // the running game score.
                int score = 0;
                int propType = 0;
                for (ElbeDex.WolfFaceGameMatchFace face : wolfFaceGameEventData.matchFaces) {
                    faceHitCount[face.faceType]++;
                    this.score += face.faceScore;
                    // 内圈吃星星、雪花对于波形的影响
                    switch (face.itemType) {
                        case 1:
                            speedItemCount++;
                            if (currentLevel != null) {
                                currentLevel.setCurrentProp(face.itemType, now);
                            }
                            // If a batch holds several prop items, the last one wins for
                            // onMatchProp.
                            propType = face.itemType;
                            break;
                        case 2:
                            slowItemCount++;
                            if (currentLevel != null) {
                                currentLevel.setCurrentProp(face.itemType, now);
                            }
                            propType = face.itemType;
                            break;
                    }
                    if ("Hongbao".equals(face.faceId)) {
                        score += hongbaoScores[face.faceType];
                        if (face.faceType == 0) {
                            takeScreenShot();
                        }
                    }
                }
                // A positive batch amount is reported with its packet price and added to
                // hongbaoMoney, which is sent at game end.
                if (score > 0) {
                    reportGameStatus(score);
                    NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.PropEventListener.class).onMatchProp(propType, 1);
                    hongbaoMoney += score;
                } else {
                    NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.PropEventListener.class).onMatchProp(propType, 0);
                }

                NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.ScoreListener.class).onScoreChange(this.score);
                faceCount += wolfFaceGameEventData.matchFaces.length;
                totalHitCount += wolfFaceGameEventData.matchFaces.length;
                // A hit within one second of the previous one extends the combo by the batch size;
                // otherwise the combo restarts at the batch size.
                if (combo > 0 && now - lastComboTime <= ONE_SECOND_MS) {
                    combo += wolfFaceGameEventData.matchFaces.length;
                } else {
                    combo = wolfFaceGameEventData.matchFaces.length;
                }
                if (combo > 1 ) {
                    NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.ComboListener.class).onComboChange(combo);
                    comboReported = false;
                    LogFacade.info(TAG, " onEvent " + eventId + " combo " + combo);
                }
                lastComboTime = now;
                clearStrategyHint();
                // Runs after the score update, so the batch that crosses the limit is the one that
                // starts the red-packet phase.
                checkHongbaoTime();
                break;
            case 1:
                secondaryFaceCount += wolfFaceGameEventData.matchFaces.length;
                lastFaceEventTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
    }

    private void reportGameStatus(int packetPrice) {
        LogFacade.debug(TAG, "[reportGameStatus1]");
        // The status is filled on the calling thread and sent on the UI thread. A final report,
        // made in stage 3, also requests the game result 1000 ms later.
        final Types.SRedPacketXXLStatus xxlStatus = new Types.SRedPacketXXLStatus();
        xxlStatus.score = score;
        xxlStatus.uid = uid;
        xxlStatus.ext = "";
        xxlStatus.packetPrice = packetPrice;
        if (stage == 3) {
            xxlStatus.finished = true;
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    FaceDanceSingleLogic.getInstance().sendGameResultReq();
                }
            }, 1000L);
        }
        TaskScheduler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                FaceDanceSingleLogic.getInstance().sendRedPacketStatusReport(xxlStatus);
            }
        });
    }

    /**
     * Sends the score at the moment the red-packet phase starts.
     */
    private void reportRedPacket(final int money) {
        TaskScheduler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                FaceDanceSingleLogic.getInstance().sendStartRedPacketMomentReq(money);
            }
        });
    }
}
