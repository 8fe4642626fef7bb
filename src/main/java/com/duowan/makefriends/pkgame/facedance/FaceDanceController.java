/*
 * Drives one face-dance round against the native ElbeDex game. initGame queues levels built from
 * the level configs and totals their faces. Repeated processEvent calls then walk the stages and
 * expire combos, the double-score window and the idle hint. Match and miss batches arrive in
 * onEvent and update score, combo and double-score progress. Status snapshots go to FacedanceLogic
 * on the view's UI thread.
 */
package com.duowan.makefriends.pkgame.facedance;

import android.opengl.GLSurfaceView;

import com.duowan.makefriends.pkgame.facedance.data.FaceDanceLevel;
import com.duowan.makefriends.pkgame.facedance.data.FaceDanceLevelConfig;
import com.duowan.makefriends.pkgame.facedance.data.FaceData;
import com.duowan.makefriends.pkgame.facedance.logic.FacedanceLogic;
import com.duowan.makefriends.pkgame.facedance.logic.PlayerGameStatusExt;
import com.duowan.makefriends.pkgame.facedance.logic.PlayerGameStatusWrapper;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.repository.JsonHelper;
import com.elbedex.ElbeDex;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.LinkedList;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * Runs one face-dance round. processEvent is polled to advance the stages and push due faces to
 * ElbeDex. onEvent receives matches and misses, which drive score, combo and the double-score
 * window. Status changes are posted through gameView.
 */
public class FaceDanceController implements FaceDanceCallback.FaceGameController {

    public static final String TAG = "FaceDanceController";
    /**
     * Longest gap in milliseconds between match batches for a streak to continue; checkCombo also
     * uses it to close an idle streak.
     */
    static final int COMBO_MAX_GAP = 1000;
    /**
     * Progress value at which double score switches on; getComboProgress clamps to this ceiling.
     */
    static final int DOUBLE_CONDITION = 100;
    /**
     * Length in milliseconds of a double-score window, counted from doubleStartTime.
     */
    static final int DOUBLE_TIME = 10000;
    /**
     * Levels not yet played; the head is polled when a gap ends, so the queue shrinks as the round
     * goes on.
     */
    LinkedList<FaceDanceLevel> faceDanceLevels = new LinkedList<>();
    FaceDanceLevel currentLevel;
    long initTime;
    long stageStartTime;
    long lastMatchTime;
    long lastMissTime;
    /**
     * Total faces across all levels, summed once at init; it is the denominator of macthRate.
     */
    int faceSum;
    /**
     * Whole-number percentage of all faces matched, set when the game finishes.
     */
    int macthRate;
    /**
     * Matched faces over the whole game; unlike matchFaceSum it is never reset.
     */
    int allMatchFaceSum;
    /**
     * Matches and misses since the last double-score window ended; both feed getComboProgress and
     * are zeroed by checkDoubleTime.
     */
    int matchFaceSum;
    int missFaceSum;
    int allSlowDownProp;
    int allSpeedUpProp;
    int slowDownPropMatch;
    int speedUpPropMatch;
    // 0: countdown before start, 1: level playing, 2: gap between levels, 3: game finished
    int gameStage;
    /**
     * Counts level gaps entered; the first gap follows the countdown, so the first level is
     * announced as 1.
     */
    int nextLevelInt = 0;
    int grossScore;
    /**
     * Per face-type counts indexed by faceType 0 to 11: faces shown across all levels, and faces
     * matched as reported by onEvent.
     */
    int[] faceDetailArray = new int[12];
    int[] faceMatchDetailArray = new int[12];
    /**
     * Stay -1 unless calculateShareData finds a face type shown at least five times.
     */
    int bestType = -1;
    int worstType = -1;

    /**
     * Native ElbeDex handles from initGame, passed unchanged to every sendGameEvent call here.
     */
    int mElbeDexContext;
    int mElbeDexGame;
    GLSurfaceView gameView;
    /**
     * Set last in initGame, so processEvent does nothing until levels exist and stage 0 has
     * started.
     */
    boolean hasInit;
    int combo = 0;
    int maxCombo;
    /**
     * True once checkCombo closes a streak, and false again when a new streak above 1 starts; sent
     * in the status ext as isComboStop.
     */
    boolean isComboFinish;
    boolean doubleEnable = false;
    long doubleStartTime;
    boolean isGameStrategyShowing = false;
    String pkId = "";
    /**
     * Written by the Runnable posted in initGame and read when status is reported, hence volatile;
     * it stays 0 until that Runnable runs.
     */
    volatile long myUid;

