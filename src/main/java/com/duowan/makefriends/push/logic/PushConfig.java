package com.duowan.makefriends.push.logic;

import com.duowan.makefriends.framework.portalpref.annotation.Get;
import com.duowan.makefriends.framework.portalpref.annotation.Name;
import com.duowan.makefriends.framework.portalpref.annotation.Put;

/**
 * Preferences of the push logic (SharedPreferenceHelper portal): when the notification-bar state
 * was last reported (ms; 0 before the first report), so that it is reported once a day.
 */
public interface PushConfig {
    @Get("report_notification_bar_time")
    @Name("push_config")
    long getReportNotificationBarTime();

    @Put("report_notification_bar_time")
    @Name("push_config")
    void setReportNotificationBarTime(long time);
}
