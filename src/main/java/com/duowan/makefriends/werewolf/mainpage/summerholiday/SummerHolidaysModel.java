/*
 * Tracks, per logged-in user, when the daily summer-holiday headdress dialog may next appear, and
 * keeps a downloaded list of headdress image URLs. loadAsyn reads the saved next-show time from
 * user preferences on a background task and publishes it on the UI thread.
 * isShowSummerHolidaysPriv compares it with the clock, and setShowSummerHolidaysPriv moves it to
 * TimeUtil.getNextDayWee and saves it. downLoadConfig replaces the URL list on the UI thread, and
 * getHeadImage picks one entry per user and weekday. Both fields are written only from UI-thread
 * runnables.
 */
package com.duowan.makefriends.werewolf.mainpage.summerholiday;

import android.content.SharedPreferences;

import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nativemap.java.NativeMapModel;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 暑假的头饰管理类
 */
public class SummerHolidaysModel {

    private static SummerHolidaysModel instance;
    private static final String TAG = SummerHolidaysModel.class.getSimpleName();

    /**
     * Creates the single instance lazily on the first call and returns the same object afterwards.
     */
    public static SummerHolidaysModel getInstance() {
        if (null == instance) {
            instance = new SummerHolidaysModel();
        }
        return instance;
    }

    // 本地存储下次显示头饰对话框的时间
    private static final String KEY_NEXT_GET_PRIV_TIME = "nextGetSummerHolidaysPriTime";
    // 下次显示头饰对话框的时间
    private long mNextShowSummerHolidaysPriv = 0;

    /**
     * The uid whose cached time was last requested; 0 means none yet.
     */
    private long mCurUID = 0;

    public void loadAsyn() {
        long uid = NativeMapModel.myUid();
        if (uid != 0) {
            // Set before the background read finishes, so a repeat call for the same uid schedules
            // no second read while the first is still pending.
            if (mCurUID == NativeMapModel.myUid()) {
                printDebug("same uid,dont need load cache");
            } else {
                mCurUID = NativeMapModel.myUid();

                TaskScheduler.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Re-reads the uid on the worker thread, so a logout between scheduling
                        // and running (uid 0) skips the read.
                        long uid = NativeMapModel.myUid();
                        if (uid != 0) {
                            SharedPreferences preferences = CommonModel.getUserPreference();

                            if (preferences != null) {
                                // A missing key yields 0, which makes isShowSummerHolidaysPriv
                                // true for any current time.
                                final long nextShowSummerHolidaysPriv = preferences.getLong(KEY_NEXT_GET_PRIV_TIME, 0l);
                                TaskScheduler.runOnUIThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                mNextShowSummerHolidaysPriv = nextShowSummerHolidaysPriv;

                                                printDebug("load from cache");
                                            }
                                        });
                            }

                        }
                    }
                });
            }
        }
    }

    /**
     * Headdress URLs in the config's key order; empty until a download succeeds, and getHeadImage
     * returns "" while empty.
     */
    private List<String> mSummerholidayHeadUrls = new ArrayList<>();
    public void downLoadConfig() {
        String downLoadUrl =  HttpConfigUrlProvider.getSummerHolidayHeadConfig();
        HttpClient.getAsync(downLoadUrl, false, new HttpClient.CallBack<String>() {

            @Override
            public void onFailure(Call call, Exception exception) {
                Logger.error(SummerHolidaysModel.this, "download summer head fail:" + exception.getStackTrace().toString());
            }

            @Override
            public void onSucceed(Call call, Response response, String object) {
                final List<String> summerholidayHeadUrls = new ArrayList<>();
                try {
                    JSONObject json = new JSONObject(object);
                    JSONObject data = json.getJSONObject("data");
                    int index = 0;
                    String key = String.valueOf(index);
                    // Keys must run "0", "1", "2", ... without gaps; with keys "0", "1", "3" the
                    // loop stops at "2" and keeps two URLs.
                    while (data.has(key)) {
                        JSONObject headUrl = data.getJSONObject(key);
                        summerholidayHeadUrls.add(headUrl.getString("imageurl2x"));
                        key = String.valueOf(++index);
                    }
                } catch (JSONException e) {
                    Logger.error(SummerHolidaysModel.this, "prase json error：" + e.getStackTrace().toString());
                }
                // Runs after a parse error too, so a partly parsed list, or an empty one, still
                // replaces the previous list.
                Logger.info(SummerHolidaysModel.this, "download summer head success, size=" + summerholidayHeadUrls.size());
                TaskScheduler.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mSummerholidayHeadUrls = summerholidayHeadUrls;
                    }
                });
            }
        });
    }

    private void printDebug(String alias) {
        Logger.info(TAG, alias + " load data finish, uid=" + NativeMapModel.myUid() + " next show summer priv="
                + TimeUtil.milliseconds2DateString(mNextShowSummerHolidaysPriv));
    }

    public boolean isShowSummerHolidaysPriv() {
        final long curTime = System.currentTimeMillis();
        // True when the current time has reached or passed the stored next-show time.
        return curTime >= mNextShowSummerHolidaysPriv;
    }

    public void setShowSummerHolidaysPriv() {
        long uid = NativeMapModel.myUid();
        if (uid != 0) {
            SharedPreferences preferences = CommonModel.getUserPreference();

            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                if (editor != null) {
                    // 每天设置一次
                    final long nexDayWee = TimeUtil.getNextDayWee();
                    // Writes only when the target changes, so repeated calls on the same day leave
                    // preferences untouched. The in-memory value also changes only when
                    // preferences and an editor exist.
                    if (mNextShowSummerHolidaysPriv != nexDayWee) {
                        mNextShowSummerHolidaysPriv = nexDayWee;
                        editor.putLong(KEY_NEXT_GET_PRIV_TIME, mNextShowSummerHolidaysPriv);
                        editor.apply();

                        printDebug("data change");
                    }
                }
            }
        }
    }

    public String getHeadImage(long uid) {
        String imageurl2x = "";
        if (uid != 0 && !mSummerholidayHeadUrls.isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so day is 0 to 6.
            int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            // Rotates the pick daily per user: with 3 URLs and uid 12345, Sunday gives (0+12345)%3
            // = 0 and Monday gives 12346%3 = 1.
            int index = (int) ((day + uid) % mSummerholidayHeadUrls.size());
            imageurl2x = mSummerholidayHeadUrls.get(index);
        }
        return imageurl2x;
    }

    public String getPrivHeadImage(long uid) {
        String imageurl2x = "";
        int gameMode = WerewolfModel.instance.getGameMode();
        // Only these region and mode values get a headdress; any other combination returns "".
        if (WerewolfModel.instance.getGameRegion() == 500 || gameMode == 8 || gameMode == 9 || WerewolfModel.instance.getGameRegion() == 502) {
            imageurl2x = getHeadImage(uid);
        }
        return imageurl2x;
    }
}