    @Override
    public void initGame(int mElbeDexContext, int mElbeDexGame, GLSurfaceView gameView) {
        LogFacade.info(TAG, " initGame mElbeDexContext = %d, mElbeDexGame = %d", mElbeDexContext, mElbeDexGame);
        this.mElbeDexContext = mElbeDexContext;
        this.mElbeDexGame = mElbeDexGame;
        initTime = System.currentTimeMillis();
        this.gameView = gameView;
        stageStartTime = initTime;
        // The uid is read on the view's UI thread, so initGame returns without waiting for it.
        gameView.post(new Runnable() {
            @Override
            public void run() {
                myUid = NativeMapModel.myUid();
            }
        });
        initGameData();
        // Stage 0 has no entry actions; this only records the stage and its start, so the 4000 ms
        // countdown runs from initTime.
        changeStage(0, initTime);
        hasInit = true;
    }

    private void initGameData() {
        createFaceDanceLevelData();
    }

    private void createFaceDanceLevelData() {
        // Each config yields one level, and running totals of faces, props and per-type counts are
        // added here for the end-of-game rate and statistics; a null config list queues nothing.
        ArrayList<FaceDanceLevelConfig> faceDanceLevelConfigs = FaceDanceLevelConfig.getFaceDanceLevelConfigs();
        if (faceDanceLevelConfigs != null) {
            for (FaceDanceLevelConfig faceDanceLevelConfig : faceDanceLevelConfigs) {
                FaceDanceLevel faceDanceLeve = faceDanceLevelConfig.createFaceDanceLevel(0);
                faceDanceLevels.add(faceDanceLeve);
                faceSum += faceDanceLeve.faceList.size();
                allSpeedUpProp += faceDanceLeve.speedUpSum;
                allSlowDownProp += faceDanceLeve.slowDownSum;
                for (int i = 0; i < 12; i++) {
                    faceDetailArray[i] += faceDanceLeve.faceDetailArray[i];
                }
            }
        }
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    @Override
    public void processEvent() {
        if (hasInit) {
            long currentTime = System.currentTimeMillis();
            processGameStage(currentTime);
            // Faces are pushed only while a level is playing, but the combo, double-score and hint
            // timers are checked in every stage.
            if (gameStage == 1) {
                sendFaceEvent(currentTime);
            }
            checkCombo(currentTime);
            checkDoubleTime(currentTime);
            checkGameStrategy(currentTime);
        }
    }

    @Override
    public void onGamePrepare() {
        NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.GameStageListener.class).onGamePrepare();
    }

