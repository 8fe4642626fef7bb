/*
 * Runs a prompt cycle limited to the first three day indices. A singleton resolves the first-login
 * time and sex, asks ILast3Days whether to prompt, makes sure the chosen game is downloaded, and
 * after a delay shows an invite toast. A worker HandlerThread runs the request, download check,
 * post-prompt check and page check, while a main-looper Handler only shows the toast. Per-day
 * counters live in PrefTimerOfLastNDays and are mirrored into meetMessage, which startTimer2 must
 * build first. Game-stage and foreground callbacks arrive through Transfer and trigger further
 * requests.
 */
package com.duowan.makefriends.home.toast.timer;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.preference.SharedPreferenceHelper;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.WerewolfUserInfo;
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload;
import com.duowan.makefriends.common.provider.home.callback.ISuperToast;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.TSex;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.toast.last3days.api.ILast3Days;
import com.duowan.makefriends.common.provider.toast.last3days.timer.PKPrompt;
import com.duowan.makefriends.common.provider.toast.last3days.timer.callback.GamePlayStageCallback;
import com.duowan.makefriends.common.provider.toast.last3days.timer.callback.PluginGetPKPromptCallback;
import com.duowan.makefriends.common.ui.BaseActivity;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.context.Background;
import com.duowan.makefriends.framework.context.BackgroundCallback;
import com.duowan.makefriends.framework.download.IPKMetaStoneCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.TimeUtil;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.home.toast.data.PKGameMeetMessage;
import com.duowan.makefriends.home.ui.activity.HomeActivity;
import com.duowan.makefriends.home.ui.fragment.HomeRootFragment;
import com.silencedut.taskscheduler.TaskScheduler;

import java.lang.ref.WeakReference;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Defination: 处理倒计时,查询推荐等业务
 */
public class TimerOfLastNDays implements GamePlayStageCallback, BackgroundCallback {

    /**
     * Holder class: the JVM creates the single instance, and with it the worker thread, on the
     * first getInstance call.
     */
    private static class SHandler {
        public static TimerOfLastNDays instance = new TimerOfLastNDays();
    }

    public static TimerOfLastNDays getInstance() {
        return SHandler.instance;
    }

    /**
     * Stores the persistent per-day counters. The in-memory meetMessage copies some of them, and
     * the two are updated together.
     */
    private PrefTimerOfLastNDays prefs = SharedPreferenceHelper.create(PrefTimerOfLastNDays.class);

    public static final String TAG = "TimerOfLast3Days";

    /**
     * The delay, 30 s or 30000 ms, is used for showing the toast, for the post-prompt game check
     * and for page rechecks.
     */
    private int notifyDelaySeconds = 30;

    /**
     * Game-count limit for each day index from 0 to 2. isNeedToNotify stops prompting once the
     * count reaches the day's entry, for example 20 games on day index 1.
     */
    int[] promptLimits = new int[]{5, 20, 25};


    /**
     * Shared with PromptRequestThread, which reads it from the same package.
     */
    Random random = new Random();

    //等待资源下载中
    private int retryCount;

    /**
     * Among the message codes, mainHandler receives only SEND_NOTIFY, plus the download-start
     * Runnable. workHandler gets the other four codes and runs them one at a time on workerThread.
     */
    private Handler mainHandler;
    private Handler workHandler;
    private HandlerThread workerThread;

    /**
     * Null until startTimer2 builds it; the toast, request and game-count paths all read from it.
     */
    private PKGameMeetMessage meetMessage;

    /**
     * Set by startTimer2 and cleared nowhere in this class, so later startTimer2 calls only
     * refresh activityRef.
     */
    private volatile boolean timerStarted;

    private AtomicBoolean gameRunning = new AtomicBoolean(false);


    /**
     * Held weakly so the timer does not keep the activity alive. It serves as the LiveData
     * lifecycle owner and as the page that checkPage2 inspects.
     */
    private WeakReference<BaseActivity> activityRef;

