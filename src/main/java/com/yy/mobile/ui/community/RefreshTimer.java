/*
 * Static helpers for two persisted timestamps, each checked against its own interval, plus a
 * stored main-activity flag that reads true when unset.
 */
package com.yy.mobile.ui.community;

import com.yy.mobile.util.pref.PreferenceHelper;

public class RefreshTimer {

    /**
     * 10 minutes (600000 ms) for needRefresh; the notify interval below is 1 minute (60000 ms).
     */
    public static final long TIME_INTERVAL=1000*60*10;
    public static final long NOTIFY_TIME_INTERVAL=1000*60;
    public static final String NOTIFY_INTERVAL_TIMER="notify_interval_timer";
    public static final String NOTIFY_SWITCH_TAB_TIMER ="notify_switch_tab_timer";
    public static final String MAIN_ACTIVITY_STATUS="main_acvivity_status";

    public static long getCurrentTimeMilles(){
        return System.currentTimeMillis();
    }

    public static void saveLastTime(long time){
        PreferenceHelper.instance().putLong(NOTIFY_INTERVAL_TIMER, time);
    }

    public static long getLastTime(){
        return PreferenceHelper.instance().getLong(NOTIFY_INTERVAL_TIMER,0);
    }

    public static boolean needRefresh(){
        // With no saved time, the stored 0 makes the difference the full epoch milliseconds, so
        // the answer is true. For a time saved at T, the answer is false at T+599999 and true at
        // T+600000. A saved time later than the clock gives a negative difference and false.
        if (getCurrentTimeMilles()-getLastTime()>=TIME_INTERVAL){
            return true;
        }else{
            return false;
        }
    }

    public static void saveMessageNotifyLastTime(long time){
        PreferenceHelper.instance().putLong(NOTIFY_SWITCH_TAB_TIMER, time);
    }

    public static long getMessageNotifyLastTime(){
        return PreferenceHelper.instance().getLong(NOTIFY_SWITCH_TAB_TIMER,0);
    }

    public static boolean needMessageNotifyRefresh(){
        // Same rule against NOTIFY_SWITCH_TAB_TIMER with the one-minute interval.
        if (getCurrentTimeMilles()-getMessageNotifyLastTime()>=NOTIFY_TIME_INTERVAL){
            return true;
        }else{
            return false;
        }
    }

    public static void saveMainActivityStatus(Boolean status){
        PreferenceHelper.instance().putBoolean(MAIN_ACTIVITY_STATUS,status);
    }

    public static boolean getMainActivityStatus(){
        return PreferenceHelper.instance().getBoolean(MAIN_ACTIVITY_STATUS,true);
    }

}