    private void checkGameStrategy(long currentTime) {
        // Shows the hint after more than 7000 ms without a match. lastMatchTime is 0 during the
        // countdown, which keeps the hint off then, and stage 3 suppresses it too. The flag makes
        // the notification fire once until cancelGameStrategy clears it.
        if (!isGameStrategyShowing && gameStage != 3 && lastMatchTime != 0L && currentTime - lastMatchTime > 7000) {
            isGameStrategyShowing = true;
            NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.GameStrategyListener.class).onGameStrategyEvent(isGameStrategyShowing);
        }
    }

    private void cancelGameStrategy() {
        if (isGameStrategyShowing) {
            isGameStrategyShowing = false;
            NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.GameStrategyListener.class).onGameStrategyEvent(isGameStrategyShowing);
        }
    }

    private void checkCombo(long currentTime) {
        if (combo > 0 && currentTime - lastMatchTime > COMBO_MAX_GAP) {
            // The old maximum is kept so the check below can tell whether this streak set a new
            // record.
            int tempMaxCombo = maxCombo;
            if (combo > maxCombo) {
                maxCombo = combo;
            }
            if (combo > 1) {
                NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.ComboListener.class).onComboEnd(combo);
            }
            isComboFinish = true;
            // Long streaks and new records trigger a status report; with maxCombo 3, a streak of 4
            // is reported but a streak of 3 is not.
            if (combo > 5 || combo > tempMaxCombo) {
                LogFacade.debug(this, "[checkCombo] report game status");
                reportGameStatus();
            }
            LogFacade.info(TAG, " checkCombo combo " + combo);
            combo = 0;
        }
    }

    /**
     * Turns double score on the first time progress reaches 100. The ElbeDex event is queued
     * on the GL thread through queueEvent.
     */
    private void checkDouble() {
        // A value of 100 means either the threshold was just reached or the window is already on;
        // doubleEnable separates the two, so the window starts once.
        int progress = getComboProgress();
        if (progress == DOUBLE_CONDITION) {
            if (!doubleEnable) {
                doubleEnable = true;
                doubleStartTime = System.currentTimeMillis();
                LogFacade.info(TAG, " checkDouble double  time = " + doubleStartTime);
                gameView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        ElbeDex.WolfFaceGameEventDataIn wolfFaceGameEventDataIn = new ElbeDex.WolfFaceGameEventDataIn();
                        wolfFaceGameEventDataIn.showDoubleEnable = true;
                        ElbeDex.sendGameEvent(mElbeDexContext, mElbeDexGame, 7, wolfFaceGameEventDataIn);
                    }
                });
                NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.DoubleListener.class).onDoubleProgressChange(DOUBLE_CONDITION);
            }
        } else {
            // Below the threshold, the current progress is pushed to the listener after every
            // match or miss batch.
            NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.DoubleListener.class).onDoubleProgressChange(progress);
        }
    }

    private int getComboProgress() {
        // While double score is on, progress stays full.
        if (doubleEnable) {
            return DOUBLE_CONDITION;
        }
        // Each match is worth 3 and each miss costs 1, clamped to 0..100: 30 matches and 5 misses
        // give 85, while 34 matches and no misses give 102, clamped to 100.
        int progress = matchFaceSum * 3 - missFaceSum;
        if (progress < 0) {
            progress = 0;
        }
        if (progress > DOUBLE_CONDITION) {
            progress = DOUBLE_CONDITION;
        }
        return progress;
    }

    private void checkDoubleTime(long currentTime) {
        if (doubleEnable && currentTime - doubleStartTime > DOUBLE_TIME) {
            LogFacade.info(TAG, " checkDoubleTime stop  " + currentTime);
            gameView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    ElbeDex.WolfFaceGameEventDataIn wolfFaceGameEventDataIn = new ElbeDex.WolfFaceGameEventDataIn();
                    wolfFaceGameEventDataIn.showDoubleEnable = false;
                    ElbeDex.sendGameEvent(mElbeDexContext, mElbeDexGame, 7, wolfFaceGameEventDataIn);
                }
            });
            // The counters restart from zero so the next window has to be earned again;
            // checkDouble then reports progress 0.
            matchFaceSum = 0;
            missFaceSum = 0;
            doubleEnable = false;
            checkDouble();
            reportGameStatus();
        }
    }

    private boolean inDoubleTime(long currentTime) {
        // Uses strict less-than while checkDoubleTime uses greater-than, so at exactly 10000 ms
        // faces are no longer doubled but the window is not yet closed.
        return doubleEnable && currentTime - doubleStartTime < DOUBLE_TIME;
    }

    private void processGameStage(long currentTime) {
        switch (gameStage) {
            case 0:
                // Countdown: after 4000 ms the game moves straight to a gap, and onGameStart gets
                // the total time, computed while all levels are still queued.
                if (currentTime - initTime >= 4000) {
                    changeStage(2, currentTime);
                    NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.GameStageListener.class).onGameStart(getGameSumTime());
                }
                break;
            case 2:
                // Gap: after 1250 ms the next level is taken; if the queue is empty the stage
                // stays at 2.
                if (currentTime - stageStartTime >= 1250) {
                    currentLevel = faceDanceLevels.poll();
                    if (currentLevel != null) {
                        changeStage(1, currentTime);
                    }
                }
                break;
            case 1:
                // Playing: a level ends once its levelTotalTime has elapsed since its start; after
                // the last level the game goes to stage 3 instead of a gap.
                if (currentTime - currentLevel.startTime >= currentLevel.levelTotalTime) {
                    if (faceDanceLevels.size() > 0)
                        changeStage(2, currentTime);
                    else
                        changeStage(3, currentTime);
                }
                break;
        }
    }

    private void changeStage(int stage, long currentTime) {
        LogFacade.info(TAG, " changeStage " + stage);
        gameStage = stage;
        stageStartTime = currentTime;
        switch (stage) {
            case 1:
                // Level time and both idle clocks restart here, so sendFaceEvent measures face
                // show times from this moment.
                currentLevel.startTime = currentTime;
                lastMatchTime = currentTime;
                lastMissTime = currentTime;
                break;
            case 2:
                ElbeDex.sendGameEvent(mElbeDexContext, mElbeDexGame, 9, new ElbeDex.WolfFaceGameEventDataIn());
                // With currentLevel null, onEvent skips setCurrentProp while no level is playing.
                currentLevel = null;
                nextLevelInt++;
                NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.GameStageListener.class).onGameLevelGap(nextLevelInt);
                // Resetting lastMatchTime keeps the idle hint from firing across the gap.
                lastMatchTime = currentTime;
                cancelGameStrategy();
                break;
            case 3:
                ElbeDex.sendGameEvent(mElbeDexContext, mElbeDexGame, 9, new ElbeDex.WolfFaceGameEventDataIn());
                cancelGameStrategy();
                // Order matters: calculateShareData must run before onGameEnd reads macthRate,
                // bestType and worstType, and reportGameStatus runs with gameStage already 3, so
                // the status is marked finished.
                reportEvent();
                calculateShareData();
                NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.GameStageListener.class).onGameEnd(macthRate, bestType, worstType);
                reportGameStatus();
                break;
        }
    }

    private void calculateShareData() {
        // Rounded percentage: 45 matched out of 60 shown gives 75.0 and so 75.
        macthRate = (int) Math.rint(allMatchFaceSum * 1.0f / faceSum * 100);
        float currentMax = -1f;
        float currentMin = 1.1f;
        int maxType = -1;
        int minType = -1;
        for (int i = 0; i < 12; i++) {
            // Only face types shown at least five times are ranked.
            if (faceDetailArray[i] >= 5) {
                float rate = faceMatchDetailArray[i] * 1.0f / faceDetailArray[i];
                if (rate > currentMax) {
                    currentMax = rate;
                    maxType = i;
                } else if (rate == currentMax) {
                    if (faceDetailArray[maxType] < faceDetailArray[i]) {
                        maxType = i;
                    }
                }
                if (rate < currentMin) {
                    currentMin = rate;
                    minType = i;
                } else if (rate == currentMin) {
                    if (faceDetailArray[minType] < faceDetailArray[i]) {
                        minType = i;
                    }
                }
            }
        }
        bestType = maxType;
        worstType = minType;
    }

    private void reportEvent() {
        // Each counter is reported under its own event key together with pkId; speed-up counts use
        // the jiashu keys and slow-down counts use the jianshu keys.
        PKStaticsHelper.reportXXLEvent("max_combo", maxCombo, pkId).report();
        PKStaticsHelper.reportXXLEvent("face_show", faceSum, pkId).report();
        PKStaticsHelper.reportXXLEvent("face_crush", allMatchFaceSum, pkId).report();
        PKStaticsHelper.reportXXLEvent("jiashu_tool_show", allSpeedUpProp, pkId).report();
        PKStaticsHelper.reportXXLEvent("jiashu_tool_crush", speedUpPropMatch, pkId).report();
        PKStaticsHelper.reportXXLEvent("jianshu_tool_show", allSlowDownProp, pkId).report();
        PKStaticsHelper.reportXXLEvent("jianshu_tool_crush", slowDownPropMatch, pkId).report();
    }

    private int getGameSumTime() {
        int sum = 0;
        for (FaceDanceLevel faceDanceLevel : faceDanceLevels) {
            // Each level adds its play time plus a 1250 ms gap, and the sum is truncated to whole
            // seconds: two 30000 ms levels give 62500 ms, reported as 62.
            sum += faceDanceLevel.levelTotalTime + 1250;
        }
        return sum / 1000;
    }

    private void sendFaceEvent(long currentTime) {
        int showTime;
        showTime = (int) (currentTime - currentLevel.startTime);
        // Pops faces from the head until one is not yet due, so faces are released in list order:
        // with 2500 ms elapsed and show times 1000, 2000 and 3000, the first two are sent and the
        // third waits.
        while (0 < currentLevel.faceList.size()) {
            FaceData faceData = currentLevel.faceList.get(0);
            if (faceData.showTime > showTime) {
                break;
            }
            currentLevel.faceList.remove(0);
            ElbeDex.WolfFaceGameEventDataIn eventIn = new ElbeDex.WolfFaceGameEventDataIn();
            eventIn.faceType = faceData.faceType;
            eventIn.position = getRandomPosition();
            eventIn.moveSpeed = currentLevel.getMoveSpeed(currentTime);
            eventIn.faceStyle = 0;
            eventIn.faceScore = currentLevel.faceScore;
            // Faces sent inside the double-score window carry twice the level's face score.
            if (inDoubleTime(currentTime)) {
                eventIn.faceScore = currentLevel.faceScore * 2;
            } else {
                eventIn.faceScore = currentLevel.faceScore;
            }
            eventIn.itemType = faceData.prop;
            // Event id 0 pushes one face to the native game.
            ElbeDex.sendGameEvent(mElbeDexContext, mElbeDexGame, 0, eventIn);
        }
    }

    public static float getRandomPosition() {
        // r is 0, 1, 2 or 3, which gives positions 0.2, 0.4, 0.6 or 0.8.
        float r = (int) (Math.random() * 4);
        return 0.2f + 0.2f * r;
    }

    @Override
    public void onEvent(int gameEventId, ElbeDex.WolfFaceGameEventData wolfFaceGameEventData) {
        // The full payload is written to the log as JSON only when faces were matched.
        if (wolfFaceGameEventData.matchFaces != null && wolfFaceGameEventData.matchFaces.length != 0) {
            LogFacade.info(TAG, " onEvent " + gameEventId + " WolfFaceGameEventData " + JsonHelper.toJson(wolfFaceGameEventData));
        } else {
            LogFacade.info(TAG, " onEvent " + gameEventId + " wolfFaceGameEventData.matchFaces == null");
        }
        switch (gameEventId) {
            // Event 0 is a batch of matched faces; event 1 counts missed faces from the same
            // matchFaces array.
            case 0:
                long currentTime = System.currentTimeMillis();
                // Holds the prop type of the last prop face matched in the batch, or 0 if there
                // was none; the listener is notified either way.
                int propTypeSmall = 0;
                for (ElbeDex.WolfFaceGameMatchFace wolfFaceGameMatchFace : wolfFaceGameEventData.matchFaces) {
                    // faceType indexes the 12-slot per-type array.
                    faceMatchDetailArray[wolfFaceGameMatchFace.faceType]++;
                    grossScore += wolfFaceGameMatchFace.faceScore;
                    switch (wolfFaceGameMatchFace.itemType) {
                        case 1:
                            speedUpPropMatch++;
                            if (currentLevel != null)
                                currentLevel.setCurrentProp(wolfFaceGameMatchFace.itemType, currentTime);
                            propTypeSmall = wolfFaceGameMatchFace.itemType;
                            break;
                        case 2:
                            slowDownPropMatch++;
                            if (currentLevel != null)
                                currentLevel.setCurrentProp(wolfFaceGameMatchFace.itemType, currentTime);
                            propTypeSmall = wolfFaceGameMatchFace.itemType;
                            break;
                    }
                }
                NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.PropEventListener.class).onMatchProp(propTypeSmall, 0);
                NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.ScoreListener.class).onScoreChange(grossScore);

                matchFaceSum += wolfFaceGameEventData.matchFaces.length;
                allMatchFaceSum += wolfFaceGameEventData.matchFaces.length;
                // The streak continues only if one is running and the previous batch was at most
                // COMBO_MAX_GAP ms ago: with combo 3, a 2-face batch 600 ms later makes 5, but
                // after 1200 ms it restarts at 2.
                if (combo > 0 && currentTime - lastMatchTime <= COMBO_MAX_GAP) {
                    combo += wolfFaceGameEventData.matchFaces.length;
                } else {
                    combo = wolfFaceGameEventData.matchFaces.length;
                }
                if (combo > 1) {
                    NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.ComboListener.class).onComboChange(combo);
                    isComboFinish = false;
                    LogFacade.info(TAG, " onEvent " + gameEventId + " combo " + combo);
                }

                // Updated only after the gap check above, so that check measures from the previous
                // batch.
                lastMatchTime = currentTime;
                cancelGameStrategy();
                reportGameStatus();
                break;
            case 1:
                missFaceSum += wolfFaceGameEventData.matchFaces.length;
                lastMissTime = System.currentTimeMillis();
                break;
        }
        // Runs after matches, misses and any other event id, so the progress listener stays
        // current.
        checkDouble();
    }

    public void reportGameStatus() {
        LogFacade.debug(this, "[reportGameStatus1]");
        Types.SPKPlayerGameStatus spkPlayerGameStatus = new Types.SPKPlayerGameStatus();
        spkPlayerGameStatus.score = grossScore;
        spkPlayerGameStatus.uid = myUid;
        spkPlayerGameStatus.ext = "";
        // The snapshot is marked finished only once the game has reached stage 3.
        if (gameStage == 3) {
            spkPlayerGameStatus.finished = true;
        }
        final PlayerGameStatusWrapper wrapper = PlayerGameStatusWrapper.newInstance(spkPlayerGameStatus);
        wrapper.ext = new PlayerGameStatusExt();
        wrapper.ext.comboCount = combo;
        wrapper.ext.isComboStop = isComboFinish;
        wrapper.ext.maxComboCount = maxCombo;
        int progress = getComboProgress();
        wrapper.ext.doubleScoreProgress = progress <= 0 ? 0 : progress;

        // The snapshot is built on the calling thread and handed to FacedanceLogic on the view's
        // UI thread.
        gameView.post(new Runnable() {
            @Override
            public void run() {
                FacedanceLogic.getInstance().reportGameStatus(wrapper);
            }
        });
    }
}