    private TimerOfLastNDays() {
        Transfer.subscribe(this);

        mainHandler = new Handler(AppContext.instance.getContext().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Nothing is shown if meetMessage was never built; otherwise the toast uses
                    // whatever the last prompt response stored in it.
                    case SEND_NOTIFY:
                        SLog.debug(TAG, "handleMessage() called with: msg = [" + msg + "]");
                        if (meetMessage == null) {
                            return;
                        }
                        Transfer.getDispatcher(ISuperToast.class).showPkLast3daysInviteToast(
                                meetMessage.gameId,
                                meetMessage.sex,
                                meetMessage.avatar,
                                meetMessage.label,
                                meetMessage.promptText,
                                meetMessage.jumpPath);
                        break;
                }
            }
        };

        // The worker thread is started once, here in the constructor, and this class never quits
        // it.
        workerThread = new HandlerThread(TAG);
        workerThread.start();
        workHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case REQUEST_NOTIFY:
                        requestNotifyData();
                        break;
                    case CHECK_DOWNLOAD:
                        checkGameDownloaded2();
                        break;
                    case ABLE_REQUEST_CHECK:
                        checkToRequest2();
                        break;
                    case CHECK_PAGE:
                        checkPage2();
                        break;
                }
            }
        };
    }

    /**
     * Set when the app goes to the background and consumed by the next checkOnResume.
     */
    private boolean pendingResume;

    /**
     * 入口
     */
    public void startTimer2(BaseActivity activity) {
        // Stored before the guard, so a repeat call still updates the activity used later.
        activityRef = new WeakReference<>(activity);
        SLog.debug(TAG, "startTimer() called");
        // A pending REQUEST_NOTIFY or CHECK_DOWNLOAD also blocks a restart, so a cycle already in
        // flight is not duplicated.
        if (timerStarted || workHandler.hasMessages(REQUEST_NOTIFY) || workHandler.hasMessages(CHECK_DOWNLOAD)) {
            return;
        }
        timerStarted = true;

        meetMessage = new PKGameMeetMessage();
        loadSexIfUnknown();
        IPKGameData pkGameData = Transfer.getImpl(IPKGameData.class);
        long firstLoginTime = pkGameData.getFirstLoginTime();
        // The value is multiplied by 1000, for example 1,500,000,000 becomes 1,500,000,000,000;
        // requests divide it by 1000 again.
        if (firstLoginTime > 0) {
            scheduleRequest(firstLoginTime * 1000L);
        } else {
            // With no cached time, the time comes from observing the user-info LiveData instead.
            TaskScheduler.b(new Runnable() {
                @Override
                public void run() {
                    loadFirstLoginTime();
                }
            });
        }
    }

    private void loadFirstLoginTime() {
        // Each non-null emission re-runs scheduleRequest, which clears queued work and starts a
        // fresh request.
        Transfer.getImpl(IPKGameData.class).getMyWerewolfUserInfo().observe(activityRef.get(), new Observer<WerewolfUserInfo>() {
            @Override
            public void onChanged(@Nullable WerewolfUserInfo info) {
                handleFirstLoginInfo(info);
            }

            public void handleFirstLoginInfo(@Nullable WerewolfUserInfo info) {
                if (info != null) {
                    long firstLoginTime = info.firstLoginTime * 1000L;
                    scheduleRequest(firstLoginTime);
                }
            }
        });
    }

    private void loadSexIfUnknown() {
        // Only an undefined sex is resolved. The cached user info is used at once, or 1 if there
        // is none, and a LiveData observer overwrites the value when info arrives.
        if (TSex.ENoDefine.getValue() == meetMessage.sex) {
            UserInfo info = Transfer.getImpl(IPersonal.class).getMyUserInfo().getValue();
            if (info != null) {
                meetMessage.sex = info.sex.getValue();
            } else {
                meetMessage.sex = 1;
            }
            TaskScheduler.b(new Runnable() {
                @Override
                public void run() {
                    Transfer.getImpl(IPersonal.class).getMyUserInfo().observe((LifecycleOwner) activityRef.get(), new Observer<UserInfo>() {
                        @Override
                        public void onChanged(@Nullable UserInfo info) {
                            handleUserInfo(info);
                        }

                        public void handleUserInfo(@Nullable UserInfo info) {
                            if (info != null) {
                                meetMessage.sex = info.sex.getValue();
                                SLog.debug(TAG, "getSexFromBaseUserInfo() called, sex:" + meetMessage.sex);
                            } else {
                                SLog.debug(TAG, "getSexFromBaseUserInfo() called, userInfo == null");
                            }
                        }
                    });
                }
            });
        }
    }

    private void scheduleRequest(long firstLoginTime) {
        long currentTime = System.currentTimeMillis();
        // Rolls over the day first, so the counters read below already reflect a reset daily
        // refuse count.
        updateTodayFirstLoginTime3(currentTime);

        ILogin loginApi = Transfer.getImpl(ILogin.class);
        meetMessage.uid = loginApi.getMyUid();

        meetMessage.gameCount = prefs.getGameCount();
        meetMessage.promptCount = prefs.getPromptCount();
        meetMessage.refuseCount = prefs.getDailyRefuseCount();
        // A missing first-login time falls back to the current time.
        if (firstLoginTime <= 0) {
            firstLoginTime = System.currentTimeMillis();
            SLog.debug(TAG, "firstLoginTime == currentTime");
        }
        SLog.debug(TAG, "firstLoginTime:" + TimeUtil.formatSlashDateTime(firstLoginTime));
        meetMessage.firstLoginTime = firstLoginTime;
        SLog.debug(TAG, "meetMessage request:" + meetMessage.toString());

        // When no prompt is due, nothing is queued and the cycle stays idle until another trigger.
        if (!isNeedToNotify()) {
            return;
        }

        // Pending toast, request and download-check messages are dropped, so only one chain runs
        // after the new request.
        mainHandler.removeMessages(SEND_NOTIFY);
        workHandler.removeMessages(REQUEST_NOTIFY);
        workHandler.removeMessages(CHECK_DOWNLOAD);

        workHandler.sendEmptyMessage(REQUEST_NOTIFY);
    }

    /**
     * Copies a server prompt into meetMessage; the prompt is ignored if startTimer2 has not built
     * meetMessage yet.
     */
    private void applyPromptResponse(boolean ablePrompt, String gameId, String avatar, String label, String promptText, long jumpPath) {
        if (meetMessage != null) {
            //更新PromptInfo
            meetMessage.update(ablePrompt, gameId, avatar, label, promptText, jumpPath);
            SLog.debug(TAG, "meetMessage response:" + meetMessage.describe());
        }
    }

    private void updateTodayFirstLoginTime3(long currentTime) {
        long todayFirstLoginTime = prefs.getTodayFirstLoginTime(0);
        //首次登陆,过天,时间回拨?
        if (!DateUtils.isToday(todayFirstLoginTime) && todayFirstLoginTime < currentTime) {
            SLog.debug(TAG, "updateTodayFirstLoginTime() called with: currentTime = [" + TimeUtil.formatSlashDateTime(currentTime) + "]");

            prefs.setTodayFirstLoginTime(currentTime);

            prefs.setSecondTimeIndex(0);
            int dayIndex = prefs.getDayIndex();
            // Each new calendar day with a login adds exactly one, so days without a login do not
            // advance the index.
            prefs.setDayIndex(dayIndex + 1);

            prefs.setDailyRefuseCount(0);
        }
    }

    /**
     * Runs notifyDelaySeconds after a prompt was shown. If no game has started by then, it is
     * handled as a finished game, which counts it and asks again; if a game is running,
     * onGameFinished does that later.
     */
    private void checkToRequest2() {
        if (!isGameStarted()) {
            SLog.debug(TAG, "checkToRequest() called, game is not Start!");
            markGameFinished();
        } else {
            SLog.debug(TAG, "checkToRequest() called, game is Start, change to game finish check!");
        }
    }

    //开始下载
    private long downloadStartTime;

    /**
     * Only the first attempt, at retry 0, records the start time and subscribes
     * downloadResultCallback, so later retries keep the original start.
     */
    private void startDownloadDelay(int retryCount) {
        if (retryCount == 0) {
            int second = prefs.getSecondTimeIndex();
            downloadStartTime = System.currentTimeMillis();
            SLog.debug(TAG, "start downloadDelay[" + second + "]:" + downloadStartTime);

            Transfer.subscribe(downloadResultCallback);
        }
    }

    private void endDownloadDelay(int retryCount) {
        if (retryCount == 0) {
            int second = prefs.getSecondTimeIndex();
            // The same field now holds the elapsed milliseconds instead of the start time.
            downloadStartTime = System.currentTimeMillis() - downloadStartTime;
            SLog.debug(TAG, "end downloadDelay[" + second + "]:" + downloadStartTime);

            Transfer.unSubscribe(downloadResultCallback);
        }
    }

    private IPKMetaStoneCallback.DownloadFilePostResultCallback downloadResultCallback = new IPKMetaStoneCallback.DownloadFilePostResultCallback() {
        @Override
        public void onDownloadFilePostResult(final String gameId) {
            // Results for other games are ignored. A match cancels the pending retry, resets
            // retryCount, unsubscribes and schedules the toast.
            if (gameId.equals(meetMessage.gameId)) {
                workHandler.removeMessages(CHECK_DOWNLOAD);
                retryCount = 0;
                endDownloadDelay(retryCount);
                sendDelayNotify2();
                SLog.debug(TAG, "onDownloadFilePostResult() called with: gameId = [" + gameId + "]");
            }
        }
    };

    /**
     * Returns true when the caller may schedule the toast itself; while the game still needs
     * downloading, it starts the download once, rechecks in 30 s and returns false. Trace: at
     * retry 0 a needed download moves retry to 1. If the game is downloaded by the next check, the
     * toast is sent here because retryCount > 0. If it is still missing after two rechecks,
     * retryCount 2 sends the toast anyway.
     */
    private boolean checkGameDownloaded2() {
        SLog.debug(TAG, "checkGameDownloaded() called");
        if (retryCount < 2) {
            if (downloadService.checkNeedToDownload(meetMessage.gameId)) {
                SLog.info(TAG, "checkGameDownloaded: retry, gameId:" + meetMessage.gameId);

                if (!downloadService.isDownloading(meetMessage.gameId)) {
                    //触发下载添加到下载队列
                    final int tmpRetry = retryCount;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            startDownloadDelay(tmpRetry);
                        }
                    });
                    downloadService.addToDownloadHandQueue(meetMessage.gameId);
                }
                workHandler.sendEmptyMessageDelayed(CHECK_DOWNLOAD, 30 * 1000);
                retryCount++;
                return false;
            } else {
                // With retryCount 0, no toast is sent here; requestNotifyData sends it on the true
                // result.
                if (retryCount > 0) {
                    sendDelayNotify2();
                    retryCount = 0;
                }
            }
        } else {
            SLog.info(TAG, "checkGameDownloaded: retry fail, retryCount:" + retryCount);
            sendDelayNotify2();
            retryCount = 0;
        }
        return true;
    }

    private IDownload downloadService = Transfer.getImpl(IDownload.class);

    /**
     * Runs on the worker thread. The limits are checked again because the counts can change
     * between queuing and running.
     */
    private void requestNotifyData() {
        SLog.debug(TAG, "requestNofityData() called, request:" + meetMessage.toString());
        if (!isNeedToNotify()) {
            return;
        }
        final ILast3Days service = Transfer.getImpl(ILast3Days.class);
        service.sendPluginGetPKPromptReq(
                meetMessage.uid,
                meetMessage.firstLoginTime / 1000L,
                meetMessage.gameCount,
                meetMessage.sex,
                meetMessage.promptCount,
                meetMessage.refuseCount,
                new PluginGetPKPromptCallback() {
                    @Override
                    public void onGetPKPrompt(PKPrompt pKPrompt) {
                        // Serializing the response to JSON is handed to TaskScheduler.a instead of
                        // being done in the callback.
                        TaskScheduler.a(new Runnable() {
                            @Override
                            public void run() {
                                SLog.debug(TAG, "sendPluginGetPKPromptReq() called with: pKPromptRes = [" + JsonHelper.toJson(pKPrompt) + "]");
                            }
                        });

                        // A null response, a refusal, no game ids or a null picked id each end the
                        // cycle without a toast.
                        if (pKPrompt != null) {
                            if (!pKPrompt.ablePrompt) {
                                SLog.info(TAG, "sendPluginGetPKPromptReq ablePrompt: " + pKPrompt.ablePrompt);
                                return;
                            }

                            String[] gameIds = pKPrompt.gameIds;
                            if (gameIds == null || gameIds.length == 0) {
                                SLog.warn(TAG, "sendPluginGetPKPromptReq gameIds: null");
                                return;
                            }
                            int length = gameIds.length;
                            // Picks uniformly among the offered ids: three ids give nextInt(3), an
                            // index from 0 to 2.
                            String gameId = gameIds[random.nextInt(length)];
                            if (gameId == null) {
                                SLog.warn(TAG, "sendPluginGetPKPromptReq gameId: " + gameId);
                                return;
                            } else {
                                applyPromptResponse(pKPrompt.ablePrompt, gameId, pKPrompt.avatar, pKPrompt.label, pKPrompt.promptText, pKPrompt.jumpPath);

                                // Games in neither H5-package nor moduler load mode skip the
                                // download check and go straight to the delayed toast.
                                boolean needHandle = !downloadService.isH5PackageLoadGameMode(gameId) && !downloadService.isModulerLoadGameMode(gameId);
                                SLog.info(TAG, "real-->ModulerGame:" + needHandle);

                                if (needHandle) {
                                    SLog.debug(TAG, "not ModulerGame!");
                                    sendDelayNotify2();
                                } else if (checkGameDownloaded2()) {
                                    sendDelayNotify2();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Queues the toast on the main thread 30000 ms from now; this method does not remove an
     * earlier pending SEND_NOTIFY.
     */
    private void sendDelayNotify2() {
        long delay = notifyDelaySeconds * 1000;
        mainHandler.sendEmptyMessageDelayed(SEND_NOTIFY, delay);
        long nextTime = System.currentTimeMillis() + delay;
        SLog.info(TAG, "sendDelayNotify() SEND_NOTIFY NextNotifyTime:" + TimeUtil.formatSlashDateTime(nextTime));
    }

    // interface start-------------------------------------------------
    public void updateGameCount2(int total) {
        // Replaces the stored count with a given total; it is also reached through
        // onUpdateGameTotalCount.
        SLog.debug(TAG, "updateGameCount() called with: gameCount = [" + total + "]");
        prefs.setGameCount(total);
        if (meetMessage != null) {
            meetMessage.gameCount = total;
        }
    }

    private void incrementGameCount2() {
        // Counts from meetMessage rather than the store, then writes the result back; this expects
        // startTimer2 to have built meetMessage.
        meetMessage.gameCount += 1;
        int newTotal = meetMessage.gameCount;
        SLog.debug(TAG, "incrementGameCount() called with: gameCount = [" + newTotal + "]");
        prefs.setGameCount(newTotal);
    }

    public void recordPromptShown() {
        if (meetMessage != null) {
            // Counts from the stored total, then schedules ABLE_REQUEST_CHECK so that
            // checkToRequest2 runs after the usual delay.
            int newTotal = prefs.getPromptCount() + 1;
            prefs.setPromptCount(newTotal);
            meetMessage.promptCount = newTotal;

            workHandler.sendEmptyMessageDelayed(ABLE_REQUEST_CHECK, notifyDelaySeconds * 1000);
        }
    }

    public void recordRefuse() {
        if (meetMessage != null) {
            // Two refusals on the same day make isNeedToNotify false until the day rolls over and
            // the count resets.
            int newTotal = prefs.getDailyRefuseCount() + 1;
            prefs.setDailyRefuseCount(newTotal);
            meetMessage.refuseCount = newTotal;
        }
    }

    public void requestData2() {
        SLog.debug(TAG, "requestData() called");
        workHandler.sendEmptyMessage(REQUEST_NOTIFY);
    }

    //-- Game Play Stage--------------------------------------------
    public boolean isGameStarted() {
        return gameRunning.get();
    }

    private void markGameStarted() {
        gameRunning.set(true);
    }

    private void markGameFinished() {
        // The order is: count the game, clear the running flag, cancel a pending post-prompt
        // check, then queue the next request.
        incrementGameCount2();
        gameRunning.set(false);
        workHandler.removeMessages(ABLE_REQUEST_CHECK);
        //下次游戏
        requestData2();
    }

    private boolean isNeedToNotify() {
        // With no meetMessage, only the refuse limit applies. Example: day index 1, 19 games and 1
        // refusal give 19 < 20 and 1 < 2, so the result is true. Day index 3 is false at once,
        // which also keeps promptLimits within its three entries.
        int dayIndex = prefs.getDayIndex();

        boolean isNeedNotify = true;
        if (meetMessage != null) {
            isNeedNotify = dayIndex < 3;
            if (isNeedNotify) {
                isNeedNotify = meetMessage.gameCount < promptLimits[dayIndex];
            }
            SLog.info(TAG, "isNeedToNotify local data: " + isNeedNotify + ",dayIndex:" + dayIndex);
        }

        isNeedNotify = isNeedNotify && prefs.getDailyRefuseCount() < 2;
        SLog.info(TAG, "isNeedToNotify isNeedNotify:" + isNeedNotify);

        return isNeedNotify;
    }


    public void markPendingResume() {
        pendingResume = true;
    }

    public void checkOnResume() {
        if(pendingResume){
            SLog.info(TAG, "onResume() called");
            // Queues a request only when no toast, request, download check or post-prompt check is
            // pending, so two chains never run at once.
            if (!mainHandler.hasMessages(SEND_NOTIFY) && !workHandler.hasMessages(REQUEST_NOTIFY) && !workHandler.hasMessages(CHECK_DOWNLOAD) && !workHandler.hasMessages(ABLE_REQUEST_CHECK)) {
                workHandler.sendEmptyMessage(REQUEST_NOTIFY);
            }
            pendingResume = false;
        }
    }

    public void scheduleCheckPage() {
        SLog.debug(TAG, "checkPageToShow() called");
        // At most one CHECK_PAGE is kept pending; a call made while one waits does nothing.
        if (workHandler.hasMessages(CHECK_PAGE)) {
        } else {
            workHandler.sendEmptyMessageDelayed(CHECK_PAGE, notifyDelaySeconds * 1000);
        }
    }

    private void checkPage2() {
        SLog.debug(TAG, "checkPage() called");
        workHandler.removeMessages(CHECK_PAGE);
        BaseSupportActivity activity = (BaseSupportActivity) activityRef.get();
        // Stops when the activity is gone, when it is not a HomeActivity, or when Background
        // reports foreground.
        if (activity == null || !(activity instanceof HomeActivity) || Background.INSTANCE.isForeground()) {
            SLog.debug(TAG, "checkPage is not HomeActivity, stop check!");
        } else {
            ISupportFragment currentFragment = activity.restartApplication();
            if (currentFragment instanceof HomeRootFragment) {
                HomeRootFragment homeRootFragment = (HomeRootFragment) currentFragment;
                // On the game tab a request is queued; on other tabs the check repeats every 30 s.
                // A current fragment that is not a HomeRootFragment ends the checks.
                if (homeRootFragment.isGameTabChecked()) {
                    workHandler.sendEmptyMessage(REQUEST_NOTIFY);
                } else {
                    scheduleCheckPage();
                }
            }
        }
    }


    /**
     * Each value is unique within its Handler: SEND_NOTIFY goes to mainHandler and the other four
     * go to workHandler.
     */
    private static final int REQUEST_NOTIFY = 1;
    private static final int CHECK_DOWNLOAD = 2;
    private static final int ABLE_REQUEST_CHECK = 3;
    private static final int CHECK_PAGE = 4;
    private static final int SEND_NOTIFY = 0;

    /**
     * Game-stage events from Transfer drive the post-prompt flow; onGameFinished also counts the
     * game and requests again.
     */
    @Override
    public void onGameStart() {
        SLog.info(TAG, "onGameStart()");
        markGameStarted();
    }

    @Override
    public void onGameFinished() {
        SLog.info(TAG, "onGameFinished()");
        markGameFinished();
    }

    @Override
    public void onUpdateGameTotalCount(int count) {
        updateGameCount2(count);
    }


    /**
     * Going to the background only arms checkOnResume; onBack2foreground does nothing.
     */
    @Override
    public void onFore2background() {
        markPendingResume();
    }

    @Override
    public void onBack2foreground() {

    }

}
