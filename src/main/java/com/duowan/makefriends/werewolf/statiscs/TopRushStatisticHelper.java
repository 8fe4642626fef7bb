/*
 * Reports Top Rush statistics in two ways: a periodic heartbeat and one-off function events.
 * startHeartbeatReport sends an immediate beat of 0. The shared runnable then reports 60 every
 * minute on the UI thread and reschedules itself while isHeartbeatReportRunning stays true.
 * stopHeartbeatReport cancels the runnable and reports the whole seconds since the last beat. All
 * heartbeat state is static, so one loop exists per process. Function events are built by
 * startFuncReport, tagged by addFuncId and sent by endFuncReport, which adds the current id from
 * ITopRushGameLogic.
 */
package com.duowan.makefriends.werewolf.statiscs;

import android.os.SystemClock;
import android.support.annotation.IntRange;

import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.toprush.ITopRushGameLogic;
import com.yy.mobile.util.log.Logger;

import org.json.JSONObject;

public class TopRushStatisticHelper extends BaseStatisticHelper {

    private static final String TAG = "TopRushStatisticHelper";

    public static final String FUNC_LOAD = "load";
    public static final String FUNC_LOAD_SUC = "load_success";
    public static final String FUNC_GAME_EXIT = "game_exit";

    private static boolean isHeartbeatReportRunning = false;
    private static long lastHeartbeatTime = 0;
    /**
     * Checking the flag lets a run that was already queued when stop cleared it end without
     * reporting or rescheduling.
     */
    private static Runnable heartbeatReportRunnable = new Runnable() {
        @Override
        public void run() {
            if (isHeartbeatReportRunning) {
                reportHeartbeat(60);
                // Reset after each beat, so that stop reports only the part of a minute not yet
                // counted.
                lastHeartbeatTime = SystemClock.elapsedRealtime();
                TaskScheduler.runOnUIThread(this, 60 * 1000);
            }
        }
    };

    /**
     * The logic service is fetched for every beat; any exception while building or sending is
     * logged, and that beat is skipped.
     */
    private static void reportHeartbeat(@IntRange(from = 0L, to = 60L) int time) {
        try {
            JSONObject jsonObject = new JSONObject();
            ITopRushGameLogic logic = CoreContext.getService(ITopRushGameLogic.class);
            int currentId = logic.getCurrentId();
            jsonObject.put("jc_code", currentId);

            WereWolfStatistics.reportHeartEvent(jsonObject, "20023061", time);
            Logger.debug(TAG, "[reportHeartbeat] currentId: %d, value: %d", currentId, time);
        } catch (Exception e) {
            Logger.exception(TAG, "[reportHeartbeat]", e);
        }
    }

    public static void startHeartbeatReport() {
        // A second start while running only logs an error, so no duplicate loop is scheduled.
        if (!isHeartbeatReportRunning) {
            isHeartbeatReportRunning = true;
            lastHeartbeatTime = SystemClock.elapsedRealtime();
            reportHeartbeat(0);
            TaskScheduler.runOnUIThread(heartbeatReportRunnable, 60 * 1000);
        } else {
            Logger.error(TAG, "[startHeartbeatReport] heartbeat report is running");
        }
    }

    public static void stopHeartbeatReport() {
        if (isHeartbeatReportRunning) {
            isHeartbeatReportRunning = false;
            if (heartbeatReportRunnable != null) {
                TaskScheduler.removeUICallback(heartbeatReportRunnable);
            }
            // Stopping 25.7 seconds after the last beat gives 25. Stopping less than one second
            // after it gives 0, which is logged instead of reported.
            int heartBeatTime = (int) ((SystemClock.elapsedRealtime() - lastHeartbeatTime) / 1000);
            if (heartBeatTime > 0) {
                reportHeartbeat(heartBeatTime);
            } else {
                Logger.error(TAG, "[stopHeartbeatReport] time: %d", heartBeatTime);
            }
        }
    }

    protected TopRushStatisticHelper(String eventId) {
        super(eventId);
    }

    public static TopRushStatisticHelper startFuncReport() {
        TopRushStatisticHelper helper = new TopRushStatisticHelper("20023109");
        return helper;
    }

    public TopRushStatisticHelper addFuncId(String functionId) {
        Logger.debug(TAG, "[addFuncId] funcId: %s", functionId);
        mHelper.appendKeyValue("function_id", functionId);
        return this;
    }

    /**
     * Must follow startFuncReport on the same helper. jc_code is appended just before sending, so
     * it carries the id current at report time.
     */
    public void endFuncReport() {
        ITopRushGameLogic logic = CoreContext.getService(ITopRushGameLogic.class);
        int currentId = logic.getCurrentId();
        Logger.debug(TAG, "[endFuncReport], currentId: %d", currentId);
        mHelper.appendKeyValue("jc_code", currentId);
        mHelper.report();
    }
}
