/*
 * Counts three-minute ticks on a background task and posts one online report per day when the
 * tenth tick is reached. reportOnlineBehaviour starts a task that reschedules itself. The per-user
 * preferences keep the date and the tick count, so progress within a day carries across starts.
 * The static hasTask and runnable fields stop a second task from being scheduled while one is
 * pending. removeReportOnlineBehaviour cancels the task, and report builds the payload and posts
 * it.
 */
package com.duowan.makefriends.werewolf.statiscs;

import android.content.SharedPreferences;

import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.httputil.api.HttpUrl;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.Logger;

import nativemap.java.NativeMapModel;

import okhttp3.Call;
import okhttp3.Response;

public class OnlineReport {
    private static final String TAG = "OnlineReport";
    /**
     * type and event make up the object handed to postToJavaServer as the request body.
     */
    private int type = 3;
    private EventBean event;

    private static final String ON_LINE_REPORT = "online_report";
    private static final String ON_LINE_REPORT_TIME_COUNT = "online_report_time_count";

    private static Runnable runnable;

    /**
     * Tick length in milliseconds: 1000 * 60 * 3 = 180000, which is three minutes.
     */
    private static int TIME = 1000 * 60 * 3;
    /**
     * Ticks needed before the report is sent; 10 ticks of 3 minutes make 30 minutes, the duration
     * put in the report.
     */
    private static int TIME_COUNT = 10;

    /**
     * True while a task is scheduled; reset() clears it together with runnable.
     */
    private static boolean hasTask = false;

    private static void report() {
        OnlineReport report = new OnlineReport();
        EventBean eventBean = new EventBean();
        eventBean.setDuration(30);
        report.setEvent(eventBean);
        Logger.info(TAG, "reportSpeakerBehaviour :%s", JsonParser.toJson(report));
        HttpClient.postToJavaServer(HttpUrl.getReportUrl(), report, new HttpClient.CallBack<Object>() {
            @Override
            public void onFailure(Call call, Exception e) {
                Logger.info(TAG, "report fail", e);
            }

            @Override
            public void onSucceed(Call call, Response response, Object object) {
                Logger.info(TAG, "report onSucceed");
            }
        });
    }

    public static void reportOnlineBehaviour() {
        SharedPreferences preferences = CommonModel.getUserPreference();
        String time = preferences.getString(ON_LINE_REPORT, "");
        String todayTip = TimeUtil.getYMDTimeTip(System.currentTimeMillis() / 1000);
        int count = preferences.getInt(ON_LINE_REPORT_TIME_COUNT, 0);
        Logger.info(TAG, "reportSpeakFirstBehaviour old time :%s,today:%s,count:%d", time, todayTip, count);
        // Starts only when no task is pending and either the stored date differs from today or
        // today's count is below 10. Example: on the same day with count 4, this starts a task
        // that reports after six more ticks. On the same day with count 10, it does nothing.
        if (!hasTask && (!time.equals(todayTip) || count < TIME_COUNT)) {
            // On a new day the stored date is replaced and the count is zeroed, so a count left
            // from an earlier day cannot skip or block today's report.
            if (!time.equals(todayTip)) {
                Logger.info(TAG, "reportOnlineBehaviour new day");
                preferences.edit().putString(ON_LINE_REPORT, todayTip).apply();
                preferences.edit().putInt(ON_LINE_REPORT_TIME_COUNT, 0).apply();
            }
            Logger.info(TAG, "reportOnlineBehaviour time start");
            hasTask = true;
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Drops this pending callback before deciding whether to schedule the next
                    // one.
                    TaskScheduler.removeBackgroundCallback(runnable);
                    // Reads the persisted count, so a task that was stopped and started again on
                    // the same day resumes from where it left off.
                    int count = preferences.getInt(ON_LINE_REPORT_TIME_COUNT, 0);
                    count++;
                    preferences.edit().putInt(ON_LINE_REPORT_TIME_COUNT, count).apply();
                    Logger.info(TAG, "reportOnlineBehaviour count:%d", count);
                    // Reports only on the exact tick that reaches 10, and only when myUid() is not
                    // 0; otherwise the tick is counted but nothing is sent.
                    if (count == TIME_COUNT) {
                        if (NativeMapModel.myUid() != 0) {
                            report();
                        }
                    }
                    // Reaching 10 ends the chain and frees hasTask; below 10 the same runnable is
                    // scheduled again for another three minutes.
                    if (count >= TIME_COUNT) {
                        reset();
                    } else {
                        TaskScheduler.executeDelayed(runnable, TIME);
                    }
                }
            };
            TaskScheduler.executeDelayed(runnable, TIME);
        } else {
            Logger.info(TAG, "reportOnlineBehaviour hasTask:%s,time is same:%s,count:%d", hasTask, time.equals(todayTip), count);
        }
    }

    public static void removeReportOnlineBehaviour(){
        // Does nothing when no task exists. The stored count is kept, so a later start on the same
        // day continues from it.
        if (runnable != null) {
            Logger.info(TAG, "removeReportOnlineBehaviour");
            TaskScheduler.removeBackgroundCallback(runnable);
            reset();
        }
    }

    private static void reset() {
        runnable = null;
        hasTask = false;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public EventBean getEvent() {
        return event;
    }

    public void setEvent(EventBean event) {
        this.event = event;
    }

    public static class EventBean {
        private int duration;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
